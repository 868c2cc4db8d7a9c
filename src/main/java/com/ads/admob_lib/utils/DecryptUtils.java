/*
 * Turns the Base64 data field into UTF-8 text; malformed Base64 throws IllegalArgumentException to
 * the caller.
 */
package com.ads.admob_lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 解码接口返回的 data
 */
public class DecryptUtils {
    public static String decrypt(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
