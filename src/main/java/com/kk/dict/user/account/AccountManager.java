package com.kk.dict.user.account;

import android.content.Context;

/**
 * The accounts of the QQ and WeChat login screen: the main account is AccountInstance's (a QQ
 * login, account type 1), the guest account the one a WeChat login fills in.
 */
public class AccountManager {
    private static AccountManager sInstance;
    private AccountInfo guestAccount;

    public static synchronized AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }

    public AccountInfo getMainAccount(Context context) {
        return AccountInstance.getInstance().getAccount(context);
    }

    public synchronized AccountInfo getGuestAccount(Context context) {
        if (guestAccount == null) {
            guestAccount = new AccountInfo();
        }
        return guestAccount;
    }

    public void setCurrentAccount(AccountInfo info) {
        AccountInstance.getInstance().setAccount(info);
    }
}
