/*
 * Stand-in: the ad network SDK's reward video loader (see Ad). Shown, its video plays for TIME and
 * then rewards.
 */
package com.qq.e.ads;

import android.content.Context;
import android.view.ViewGroup;

public class RewardVideoAd extends Ad {
    public RewardVideoAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }

    @Override
    public void show(ViewGroup container) {
        super.show(container);
        play();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
            }
        }, TIME);
    }
}
