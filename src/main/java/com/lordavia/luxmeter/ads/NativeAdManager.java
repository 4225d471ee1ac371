/*
 * Serves native ad views for the fixed slots kept in static fields, which must be filled before
 * use. getAdView passes each request to the ad helper's native service and records the requested
 * slot in lastShownAd.
 */
package com.lordavia.luxmeter.ads;

import android.view.View;

import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.ad.AdSlot;
import com.lordavia.luxmeter.MyApplication;

/**
 * 原生广告：各广告位由 AdServiceFactory.initInitAds 设置并预加载
 */
public class NativeAdManager {
    public static AdSlot mainAdSlot;
    public static AdSlot listAdSlot;
    public static AdSlot settingsAdSlot;
    public static AdSlot lastShownAd;
    private static final NativeAdManager instance = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return instance;
    }

    /**
     * Returns the slot's ad view when it is loaded; otherwise null, and the listener hears it
     * loaded or failed later. A slot this flavor does not set (null) fails.
     */
    public View getAdView(AdSlot slot, final AdCallbacks.AdViewListener listener) {
        if (slot == null) {
            // The failure is posted to the main handler, so the listener hears it only after
            // getAdView has returned null, the same order as a real load.
            MyApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoadFailed();
                }
            });
            return null;
        }
        // Recorded before the service is asked, so it names the slot even while that ad is still
        // loading.
        lastShownAd = slot;
        return MyApplication.getAdHelper().getNativeAdService().getAdView(slot, listener);
    }
}
