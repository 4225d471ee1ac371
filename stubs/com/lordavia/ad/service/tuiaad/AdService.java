// Stand-in for the Tuia ad network (com.lordavia.ad.service.tuiaad), no network: its general service, which
// puts a small placeholder ad on a menu item.
package com.lordavia.ad.service.tuiaad;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.lordavia.core.service.AdEventListener;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;

public class AdService implements IAdService {
    static final String LABEL = "广告 · 推啊";
    static final int COLOR = 0xFFFF7043;
    private final String appKey;
    private final String activityUrl;
    private final String imageUrl;

    /** debug: the network's test mode; the stand-in has nothing to change for it. */
    public AdService(Context context, String appKey, String appSecret, String activityUrl, String imageUrl, boolean debug) {
        this.appKey = appKey;
        this.activityUrl = activityUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean attachAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        Logger.debug("tuia ad " + appKey + " " + activityUrl + " " + imageUrl);
        item.setActionView(new NativeAdView(activity, LABEL, COLOR));
        if (callback != null) {
            callback.onAdReady();
        }
        return true;
    }
}
