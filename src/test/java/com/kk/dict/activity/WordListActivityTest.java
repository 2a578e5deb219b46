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
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.vocabulary.DatumManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A word list of the downloaded study-material package: its words, and the list made a study plan. */
@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listShowsItsWordsAndBecomesAPlan() throws InterruptedException {
        DictPackageManager.startDownload(context, "datum", false);
        for (int i = 0; i < 1000 && !DatumManager.getInstance().isAvailable(); i++) {
            idle();
        }
        Intent intent = new Intent(context, WordListActivity.class).putExtra("_id", 1).putExtra("data", "datum")
                .putExtra("table", "word_list").putExtra("name", "数字成语").putExtra("desc", "带数字的成语")
                .putExtra("type", 2).putExtra("ty", 2);
        Activity list = Robolectric.buildActivity(WordListActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !shows(list.getWindow().getDecorView(), "三心二意"); i++) {
            idle();
        }
        assertTrue(shows(list.getWindow().getDecorView(), "一心一意"));
        list.findViewById(R.id.vocabulay_list_header_add_plan_button_id).performClick();
        for (int i = 0; i < 300 && StudyPlanTable.getStudyPlans(context).isEmpty(); i++) {
            idle();
        }
        StudyPlanTable.StudyPlanInfo plan = StudyPlanTable.getStudyPlans(context).get(0);
        assertNotNull(plan);
        assertEquals("数字成语", plan.name);
        assertEquals(3, plan.count);
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.vocabulay_list_header_remove_plan_button_id).getVisibility());
    }
}
