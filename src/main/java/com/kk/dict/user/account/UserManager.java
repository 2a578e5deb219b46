package com.kk.dict.user.account;

import android.content.Context;

/**
 * Holds the current user in memory, loading it from the stored login on first use; an empty
 * UserInfo when nobody is logged in.
 */
public class UserManager {
    private static UserManager sInstance;
    private UserInfo mUser;

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    public synchronized UserInfo getUserInfo(Context context) {
        if (mUser == null) {
            mUser = UserSessionHelper.loadUser(context);
        }
        return mUser;
    }

    public UserInfo getUser(Context context) {
        return getUserInfo(context);
    }

    public UserInfo getCurrentUser(Context context) {
        return getUserInfo(context);
    }

    /** null drops the user held in memory, so that the next get loads it again. */
    public synchronized void setUserInfo(UserInfo user) {
        mUser = user;
    }

    public void setCurrentUser(UserInfo user) {
        setUserInfo(user);
    }
}
