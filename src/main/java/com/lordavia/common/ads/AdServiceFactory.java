/*
 * Builds an app's ad services by filling the service slots inherited from BaseAdServiceFactory
 * with implementations from the gdtunion package, plus a tuiaad service kept in its own field.
 * initAdServices creates all the services; initInitAds then sizes two native ad slots to the
 * screen width, registers them with nativeAdService and publishes them through static fields of
 * NativeAdManager. Because initInitAds uses nativeAdService, it relies on initAdServices having
 * run first. createAdService asks the base factory before falling back to the extra service.
 */
package com.lordavia.common.ads;

import android.app.Application;

import com.lordavia.ad.service.gdtunion.AdService;
import com.lordavia.ad.service.gdtunion.BannerAdService;
import com.lordavia.ad.service.gdtunion.NativeAdService;
import com.lordavia.ad.service.gdtunion.SplashAdService;
import com.lordavia.ad.service.tuiaad.FloatAdService;
import com.lordavia.core.service.AdPlatform;
import com.lordavia.core.service.BaseAdServiceFactory;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.ad.AdSlot;
import com.lordavia.luxmeter.ads.NativeAdManager;

public class AdServiceFactory extends BaseAdServiceFactory {
    public static final String appId = "YOUR_APP_ID";
    private static final String gdtAppId = "YOUR_GDT_APP_ID";                            // 腾讯广点通 应用ID
    private static final String blankKey = "";                                            // 空字符串
    private static final String gdtInitAdId = "YOUR_GDT_INIT_AD_ID";                     // 广点通初始化广告位ID
    private static final String gdtSplashPosId = "YOUR_GDT_SPLASH_POS_ID";               // 腾讯开屏广告 ID
    private static final String gdtExtraInitAdId = "YOUR_GDT_EXTRA_INIT_AD_ID";
    private static final String tuiaFloatPosId = "YOUR_TUIA_FLOAT_POS_ID";               // 推啊浮窗广告ID
    private static final String tuiaAppKey = "YOUR_TUIA_APP_KEY";                        // TUIA APPKEY
    private static final String tuiaSecret = "YOUR_TUIA_APP_SECRET";                     // TUIA 秘钥
    private static final String activityUrl = "https://engine.lvehaisen.com/index/activity";
    private static final String imageUrl = "https://engine.lvehaisen.com/index/image";

    /**
     * Not one of the inherited slots, so createAdService has to return it explicitly for
     * AdPlatform.Type.Tuia.
     */
    private IAdService tuiaAdService;

    public AdServiceFactory(Application app) {
        super(app);
    }

    @Override
    protected void initAdServices() {
        // 广点通对接
        adService = new AdService();
        bannerAdService = new BannerAdService(false, context, gdtAppId);
        nativeAdService = new NativeAdService(false, context, gdtAppId);
        splashAdService = new SplashAdService(gdtAppId, gdtSplashPosId);
        // 推啊对接
        tuiaAdService = new com.lordavia.ad.service.tuiaad.AdService(context, tuiaAppKey, tuiaSecret, activityUrl, imageUrl, false);
        // 推啊浮窗广告对接
        floatAdService = new FloatAdService(context, tuiaFloatPosId);
    }

    @Override
    protected void initInitAds() {
        // 广告宽度限制在 280 到 1200 像素之间
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Clamp example: a 1440-pixel-wide screen gives 1200, a 240-pixel one gives 280, and any
        // width in between is used unchanged.
        if (width < 280) width = 280;
        if (width > 1200) width = 1200;
        // 广点通广告位
        NativeAdManager.lastShownAd = NativeAdManager.listAdSlot = new AdSlot(gdtInitAdId, AdSlot.Type.TYPE_GDTUnion, width, 100);
        nativeAdService.addInitAd(NativeAdManager.listAdSlot);
        // A separate AdSlot with its own id but the same width and a height of 100, registered
        // after the list slot.
        NativeAdManager.settingsAdSlot = new AdSlot(gdtExtraInitAdId, AdSlot.Type.TYPE_GDTUnion, width, 100);
        nativeAdService.addInitAd(NativeAdManager.settingsAdSlot);
    }

    @Override
    public IAdService createAdService(AdPlatform.Type type) {
        // The base factory wins whenever it returns non-null, even for AdPlatform.Type.Tuia; only
        // a null result reaches the checks below.
        IAdService adService = super.createAdService(type);
        if (adService != null) return adService;
        if (type == AdPlatform.Type.Tuia) {
            return this.tuiaAdService;
        }
        // Any type not handled above is logged and yields null, so callers must check the result.
        Logger.log(type + "unsupported in this AdserviceFactory");
        return null;
    }
}
