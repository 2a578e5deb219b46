/*
 * Builds a vertical list of text rows inside a popup window. setOptions rebuilds the rows, and
 * show drops the popup under the anchor view. A click on a row closes the popup and then calls the
 * listener. The listener is read at click time, so it may be set before or after setOptions.
 */
package com.kk.dict.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A popup under a filter tab listing its options (grades, tags); the current option is marked,
 * a click on one hands it to the listener and closes the popup.
 */
public class OptionPickerDialog {
    private final Context context;
    private final View anchorView;
    private final LinearLayout content;
    private final PopupWindow popupWindow;
    private OnOptionSelectedListener listener;

    public interface OnOptionSelectedListener {
        void onOptionSelected(String option);
    }

    public OptionPickerDialog(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Width fills the parent and height wraps the rows. The last argument makes the popup
        // focusable, so it takes touches and the back key.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background drawable set, the outside touch below can close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOptions(List<String> options, String selected) {
        // Old rows go first, so a null list leaves an empty popup rather than stale options.
        content.removeAllViews();
        if (options == null) {
            return;
        }
        for (final String option : options) {
            TextView item = new TextView(context);
            item.setText(option);
            item.setPadding(40, 20, 40, 20);
            // The row equal to selected is green and the rest dark gray. A null selected marks no
            // row, and every duplicate equal to selected is marked.
            item.setTextColor(option.equals(selected) ? 0xFF3CB371 : 0xFF333333);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, so the listener may show it again
                    // with new options.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onOptionSelected(option);
                    }
                }
            });
            content.addView(item);
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void show(int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
    }
}
