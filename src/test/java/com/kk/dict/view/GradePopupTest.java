/*
 * Shows GradePopup over an anchor view and clicks its buttons through the content of the popup
 * window that Robolectric last created, collecting each index the listener receives. With index 2
 * selected at first, tapping the small-school button reports 1. Showing the popup again and
 * tapping the same button reports 0, meaning all levels, and the final tap on the left view
 * reports nothing more.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The grade filter of the learning lists: a level is picked, picking it again means all levels.
 */
@RunWith(RobolectricTestRunner.class)
public class GradePopupTest {

    @Test
    public void picksALevelAndTheSameLevelAgainMeansAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // Attaching the anchor to the activity gives the popup a window to show over.
        activity.setContentView(anchor);
        List<Integer> picked = new ArrayList<>();
        GradePopup popup = new GradePopup(activity, anchor);
        popup.setSelectedIndex(2);
        popup.setOnGradeSelectedListener(picked::add);
        popup.show();
        // The window is fetched once; the later clicks assume that the second show reuses the same
        // window.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.btn_small_school).performClick();
        popup.show();
        window.getContentView().findViewById(R.id.btn_small_school).performClick();
        window.getContentView().findViewById(R.id.left_view).performClick();
        // The 1 comes from the first tap while 2 was selected; the 0 comes from tapping the
        // now-selected level again.
        assertEquals(List.of(1, 0), picked);
    }
}
