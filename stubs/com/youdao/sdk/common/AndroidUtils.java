package com.youdao.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the base SDK's Android helpers: only the permission check.
 */

public class AndroidUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
