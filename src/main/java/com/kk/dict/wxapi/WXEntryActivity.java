package com.kk.dict.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Where the WeChat app returns after a share. A share the app started (setSharing) is reported
 * with the share-result broadcast: 1 shared, 2 cancelled, 3 failed; the WeChat stand-in answers
 * cancelled.
 */
public class WXEntryActivity extends Activity {
    static final String ACTION_SHARE_RESULT = "com.kk.dict.action.broadcast_share_result";
    static final int SHARE_CANCELLED = 2;

    private static boolean sharing = false;

    public static void setSharing(boolean isSharing) {
        sharing = isSharing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sharing) {
            sharing = false;
            Intent intent = new Intent(ACTION_SHARE_RESULT);
            intent.putExtra("share_result", getIntent().getIntExtra("share_result", SHARE_CANCELLED));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
