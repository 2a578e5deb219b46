/*
 * Progress dialog with an optional title and a loading message. Setters store values, and show()
 * applies them, hiding the title view when it is empty. show() also applies the cancelable flag,
 * which defaults to false. A cancel by back key reaches onCancel, registered in the constructor,
 * which forwards to the CancelListener.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.TypefaceUtils;

public class LoadingDialog implements DialogInterface.OnCancelListener {
    private Dialog dialog;
    private Context context;
    private String title;
    private String message;
    /**
     * Defaults to false, so the dialog cannot be cancelled unless setCancelable(true) runs before
     * show.
     */
    private boolean cancelable;
    CancelListener listener;
    private TextView contentView;
    private TextView loadingView;

    public interface CancelListener {
        void onCancelled();
    }

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);

        // Registered once here; onCancel reads the listener field at cancel time, so a listener
        // set later is still called.
        dialog.setOnCancelListener(this);
    }

    public void setTitleRes(int resId) {
        title = context.getResources().getString(resId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageRes(int resId) {
        message = context.getResources().getString(resId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        contentView = dialog.findViewById(R.id.text_content);
        loadingView = dialog.findViewById(R.id.text_loading);
        contentView.setText(title);
        loadingView.setText(message);
        dialog.setCancelable(cancelable);

        TypefaceUtils.applyTypeface(context, contentView, loadingView);

        // The text is read back from the view, so a null title and an empty title both hide it.
        if (TextUtils.isEmpty(contentView.getText().toString())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(CancelListener l) {
        listener = l;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public boolean isShowing() {
        // Lets callers check the state before showing or dismissing again.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

}
