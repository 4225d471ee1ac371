/*
 * Shows a non-cancelable dialog with a coupon code and a congratulation line, plus buttons that
 * copy the code or close the dialog. The code is read from shared preferences when the dialog view
 * is built, not from the award passed to showCouponDialog. showCouponDialog removes any dialog
 * already registered under TAG in the same transaction that shows the new one, so at most one is
 * present.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavia.core.service.award.CouponAward;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.PrefKeys;

/**
 * 赠送优惠券提示
 */

public class CouponDialog extends DialogFragment {
    public static final String TAG="AwardCouponDlg";
    private TextView descView;
    private TextView couponCodeView;

    /**
     * Removing the old dialog and showing the new one share one transaction, so both changes are
     * committed together.
     */
    public static CouponDialog showCouponDialog(FragmentManager fragmentManager, CouponAward award) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CouponDialog oldDialog = (CouponDialog) fragmentManager
                .findFragmentByTag(TAG);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
        }
        CouponDialog dialog = createInstance();
        dialog.show(transaction, TAG);
        return dialog;
    }

    private static CouponDialog createInstance() {
        return new CouponDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches are ignored. Only the OK button's dismiss closes the
        // dialog, and copying leaves it open.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(getContext(), R.layout.dlg_award_coupon, null);
        couponCodeView = layoutView.findViewById(R.id.coupon_code);
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored code the default is null, and the code view is left empty.
        String couponCode = prefs.getString(PrefKeys.KEY_COUPON_CODE, null);
        couponCodeView.setText(couponCode);

        descView = layoutView.findViewById(R.id.desc);
        // note_congratulation is used as a format string whose placeholder gets the free-coupon
        // label. NoAdDialog fills the same string with an award title.
        descView.setText(String.format(getString(R.string.note_congratulation), getString(R.string.label_free_coupon)));

        View okButton = layoutView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View copyButton = layoutView.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the view currently shows, so the clipboard matches what the
                // user sees.
                ClipData clipData = ClipData.newPlainText("coupon code", couponCodeView.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getContext(), R.string.note_copy_to_clipboard,Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is built directly with its own theme, and the inflated layout becomes its
        // whole content.
        Dialog dialog = new Dialog(getActivity(), R.style.LuckyRollerFragmentDialog);
        dialog.setContentView(layoutView);
        return dialog;
    }
}
