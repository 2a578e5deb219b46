/*
 * Tests the skin chooser. The first test finds the first picture skin on the pager's second page,
 * clicks it and confirms the dialog, then builds the HomeActivity that was started and polls until
 * the skin's stored local path is filled before confirming the preview dialog and checking the
 * saved skin id. The second adds three color skins whose picture files are written here, one of
 * them undecodable, and checks that the first page's grid shows only the two that decode.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.SkinStore;
import com.kk.dict.view.SkinPreviewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Skins: a picture skin chosen on the style page is downloaded, shown on the home screen and applied. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStyleActivityTest {

    @Test
    public void aPictureSkinChosenIsDownloadedAndApplied() throws Exception {
        ChooseStyleActivity styles = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
        // Idling the main looper after the click runs what the click posted before the pager is
        // read.
        styles.findViewById(R.id.text_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = styles.findViewById(R.id.style_viewpage);
        // Picture skins are looked up in the grid of the pager's page 1.
        GridView grid = pager.getChildAt(1).findViewById(R.id.style_grid);
        int position = 0;
        // Walks to the first config of type 1, a picture skin; its id is kept to follow the
        // download and the saved setting.
        while (((SkinStore.SkinConfig) grid.getAdapter().getItem(position)).type != 1) {
            position++;
        }
        int style = ((SkinStore.SkinConfig) grid.getAdapter().getItem(position)).id;
        grid.performItemClick(null, position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick(); // on mobile data it asks first

        Intent home = shadowOf(styles).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Polls up to 500 rounds of about 10 ms while the skin is still a picture skin with an
        // empty localPath; a filled path ends the wait, and the assertion below then requires the
        // file at that path to hold bytes.
        for (int i = 0; i < 500 && SkinStore.getSkinConfig(activity, style).type == 1
                && ((SkinStore.ImageSkinConfig) SkinStore.getSkinConfig(activity, style).content).localPath.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String path = ((SkinStore.ImageSkinConfig) SkinStore.getSkinConfig(activity, style).content).localPath;
        assertTrue(path, new File(path).length() > 0);

        // The home screen shows a SkinPreviewDialog for the new skin, and its OK button applies
        // it, so the saved skin id is checked only after that click.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SkinPreviewDialog) {
                dialog.findViewById(R.id.skin_preview_ok).performClick();
            }
        }
        assertEquals(style, SettingsProvider.getSkinId(activity));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSkinWhosePictureFailsToDecodeLeavesTheOthersInTheGrid() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File bad = new File(app.getFilesDir(), "bad.png");
        // Three bytes are no valid image, so decoding this skin's picture fails.
        java.nio.file.Files.write(bad.toPath(), new byte[] {1, 2, 3});
        File good = new File(app.getFilesDir(), "good.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(good)) {
            // Native graphics mode makes this a real 36 by 64 PNG that decodes.
            android.graphics.Bitmap.createBitmap(36, 64, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            SkinStore.ColorSkinConfig skin = new SkinStore.ColorSkinConfig();
            skin.name = "skin" + i;
            skin.imagePath = (i == 1 ? bad : good).getPath();
            // Each skin is added with type 2 and addSkin returns its id; only the middle one (i ==
            // 1) points at the bad file.
            ids[i] = SkinStore.addSkin(app, 2, skin);
        }
        ChooseStyleActivity styles = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = styles.findViewById(R.id.style_viewpage);
        GridView grid = pager.getChildAt(0).findViewById(R.id.style_grid);
        // Three skins were added but only two rows show: the one whose picture fails is dropped,
        // and the other two keep their order, ids[0] then ids[2].
        assertEquals(2, grid.getChildCount());
        assertEquals(ids[0], ((SkinStore.SkinConfig) grid.getItemAtPosition(0)).id);
        assertEquals(ids[2], ((SkinStore.SkinConfig) grid.getItemAtPosition(1)).id);
    }
}
