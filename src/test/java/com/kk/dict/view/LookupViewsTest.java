/*
 * Checks three views used by the lookup screens, built on a plain Application context.
 * FooterViewOfDetail is given prompt string ids and then moved through its states; prompt() reads
 * its first child and treats a hidden text as empty. MarkSizeView and HwrHandwriteView are fed a
 * down, a move and an up through drag(), 10 ms apart. The overlay reports a start for every drag,
 * then either the rectangle normalised from its two corners or, for a small region, a cancel. The
 * handwriting pad returns its points as shorts followed by marker values.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules of the lookup screens' views: package footers, the capture overlay, the handwriting pad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookupViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String prompt(FooterViewOfDetail footer) {
        TextView text = (TextView) footer.getChildAt(0);
        // An invisible prompt counts as empty text, so states that hide it compare equal to "".
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void aPackageFooterPromptsForTheDownloadTheUpgradeOrTheEmptyContent() {
        FooterViewOfDetail footer = new FooterViewOfDetail(context);
        // Six ids are passed; in the states tested here, only the fourth and the fifth appear as
        // the prompt.
        footer.setPromptTexts(R.string.mobiledata_download_xiangjie_package, R.string.mobiledata_upgrade_xiangjie_package,
                R.string.xiangjie_function_package_download_prompt, R.string.download_xiangjie_prompt,
                R.string.upgrade_xiangjie_prompt, 0);
        footer.setState(FooterViewOfDetail.STATE_NOT_INSTALLED);
        assertEquals(context.getString(R.string.download_xiangjie_prompt), prompt(footer));
        footer.setState(FooterViewOfDetail.STATE_NEEDS_UPGRADE);
        assertEquals(context.getString(R.string.upgrade_xiangjie_prompt), prompt(footer));
        footer.setState(FooterViewOfDetail.STATE_REQUESTED);
        assertEquals("", prompt(footer));
        footer.setState(FooterViewOfDetail.STATE_NO_CONTENT);
        assertEquals("", prompt(footer));
        footer.setState(FooterViewOfDetail.STATE_DOWNLOADING);
        // While downloading, the second child is visible instead of the prompt.
        assertEquals(View.VISIBLE, footer.getChildAt(1).getVisibility());
    }

    private static void drag(View view, int x0, int y0, int x1, int y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void theCaptureOverlayTakesARegionLargeEnoughForAWordAndCancelsASmallerOne() {
        MarkSizeView overlay = new MarkSizeView(context);
        final List<String> events = new ArrayList<>();
        overlay.setOnClickListener(new MarkSizeView.OnMarkListener() {
            @Override
            public void onMarkStart() {
                events.add("start");
            }

            @Override
            public void onMarkConfirmed(Rect rect) {
                events.add(rect.toShortString());
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        // A drag from bottom-right to top-left still yields the rectangle with left 40, top 100,
        // right 200 and bottom 300.
        drag(overlay, 200, 300, 40, 100);
        // A 10 by 10 drag is too small for a word and ends in a cancel after its start.
        drag(overlay, 10, 10, 20, 20);
        assertEquals("[start, [40,100][200,300], start, cancel]", events.toString());
    }

    @Test
    public void theHandwritingPadHandsTheStrokesInTheRecognisersForm() {
        HwrHandwriteView pad = new HwrHandwriteView(context);
        assertEquals(0, pad.getStroke().length);
        drag(pad, 5, 6, 7, 8);
        // One stroke of two points, (5, 6) then (7, 8), followed by the markers -1, 0 and then -1,
        // -1.
        assertArrayEquals(new short[]{5, 6, 7, 8, -1, 0, -1, -1}, pad.getStroke());
        // Clearing leaves an empty array again, as before any drawing.
        pad.clearStroke();
        assertEquals(0, pad.getStroke().length);
    }
}
