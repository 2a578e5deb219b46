package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The characters found for the parts of a split character (拆字), grouped by stroke type: the
 * buttons of the parts of "a#b#c" (a tap searches with that part and those before it), the
 * section headers and the rows, then the counts outside the radical.
 */
public class HanziListView extends LinearLayout {

    public interface OnGotoAllWordClickListener {
        void onGotoAllWordClick(int index);
    }

    public static class SectionInfo {
        public String title;
        public int position;
    }

    private final TextView titleText;
    private final LinearLayout partLayout;
    private final TextView sectionText;
    private final LinearLayout rowLayout;
    private final TextView buwaiText;
    private OnGotoAllWordClickListener listener;
    private int selectedPart;

    public HanziListView(Context context) {
        this(context, null);
    }

    public HanziListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        partLayout = new LinearLayout(context);
        sectionText = new TextView(context);
        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(VERTICAL);
        buwaiText = new TextView(context);
        addView(titleText);
        addView(partLayout);
        addView(sectionText);
        addView(rowLayout);
        addView(buwaiText);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setPopupWindowHeaderText(int resId) {
        titleText.setText(resId);
    }

    public void setOnGotoAllWordClickListener(OnGotoAllWordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one button a part of the split ("a#b#c") and answers the index selected, 0 at the
     * start. The listener's index 0 searches every part, 1 the first, 2 the first two, so a button
     * passes the index that searches its part with those before it (the last button index 0).
     */
    public int getSelectedPartIndex(String parts) {
        partLayout.removeAllViews();
        if (parts != null) {
            String[] names = parts.split("#");
            for (int i = 0; i < names.length; i++) {
                final int index = (i + 1) % names.length;
                Button button = new Button(getContext());
                button.setText(names[i]);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPart = index;
                        if (listener != null) {
                            listener.onGotoAllWordClick(index);
                        }
                    }
                });
                partLayout.addView(button);
            }
        }
        return selectedPart;
    }

    public void setSections(String header, SectionInfo[] sections) {
        StringBuilder text = new StringBuilder(header == null ? "" : header);
        if (sections != null) {
            for (SectionInfo section : sections) {
                if (section != null && section.title != null) {
                    text.append(text.length() > 0 ? " " : "").append(section.title);
                }
            }
        }
        sectionText.setText(text);
    }

    public void setItems(List<PinyinListItems.ItemRow> rows) {
        rowLayout.removeAllViews();
        for (PinyinListItems.ItemRow row : rows) {
            rowLayout.addView(PinyinListItems.createRowView(getContext(), row));
        }
    }

    /** Each info holds "text", the label of a stroke count. */
    public void setBuwaiBihuashuInfos(ArrayList<HashMap<String, Object>> infos) {
        StringBuilder text = new StringBuilder();
        if (infos != null) {
            for (HashMap<String, Object> info : infos) {
                text.append(text.length() > 0 ? " " : "").append(info.get("text"));
            }
        }
        buwaiText.setText(text);
    }
}
