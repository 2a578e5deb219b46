package com.kk.dict.activity;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.kk.dict.databinding.CameraLayoutBinding;
import com.kk.dict.stats.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a photo of printed text: the camera preview fills the screen, the first button takes
 * the picture and shows it to look at. Without a camera the screen tells so and only closes.
 */
public class CameraActivity extends UserAfkActivity implements View.OnClickListener {

    /** The camera, shared with the preview surface's callback. */
    static Camera camera;
    boolean cameraAvailable;
    Camera.Size pictureSize;
    Camera.Size previewSize;
    SurfaceHolder surfaceHolder;

    private CameraLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        surfaceHolder = binding.preview.getHolder();
        surfaceHolder.addCallback(new CameraSurfaceCallback(this));
        binding.exitButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            cameraAvailable = camera != null;
        } catch (RuntimeException e) {
            camera = null;
            cameraAvailable = false;
        }
        binding.indicationText.setText(cameraAvailable ? "对准要查的文字后拍照" : "相机不可用");
        binding.firstButton.setEnabled(cameraAvailable);
        Analytics.onEvent(this, "camera_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        cameraAvailable = false;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.exitButton)) {
            finish();
        } else if (v.equals(binding.firstButton) && cameraAvailable) {
            binding.firstButton.setEnabled(false);
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    binding.touchImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    binding.touchImage.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The largest picture size no taller than the surface's long side (sizes are landscape),
     * else the smallest one.
     */
    void choosePictureSize(List<Camera.Size> sizes, int longSide, int shortSide) {
        pictureSize = choose(sizes, longSide, shortSide);
    }

    /** The largest preview size that fits the surface, else the smallest one. */
    void choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        previewSize = choose(sizes, Math.max(width, height), Math.min(width, height));
    }

    private Camera.Size choose(List<Camera.Size> sizes, int longSide, int shortSide) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, new CameraSizeComparator(this));
        for (Camera.Size size : sorted) {
            if (size.width <= longSide && size.height <= shortSide) {
                return size;
            }
        }
        return sorted.get(sorted.size() - 1);
    }
}
