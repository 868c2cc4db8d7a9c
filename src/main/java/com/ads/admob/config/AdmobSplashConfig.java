/*
 * Splash load settings, with the container AdLoader.loadSplash shows the ad into once it loads.
 */
package com.ads.admob.config;

import android.view.ViewGroup;

/**
 * 开屏广告加载配置，container 为展示广告的容器
 */
public class AdmobSplashConfig extends AdmobAdConfig {
    /**
     * Final, so one config always targets the same container.
     */
    private final ViewGroup container;

    public AdmobSplashConfig(String codeId, ViewGroup container) {
        super(codeId);
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
