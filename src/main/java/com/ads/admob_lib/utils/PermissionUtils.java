/*
 * Checks that every permission in a list is granted; x5Permissions is the list for the x5 WebView.
 */
package com.ads.admob_lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限
 */
public class PermissionUtils {
    // x5WebView 需要的权限
    public static final String[] x5Permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first missing permission, and an empty array gives true;
        // checkCallingOrSelfPermission also counts the grants of an IPC caller.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
