/*
 * Checks that OnlyVerticalSwipeRefreshLayout intercepts a mostly vertical drag and leaves a mostly
 * sideways one to its child list. drag() sends a DOWN at (100, 100) and then a MOVE by the given
 * offsets straight to onInterceptTouchEvent, and returns the answer for the MOVE.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlyVerticalSwipeRefreshLayoutTest {
	private OnlyVerticalSwipeRefreshLayout layout;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new OnlyVerticalSwipeRefreshLayout(activity);
		layout.addView(new ListView(activity));
		activity.setContentView(layout);
	}

	private boolean drag(float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		return layout.onInterceptTouchEvent(
				MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
	}

	@Test
	public void takesADownwardDragButLeavesASidewaysOneToTheChildren() {
		// A move of 5 across and 120 down is almost purely vertical, so it is taken.
		assertTrue(drag(5, 120));
		// A move of 120 across and 60 down passes the vertical threshold, but the horizontal part
		// is larger, so it stays with the children.
		assertFalse(drag(120, 60));
	}
}
