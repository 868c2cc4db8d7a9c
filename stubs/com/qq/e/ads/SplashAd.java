/*
 * Stand-in: the ad network SDK's splash ad loader (see Ad). Once shown it counts down TIME, a tick
 * each second, then closes. The skip view, fetch delay and flag are taken as handed in; the
 * stand-in reads none of them.
 */
package com.qq.e.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends Ad {
    public SplashAd(Context context, String posId, View skipView, int fetchDelay, boolean flag, Listener listener) {
        super(context, posId, listener);
    }

    @Override
    public void show(ViewGroup container) {
        super.show(container);
        for (long left = TIME; left > 0; left -= 1000L) {
            final long millisUntilFinished = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onTick(millisUntilFinished);
                }
            }, TIME - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, TIME);
    }
}
