/*
 * Builds the load-parameter JSON that AdLoader passes to failed(), where it is reported as extra.
 */
package com.ads.admob_lib.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * 本次加载的参数，出错上报时作为 extra
 */
public class ParamsUtils {
    public static String getAdParams(Context context, String codeId) {
        JSONObject params = new JSONObject();
        params.put("codeId", codeId);
        params.put("packageName", context.getPackageName());
        params.put("imei", DeviceUtils.getDeviceId(context));
        // Example: {"codeId":"empty1","packageName":...,"imei":...}; a test reads codeId back out
        // of a report's extra.
        return params.toJSONString();
    }
}
