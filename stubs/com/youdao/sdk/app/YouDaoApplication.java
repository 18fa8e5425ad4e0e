package com.youdao.sdk.app;

import android.content.Context;

/**
 * Stand-in for the base SDK's application entry, which can't be had: init keeps the application
 * context and the app key for the rest of the SDK.
 */

public class YouDaoApplication {

    public static String mAppKey;
    private static Context applicationContext;

    public static void init(Context context, String appKey) {
        applicationContext = context.getApplicationContext();
        mAppKey = appKey;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
