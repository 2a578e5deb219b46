/*
 * Shows a small white popup with two text items, delete and share. A tap on either one is passed
 * to the ItemActionListener. The listener is read when the tap happens, so it may be set after the
 * menu is built, and with none set the taps do nothing.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * The menu of a skin in the style list: delete and share.
 */
public class PopupMenu extends PopupWindow {

    public interface ItemActionListener {
        void onDelete();

        void onShare();
    }

    private ItemActionListener listener;

    public PopupMenu(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // Both items share the same layout from item(), and only the text and the callback differ.
        layout.addView(item(context, R.string.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        }));
        layout.addView(item(context, R.string.detail_header_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        }));
        setContentView(layout);
        // The popup sizes itself to its two items.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set (here fully
        // transparent), let a touch outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private static TextView item(Context context, int textRes, View.OnClickListener click) {
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels. At density 2 this is 24 px above and below and 48 px at the
        // sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setOnClickListener(click);
        return text;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
