/*
 * Draws the rows of adapter text around currentItem straight onto the canvas, with no child views
 * and no scroll animation. Measured size and row height both come from textPx, so textSize and
 * fontSize are read at each measure and draw. A drag is turned into whole-row steps passed to
 * setCurrentItem, which clamps the index and tells the listeners. setAdapter goes back to the
 * first item without telling them.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that shows an adapter's items one under another with the current one in the middle
 * and highlighted; dragging up or down moves the current item. Text size: textSize, else fontSize
 * (pixels), else 16sp.
 */
public class WheelView extends View {

    /** The items of a wheel. An adapter gives the text by getItemText or getItem. */
    public interface WheelAdapter {
        int getItemCount();

        /**
         * getItemText falls back to getItem, which returns null, so an adapter must override one
         * of them. onDraw asks for indexes from currentItem - 2 to currentItem + 2, which can be
         * negative or past the end; returning null there leaves that row blank.
         */
        default String getItemText(int index) {
            return getItem(index);
        }

        default String getItem(int index) {
            return null;
        }

        /**
         * Width in characters; the default 0 measures a wheel only as wide as its padding unless
         * the parent sets the width.
         */
        default int getMaxTextLength() {
            return getMaxItemTextLength();
        }

        default int getMaxItemTextLength() {
            return getMaxItemLength();
        }

        default int getMaxItemLength() {
            return 0;
        }
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Odd, so the rows run from -2 to +2 around the centre.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Pixels; 0 or below counts as unset, and textSize wins over fontSize.
     */
    public int textSize;
    public int fontSize;

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into a step; positive means the finger moved up.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Set directly, so no listener hears this change.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (kept inside the list) and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // E.g. with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : listeners) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private float textPx() {
        int size = textSize > 0 ? textSize : fontSize;
        // 16sp in pixels; e.g. scaledDensity 2 gives 32.
        return size > 0 ? size : 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    private float itemHeight() {
        // E.g. 32 px text gives 64 px rows.
        return textPx() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adapter == null ? 0 : (int) (adapter.getMaxTextLength() * textPx()) + getPaddingLeft() + getPaddingRight();
        // Five rows tall; e.g. 64 px rows give 320 px plus padding.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float h = itemHeight();
        float middle = getHeight() / 2f;
        paint.setTextSize(textPx());
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            String text = adapter.getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Row i sits i row heights from the middle; the textPx / 3 offset lowers the baseline
            // so the glyphs sit about the row's centre line.
            canvas.drawText(text, getWidth() / 2f, middle + i * h + textPx() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Claiming the down event makes the moves that follow come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero; e.g. dragged 150 with 64 px rows gives 2 steps
                // and keeps 22, while -150 gives -2 and keeps -22.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    // At either end setCurrentItem clamps, so the extra steps are lost and only
                    // the remainder is kept.
                    setCurrentItem(currentItem + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
