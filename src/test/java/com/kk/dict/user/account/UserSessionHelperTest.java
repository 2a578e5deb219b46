/*
 * Checks the login kept on the device by UserSessionHelper and read through UserManager. The saved
 * account survives clearing the user held in memory until clearLoginInfo runs, and a school and
 * grade saved once for an account are found again by its openId.
 */
package com.kk.dict.user.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Saves an account with openId "phone:7", a nickname and a phone number, and saves the login
     * type under "account_type"; the tests treat this as being logged in.
     */
    private UserInfo logIn() {
        UserInfo user = new UserInfo();
        user.openId = "phone:7";
        user.nickName = "小明";
        user.phone = "13800000001";
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        return user;
    }

    @Test
    public void theLoginSurvivesARestartUntilLogout() {
        logIn();
        // a restart: nothing held in memory
        UserManager.getInstance().setUserInfo(null);

        assertTrue(UserSessionHelper.isLoggedIn(context));
        assertEquals("小明", UserManager.getInstance().getUserInfo(context).nickName);
        assertEquals("13800000001", UserManager.getInstance().getUser(context).phone);

        // After clearing, getUserInfo still returns an object, but with an empty openId rather
        // than null.
        UserSessionHelper.clearLoginInfo(context);
        UserManager.getInstance().setUserInfo(null);
        assertFalse(UserSessionHelper.isLoggedIn(context));
        assertEquals("", UserManager.getInstance().getUserInfo(context).openId);
    }

    @Test
    public void aSchoolAndGradeChosenOnceAreFoundAtTheNextLogin() {
        UserInfo user = logIn();
        // Saving the account alone does not count for hasSavedAccount; it becomes true only after
        // saveUserInfo stores the school and grade.
        assertFalse(UserSessionHelper.hasSavedAccount(context, user.openId));

        user.schoolType = "小学";
        user.grade = "三年级";
        UserSessionHelper.saveUserInfo(context, user);

        assertTrue(UserSessionHelper.hasSavedAccount(context, user.openId));
        // loadAccount returns the school type and then the grade as a two-element array.
        assertArrayEquals(new String[]{"小学", "三年级"}, UserSessionHelper.loadAccount(context, user.openId));
    }
}
