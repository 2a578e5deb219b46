/*
 * Lays out a word list as rows of equal-width buttons under a divider, inside the container
 * inflated from the cizu_content layout. setCiInfo takes only the first list, cuts it to
 * limitCount words, and packs them into rows of four, three, two or one by measured length through
 * groupIntoRows. addRows then turns each row into a horizontal LinearLayout. Word buttons carry
 * their word as tag and forward clicks to the listener given to setOnButtonClickListener; padding
 * slots become blank, unclickable buttons.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kk.dict.R;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CizuContentView extends LinearLayout implements View.OnClickListener {

	private Context context;
    private Resources resources;

	private LinearLayout contentLayout;

	private OnClickListener clickListener;
	/**
	 * Maximum number of words shown; DEFAULT_LIMIT unless setCiLimitCount changes it before
	 * setCiInfo.
	 */
	private int limitCount;

	private static final int DEFAULT_LIMIT = 10;

	/**
	 * Length limits, as measured by AppUtils.getWordLength, that decide how many words can share a
	 * row.
	 */
	private static final int SHORT_WORD_MAX = 3;
	private static final int MEDIUM_WORD_MAX = 5;
	private static final int LONG_WORD_MAX = 8;

	private static final int FOUR_PER_ROW = 4;
	private static final int THREE_PER_ROW = 3;
	private static final int TWO_PER_ROW = 2;
	private static final int ONE_PER_ROW = 1;

	public static class WordList {
		public List<String> wordList;
	}

	public CizuContentView(Context context) {
		super(context);

		this.resources = getResources();
		this.context = context;
		limitCount = DEFAULT_LIMIT;

		initView();
	}

	public CizuContentView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.resources = getResources();
		this.context = context;
		limitCount = DEFAULT_LIMIT;

		initView();
	}

	public void setCiLimitCount(int count) {
		limitCount = count;
	}

	public void setOnButtonClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	// 只显示第一组词语
	public void setCiInfo(List<WordList> lists) {
		// Clears earlier content first, so repeated calls replace rather than append. An empty
		// list leaves the view empty, and lists after the first are ignored. lists itself must not
		// be null, since its iterator is taken directly.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int margin = resources.getDimensionPixelSize(R.dimen.margin);
		layoutParams.setMargins(0, 0, 0, margin);

		contentLayout.removeAllViews();

		Iterator<WordList> iterator = lists.iterator();
		if (iterator.hasNext()) {
			WordList wordList = iterator.next();
			ImageView dividerImageView = new ImageView(context);
			dividerImageView.setBackgroundResource(R.color.gray_f6f6f6);
			contentLayout.addView(dividerImageView);

            List<String> truncatedWords = truncateWords(wordList.wordList);

            List<ButtonRow> rows = groupIntoRows(truncatedWords);
            addRows(rows);
		}
	}

	@Override
	public void onClick(View v) {
		// Blank padding buttons get no listener, so only word buttons arrive here; the tag on v
		// holds the word.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.cizu_content, this, true);
		contentLayout = view.findViewById(R.id.linear_content);
	}

    private List<String> truncateWords(List<String> rawWords) {
        // Longer lists yield a new list of the first limitCount words, otherwise the input list
        // itself is returned: 14 words with a limit of 10 keep words 0 through 9.
        if (rawWords.size() > limitCount) {
            List<String> firstWords = new ArrayList<String>(limitCount);

            for (int i = 0; i < limitCount; i++) {
                firstWords.add(rawWords.get(i));
            }

            return firstWords;
        } else {
            return rawWords;
        }
    }

    /**
     * words has exactly wordCount slots; slots that run past the end of the list hold empty
     * strings.
     */
    private class ButtonRow {

        public int wordCount;

        public String[] words;

    }

    private List<ButtonRow> groupIntoRows(List<String> truncatedWords) {
        // Looks at the next four words, using an empty string past the end, and picks the widest
        // row whose words all fit. Four fit if each length is at most 3, three if the first three
        // are at most 5, two if the first two are at most 8, otherwise one. Lengths 2,2,4,2,6,9
        // give a row of three (4 breaks the four-limit), then two (2 and 6), then one (9 exceeds
        // 8).
        List<ButtonRow> rows = new ArrayList<ButtonRow>();

        int length = truncatedWords.size();

        int i = 0;
        while (i < length) {
            String word = truncatedWords.get(i);
            String secondWord = i + 1 < length ? truncatedWords.get(i+1) : "";
            String thirdWord = i + 2 < length ? truncatedWords.get(i+2) : "";
            String fourthWord = i + 3 < length ? truncatedWords.get(i+3) : "";

            int wordLength = AppUtils.getWordLength(word);
            int secondWordLength = AppUtils.getWordLength(secondWord);
            int thirdWordLength = AppUtils.getWordLength(thirdWord);
            int fourthWordLength = AppUtils.getWordLength(fourthWord);

            if (wordLength <= SHORT_WORD_MAX && secondWordLength <= SHORT_WORD_MAX
                    && thirdWordLength <= SHORT_WORD_MAX && fourthWordLength <= SHORT_WORD_MAX) {
                ButtonRow row = new ButtonRow();
                row.wordCount = FOUR_PER_ROW;
                row.words = new String[FOUR_PER_ROW];
                row.words[0] = word;
                row.words[1] = secondWord;
                row.words[2] = thirdWord;
                row.words[3] = fourthWord;

                rows.add(row);

                i += FOUR_PER_ROW;
            } else if (wordLength <= MEDIUM_WORD_MAX && secondWordLength <= MEDIUM_WORD_MAX
                    && thirdWordLength <= MEDIUM_WORD_MAX) {
                ButtonRow row = new ButtonRow();
                row.wordCount = THREE_PER_ROW;
                row.words = new String[THREE_PER_ROW];
                row.words[0] = word;
                row.words[1] = secondWord;
                row.words[2] = thirdWord;

                rows.add(row);

                i += THREE_PER_ROW;
            } else if (wordLength <= LONG_WORD_MAX && secondWordLength <= LONG_WORD_MAX) {
                ButtonRow row = new ButtonRow();
                row.wordCount = TWO_PER_ROW;
                row.words = new String[TWO_PER_ROW];
                row.words[0] = word;
                row.words[1] = secondWord;

                rows.add(row);

                i += TWO_PER_ROW;
            } else {
                // two words do not fit, so the row holds a single word
                ButtonRow row = new ButtonRow();
                row.wordCount = ONE_PER_ROW;
                row.words = new String[ONE_PER_ROW];
                row.words[0] = word;

                rows.add(row);

                i += ONE_PER_ROW;
            }
        }

        return rows;
    }

    private void addRows(List<ButtonRow> rows) {
        // Every button has width 0 and weight 1, so each row splits its width evenly among its
        // slots; a row of four gives four equal columns. The same two LayoutParams objects are
        // shared by all rows and buttons.
        float textSize = resources.getDimension(R.dimen.text_size_14sp);
        int buttonColor = resources.getColor(R.color.text_gray_333333);
        int buttonHeight = resources.getDimensionPixelSize(R.dimen.dimens_hanzi_detail_cizu_button_height);

        int buttonLeftMargin =  resources.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
        int buttonRightMargin =  resources.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);

        int buttonListPaddingLeft = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int buttonListPaddingRight = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);

        int margin = resources.getDimensionPixelSize(R.dimen.margin);

        LinearLayout.LayoutParams buttonListParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonListParams.setMargins(buttonListPaddingLeft, margin, buttonListPaddingRight, margin);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        buttonParams.setMargins(buttonLeftMargin, 0, buttonRightMargin, 0);

        for (ButtonRow row : rows) {
            LinearLayout buttonList = new LinearLayout(context);
            buttonList.setLayoutParams(buttonListParams);
            buttonList.setOrientation(HORIZONTAL);

            for (int i = 0; i < row.wordCount; i++) {
                String word = row.words[i];

                Button button = new Button(context);
                button.setPadding(0, 0, 0, 0);
                button.setLayoutParams(buttonParams);

                // Empty slots still take a share of the width but get no background, tag or
                // listener, which keeps short rows aligned with full ones.
                if (!TextUtils.isEmpty(word)) {
                    button.setTag(word);
                    button.setText(word);
                    TypefaceUtils.applyTypeface(context, button);
                    button.setTextColor(buttonColor);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    button.setBackgroundResource(R.drawable.ciyu_button_selector);
                    button.setOnClickListener(this);
                } else {
                    button.setBackgroundDrawable(null);
                }

                button.setGravity(Gravity.CENTER);
                buttonList.addView(button);
            }

            contentLayout.addView(buttonList);
        }
    }
}
