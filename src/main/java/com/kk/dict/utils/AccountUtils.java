package com.kk.dict.utils;

import android.content.Context;

import com.kk.dict.user.account.AccountUtil;

/**
 * The account and consent steps the VIP, privacy and phrase screens take. Basic mode
 * (StorageUtils.isBaseMode) is how the app runs without the user's consent to the privacy
 * agreement.
 */
public class AccountUtils {

    /** The user has agreed: the full app again, and no more asking. */
    public static void exitBaseMode(Context context) {
        StorageUtils.isBaseMode = false;
        StorageUtils.needExitDialog = false;
    }

    /** Consent withdrawn: the user is signed out and the app runs in basic mode. */
    public static void withdrawPrivacyAgreement(Context context) {
        AccountUtil.logout(context);
        StorageUtils.isBaseMode = true;
    }

    public static void logout(Context context) {
        AccountUtil.logout(context);
        StorageUtils.needExitDialog = false;
    }
}
