package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.kk.dict.Screens.waitFor;

/** The online word page: its meaning from the server, and a signed-in user's meaning sent and listed back. */
@RunWith(RobolectricTestRunner.class)
public class CizuOnlineDetailTabActivityTest {

    @Test
    public void aWordShowsTheServersMeaningAndAUsersMeaningIsSentAndListedBack() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        com.kk.dict.user.CookieManager.saveCookie(app, ServerControl.signIn("13800008008"));
        AccountUtil.setLocalUserId(app, "openid-8008", 8008);
        AccountUtil.setAccountType(app, 1);
        com.kk.dict.user.account.AccountInstance.getInstance().setAccount(null); // an earlier test's cached account
        Intent intent = new Intent(app, CizuOnlineDetailTabActivity.class).putExtra("text", "天空").putExtra("cizu_type", 1);
        CizuOnlineDetailTabActivity page = Robolectric.buildActivity(CizuOnlineDetailTabActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("日月星辰罗列的广大空间"));

        page.viewPager.setCurrentItem(1); // the 补充解释 tab shows its 补充释义 button
        LookupIndexTest.find(root, "补充释义").performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(CizuOnlineEditActivity.class.getName(), edit.getComponent().getClassName());
        CizuOnlineEditActivity editor = Robolectric.buildActivity(CizuOnlineEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.cizu_edit)).setText("头顶上方辽阔的空间");
        editor.findViewById(R.id.btn_submit).performClick();
        editor.findViewById(R.id.btn_do_submit).performClick();

        waitFor(() -> LookupIndexTest.texts(root).contains("头顶上方辽阔的空间"));
    }
}
