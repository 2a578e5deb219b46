/*
 * Tests the login screen's WeChat and QQ buttons and its school and grade picker, reading outcomes
 * from toasts, isFinishing, stored account data and the login broadcast. setUp clears the cached
 * account, selects account type 0, and registers a LocalBroadcastManager receiver that copies the
 * param_login_result extra of the login-success action into loggedIn. click performs a view click
 * and then drains the main looper, so the work that click posts has run before the assertions.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.R;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountManager;
import com.kk.dict.user.account.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen: WeChat and QQ sign-in, then the school and grade picker. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous receiver write the result. It stays false unless a
     * success broadcast arrives.
     */
    private final boolean[] loggedIn = new boolean[1];

    @Before
    public void setUp() {
        // Clearing the cached account makes each test read account data afresh through
        // AccountManager and AccountUtil.
        AccountInstance.getInstance().setAccount(null);
        AccountUtil.setAccountType(context, 0);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                loggedIn[0] = intent.getBooleanExtra("param_login_result", false);
            }
        }, new IntentFilter("com.kk.dict.action.broadcast_login_success"));
    }

    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weixinWithoutTheWeixinAppFailsAndQqCancelledStaysOpen() {
        LoginActivity weixin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(weixin, R.id.login_wein);
        // With no WeChat app present, the WeChat tap shows the login-failed toast and finishes the
        // screen.
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(weixin.isFinishing());

        LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(qq, R.id.login_qq);
        // The QQ path shows the same toast but leaves the screen open, and sends no success
        // broadcast.
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(qq.isFinishing());
        assertFalse(loggedIn[0]);
    }

    @Test
    public void thePickedSchoolAndGradeAreSavedToTheSignedInAccount() {
        // A QQ account (type 1) picks small school, grade one.
        AccountUtil.setAccountType(context, 1);
        // The main account's open id is set directly, so the picker saves under qq-open-1 and the
        // saved info can be looked up by it.
        AccountManager.getInstance().getMainAccount(context).mOpenId = "qq-open-1";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.school_small_button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_grade_list_line).getVisibility());
        // Confirming the grade finishes the screen, broadcasts success, and stores the localized
        // school and grade strings as mStudyMajor and mStudyMinor.
        click(activity, R.id.login_selete_grade_ok_button);
        assertTrue(activity.isFinishing());
        assertTrue(loggedIn[0]);
        assertEquals("qq-open-1", AccountUtil.getLocalUserId(context));
        AccountInfo saved = AccountUtil.getAccountInfoFromLocal(context, "qq-open-1");
        assertEquals(context.getString(R.string.small_school), saved.mStudyMajor);
        assertEquals(context.getString(R.string.grade1), saved.mStudyMinor);

        // A WeChat (guest) account that picks university becomes the signed-in WeChat account.
        AccountUtil.setAccountType(context, 0);
        // With account type 0 the guest account is used. Tapping university alone, with no grade
        // confirmation, switches the local user id to wx-open-1 and the type to WeChat.
        AccountManager.getInstance().getGuestAccount(context).mOpenId = "wx-open-1";
        LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(guest, R.id.school_big_button);
        assertEquals("wx-open-1", AccountUtil.getLocalUserId(context));
        assertEquals(AccountInfo.ACCOUNT_TYPE_WEIXIN, AccountUtil.getAccountType(context));
        assertEquals(context.getString(R.string.big_school),
                AccountManager.getInstance().getMainAccount(context).mStudyMajor);
    }
}
