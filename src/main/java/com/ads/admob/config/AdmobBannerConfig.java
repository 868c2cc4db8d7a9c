/*
 * Banner load settings that add the container AdLoader.loadBanner shows the ad into.
 */
package com.ads.admob.config;

import android.view.ViewGroup;

/**
 * banner广告加载配置，container 为展示广告的容器
 */
public class AdmobBannerConfig extends AdmobAdConfig {
    /**
     * Final, so one config always targets the same container.
     */
    private final ViewGroup container;

    public AdmobBannerConfig(String codeId, ViewGroup container) {
        super(codeId);
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
