/*
 * Stand-in: the ad network SDK's container that a native ad is bound to (see Ad).
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
