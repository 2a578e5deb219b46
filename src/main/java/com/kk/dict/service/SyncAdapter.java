package com.kk.dict.service;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.kk.dict.user.sync.SyncUtils;
import com.lorvalin.sync.SyncStore;

/**
 * The system's periodic sync: syncs the logged-in user's favorites with the server on the sync
 * framework's thread. A failed request counts as an I/O error, so the framework tries again later.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        int ret = SyncStore.get(getContext()).sync(SyncUtils.ALL_SYNC_TYPE);
        if (ret == SyncStore.ERROR_NETWORK) {
            syncResult.stats.numIoExceptions++;
        }
    }
}
