package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Told after a rewarded ad was watched to the end: the material it unlocked is open now. A tap
 * closes it.
 */
public class RewardSuccessDialog {
    private final Dialog dialog;

    public RewardSuccessDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView message = new TextView(context);
        message.setText(R.string.reward_success);
        message.setGravity(Gravity.CENTER);
        message.setPadding(60, 60, 60, 60);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(message);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }
}
