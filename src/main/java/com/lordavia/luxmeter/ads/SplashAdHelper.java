/*
 * Shows the splash ad in a container supplied by the caller, through the ad helper's splash
 * service. The single shared instance keeps no state, and the listener receives the service's
 * events.
 */
package com.lordavia.luxmeter.ads;

import android.view.ViewGroup;

import com.lordavia.core.service.SplashAdCallbacks;
import com.lordavia.luxmeter.MyApplication;

/**
 * 开屏广告
 */
public class SplashAdHelper {
    private static final SplashAdHelper instance = new SplashAdHelper();

    public static SplashAdHelper getInstance() {
        return instance;
    }

    public void showSplashAd(ViewGroup container, SplashAdCallbacks.SplashAdListener listener) {
        MyApplication.getAdHelper().getSplashAdService().showSplashAd(container, listener);
    }
}
