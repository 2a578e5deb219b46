/*
 * Ends the app process on request. A receiver registered on a service listens for the self-restart
 * action and moves that service to the foreground. A handler then notifies MobclickAgent and calls
 * System.exit one second later. The service, handler and receiver are static, so
 * registerRestartReceiver must run before a broadcast arrives and before
 * unregisterRestartReceiver.
 */
package com.kk.dict.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.Logger;
import com.umeng.analytics.MobclickAgent;

public class ProcessRestarter {



    private static KillProcessHandler killHandler;
    private static RestartReceiver restartReceiver;

    private static Service service;

    private static final int MSG_KILL_PROCESS = 1;

    private static class KillProcessHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_KILL_PROCESS:
                    MobclickAgent.onKillProcess(AppConstants.application);
                    System.exit(0);
                    break;
                default:
                    Logger.failIfDebuggable();
                    break;
            }
        }
    }

    public static void registerRestartReceiver(Service service) {

        ProcessRestarter.service = service;
        // Handler() binds to the looper of the calling thread, so the kill message runs on that
        // thread. The caller must therefore have a looper, as a service's main thread does.
        killHandler = new KillProcessHandler();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_self_restart");
        restartReceiver = new RestartReceiver();
        // From Android 13 a receiver for a non-system broadcast needs an export flag;
        // RECEIVER_NOT_EXPORTED accepts the action only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ProcessRestarter.service.registerReceiver(restartReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ProcessRestarter.service.registerReceiver(restartReceiver, filter);
        }
    }

    public static void unregisterRestartReceiver() {

        if (restartReceiver != null) {
            ProcessRestarter.service.unregisterReceiver(restartReceiver);
        }
    }
    /**
     * 收到重启广播后转到前台，一秒后结束进程
     */
    private static class RestartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.dict.action.broadcast_self_restart")) {
                Notification notification = new Notification();
                service.startForeground(1, notification);
                // The exit is queued for 1000 ms later instead of run here, so onReceive returns
                // before the process ends.
                killHandler.sendEmptyMessageDelayed(MSG_KILL_PROCESS, 1000);
            }

        }
    }
}
