/*
 * Draws a dashed guide grid over the image: the border, a centre cross and both diagonals, on top
 * of what the image view itself draws. showGrid and reset only flip a flag and invalidate. onDraw
 * then rebuilds the path on each draw from the size recorded in onSizeChanged, so the grid follows
 * any resize.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可在图片上绘制米字格虚线辅助线的ImageView
 */
import com.kk.dict.utils.AppUtils;

public class MiImageView extends AppCompatImageView {

    /**
     * Last size from onSizeChanged; both stay 0 until the first layout.
     */
    private int width;
    private int height;
    private boolean gridEnabled;

    private Path gridPath = new Path();
    private Paint gridPaint = new Paint();
    /**
     * 20 px dashes and 20 px gaps repeating, with the pattern start shifted by one pixel.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[]{20, 20, 20, 20}, 1);

    public MiImageView(Context context) {
        // Chains to the two-argument constructor, so the paint is set up in only one place.
        this(context, null);
    }

    /**
     * 在图片上绘制网格，以米字格呈现
     */
    public void showGrid() {
        gridEnabled = true;
        invalidate();
    }

    /** Takes the grid away again, before the view shows another image. */
    public void reset() {
        gridEnabled = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the grid lies over it.
        super.onDraw(canvas);
        // The size comes from onSizeChanged, so no grid is drawn before the first layout or before
        // showGrid is called.
        if (width > 0 && height > 0 && gridEnabled) {
            // Clearing first keeps lines from piling up in the reused path across draws.
            gridPath.reset();

            gridPath.moveTo(0, 0);
            gridPath.lineTo(width, 0);

            // Integer halving: a height of 301 puts the middle line at 150.
            gridPath.moveTo(0, height / 2);
            gridPath.lineTo(width, height / 2);

            gridPath.moveTo(0, height);
            gridPath.lineTo(width, height);

            gridPath.moveTo(0, 0);
            gridPath.lineTo(0, height);

            gridPath.moveTo(width / 2, 0);
            gridPath.lineTo(width / 2, height);

            gridPath.moveTo(width, 0);
            gridPath.lineTo(width, height);


            // The two diagonals finish the eight segments: three horizontal, three vertical and
            // two diagonal.
            gridPath.moveTo(0, 0);
            gridPath.lineTo(width, height);

            gridPath.moveTo(width, 0);
            gridPath.lineTo(0, height);

            canvas.drawPath(gridPath, gridPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    public MiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setPathEffect(dashEffect);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is converted from 0.5 by AppUtils.dipToPixels; STROKE style draws only the
        // outline of the path.
        gridPaint.setStrokeWidth(AppUtils.dipToPixels(context, 0.5f));
        gridPaint.setColor(Color.parseColor("#ACFF3B30"));
    }
}
