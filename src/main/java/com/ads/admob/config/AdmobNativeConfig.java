/*
 * Native load settings; only the shared code id and interval apply.
 */
package com.ads.admob.config;

/**
 * native广告加载配置
 */
public class AdmobNativeConfig extends AdmobAdConfig {
    public AdmobNativeConfig(String codeId) {
        super(codeId);
    }
}
