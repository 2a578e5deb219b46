/*
 * Walks the word-book screens against the test server as a signed-in user. A book list opened with
 * classify 1 leads to its catalog, one unit and a word's detail; the old book screen's three range
 * lists are checked after its view model loaded while the screen was only created; a study plan
 * made through the API is opened, one word studied, checked in and given the note dialog. open
 * links the steps: it waits for a row showing a text, clicks it and returns the intent the click
 * started, which the next step builds its activity from.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.view.fragment.StudyZiciAddNoteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.kk.dict.Screens.waitFor;
import static com.kk.dict.Screens.row;

/** Word books: a book, one of its units and the unit's words; a plan's words studied and checked in. */
@RunWith(RobolectricTestRunner.class)
public class WordBookScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // Every test starts from a fresh server state and a saved sign-in cookie, so plans and
        // check-ins don't carry over between tests.
        ServerControl.reset();
        CookieManager.saveCookie(context, ServerControl.signIn("13900006666"));
    }

    /** The view showing the text once the screen has it, clicked through its row. */
    private static Intent open(Activity screen, String text) throws InterruptedException {
        // One-element array, so the lambda, which can only capture effectively final locals, can
        // hand the found view back.
        View[] found = new View[1];
        // The assignment inside the condition keeps the latest lookup; waitFor returns once a row
        // is found.
        waitFor(() -> (found[0] = row(screen.getWindow().getDecorView(), text)) != null);
        found[0].performClick();
        // The click only records the intent; the caller builds the next screen from it.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aBooksUnitShowsItsWords() throws InterruptedException {
        Intent books = new Intent(context, StudyZiciBookListActivity.class).putExtra("param_classify", 1);
        Intent catalog = open(Robolectric.buildActivity(StudyZiciBookListActivity.class, books).setup().get(), "一年级生字本");
        assertEquals(StudyZiciBookCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        Intent unit = open(Robolectric.buildActivity(StudyZiciBookCatalogActivity.class, catalog).setup().get(), "第一单元");
        // The unit row passes its catalog id, 1 here; 0 would mean the extra is missing.
        assertEquals(1, unit.getIntExtra(StudyZiciBookDetailActivity.EXTRA_CATALOG_ID, 0));
        Intent word = open(Robolectric.buildActivity(StudyZiciBookDetailActivity.class, unit).setup().get(), "地");
        assertEquals(DetailActivity.class.getName(), word.getComponent().getClassName());
    }

    @Test
    public void eachRangeRowGetsItsBooksThoughTheScreenWasAwayWhileTheyLoaded() {
        org.robolectric.android.controller.ActivityController<StudyZiciBookOldActivity> screen =
                Robolectric.buildActivity(StudyZiciBookOldActivity.class).create();
        int[] results = {0};
        // Uses the activity as owner, so this is the same view model instance the screen gets;
        // every book list result it posts is counted.
        new androidx.lifecycle.ViewModelProvider(screen.get()).get(com.kk.dict.mvvm.model.StudyZiciBookViewModel.class)
                .getBookListData().observeForever(books -> results[0]++);
        // Three results, one per range list, arrive while the screen is only created, not yet
        // started.
        waitFor(() -> results[0] == 3);
        // Only now does the screen reach the foreground; each list must still show the one book it
        // got while away.
        screen.start().resume();
        for (int id : new int[] {R.id.small_school_recyclerview, R.id.middle_school_recyclerview, R.id.common_recyclerview}) {
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) screen.get().findViewById(id)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aPlanWordIsStudiedAndCheckedIn() throws InterruptedException {
        DictApiService api = ServiceManager.getInstance(context).getService(DictApiService.class);
        // The plan is made straight through the API; blockingFirst waits for each answer, so the
        // next call sees its effect.
        api.addMyStudyPlan("期中", "kkdict").blockingFirst();
        // After the reset the first plan of page 1, size 20, is the one just added.
        int plan = api.getMyStudyPlanList(1, 20).blockingFirst().getData().getPlans().get(0).getPlanId();
        // Three words, with the one opened below in second place.
        api.addDetailMyStudyPlan(plan, "天,地,人").blockingFirst();
        Intent words = new Intent(context, StudyZiciDetailActivity.class).putExtra("plan_id", plan).putExtra("plan_name", "期中");
        Intent examine = open(Robolectric.buildActivity(StudyZiciDetailActivity.class, words).setup().get(), "地");
        assertEquals(StudyZiciExamineActivity.class.getName(), examine.getComponent().getClassName());
        Activity study = Robolectric.buildActivity(StudyZiciExamineActivity.class, examine).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 地 is the second of the three plan words, hence 2/3.
        assertEquals("2/3", ((TextView) study.findViewById(R.id.text_page)).getText().toString());
        study.findViewById(R.id.btn_add_study_check).performClick();
        int checked = 0;
        // Polls up to 300 times, about 3 seconds, for the server's check-in count to leave 0,
        // idling the looper so the click's reply is handled.
        for (int i = 0; i < 300 && checked == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            checked = api.getMyStudyPlanCount(plan).blockingFirst().getData().getCheckinCount();
        }
        assertEquals(1, checked);
        // A note on the word is written in the add dialog (StudyZiciNotesTest: the dialog's own work).
        study.findViewById(R.id.btn_add_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager()
                .findFragmentByTag("add_note_dialog") instanceof StudyZiciAddNoteDialog);
    }
}
