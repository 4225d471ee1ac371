// Stand-in for the maker's app library (com.lordavia.core.service): callbacks of a splash ad.
package com.lordavia.core.service;

public interface SplashAdCallbacks {

    interface SplashAdListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onAdClosed();

        void onAdTick(long millisUntilFinished);
    }
}
