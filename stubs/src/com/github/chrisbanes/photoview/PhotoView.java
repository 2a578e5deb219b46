// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, not served): an ImageView that
// shows its picture whole and reports a tap on it with the tap's place relative to the view
// (0..1); the scale limits are kept, pinch zoom is not done.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumScale(float scale) {
        minimumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maximumScale = scale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && photoTapListener != null
                && getWidth() > 0 && getHeight() > 0) {
            photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        return super.onTouchEvent(event);
    }
}
