/*
 * Shows one word or phrase in a single large text view; setWord and setShowContent both replace
 * that same text.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of a word or phrase page: the word in large type.
 */
public class CizuHeaderView extends LinearLayout {

    private final TextView wordText;

    public CizuHeaderView(Context context) {
        this(context, null);
    }

    public CizuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        wordText = new TextView(context);
        // 28 is read in scaled pixels, the default unit of setTextSize.
        wordText.setTextSize(28);
        // Padding is in raw pixels, not dp.
        wordText.setPadding(16, 8, 16, 8);
        addView(wordText);
    }

    public void setWord(String word) {
        wordText.setText(word);
    }

    public void setShowContent(String content) {
        wordText.setText(content);
    }
}
