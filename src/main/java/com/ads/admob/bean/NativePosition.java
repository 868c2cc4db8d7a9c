/*
 * Binds a loaded native ad's data to the app's views and passes the SDK's exposure, click and
 * video events on to a NativeShowListener. It runs after AdLoader.loadNative has handed the data
 * list and position to the app. The container and click view are bound first; the media view is
 * bound only for video ads.
 */
package com.ads.admob.bean;

import android.app.Activity;
import android.view.View;

import com.ads.admob.AdmobManager;
import com.qq.e.ads.Ad;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 已加载的native广告
 */
public class NativePosition extends Position {

    /**
     * 把广告数据绑定到 container 与点击视图 view；flag 为 true 时是视频广告，同时绑定 mediaView
     */
    public void showNative(Activity activity, NativeUnifiedADData data, NativeShowRequest request, NativeAdContainer container,
            View view, MediaView mediaView, boolean flag, final AdmobManager.NativeShowListener listener) {
        // Exposure reports this same position object, so the app can match it to the one onLoad
        // gave.
        data.bindAdToView(container, view, new Ad.Listener() {
            @Override
            public void onExposure() {
                listener.onExposure(NativePosition.this);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onVideoLoaded(int duration) {
                listener.onVideoLoaded(duration);
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoCompleted();
            }
        });
        if (flag) {
            data.bindMediaView(mediaView);
        }
    }
}
