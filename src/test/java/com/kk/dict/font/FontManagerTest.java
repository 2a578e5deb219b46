/*
 * Downloads the typeface package through TypefaceDownloadHelper and checks that FontManager then
 * reports its faces as enabled and ready. @Config selects the plain Application, so the test fills
 * AppConstants itself. It registers a local receiver for the download-finished action and idles
 * the main looper until that broadcast lands in the one-element done array. Afterwards the main
 * font file must be non-empty, the Song face a regular file, and TypefaceUtils must supply a Latin
 * face.
 */
package com.kk.dict.font;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.TypefaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The typeface package: downloaded into the font folder, then its faces are used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontManagerTest {

    @Test
    public void theDownloadedTypefacePackageEnablesItsFaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        AppConstants.application = app;
        // A one-element array lets the anonymous receiver store the intent, because locals it
        // captures must be effectively final.
        final Intent[] done = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent;
            }
        }, new IntentFilter("com.kk.dict.action.broadcast_download_finished"));
        // Fonts start disabled, so the later true shows that the download itself enabled them.
        assertFalse(FontManager.getInstance().isEnabled());

        TypefaceDownloadHelper.download(app, FontManager.PACKAGE, false);
        // isPending is true as soon as the download has been started, before it ends.
        assertTrue(FontManager.isPending(FontManager.PACKAGE));
        // Allows up to 2000 rounds of about 10 ms, twice the rounds the dictionary package tests
        // wait.
        for (int i = 0; i < 2000 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // If no broadcast came within the wait, done[0] is still null and this line throws.
        assertTrue(done[0].getBooleanExtra("param_download_result", false));
        assertTrue(FontManager.getInstance().isEnabled());
        assertTrue(FontManager.isReady(FontManager.PACKAGE));
        FontManager fonts = FontManager.getInstance();
        // getFontDir is joined to the file names by plain concatenation, so it must end with a
        // separator.
        assertTrue(new File(fonts.getFontDir() + fonts.getMainFontPath()).length() > 0);
        assertTrue(new File(fonts.getFontDir() + fonts.getSongAName()).isFile());
        assertNotNull(TypefaceUtils.getLatinTypeface());
    }
}
