/*
 * Stand-in for Tencent's X5 WebView SDK, which no registry serves. There is no X5 core here: init
 * finishes on the main looper without one.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    /**
     * Unlike the X5 SDK, this stub never reads the context.
     */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
