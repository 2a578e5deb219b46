/*
 * Shows short toasts when a resource download or deletion finishes. register listens through
 * LocalBroadcastManager for two in-process actions with one static receiver. Every deletion gets a
 * toast. A download gets one only when it succeeded, the app is in the foreground and the task was
 * not a background task. The toast text is an "upgrade finished" or "download finished" string
 * picked by the resource name in the intent. unregister removes the stored receiver.
 */
package com.kk.dict.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;

public class DownloadReceiverManager {

    /**
     * Shared by register and unregister; it holds only the receiver from the most recent register
     * call.
     */
    private static DownloadResultReceiver downloadReceiver;

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_download_finished");
        filter.addAction("com.kk.dict.action.broadcast_delete_finished");
        // Each register call builds a new receiver and replaces the stored one, so unregister
        // removes only the latest registration.
        downloadReceiver = new DownloadResultReceiver();
        // LocalBroadcastManager delivers only intents sent through its own sendBroadcast within
        // this process, not system-wide broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, filter);
    }

    public static void unregister(Context context) {
        // Covers unregister before any register, when the field is still null.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * 下载和删除完成时提示
     */
    private static class DownloadResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These strings must match the two actions added to the filter in register; any other
            // action falls through and does nothing.
            if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
                handleDownloadResult(context, intent);
            } else if (action.equals("com.kk.dict.action.broadcast_delete_finished")) {
                Toast.makeText(context, R.string.package_delete_succ, Toast.LENGTH_SHORT).show();
            }

        }

        private void handleDownloadResult(Context context, Intent intent) {
            // Missing extras take the defaults given here. No result counts as failure, and a
            // missing background flag counts as background, so neither case shows a toast.
            boolean isSucc = intent.getBooleanExtra("param_download_result", false);
            // A successful download that finishes while the app is not in the foreground shows
            // nothing.
            if (isSucc && AppUtils.isAppInForeground(context)) {
                boolean isBackgroundTask = intent.getBooleanExtra("param_download_background", true);
                if (!isBackgroundTask) {
                    // The upgrade flag chooses between two parallel chains that map the same
                    // resource names to "upgrade finish" and "download finish" strings. Example:
                    // result true, background false, upgrade true and resname "voice" show
                    // voice_upgrade_finish.
                    boolean isUpdating = intent.getBooleanExtra("param_download_upgrade", false);
                    String resName = intent.getStringExtra("param_download_resname");
                    if (isUpdating) {
                        if (resName.equals("xiangjie")) {
                            Toast.makeText(context, R.string.xiangjie_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("guhanyu")) {
                            Toast.makeText(context, R.string.guhanyu_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("voice")) {
                            Toast.makeText(context, R.string.voice_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("ciku")) {
                            Toast.makeText(context, R.string.ciku_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("movie")) {
                            // The name "movie" maps to the bishun strings and "zyzx" to the
                            // ziyuanzixing strings; every other name shares its string's stem.
                            Toast.makeText(context, R.string.bishun_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("shuowen")) {
                            Toast.makeText(context, R.string.shuowen_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("kangxi")) {
                            Toast.makeText(context, R.string.kangxi_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("ciku_full")) {
                            Toast.makeText(context, R.string.ciku_full_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("zyzx")) {
                            Toast.makeText(context, R.string.ziyuanzixing_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("datum")) {
                            Toast.makeText(context, R.string.datum_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("songben")) {
                            Toast.makeText(context, R.string.songben_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("fangyan")) {
                            Toast.makeText(context, R.string.fangyan_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("typeface_kkdict")) {
                            Toast.makeText(context, R.string.typeface_kkdict_upgrade_finish, Toast.LENGTH_SHORT).show();
                        } else {
                            // A name not in the chain shows no toast and is passed to
                            // Logger.failIfDebuggableWithMessage.
                            Logger.failIfDebuggableWithMessage(resName);
                        }
                    } else {
                        // A new resource name has to be added to both chains. Otherwise either its
                        // upgrade or its first download falls through to the Logger call.
                        if (resName.equals("xiangjie")) {
                            Toast.makeText(context, R.string.xiangjie_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("guhanyu")) {
                            Toast.makeText(context, R.string.guhanyu_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("voice")) {
                            Toast.makeText(context, R.string.voice_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("ciku")) {
                            Toast.makeText(context, R.string.ciku_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("movie")) {
                            Toast.makeText(context, R.string.bishun_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("shuowen")) {
                            Toast.makeText(context, R.string.shuowen_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("kangxi")) {
                            Toast.makeText(context, R.string.kangxi_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("ciku_full")) {
                            Toast.makeText(context, R.string.ciku_full_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("zyzx")) {
                            Toast.makeText(context, R.string.ziyuanzixing_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("datum")) {
                            Toast.makeText(context, R.string.datum_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("songben")) {
                            Toast.makeText(context, R.string.songben_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("fangyan")) {
                            Toast.makeText(context, R.string.fangyan_download_finish, Toast.LENGTH_SHORT).show();
                        } else if (resName.equals("typeface_kkdict")) {
                            Toast.makeText(context, R.string.typeface_kkdict_download_finish, Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.failIfDebuggableWithMessage(resName);
                        }
                    }
                }
            }
        }
    }
}
