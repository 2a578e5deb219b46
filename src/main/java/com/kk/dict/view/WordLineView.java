/*
 * Builds a horizontal row in code whose children are, in order, a hidden title, four equal-width
 * character cells and a hidden guide line. Callers fill cells through the four numbered setters,
 * which store each HanziDetail beside its cell. A tap on a cell reads that stored entry back by
 * index, starts DetailActivity with its id when the id is positive, and then notifies the
 * listener.
 */
package com.kk.dict.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.data.hanzi.detail.HanziDetail;

/**
 * A row of the character page listing up to four related characters (homophones, traditional
 * or simplified forms) after an optional title; a tap opens the character's page and tells the
 * listener.
 */
public class WordLineView extends LinearLayout {

    public interface OnWordItemClickListener {
        void onWordItemClick();
    }

    private final TextView titleText;
    private final TextView guideText;
    /**
     * items and details are parallel arrays indexed 0 to 3 and must keep the same length; a cell's
     * detail stays null until its setter runs.
     */
    private final TextView[] items = new TextView[4];
    private final HanziDetail[] details = new HanziDetail[4];
    private OnWordItemClickListener listener;
    /**
     * Holds only what setTitle stored, so it reads 0 until a title is set.
     */
    private int titleIndex;

    public WordLineView(Context context) {
        this(context, null);
    }

    public WordLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleText = new TextView(context);
        titleText.setVisibility(View.GONE);
        addView(titleText);
        for (int i = 0; i < items.length; i++) {
            // The loop variable is copied into a final local so each anonymous listener captures
            // its own cell index rather than the loop counter.
            final int index = i;
            items[i] = new TextView(context);
            items[i].setGravity(Gravity.CENTER);
            items[i].setPadding(8, 8, 8, 8);
            // INVISIBLE rather than GONE, so empty cells still take their weight and the filled
            // cells keep the same width and position however many are set.
            items[i].setVisibility(View.INVISIBLE);
            // Width 0 with weight 1 splits the room left after the title and guide equally among
            // the four cells.
            items[i].setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(index);
                }
            });
            addView(items[i]);
        }
        guideText = new TextView(context);
        guideText.setText("点击汉字查看详情");
        guideText.setVisibility(View.GONE);
        addView(guideText);
    }

    public void setOnWordItemClickListener(OnWordItemClickListener listener) {
        this.listener = listener;
    }

    /** The row's title (a pinyin or a label) with its place among the titled rows. */
    public void setTitle(int index, String title) {
        titleIndex = index;
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setPictureResourcesFirst(HanziDetail item) {
        setItem(0, item);
    }

    public void setPictureResourcesSecond(HanziDetail item) {
        setItem(1, item);
    }

    public void setPictureResourcesThird(HanziDetail item) {
        setItem(2, item);
    }

    public void setPictureResourcesFourth(HanziDetail item) {
        setItem(3, item);
    }

    private void setItem(int index, HanziDetail item) {
        details[index] = item;
        // The item must be non-null, since its word is read here directly.
        items[index].setText(item.word);
        items[index].setVisibility(View.VISIBLE);
    }

    public void showGuide() {
        guideText.setVisibility(View.VISIBLE);
    }

    public void hideGuide() {
        guideText.setVisibility(View.GONE);
    }

    private void openItem(int index) {
        HanziDetail item = details[index];
        // Only an entry with a positive id opens the detail page; the listener below is told of
        // the tap either way.
        if (item != null && item.id > 0) {
            Intent intent = new Intent(getContext(), com.kk.dict.activity.DetailActivity.class);
            intent.putExtra("id", item.id);
            getContext().startActivity(intent);
        }
        if (listener != null) {
            listener.onWordItemClick();
        }
    }
}
