/*
 * Each gesture draws one region: the first touch fixes an anchor corner and tells the listener
 * marking began, each move rebuilds the rectangle from that anchor and the finger, and lifting or
 * cancelling settles it through the listener, with every handled touch ending in a redraw. onDraw
 * reads the same rectangle to dim four strips around it and stroke its border, or dims the whole
 * view while it is empty.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The overlay of the screen-word capture: the finger drags a rectangle over the words to look
 * up; lifting it confirms the region, a region too small to hold a word cancels. Outside the
 * region the screen is dimmed with the unmarked colour.
 */
public class MarkSizeView extends View {

    public interface OnMarkListener {
        void onMarkStart();

        void onMarkConfirmed(Rect rect);

        void onCancel();
    }

    /** The smallest side of a region that is taken, in pixels. */
    static final int MIN_SIDE = 20;

    /**
     * The one region in use, in view pixels; an empty rect means nothing is marked and onDraw dims
     * everything.
     */
    private final Rect mark = new Rect();
    private final Paint markPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private OnMarkListener listener;
    /**
     * Anchor corner from the first touch; every later move spans the rectangle between it and the
     * finger.
     */
    private int startX;
    private int startY;
    private boolean marking;

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.parseColor("#FF3F8CFF"));
        maskPaint.setColor(Color.parseColor("#66000000"));
    }

    /**
     * Overloads rather than overrides View's click setter, since it takes an OnMarkListener; the
     * listener may stay null, and then the lift leaves the region unchecked.
     */
    public void setOnClickListener(OnMarkListener listener) {
        this.listener = listener;
    }

    public void setUnmarkedColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /**
     * Empties the region so the next draw dims the whole view again.
     */
    public void clearMark() {
        mark.setEmpty();
        marking = false;
        invalidate();
    }

    /**
     * Returns a copy, so callers cannot move the marked region; the rect passed to onMarkConfirmed
     * is the view's own and changes with the next touch.
     */
    public Rect getMark() {
        return new Rect(mark);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled overlay returns false, so touches are not consumed here.
        if (!isEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                mark.set(x, y, x, y);
                marking = true;
                if (listener != null) {
                    listener.onMarkStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Min and max let the drag go in any direction: anchor (50,50) with the finger at
                // (30,80) gives left 30, top 50, right 50, bottom 80.
                mark.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                break;
            case MotionEvent.ACTION_UP:
                marking = false;
                if (listener != null) {
                    // Both sides must reach MIN_SIDE: an 80 by 15 region is dropped and reported
                    // as a cancel.
                    if (mark.width() >= MIN_SIDE && mark.height() >= MIN_SIDE) {
                        listener.onMarkConfirmed(mark);
                    } else {
                        mark.setEmpty();
                        listener.onCancel();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                marking = false;
                mark.setEmpty();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (mark.isEmpty()) {
            canvas.drawRect(0, 0, w, h, maskPaint);
            return;
        }
        // Four strips leave the region clear: full-width bands above and below it, then left and
        // right pieces spanning only its height, so no pixel is dimmed twice.
        canvas.drawRect(0, 0, w, mark.top, maskPaint);
        canvas.drawRect(0, mark.bottom, w, h, maskPaint);
        canvas.drawRect(0, mark.top, mark.left, mark.bottom, maskPaint);
        canvas.drawRect(mark.right, mark.top, w, mark.bottom, maskPaint);
        canvas.drawRect(mark, markPaint);
    }
}
