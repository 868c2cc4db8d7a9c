/*
 * Outcome hooks for HttpUtils.request; exactly one of them runs per request.
 */
package i;

import com.ads.admob_lib.network.bean.NetworkBody;

/**
 * 网络请求回调，在主线程执行
 */
public interface HttpCallback {
    void onResponse(NetworkBody networkBody);

    void onFailure(int code, String msg);
}
