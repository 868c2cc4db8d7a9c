/*
 * Initialises the ad layer and loads each ad type through one shared pattern. init refreshes the
 * stored server addresses when they are missing or stale, then doInit applies a cached or fresh
 * init for the app id. Each load method checks its config and enforces a per-type throttle: an
 * AtomicBoolean that a task on handlerMain clears after config.getLoadingTime() milliseconds. It
 * then rejects a finishing activity and either feeds the stored position cache to h.AdLoader or
 * calls requestPosition. Cache freshness for init, base URLs and positions all comes from
 * shouldRequest, which compares the stored request time for a key with the cache time held in
 * SpUtils.
 */
package com.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ads.admob.bean.FeedPosition;
import com.ads.admob.bean.NativePosition;
import com.ads.admob.bean.NativeShowRequest;
import com.ads.admob.bean.Position;
import com.ads.admob.bean.RewardPosition;
import com.ads.admob.config.AdmobBannerConfig;
import com.ads.admob.config.AdmobDrawFeedConfig;
import com.ads.admob.config.AdmobFeedConfig;
import com.ads.admob.config.AdmobInitConfig;
import com.ads.admob.config.AdmobInteractionConfig;
import com.ads.admob.config.AdmobNativeConfig;
import com.ads.admob.config.AdmobRewardVideoConfig;
import com.ads.admob.config.AdmobSplashConfig;
import com.ads.admob.utils.AppUtils;
import com.ads.admob_lib.bean.Constant;
import com.ads.admob_lib.bean.ErrorReport;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.DeviceUtils;
import com.ads.admob_lib.utils.ParamsUtils;
import com.ads.admob_lib.utils.PermissionUtils;
import com.ads.admob_lib.utils.SpUtils;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.smtt.sdk.QbSdk;

import i.HttpCallback;
import i.HttpUtils;
import i.ReportUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobManager {

    // 初始化线程池
    public static ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(36);
    /**
     * Main-looper handler that runs the delayed tasks clearing the throttle flags. The field is
     * public and non-final, so each load method recreates it if it has been set to null.
     */
    public static Handler handlerMain = new Handler(Looper.getMainLooper());

    /**
     * Only init assigns this field, and it does so before any network call. startInit and doInit
     * take their config as a parameter and do not write it here.
     */
    public static AdmobInitConfig config = null;

    public static final long loadingTime = 3000L;

    /**
     * One flag per ad type. True means a load of that type started within the last
     * config.getLoadingTime() milliseconds. Each flag is set by its load method and cleared by a
     * task posted on handlerMain, either a Reset*LoadingTask or an inline Runnable.
     */
    public static final AtomicBoolean splashLoading = new AtomicBoolean(false);
    public static final AtomicBoolean interactionLoading = new AtomicBoolean(false);
    public static final AtomicBoolean bannerLoading = new AtomicBoolean(false);
    public static final AtomicBoolean feedLoading = new AtomicBoolean(false);
    public static final AtomicBoolean rewardVideoLoading = new AtomicBoolean(false);
    public static final AtomicBoolean drawFeedLoading = new AtomicBoolean(false);
    public static final AtomicBoolean nativeLoading = new AtomicBoolean(false);

    public static void startInit(final Context context, final AdmobInitConfig config, final IsInitListener listener, final String appId) {
        // Forwards unchanged to doInit. InitBaseUrlCallback calls it once the base URLs are
        // stored, and init calls it directly when they are still fresh.
        doInit(context, config, listener, appId);
    }


    /**
     * A null config is reported through listener.onFail and nothing else runs, so the listener
     * must not be null. Otherwise the config is kept in the static field and initialisation goes
     * one of the two ways below.
     */
    public static void init(final Context context, final AdmobInitConfig config, final IsInitListener listener) {
        if (config == null) {
            listener.onFail("config不能为null");
            return;
        }
        AdmobManager.config = config;
        // 广告位请求接口地址未获取或已过期时，先请求 getBaseUrl，成功后由 InitBaseUrlCallback 继续初始化
        if (TextUtils.isEmpty(SpUtils.getAdRequestUrl(context)) || shouldRequest(context, com.ads.admob.bean.Constant.init_getBaseUrl)) {
            // The key Constant.init_getBaseUrl lives in the same request-time store as the code
            // ids. InitBaseUrlCallback stamps it on success, so a second init within the cache
            // time skips this request. On failure the callback only calls onFail, and doInit never
            // runs.
            HttpUtils.request(config.getBaseUrl() + "?appId=" + config.getAppId(), null, new InitBaseUrlCallback(context, config, listener, config.getAppId()));
            return;
        }
        // Reached only when an ad request URL is stored and the base-URL stamp is still within the
        // cache time.
        startInit(context, config, listener, config.getAppId());
    }

    /**
     * Freshness of the init cache is keyed by appId in the same request-time store that positions
     * use.
     */
    public static void doInit(final Context context, final AdmobInitConfig config, final IsInitListener listener, final String appId) {
        final String localCache = SpUtils.getInitCache(context.getApplicationContext());
        // localCache is used only when it is non-empty and the cache for appId has not expired.
        // An empty localCache always leads to a network init.
        boolean isNotGoHttpRequest = !TextUtils.isEmpty(localCache) && !shouldRequest(context, appId);
        if (isNotGoHttpRequest) {
            // 使用本地缓存
            h.AdLoader.initSdk(localCache, config, context, listener);
        }
        // requestInit runs on both paths with the same flag. Example: with a stored cache and a
        // stamp 5 minutes old under a 10-minute cache time, h.AdLoader.initSdk gets the cached
        // string first and requestInit then receives true. With an expired stamp, only requestInit
        // runs and it receives false.
        h.AdLoader.requestInit(context, config, listener, isNotGoHttpRequest);

        // 在主进程中初始化x5WebView
        String currentProcessName = AppUtils.getCurrentProcessName(context);
        // The package name is the name of the app's default process, so only that process sets up
        // X5. config.isInitX5WebView() can also turn it off.
        if (context.getPackageName().equals(currentProcessName) && config.isInitX5WebView()) {
            initX5WebView(context);
        }
    }

    /**
     * Init result callbacks. In this code, onFail is reached for a null config and for a failed
     * base-URL request; the other callbacks are left to h.AdLoader, which receives this listener.
     */
    public interface IsInitListener {
        void onSuccess();

        void onDpSuccess();

        void onFail(String errorMsg);
    }

    public static void initX5WebView(Context context) {
        // Returns without any setup unless PermissionUtils.hasPermissions accepts x5Permissions.
        // Both init callbacks below are empty, so the outcome of the X5 setup is never observed.
        if (!PermissionUtils.hasPermissions(context, PermissionUtils.x5Permissions)) {
            return;
        }
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            public void onCoreInitFinished() {
            }

            public void onViewInitFinished(boolean success) {
            }
        });
    }

    /**
     * 请求广告位配置，成功时记录该代码位的请求时间
     */
    public static void requestPosition(final Activity activity, final HttpCallback callback, final String codeId, String channelNum, String channelVersion) {
        // Wraps the caller's callback so that only a successful response stamps the request time
        // for codeId, and the stamp is written before the caller sees the body. A failure leaves
        // the old stamp, so shouldRequest keeps reporting expiry and the next load goes to the
        // network again. The query carries the code id, os=1, the two channel fields and
        // DeviceUtils.getDeviceId as imei.
        HttpUtils.get(activity, new HttpCallback() {
            @Override
            public void onResponse(NetworkBody networkBody) {
                SpUtils.setRequestTime(activity, new Date().getTime(), codeId);
                callback.onResponse(networkBody);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        }, "/sets/v17/position?positionId=" + codeId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion + "&imei="
                + DeviceUtils.getDeviceId(activity));
    }

    /**
     * 上报请求错误
     */
    public static void reportError(Context context, String codeId, String errorMsg, String extra, String userId) {
        // Builds one ErrorReport with event type "7" and the given code id, message, extra and
        // user id. The other setters receive empty strings or zeros, and the report goes to
        // ReportUtils.upload. The load methods in this class call it only when the activity is
        // already destroyed or finishing.
        ErrorReport report = new ErrorReport();
        report.setAppInfo(context);
        report.setCodeId(codeId);
        report.j(0);
        report.setEventType("7");
        report.setMessage(errorMsg);
        report.setExtra(extra);
        report.s("");
        report.setUserId(userId);
        report.q("");
        report.h("");
        report.c(0);
        report.d(0L);
        ReportUtils.upload(report);
    }

    /**
     * 代码位缓存是否已过期，过期则需要请求网络
     */
    public static boolean shouldRequest(Context context, String codeId) {
        // 缓存时效，单位分钟
        int cacheExpire = SpUtils.getCacheTime(context);
        // Example: with a cache time of 30 minutes and a last stamp T, at T + 31 minutes remaining
        // is -60,000 ms and the result is true; at T + 29 minutes it is 60,000 ms and false. A
        // remaining time of exactly 0 also counts as expired, and a cache time of 0 makes any
        // stamp not in the future expired.
        long remaining = SpUtils.getRequestTime(context, codeId) + cacheExpire * 60 * 1000L - new Date().getTime();
        return remaining <= 0L;
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplash(final AdmobSplashConfig config, final Activity activity, final SplashLoadListener listener) {
        // The steps run in a fixed order: config check, throttle check, start of a new throttle
        // window, activity check, then cache or network. Because the window starts before the
        // activity check, a call rejected for a finishing activity still blocks the next splash
        // load for config.getLoadingTime() milliseconds.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (splashLoading.get() && config.getLoadingTime() > 0) {
            // A throttled call returns without calling any listener method, and the toast is
            // skipped when the stored risk level is 1. With a loading time of 0 or less this check
            // is bypassed entirely, so every call proceeds.
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Recreated on the main looper if the public field was cleared, so the reset below can
        // always be posted.
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        // The reset is posted before the flag is set. When this runs on the main thread, the
        // posted task cannot run until this call returns, so it clears the true written on the
        // next line.
        handlerMain.postDelayed(new ResetSplashLoadingTask(), config.getLoadingTime());
        splashLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        // Computed once so the cache path, the network response and the failure fallback all
        // receive the same ad parameters.
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        // Read before any request so SplashLoadCallback can fall back to this snapshot. Even an
        // expired but non-empty cache is reused when the request fails with a code outside
        // Constant.goneCodes.
        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadSplash(localCache, config, adParams, activity, null, 0, false, listener);
            return;
        }
        // Cache empty or expired. SplashLoadCallback chooses between the fresh body, the old
        // snapshot and onFail.
        requestPosition(activity, new SplashLoadCallback(config, adParams, activity, listener, localCache), config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }

    public interface SplashLoadListener {
        void onExposure(Position position);

        void onClicked();

        void onTick(long millisUntilFinished);

        void onDismiss();

        void onFail(String errorMsg);
    }

    /**
     * 加载插屏广告
     */
    public static void loadInteraction(final AdmobInteractionConfig config, final Activity activity, final InteractionLoadListener listener) {
        // Same sequence as loadSplash, using interactionLoading, an inline reset Runnable and an
        // inline callback whose logic matches the separate callback classes.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (interactionLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        handlerMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdmobManager.getInteractionLoading().set(false);
            }
        }, config.getLoadingTime());
        interactionLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadInteraction(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new HttpCallback() {
            @Override
            public void onFailure(int code, final String msg) {
                // For codes in Constant.goneCodes, the stored cache for this code id is cleared and the
                // load fails, even when localCache is non-empty.
                if (Constant.goneCodes.contains(code)) {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                    return;
                }
                // An ordinary failure still serves the ad from the snapshot taken before the
                // request, although that snapshot had expired or the request would not have been
                // made.
                if (!TextUtils.isEmpty(localCache)) {
                    h.AdLoader.loadInteraction(localCache, adParams, config, activity, listener);
                } else {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                }
            }

            @Override
            public void onResponse(NetworkBody networkBody) {
                // The body is decrypted once, passed to h.AdLoader.loadInteraction, and only then
                // saved as the position cache. A later load within the cache time reuses this
                // exact string without a request.
                String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
                h.AdLoader.loadInteraction(body, adParams, config, activity, listener);
                SpUtils.setPositionCache(activity.getApplicationContext(), body, config.getCodeId());
            }
        }, config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }

    public interface InteractionLoadListener {
        void onExposure(Position position);

        void getSDKID(Integer sdkId, String sdkName);

        void onVideoReady();

        void onVideoComplete();

        void onClicked();

        void onDismiss();

        void onFail(String errorMsg);
    }

    /**
     * 加载信息流广告
     */
    public static void loadFeed(final AdmobFeedConfig config, final Activity activity, final FeedLoadListener listener) {
        // Same sequence as loadInteraction, using feedLoading and an inline callback with the same
        // failure and success handling.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (feedLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        // Does for feeds what ResetBannerLoadingTask does for banners, clearing feedLoading
        // through getFeedLoading.
        handlerMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdmobManager.getFeedLoading().set(false);
            }
        }, config.getLoadingTime());
        feedLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadFeed(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new HttpCallback() {
            @Override
            public void onFailure(int code, final String msg) {
                // Codes in Constant.goneCodes clear the stored cache and fail without using localCache.
                if (Constant.goneCodes.contains(code)) {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                    return;
                }
                // As for interactions, a non-empty snapshot is served here even though it had
                // expired.
                if (!TextUtils.isEmpty(localCache)) {
                    h.AdLoader.loadFeed(localCache, adParams, config, activity, listener);
                } else {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                }
            }

            @Override
            public void onResponse(NetworkBody networkBody) {
                // Delivered through h.AdLoader.loadFeed before the body replaces the stored cache.
                String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
                h.AdLoader.loadFeed(body, adParams, config, activity, listener);
                SpUtils.setPositionCache(activity.getApplicationContext(), body, config.getCodeId());
            }
        }, config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }


    public interface FeedLoadListener {
        void onExposure(Position position);

        void onLoad(FeedPosition position);

        void onVideoReady();

        void onVideoComplete();

        void onClicked();

        void onDismiss();

        void onFail(String errorMsg);
    }

    /**
     * 加载banner广告
     */
    public static void loadBanner(final AdmobBannerConfig config, final Activity activity, final BannerLoadListener listener) {
        // Same sequence as loadSplash, using bannerLoading, ResetBannerLoadingTask and a
        // BannerLoadCallback that carries the cache snapshot.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (bannerLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        handlerMain.postDelayed(new ResetBannerLoadingTask(), config.getLoadingTime());
        bannerLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadBanner(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new BannerLoadCallback(adParams, config, activity, listener, localCache), config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }


    public interface BannerLoadListener {
        void onExposure(Position position);

        void onClicked();

        void onDismiss();

        void onFail(String errorMsg);
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideo(final AdmobRewardVideoConfig config, final Activity activity, final RewardVideoLoadListener listener) {
        // Same sequence as loadSplash, using rewardVideoLoading, ResetRewardVideoLoadingTask and
        // RewardVideoLoadCallback.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (rewardVideoLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        handlerMain.postDelayed(new ResetRewardVideoLoadingTask(), config.getLoadingTime());
        rewardVideoLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            // Unlike the other load methods, the finishing-activity report here carries
            // config.getUserId() instead of an empty user id.
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", config.getUserId());
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadRewardVideo(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new RewardVideoLoadCallback(adParams, config, activity, listener, localCache), config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }


    public interface RewardVideoLoadListener {
        void onExposure(String info, Position position);

        void getSDKID(Integer sdkId, String sdkName);

        void onRewardVerify();

        void onSkippedVideo();

        void onRewardVideoCached(RewardPosition position);

        void onClick();

        void onClose();

        void onFail(String errorMsg);
    }

    /**
     * Plays an already loaded RewardPosition. When the activity is destroyed or finishing, it does
     * nothing and calls no listener.
     */
    public static void playRewardVideo(Activity activity, RewardPosition position) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            position.playRewardVideo(activity);
        }
    }

    /**
     * 加载draw feed广告
     */
    public static void loadDrawFeed(final AdmobDrawFeedConfig config, final Activity activity, final DrawFeedLoadListener listener) {
        // Same sequence as loadSplash, using drawFeedLoading, ResetDrawFeedLoadingTask and
        // DrawFeedLoadCallback.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (drawFeedLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        handlerMain.postDelayed(new ResetDrawFeedLoadingTask(), config.getLoadingTime());
        drawFeedLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadDrawFeed(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new DrawFeedLoadCallback(adParams, config, activity, listener, localCache), config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }


    public interface DrawFeedLoadListener {
        void onVideoPause();

        void onVideoStart();

        void onVideoResume();

        void onVideoCompleted();

        void getView(View view);

        void onRenderSuccess();

        void onRenderFail();

        void onClicked();

        void onFail(String errorMsg);
    }

    /**
     * 加载native广告
     */
    public static void loadNative(final AdmobNativeConfig config, final Activity activity, final NativeLoadListener listener) {
        // Same sequence as loadInteraction, using nativeLoading and an inline callback with the
        // same cache fallback.
        if (config == null) {
            listener.onFail("config不能为空");
            return;
        }
        // 上次请求的间隔未结束时不再请求
        if (nativeLoading.get() && config.getLoadingTime() > 0) {
            if (SpUtils.getRiskLevel(activity) != 1) {
                Toast.makeText(activity, "请求频率过快", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (handlerMain == null) {
            handlerMain = new Handler(Looper.getMainLooper());
        }
        handlerMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdmobManager.getNativeLoading().set(false);
            }
        }, config.getLoadingTime());
        nativeLoading.set(true);
        if (activity.isDestroyed() || activity.isFinishing()) {
            listener.onFail("请求失败，当前页面已经退出");
            reportError(activity, config.getCodeId(), "请求失败，当前页面已经退出", "", "");
            return;
        }
        final String adParams = ParamsUtils.getAdParams(activity, config.getCodeId());

        final String localCache = SpUtils.getPositionCache(activity.getApplicationContext(), config.getCodeId());
        // 缓存在有效期内时直接使用缓存，不再请求网络
        if (!TextUtils.isEmpty(localCache) && !shouldRequest(activity, config.getCodeId())) {
            h.AdLoader.loadNative(localCache, adParams, config, activity, listener);
            return;
        }
        requestPosition(activity, new HttpCallback() {
            @Override
            public void onFailure(int code, final String msg) {
                // Codes in Constant.goneCodes clear the stored cache and fail without using localCache.
                if (Constant.goneCodes.contains(code)) {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                    return;
                }
                if (!TextUtils.isEmpty(localCache)) {
                    h.AdLoader.loadNative(localCache, adParams, config, activity, listener);
                } else {
                    SpUtils.setPositionCache(activity.getApplicationContext(), "", config.getCodeId());
                    listener.onFail(com.ads.admob.bean.Constant.http_success_200_false + msg);
                }
            }

            @Override
            public void onResponse(NetworkBody networkBody) {
                // Delivered through h.AdLoader.loadNative before the body replaces the stored cache.
                String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
                // If h.AdLoader.loadNative throws, the new body is never stored, and the previous
                // cache and the fresh stamp written by requestPosition stay as they are.
                h.AdLoader.loadNative(body, adParams, config, activity, listener);
                SpUtils.setPositionCache(activity.getApplicationContext(), body, config.getCodeId());
            }
        }, config.getCodeId(), config.getChannelNum(), config.getChannelVersion());
    }


    /**
     * The position, data list and request passed to onLoad have the types of the first arguments
     * showNative takes, with one NativeUnifiedADData picked from the list.
     */
    public interface NativeLoadListener {
        void onLoad(NativePosition position, List<NativeUnifiedADData> dataList, NativeShowRequest request);

        void onFail(String errorMsg);
    }

    /**
     * Passes every argument unchanged to NativePosition.showNative. When the activity is destroyed
     * or finishing, it skips the call and notifies nothing.
     */
    public static void showNative(Activity activity, NativePosition position, NativeUnifiedADData data,
            NativeShowRequest request, NativeAdContainer container, View view, MediaView mediaView, boolean flag,
            NativeShowListener listener) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            position.showNative(activity, data, request, container, view, mediaView, flag, listener);
        }
    }


    public interface NativeShowListener {
        void onExposure(Position position);

        void onClicked();

        void onVideoStart();

        void onVideoLoaded(int videoDuration);

        void onVideoCompleted();

        void onVideoPause();

        void onVideoResume();
    }

    public interface NewInteractionLoadListener {
        void onLoad();

        void onExposure(Position position);

        void onClicked();

        void onDismiss();

        void onFail(String errorMsg);
    }

    /**
     * Two video orientations, each holding a display label that getName returns.
     */
    public enum Orientation {
        VIDEO_HORIZONTAL("横版"),
        VIDEO_VERTICAL("竖版");

        private String name;

        Orientation(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * 开屏广告请求间隔标记
     */
    public static AtomicBoolean getSplashLoading() {
        // Returns the same instance loadSplash checks, so ResetSplashLoadingTask clearing it ends
        // the splash throttle window.
        return splashLoading;
    }

    /**
     * 插屏广告请求间隔标记
     */
    public static AtomicBoolean getInteractionLoading() {
        // Used by the inline Runnable in loadInteraction to end the interaction throttle window.
        return interactionLoading;
    }

    /**
     * banner广告请求间隔标记
     */
    public static AtomicBoolean getBannerLoading() {
        // Cleared through this getter by ResetBannerLoadingTask.
        return bannerLoading;
    }

    /**
     * feed广告请求间隔标记
     */
    public static AtomicBoolean getFeedLoading() {
        // Used by the inline Runnable in loadFeed.
        return feedLoading;
    }

    /**
     * rewardVideo广告请求间隔标记
     */
    public static AtomicBoolean getRewardVideoLoading() {
        // Cleared through this getter by ResetRewardVideoLoadingTask.
        return rewardVideoLoading;
    }

    /**
     * drawFeed广告请求间隔标记
     */
    public static AtomicBoolean getDrawFeedLoading() {
        // Cleared through this getter by ResetDrawFeedLoadingTask.
        return drawFeedLoading;
    }


    /**
     * native广告请求间隔标记
     */
    public static AtomicBoolean getNativeLoading() {
        // Used by the inline Runnable in loadNative.
        return nativeLoading;
    }
}
