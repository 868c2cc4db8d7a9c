package com.ads.admob.bean;

/**
 * 常量
 */
public class Constant {
    // 请求失败时回调给应用的提示前缀
    public static final String http_success_200_false = "请求失败：";
    // getBaseUrl 请求时间的存储键
    public static final String init_getBaseUrl = "init_getBaseUrl";
}
