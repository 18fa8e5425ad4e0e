package com.youdao.sdk.common;

import android.util.Log;

/**
 * Stand-in for the base SDK's logger: errors go to Log.e under one tag.
 */

public class YouDaoLog {

    private static final String TAG = "SDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
