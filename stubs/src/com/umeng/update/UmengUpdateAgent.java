// Stand-in for the Umeng update SDK's UmengUpdateAgent (not served): a check always answers
// "no update" (status 1) to the listener; there is no update dialog to show.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static final int STATUS_NO_UPDATE = 1;
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void silentUpdate(Context context) {
        update(context);
    }

    public static void update(Context context) {
        if (updateListener != null) {
            updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
