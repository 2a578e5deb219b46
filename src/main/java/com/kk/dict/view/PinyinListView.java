/*
 * Lays out, top to bottom, the syllable text, a row of tag buttons, a row of sort buttons and a
 * scrolling list of character rows that takes the remaining height. The screen fills it with
 * setSections or setSyllable, then setTags, applyCounts and setItems. Taps come back through
 * FooterClickListener. The sortOrder field is shared by applyCounts and the sort buttons, so a
 * chosen order lasts across syllables until reset puts it back to 0 or the new syllable has no
 * characters for it.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kk.dict.data.model.PyCountQuery;

import java.util.List;

/**
 * The characters of one syllable, grouped by tone: the syllable, buttons for the syllables that
 * sound alike (tags), three sort buttons (all, common, traditional counts) and the rows.
 */
public class PinyinListView extends LinearLayout {

    /**
     * onFooterButtonClicked gets the sort button's index (0 all, 1 common, 2 traditional), and
     * onSyllableSelected gets the tapped tag's text.
     */
    public interface FooterClickListener {
        void onFooterButtonClicked(int sortOrder);

        void onSyllableSelected(String syllable);
    }

    public static class SyllableSection {
        public String syllable;
        public int position;

        /**
         * Only the syllable is set here; position stays 0 until a caller assigns it.
         */
        public SyllableSection(String syllable) {
            this.syllable = syllable;
        }
    }

    private final TextView syllableText;
    private final LinearLayout tagLayout;
    private final LinearLayout sortLayout;
    private final LinearLayout rowLayout;
    private FooterClickListener listener;
    /**
     * Stored by setSections and cleared by reset.
     */
    private SyllableSection[] sections;
    /**
     * Index into the counts of applyCounts, always 0, 1 or 2, because it is only set from a loop
     * index there or to 0.
     */
    private int sortOrder;

    public PinyinListView(Context context) {
        this(context, null);
    }

    public PinyinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        syllableText = new TextView(context);
        tagLayout = new LinearLayout(context);
        sortLayout = new LinearLayout(context);
        ScrollView scroll = new ScrollView(context);
        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(VERTICAL);
        scroll.addView(rowLayout);
        addView(syllableText);
        addView(tagLayout);
        addView(sortLayout);
        // With height 0 and weight 1, the ScrollView takes whatever height the three rows above
        // leave. rowLayout is its single child, since a ScrollView holds only one.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnFooterViewButtonClickListener(FooterClickListener listener) {
        this.listener = listener;
    }

    public void setSyllable(String syllable) {
        syllableText.setText(syllable);
    }

    /** Buttons for the other syllables written alike; a tap selects that syllable. */
    public void setTags(String[] tags) {
        // Old buttons are dropped first, so calling this again replaces the tags instead of adding
        // to them.
        tagLayout.removeAllViews();
        if (tags == null) {
            return;
        }
        for (final String tag : tags) {
            Button button = new Button(getContext());
            button.setText(tag);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSyllableSelected(tag);
                    }
                }
            });
            // Zero minimum width and no side padding let many equal-weight buttons shrink to share
            // one row.
            button.setMinWidth(0);
            button.setPadding(0, button.getPaddingTop(), 0, button.getPaddingBottom());
            tagLayout.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Shows the counts of the syllable on the sort buttons (all, common, traditional) and
     * answers the sort order to search with: the current one, or all when there are no counts.
     */
    public int applyCounts(PyCountQuery.PyCountEntry counts) {
        // Rebuilds the three buttons on every call, so listeners always capture the current
        // counts.
        sortLayout.removeAllViews();
        if (counts == null) {
            sortOrder = 0;
            return sortOrder;
        }
        // The positions of values and names match the order index passed to onFooterButtonClicked.
        int[] values = {counts.count, counts.commonCount, counts.fcCount};
        String[] names = {"全部", "常用", "繁体"};
        for (int i = 0; i < values.length; i++) {
            final int order = i;
            Button button = new Button(getContext());
            button.setText(names[i] + "(" + values[i] + ")");
            // A button whose count is 0 can't be tapped, so that order can't be picked.
            button.setEnabled(values[i] > 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listener runs, so the applyCounts that follows a new
                    // search keeps this choice.
                    sortOrder = order;
                    if (listener != null) {
                        listener.onFooterButtonClicked(order);
                    }
                }
            });
            sortLayout.addView(button);
        }
        // For example, if sortOrder is 2 (traditional) and the new syllable has fcCount 0, the
        // search falls back to 0 (all).
        if (values[sortOrder] <= 0) {
            sortOrder = 0;
        }
        return sortOrder;
    }

    public void setSections(String syllable, SyllableSection[] sections) {
        this.sections = sections;
        setSyllable(syllable);
    }

    public void setItems(List<PinyinListItems.ItemRow> rows) {
        // Each ItemRow becomes one view: a title or a line of characters built by
        // PinyinListItems.createRowView.
        rowLayout.removeAllViews();
        for (PinyinListItems.ItemRow row : rows) {
            rowLayout.addView(PinyinListItems.createRowView(getContext(), row));
        }
    }

    public void reset() {
        // Clears the rows, the sections and the sort choice, so the next applyCounts starts from
        // all.
        rowLayout.removeAllViews();
        sections = null;
        sortOrder = 0;
    }
}
