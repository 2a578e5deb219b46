/*
 * Background service that, when created, runs the app's once-per-day jobs and sets up process-wide
 * receivers. onCreate reports daily activity and registers the download receivers, the restart
 * receiver and the service controller. It then runs the local daily tasks and the network sync if
 * a new calendar day has begun since each one's saved time. Finally it reports the network type
 * and schedules the study reminder alarm. onDestroy undoes the registrations and clears content.
 * Each daily check keeps its own timestamp in a separate preferences file.
 */
package com.kk.dict.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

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

public class WorkService extends Service {
    public static final String TAG = "WorkService";

    private DailyActiveTracker dailyActiveTracker;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        dailyActiveTracker = new DailyActiveTracker(this);
        dailyActiveTracker.onStart();
        dailyActiveTracker.checkAndReport();

        DownloadReceiverManager.register(this);
        // This stores the service statically in ProcessRestarter, which later uses it for
        // startForeground and for unregistering.
        ProcessRestarter.registerRestartReceiver(this);
        ServiceController.init(this);

        // The local tasks are checked before the online sync; each check decides on its own from
        // its own timestamp.
        checkDailyThings();
        checkOnlineDailyThings();

        reportNetworkType();

        scheduleStudyReminder();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dailyActiveTracker.onStop();

        DownloadReceiverManager.unregister(this);
        // ProcessRestarter unregisters through the service it stored at registration, not through
        // an argument.
        ProcessRestarter.unregisterRestartReceiver();
        ServiceController.release(this);

        ContentCleaner.clean();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        // Recreation runs onCreate again and, with it, the daily checks.
        return START_STICKY;
    }

    // 检查日常工作，看是否需要在Oncreate的时候执行
    private void checkDailyThings() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("daily_things", Context.MODE_PRIVATE);
        // Uses the same calendar-day test as DailyActiveTracker. A zero or missing time runs the
        // tasks at once; otherwise they run only when the clock is past the stored time and the
        // year, month or day is later. Example: stored 5 June 23:50 and now 6 June 00:10 runs
        // them; now 5 June 23:59 does not.
        long time = sharedPreferences.getLong("time", 0);
        if (time == 0) {
            runDailyTasks(sharedPreferences);
        } else {
            Date timeDate = new Date(time);
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(timeDate);

            Date dateNow = new Date(System.currentTimeMillis());
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(dateNow);

            if (System.currentTimeMillis() > time) {
                if ((calendarNow.get((Calendar.YEAR)) > timeCalendar.get(Calendar.YEAR))) {
                    runDailyTasks(sharedPreferences);


                } else if ((calendarNow.get(Calendar.MONTH) > timeCalendar.get(Calendar.MONTH))) {
                    runDailyTasks(sharedPreferences);

                } else if ((calendarNow.get(Calendar.DAY_OF_MONTH) > timeCalendar.get(Calendar.DAY_OF_MONTH))) {
                    runDailyTasks(sharedPreferences);

                }
            }
        }
    }

    // 检查在线日常工作，看是否需要在Oncreate的时候执行
    private void checkOnlineDailyThings() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("online_daily_things", Context.MODE_PRIVATE);
        long time = sharedPreferences.getLong("time", 0);
        if (time == 0) {
            syncOnlineThings(sharedPreferences);
        } else {
            Date timeDate = new Date(time);
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(timeDate);

            Date dateNow = new Date(System.currentTimeMillis());
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(dateNow);

            if (System.currentTimeMillis() > time) {
                if ((calendarNow.get((Calendar.YEAR)) > timeCalendar.get(Calendar.YEAR))) {
                    syncOnlineThings(sharedPreferences);


                } else if ((calendarNow.get(Calendar.MONTH) > timeCalendar.get(Calendar.MONTH))) {
                    syncOnlineThings(sharedPreferences);

                } else if ((calendarNow.get(Calendar.DAY_OF_MONTH) > timeCalendar.get(Calendar.DAY_OF_MONTH))) {
                    syncOnlineThings(sharedPreferences);

                }
            }
        }
    }

    /**
     * 每天运行在线工作
     */
    private void syncOnlineThings(SharedPreferences sharedPreferences) { // 一天运行一次

        // The time is saved only after a sync with the network available. Without a network, the
        // next onCreate tries again, even on the same day.
        if (NetworkUtils.isNetworkAvailable(this)) {
            LocalDataInitializer.init(this);
            saveTime(sharedPreferences);
        }
    }

    /**
     * 每天运行日常工作
     */
    private void runDailyTasks(SharedPreferences sharedPreferences) { // 一天运行一次

        // The tasks run first and the time is saved last. If a task throws, saveTime is skipped
        // and the tasks run again on the next onCreate.
        openSystemSettingsSilently();
        PackageSignatureReporter.reportSignature(WorkService.this);
        reportPackageChannel();

        reportCpuAbi();

        reportSettings(); // 上报setting的数值

        saveTime(sharedPreferences);
    }


    private void saveTime(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("time", System.currentTimeMillis());
        // apply writes in the background, unlike the synchronous commit in DailyActiveTracker.
        editor.apply();
    }

    private void reportNetworkType() {
        // 上报网络类型
        int networkType = NetworkUtils.getNetworkType(this);
        Analytics.report(this, "network_type", "network_type_key", String.valueOf(networkType));
        // When getNetworkType returns 0, a second event carrying the mobile network subtype from
        // NetworkUtils is also sent.
        if (networkType == 0) {
            Analytics.report(this, "network_mobile_type", "network_mobile_type_key", String.valueOf(NetworkUtils.getMobileNetworkType(this)));
        }
    }

    private void scheduleStudyReminder() {
        if (SettingsProvider.isRemindStudy(WorkService.this)) {
            int hour = SettingsProvider.getRemindHour(WorkService.this);
            int min = SettingsProvider.getRemindMinute(WorkService.this);
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(System.currentTimeMillis());
            // This gives today's date at the chosen hour and minute, with seconds and milliseconds
            // zeroed.
            current.set(Calendar.HOUR_OF_DAY, hour);
            current.set(Calendar.MINUTE, min);
            current.set(Calendar.SECOND, 0);
            current.set(Calendar.MILLISECOND, 0);

            Intent intent = new Intent(this, StudyRemindReceiver.class);
            // If today's time has already passed, the alarm moves to tomorrow. Example: reminder
            // 20:30 and now 21:00 gives tomorrow 20:30; now 19:00 gives today 20:30.
            if (current.getTimeInMillis() < System.currentTimeMillis()) {
                current.add(Calendar.DATE, 1);
            }
            // Request code 0 and an equal receiver intent are used every time, so a new schedule
            // replaces the existing alarm for this PendingIntent instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            AlarmManager am;
            try {
                am = (AlarmManager) getSystemService(ALARM_SERVICE);
                // 开启闹钟, 每天提醒
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The M and KITKAT branches set a one-shot exact alarm, so the next day's
                    // alarm depends on this method running again; only the oldest branch sets a
                    // daily repeat. setExactAndAllowWhileIdle can also fire during Doze.
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, current.getTimeInMillis(), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, current.getTimeInMillis(), pendingIntent);
                } else {
                    am.setRepeating(AlarmManager.RTC_WAKEUP, current.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            } catch (Exception e) {
            }
        }
    }

    private void reportPackageChannel() {
        String value = AppUtils.getPackageChannel(this);
        Analytics.report(this, "package_channel", "package_channel_key", value);
    }

    private void reportSettings() {
        // 上报设置项的值
        Analytics.report(this, "setting", "s_text_size", SettingsProvider.getTextSize(this) + "");
        Analytics.report(this, "setting", "s_common_word", SettingsProvider.getCommonWord(this) + "");
        Analytics.report(this, "setting", "s_auto_download", SettingsProvider.getAutoDownload(this) + "");
        Analytics.report(this, "setting", "s_record_history", SettingsProvider.getRecordHistory(this) + "");
        Analytics.report(this, "setting", "s_open_notification_bar", SettingsProvider.getOpenNotificationBar(this) + "");
        Analytics.report(this, "setting", "s_main_skin", SettingsProvider.getMainSkin(this) + "");
        Analytics.report(this, "setting", "s_show_hwr_ocr", SettingsProvider.getShowHwrOcr(this) + "");
        Analytics.report(this, "setting", "s_typeface", SettingsProvider.getTypeface(this) + "");

        Analytics.report(this, "setting", "s_count_study_total", SettingsProvider.getCountStudyTotal(this) + "");
        Analytics.report(this, "setting", "s_is_remind_study", SettingsProvider.isRemindStudy(this) + "");

        // Hour and minute are joined without zero padding, so 8 and 5 are sent as "8:5".
        Analytics.report(this, "setting1", "s_remind_time", SettingsProvider.getRemindHour(this) + ":" + SettingsProvider.getRemindMinute(this));
        Analytics.report(this, "setting1", "setting1_allow_push", SettingsProvider.getAllowPush(this) + "");
        Analytics.report(this, "setting1", "setting1_allow_push_voice", SettingsProvider.getAllowPushVoice(this) + "");
        Analytics.report(this, "setting1", "setting1_allow_push_vibrate", SettingsProvider.getAllowPushVibrate(this) + "");
    }

    private void reportCpuAbi() {
        String cpuAbi = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop only the primary and secondary ABI fields exist, giving for example
            // "armeabi-v7a(armeabi) ". Later versions list every supported ABI in order, each
            // followed by a space, for example "arm64-v8a armeabi-v7a armeabi ".
            cpuAbi = Build.CPU_ABI + "(" + Build.CPU_ABI2 + ") ";
        } else {
            String[] cpuAbis = android.os.Build.SUPPORTED_ABIS;
            for (String abi : cpuAbis) {
                cpuAbi += abi + " ";
            }
        }
        Analytics.report(this, "machine_cpu", "machine_cpu_key", cpuAbi);
    }

    private void openSystemSettingsSilently() {
        try {
            Intent intent = new Intent(this, SystemSettingActivity.class);
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK. Any
            // exception from startActivity is dropped, so the remaining daily tasks still run.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
