// Stand-in for the maker's app library (com.lordavia.core.service): callbacks of a native ad request.
package com.lordavia.core.service;

import android.view.View;

public interface AdCallbacks {

    interface AdViewListener {
        /** The requested ad view arrived; returns whether the caller used it. */
        boolean onAdLoaded(View view);

        void onAdLoadFailed();

        /** The views of an ad that the caller used. */
        void onAdRendered(View... views);
    }
}
