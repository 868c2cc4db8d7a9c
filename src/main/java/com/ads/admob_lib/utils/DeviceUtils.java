/*
 * Reads ANDROID_ID, which is the device id in reports and the imei in load parameters.
 */
package com.ads.admob_lib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备id，请求时作为 imei 上报
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
