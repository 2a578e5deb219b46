/*
 * Exercises the login screen's sign-in paths against the test server and a Tencent SDK whose login
 * answer each test sets. Each test starts logged out, with the server reset and the privacy terms
 * accepted, and the SDK answer is cleared afterwards. The phone path hands over to
 * PhoneLoginActivity, which signs in with the code read from ServerControl. The QQ path fails when
 * the SDK has no answer; with an answer it shows a school choice, and choosing a school completes
 * the login. The last test withdraws the terms and checks that nothing starts.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.kk.dict.Screens.waitFor;

/** Signing in from the login screen: by phone and the server's code, or through QQ. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the codes the server sent before; the next two lines log out, so each test starts
        // with isLoggedIn false.
        ServerControl.reset();
        UserSessionHelper.clearSession(context);
        UserManager.getInstance().setUserInfo(null);
        // Accepted by default, so only the last test meets the terms prompt.
        ThirdPartyLoginActivity.setPrivacyAccepted(context, true);
    }

    @After
    public void tearDown() {
        // Clears the SDK answer, so a later QQ tap fails unless that test sets its own.
        Tencent.setLoginResult(null);
    }

    @Test
    public void thePhoneButtonLeadsToASignInWithTheServersCode() throws Exception {
        Activity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        login.findViewById(R.id.login_phone).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes as it hands over to phone login.
        assertTrue(login.isFinishing());

        Activity phone = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        ((EditText) phone.findViewById(R.id.phone_login_phone)).setText("13800004444");
        phone.findViewById(R.id.phone_login_send_code).performClick();
        // The toast confirms the code was sent, after which ServerControl holds that code for the
        // number.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.phone_login_code)).setText(ServerControl.code("13800004444"));
        phone.findViewById(R.id.phone_login_button).performClick();
        // The phone screen finishing is the sign that sign-in succeeded.
        waitFor(phone::isFinishing);
        assertTrue(UserSessionHelper.isLoggedIn(context));
    }

    @Test
    public void aQqSignInIsCancelledUnlessTheSdkAnswers() throws Exception {
        Activity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq).performClick();
        // With no SDK answer set, the tap fails at once with a login-failed toast and no session.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSessionHelper.isLoggedIn(context));

        // A first sign-in of this QQ user asks for the school; choosing one ends the login.
        Tencent.setLoginResult(new JSONObject().put("openid", "qq-1").put("access_token", "t")
                .put("expires_in", "3600"));
        // The SDK answer carries an open id, an access token and an expiry, so sign-in goes on to
        // the school choice.
        login.findViewById(R.id.login_qq).performClick();
        View schools = login.findViewById(R.id.login_school_type);
        waitFor(() -> schools.getVisibility() == View.VISIBLE);
        // This school button stores the school name "大学" and ends the login.
        login.findViewById(R.id.school_big_button).performClick();
        assertTrue(login.isFinishing());
        assertTrue(UserSessionHelper.isLoggedIn(context));
        assertEquals("大学", UserManager.getInstance().getCurrentUser(context).schoolName);
    }

    @Test
    public void aQqSignInEndedWithAnotherSchoolIsASuccessForTheCaller() throws Exception {
        // A QQ logout runs before the SDK answer is set and the login screen is built.
        new com.kk.dict.user.thirdparty.QQLogin(context).doLogout();
        Tencent.setLoginResult(new JSONObject().put("openid", "qq-2").put("access_token", "t")
                .put("expires_in", "3600"));
        Activity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq).performClick();
        View schools = login.findViewById(R.id.login_school_type);
        waitFor(() -> schools.getVisibility() == View.VISIBLE);
        login.findViewById(R.id.school_other_button).performClick();
        assertTrue(login.isFinishing());
        // Choosing a school still finishes with RESULT_OK, so the screen that started the login
        // sees a success.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void noSignInStartsBeforeTheUserAgreesToThePrivacyTerms() {
        ThirdPartyLoginActivity.setPrivacyAccepted(context, false);
        Activity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        // With the terms not accepted, the phone button only shows a toast asking the user to read
        // and accept the user agreement.
        login.findViewById(R.id.login_phone).performClick();
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
