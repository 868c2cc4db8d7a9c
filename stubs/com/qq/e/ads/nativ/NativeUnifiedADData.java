/*
 * Stand-in: one native ad of the ad network SDK (see Ad). Bound, its blank view goes into the
 * container, and a click on the click view is a click; a bound media view plays a video of TIME.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.Ad;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeUnifiedADData extends Ad {
    NativeUnifiedADData(Context context, String posId) {
        super(context, posId, null);
    }

    public void bindAdToView(NativeAdContainer container, View clickView, Listener listener) {
        this.listener = listener;
        create();
        clickView.setOnClickListener(click);
        show(container);
    }

    public void bindMediaView(MediaView mediaView) {
        mediaView.addView(new View(context));
        play();
    }
}
