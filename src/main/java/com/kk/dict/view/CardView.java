package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A study card: two faces stacked in one frame, the front (child 0: the word and its
 * explanation) and the back (child 1: the word's details). SwipeCards flips a card by fading one
 * face in and the other out.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getFrontView() {
        return getChildAt(0);
    }

    public View getBackView() {
        return getChildAt(1);
    }
}
