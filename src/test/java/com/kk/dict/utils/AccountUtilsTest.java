/*
 * Logs a user in through AccountUtil, withdraws privacy consent with AccountUtils, and checks that
 * the login is gone and StorageUtils.isBaseMode is set. It then checks that exitBaseMode clears
 * the flag.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Withdrawing consent to the privacy agreement signs the user out into basic mode; agreeing leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withdrawnConsentSignsOutIntoBasicModeUntilTheUserAgreesAgain() {
        AccountInstance.getInstance().setAccount(null); // an earlier test's cached account
        // Saving a local user id and account type 1 makes isLogin true, which is the state the
        // withdrawal must undo.
        AccountUtil.setLocalUserId(app, "openid-1", 42);
        AccountUtil.setAccountType(app, 1);
        assertTrue(AccountUtil.isLogin(app));

        AccountUtils.withdrawPrivacyAgreement(app);
        // Withdrawal does two things at once: the login check turns false and the base-mode flag
        // is raised.
        assertFalse(AccountUtil.isLogin(app));
        assertTrue(StorageUtils.isBaseMode);

        AccountUtils.exitBaseMode(app);
        assertFalse(StorageUtils.isBaseMode);
    }
}
