/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu:library, not served on Maven Central):
 * the members MainActivity calls. A menu lies behind the content; toggle() slides the content
 * aside by the screen width less the behind offset, uncovering the menu, and back again.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** With TOUCHMODE_NONE a tap on the uncovered content edge does not close the menu. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        behind.setAlpha(1f);
        int distance = Math.max(0, getWidth() - behindOffset);
        above.setTranslationX(mode == RIGHT ? -distance : distance);
        if (touchModeAbove != TOUCHMODE_NONE) {
            above.setOnClickListener(v -> showContent());
        }
    }

    private void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
        above.setOnClickListener(null);
        above.setClickable(false);
        behind.setAlpha(1f - fadeDegree);
        behind.setVisibility(INVISIBLE);
    }
}
