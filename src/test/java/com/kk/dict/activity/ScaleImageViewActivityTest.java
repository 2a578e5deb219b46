/*
 * Opens the image viewer on a picture address and closes it with its button, then checks that a
 * viewer started without an address finishes during setup.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image viewer opens on a picture's address and its close button ends it; no address, no viewer. */
@RunWith(RobolectricTestRunner.class)
public class ScaleImageViewActivityTest {

    @Test
    public void opensOnAPictureAndCloses() {
        Intent intent = new Intent().putExtra("param_user_portrait_url", "http://news-cms.example/img/photo.png");
        ScaleImageViewActivity activity = Robolectric.buildActivity(ScaleImageViewActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());

        // An intent with no param_user_portrait_url extra makes the viewer finish as soon as it is
        // set up.
        assertTrue(Robolectric.buildActivity(ScaleImageViewActivity.class, new Intent()).setup().get().isFinishing());
    }
}
