package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A group of the pinyin or radical index (its letters or stroke count) that unfolds its
 * buttons; the index screens scroll to it by its place on screen.
 */
public class ExpandButtonView extends LinearLayout {
    public ExpandButtonView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
