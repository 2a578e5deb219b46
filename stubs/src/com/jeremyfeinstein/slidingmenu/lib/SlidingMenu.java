// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, not served): the content above, the
// menu behind it on the left; toggle slides the content right to show the menu, leaving the
// behind offset of the content in view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;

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
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * Stored only: the real SlidingMenu fades the menu by this degree while it slides, but this
     * stub never fades it.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * Jumps at once, where the real toggle animates; with width 1080 and offset 200 the content
     * shifts 880 px.
     */
    public void toggle() {
        menuShowing = !menuShowing;
        behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        above.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
    }
}
