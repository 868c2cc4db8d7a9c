/*
 * Draw-feed load settings; only the shared code id and interval apply.
 */
package com.ads.admob.config;

/**
 * draw feed广告加载配置
 */
public class AdmobDrawFeedConfig extends AdmobAdConfig {
    public AdmobDrawFeedConfig(String codeId) {
        super(codeId);
    }
}
