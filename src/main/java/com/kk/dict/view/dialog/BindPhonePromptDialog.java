/*
 * Shows a title-less bind-phone prompt with content text, description text, a bind control and a
 * close control. The text setters only store strings; the Res variants first resolve a resource id
 * through the constructor's context. show() copies the stored strings into the views after
 * super.show(), so text must be set before show() to appear. A click on bind or close goes to the
 * caller's listener if one is set, otherwise it dismisses the dialog.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.dict.R;

public class BindPhonePromptDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept only to resolve string resources in the Res setters.
     */
    private Context context;
    private TextView contentView;
    private TextView descView;
    private TextView closeButton;
    private View bindButton;
    /**
     * Pending texts that only reach the views in show(), so setting them while the dialog is
     * visible changes nothing until show() runs again.
     */
    private String contentText;
    private String descText;
    private String closeText;
    private View.OnClickListener bindListener;
    private View.OnClickListener closeListener;

    public BindPhonePromptDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public BindPhonePromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_phone_prompt);
        // Only outside touches are blocked; setCancelable is not called here, so the back key can
        // still cancel this dialog.
        setCanceledOnTouchOutside(false);

        contentView = findViewById(R.id.content_text);
        descView = findViewById(R.id.desc_text);
        bindButton = findViewById(R.id.btn_bind);
        closeButton = findViewById(R.id.btn_close);

        bindButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 设置关闭文案
     */
    public void setCloseTextRes(int textRes) {
        // The string is fetched at once, so an invalid id fails here rather than in show().
        closeText = context.getResources().getString(textRes);
    }

    /**
     * 设置关闭文案
     */
    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    /**
     * 设置内容文案
     */
    public void setContentTextRes(int textRes) {
        contentText = context.getResources().getString(textRes);
    }

    /**
     * 设置内容文案
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * 设置描述文案
     */
    public void setDescTextRes(int textRes) {
        descText = context.getResources().getString(textRes);
    }

    /**
     * 设置描述文案
     */
    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setBindListener(View.OnClickListener bindListener) {
        this.bindListener = bindListener;
    }

    /**
     * A set listener replaces the default dismiss, so it must close the dialog itself if that is
     * wanted.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            if (closeListener != null) {
                closeListener.onClick(v);
            } else {
                dismiss();
            }
        } else if (v.equals(bindButton)) {
            if (bindListener != null) {
                bindListener.onClick(v);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Null or empty values are skipped, so passing "" cannot clear a view: it keeps the
        // layout's default text or the text from an earlier show().
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(descText)) {
            descView.setText(descText);
        }
        if (!TextUtils.isEmpty(closeText)) {
            closeButton.setText(closeText);
        }
    }
}
