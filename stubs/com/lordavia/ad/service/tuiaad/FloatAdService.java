// Stand-in for the Tuia ad network (com.lordavia.ad.service.tuiaad), no network: its float ad service, which
// puts the float ad (a small placeholder) on a menu item.
package com.lordavia.ad.service.tuiaad;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.lordavia.core.service.AdEventListener;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.Logger;
import com.lordavia.core.service.NativeAdView;

public class FloatAdService implements IAdService {
    private final String posId;

    public FloatAdService(Context context, String posId) {
        this.posId = posId;
    }

    @Override
    public boolean attachAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        Logger.debug("tuia float ad " + posId);
        item.setActionView(new NativeAdView(activity, AdService.LABEL + " 浮窗", AdService.COLOR));
        if (callback != null) {
            callback.onAdReady();
        }
        return true;
    }
}
