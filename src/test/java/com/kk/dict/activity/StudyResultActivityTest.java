/*
 * Checks the result screen shown after a study session. addPlan() stores a plan through
 * DataProvider and waits for its id. open() builds the screen with the plan ids, the number of
 * words studied and the number remembered. The first test reads the score, the summary and the
 * plan rows. The second checks that the screen finishes when there is nothing to show.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.provider.callback.DataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The result of a study day: the score of the words remembered and the plans studied. */
@RunWith(RobolectricTestRunner.class)
public class StudyResultActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A 10 ms real sleep followed by a main-looper drain, so results posted from background work
     * get delivered.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Stores a plan of 4 words with 3 studied, and returns the id that the callback reports. The
     * one-slot array lets the anonymous callback hand the id back; 0 means no answer yet.
     */
    private int addPlan(int entry, String name) throws InterruptedException {
        final int[] id = {0};
        StudyPlanTable.StudyPlanInfo plan =
                new StudyPlanTable.StudyPlanInfo(entry, name + "的字", "vocabulary", 0, name, "vocabulary", 1, "", "");
        plan.count = 4;
        plan.study = 3;
        DataProvider.getInstance(context).addStudyPlan(1, context, plan,
                new DataCallback() {
                    @Override
                    public void onResult(int what, Object result) {
                        id[0] = (Integer) result;
                    }
                });
        // Waits up to 300 rounds, about 3 seconds; the assertion fails if no positive id arrived.
        for (int i = 0; i < 300 && id[0] == 0; i++) {
            idle(1);
        }
        assertTrue(id[0] > 0);
        return id[0];
    }

    private ActivityController<StudyResultActivity> open(ArrayList<Integer> ids, int studied, int remembered) {
        Intent intent = new Intent(context, StudyResultActivity.class)
                .putIntegerArrayListExtra(StudyResultActivity.PLAN_ID_KEY, ids)
                .putExtra(StudyResultActivity.STUDY_COUNT_KEY, studied)
                .putExtra(StudyResultActivity.JIZHU_COUNT_KEY, remembered);
        // setup() runs onCreate through onResume, so a screen that finishes in onCreate is already
        // finishing when it is returned.
        return Robolectric.buildActivity(StudyResultActivity.class, intent).setup();
    }

    @Test
    public void resultShowsScoreAndStudiedPlans() throws InterruptedException {
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(addPlan(1, "一年级生字"), addPlan(2, "古诗")));
        StudyResultActivity activity = open(ids, 9, 7).get();
        // 7 of 9 remembered: the score is truncated to 77.
        assertEquals("77分", ((TextView) activity.findViewById(R.id.study_result_header_count_review_id)).getText().toString());
        assertEquals("学习9个，记住7个",
                ((TextView) activity.findViewById(R.id.study_result_header_count_completed_id)).getText().toString());
        // The plan rows fill in only after the plans are read in the background, hence the wait
        // before counting.
        ListView list = activity.findViewById(R.id.study_result_listview_id);
        idle(100);
        // Two plan rows, one per stored plan. Child 1 of the list is then read for a row's
        // progress.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Each plan row shows how far it is: 3 of 4 words studied.
        assertEquals("75%", ((TextView) list.getChildAt(1).findViewById(R.id.study_plan_item_prompt_step)).getText().toString());
    }

    @Test
    public void noPlanOrNothingStudiedClosesTheResult() throws InterruptedException {
        // An empty id list, or a studied count of 0, both make the screen finish during setup.
        assertTrue(open(new ArrayList<>(), 9, 7).get().isFinishing());
        assertTrue(open(new ArrayList<>(Arrays.asList(addPlan(3, "生字"))), 0, 0).get().isFinishing());
        // A plan id that no longer exists: the result closes once the plans are read.
        StudyResultActivity gone = open(new ArrayList<>(Arrays.asList(9999)), 3, 1).get();
        // No plan has id 9999, so the read finds nothing and the screen then finishes.
        idle(100);
        assertTrue(gone.isFinishing());
    }
}
