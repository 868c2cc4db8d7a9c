/*
 * Drives every ad kind once, in the order an app would, against the Backend described by
 * stubs/backend.json, and ends with a manual error report. Each step waits for the callback
 * showing the previous ad is done before starting the next.
 */
package com.ads.admob;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.admob.bean.FeedPosition;
import com.ads.admob.bean.NativePosition;
import com.ads.admob.bean.NativeShowRequest;
import com.ads.admob.bean.RewardPosition;
import com.ads.admob.config.*;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/**
 * The example: an app's part against the stand-ins, each callback printed as it arrives.
 * Run with: mvn -B -q test -Dtest=AdmobExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {
    private final Calls calls = new Calls(true);

    /**
     * Clearing seen after each wait matters because later steps await the same names again,
     * onExposure and onLoad, and must not match the earlier call.
     */
    private Object[] next(String call) throws InterruptedException {
        Object[] args = calls.await(call);
        calls.seen.clear();
        return args;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Backend backend = new Backend("stubs/backend.json");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        // Init must succeed before any load, so the whole run depends on this onSuccess.
        AdmobManager.init(activity, new AdmobInitConfig("app1", backend.getBaseUrl()), calls.listener(AdmobManager.IsInitListener.class));
        next("onSuccess");
        AdmobManager.loadSplash(new AdmobSplashConfig("splash1", screen), activity, calls.listener(AdmobManager.SplashLoadListener.class));
        // Waits for dismissal, the last splash event, before moving on.
        next("onDismiss");
        AdmobManager.loadInteraction(new AdmobInteractionConfig("interaction1"), activity, calls.listener(AdmobManager.InteractionLoadListener.class));
        next("onExposure");
        AdmobManager.loadFeed(new AdmobFeedConfig("feed1"), activity, calls.listener(AdmobManager.FeedLoadListener.class));
        // The feed view is added to the screen straight from the position onLoad delivered.
        screen.addView(((FeedPosition) next("onLoad")[0]).view);
        AdmobManager.loadBanner(new AdmobBannerConfig("banner1", screen), activity, calls.listener(AdmobManager.BannerLoadListener.class));
        next("onExposure");
        AdmobManager.loadRewardVideo(new AdmobRewardVideoConfig("reward1", "user1"), activity, calls.listener(AdmobManager.RewardVideoLoadListener.class));
        // Playing needs the position from onRewardVideoCached, whose ad field is set by then.
        AdmobManager.playRewardVideo(activity, (RewardPosition) next("onRewardVideoCached")[0]);
        next("onRewardVerify");
        AdmobManager.loadDrawFeed(new AdmobDrawFeedConfig("drawfeed1"), activity, calls.listener(AdmobManager.DrawFeedLoadListener.class));
        next("onRenderSuccess");
        AdmobManager.loadNative(new AdmobNativeConfig("native1"), activity, calls.listener(AdmobManager.NativeLoadListener.class));
        Object[] loaded = next("onLoad");
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        screen.addView(adContainer);
        // showNative takes the three onLoad arguments: the position, the data list (its first item
        // is used) and the empty request; true binds the MediaView as for a video ad.
        AdmobManager.showNative(activity, (NativePosition) loaded[0], ((List<NativeUnifiedADData>) loaded[1]).get(0), (NativeShowRequest) loaded[2],
                adContainer, new View(activity), new MediaView(activity), true, calls.listener(AdmobManager.NativeShowListener.class));
        // Video completion is the last native event awaited.
        next("onVideoCompleted");
        AdmobManager.reportError(activity, "splash1", "example error", "{}", "user1");
        // The upload is asynchronous, so this polls until the backend holds a report before
        // printing and stopping it.
        calls.await(() -> !backend.reports.isEmpty());
        System.out.println("Reports received by the backend stand-in: " + backend.reports);
        backend.stop();
    }
}
