/*
 * Reward-video load settings, adding the userId that AdLoader puts into error reports.
 */
package com.ads.admob.config;

/**
 * 激励视频广告加载配置
 */
public class AdmobRewardVideoConfig extends AdmobAdConfig {
    private final String userId;

    public AdmobRewardVideoConfig(String codeId, String userId) {
        super(codeId);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
