/*
 * Recommends another app in a dialog that shows its name, description and icon, with two buttons
 * that open the app's link. showMoreAppDialog copies the award's name, description, icon resource
 * and URL into the fragment's argument bundle, and onCreateDialog reads them back. Because the
 * data lives in the arguments, it is still there if the system recreates the fragment. Any dialog
 * already registered under TAG is removed in the same transaction that shows the new one. The
 * install button opens the link and leaves the dialog up, while OK opens the link and then
 * dismisses it.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavia.common.links.AppLinks;
import com.lordavia.core.service.award.MoreAppAward;
import com.lordavia.luxmeter.cn.R;

/**
 * 推荐应用
 */

public class MoreAppDialog extends DialogFragment {
    public static final String TAG="AwardMoreAppDlg";
    public static final String APP_NAME_ARG = "ARG_APP_NAME";
    public static final String APP_DESC_ARG = "ARG_APP_DESC";
    public static final String APP_URL_ARG = "ARG_APP_URL";
    public static final String APP_ICON_ARG = "ARG_APP_ICON";


    private TextView appNameView;
    private TextView appDescView;
    private ImageView appIconView;
    private String appName;
    private String appDesc;
    private int appIcon;
    private String appUrl;
    private Button okButton;
    private Button installButton;

    /**
     * Returns a new instance of this dialog.
     */
    public static MoreAppDialog createInstance() {
        MoreAppDialog fragment = new MoreAppDialog();
        // setStyle has to be called before the fragment creates its dialog, so it is applied in
        // the factory.
        fragment.setStyle(STYLE_NORMAL, R.style.ContextMenuDialog);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is null unless a bundle was set, as showMoreAppDialog does, and these
        // reads would then throw. Missing keys give null strings and an icon id of 0.
        appName = getArguments().getString(APP_NAME_ARG);
        appDesc = getArguments().getString(APP_DESC_ARG);
        appIcon = getArguments().getInt(APP_ICON_ARG);
        appUrl = getArguments().getString(APP_URL_ARG);

        View layoutView = View.inflate(getContext(), R.layout.dlg_award_more_app, null);

        appNameView = layoutView.findViewById(R.id.app_name);
        appNameView.setText(appName);
        appDescView = layoutView.findViewById(R.id.app_desc);
        appDescView.setText(appDesc);
        appIconView = layoutView.findViewById(R.id.app_icon);
        // appIcon is a drawable resource id taken from the award.
        appIconView.setImageResource(appIcon);

        installButton = layoutView.findViewById(R.id.btn_install);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the link. The dialog stays open so the user can still close it with
                // OK.
                AppLinks.openUrl(getContext(), appUrl);
            }
        });

        okButton = layoutView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link first, then closes the dialog.
                AppLinks.openUrl(getContext(), appUrl);
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity(), R.style.LuckyRollerFragmentDialog);

        dialog.setContentView(layoutView);
        return dialog;
    }

    public static MoreAppDialog showMoreAppDialog(Context context, FragmentManager fragmentManager, MoreAppAward award) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MoreAppDialog oldDialog = (MoreAppDialog) fragmentManager
                .findFragmentByTag(TAG);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
        }
        MoreAppDialog dialog = MoreAppDialog.createInstance();
        Bundle arg = new Bundle();
        // Name and description are resolved with the context here, so the bundle holds finished
        // text rather than resources.
        arg.putCharSequence(APP_NAME_ARG, award.getName(context));
        arg.putInt(APP_ICON_ARG, award.getIcon());
        arg.putString(APP_URL_ARG, award.getUrl());
        arg.putString(APP_DESC_ARG, award.getDescription(context));

        dialog.setArguments(arg);
        dialog.show(transaction, TAG);
        return dialog;
    }
}
