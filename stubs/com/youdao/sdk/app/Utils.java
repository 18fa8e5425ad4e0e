package com.youdao.sdk.app;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the base SDK's utilities: only the locale check.
 */

public class Utils {

    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
