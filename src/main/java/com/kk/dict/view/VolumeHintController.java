/*
 * Shows a centred speaker icon over the activity's content when media-stream volume is below a
 * fifth of its maximum, and hides it when volume rises again. A VolumeMonitor supplies the current
 * and maximum levels. startListening subscribes to it, forwards each change to the caller's
 * listener and then shows or hides the icon, while update lets the caller check on demand. The
 * icon is created lazily once, added to the first child of the content view and positioned after
 * its first layout; release stops the monitor.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kk.dict.R;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.VolumeMonitor;

public class VolumeHintController {
    /**
     * Fraction of maximum volume below which volume counts as low. Example: level 2 of 15 is about
     * 0.13, which is low; level 3 is exactly 0.2, which is not.
     */
    private static final float THRESHOLD = 0.2F;
    protected VolumeMonitor volumeMonitor;
    private Activity activity;
    private ImageView imageView;
    private VolumeMonitor.OnVolumeChangeListener volumeListener;
    private boolean autoShow;

    /**
     * Throws IllegalArgumentException unless given an Activity, because the icon is added to the
     * activity's window.
     */
    public VolumeHintController(Context activity, VolumeMonitor.OnVolumeChangeListener volumeListener) {
        if (!(activity instanceof Activity)) {
            throw new IllegalArgumentException("the context is not instanceof Activity");
        } else {
            this.activity = ((Activity) activity);
            this.volumeListener = volumeListener;
            this.volumeMonitor = new VolumeMonitor(this.activity);
        }
    }

    /**
     * Only shows the icon, and only when volume is low; it never hides it.
     */
    public void update(boolean show) {
        if (this.isVolumeLow()) {
            this.showVolumeIcon(show);
        }
    }

    /**
     * With show false this does nothing, so the icon keeps whatever visibility it had. The view is
     * created on the first show and only made visible after that.
     */
    private void showVolumeIcon(boolean show) {
        if (show) {
            if (this.imageView == null) {
                final ImageView imageView = new ImageView(this.activity);
                // The icon goes into the first child of the content frame, and its layout params
                // become that child's type.
                final ViewGroup parent = (ViewGroup) ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.ic_volumn);
                // Positioning needs the icon's measured size, so it waits for the first layout and
                // then removes itself, which makes it run only once.
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        VolumeHintController.this.positionVolumeIcon(imageView, parent);
                    }
                });
                // addView converts these into the parent's own params type, which is what
                // positionVolumeIcon casts to.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parent.addView(imageView, params);
                this.imageView = imageView;
            } else {
                this.imageView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Centres the icon with margins taken from screen size. Example: a 1080x1920 screen and a
     * 120x120 icon give margins of 480 left and 900 top. A parent of any other layout type keeps
     * the default position.
     */
    private void positionVolumeIcon(ImageView imageView, ViewGroup parent) {
        int imageViewWidth = imageView.getMeasuredWidth();
        int imageViewHeight = imageView.getMeasuredHeight();
        int marginLeft = (AppUtils.getScreenWidth(this.activity) - imageViewWidth) / 2;
        int marginTop = (AppUtils.getScreenHeight(this.activity) - imageViewHeight) / 2;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            imageView.setLayoutParams(layoutParams);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            imageView.setLayoutParams(layoutParams);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            imageView.setLayoutParams(layoutParams);
        }

    }

    public void hideVolumeIcon() {
        if (this.imageView != null) {
            this.imageView.setVisibility(View.GONE);
        }

    }

    private boolean isVolumeLow() {
        // The 1.0F factor forces float division, so a level below the maximum gives a fraction
        // rather than 0.
        return 1.0F * this.volumeMonitor.getVolume(AudioManager.STREAM_MUSIC) / this.volumeMonitor.getMaxVolume(AudioManager.STREAM_MUSIC) < THRESHOLD;
    }

    /**
     * Decides whether a low-volume change seen by startListening shows the icon.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * Each change goes to the caller's listener first; then the icon is shown when volume is low
     * and hidden otherwise.
     */
    public void startListening() {
        this.volumeMonitor.start(new VolumeMonitor.OnVolumeChangeListener() {
            public void onVolumeChange(int size) {
                VolumeHintController.this.volumeListener.onVolumeChange(size);
                if (VolumeHintController.this.isVolumeLow()) {
                    VolumeHintController.this.showVolumeIcon(VolumeHintController.this.autoShow);
                } else {
                    VolumeHintController.this.hideVolumeIcon();
                }

            }
        });
    }

    /**
     * Stops the monitor started by startListening; the icon view stays where it was added.
     */
    public void release() {
        this.volumeMonitor.stop();
    }
}
