package com.kk.dict.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Where the Weibo app returns after a share. A share the app started (setSharing) is reported
 * with the share-result broadcast: 1 shared, 2 cancelled, 3 failed; the Weibo stand-in answers
 * cancelled.
 */
public class WBEntryActivity extends Activity {
    private static boolean sharing = false;

    public static void setSharing(boolean isSharing) {
        sharing = isSharing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sharing) {
            sharing = false;
            Intent intent = new Intent(WXEntryActivity.ACTION_SHARE_RESULT);
            intent.putExtra("share_result", getIntent().getIntExtra("share_result", WXEntryActivity.SHARE_CANCELLED));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
