/*
 * Shows a non-cancelable dialog that hosts a native ad inside a frame and closes only through its
 * OK button. showNativeAdDialog replaces any dialog under TAG and shows a fresh one.
 * onCreateDialog asks NativeAdManager for a view of the last shown ad. The view goes into the
 * frame either straight from the return value or later from the load callback.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.award.NativeAdAward;
import com.lordavia.luxmeter.ads.NativeAdManager;
import com.lordavia.luxmeter.cn.R;

/**
 * 赠送原生广告
 */

public class NativeAdDialog extends DialogFragment {
    public static final String TAG="AwardNativeAdDlg";
    private Button okButton;

    /**
     * Replaces any dialog already shown under TAG.
     */
    public static NativeAdDialog showNativeAdDialog(FragmentManager fragmentManager, NativeAdAward award) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NativeAdDialog oldDialog = (NativeAdDialog) fragmentManager
                .findFragmentByTag(TAG);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
        }
        NativeAdDialog dialog = createInstance();
        dialog.show(transaction, TAG);
        return dialog;
    }

    private static NativeAdDialog createInstance() {
        NativeAdDialog dialog = new NativeAdDialog();
        // setStyle must run before the dialog is created, so it is applied here in the factory.
        dialog.setStyle(STYLE_NORMAL, R.style.ContextMenuDialog);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches are ignored, so the OK button is the only way out.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(getContext(), R.layout.dlg_award_native_ad, null);

        final FrameLayout adFrame = layoutView.findViewById(R.id.frame_ad);

        final FrameLayout.LayoutParams adFrameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);


        // Uses the ad last shown by NativeAdManager. The view may come back at once or later
        // through onAdLoaded. Both paths clear the frame first, so it holds at most one ad
        // view. On failure the frame keeps its inflated content.
        View nativeAdView = NativeAdManager.getInstance().getAdView(NativeAdManager.lastShownAd, new AdCallbacks.AdViewListener() {
            @Override
            public boolean onAdLoaded(View v) {
                // Runs when the view arrives after onCreateDialog has returned. adFrame is
                // declared final so this anonymous listener can capture it.
                adFrame.removeAllViews();
                adFrame.addView(v);
                return true;
            }

            @Override
            public void onAdRendered(View... v) {

            }

            @Override
            public void onAdLoadFailed() {

            }
        });

        // A null return means no view is ready yet. The frame is then filled only if onAdLoaded
        // fires later.
        if(nativeAdView != null){
            adFrame.removeAllViews();
            adFrame.addView(nativeAdView);
        }

        okButton = layoutView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dialog is built directly with its own theme, and the inflated layout is its whole
        // content.
        Dialog dialog = new Dialog(getActivity(), R.style.LuckyRollerFragmentDialog);

        dialog.setContentView(layoutView);
        return dialog;
    }
}
