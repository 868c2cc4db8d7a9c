/*
 * Wraps one private preferences file, admob. It holds the init cache, one config cache per code
 * id, request times, the cache lifetime, the two server addresses and the risk flag. Writes use
 * apply, so they take effect in memory at once and reach disk later.
 */
package com.ads.admob_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("admob", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A missing string reads as empty, which is also how a cleared position cache looks to
        // tests.
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    // 初始化配置缓存
    public static String getInitCache(Context context) {
        return get(context, "init");
    }

    public static void setInitCache(Context context, String value) {
        put(context, "init", value);
    }

    // 代码位配置缓存
    public static String getPositionCache(Context context, String codeId) {
        // One cache entry per code id, for example position_interaction1.
        return get(context, "position_" + codeId);
    }

    public static void setPositionCache(Context context, String value, String codeId) {
        put(context, "position_" + codeId, value);
    }

    // 请求时间
    public static void setRequestTime(Context context, long time, String key) {
        // All times share the time_ prefix: requestInit passes the appId as the key, and tests
        // pass a code id.
        sp(context).edit().putLong("time_" + key, time).apply();
    }

    public static long getRequestTime(Context context, String key) {
        // An absent time reads as 0, the same value a test writes to make a cached entry look
        // stale.
        return sp(context).getLong("time_" + key, 0L);
    }

    // 缓存时效，单位分钟
    public static int getCacheTime(Context context) {
        // Stays 0 until init stores cacheTime; initSdk's getIntValue also stores 0 when the server
        // leaves the field out.
        return sp(context).getInt("cacheTime", 0);
    }

    public static void setCacheTime(Context context, int minutes) {
        sp(context).edit().putInt("cacheTime", minutes).apply();
    }

    // 广告位请求接口地址
    public static String getAdRequestUrl(Context context) {
        return get(context, "adRequestUrl");
    }

    public static void setAdRequestUrl(Context context, String url) {
        put(context, "adRequestUrl", url);
    }

    // 数据上传接口地址
    public static String getDataUploadUrl(Context context) {
        return get(context, "dataUploadUrl");
    }

    public static void setDataUploadUrl(Context context, String url) {
        put(context, "dataUploadUrl", url);
    }

    // 风控标识，为 1 时不提示请求频率过快
    public static int getRiskLevel(Context context) {
        return sp(context).getInt("riskLevel", 0);
    }

    public static void setRiskLevel(Context context, int riskLevel) {
        sp(context).edit().putInt("riskLevel", riskLevel).apply();
    }
}
