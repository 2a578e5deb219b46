package com.kk.dict.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The screen-word capture. Started first with the screen-capture permission (result code and
 * data), it keeps the projection and opens the overlay where the words are marked; started
 * again with the marked rectangle, it takes that part of the screen and writes it to
 * screen_word.png in the cache folder.
 */
public class ScreenWordCaptureService extends Service {

    static final String CHANNEL_ID = "screen_word";
    static final int NOTIFICATION_ID = 3001;
    public static final String CAPTURE_FILE = "screen_word.png";

    private static MediaProjection projection;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, notification());
        if (intent == null) {
            stopSelf();
        } else if (!intent.getBooleanExtra("param_result_has_rect", false)) {
            int resultCode = intent.getIntExtra("param_result_code", Activity.RESULT_CANCELED);
            Intent data = intent.getParcelableExtra("param_result_data");
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (manager != null && data != null) {
                projection = manager.getMediaProjection(resultCode, data);
            }
            // The overlay screen, named as the settings screens name it.
            Intent overlay = new Intent(this, com.kk.dict.activity.ScreenWordCaptureActivity.class);
            overlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(overlay);
        } else {
            Rect rect = intent.getParcelableExtra("param_result_rect");
            if (projection == null || rect == null) {
                stopSelf();
            } else {
                capture(rect);
            }
        }
        return START_NOT_STICKY;
    }

    private void capture(final Rect rect) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final ImageReader reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay display = projection.createVirtualDisplay(CHANNEL_ID, metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    save(crop(image, rect));
                    image.close();
                }
                display.release();
                reader.close();
                stopSelf();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private static Bitmap crop(Image image, Rect rect) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        Bitmap screen = Bitmap.createBitmap(rowPixels, image.getHeight(), Bitmap.Config.ARGB_8888);
        screen.copyPixelsFromBuffer(buffer);
        Rect bounds = new Rect(rect);
        if (!bounds.intersect(0, 0, image.getWidth(), image.getHeight())) {
            return screen;
        }
        return Bitmap.createBitmap(screen, bounds.left, bounds.top, bounds.width(), bounds.height());
    }

    private void save(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(getCacheDir(), CAPTURE_FILE))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The capture is only lost; the overlay has already closed.
        }
    }

    private Notification notification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "屏幕取词", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle("屏幕取词").setSmallIcon(android.R.drawable.ic_menu_search).build();
    }
}
