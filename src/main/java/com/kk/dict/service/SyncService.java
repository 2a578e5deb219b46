/*
 * Gives the system sync framework the binder of a SyncAdapter. onCreate builds the adapter once,
 * using the application context, and onBind returns its binder. onBind relies on onCreate having
 * already set the field.
 */
package com.kk.dict.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SyncService extends Service {
    private static final String TAG = "SyncService";
    /**
     * The lock is static, so adapter creation is serialized across instances.
     */
    private static final Object SYNC_LOCK = new Object();
    private SyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        synchronized (SYNC_LOCK){
            if (null == syncAdapter) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

}
