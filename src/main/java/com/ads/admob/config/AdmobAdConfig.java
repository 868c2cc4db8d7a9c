/*
 * Shared load settings: a fixed code id plus an adjustable request interval and channel strings.
 * The interval copies AdmobManager.loadingTime when the config is built, so later changes to that
 * static leave existing configs unchanged.
 */
package com.ads.admob.config;

import com.ads.admob.AdmobManager;

/**
 * 各类广告加载配置的公共部分：代码位、请求间隔与渠道
 */
public class AdmobAdConfig {
    private final String codeId;
    // 请求间隔，单位毫秒
    private long loadingTime = AdmobManager.loadingTime;
    /**
     * Channel strings start empty rather than null.
     */
    private String channelNum = "";
    private String channelVersion = "";

    public AdmobAdConfig(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }
}
