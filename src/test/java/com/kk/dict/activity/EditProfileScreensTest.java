/*
 * Checks the nickname and phone editors against a signed-in user. Before each test, logIn saves an
 * account with a known nickname and phone, sets the login type and clears the user UserManager
 * holds. After saving, each test clears that user again, so getUser must return the edited value
 * from what was stored.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.kk.dict.R;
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

/** Editing the signed-in user's nickname and phone. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileScreensTest {
    /**
     * The Robolectric application, which the session helpers and UserManager are given.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.openId = "kk7";
        user.nickName = "小明";
        user.phone = "13800000001";
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        // The nickname editor is still prefilled with 小明 after this, so the user is taken from the
        // saved account.
        UserManager.getInstance().setUserInfo(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNicknameOfThreeToSixteenCharactersIsTaken() {
        Activity activity = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
        // The input starts with the saved nickname.
        assertEquals("小明", ((EditText) activity.findViewById(R.id.edit_nickname_input)).getText().toString());

        // "ab" is two characters, below the minimum of three, so the too-short toast shows and the
        // screen stays open.
        type(activity, R.id.edit_nickname_input, "ab");
        activity.findViewById(R.id.edit_nickname_complete).performClick();
        assertEquals(activity.getString(R.string.nickname_invalid_too_short), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 小明同学 is four characters, within three to sixteen, so it is saved and the screen
        // finishes.
        type(activity, R.id.edit_nickname_input, "小明同学");
        activity.findViewById(R.id.edit_nickname_complete).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("小明同学", UserManager.getInstance().getUser(context).nickName);

        // Dropping the held user and reading it again shows that the nickname was stored, not just
        // held in memory.
        UserManager.getInstance().setUserInfo(null);
        assertEquals("小明同学", UserManager.getInstance().getUser(context).nickName);
    }

    @Test
    public void aNewPhoneIsStoredWithTheUser() {
        Activity activity = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        type(activity, R.id.edit_phone_input, "13900000002");
        activity.findViewById(R.id.edit_phone_complete).performClick();
        assertTrue(activity.isFinishing());

        // The same check for the phone: the new number survives dropping the held user.
        UserManager.getInstance().setUserInfo(null);
        assertEquals("13900000002", UserManager.getInstance().getUser(context).phone);
    }
}
