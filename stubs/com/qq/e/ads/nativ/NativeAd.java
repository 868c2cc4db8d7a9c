/*
 * Stand-in: the ad network SDK's native ad loader (see Ad). A load gives one ad data.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.Ad;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends Ad {
    public final List<NativeUnifiedADData> list = new ArrayList<>();

    public NativeAd(Context context, String posId, Listener listener) {
        super(context, posId, listener);
    }

    @Override
    protected void create() {
        list.add(new NativeUnifiedADData(context, posId));
    }
}
