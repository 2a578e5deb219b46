/*
 * Runs a one-off JobScheduler job, scheduled through the nested JobScheduleHelper, that does the
 * app's background startup work. onStartJob starts the daily-active tracker, registers download
 * receivers and starts ServiceController. It then runs two once-a-day task groups, each gated by a
 * timestamp in its own SharedPreferences file, logs the network type, and arms the daily study
 * reminder alarm. onStopJob reverses the tracker, receiver and controller steps, then cleans
 * content. dailyActiveTracker is created in onStartJob and used in onStopJob, so the stop path
 * depends on the start path having run.
 */
package com.kk.dict.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.kk.dict.activity.SystemSettingActivity;
import com.kk.dict.data.ContentCleaner;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.StudyRemindReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.O)
public class WorkJobService extends JobService {
    private DailyActiveTracker dailyActiveTracker;
    public static final String TAG = "WorkJobService";


    /**
     * Schedules, checks and cancels the job by the fixed ID 199. Scheduling again with the same ID
     * replaces a pending job rather than adding a second one.
     */
    public static class JobScheduleHelper {
        public static final int JOB_ID = 199;

        /**
         * The job runs between 10 and 100 ms after scheduling, with no network, idle or charging
         * condition. It is not periodic and is not kept across reboots.
         */
        public static void scheduleJob(Context context) {
            //构建JobInfo
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, WorkJobService.class));
            //设置跑工作任务的最小延迟时间
            builder.setMinimumLatency(10);
            //设置跑工作任务的最大延迟时间
            builder.setOverrideDeadline(100);
            // 设置网络环境
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);

            //设备是否需要空闲
            builder.setRequiresDeviceIdle(false);
            //设备是否需要在充电
            builder.setRequiresCharging(false);
            // 即使手机重启后，是否需要持续运行工作任务
            builder.setPersisted(false);

            //获得任务调度者
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                //调度任务
                jobScheduler.schedule(builder.build());
            }
        }

        /**
         * Returns true only if a pending job has ID 199; a missing scheduler or an empty list
         * gives false.
         */
        public static boolean isJobScheduled(Context context) {
            //获得任务调度者
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
                if (jobInfos.size() > 0) {
                    for (JobInfo job : jobInfos) {
                        if (JOB_ID == job.getId())
                            return true;
                    }
                }
            }
            return false;
        }

        /**
         * Cancels only when the job is actually pending; otherwise it does nothing.
         */
        public static void cancelJob(Context context) {
            //获得任务调度者
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
                if (jobInfos.size() > 0) {
                    for (JobInfo job : jobInfos) {
                        if (JOB_ID == job.getId()) {
                            //取消任务
                            jobScheduler.cancel(JOB_ID);
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // A new tracker is created on every job start and replaces the previous one.
        dailyActiveTracker = new DailyActiveTracker(this);
        dailyActiveTracker.onStart();
        dailyActiveTracker.checkAndReport();

        // Registered here and unregistered in onStopJob; the two calls pair up.
        DownloadReceiverManager.register(WorkJobService.this);

        ServiceController.start(this);

        // The two daily groups keep separate timestamps. The online group stamps its time only
        // after loading with a network, so without one it is retried on the next job run.
        runDailyTasksIfDue();
        runOnlineDailyTasksIfDue();
        logNetworkType();

        // Study Remind
        scheduleStudyReminder();
        // True tells JobScheduler the work is still going, so onStopJob runs if the system ends
        // the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        dailyActiveTracker.onStop();

        DownloadReceiverManager.unregister(WorkJobService.this);

        ServiceController.stop(this);

        ContentCleaner.clean();

        // False asks the system not to reschedule the job after it is stopped.
        return false;
    }


    /**
     * Runs the daily tasks at most once per calendar day
     */
    private void runDailyTasksIfDue() {
        SharedPreferences preferences = getSharedPreferences("daily_things", MODE_PRIVATE);
        long time = preferences.getLong("time", 0);
        if (0 == time) {
            runDailyTasks(preferences);
        } else {
            Date savedDate = new Date(time);
            Calendar savedCal = Calendar.getInstance();
            savedCal.setTime(savedDate);

            Date currentDate = new Date(System.currentTimeMillis());
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentDate);

            // If the clock is earlier than the stamp, nothing runs until time passes the stored
            // value.
            if (System.currentTimeMillis() > time) {
                if (currentCal.get(Calendar.YEAR) > savedCal.get(Calendar.YEAR)) {
                    runDailyTasks(preferences);
                } else if (currentCal.get(Calendar.MONTH) > savedCal.get(Calendar.MONTH)) {
                    runDailyTasks(preferences);
                } else if (currentCal.get(Calendar.DAY_OF_MONTH) > savedCal.get(Calendar.DAY_OF_MONTH)) {
                    runDailyTasks(preferences);
                }
            }
        }
    }

    /**
     * Loads online content at most once per calendar day
     */
    private void runOnlineDailyTasksIfDue() {
        // The same calendar-day check as runDailyTasksIfDue, kept in its own preferences file.
        SharedPreferences preferences = getSharedPreferences("online_daily_things", MODE_PRIVATE);
        long time = preferences.getLong("time", 0);
        if (0 == time) {
            loadOnlineContentIfNetworked(preferences);
        } else {
            Date savedDate = new Date(time);
            Calendar savedCal = Calendar.getInstance();
            savedCal.setTime(savedDate);

            Date currentDate = new Date(System.currentTimeMillis());
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentDate);

            if (System.currentTimeMillis() > time) {
                if (currentCal.get(Calendar.YEAR) > savedCal.get(Calendar.YEAR)) {
                    loadOnlineContentIfNetworked(preferences);
                } else if (currentCal.get(Calendar.MONTH) > savedCal.get(Calendar.MONTH)) {
                    loadOnlineContentIfNetworked(preferences);
                } else if (currentCal.get(Calendar.DAY_OF_MONTH) > savedCal.get(Calendar.DAY_OF_MONTH)) {
                    loadOnlineContentIfNetworked(preferences);
                }
            }
        }
    }

    private void loadOnlineContentIfNetworked(SharedPreferences preferences) {
        // Without a network the timestamp is not written, so the load is tried again on a later
        // run.
        if (NetworkUtils.isNetworkAvailable(WorkJobService.this)) {
            LocalDataInitializer.init(WorkJobService.this);
            // save this time of getting content
            saveLastRunTime(preferences);
        }
    }

    private void runDailyTasks(SharedPreferences preferences) {
        // start "System Settings" activity
        launchSystemSettings();

        PackageSignatureReporter.reportSignature(WorkJobService.this);

        // send stats info
        logPackageChannel();
        logCpuAbi();
        logSettings();

        // save this time of getting content
        saveLastRunTime(preferences);
    }

    private void saveLastRunTime(SharedPreferences preferences) {
        // save this time of getting content
        SharedPreferences.Editor editor = preferences.edit();
        // The stamp is the time the tasks finished. apply writes it asynchronously.
        editor.putLong("time", System.currentTimeMillis());
        editor.apply();
    }

    private void logNetworkType() {
        int networkType = NetworkUtils.getNetworkType(this);
        Analytics.logEventWithParam(this, "network_type",
                "network_type_key", String.valueOf(networkType));
        // When getNetworkType returns 0, the mobile network subtype is logged as well.
        if (networkType == 0) {
            Analytics.logEventWithParam(this, "network_mobile_type",
                    "network_mobile_type_key",
                    String.valueOf(NetworkUtils.getMobileNetworkType(this)));
        }
    }

    private void scheduleStudyReminder() {
        //========== Study Remind ================//
        boolean enabled = SettingsProvider.isStudyRemindEnabled(this);
        if (enabled) {
            int hour = SettingsProvider.getRemindHour(this);
            int minute = SettingsProvider.getRemindMinute(this);

            // Targets today at the stored hour and minute, with seconds and milliseconds set to
            // zero. If that time has already passed, it moves to the next day. For example, a
            // 20:30 reminder checked at 21:00 is set for tomorrow at 20:30.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Intent receiverIntent = new Intent(this, StudyRemindReceiver.class);

            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Every run builds the same broadcast PendingIntent with request code 0. AlarmManager
            // replaces an alarm that has a matching PendingIntent, so reminders do not pile up.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            // This repeating alarm replaces the one-shot alarm set on the line above, because both
            // use the same PendingIntent. The net result is one alarm a day from the computed
            // time.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    private void logPackageChannel() {
        String argValue = AppUtils.getPackageChannel(this);
        Analytics.logEventWithParam(this, "package_channel", "package_channel_key", argValue);
    }

    private void logSettings() {
        Analytics.logEventWithParam(this, "setting", "s_text_size", "" + SettingsProvider.getTextSize(this));
        Analytics.logEventWithParam(this, "setting", "s_common_word", "" + SettingsProvider.getCommonWord(this));
        Analytics.logEventWithParam(this, "setting", "s_auto_download",
                String.valueOf(SettingsProvider.isAutoDownload(this)));
        Analytics.logEventWithParam(this, "setting", "s_record_history",
                String.valueOf(SettingsProvider.isRecordHistory(this)));
        Analytics.logEventWithParam(this, "setting", "s_open_notification_bar",
                String.valueOf(SettingsProvider.isOpenNotificationBar(this)));
        Analytics.logEventWithParam(this, "setting", "s_main_skin", "" + SettingsProvider.getMainSkin(this));
        Analytics.logEventWithParam(this, "setting", "s_show_hwr_ocr",
                String.valueOf(SettingsProvider.isShowHwrOcr(this)));
        Analytics.logEventWithParam(this, "setting", "s_typeface", String.valueOf(SettingsProvider.getTypeface(this)));
        Analytics.logEventWithParam(this, "setting", "s_count_study_total", "" + SettingsProvider.getStudyCountTotal(this));
        Analytics.logEventWithParam(this, "setting", "s_is_remind_study", String.valueOf(SettingsProvider.isStudyRemindEnabled(this)));
        // The hour and minute are not zero-padded, so 08:05 is logged as "8:5".
        Analytics.logEventWithParam(this, "setting1", "s_remind_time", SettingsProvider.getRemindHour(this) + ":" + SettingsProvider.getRemindMinute(this));
        Analytics.logEventWithParam(this, "setting1", "setting1_allow_push", String.valueOf(SettingsProvider.isPushAllowed(this)));
        Analytics.logEventWithParam(this, "setting1", "setting1_allow_push_voice", String.valueOf(SettingsProvider.isPushVoiceAllowed(this)));
        Analytics.logEventWithParam(this, "setting1", "setting1_allow_push_vibrate", String.valueOf(SettingsProvider.isPushVibrateAllowed(this)));
    }

    /**
     * Before API 21 it logs "abi(abi2) ". After that it logs every supported ABI with a space
     * after each, for example "arm64-v8a armeabi-v7a ".
     */
    private void logCpuAbi() {
        String cpuAbi = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cpuAbi += Build.CPU_ABI + "(" + Build.CPU_ABI2 + ") ";
        } else {
            for (String abi : Build.SUPPORTED_ABIS) {
                cpuAbi += abi;
                cpuAbi += " ";
            }
        }
        Analytics.logEventWithParam(this, "machine_cpu", "machine_cpu_key", cpuAbi);
    }

    // SystemSettingActivity
    private void launchSystemSettings() {
        try {
            Intent systemSettingIntent = new Intent(this, SystemSettingActivity.class);
            systemSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity is started from a service, so it needs NEW_TASK. Any failure is
            // swallowed so the rest of the daily tasks still run.
            startActivity(systemSettingIntent);
        } catch (Exception e) {
        }
    }
}
