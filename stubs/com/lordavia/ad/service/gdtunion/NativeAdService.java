// Stand-in for the GDT Union ad network (com.lordavia.ad.service.gdtunion), no network: its native ad service.
// An ad loads (on the main looper) as a placeholder view of the slot's size; each view is handed out once and
// the slot's next ad is loaded then.
package com.lordavia.ad.service.gdtunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;
import com.lordavia.core.service.ad.AdSlot;

import java.util.HashMap;
import java.util.Map;

public class NativeAdService implements IAdService {
    private final Context context;
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AdSlot, View> loaded = new HashMap<>();
    private final Map<AdSlot, AdCallbacks.AdViewListener> waiting = new HashMap<>();

    /** debug: the network's test mode; the stand-in has nothing to change for it. */
    public NativeAdService(boolean debug, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void addInitAd(final AdSlot slot) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("gdt native ad " + appId + "/" + slot.getId());
                NativeAdView view = new NativeAdView(context, AdService.LABEL + " 原生", AdService.COLOR);
                view.setLayoutParams(new ViewGroup.LayoutParams(slot.getWidth(), slot.getHeight()));
                AdCallbacks.AdViewListener listener = waiting.remove(slot);
                if (listener != null && listener.onAdLoaded(view)) {
                    listener.onAdRendered(view);
                } else {
                    loaded.put(slot, view);
                }
            }
        });
    }

    @Override
    public View getAdView(AdSlot slot, AdCallbacks.AdViewListener listener) {
        View view = loaded.remove(slot);
        if (view == null) {
            waiting.put(slot, listener);
        }
        addInitAd(slot);
        return view;
    }
}
