/*
 * Finishes init once the base-URL request returns. The decrypted JSON supplies the ad request URL,
 * the data upload URL and a risk level, all saved through SpUtils, and the stamp under
 * Constant.init_getBaseUrl is refreshed before AdmobManager.startInit continues. A failed request
 * only reports onFail, so initialisation stops there.
 */
package com.ads.admob;

import android.content.Context;

import com.ads.admob.bean.Constant;
import com.ads.admob.config.AdmobInitConfig;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;

import i.HttpCallback;

import java.util.Date;
import java.util.Map;

class InitBaseUrlCallback implements HttpCallback {
    private final Context context;
    private final AdmobInitConfig config;
    private final AdmobManager.IsInitListener listener;
    private final String appId;


    public InitBaseUrlCallback(Context context, AdmobInitConfig config, AdmobManager.IsInitListener listener, String appId) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.appId = appId;
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFail("初始化失败：getBaseUrl请求失败");
    }

    @Override
    public void onResponse(NetworkBody networkBody) {
        String decryptData = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
        // Parsed as a plain Map, with each entry converted by ValueUtils; riskLevel falls back to
        // the default 0 passed to getInt. A stored risk level of 1 later hides the throttle toast
        // in the load methods.
        Map map = JSON.parseObject(decryptData, Map.class);
        String adRequestUrl = ValueUtils.getString(map.get("adRequestUrl"));
        String dataUploadUrl = ValueUtils.getString(map.get("dataUploadUrl"));
        // 初始化广告位请求接口地址
        SpUtils.setAdRequestUrl(context, adRequestUrl);
        // 初始化数据上传接口地址
        SpUtils.setDataUploadUrl(context, dataUploadUrl);
        // 更新初始化getBaseUrl到达时间为当前时间
        SpUtils.setRequestTime(context, new Date().getTime(), Constant.init_getBaseUrl);
        // 更新风控标识
        SpUtils.setRiskLevel(context, ValueUtils.getInt(map.get("riskLevel"), 0));
        AdmobManager.startInit(context, config,listener, appId);
    }
}
