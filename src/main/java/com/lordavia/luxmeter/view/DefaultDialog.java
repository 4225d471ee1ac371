/*
 * A custom alert-style dialog with a title, an OK button, a Cancel button and a hidden five-star
 * image that can be revealed. The constructor inflates the layout and registers the dialog itself
 * as the click listener for both buttons. The setters change text, make a button visible and store
 * a caller listener. onClick dismisses the dialog and then forwards the click to the stored
 * listener.
 */
package com.lordavia.luxmeter.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavia.luxmeter.cn.R;

/**
 * 类似AlertDialog
 * <p>
 * 可直接通过setOkButton、setCancelButton和setTitle来设定相应的确认/取消按钮和标题
 * <p>
 */
public class DefaultDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private ImageView fiveStarView;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public DefaultDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    /**
     * The layout must contain views with these ids, or findViewById returns null and the
     * setOnClickListener calls below throw.
     */
    public DefaultDialog(Context context, @StyleRes int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_default_layout);
        titleView = findViewById(R.id.tvTitle);
        okButton = findViewById(R.id.butOK);
        cancelButton = findViewById(R.id.butCancel);
        fiveStarView = findViewById(R.id.dlgIvFiveStar);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(@StringRes int textId) {
        titleView.setText(textId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    public void showFiveStar() {
        fiveStarView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置确认按钮的文字和点击事件
     */
    public void setOkButton(@StringRes int okId, View.OnClickListener listener) {
        okButton.setText(okId);
        okButton.setVisibility(View.VISIBLE);
        // A null listener is allowed, and the button then only dismisses. A later call replaces
        // the earlier listener.
        this.okListener = listener;
    }

    /**
     * 设置确认按钮的文字和点击事件
     */
    public void setOkButton(CharSequence okString, View.OnClickListener listener) {
        okButton.setText(okString);
        okButton.setVisibility(View.VISIBLE);
        okListener = listener;
    }

    /**
     * 设置取消按钮的文字和点击事件
     */
    public void setCancelButton(@StringRes int cancelId, View.OnClickListener listener) {
        cancelButton.setText(cancelId);
        cancelButton.setVisibility(View.VISIBLE);
        cancelListener = listener;
    }

    /**
     * 设置取消按钮的文字和点击事件
     */
    public void setCancelButton(CharSequence cancelString, View.OnClickListener listener) {
        cancelButton.setText(cancelString);
        cancelButton.setVisibility(View.VISIBLE);
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the caller's listener, so the dialog is already closed even if
        // that listener throws.
        if (v.getId() == R.id.butOK) {
            this.dismiss();
            if (okListener != null)
                okListener.onClick(v);
        } else if (v.getId() == R.id.butCancel) {
            this.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(v);
        }
    }

}
