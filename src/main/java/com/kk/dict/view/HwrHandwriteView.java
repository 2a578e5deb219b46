package com.kk.dict.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The handwriting pad of the search screen. It draws what the finger writes and keeps the
 * points: x, y pairs, each stroke ended by -1, 0 and the whole by -1, -1 (the form the
 * recogniser takes). A short pause after a stroke tells the listener that writing has ended.
 */
public class HwrHandwriteView extends FrameLayout {

    public interface OnShouxieEndListener {
        void onShouxieEnd();
    }

    static final long END_DELAY_MS = 800;

    private final List<Short> points = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShouxieEndListener listener;
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onShouxieEnd();
            }
        }
    };

    public HwrHandwriteView(Context context) {
        this(context, null);
    }

    public HwrHandwriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        setMinimumHeight(300);
    }

    public void setOnShouxieEndListener(OnShouxieEndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        short x = (short) event.getX();
        short y = (short) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(endRunnable);
                path.moveTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                addPoint((short) -1, (short) 0);
                postDelayed(endRunnable, END_DELAY_MS);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint(short x, short y) {
        points.add(x);
        points.add(y);
    }

    /** The strokes written since the last clearStroke, or an empty array when there are none. */
    public short[] getStroke() {
        if (points.isEmpty()) {
            return new short[0];
        }
        short[] strokes = new short[points.size() + 2];
        for (int i = 0; i < points.size(); i++) {
            strokes[i] = points.get(i);
        }
        strokes[points.size()] = -1;
        strokes[points.size() + 1] = -1;
        return strokes;
    }

    public void clearStroke() {
        points.clear();
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
