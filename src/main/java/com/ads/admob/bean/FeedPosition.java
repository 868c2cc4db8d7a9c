/*
 * Carries a loaded feed ad's view, which AdLoader.loadFeed fills before onLoad fires.
 */
package com.ads.admob.bean;

import android.view.View;

/**
 * 已加载的信息流广告，应用把 view 放入自己的布局中展示
 */
public class FeedPosition extends Position {
    public View view;
}
