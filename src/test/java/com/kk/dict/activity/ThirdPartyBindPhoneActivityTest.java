/*
 * Drives phone binding for a third-party account against the test server. A number that is too
 * short is refused with a toast. The code the server sent is read back from ServerControl. A wrong
 * code keeps the screen open, and the right code finishes it and stores the phone on the local
 * account saved under the account's open id. The static contexts and the account singleton are set
 * up before the screen is built.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.kk.dict.Screens.waitFor;

/** Binding a phone to a third-party account with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindPhoneActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void type(ThirdPartyBindPhoneActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aPhoneIsBoundOnlyWithTheCodeTheServerSent() throws Exception {
        // Clears the codes and answers left by other tests.
        ServerControl.reset();
        AppConstants.appContext = context;
        StorageUtils.appContext = context;
        // After the reset, the account that getAccount returns is given the open id and user id
        // the binding is stored under.
        AccountInstance.getInstance().setAccount(null);
        AccountInstance.getInstance().getAccount(context).mOpenId = "wx-bind-1";
        AccountInstance.getInstance().getAccount(context).mUserId = "wx-bind-1";
        ThirdPartyBindPhoneActivity activity = Robolectric.buildActivity(ThirdPartyBindPhoneActivity.class).setup().get();

        // Seven digits are expected to be refused with the input-error toast.
        type(activity, R.id.et_phone_number, "1380000");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(context.getString(R.string.phone_number_input_error_prompt_text), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_phone_number, "13800003333");
        activity.findViewById(R.id.btn_send).performClick();
        // The server keeps the code it sent for each number. Polling until it is five digits
        // confirms the send request got through.
        waitFor(() -> ServerControl.code("13800003333").matches("\\d{5}"));
        String code = ServerControl.code("13800003333");

        // The wrong code must differ from the one sent: 11111 if the sent code is 00000, otherwise
        // 00000.
        type(activity, R.id.et_code, code.equals("00000") ? "11111" : "00000");
        activity.findViewById(R.id.btn_start).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_code, code);
        activity.findViewById(R.id.btn_start).performClick();
        // The screen finishing is what signals a successful bind; the toast and the stored phone
        // are checked after it.
        waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound phone is read back from the local account stored under "wx-bind-1".
        assertEquals("13800003333", AccountUtil.getAccountInfoFromLocal(context, "wx-bind-1").mBindPhone);
    }
}
