/*
 * Shows an exit dialog anchored to the bottom of the screen, whose behavior depends on a saved
 * preference flag and a channel check. When the flag is set or the channel check passes, the
 * dialog offers a single exit button, hides the rating prompt and tries to fill a container with a
 * native ad, either at once or when the ad loads later. Otherwise the confirm button opens the
 * rating page and logs a click event, while the cancel button closes the dialog and finishes the
 * host activity. onStart then sizes the window to full width and content height at the bottom.
 */
package com.lordavia.luxmeter;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordavia.common.links.AppLinks;
import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.EventTracking;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.ads.NativeAdManager;
import com.lordavia.luxmeter.config.StringTable;

public class ExitDialogFragment extends DialogFragment {
    /**
     * Host for the native ad view. It stays hidden until an ad view is added, and it is read later
     * from the asynchronous load callback.
     */
    LinearLayout adContainer;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dialog_bottom_exit, container, false);
        Button sureButton = rootView.findViewById(R.id.btn_sure);
        final Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        adContainer = rootView.findViewById(R.id.lvAds);

        SharedPreferences prefs = getActivity().getSharedPreferences(
                PrefKeys.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // The first branch runs when KEY_IS_COMMENTED is stored as true or the third-party channel
        // check returns true. A missing flag counts as false.
        if (prefs.getBoolean(PrefKeys.KEY_IS_COMMENTED, false) ||
                MyApplication.isThirdPartyChannel()) {
            sureButton.setVisibility(View.GONE);
            // The cancel button is relabelled and becomes the only way out: it dismisses the
            // dialog and finishes the activity.
            cancelButton.setText(R.string.sure_exit_app);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExitDialogFragment.this.dismiss();
                    getActivity().finish();
                }
            });
            View ratePromptLayout = rootView.findViewById(R.id.rate_prompt_layout);
            ratePromptLayout.setVisibility(View.GONE);
            // 加载自定义原生广告
            View adView = NativeAdManager.getInstance().getAdView(NativeAdManager.settingsAdSlot, new AdCallbacks.AdViewListener() {
                @Override
                public boolean onAdLoaded(View view) {
                    // A fragment no longer added (dismissed) declines the view. Returning false
                    // reports it unused.
                    if (!ExitDialogFragment.this.isAdded()) {
                        return false;
                    }
                    adContainer.addView(view);
                    adContainer.setVisibility(View.VISIBLE);
                    return true;
                }

                @Override
                public void onAdLoadFailed() {

                }

                @Override
                public void onAdRendered(View... views) {
                }
            });
            // A view returned synchronously is added right away, and the null case is left to
            // onAdLoaded.
            if (adView != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
            }

        } else {
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the rating page and records the click, then dismisses the dialog
                    // without finishing the activity, so the user stays in the app.
                    AppLinks.openRatePage(getActivity());
                    EventTracking.Tracker.getInstance().track(StringTable.CLICK, StringTable.UNCOMMENT_EXIT, "");
                    ExitDialogFragment.this.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExitDialogFragment.this.dismiss();
                    getActivity().finish();
                }
            });
            // No ad is requested in this branch, so the container is hidden explicitly.
            adContainer.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Done in onStart, because by then the dialog's window exists. Full width with content
            // height makes the dialog sit as a sheet along the bottom edge.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Supplies the style that the dialog is built with, and the style resource decides its look.
     */
    @Override
    public int getTheme() {
        return R.style.ActionSheetDialogStyle;
    }

}
