/*
 * A modal, title-less dialog with an OK button and a close control. A click on either one goes to
 * the listener set for it, or dismisses the dialog when no listener is set. The constructor
 * inflates the layout and makes the dialog itself the click handler for both views. The setters
 * only store listeners, which are read at click time, so they can be set before or after show().
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.dict.R;

public class AppEndPromptDialog extends Dialog implements View.OnClickListener {
    private Button okButton;
    private TextView closeButton;
    private View.OnClickListener okListener;
    private View.OnClickListener closeListener;

    public AppEndPromptDialog(@NonNull Context context) {
        // Uses the app's shared dialog style as the default theme.
        this(context, R.style.dialog);
    }

    public AppEndPromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_end);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, so only the two controls can end the
        // dialog.
        setCancelable(false);

        okButton = findViewById(R.id.ok_button);
        closeButton=findViewById(R.id.close_button);

        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setOkText(int textRes) {
        okButton.setText(textRes);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * When a listener is set it replaces the default dismiss, so the dialog stays open unless that
     * listener closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(okButton)) {
            if (okListener != null) {
                okListener.onClick(v);
            } else {
                dismiss();
            }
        } else if (v.equals(closeButton)) {
            if (closeListener != null) {
                closeListener.onClick(v);
            } else {
                dismiss();
            }
        }
    }

}
