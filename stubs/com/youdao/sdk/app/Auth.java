package com.youdao.sdk.app;

/**
 * Stand-in for the base SDK's offline authorization, which the licence server grants. That server
 * can't be had, so this stand-in always refuses.
 */

public class Auth {

    public static boolean isOfflineAuth() {
        return false;
    }
}
