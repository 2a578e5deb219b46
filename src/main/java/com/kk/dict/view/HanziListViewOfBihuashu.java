package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.data.model.ListSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The characters of one stroke count: a header, three tabs (all, common, traditional; a tap
 * asks the listener for that tab) and the rows.
 */
public class HanziListViewOfBihuashu extends LinearLayout {

    public interface OnGotoAllWordClickListener {
        void onGotoAllWordClick(int index);
    }

    private static final String[] TAB_NAMES = {"全部", "常用", "繁体"};

    private final TextView headerText;
    private final LinearLayout tabLayout;
    private final LinearLayout rowLayout;
    private final TextView infoText;
    private OnGotoAllWordClickListener listener;

    public HanziListViewOfBihuashu(Context context) {
        this(context, null);
    }

    public HanziListViewOfBihuashu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerText = new TextView(context);
        tabLayout = new LinearLayout(context);
        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(VERTICAL);
        infoText = new TextView(context);
        addView(headerText);
        addView(tabLayout);
        addView(infoText);
        addView(rowLayout);
    }

    public void setHeaderText(int resId) {
        headerText.setText(resId);
    }

    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    public void setOnGotoAllWordClickListener(OnGotoAllWordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the tabs with their counts and answers the tab to show first: all when there are
     * no counts, else the first tab that has characters.
     */
    public int getTabIndex(ListSetting.Entry info) {
        tabLayout.removeAllViews();
        int[] counts = info == null ? new int[3] : new int[]{info.count, info.commonCount, info.fcCount};
        int first = -1;
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(TAB_NAMES[i] + "(" + counts[i] + ")");
            button.setEnabled(counts[i] > 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGotoAllWordClick(index);
                    }
                }
            });
            tabLayout.addView(button);
            if (first < 0 && counts[i] > 0) {
                first = i;
            }
        }
        return first < 0 ? 0 : first;
    }

    public void setItems(List<PinyinListItems.ItemRow> rows) {
        rowLayout.removeAllViews();
        for (PinyinListItems.ItemRow row : rows) {
            rowLayout.addView(PinyinListItems.createRowView(getContext(), row));
        }
    }

    /** Each info holds "word", the title of a group of the list, and "number", its row index. */
    public void setPopupWindowItemInfos(ArrayList<HashMap<String, Object>> infos) {
        StringBuilder text = new StringBuilder();
        for (HashMap<String, Object> info : infos) {
            text.append(text.length() > 0 ? " " : "").append(info.get("word"));
        }
        infoText.setText(text);
    }
}
