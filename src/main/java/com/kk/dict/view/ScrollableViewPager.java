/*
 * Both constructors only pass through to ViewPager, so this pages and swipes exactly like a plain
 * ViewPager.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
