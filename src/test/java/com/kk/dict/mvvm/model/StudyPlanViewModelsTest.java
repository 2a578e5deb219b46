/*
 * Runs study plans through MyStudyZiciViewModel and StudyZiciDatabaseViewModel against the server.
 * A plan is created, filled with words, checked in on and counted. A duplicate name and a failing
 * word list must both reach the screens' live data. Each test builds its plan through makePlan,
 * which creates the plan and reads its id back from the first page of the plan list.
 */
package com.kk.dict.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.StudyZiciResp;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Study plans kept on the server stand-in: made, filled, studied and counted through the screens' view models. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanViewModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so both view models start fresh every time.
     */
    private final MyStudyZiciViewModel plans = new MyStudyZiciViewModel(app);
    private final StudyZiciDatabaseViewModel progress = new StudyZiciDatabaseViewModel(app);

    @Before
    public void setUp() {
        AppConstants.appContext = app; // as DictApplication does at start
        ServerControl.reset();
        CookieManager.saveCookie(app, ServerControl.signIn("13900005555"));
    }

    private static <T> T await(MutableLiveData<T> data) throws InterruptedException {
        // Clearing the value first means only a new answer ends the wait, not a value left by an
        // earlier call.
        data.setValue(null);
        // Runs up to 1000 rounds of a 10 ms sleep and main-looper idling, for about ten seconds,
        // before the non-null check.
        for (int i = 0; i < 1000 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(data.getValue() != null);
        return data.getValue();
    }

    private int makePlan(String name) throws InterruptedException {
        plans.addMyStudyPlan(name);
        assertEquals(200, await(plans.getAddPlanData()).getStatus());
        plans.loadStudyPlans(1, 20, false);
        // After the reset, the new plan is the only one, so it is the first entry of page 1.
        StudyZiciResp.StudyZici plan = await(plans.getPlanListData()).data.get(0);
        assertEquals(name, plan.getName());
        return plan.getPlanId();
    }

    @Test
    public void planIsMadeFilledStudiedAndCounted() throws InterruptedException {
        int id = makePlan("期末复习");
        ServiceManager.getInstance(app).getService(DictApiService.class)
                .addDetailMyStudyPlan(id, "天,地,人,你,木,林,森,本,日,月,山,水").blockingFirst();
        // Twelve words come in pages of ten: one result once the short page arrives.
        plans.loadStudyWords(id, 1);
        assertEquals(12, await(plans.getWordsData()).data.size());
        progress.checkinStudyPlan(id, "天", 1);
        progress.checkinStudyPlan(id, "地", 1);
        // The check-ins answer nothing: the count is asked again until both are in.
        for (int i = 0; i < 50; i++) {
            progress.loadStudyPlanCount(id);
            if (await(progress.getStudyPlanCount()).data.getCheckinCount() == 2) {
                break;
            }
        }
        assertEquals(2, progress.getStudyPlanCount().getValue().data.getCheckinCount());
        // count is the plan's word total of 12, while checkinCount holds the two check-ins.
        assertEquals(12, progress.getStudyPlanCount().getValue().data.getCount());
    }

    @Test
    public void duplicateNameAndServerFailureReachTheScreen() throws InterruptedException {
        int id = makePlan("生字");
        plans.addMyStudyPlan("生字");
        assertEquals(409, await(plans.getAddPlanData()).getStatus());
        // From here on every plan-detail request answers 500, and the words live data must carry
        // FAILED.
        ServerControl.setAnswer("api/plan/getPlanDetailList", 500, "down");
        plans.loadStudyWords(id, 1);
        assertEquals(Status.FAILED, await(plans.getWordsData()).status);
    }
}
