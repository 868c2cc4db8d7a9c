/*
 * Interstitial load settings; only the shared code id and interval apply.
 */
package com.ads.admob.config;

/**
 * 插屏广告加载配置
 */
public class AdmobInteractionConfig extends AdmobAdConfig {
    public AdmobInteractionConfig(String codeId) {
        super(codeId);
    }
}
