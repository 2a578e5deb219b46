package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The section of the character page that holds the poems the character appears in; the page
 * adds the poem rows to it.
 */
public class PoemListContentView extends LinearLayout {
    public PoemListContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PoemListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
