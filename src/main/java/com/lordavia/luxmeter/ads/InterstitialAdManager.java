/*
 * Shows interstitial ads and routes their events to listeners registered per activity,
 * rate-limited by one shared last-shown time. Activities call registerListener, then showAd or
 * showAdWithInterval, and later releaseListener. Each show builds a dispatcher that forwards an
 * event, when it fires, to whatever callbacks that activity has registered at that moment. Only a
 * show the service reports as successful updates lastShownTime, so a failed attempt does not start
 * a new interval.
 */
package com.lordavia.luxmeter.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.lordavia.core.service.AdEventListener;
import com.lordavia.luxmeter.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插屏广告：每个界面注册的监听只收到本界面插屏的事件
 */
public class InterstitialAdManager {
    /** 两次插屏广告的最短间隔 */
    public static final long AD_INTERVAL_MS = 30 * 1000;
    private static final InterstitialAdManager instance = new InterstitialAdManager();
    /**
     * Keyed by activity, and an entry stays until the last callback registered for that activity
     * is released.
     */
    private final Map<Activity, List<AdEventListener.Callback>> listeners = new HashMap<>();
    // Starts one interval back, so the first request shows an ad.
    private long lastShownTime = -AD_INTERVAL_MS;

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public void initInterstitialAd(Activity activity) {
        MyApplication.getAdHelper().getAdService().loadInterstitialAd(activity);
    }

    public void registerListener(Activity activity, AdEventListener.Callback callback) {
        List<AdEventListener.Callback> list = listeners.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(activity, list);
        }
        // Registering the same callback twice stores it twice, so it hears each event twice; each
        // remove call takes out one copy.
        list.add(callback);
    }

    public void releaseListener(Activity activity, AdEventListener.Callback callback) {
        List<AdEventListener.Callback> list = listeners.get(activity);
        if (list != null) {
            list.remove(callback);
            // Dropping the empty list keeps the map from holding activities that have no listeners
            // left.
            if (list.isEmpty()) {
                listeners.remove(activity);
            }
        }
    }

    /**
     * Shows an interstitial only when AD_INTERVAL_MS has passed since the last one shown.
     */
    public void showAdWithInterval(Activity activity) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. Because lastShownTime
        // starts at -30000, the first call passes: at 5000 ms, 5000 - (-30000) = 35000 >= 30000. A
        // show at 40000 then blocks calls until 70000.
        if (SystemClock.elapsedRealtime() - lastShownTime >= AD_INTERVAL_MS) {
            showAd(activity);
        }
    }

    public void showAd(final Activity activity) {
        // Callbacks are looked up each time an event fires, not when the dispatcher is built, so
        // listeners registered or released after the show get or miss the later events.
        AdEventListener.Callback dispatcher = new AdEventListener.Callback() {
            @Override
            public void onAdDismissed() {
                for (AdEventListener.Callback callback : callbacks(activity)) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onAdStateChanged(boolean adShown) {
                for (AdEventListener.Callback callback : callbacks(activity)) {
                    callback.onAdStateChanged(adShown);
                }
            }

            @Override
            public void onAdReady() {
                for (AdEventListener.Callback callback : callbacks(activity)) {
                    callback.onAdReady();
                }
            }
        };
        // The service returns whether it showed the ad, and only a true result restarts the
        // interval.
        if (MyApplication.getAdHelper().getAdService().showInterstitialAd(activity, dispatcher)) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    // A copy, so a listener may release itself while hearing an event.
    private List<AdEventListener.Callback> callbacks(Activity activity) {
        List<AdEventListener.Callback> list = listeners.get(activity);
        return list == null ? new ArrayList<AdEventListener.Callback>() : new ArrayList<>(list);
    }
}
