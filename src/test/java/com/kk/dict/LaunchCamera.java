package com.kk.dict;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * For the launcher only (its @Config shadows): the phone's camera takes a picture of the launcher's
 * making, a printed page (天地人 / 日月山水, black on paper) as a JPEG of the picture size the app set,
 * where Robolectric's camera hands back an empty picture.
 */
@Implements(Camera.class)
public class LaunchCamera extends ShadowCamera {
  @RealObject private Camera camera;

  @Implementation
  @Override
  protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
    if (shutter != null) {
      shutter.onShutter();
    }
    if (raw != null) {
      raw.onPictureTaken(null, camera); // no raw buffer was given, as on a phone
    }
    if (jpeg != null) {
      Camera.Size size = getParameters().getPictureSize();
      Bitmap page = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(page);
      canvas.drawColor(Color.rgb(0xF2, 0xEC, 0xDC));
      Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
      ink.setColor(Color.BLACK);
      ink.setTextAlign(Paint.Align.CENTER);
      ink.setTextSize(size.height / 4f);
      canvas.drawText("天地人", size.width / 2f, size.height * 0.45f, ink);
      canvas.drawText("日月山水", size.width / 2f, size.height * 0.8f, ink);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      page.compress(Bitmap.CompressFormat.JPEG, 90, out);
      System.out.println("Camera: a picture taken, " + size.width + "x" + size.height);
      jpeg.onPictureTaken(out.toByteArray(), camera);
    }
  }
}
