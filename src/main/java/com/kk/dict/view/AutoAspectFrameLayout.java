package com.kk.dict.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.dict.R;

public class AutoAspectFrameLayout extends FrameLayout {

    /**
     * Order matters: ordinals 0, 1 and 2 are the int modes stored in aspectMode and read from the
     * XML attribute.
     */
    public enum AspectMode {
        NONE,
        WIDTH,
        HEIGHT
    }
    /**
     * Any int other than 1 or 2 behaves like NONE in onMeasure.
     */
    private int aspectMode = AspectMode.NONE.ordinal(); // 0 - none, 1 - depending width, 2 - depending height

    private float aspectRatio = 1; // value of aspect ratio

    /**
     * Constructor, calls the parent constructor
     * @param context current context
     */
    public AutoAspectFrameLayout(Context context) {
        // No attributes are read here, so the mode stays NONE and the ratio stays 1.
        super(context);
    }

    /**
     * Constructor, calls the three-argument constructor
     * @param context current context
     */
    public AutoAspectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom subclass constructor
     * @param context current context
     * @param attrs attributes
     * @param defStyleAttr style
     */
    public AutoAspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // reading attributes
        final Resources.Theme theme = context.getTheme();
        final TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.AutoAspectFrameLayout, 0, 0);
        // Styleable index 1 is the mode (default 0, NONE) and index 0 is the ratio (default 1).
        final int aspectMode = typedArray.getInt(R.styleable.AutoAspectFrameLayout_aspectFrameType, 0);
        float aspectRatio = typedArray.getFloat(R.styleable.AutoAspectFrameLayout_aspectFrameRatio, 1f);
        typedArray.recycle();
        setAspectRatio(aspectRatio);
        setAutoAspect(aspectMode);
    }


    /**
     * Measures view
     * @param widthMeasureSpec width
     * @param heightMeasureSpec height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = wSize;
        int finalHeight = hSize;
        // An UNSPECIFIED height carries no usable size, so the width is left to the parent.
        // Example: height 400 with ratio 1.5 gives width 600.
        if ((aspectMode == AspectMode.WIDTH.ordinal()) && (hMode != MeasureSpec.UNSPECIFIED)) {
            finalWidth = (int)(hSize * aspectRatio);
            // Both specs become EXACTLY so children get the computed size rather than an upper
            // bound.
            wMode = MeasureSpec.EXACTLY;
            hMode = MeasureSpec.EXACTLY;
        }
        else
        if ((aspectMode == AspectMode.HEIGHT.ordinal()) && (wMode != MeasureSpec.UNSPECIFIED)) {
            // Example: width 600 with ratio 1.5 gives height 400.
            finalHeight = (int)(wSize / aspectRatio);
            wMode = MeasureSpec.EXACTLY;
            hMode = MeasureSpec.EXACTLY;
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, wMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, hMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Setup aspect ratio
     * @param aspect aspect ratio
     */
    public void setAspectRatio(float aspect)
    {
        aspectRatio = aspect;
        requestLayout();
    }


    /**
     * Setup automatic aspect mode
     * @param mode mode
     */
    public void setAutoAspect(AspectMode mode)
    {
        aspectMode = mode.ordinal();
        requestLayout();
    }

    /**
     * Setup automatic aspect mode
     * @param mode mode
     */
    public void setAutoAspect(int mode)
    {
        aspectMode = mode;
        requestLayout();
    }
}
