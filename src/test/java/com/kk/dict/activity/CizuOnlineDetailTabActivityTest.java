/*
 * Tests the tabbed online word page. The first test signs a user in through ServerControl and
 * AccountUtil, waits for the server's meaning, opens the edit screen from the second tab, submits
 * a meaning and waits for it to be listed on the page. The second uses the app's clock to wait for
 * the 纠错 row and checks what it starts. The third installs the word package, waits for the page's
 * own look-up of the next word, then swipes to open the local page of that word.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.db.WordQueryManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import static com.kk.dict.Screens.waitFor;
import static com.kk.dict.Screens.waitForClock;
import static com.kk.dict.Screens.row;

/** The online word page: its meaning from the server, a signed-in user's meaning sent and listed back, 纠错, the next word. */
@RunWith(RobolectricTestRunner.class)
public class CizuOnlineDetailTabActivityTest {

    @Test
    public void aWordShowsTheServersMeaningAndAUsersMeaningIsSentAndListedBack() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // A cookie from the server's sign-in for a phone number, a local user id and account type
        // 1 together make this a signed-in user.
        com.kk.dict.user.CookieManager.saveCookie(app, ServerControl.signIn("13800008008"));
        AccountUtil.setLocalUserId(app, "openid-8008", 8008);
        AccountUtil.setAccountType(app, 1);
        com.kk.dict.user.account.AccountInstance.getInstance().setAccount(null); // an earlier test's cached account
        Intent intent = new Intent(app, CizuOnlineDetailTabActivity.class).putExtra("text", "天空").putExtra("cizu_type", 1);
        CizuOnlineDetailTabActivity page = Robolectric.buildActivity(CizuOnlineDetailTabActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("日月星辰罗列的广大空间"));

        page.viewPager.setCurrentItem(1); // the 补充解释 tab shows its 补充释义 button
        // find returns the view showing the text, and clicking it starts CizuOnlineEditActivity,
        // whose intent is then used to build the editor.
        LookupIndexTest.find(root, "补充释义").performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(CizuOnlineEditActivity.class.getName(), edit.getComponent().getClassName());
        CizuOnlineEditActivity editor = Robolectric.buildActivity(CizuOnlineEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.cizu_edit)).setText("头顶上方辽阔的空间");
        // The submit button and then btn_do_submit are both clicked before the meaning is sent.
        editor.findViewById(R.id.btn_submit).performClick();
        editor.findViewById(R.id.btn_do_submit).performClick();

        // The submitted meaning shows on the page opened earlier, without rebuilding it.
        waitFor(() -> LookupIndexTest.texts(root).contains("头顶上方辽阔的空间"));
        org.junit.Assert.assertNull(row(root, "暂无解释")); // the empty list's text goes with the list filled
    }

    @Test
    public void theCorrectionButtonOpensTheCorrectionScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, CizuOnlineDetailTabActivity.class).putExtra("text", "今天").putExtra("cizu_type", 1);
        CizuOnlineDetailTabActivity page = Robolectric.buildActivity(CizuOnlineDetailTabActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // waitForClock also moves the app's clock 50 ms a round, so timers and delayed posts run
        // while polling; row returns the row's clickable ancestor.
        waitForClock(() -> row(root, "纠错") != null);
        row(root, "纠错").performClick();
        // The feedback screen is started through the application, so its intent is read from the
        // application's shadow rather than the page's.
        assertEquals(FeedbackCopyrightActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheWordPackageInTheNextWordOpensTheLocalWordPage() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        AppConstants.appContext = app;
        DictPackageManager.download(app, "ciku", false);
        waitFor(() -> DictPackageManager.isInstalled("ciku"));

        // The list extra gives the words in order; the page opens at 天空, so 中心 is the next word.
        Intent intent = new Intent(app, CizuOnlineDetailTabActivity.class).putExtra("text", "天空").putExtra("cizu_type", 1)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("天空", "中心")));
        CizuOnlineDetailTabActivity page = Robolectric.buildActivity(CizuOnlineDetailTabActivity.class, intent).setup().get();
        boolean[] asked = {false}; // the page's look-up of the next word runs first on the same worker
        // This look-up is queued after the page's own on the same worker, so its callback running
        // means the page's result has arrived too.
        WordQueryManager.getInstance().query(0, "中心", 487L, (type, result) -> asked[0] = true);
        waitFor(() -> asked[0]);
        long t = SystemClock.uptimeMillis();
        // A drag from x 600 to x 200 at the same height within 50 ms is a leftward swipe, which
        // moves the page to the next word.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
        Intent next = shadowOf(page).getNextStartedActivity();
        // With ciku installed, the next word opens the local CizuDetailActivity rather than
        // another online page.
        assertEquals(CizuDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("中心", next.getStringExtra("text"));
    }
}
