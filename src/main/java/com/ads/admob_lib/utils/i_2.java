package com.ads.admob_lib.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * 本次加载的参数，出错上报时作为 extra
 */
public class i_2 {
    public static String b(Context context, String codeId) {
        JSONObject params = new JSONObject();
        params.put("codeId", codeId);
        params.put("packageName", context.getPackageName());
        params.put("imei", h_2.c(context));
        return params.toJSONString();
    }
}
