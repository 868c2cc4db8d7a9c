package com.ads.admob_lib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备id，请求时作为 imei 上报
 */
public class h_2 {
    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
