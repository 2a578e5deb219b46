package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.utils.AudioVolumeHelper;

/**
 * Lets the user pick the play quality of a video: standard (0), high (1) or super (2); the pick
 * goes to the listener and closes the dialog.
 */
public class PlayQualityDialog {
    private static final String[] QUALITIES = {"标清", "高清", "超清"};

    private final Dialog dialog;

    public PlayQualityDialog(Context context, final AudioVolumeHelper.OnQualitySelectedListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < QUALITIES.length; i++) {
            final int definition = i;
            TextView item = new TextView(context);
            item.setText(QUALITIES[i]);
            item.setPadding(48, 24, 48, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onQualitySelected(definition);
                    }
                }
            });
            content.addView(item);
        }
        dialog.setContentView(content);
    }

    /** Shows the dialog; when cancelable, a back press or a touch outside closes it. */
    public void show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
