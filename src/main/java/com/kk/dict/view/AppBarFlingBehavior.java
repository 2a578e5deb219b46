package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Makes fling direction follow the last scroll direction, and decides whether an upward fling on a
 * list counts as consumed.
 */
public class AppBarFlingBehavior extends AppBarLayout.Behavior {
  private static final int CHILD_POSITION_LIMIT = 3;
  /**
   * True when the most recent pre-scroll moved down (dy > 0). onNestedFling reads it to check the
   * fling's sign.
   */
  private boolean scrollingDown;

  @Override
  public boolean onNestedFling(final CoordinatorLayout coordinatorLayout,
      final AppBarLayout child, final View target,
      final float velocityX, float velocityY, final boolean consumed) {

    // The fling disagrees with the last scroll when its sign opposes scrollingDown. This must run
    // before the checks below, which test the corrected sign.
    boolean flingBugWorkaroundRequired =
        (!scrollingDown && velocityY > 0) || (scrollingDown && velocityY < 0);
    if (flingBugWorkaroundRequired) {
      //reverse the fling when it disagrees with the last scroll direction
      velocityY *= -1;
    }

    View scrollingView = target;
    //on an upward fling, use the SwipeRefreshLayout's first child as the target
    if (scrollingView instanceof SwipeRefreshLayout && velocityY < 0) {
      //scrollable view must be the first child
      scrollingView = ((SwipeRefreshLayout) scrollingView).getChildAt(0);
    }
    // An upward fling whose first shown item is at adapter position 4 or later is passed on as
    // consumed. Closer to the top, it is passed as not consumed.
    boolean allowFling = consumed;
    //upward fling on a list: consumed only once the list is scrolled past its first items
    if (scrollingView instanceof RecyclerView && velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) scrollingView;
      final int childAdapterPosition =
          recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
      allowFling = childAdapterPosition > CHILD_POSITION_LIMIT;
    }
    return super.onNestedFling(coordinatorLayout, child, scrollingView, velocityX, velocityY, allowFling);
  }


  @Override
  public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout,
      final AppBarLayout child, final View target,
      final int dx, final int dy, final int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Set after super so it holds this scroll's direction for the next fling.
    scrollingDown = dy > 0;
  }

  public AppBarFlingBehavior() {
  }

  public AppBarFlingBehavior(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
