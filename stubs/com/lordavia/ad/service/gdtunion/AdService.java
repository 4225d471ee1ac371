// Stand-in for the GDT Union ad network (com.lordavia.ad.service.gdtunion), no network: its general service.
// Serves interstitials (a dialog holding a placeholder ad and a close button) and a small ad on a menu item.
package com.lordavia.ad.service.gdtunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordavia.core.service.AdEventListener;
import com.lordavia.core.service.IAdService;
import com.lordavia.core.service.NativeAdView;

public class AdService implements IAdService {
    static final String LABEL = "广告 · 广点通";
    static final int COLOR = 0xFF1E88E5;
    // The interstitial prepared for one activity (the latest asked for).
    private Dialog loaded;

    @Override
    public void loadInterstitialAd(Activity activity) {
        if (loaded != null && loaded.getOwnerActivity() == activity) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new NativeAdView(activity, LABEL + " 插屏", COLOR),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        loaded = dialog;
    }

    /** Shows the activity's prepared interstitial (preparing one if needed); each is shown once. */
    @Override
    public boolean showInterstitialAd(Activity activity, final AdEventListener.Callback callback) {
        loadInterstitialAd(activity);
        Dialog dialog = loaded;
        loaded = null;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onAdStateChanged(false);
                callback.onAdDismissed();
            }
        });
        callback.onAdReady();
        dialog.show();
        callback.onAdStateChanged(true);
        return true;
    }

    @Override
    public boolean attachAdToMenu(MenuItem item, Activity activity, AdEventListener.Callback callback) {
        item.setActionView(new NativeAdView(activity, LABEL, COLOR));
        if (callback != null) {
            callback.onAdReady();
        }
        return true;
    }
}
