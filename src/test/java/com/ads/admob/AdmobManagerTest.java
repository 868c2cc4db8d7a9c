/*
 * Robolectric tests of AdmobManager's public flow against a Backend loaded from
 * stubs/backend.json. Each test creates a new backend and activity, inits, then loads one ad kind
 * and awaits its callbacks through calls. Backend.requests records the request paths and
 * Backend.reports the uploaded reports, which the cache and reporting tests count and read.
 */
package com.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.admob.bean.FeedPosition;
import com.ads.admob.bean.NativePosition;
import com.ads.admob.bean.NativeShowRequest;
import com.ads.admob.bean.Position;
import com.ads.admob.bean.RewardPosition;
import com.ads.admob.config.*;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
    /**
     * calls builds listeners for the AdmobManager interfaces and records each callback's arguments
     * in seen, keyed by method name.
     */
    private final Calls calls = new Calls(false);
    private Backend backend;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        backend = new Backend("stubs/backend.json");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The loading flags outlive a test; only the interstitial is loaded by more than one
        AdmobManager.getInteractionLoading().set(false);
    }

    @After
    public void tearDown() {
        // Each test has its own backend, stopped here.
        backend.stop();
    }

    private void init() throws InterruptedException {
        init("app1");
    }

    /**
     * Clearing seen after onSuccess keeps init's callbacks from satisfying a test's later awaits.
     */
    private void init(String appId) throws InterruptedException {
        AdmobManager.init(activity, new AdmobInitConfig(appId, backend.getBaseUrl()), calls.listener(AdmobManager.IsInitListener.class));
        calls.await("onSuccess");
        calls.seen.clear();
    }

    private void loadInteraction(String codeId) {
        AdmobManager.loadInteraction(new AdmobInteractionConfig(codeId), activity, calls.listener(AdmobManager.InteractionLoadListener.class));
    }

    /**
     * The first init requests /getBaseUrl then /sets/v17/init; the second finds a fresh init cache
     * and sends nothing, so the count stays 2.
     */
    @Test
    public void initFetchesOverNetworkThenUsesFreshCache() throws Exception {
        init();
        assertEquals(List.of("/getBaseUrl", "/sets/v17/init"), backend.requests);
        init();
        assertEquals(2, backend.requests.size());
    }

    /**
     * A null config fails synchronously, so it is checked without waiting. appId unknown fails at
     * /getBaseUrl; noInit gets past that step and fails at init with the server's not found,
     * prefixed as in AdLoader.requestInit.
     */
    @Test
    public void initFails() throws Exception {
        AdmobManager.init(activity, null, calls.listener(AdmobManager.IsInitListener.class));
        assertEquals("config不能为null", calls.seen.get("onFail")[0]);
        AdmobManager.init(activity, new AdmobInitConfig("unknown", backend.getBaseUrl()), calls.listener(AdmobManager.IsInitListener.class));
        // Waits for the onFail message to change from the null-config one.
        calls.await(() -> !"config不能为null".equals(calls.seen.get("onFail")[0]));
        assertEquals("初始化失败：getBaseUrl请求失败", calls.seen.get("onFail")[0]);
        AdmobManager.init(activity, new AdmobInitConfig("noInit", backend.getBaseUrl()), calls.listener(AdmobManager.IsInitListener.class));
        calls.await(() -> "初始化失败：not found".equals(calls.seen.get("onFail")[0]));
    }

    /**
     * Splash is exposed with its adId, records an onTick value of 1000 and then dismisses.
     */
    @Test
    public void splashShowsTicksAndDismisses() throws Exception {
        init();
        AdmobManager.loadSplash(new AdmobSplashConfig("splash1", container), activity, calls.listener(AdmobManager.SplashLoadListener.class));
        assertEquals("100001", ((Position) calls.await("onExposure")[0]).adId);
        calls.await("onDismiss");
        assertEquals(1000L, calls.seen.get("onTick")[0]);
    }

    /**
     * The interstitial's getSDKID arrives before exposure, so its name gdt is already in seen.
     */
    @Test
    public void interactionIsShown() throws Exception {
        init();
        loadInteraction("interaction1");
        assertEquals("100002", ((Position) calls.await("onExposure")[0]).adId);
        assertEquals("gdt", calls.seen.get("getSDKID")[1]);
    }

    /**
     * Exposure fires only after the app adds the view, and it reports the same position object
     * onLoad gave.
     */
    @Test
    public void feedLoadsAndIsExposedOnceShown() throws Exception {
        init();
        AdmobManager.loadFeed(new AdmobFeedConfig("feed1"), activity, calls.listener(AdmobManager.FeedLoadListener.class));
        FeedPosition position = (FeedPosition) calls.await("onLoad")[0];
        container.addView(position.view);
        assertEquals(position, calls.await("onExposure")[0]);
    }

    /**
     * The banner ends up as the container's only child.
     */
    @Test
    public void bannerIsShownInItsContainer() throws Exception {
        init();
        AdmobManager.loadBanner(new AdmobBannerConfig("banner1", container), activity, calls.listener(AdmobManager.BannerLoadListener.class));
        assertEquals("100004", ((Position) calls.await("onExposure")[0]).adId);
        assertEquals(1, container.getChildCount());
    }

    /**
     * Exposure's position is its second argument, since reward exposure passes adParams first.
     */
    @Test
    public void rewardVideoIsCachedPlayedAndRewarded() throws Exception {
        init();
        AdmobManager.loadRewardVideo(new AdmobRewardVideoConfig("reward1", "user1"), activity, calls.listener(AdmobManager.RewardVideoLoadListener.class));
        RewardPosition position = (RewardPosition) calls.await("onRewardVideoCached")[0];
        AdmobManager.playRewardVideo(activity, position);
        assertEquals(position, calls.await("onExposure")[1]);
        calls.await("onRewardVerify");
    }

    /**
     * getView arrives before onRenderSuccess, so it is already in seen once rendering is awaited.
     */
    @Test
    public void drawFeedRendersItsView() throws Exception {
        init();
        AdmobManager.loadDrawFeed(new AdmobDrawFeedConfig("drawfeed1"), activity, calls.listener(AdmobManager.DrawFeedLoadListener.class));
        calls.await("onRenderSuccess");
        assertNotNull(calls.seen.get("getView")[0]);
    }

    /**
     * Exposure comes from showNative with the loaded position, and clicking the view passed as the
     * click view yields onClicked.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void nativeLoadsThenShowsAndCountsClicks() throws Exception {
        init();
        AdmobManager.loadNative(new AdmobNativeConfig("native1"), activity, calls.listener(AdmobManager.NativeLoadListener.class));
        Object[] loaded = calls.await("onLoad");
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        View clickView = new View(activity);
        container.addView(adContainer);
        AdmobManager.showNative(activity, (NativePosition) loaded[0], ((List<NativeUnifiedADData>) loaded[1]).get(0),
                (NativeShowRequest) loaded[2], adContainer, clickView, new MediaView(activity), true,
                calls.listener(AdmobManager.NativeShowListener.class));
        assertEquals(loaded[0], calls.await("onExposure")[0]);
        clickView.performClick();
        calls.await("onClicked");
    }

    /**
     * The second load within the cache lifetime is served from the position cache, so only one
     * /position request reaches the backend; the loading flag is reset so the second load isn't
     * refused.
     */
    @Test
    public void freshPositionCacheLoadsWithoutRequest() throws Exception {
        init();
        loadInteraction("interaction1");
        calls.await("onExposure");
        AdmobManager.getInteractionLoading().set(false);
        calls.seen.clear();
        loadInteraction("interaction1");
        calls.await("onExposure");
        assertEquals(1, backend.requests.stream().filter(p -> p.endsWith("/position")).count());
    }

    /**
     * The seeded cache has no request time, which reads as 0, so a request goes out; the test
     * expects that reply to fail with the 请求失败： prefix and to empty the cache instead of falling
     * back to it.
     */
    @Test
    public void goneCodeClearsCacheAndFails() throws Exception {
        init();
        SpUtils.setPositionCache(activity, "{\"sdkList\":[{\"sdkId\":1,\"sdkName\":\"gdt\",\"adId\":\"9\"}]}", "gone1");
        loadInteraction("gone1");
        assertEquals("请求失败：not found", calls.await("onFail")[0]);
        assertEquals("", SpUtils.getPositionCache(activity, "gone1"));
    }

    /**
     * A request time of 0 and a stopped backend force a request that fails on the network; the
     * load then falls back to the stale cache and still shows ad 100002.
     */
    @Test
    public void otherFailureFallsBackToStaleCache() throws Exception {
        init();
        loadInteraction("interaction1");
        calls.await("onExposure");
        SpUtils.setRequestTime(activity, 0L, "interaction1");
        backend.stop();
        AdmobManager.getInteractionLoading().set(false);
        calls.seen.clear();
        loadInteraction("interaction1");
        assertEquals("100002", ((Position) calls.await("onExposure")[0]).adId);
    }

    /**
     * A null config fails at once, with a message that differs from init's; two loads back to back
     * fall inside the request interval and show a toast.
     */
    @Test
    public void refusesNullConfigAndLoadInsideLoadingTime() throws Exception {
        init();
        AdmobManager.loadInteraction(null, activity, calls.listener(AdmobManager.InteractionLoadListener.class));
        assertEquals("config不能为空", calls.seen.get("onFail")[0]);
        loadInteraction("interaction1");
        loadInteraction("interaction1");
        assertEquals("请求频率过快", ShadowToast.getTextOfLatestToast());
    }

    /**
     * App quiet's init is expected to set the risk flag, which keeps the too-fast toast hidden.
     */
    @Test
    public void riskFlagHidesTheTooFastToast() throws Exception {
        init("quiet");
        loadInteraction("interaction1");
        loadInteraction("interaction1");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * A finished activity makes the load fail synchronously, and the failure is reported with
     * codeId set.
     */
    @Test
    public void finishingPageFailsAndIsReported() throws Exception {
        init();
        activity.finish();
        loadInteraction("interaction1");
        assertEquals("请求失败，当前页面已经退出", calls.seen.get("onFail")[0]);
        calls.await(() -> !backend.reports.isEmpty());
        assertEquals("interaction1", backend.reports.get(0).getString("codeId"));
    }

    /**
     * empty1 gets as far as the SDK, which errors with no ad; failed reports it, and the report's
     * extra is ParamsUtils JSON holding the codeId.
     */
    @Test
    public void adThatCannotLoadFailsAndIsReported() throws Exception {
        init();
        loadInteraction("empty1");
        assertEquals("no ad", calls.await("onFail")[0]);
        calls.await(() -> !backend.reports.isEmpty());
        assertEquals("empty1", JSON.parseObject(backend.reports.get(0).getString("extra")).getString("codeId"));
    }

    /**
     * reportError's arguments land in codeId, message, extra and userId, and eventType is fixed at
     * 7.
     */
    @Test
    public void reportErrorUploadsTheReport() throws Exception {
        init();
        AdmobManager.reportError(activity, "code1", "broken", "extra1", "user1");
        calls.await(() -> !backend.reports.isEmpty());
        JSONObject report = backend.reports.get(0);
        assertEquals("code1", report.getString("codeId"));
        assertEquals("broken", report.getString("message"));
        assertEquals("extra1", report.getString("extra"));
        assertEquals("user1", report.getString("userId"));
        assertEquals("7", report.getString("eventType"));
    }
}
