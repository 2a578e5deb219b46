/*
 * Shows one portrait image, given as a URL extra, in a zoomable view limited to between 1x and 3x
 * scale. onCreate closes at once when the URL is empty; otherwise it wires the views, and the
 * image load waits until the window first gains focus, guarded by a flag so it runs once. Tapping
 * the photo toggles the close button, and clicking the close button ends the activity.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;

/**
 * Display user portrait
 */
public class ScaleImageViewActivity extends UserAfkActivity implements View.OnClickListener {

    private PhotoView largePhotoView;
    private View closeButton;
    /**
     * Starts false and is flipped by each photo tap, together with the close button's visibility.
     */
    private boolean controlsVisible;
    private String portraitUrl;
    /**
     * Set on the first focus gain so that later focus changes do not load the image again.
     */
    private boolean imageLoaded;

    private void initViews() {
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        largePhotoView = findViewById(R.id.scale_image_large);

        largePhotoView.setMaximumScale(3f);
        largePhotoView.setMinimumScale(1f);
        largePhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (controlsVisible) {
                    controlsVisible = false;
                    closeButton.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadPortrait() {
        ImageLoader.loadImage(this, portraitUrl, largePhotoView, R.drawable.home_mine_default_head_portrait);
    }

    @Override
    public void onClick(View v) {
        // Either view ends the activity; there is no other click action.
        if (v.equals(largePhotoView)) {
            finish();
        } else if (v.equals(closeButton)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_scale_image);

        portraitUrl = getIntent().getStringExtra("param_user_portrait_url");

        // A null or empty extra leaves nothing to show, so the activity closes without setting up
        // its views.
        if (TextUtils.isEmpty(portraitUrl)) {
            finish();
        } else {
            initViews();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loading on first focus instead of in onCreate runs it once the window is shown.
        if (hasFocus && !imageLoaded) {
            imageLoaded = true;
            loadPortrait();
        }
    }
}
