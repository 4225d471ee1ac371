// Stand-in for the GDT Union ad network (com.lordavia.ad.service.gdtunion), no network: its banner service.
// A banner loads as a placeholder ad of the ad type's size.
package com.lordavia.ad.service.gdtunion;

import android.app.Activity;
import android.content.Context;

import com.lordavia.core.service.AdConstants;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.ILordaViaBannerAdView;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;

public class BannerAdService implements IAdService {
    private final String appId;

    /** debug: the network's test mode; the stand-in has nothing to change for it. */
    public BannerAdService(boolean debug, Context context, String appId) {
        this.appId = appId;
    }

    @Override
    public ILordaViaBannerAdView createBannerAdView(Activity activity, final AdConstants.AdType type, final String unitId) {
        return new ILordaViaBannerAdView(activity) {
            @Override
            public void loadAd() {
                Logger.debug("gdt banner " + appId + "/" + unitId);
                removeAllViews();
                addView(new NativeAdView(getContext(), AdService.LABEL + " 横幅", AdService.COLOR),
                        new LayoutParams(type.getWidth(), type.getHeight()));
            }

            // The placeholder is not refreshed, so there is nothing to pause or resume.
            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }

            @Override
            public void destroy() {
                removeAllViews();
            }
        };
    }
}
