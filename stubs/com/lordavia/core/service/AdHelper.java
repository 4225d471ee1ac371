// Stand-in for the maker's app library (com.lordavia.core.service): the app's ad services, one per kind of ad.
package com.lordavia.core.service;

public interface AdHelper {
    IAdService getAdService();

    IAdService getBannerAdService();

    IAdService getNativeAdService();

    IAdService getSplashAdService();

    IAdService getFloatAdService();

    /** The general service of a network, or null when this helper has none for it. */
    IAdService createAdService(AdPlatform.Type type);
}
