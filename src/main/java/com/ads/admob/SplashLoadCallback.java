/*
 * Handles the position request that loadSplash starts when its cache is empty or expired. A
 * successful response is decrypted, passed to AdLoader.loadSplash with the same extra arguments
 * the cache path uses, and stored as the new position cache. A failure with a code in
 * Constant.goneCodes clears that cache and reports onFail. Any other failure loads from the
 * snapshot taken before the request, or fails the same way when that snapshot is empty.
 */
package com.ads.admob;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.admob.config.AdmobSplashConfig;
import com.ads.admob_lib.bean.Constant;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.SpUtils;

import h.AdLoader;

import i.HttpCallback;

/**
 * 结果回调
 */
class SplashLoadCallback implements HttpCallback {
    private final AdmobSplashConfig config;
    private final String adParams;
    private final Activity activity;
    private final AdmobManager.SplashLoadListener listener;
    /**
     * Snapshot read by loadSplash before the request. It may already be expired, yet it is still
     * the fallback on failure.
     */
    private final String localCache;


    public SplashLoadCallback(AdmobSplashConfig config, String adParams, Activity activity, AdmobManager.SplashLoadListener listener, String localCache) {
        this.config = config;
        this.adParams = adParams;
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
            AdLoader.loadSplash(localCache, config, adParams, activity, null, 0, false, listener);
        } else {
            // Empty snapshot with an ordinary failure: the listener gets the same prefixed message
            // as in the goneCodes case.
            SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
            listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
        }
    }

    @Override
    public void onResponse(NetworkBody networkBody) {
        // The decoded body goes to AdLoader.loadSplash first and then replaces the stored cache.
        String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
        AdLoader.loadSplash(body, config, adParams, activity, null, 0, false, listener);
        SpUtils.setPositionCache(activity.getApplicationContext(), body, config.getCodeId());
    }
}
