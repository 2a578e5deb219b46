package com.yy.sdk.report.service.event;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.common.YmsdkLog;
import com.yy.sdk.report.YYReportAgent;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.EventReportManager;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.AbstractReportStrategy;
import com.yy.sdk.report.utils.GlobalUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HeartBeatEvent extends ReportEvent {
    public static int heartbeatFrequencey = 2;
    public static int reportFrequency = 5;
    public static int UNIT_OF_TIME_MINUTE = 60000;
    Context mContext;
    private AbstractReportStrategy mReporter;
    private HeatbeatHandler mHandler;
    private long startTime;
    private boolean mQuit;
    private boolean mCheckEnable;
    private EventReportManager mEventReportManager;

    private static final int ACTION_HEART_BEAT = 1;
    private static final int ACTION_CHECK_REPORT = 2;
    private static final int ACTION_OF_QUIT = 3;


    public HeartBeatEvent(Context context, AbstractReportStrategy reporter, boolean checkEnable) {
        super();
        this.mCheckEnable = checkEnable;
        this.mContext = context;
        this.mReporter = reporter;
        startTime = System.currentTimeMillis();
        mEventReportManager = new EventReportManager(context, mReporter.getStrategy());
    }


    @Override
    public void report() {
        HandlerThread thread = new HandlerThread("HeartBeatEvent");
        thread.start();
        mHandler = new HeatbeatHandler(thread.getLooper());
        if (mCheckEnable) {
            mHandler.sendEmptyMessage(ACTION_CHECK_REPORT);
        }
        mHandler.sendEmptyMessageDelayed(ACTION_HEART_BEAT,
                heartbeatFrequencey * UNIT_OF_TIME_MINUTE);
    }


    private void heartbeat() {
        YmsdkLog.d("heart beat envet produced.");
        long onlinetime = System.currentTimeMillis() - startTime;
        List<BasicNameValuePair> bvps = InfocImpl.getEventContent("heartbeat", "heartbeat", onlinetime);
        mReporter.reportImmediately("heartbeat()", false, new ImmediateReportListener() {
            @Override
            public void onReportSuccess() {
                InfocImpl.resetEvent();
            }

            @Override
            public void onReportFailed() {
                YmsdkLog.d("heart beat report failed,persist event to database.");
                InfocImpl.resetEvent("heartbeat");
                InfocImpl.persistHeartBeatEvent(onlinetime, "heartbeat");
            }
        }, bvps);
        mHandler.removeMessages(ACTION_HEART_BEAT);
        mHandler.sendEmptyMessageDelayed(ACTION_HEART_BEAT,
                heartbeatFrequencey * UNIT_OF_TIME_MINUTE);

        if (EventPersistManager.debugMode) {
            String s1 = GlobalUtils.encodeUrl(SessionManager.getNamedValueParams());
            String s2 = GlobalUtils.encodeUrl(bvps);
            EventPersistManager.persistEvent("heartbeat", s1
                            + "\u0001" + s2, EventPersistManager.Status.DEBUG,
                    YYReportAgent.getDefaultStrategy());
        }
    }


    @Override
    public void quit() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(ACTION_OF_QUIT);
        }
    }

    private class HeatbeatHandler extends Handler {


        public HeatbeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != ACTION_OF_QUIT && isApplicationBroughtToBackground(mContext)) {
                YmsdkLog.d("app is brought to background,not to produce beatheart envent.");
                if (!mQuit && mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(msg.what, (msg.what == ACTION_HEART_BEAT
                            ? heartbeatFrequencey : reportFrequency) * UNIT_OF_TIME_MINUTE);
                }
                return;
            }
            if (mQuit || mHandler == null) {
                YmsdkLog.d("HeartBeatEvent quit at  HeatbeatHandler.java");
                return;
            }
            switch (msg.what) {
                case ACTION_HEART_BEAT:
                    heartbeat();
                    break;
                case ACTION_CHECK_REPORT:
                    if (mCheckEnable) {
                        if (mEventReportManager.reportEvent()) {
                            mHandler.sendEmptyMessageDelayed(ACTION_CHECK_REPORT, 10 * 1000);
                        } else {
                            mHandler.sendEmptyMessageDelayed(ACTION_CHECK_REPORT,
                                    reportFrequency * UNIT_OF_TIME_MINUTE);
                        }
                        YmsdkLog.d("heartbeat frequence: %d and reportFrequency: %d ",
                                heartbeatFrequencey, reportFrequency);
                    }
                    break;
                case ACTION_OF_QUIT:
                    mQuit = true;
                    mHandler.removeMessages(ACTION_HEART_BEAT);
                    mHandler.removeMessages(ACTION_CHECK_REPORT);
                    mEventReportManager = null;
                    mHandler = null;
                    getLooper().quit();
                    break;
            }

        }


    }

    /**
     * 判断app是不是退到后台
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}
