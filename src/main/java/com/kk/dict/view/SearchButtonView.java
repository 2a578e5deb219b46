package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * One button a syllable of the typed pinyin; each button carries its syllable as its tag and
 * calls the listener set with setOnClickListener.
 */
public class SearchButtonView extends LinearLayout {

    private OnClickListener buttonListener;

    public SearchButtonView(Context context) {
        this(context, null);
    }

    public SearchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        buttonListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setSyllables(String[] syllables) {
        removeAllViews();
        for (String syllable : syllables) {
            Button button = new Button(getContext());
            button.setText(syllable);
            button.setTag(syllable);
            button.setOnClickListener(buttonListener);
            addView(button);
        }
    }
}
