/*
 * Checks that AsyncSkinDownloadAgent fetches a skin image, writes it to the given file and reports
 * Boolean.TRUE. A missing image gives Boolean.FALSE and leaves no file. The answer comes back
 * through a callback together with the request id.
 */
package com.kk.dict.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Skin images fetched from the server stand-in on the agent's worker thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncSkinDownloadAgentTest {
    /**
     * One-slot holder that the anonymous callback can write into; null means no answer yet.
     */
    private final Object[] result = new Object[1];

    /**
     * Starts a fetch with request id 7, then keeps running the main looper and sleeping 10 ms
     * until the callback fills the result. After 1000 rounds, about 10 seconds, it gives up and
     * returns null. Idling the looper lets any callback that the agent posts to the main thread
     * run.
     */
    private Object fetch(String url, File file) throws InterruptedException {
        result[0] = null;
        AsyncSkinDownloadAgent.getInstance(RuntimeEnvironment.getApplication()).getSkinFromServer(7, url, file.getPath(),
                new AsyncHttpBase.OnHttpRequestFinished() {
                    @Override
                    public void onHttpRequestBack(int id, Object answer) {
                        assertEquals(7, id);
                        result[0] = answer;
                    }
                });
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void aSkinImageIsSavedAndAMissingOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File skin = new File(app.getFilesDir(), "skin/sea.png");
        // A found image answers TRUE and leaves a non-empty file.
        assertEquals(Boolean.TRUE, fetch("https://api.dictservice.example/skin/sea.png", skin));
        assertTrue(skin.length() > 0);

        File missing = new File(app.getFilesDir(), "skin/none.png");
        // A missing image answers FALSE, and no file is created.
        assertEquals(Boolean.FALSE, fetch("https://api.dictservice.example/skin/none.png", missing));
        assertFalse(missing.exists());
    }
}
