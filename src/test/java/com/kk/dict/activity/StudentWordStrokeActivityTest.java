/*
 * Walks the stroke-practice screens: the grade screen loads its units and characters, tapping a
 * character starts the detail screen, and the detail screen loads that character's page into a
 * WebView. find() searches the view tree depth first. await() repeats that search while draining
 * the main looper, because the lists and the WebView appear only after loading. The second test
 * calls the page's JavaScript bridge from a plain thread and checks that the share dialog shows
 * once the main looper runs.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.fragment.StudentWordStrokeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Stroke practice: the grade's characters unit by unit, a character's stroke page. */
@RunWith(RobolectricTestRunner.class)
public class StudentWordStrokeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search: it returns the first view of the given type whose text equals text, or
     * the first view of that type when text is null. A non-null text casts the match to TextView,
     * so the type must be TextView or a subclass of it.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 seconds), running the main looper's pending work
     * each time. If nothing is found, the test fails with text as the message.
     */
    private static View await(Activity activity, Class<?> type, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            found = find(activity.getWindow().getDecorView(), type, text);
        }
        assertNotNull(text, found);
        return found;
    }

    @Test
    public void aCharacterOfTheGradeOpensItsStrokePage() throws InterruptedException {
        Activity grade = Robolectric.buildActivity(StudentWordStrokeActivity.class).setup().get();
        assertEquals("一年级上册", ((TextView) grade.findViewById(R.id.setting_title)).getText().toString());
        // Waiting for a unit title first confirms that the grade's unit list has loaded before the
        // character is looked for.
        await(grade, TextView.class, "识字二");
        await(grade, TextView.class, "地").performClick();
        Intent opened = shadowOf(grade).getNextStartedActivity();
        assertEquals(StudentWordStrokeDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The captured intent is passed on, so the detail screen gets exactly the extras the grade
        // screen put in it.
        Activity detail = Robolectric.buildActivity(StudentWordStrokeDetailActivity.class, opened).setup().get();
        assertEquals("地", ((TextView) detail.findViewById(R.id.setting_title)).getText().toString());
        WebView page = (WebView) await(detail, WebView.class, null);
        // The loaded address ends with the tapped character percent-encoded as UTF-8.
        assertEquals("https://static.example/kkhanzi/#/learn/%E5%9C%B0", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void thePagesShareCallOnTheBridgeThreadShowsTheShareDialog() throws InterruptedException {
        Intent opened = new Intent(context, StudentWordStrokeDetailActivity.class);
        // The word list extra carries the characters for the detail screen; a one-item list is
        // enough for its page to load.
        opened.putStringArrayListExtra(StudentWordStrokeDetailActivity.WORD_LIST_EXTRA, new java.util.ArrayList<>(java.util.Arrays.asList("地")));
        Activity detail = Robolectric.buildActivity(StudentWordStrokeDetailActivity.class, opened).setup().get();
        WebView page = (WebView) await(detail, WebView.class, null);
        // The bridge is looked up by the name it was registered under on the WebView.
        Object bridge = shadowOf(page).getJavascriptInterface("kkdict");
        Thread script = new Thread(() -> ((StudentWordStrokeFragment.StrokeJsBridge) bridge).doShare());
        // Calling from a second thread matches how a page script reaches the bridge, off the main
        // thread.
        script.start(); // a page script's call comes on the WebView's own thread
        script.join();
        // join only waits for the call to return. Work the bridge posted to the main thread runs
        // at this idle, which is when the dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
