/*
 * Builds one text row per child tag inside a popup window and shows it under the anchor view.
 * setData rebuilds the rows each time. A click on a row closes the popup, then passes that tag's
 * id to the listener read at click time. Rows are matched to the selection by id, not by name.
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

import com.kk.dict.net.netbean.BlockLessonTag;

import java.util.List;

/**
 * A popup under a lesson tag listing its child tags; the selected child is marked, a click on a
 * child hands its id to the listener and closes the popup.
 */
public class TagPopup {
    private final Context context;
    private final View anchorView;
    private final LinearLayout content;
    private final PopupWindow popupWindow;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public TagPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Both sides wrap the rows, so the popup is as wide as its longest tag name. Focusable, so
        // it takes touches and the back key.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the outside touch below close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setData(List<BlockLessonTag.LessonTagBean> tags, int selectedId) {
        // Old rows are removed first, so a null list leaves the popup empty.
        content.removeAllViews();
        if (tags == null) {
            return;
        }
        for (BlockLessonTag.LessonTagBean tag : tags) {
            // The id is copied into a final local, so each row's click hands back its own tag's
            // id.
            final int id = tag.getTagId();
            TextView item = new TextView(context);
            item.setText(tag.getName());
            item.setPadding(40, 20, 40, 20);
            // Only rows whose id equals selectedId turn green. An id matching no tag marks none,
            // and tags sharing that id are all marked.
            item.setTextColor(id == selectedId ? 0xFF3CB371 : 0xFF333333);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, so the listener may reload data
                    // and show it again.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onItemClick(id);
                    }
                }
            });
            content.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
    }
}
