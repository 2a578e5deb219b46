package com.kk.dict.user.sync;

import android.content.Context;

import com.kk.dict.user.account.UserSessionHelper;
import com.lorvalin.sync.SyncManager;

/**
 * Ties the cloud sync to the logged-in account: connect() after a login or logout, postSync() for
 * a sync the user asked for.
 */
public class SyncHelper {
    private static SyncHelper mInstance = null;
    private final Context mContext;

    public static SyncHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new SyncHelper(context);
        }
        return mInstance;
    }

    private SyncHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Connects the sync to the stored account when logged in, else disconnects it. keepLocal moves
     * the records made before the login to the account; syncNow starts a sync right away.
     */
    public void connect(boolean keepLocal, boolean syncNow) {
        String uid = UserSessionHelper.isLoggedIn(mContext) ? UserSessionHelper.getOpenId(mContext) : null;
        SyncManager.getInstance(mContext).connect(uid, keepLocal);
        if (uid != null && syncNow) {
            postSync(com.lorvalin.sync.SyncConfig.getSyncId(), SyncUtils.ALL_SYNC_TYPE, "connect");
        }
    }

    /**
     * Starts a sync of the given types; the result comes as onKKSyncSyncDone with the returned id.
     * from names what started it.
     */
    public int postSync(int id, String[] types, String from) {
        return SyncManager.getInstance(mContext).sync(id, types);
    }
}
