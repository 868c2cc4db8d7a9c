package com.ads.admob.bean;

/**
 * 广告位配置中为该代码位选中的广告平台条目
 */
public class Position {
    // 广告平台id
    public Integer sdkId;
    // 广告平台名称
    public String sdkName;
    // 广告平台的广告位id
    public String adId;
}
