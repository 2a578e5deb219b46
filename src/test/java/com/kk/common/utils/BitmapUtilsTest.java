/*
 * Checks four BitmapUtils transforms on a 4x4 white bitmap with a red top-left pixel, by reading
 * sizes and pixels back. The NATIVE graphics mode makes Robolectric really draw the pixels, so
 * getPixel sees them.
 */
package com.kk.common.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rotating, scaling, skewing and moving a bitmap hand back the bitmap drawn, of the size asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    /** A white 4x4 bitmap whose top-left pixel is red. */
    private static Bitmap redCorner() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.RED);
        return bitmap;
    }

    @Test
    public void eachTransformHandsBackTheBitmapItDrew() {
        // A 180° turn about the centre moves pixel (0,0) to (3,3), and moves white into (0,0).
        Bitmap rotated = BitmapUtils.bitmapRotate(redCorner(), null, 180);
        assertEquals(Color.RED, rotated.getPixel(3, 3));
        assertEquals(Color.WHITE, rotated.getPixel(0, 0));

        Bitmap scaled = BitmapUtils.bitmapScale(redCorner(), null, 2, 2);
        // Scale 2 makes a width of 4×2 = 8, and the red pixel becomes the block (0..1, 0..1): so
        // (1,1) is red and (2,2) is white.
        assertEquals(8, scaled.getWidth());
        assertEquals(Color.RED, scaled.getPixel(1, 1));
        assertEquals(Color.WHITE, scaled.getPixel(2, 2));

        Bitmap bitmap = redCorner();
        bitmap.setPixel(0, 3, Color.BLUE);
        Bitmap skewed = BitmapUtils.bitmapSkew(bitmap, null, 0.5f, 0);
        // A horizontal skew of 0.5 over a height of 4 widens the bitmap by 0.5×4 = 2, to 6. The
        // blue pixel in row 3 shifts right by about 0.5×3.5 = 1.75, landing in column 2.
        assertEquals(6, skewed.getWidth());
        assertEquals(Color.BLUE, skewed.getPixel(2, 3));

        Bitmap moved = BitmapUtils.bitmapTranslate(redCorner(), null, 2, 1);
        // Moving by (2,1) grows the height to 4 + 1 = 5 and puts the red corner at (2,1).
        assertEquals(5, moved.getHeight());
        assertEquals(Color.RED, moved.getPixel(2, 1));
    }
}
