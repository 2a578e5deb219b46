/*
 * Watches its own touch events for a mostly horizontal drag that starts on a row. Once one begins
 * it keeps the rest of the gesture from the list, so the list neither scrolls nor clicks, and on
 * release opens or closes that row's menu by direction. Other gestures fall through to normal list
 * handling. The fields carry the down event's state across one gesture.
 */
package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows (SwipeMenuLayout) open their menu when swiped to the left and close it when
 * swiped to the right; the swipe listener hears where a swipe starts and ends.
 */
public class SwipeMenuListView extends ListView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private OnSwipeListener swipeListener;
    /**
     * Minimum travel in pixels before a drag can count as a swipe.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * INVALID_POSITION when the press lands outside any row, which rules out a swipe.
     */
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag must pass the slop and be wider than tall; e.g. slop 16, dx -30, dy 10
                // starts a swipe, while dx 30, dy 40 stays a scroll.
                if (!swiping && downPosition != INVALID_POSITION && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(downPosition);
                    }
                }
                if (swiping) {
                    // Returning true without calling super keeps the list from scrolling during
                    // the swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Child index is the adapter position minus the first visible one; if the row
                    // has scrolled off or is not a SwipeMenuLayout, no menu changes, but
                    // onSwipeEnd still fires.
                    View row = getChildAt(downPosition - getFirstVisiblePosition());
                    if (row instanceof SwipeMenuLayout) {
                        // Ending left of the start opens the menu, anything else closes it; a
                        // cancel is judged by its own x too.
                        if (ev.getX() < downX) {
                            ((SwipeMenuLayout) row).openMenu();
                        } else {
                            ((SwipeMenuLayout) row).closeMenu();
                        }
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(downPosition);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
