/*
 * Congratulates the user on a no-ads reward, placing the award's title inside a formatted message,
 * with one OK button that closes the dialog. showNoAdDialog resolves the title with the context,
 * stores it in the argument bundle and replaces any dialog under TAG in one transaction.
 * onCreateDialog reads the title back from the arguments, so it is still there after the fragment
 * is recreated.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lordavia.core.service.award.NoAdAward;
import com.lordavia.luxmeter.cn.R;

/**
 * 赠送无广告
 */

public class NoAdDialog extends DialogFragment {
    public static final String TAG="AwardNoAdDlg";
    public static final String TITLE_ARG = "ARG_TITLE";
    private TextView descView;

    public static NoAdDialog showNoAdDialog(Context context, FragmentManager fragmentManager, NoAdAward award) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NoAdDialog oldDialog = (NoAdDialog) fragmentManager
                .findFragmentByTag(TAG);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
        }
        NoAdDialog dialog = createInstance();
        Bundle arg = new Bundle();
        // The title is resolved to a string now, so the bundle does not depend on the context
        // later.
        arg.putString(TITLE_ARG, award.getTitle(context));
        dialog.setArguments(arg);
        dialog.show(transaction, TAG);
        return dialog;
    }

    private static NoAdDialog createInstance() {
        NoAdDialog dialog = new NoAdDialog();
        // setStyle must come before the dialog is created, so it is applied in the factory.
        dialog.setStyle(STYLE_NORMAL, R.style.ContextMenuDialog);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(getContext(), R.layout.dlg_award_no_ad, null);
        descView = layoutView.findViewById(R.id.desc);
        // getArguments() is null unless a caller set a bundle, as showNoAdDialog does, and this
        // line would then throw.
        String title = getArguments().getString(TITLE_ARG);

        // note_congratulation is used as a format string whose placeholder receives the title.
        descView.setText(String.format(this.getString(R.string.note_congratulation), title));
        View okButton = layoutView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity(), R.style.LuckyRollerFragmentDialog);

        dialog.setContentView(layoutView);
        return dialog;
    }
}
