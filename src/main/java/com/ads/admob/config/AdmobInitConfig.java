/*
 * Settings for init: appId names the app in the init request and keys its stored request time, and
 * baseUrl points at the server that init contacts first.
 */
package com.ads.admob.config;

/**
 * 初始化配置：应用id、getBaseUrl 接口地址，以及是否在主进程初始化x5WebView
 */
public class AdmobInitConfig {
    private final String appId;
    private final String baseUrl;
    /**
     * Stays false unless setInitX5WebView is called.
     */
    private boolean initX5WebView;

    public AdmobInitConfig(String appId, String baseUrl) {
        this.appId = appId;
        this.baseUrl = baseUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isInitX5WebView() {
        return initX5WebView;
    }

    public void setInitX5WebView(boolean initX5WebView) {
        this.initX5WebView = initX5WebView;
    }
}
