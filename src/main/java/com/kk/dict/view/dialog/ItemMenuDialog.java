/*
 * Wraps a focusable PopupWindow that holds two text rows, Edit then Delete, in a horizontal strip.
 * The rows are built once in the constructor and shown against the anchor each time show() is
 * called. Each row's flag picks which listener method runs, and the popup is dismissed before that
 * method is called.
 */
package com.kk.dict.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * The edit / delete menu shown beside a study plan's row; either choice closes it first.
 */
public class ItemMenuDialog {

    public interface Listener {
        void onEdit();

        void onDelete();
    }

    private final View anchor;
    private final PopupWindow popup;
    private Listener listener;

    public ItemMenuDialog(Context context, View anchor) {
        this.anchor = anchor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundResource(android.R.color.white);
        // The final true makes the popup focusable, so it takes focus while shown.
        popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        root.addView(item(context, R.id.btn_edit, R.string.edit, false));
        root.addView(item(context, R.id.btn_delete, R.string.delete, true));
    }

    private TextView item(Context context, int id, int text, final boolean delete) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener == null) {
                    return;
                }
                // The flag is true only for the second row, Delete.
                if (delete) {
                    listener.onDelete();
                } else {
                    listener.onEdit();
                }
            }
        });
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Dropped below the anchor with no offset and aligned to the anchor's end edge.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
