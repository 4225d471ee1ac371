// Stand-in for the maker's app library (com.lordavia.core.service): the base of an app's ad factory, which
// sets up the services (initAdServices) and preloads the native ads (initInitAds) when created.
package com.lordavia.core.service;

import android.app.Application;
import android.content.Context;

public abstract class BaseAdServiceFactory implements AdHelper {
    protected Context context;
    protected IAdService adService;
    protected IAdService bannerAdService;
    protected IAdService nativeAdService;
    protected IAdService splashAdService;
    protected IAdService floatAdService;

    public BaseAdServiceFactory(Application app) {
        context = app;
        initAdServices();
        initInitAds();
    }

    protected abstract void initAdServices();

    protected abstract void initInitAds();

    @Override
    public IAdService createAdService(AdPlatform.Type type) {
        if (type == AdPlatform.Type.GDTUnion) {
            return adService;
        }
        return null;
    }

    @Override
    public IAdService getAdService() {
        return adService;
    }

    @Override
    public IAdService getBannerAdService() {
        return bannerAdService;
    }

    @Override
    public IAdService getNativeAdService() {
        return nativeAdService;
    }

    @Override
    public IAdService getSplashAdService() {
        return splashAdService;
    }

    @Override
    public IAdService getFloatAdService() {
        return floatAdService;
    }
}
