/*
 * Renders groups of related words as a titled grid of buttons inside the inflated container, and
 * forwards button clicks to one external listener. setCiInfo drives everything: for each group it
 * adds a divider and header, cuts the word list to ciLimit, packs words into rows by length with
 * groupIntoRows, and builds the buttons with addButtonRows. The set limit and listener are read
 * only when setCiInfo runs or a button is clicked, so both should be set beforehand.
 */
package com.kk.dict.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.R;
import com.kk.dict.utils.ViewStyleUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonCizuContentView extends LinearLayout implements View.OnClickListener{
    /**
     * Default cap on buttons per group; setCiLimitCount replaces it, but only for later setCiInfo
     * calls.
     */
    private static final int DEFAULT_CI_LIMIT = 10;
    private int ciLimit;
    private Resources resources = getResources();
    private Context context;
    private View.OnClickListener buttonListener;
    /**
     * Packing thresholds for groupIntoRows: four words fit a row if all four lengths are at most
     * 3, three if the first three are at most 5, two if the first two are at most 8, otherwise
     * one.
     */
    private static final int TINY_WORD_MAX_LENGTH = 3;
    private static final int SMALL_WORD_MAX_LENGTH = 5;
    private static final int MEDIUM_WORD_MAX_LENGTH = 8;
    private static final int FOUR_PER_ROW = 4;
    private static final int THREE_PER_ROW = 3;
    private static final int TWO_PER_ROW = 2;
    private static final int ONE_PER_ROW = 1;

    /**
     * One group to display: title becomes the header text and each entry of items becomes a
     * button; items must be non-null because its size is read.
     */
    public static class CiInfo {
        public String title;
        public List<String> items;
    }

    /**
     * One row of buttons; count always equals texts.length for rows built by groupIntoRows.
     */
    private class ButtonRow {
        public int count;
        public String[] texts;
    }

    private LinearLayout contentLayout;

    public CommonCizuContentView(Context context) {
        this(context, null);
    }

    public CommonCizuContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.ciLimit = DEFAULT_CI_LIMIT;
        // Must run before setCiInfo, since contentLayout is null until the layout is inflated.
        inflateLayout();
    }

    private void addButtonRows(List<ButtonRow> buttonRows) {
        float wordSize = resources.getDimension(R.dimen.text_size_14sp);
        int color = resources.getColor(R.color.text_gray_333333);
        int buttonHeight = resources
                .getDimensionPixelSize(R.dimen.dimens_hanzi_detail_cizu_button_height);
        int leftMargin = resources
                .getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
        int rightMargin = resources
                .getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
        int topMargin = resources
                .getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int bottomMargin = resources
                .getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int rowMargin = resources.getDimensionPixelSize(R.dimen.margin);

        // Both params objects are shared by every row and every button; a change here affects all
        // of them.
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        rowParams.setMargins(topMargin,
                rowMargin,
                bottomMargin, rowMargin);

        // Zero width with weight 1 splits each row's width evenly, so a four-word row gives each
        // button a quarter.
        LayoutParams buttonParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        buttonParams.setMargins(leftMargin, 0, rightMargin, 0);
        for (ButtonRow row : buttonRows) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(rowParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < row.count; j++) {
                String text = row.texts[j];

                Button button = new Button(context);
                button.setPadding(0,0,0,0);
                button.setLayoutParams(buttonParams);
                // Filler slots with empty text become blank, background-less buttons with no click
                // listener, keeping the row's column widths aligned.
                if (!TextUtils.isEmpty(text)) {
                    // The tag holds the word so the external listener can read which word was
                    // clicked via getTag.
                    button.setTag(text);
                    button.setText(text);
                    ViewStyleUtil.applyTextStyle(context, button);
                    button.setTextColor(color);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordSize);
                    button.setBackgroundResource(R.drawable.ciyu_button_selector);
                    button.setOnClickListener(this);
                } else {
                    button.setBackgroundDrawable(null);
                }
                button.setGravity(Gravity.CENTER);
                linearLayout.addView(button);
            }
            contentLayout.addView(linearLayout);
        }
    }

    /**
     * Greedy left-to-right packing: looks ahead at up to four words and takes the widest row form
     * the lengths allow. Example with lengths 2, 2, 6, 3: the 6 fails the four- and three-word
     * checks, so the first two form a row; the next pass starts at the 6 and pairs it with the 3.
     */
    private List<ButtonRow> groupIntoRows(List<String> items) {
        List<ButtonRow> rows = new ArrayList<>();

        int listSize = items.size();
        for (int i = 0; i < listSize; ) {
            String first = items.get(i);
            // Positions past the end are filled with empty strings, so a final row can hold fewer
            // real words than its slot count.
            String second = i + 1 < listSize ? items.get(i + 1) : "";
            String third = i + 2 < listSize ? items.get(i + 2) : "";
            String fourth = i + 3 < listSize ? items.get(i + 3) : "";
            int firstLength = AppUtils.getStringLength(first);
            int secondLength = AppUtils.getStringLength(second);
            int thirdLength = AppUtils.getStringLength(third);
            int fourthLength = AppUtils.getStringLength(fourth);
            if (firstLength <= TINY_WORD_MAX_LENGTH && secondLength <= TINY_WORD_MAX_LENGTH && thirdLength <= TINY_WORD_MAX_LENGTH && fourthLength <= TINY_WORD_MAX_LENGTH) {
                ButtonRow row = new ButtonRow();
                row.count = FOUR_PER_ROW;
                row.texts = new String[FOUR_PER_ROW];
                row.texts[0] = first;
                row.texts[1] = second;
                row.texts[2] = third;
                row.texts[3] = fourth;
                rows.add(row);
                // Every branch advances i by at least one, so the loop always ends; i can step
                // past listSize on the last row.
                i += FOUR_PER_ROW;
            } else if (firstLength <= SMALL_WORD_MAX_LENGTH && secondLength <= SMALL_WORD_MAX_LENGTH && thirdLength <= SMALL_WORD_MAX_LENGTH) {
                ButtonRow row = new ButtonRow();
                row.count = THREE_PER_ROW;
                row.texts = new String[THREE_PER_ROW];
                row.texts[0] = first;
                row.texts[1] = second;
                row.texts[2] = third;
                rows.add(row);
                i += THREE_PER_ROW;
            } else if (firstLength <= MEDIUM_WORD_MAX_LENGTH && secondLength <= MEDIUM_WORD_MAX_LENGTH) {
                ButtonRow row = new ButtonRow();
                row.count = TWO_PER_ROW;
                row.texts = new String[TWO_PER_ROW];
                row.texts[0] = first;
                row.texts[1] = second;
                rows.add(row);
                i += TWO_PER_ROW;
            } else {
                ButtonRow row = new ButtonRow();
                row.count = ONE_PER_ROW;
                row.texts = new String[ONE_PER_ROW];
                row.texts[0] = first;
                rows.add(row);
                i += ONE_PER_ROW;
            }
        }
        return rows;
    }

    /**
     * Returns the same list when it is within the limit, otherwise a new list of its first ciLimit
     * entries.
     */
    private List<String> truncateToLimit(List<String> items) {
        if(items.size() > ciLimit){
            List<String> limitedItems = new ArrayList<>(ciLimit);
            for (int i=0; i<ciLimit; i++){
                limitedItems.add(items.get(i));
            }
            items = limitedItems;
        }
        return items;
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //加载布局到当前视图
        inflater.inflate(R.layout.cizu_content, this, true);
        contentLayout = findViewById(R.id.linear_content);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens on click until a listener is set.
        if(buttonListener != null){
            buttonListener.onClick(view);
        }
    }

    /**
     * Rebuilds the whole content: earlier groups are removed first, so repeated calls replace
     * rather than append.
     */
    public void setCiInfo(List<CiInfo> infoList){

        float headerTextSize = resources.getDimension(R.dimen.detail_ciyu_header_text_size);
        int headerTextColor = resources.getColor(R.color.red_fe7670);

        //text view header params
        int textMargin = resources.getDimensionPixelSize(R.dimen.margin);
        LayoutParams headerParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Header is indented by the margin and placed half a margin below the divider.
        headerParams.setMargins(textMargin, textMargin/2, 0, 0);
        //text view item params
        LayoutParams itemParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.margin));
        //divider params
        int imageSize = resources.getDimensionPixelSize(R.dimen.margin);
        LayoutParams dividerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageSize);

        contentLayout.removeAllViews();
        // Views are added in order divider, header, then button rows, which sets the on-screen
        // stacking of each group.
        for (CiInfo info: infoList){
            //add divider
            ImageView divider = new ImageView(context);
            divider.setBackgroundResource(R.color.gray_f6f6f6);
            divider.setLayoutParams(dividerParams);
            contentLayout.addView(divider);
            //add title
            TextView header = new TextView(context);
            header.setLayoutParams(headerParams);
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            header.setTextColor(headerTextColor);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setText(info.title);
            ViewStyleUtil.applyTextStyle(context, header);
            contentLayout.addView(header);
            //add buttons
            List<String> items = truncateToLimit(info.items);
            List<ButtonRow> buttonRows = groupIntoRows(items);
            addButtonRows(buttonRows);
        }
    }

    /**
     * Takes effect on the next setCiInfo call; already shown buttons are not trimmed.
     */
    public void setCiLimitCount(int count){
        ciLimit = count;
    }

    public void setOnButtonClickListener(View.OnClickListener listener){
        buttonListener = listener;
    }
}
