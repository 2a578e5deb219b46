/*
 * Drives the phone sign-in, registration, password-reset and settings screens under Robolectric,
 * and checks each outcome through the stored session, the cookie and a sign-in request sent
 * straight to the server. setUp wipes the server state, the saved session and the in-memory user
 * before each test, so no test starts with another test's account. The helpers type into a field
 * by id and press a send-code button, then wait for the confirming toast; ServerControl.code then
 * reads back the code issued for that phone. passwordLogin posts a phone and password itself and
 * returns the status the server answers, which shows whether a password set through a screen
 * works.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import static com.kk.dict.Screens.waitFor;

/** Sign-in with a phone and its code, logging out, registration and a new password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountScreensTest {
    /**
     * The Robolectric application, used by the session helpers both when setting up state and when
     * checking it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The saved session and the user that UserManager holds in memory are both cleared, so
        // neither isLoggedIn nor getUserInfo can report an earlier test's account.
        ServerControl.reset();
        UserSessionHelper.clearSession(context);
        UserManager.getInstance().setUserInfo(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void sendCode(Activity activity, int button) throws InterruptedException {
        // The toast record is cleared before the click; otherwise a toast left from an earlier
        // step, such as a previous send, would end the wait before this click's request has
        // finished.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhoneSignsInWithTheCodeTheServerSentAndAWrongCodeIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(activity, R.id.phone_login_phone, "13800001111");
        sendCode(activity, R.id.phone_login_send_code);
        // The code is read only after the sent toast, so it is the one issued for this send.
        String code = ServerControl.code("13800001111");

        // Picks a code that cannot match the issued one: if the server sent 000000 the test types
        // 111111, and for any other code it types 000000.
        type(activity, R.id.phone_login_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.phone_login_button).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSessionHelper.isLoggedIn(context));
        // A refused code leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        type(activity, R.id.phone_login_code, code);
        activity.findViewById(R.id.phone_login_button).performClick();
        // Success shows as the screen finishing itself; the session and user are checked only
        // after that.
        waitFor(activity::isFinishing);
        assertTrue(UserSessionHelper.isLoggedIn(context));
        assertEquals("13800001111", UserManager.getInstance().getUserInfo(context).phone);
        // The cookie saved on sign-in is an ssid= session cookie.
        assertTrue(CookieManager.getCurrentCookie().startsWith("ssid="));
    }

    @Test
    public void loggingOutInTheSettingsEndsTheSessionAndOpensTheLogin() {
        UserInfo user = new UserInfo();
        user.openId = "phone:13800003333";
        user.userName = "13800003333";
        // A saved account, the login type and a server cookie together give a signed-in state
        // without going through a screen; the assertion below confirms that these are enough for
        // isLoggedIn.
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        CookieManager.saveCookie(context, ServerControl.signIn("13800003333"));
        assertTrue(UserSessionHelper.isLoggedIn(context));

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout_button_id).performClick();
        assertFalse(UserSessionHelper.isLoggedIn(context));
        // Logout leaves the current cookie as the empty string.
        assertEquals("", CookieManager.getCurrentCookie());
        // After logging out, the settings screen starts the third-party login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRegistrationSignsIn() throws Exception {
        Activity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        type(activity, R.id.phone_register_phone, "13800002222");
        sendCode(activity, R.id.phone_register_send_code);
        type(activity, R.id.phone_register_code, ServerControl.code("13800002222"));
        type(activity, R.id.phone_register_password, "secret1");
        activity.findViewById(R.id.phone_register_button).performClick();

        waitFor(activity::isFinishing);
        assertTrue(UserSessionHelper.isLoggedIn(context));
        // The password chosen at registration is checked directly against the server: status 200
        // means it signs in.
        assertEquals(200, passwordLogin("13800002222", "secret1"));
    }

    @Test
    public void aNewPasswordIsSetWithTheCode() throws Exception {
        ServerControl.signIn("13800003333");
        // The reset screen takes its phone from the param_phone_number extra, so no phone field is
        // typed.
        Intent intent = new Intent(context, ValidatePhoneActivity.class).putExtra("param_phone_number", "13800003333");
        Activity activity = Robolectric.buildActivity(ValidatePhoneActivity.class, intent).setup().get();
        sendCode(activity, R.id.validate_phone_send_code);
        type(activity, R.id.validate_phone_code, ServerControl.code("13800003333"));
        type(activity, R.id.validate_phone_password, "newpass");
        activity.findViewById(R.id.validate_phone_button).performClick();

        waitFor(activity::isFinishing);
        // The screen closes with the password-reset toast, and the new password then signs in with
        // status 200.
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals(200, passwordLogin("13800003333", "newpass"));
    }

    /** The status the server answers to a sign-in with the password. */
    private static int passwordLogin(String phone, String password) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://account.example/oauth/login_phone.do").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing to the output stream turns the request into a POST of these form fields.
        OutputStream os = conn.getOutputStream();
        os.write(("phone=" + phone + "&passwd=" + password).getBytes("UTF-8"));
        os.close();
        String body = new String(conn.getInputStream().readAllBytes(), "UTF-8");
        // The greedy pattern keeps the digits after the last "status": key and drops everything
        // else. For example, the body {"status":200,"msg":"ok"} gives 200, and a negative status
        // such as -1 keeps its sign.
        return Integer.parseInt(body.replaceAll(".*\"status\":(-?\\d+).*", "$1"));
    }
}
