/*
 * Holds the cached reward-video Ad, set before onRewardVideoCached; playing before that finds ad
 * null.
 */
package com.ads.admob.bean;

import android.app.Activity;

import com.qq.e.ads.Ad;

/**
 * 已缓存的激励视频广告
 */
public class RewardPosition extends Position {
    public Ad ad;

    public void playRewardVideo(Activity activity) {
        ad.show(activity);
    }
}
