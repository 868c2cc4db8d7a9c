package com.ads.admob_lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 解码接口返回的 data
 */
public class a_2 {
    public static String a(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
