/*
 * Inflates its layout through a view binding attached to this view. It fills the binding's list
 * with one plain text row per WordItem and builds a line of tappable labels from a unit index.
 * Tapping a label moves the list to that unit's stored row. The rows follow the order of the items
 * passed to setWordItems, so the index's row numbers refer to those positions.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.databinding.GradeWordListViewBinding;
import com.kk.dict.view.hanzi.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The characters of a graded word list, unit by unit: the list's name, the rows (unit headings
 * and characters), and an index line of the units whose entries jump to their heading.
 */
public class HanziListViewOfGrade extends LinearLayout {

    private final GradeWordListViewBinding binding;

    public HanziListViewOfGrade(Context context) {
        this(context, null);
    }

    public HanziListViewOfGrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = GradeWordListViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setName(String name) {
        binding.tvGrade.setText(name);
    }

    public void setShowResult(boolean show) {
        binding.mainlistview.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the whole adapter on every call. Only each item's text is shown, in list order, so
     * headings and characters get the same plain row layout.
     */
    public void setWordItems(List<WordItem> items) {
        List<String> rows = new ArrayList<>();
        for (WordItem item : items) {
            rows.add(item.text);
        }
        binding.mainlistview.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, rows));
    }

    /** Each entry: "text" (the unit's name) and "listViewindex" (its row in the list). */
    public void setIndexList(List<HashMap<String, Object>> index) {
        binding.gradeWordListCatalogLine.removeAllViews();
        for (HashMap<String, Object> entry : index) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(entry.get("text")));
            view.setPadding(16, 8, 16, 8);
            // The cast unboxes at build time, so a missing key or a non-Integer value throws while
            // the line is being built, not later on a tap.
            final int row = (Integer) entry.get("listViewindex");
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the list so the unit's heading row is selected.
                    binding.mainlistview.setSelection(row);
                }
            });
            binding.gradeWordListCatalogLine.addView(view);
        }
        // Only the catalog text is hidden when the index is empty; the cleared label line stays in
        // place, now with no children.
        binding.gradeWordListCatalogText.setVisibility(index.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
