// Stand-in for the maker's app library (com.lordavia.core.service): the view of an ad, here a plain
// placeholder made in code: a label such as "广告 · 广点通" on the network's colour.
package com.lordavia.core.service;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private NativeAdListener listener;

    public NativeAdView(Context context, String label, int color) {
        super(context);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 8, 24, 8);
        setBackgroundColor(color);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    /** The listener hears the ad ready once the view is on screen, and its clicks. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
        if (isAttachedToWindow()) {
            listener.onAdReady();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public interface NativeAdListener {
        void onAdReady();

        void onAdClicked();

        void onAdClosed();
    }
}
