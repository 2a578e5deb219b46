/*
 * Builds a small vertical popup in code each time show is called, with a feedback button that
 * opens FeedbackCopyrightActivity and a cancel button, placed at the top end corner of the
 * activity window. Both buttons dismiss the popup first; dismiss does nothing when no popup is
 * showing.
 */
package com.kk.dict.view;

import com.kk.dict.activity.FeedbackCopyrightActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The "more" menu of the character page: report a mistake or copyright problem, or close.
 */
public class DetailMenuPopup {

    static final String FEEDBACK_ACTIVITY = FeedbackCopyrightActivity.class.getName();

    private final Activity activity;
    private PopupWindow popup;

    public DetailMenuPopup(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        Button feedback = new Button(activity);
        feedback.setText("纠错反馈");
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The popup is closed before the feedback screen starts, so it is not left over
                // the page on return.
                activity.startActivity(new Intent(activity, com.kk.dict.activity.FeedbackCopyrightActivity.class));
            }
        });
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(feedback);
        content.addView(cancel);
        // Wrap-content size with focusable true, so the popup takes key and touch focus while
        // shown.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
    }

    public void dismiss() {
        // Does nothing before show or once the popup is already closed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
