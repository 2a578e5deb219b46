/*
 * Renders a MiImageView holding a plain white drawable into an offscreen 200 by 200 bitmap with
 * its grid switched on, then checks that a pixel on the horizontal centre line is no longer white.
 * Native graphics mode makes the bitmap hold real drawn pixels.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The calligraphy page's picture with its guide grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class MiImageViewTest {

    @Test
    public void theGridShowsOverAnOpaqueImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MiImageView view = new MiImageView(host);
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        // Measuring and laying out to exactly 200 by 200 must come before draw. Without them the
        // view keeps zero width and height, and the grid has nothing to span.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        view.showGrid();
        // The bitmap matches the laid-out size, so y 100 is exactly the vertical middle.
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // the centre line across, near its start (the dashes begin at the edge)
        assertNotEquals(Color.WHITE, shot.getPixel(8, 100));
    }
}
