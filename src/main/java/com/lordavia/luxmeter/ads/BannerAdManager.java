/*
 * Hands out banner ad views through one shared instance and leaves creation to the banner ad
 * service from MyApplication's ad helper. It keeps no state of its own, so each view's lifecycle
 * belongs to the caller.
 */
package com.lordavia.luxmeter.ads;

import android.app.Activity;

import com.lordavia.core.service.AdConstants;
import com.lordavia.core.service.ILordaViaBannerAdView;
import com.lordavia.luxmeter.MyApplication;

/**
 * 横幅广告
 */
public class BannerAdManager {
    private static final BannerAdManager instance = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return instance;
    }

    public ILordaViaBannerAdView createBannerAdView(Activity activity, AdConstants.AdType adType, String unitId) {
        return MyApplication.getAdHelper().getBannerAdService().createBannerAdView(activity, adType, unitId);
    }
}
