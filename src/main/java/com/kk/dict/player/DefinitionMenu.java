/*
 * Builds one vertical list of text rows inside a PopupWindow. setData rebuilds the rows from the
 * play infos and should run before show, because show measures the rows to place the popup. Labels
 * come from DefinitionUtils.getStreamType, so different definitions can share a label.
 */
package com.kk.dict.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.net.netbean.LessonPlayInfo;

import java.util.List;

/**
 * A popup above the player's stream button listing the definitions a chapter is served in; the
 * current one is marked, a click on another hands it to the listener and closes the popup.
 */
public class DefinitionMenu {
    private final Context context;
    private final View anchorView;
    private final LinearLayout content;
    private final PopupWindow popupWindow;
    private OnDefinitionSelectedListener listener;

    public interface OnDefinitionSelectedListener {
        void onDefinitionSelected(String definition);
    }

    public DefinitionMenu(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xCC000000);
        // The popup is focusable (last argument true) and sized to its rows; together with the
        // background and outside-touchable settings below, a tap outside dismisses it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setData(List<LessonPlayInfo.PlayInfosBean> infos, String currentDefinition) {
        content.removeAllViews();
        // Null infos leave the list empty, because the old rows were removed first.
        if (infos == null) {
            return;
        }
        for (LessonPlayInfo.PlayInfosBean info : infos) {
            final String definition = info.getDefinition();
            TextView item = new TextView(context);
            item.setText(label(definition));
            item.setPadding(40, 20, 40, 20);
            // A null definition is never marked, and a null currentDefinition marks no row.
            item.setTextColor(definition != null && definition.equalsIgnoreCase(currentDefinition) ? 0xFF3CB371 : Color.WHITE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onDefinitionSelected(definition);
                    }
                }
            });
            content.addView(item);
        }
    }

    private static String label(String definition) {
        int type = DefinitionUtils.getStreamType(definition);
        // For example, "HD" gives 1 (高清) and "FD" or "OD" give 2 (超清); anything else, including
        // "LD" or null, gives 标清.
        return type == 2 ? "超清" : type == 1 ? "高清" : "标清";
    }

    public void setOnDefinitionSelectedListener(OnDefinitionSelectedListener listener) {
        this.listener = listener;
    }

    public void show(int xOffset, int yOffset) {
        // The rows are measured unbounded to get their full height. The y offset lifts the
        // drop-down by that height plus the anchor's, so the popup's bottom meets the anchor's
        // top: an anchor of 100 and content of 300 give -400.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset - content.getMeasuredHeight() - anchorView.getHeight(), Gravity.START);
    }
}
