package com.kk.dict.user.account;

import android.content.Context;
import android.text.TextUtils;

/**
 * The login screen's names for the accounts kept on the device (AccountUtil's files): the account
 * type, each login id's profile, and which login id is the signed-in one.
 */
public class LocalAccountStore {

    public static int getAccountType(Context context) {
        return AccountUtil.getAccountType(context);
    }

    public static void setAccountType(Context context, int type) {
        AccountUtil.setAccountType(context, type);
    }

    /** The stored profile of a login id; a blank account (empty open id) when none is stored. */
    public static AccountInfo loadAccountInfo(Context context, String openId) {
        AccountInfo info = AccountUtil.getAccountInfoFromLocal(context, openId);
        if (TextUtils.isEmpty(info.mNickName) && TextUtils.isEmpty(info.mStudyMinor)) {
            info.clean();
        } else {
            info.mOpenId = openId;
        }
        return info;
    }

    public static void saveAccountInfo(Context context, AccountInfo info) {
        if (TextUtils.isEmpty(info.mUserId)) {
            info.mUserId = info.mOpenId;
        }
        AccountUtil.setAccountInfoToLocal(context, info);
    }

    /** Makes the account the signed-in one, loaded again at the next start. */
    public static void saveLocalAccount(Context context, AccountInfo info) {
        String id = TextUtils.isEmpty(info.mOpenId) ? info.mUserId : info.mOpenId;
        if (!TextUtils.isEmpty(id)) {
            AccountUtil.setLocalUserId(context, id, 0);
            AccountUtil.setAccountType(context, info.mType == -1 ? AccountInfo.ACCOUNT_TYPE_QQ : info.mType);
        }
    }

    /** Whether this login id chose its school and grade on this device before. */
    public static boolean hasSavedGrade(Context context, String openId) {
        return UserSessionHelper.hasSavedAccount(context, openId);
    }

    /** The stored school type and grade of a login id, in that order. */
    public static String[] loadGrades(Context context, String openId) {
        return UserSessionHelper.loadAccount(context, openId);
    }
}
