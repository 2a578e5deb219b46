package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that takes only vertical drags for its pull-to-refresh: a drag that moves
 * more sideways than down is left to the children (banners and horizontal lists) until the finger
 * lifts.
 */
public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean horizontalDrag;

	public OnlyVerticalSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			horizontalDrag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (horizontalDrag) {
				return false;
			}
			float dx = Math.abs(ev.getX() - downX);
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				horizontalDrag = true;
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
