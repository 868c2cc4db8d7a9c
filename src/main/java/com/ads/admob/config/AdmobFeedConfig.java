/*
 * Feed load settings; only the shared code id and interval apply.
 */
package com.ads.admob.config;

/**
 * 信息流广告加载配置
 */
public class AdmobFeedConfig extends AdmobAdConfig {
    public AdmobFeedConfig(String codeId) {
        super(codeId);
    }
}
