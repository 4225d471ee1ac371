// Stand-in for the maker's app library (com.lordavia.core.service): callbacks of an interstitial ad.
package com.lordavia.core.service;

public interface AdEventListener {

    interface Callback {
        void onAdDismissed();

        void onAdStateChanged(boolean adShown);

        void onAdReady();
    }
}
