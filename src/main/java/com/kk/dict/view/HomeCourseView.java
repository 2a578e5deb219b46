/*
 * Inflates home_course into this vertical layout and links its TabLayout to its ViewPager. The
 * tabs then take their titles from the pager's adapter, and tapping a tab switches the page.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;

/**
 * The course block of the home layout: a tab row over the pages of courses.
 */
public class HomeCourseView extends LinearLayout {

    public HomeCourseView(Context context) {
        this(context, null);
    }

    public HomeCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.home_course, this, true);
        TabLayout tabLayout = findViewById(R.id.course_tab_layout);
        ViewPager viewPager = findViewById(R.id.privilege_viewpager);
        // Linked once at construction. The pager's adapter may be set later, because the tab
        // layout follows adapter changes after this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
