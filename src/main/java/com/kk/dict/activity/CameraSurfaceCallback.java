/*
 * Drives the shared static camera from the preview surface's lifecycle. On creation it binds the
 * camera to the surface holder, on each size change it picks picture and preview sizes and starts
 * the preview, and on destruction it stops the preview. Each callback does nothing while the
 * activity reports the camera as unavailable. Failures when binding or stopping are reported
 * through Analytics instead of being thrown.
 */
package com.kk.dict.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.kk.dict.stats.Analytics;

import java.io.IOException;
import java.util.List;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final CameraActivity activity;

    CameraSurfaceCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Returns early when there is no surface or the camera is unavailable, so stopPreview is
        // not called.
        if (activity.surfaceHolder.getSurface() == null || !activity.cameraAvailable) {
            return;
        }
        try {
            CameraActivity.camera.stopPreview();
        } catch (Exception e) {
            // The first stack frame of a fresh Throwable is this method itself, so the source
            // string is this file's name and line.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            String source = stackTraceElement.getFileName() + ":"
                    + stackTraceElement.getLineNumber();
            Analytics.reportError(source, e.toString(),
                    "error_report_other", "error_report_other_view");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)
    {
        if (activity.cameraAvailable)
        {
            Camera.Parameters parameters = CameraActivity.camera.getParameters();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            // Both choose calls must run before the setters below, which read the sizes they store
            // in previewSize and pictureSize. The picture chooser gets height before width, and
            // the preview chooser gets width before height.
            activity.choosePictureSize(pictureSizes, height, width);
            activity.choosePreviewSize(previewSizes, width, height);
            parameters.setPreviewSize(activity.previewSize.width, activity.previewSize.height); // 设置预览照片的大小
            parameters.setPictureSize(activity.pictureSize.width, activity.pictureSize.height); // 设置保存的图片尺寸
            CameraActivity.camera.setParameters(parameters);
            CameraActivity.camera.startPreview(); // 立即开始画面预览
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        if (!activity.cameraAvailable) {
            return;
        }
        try {
            CameraActivity.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            String source = stackTraceElement.getFileName() + ":"
                    + stackTraceElement.getLineNumber();
            Analytics.reportError(source, e.toString(),
                    "error_report_other", "error_report_other_view");
        }
    }
}
