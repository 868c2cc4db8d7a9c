/*
 * Turns server replies into ads: initSdk and requestInit handle startup. Each load method takes
 * the first platform entry from a code id's config, builds the matching SDK ad with a listener and
 * calls load at once. SDK events go to the app's listener with the same position object
 * throughout, so load and exposure callbacks refer to one instance. Every SDK error is reported
 * through failed before the app's onFail gets the SDK message unchanged. No config checks or
 * request timing are done here.
 */
package h;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.AdmobManager;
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
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qq.e.ads.Ad;
import com.qq.e.ads.BannerAd;
import com.qq.e.ads.DrawFeedAd;
import com.qq.e.ads.FeedAd;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.RewardVideoAd;
import com.qq.e.ads.SplashAd;
import com.qq.e.ads.nativ.NativeAd;

import i.HttpCallback;
import i.HttpUtils;

import java.util.Date;

/**
 * 初始化与各类广告的加载：解析配置，通过广告平台 SDK 加载广告并回调 listener
 */
public class AdLoader {

    /**
     * 读取初始化配置（缓存时效、广告平台应用id），初始化广告平台 SDK
     */
    public static void initSdk(String body, AdmobInitConfig config, Context context, AdmobManager.IsInitListener listener) {
        // body is decoded init JSON, such as the one requestInit stores.
        JSONObject init = JSON.parseObject(body);
        // getIntValue yields 0 when cacheTime is absent, and that 0 is stored as the lifetime.
        SpUtils.setCacheTime(context, init.getIntValue("cacheTime"));
        // The platform SDK is set up before onSuccess, so an app that loads ads from that callback
        // finds it ready; success is reported synchronously, on the calling thread.
        Ad.init(init.getString("sdkAppId"));
        listener.onSuccess();
    }

    /**
     * 未使用缓存时请求初始化配置，保存为缓存后再初始化
     */
    public static void requestInit(final Context context, final AdmobInitConfig config, final AdmobManager.IsInitListener listener, boolean isNotGoHttpRequest) {
        // true returns at once, with no request and no callback from here.
        if (isNotGoHttpRequest) {
            return;
        }
        HttpUtils.get(context, new HttpCallback() {
            @Override
            public void onResponse(NetworkBody networkBody) {
                // Decoding comes first, so both the stored cache and initSdk get plain JSON.
                String body = com.ads.admob_lib.utils.DecryptUtils.decrypt(networkBody.data);
                SpUtils.setInitCache(context, body);
                // The time is keyed by appId under SpUtils' time_ prefix; in a test, a second init
                // within the lifetime sends no request.
                SpUtils.setRequestTime(context, new Date().getTime(), config.getAppId());
                initSdk(body, config, context, listener);
            }

            @Override
            public void onFailure(int code, String msg) {
                // msg is the envelope's msg when its code isn't 200, or the exception text when
                // the request itself failed, giving for example 初始化失败：not found.
                listener.onFail("初始化失败：" + msg);
            }
        }, "/sets/v17/init?appId=" + config.getAppId());
    }

    /**
     * 取配置中第一个广告平台条目；没有条目时 position 无广告位id，SDK 会返回无广告
     */
    private static <T extends Position> T position(String body, T position) {
        // Only sdkList[0] is used and any further entries are ignored; the generic T hands each
        // load its own Position subtype back, already filled.
        JSONArray list = JSON.parseObject(body).getJSONArray("sdkList");
        // A missing or empty sdkList leaves sdkId, sdkName and adId null.
        if (list != null && !list.isEmpty()) {
            JSONObject item = list.getJSONObject(0);
            position.sdkId = item.getInteger("sdkId");
            position.sdkName = item.getString("sdkName");
            position.adId = item.getString("adId");
        }
        return position;
    }

    /**
     * 加载失败时上报，adParams 作为 extra；返回回调给应用的提示
     */
    private static String failed(Activity activity, String codeId, String adParams, String userId, String msg) {
        // Reports first, then returns msg unchanged, so onFail shows the SDK text, for example no
        // ad; userId is empty for every kind except reward video.
        AdmobManager.reportError(activity, codeId, msg, adParams, userId);
        return msg;
    }

    /**
     * 开屏：skipView、fetchDelay、flag 交给 SDK
     */
    public static void loadSplash(String body, final AdmobSplashConfig config, final String adParams, final Activity activity, View skipView,
            int fetchDelay, boolean flag, final AdmobManager.SplashLoadListener listener) {
        // position is final and captured, so every callback hands the app the same object.
        final Position position = position(body, new Position());
        new SplashAd(activity, position.adId, skipView, fetchDelay, flag, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // Shown in the config's container as soon as it loads; splash gives the app no
                // load callback.
                ad.show(config.getContainer());
            }

            @Override
            public void onExposure() {
                listener.onExposure(position);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onClosed() {
                listener.onDismiss();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }

    /**
     * 插屏
     */
    public static void loadInteraction(String body, final String adParams, final AdmobInteractionConfig config, final Activity activity,
            final AdmobManager.InteractionLoadListener listener) {
        final Position position = position(body, new Position());
        new InterstitialAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // The SDK id and name reach the app before the ad is shown, so they are known
                // before exposure.
                listener.getSDKID(position.sdkId, position.sdkName);
                // Interstitials show over the activity, not in a container.
                ad.show(activity);
            }

            @Override
            public void onExposure() {
                listener.onExposure(position);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onDismiss();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }

    /**
     * 信息流：加载后交给应用展示
     */
    public static void loadFeed(String body, final String adParams, final AdmobFeedConfig config, final Activity activity,
            final AdmobManager.FeedLoadListener listener) {
        final FeedPosition position = position(body, new FeedPosition());
        new FeedAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // view is set before onLoad, so the app can add it to its layout inside that
                // callback; a test shows exposure follows only once the view is on screen.
                position.view = ad.getView();
                listener.onLoad(position);
            }

            @Override
            public void onExposure() {
                listener.onExposure(position);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onDismiss();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }

    /**
     * banner：加载后展示在配置的容器中
     */
    public static void loadBanner(String body, final String adParams, final AdmobBannerConfig config, final Activity activity,
            final AdmobManager.BannerLoadListener listener) {
        final Position position = position(body, new Position());
        new BannerAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // Shown in the config's container; a test expects it to be that container's only
                // child.
                ad.show(config.getContainer());
            }

            @Override
            public void onExposure() {
                listener.onExposure(position);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onDismiss();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }

    /**
     * 激励视频：缓存后由 AdmobManager.playRewardVideo 播放
     */
    public static void loadRewardVideo(String body, final String adParams, final AdmobRewardVideoConfig config, final Activity activity,
            final AdmobManager.RewardVideoLoadListener listener) {
        final RewardPosition position = position(body, new RewardPosition());
        new RewardVideoAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // The Ad is stored before onRewardVideoCached, so a playRewardVideo called from
                // that callback finds it.
                position.ad = ad;
                listener.getSDKID(position.sdkId, position.sdkName);
                listener.onRewardVideoCached(position);
            }

            @Override
            public void onExposure() {
                // Exposure passes adParams ahead of the position, unlike the other ad kinds.
                listener.onExposure(adParams, position);
            }

            @Override
            public void onClicked() {
                listener.onClick();
            }

            @Override
            public void onReward() {
                listener.onRewardVerify();
            }

            @Override
            public void onClosed() {
                listener.onClose();
            }

            @Override
            public void onError(int code, String msg) {
                // Reward errors carry the config's userId into the report.
                listener.onFail(failed(activity, config.getCodeId(), adParams, config.getUserId(), msg));
            }
        }).load();
    }

    /**
     * draw feed：渲染后把 view 交给应用
     */
    public static void loadDrawFeed(String body, final String adParams, final AdmobDrawFeedConfig config, final Activity activity,
            final AdmobManager.DrawFeedLoadListener listener) {
        final Position position = position(body, new Position());
        new DrawFeedAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // getView comes before onRenderSuccess, so the view is already delivered when
                // rendering is reported; draw feed wires no exposure or close events.
                listener.getView(ad.getView());
                listener.onRenderSuccess();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }

    /**
     * native：加载广告数据，由 AdmobManager.showNative 展示
     */
    public static void loadNative(String body, final String adParams, final AdmobNativeConfig config, final Activity activity,
            final AdmobManager.NativeLoadListener listener) {
        final NativePosition position = position(body, new NativePosition());
        new NativeAd(activity, position.adId, new Ad.Listener() {
            @Override
            public void onLoaded(Ad ad) {
                // The data list is a field of NativeAd, hence the cast; the request is a new empty
                // object, and exposure and clicks come later through NativePosition.showNative.
                listener.onLoad(position, ((NativeAd) ad).list, new NativeShowRequest());
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(failed(activity, config.getCodeId(), adParams, "", msg));
            }
        }).load();
    }
}
