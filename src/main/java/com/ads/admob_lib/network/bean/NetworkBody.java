/*
 * Reply envelope; its code, not the HTTP status, picks HttpUtils' callback.
 */
package com.ads.admob_lib.network.bean;

/**
 * 接口返回：{"code":int,"msg":String,"data":String}，code 为 200 时成功，data 为 Base64 编码的 JSON
 */
public class NetworkBody {
    public int code;
    public String msg;
    public String data;
}
