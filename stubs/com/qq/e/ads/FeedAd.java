/*
 * Stand-in: the ad network SDK's feed ad loader (see Ad).
 */
package com.qq.e.ads;

import android.content.Context;

public class FeedAd extends Ad {
    public FeedAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }
}
