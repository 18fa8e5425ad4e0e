package com.youdao.sdk.app;

import android.util.Log;

/**
 * Stand-in for the base SDK's analytics upload, which can't be had: it only logs the event.
 */

public class Stats {

    public static void doOtherStatistics(String type, String query, String result, Language from, Language to) {
        Log.i("Stats", type + " " + query + " " + result + " " + from + "->" + to);
    }
}
