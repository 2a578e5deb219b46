package com.kk.dict.user.session;

import android.content.Context;

import com.kk.dict.user.account.UserSessionHelper;
import com.lorvalin.sync.SyncManager;

/**
 * Follows the login state for the cloud sync: at start, after a login (keeping or dropping what was
 * collected before it) and after a logout.
 */
public class SessionManager {
    private static SessionManager sInstance;
    private final Context mContext;

    public static synchronized SessionManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new SessionManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private SessionManager(Context context) {
        mContext = context;
    }

    /** Connects the sync to the stored login, if any; syncNow starts a sync when logged in. */
    public void refresh(boolean keepLocal, boolean syncNow) {
        String uid = UserSessionHelper.isLoggedIn(mContext) ? UserSessionHelper.getOpenId(mContext) : null;
        SyncManager.getInstance(mContext).connect(uid, keepLocal);
        if (uid != null && syncNow) {
            sync(com.lorvalin.sync.SyncConfig.getSyncId(), null, "refresh");
        }
    }

    /** After a login or logout: the sync follows the stored login state. */
    public void updateLoginState(boolean keepLocal, boolean syncNow) {
        refresh(keepLocal, syncNow);
    }

    /** Whether things were collected on the device before the login. */
    public boolean hasLocalData() {
        return SyncManager.getInstance(mContext).hasLocalData();
    }

    /**
     * After a login: keepLocal moves what was collected before it to the account, else it is
     * dropped; then the account's data is fetched from the server.
     */
    public void resolveSync(boolean keepLocal, boolean unused) {
        refresh(keepLocal, true);
    }

    /** Starts a sync of the given types (null: all); the result comes with the returned id. */
    public int sync(int id, String[] types, String from) {
        return SyncManager.getInstance(mContext).sync(id, types);
    }
}
