/*
 * Handles the position request that loadBanner starts when its cache is empty or expired. A
 * successful response is decrypted, passed to AdLoader.loadBanner and stored as the new position
 * cache for the code id. A failure with a code in Constant.goneCodes clears that cache and reports
 * onFail. Any other failure loads the banner from the snapshot taken before the request, or fails
 * the same way when that snapshot is empty.
 */
package com.ads.admob;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.admob.config.AdmobBannerConfig;
import com.ads.admob_lib.bean.Constant;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.SpUtils;

import h.AdLoader;

import i.HttpCallback;

class BannerLoadCallback implements HttpCallback {
    private final String adParams;
    private final AdmobBannerConfig config;
    private final Activity activity;
    private final AdmobManager.BannerLoadListener listener;
    /**
     * Snapshot read by loadBanner before the request. It may already be expired, yet it is still
     * the fallback on failure.
     */
    private final String localCache;


    public BannerLoadCallback(String adParams, AdmobBannerConfig config, Activity activity, AdmobManager.BannerLoadListener listener, String localCache) {
        this.adParams = adParams;
        this.config = config;
        this.activity = activity;
        this.listener = listener;
        this.localCache = localCache;
    }


    @Override
    public void onFailure(int code, String msg) {
        // Codes in Constant.goneCodes clear the stored cache for this code id and fail without falling
        // back.
        if (Constant.goneCodes.contains(code)) {
            SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
            listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
            return;
        }
        if (!TextUtils.isEmpty(localCache)) {
            AdLoader.loadBanner(localCache, adParams, config, activity, listener);
        } else {
            // Empty snapshot with an ordinary failure: the listener gets the same prefixed message
            // as in the goneCodes case.
            SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
            listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
        }
    }

    @Override
    public void onResponse(NetworkBody networkBody) {
        // The decoded body goes to AdLoader.loadBanner first and then replaces the stored cache.
        String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
        AdLoader.loadBanner(body, adParams, config, activity, listener);
        SpUtils.setPositionCache(activity.getApplicationContext(), body, config.getCodeId());
    }
}
