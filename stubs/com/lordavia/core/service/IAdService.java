// Stand-in for the maker's app library (com.lordavia.core.service): an ad network's service. Each network
// overrides the kinds of ad it serves; the others answer that it has none.
package com.lordavia.core.service;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.core.service.ad.AdSlot;

public interface IAdService {

    /** Shows an interstitial over the activity; the callback hears it shown and dismissed. */
    default boolean showInterstitialAd(Activity activity, AdEventListener.Callback callback) {
        return false;
    }

    /** Prepares an interstitial for the activity ahead of showing it. */
    default void loadInterstitialAd(Activity activity) {
    }

    /** Puts a small ad on the menu item; the callback, when given, hears it ready. */
    default boolean attachAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        return false;
    }

    default ILordaViaBannerAdView createBannerAdView(Activity activity, AdConstants.AdType type, String unitId) {
        return null;
    }

    /** Starts loading the slot's native ad so that it is ready when asked for. */
    default void addInitAd(AdSlot slot) {
    }

    /** The slot's native ad view when loaded, else null and the listener hears the outcome later. */
    default View getAdView(AdSlot slot, AdCallbacks.AdViewListener listener) {
        listener.onAdLoadFailed();
        return null;
    }

    default void showSplashAd(ViewGroup container, SplashAdCallbacks.SplashAdListener listener) {
        listener.onAdFailed("no splash ad on this network");
    }
}
