/*
 * Collects one error event's fields. setAppInfo fills the app and device part, the setters fill
 * the rest, and ReportUtils.upload serializes the public fields to JSON. Fields left unset stay
 * null.
 */
package com.ads.admob_lib.bean;

import android.content.Context;

import com.ads.admob_lib.utils.DeviceUtils;

/**
 * 错误上报，以 JSON 上传到数据上传接口
 */
public class ErrorReport {
    // 上传时读取数据上传接口地址，不参与上报
    public transient Context context;
    public String packageName;
    public String deviceId;
    public String codeId;
    public String eventType;
    public String message;
    public String extra;
    public String userId;
    /**
     * j, s, q, h, c and d are set only by their same-named setters and go into the JSON under
     * those names.
     */
    public Integer j;
    public String s;
    public String q;
    public String h;
    public Integer c;
    public Long d;

    /**
     * Must run before upload, which reads the upload address through context; keeping the
     * application context means the report holds no Activity.
     */
    public void setAppInfo(Context context) {
        this.context = context.getApplicationContext();
        packageName = context.getPackageName();
        deviceId = DeviceUtils.getDeviceId(context);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void j(Integer j) {
        this.j = j;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void s(String s) {
        this.s = s;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void q(String q) {
        this.q = q;
    }

    public void h(String h) {
        this.h = h;
    }

    public void c(Integer c) {
        this.c = c;
    }

    public void d(Long d) {
        this.d = d;
    }
}
