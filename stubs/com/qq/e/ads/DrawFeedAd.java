/*
 * Stand-in: the ad network SDK's draw feed ad loader (see Ad).
 */
package com.qq.e.ads;

import android.content.Context;

public class DrawFeedAd extends Ad {
    public DrawFeedAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }
}
