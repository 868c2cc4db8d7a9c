/*
 * Stand-in: the ad network SDK's banner ad loader (see Ad).
 */
package com.qq.e.ads;

import android.content.Context;

public class BannerAd extends Ad {
    public BannerAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }
}
