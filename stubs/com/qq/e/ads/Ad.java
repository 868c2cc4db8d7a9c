/*
 * Stand-in for the Tencent ad network SDK (GDT), which no registry serves. No network: a loaded ad
 * is a blank view put where the caller shows it; its attachment to a window is the exposure and a
 * click on it is a click. Events come on the main looper. Before init, or for an empty ad position
 * id, a load answers the no-ad error.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class Ad {
    public static final int NO_AD = 5004;
    // How long the splash countdown and a video last, in milliseconds
    public static final long TIME = 5000L;
    private static String appId;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final String posId;
    protected Listener listener;
    protected View view;
    protected final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onClicked();
        }
    };

    public interface Listener {
        default void onLoaded(Ad ad) {
        }

        default void onExposure() {
        }

        default void onClicked() {
        }

        default void onClosed() {
        }

        default void onTick(long millisUntilFinished) {
        }

        default void onVideoLoaded(int duration) {
        }

        default void onVideoStart() {
        }

        default void onVideoComplete() {
        }

        default void onReward() {
        }

        default void onError(int code, String msg) {
        }
    }

    public static void init(String appId) {
        Ad.appId = appId;
    }

    public Ad(Context context, String posId, Listener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                create();
                listener.onLoaded(Ad.this);
            }
        });
    }

    protected void create() {
        view = new View(context);
        view.setOnClickListener(click);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getView() {
        return view;
    }

    public void show(ViewGroup container) {
        container.addView(view);
    }

    public void show(Activity activity) {
        show(activity.findViewById(android.R.id.content));
    }

    /**
     * Takes the ad off the screen, as the user's close does.
     */
    public void close() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onClosed();
        }
    }

    protected void play() {
        listener.onVideoLoaded((int) TIME);
        listener.onVideoStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        }, TIME);
    }
}
