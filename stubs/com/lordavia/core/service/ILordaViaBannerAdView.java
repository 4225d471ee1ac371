// Stand-in for the maker's app library (com.lordavia.core.service): a banner ad view that a network fills.
package com.lordavia.core.service;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class ILordaViaBannerAdView extends FrameLayout {

    public ILordaViaBannerAdView(Context context) {
        super(context);
    }

    public abstract void loadAd();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
