/*
 * Makes the server answer the binding request with HTTP 500. It then checks that the screen shows
 * the network-unavailable message, and no server text, and stays open. The number and code are
 * typed straight in and no code is ever sent, since only the failed request matters here.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.AccountInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** DictException's mapping: only a server's refusal carries its message; a failed request reads as the network. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindPhoneErrorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anHttpErrorIsShownAsTheNetworkNotAsAServerMessage() throws Exception {
        ServerControl.reset();
        AccountInstance.getInstance().setAccount(null);
        AccountInstance.getInstance().getAccount(context).mOpenId = "wx-bind-2";
        ThirdPartyBindPhoneActivity activity = Robolectric.buildActivity(ThirdPartyBindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800004444");
        ((EditText) activity.findViewById(R.id.et_code)).setText("12345");
        // Requests to that path get status 500 and an empty body.
        ServerControl.setAnswer("api/gateway/encrypt", 500, "");

        activity.findViewById(R.id.btn_start).performClick();
        String expected = context.getString(R.string.network_disabled);
        // Up to 500 rounds of draining the main looper and sleeping 10 ms, about 5 seconds,
        // stopping as soon as the expected toast shows.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // A failed request leaves the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
