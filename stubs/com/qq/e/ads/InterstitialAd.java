/*
 * Stand-in: the ad network SDK's interstitial ad loader (see Ad).
 */
package com.qq.e.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }
}
