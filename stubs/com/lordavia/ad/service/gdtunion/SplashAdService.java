// Stand-in for the GDT Union ad network (com.lordavia.ad.service.gdtunion), no network: its splash ad service.
// The placeholder ad fills the container; the listener hears it present, then dismissed after SHOW_MS.
package com.lordavia.ad.service.gdtunion;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;
import com.lordavia.core.service.SplashAdCallbacks;

public class SplashAdService implements IAdService {
    public static final long SHOW_MS = 3000;
    private final String appId;
    private final String posId;

    public SplashAdService(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    @Override
    public void showSplashAd(ViewGroup container, final SplashAdCallbacks.SplashAdListener listener) {
        Logger.debug("gdt splash ad " + appId + "/" + posId);
        container.addView(new NativeAdView(container.getContext(), AdService.LABEL + " 开屏", AdService.COLOR),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, SHOW_MS);
    }
}
