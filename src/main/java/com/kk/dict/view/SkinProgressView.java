/*
 * Wraps a plain Dialog instead of extending one, exposing only show, hide and the two states. It
 * starts in the loading state; showError swaps the spinner for the retry text and showLoading
 * swaps back. Retry taps and cancels go to one Listener; touches outside are ignored.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Progress of a skin download over the home screen: a spinner while loading, a retry text after
 * an error. Backing out returns to editing the skin.
 */
public class SkinProgressView {

    public interface Listener {
        void onRetry();

        void onEdit();
    }

    private final Dialog dialog;
    private final ProgressBar progressLoading;
    private final TextView textRetry;
    private Listener listener;

    public SkinProgressView(Context context) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.skin_down_dialog);
        dialog.setCanceledOnTouchOutside(false);
        progressLoading = dialog.findViewById(R.id.progress_loading);
        textRetry = dialog.findViewById(R.id.text_retry);
        textRetry.setText(R.string.skin_download_retry);
        // A retry tap does not switch back to loading by itself; the listener has to call
        // showLoading.
        textRetry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
        // Only a cancel, such as the back key, reaches onEdit; hide uses dismiss, so closing after
        // a download does not raise onEdit.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onEdit();
            }
        });
        // A new instance therefore shows the spinner with the retry text hidden.
        showLoading();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // dismiss skips the cancel listener, so no onEdit is raised here.
        dialog.dismiss();
    }

    public void showLoading() {
        progressLoading.setVisibility(View.VISIBLE);
        textRetry.setVisibility(View.GONE);
    }

    public void showError() {
        progressLoading.setVisibility(View.GONE);
        textRetry.setVisibility(View.VISIBLE);
    }
}
