/*
 * Handles the study-reminder broadcast: when no study screen is in front, reminders are enabled
 * and at least one study plan exists, it posts a notification that opens StudyPlanActivity and
 * schedules the same broadcast again 24 hours later. The reschedule happens only after a
 * notification is posted, so a broadcast that fails any check sets no further alarm from here.
 */
package com.kk.dict.view;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.kk.dict.R;
import com.kk.dict.activity.StudyPlanActivity;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.stats.Analytics;

import java.util.List;

public class StudyRemindReceiver extends BroadcastReceiver {
	/**
	 * Fixed ID, so each new reminder replaces the previous one if it is still shown; also used as
	 * the request code of the content PendingIntent.
	 */
	private static final int NOTIFICATION_ID = 100;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isStudyScreenOnTop(context) && SettingsProvider.isStudyRemindEnabled(context)) {
			List<StudyPlanTable.StudyPlanInfo> studyPlanInfo = StudyPlanTable.getStudyPlans(context);
			if (studyPlanInfo != null && studyPlanInfo.size() != 0) {
				PendingIntent pendingIntent = createStudyPlanIntent(context);
				NotificationCompat.Builder mBuilder = null;
				// On Android 8.0 and later a notification needs a channel; creating the
				// StudyRemind channel again on later broadcasts keeps the existing one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					String id = "StudyRemind";
					NotificationChannel mChannel = new NotificationChannel(id,
							"学习计划", NotificationManager.IMPORTANCE_HIGH);
					mChannel.enableVibration(true);
					mChannel.setVibrationPattern(new long[] { 100, 200, 300 });
					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					mNotificationManager.createNotificationChannel(mChannel);
					mBuilder = new NotificationCompat.Builder(context, id);
				} else {
					mBuilder = new NotificationCompat.Builder(context);
				}
				mBuilder.setWhen(System.currentTimeMillis());
				// Auto-cancel removes the notification once the user taps it.
				mBuilder.setAutoCancel(true);
				mBuilder.setOngoing(false);
				mBuilder.setSmallIcon(R.drawable.notification_icon);
				mBuilder.setContentTitle(context
						.getString(R.string.study_setting_remind_notification_title));
				mBuilder.setContentText(context
						.getString(R.string.study_setting_remind_notification_content));
				mBuilder.setContentIntent(pendingIntent);
				mBuilder.setDefaults(Notification.DEFAULT_SOUND);
				Notification notification = mBuilder.build();
				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.notify(NOTIFICATION_ID, notification);
				Analytics.onEvent(context, "study_remind_succ");

				// Same component and request code 0 every time, so scheduling it replaces any
				// alarm still pending for this receiver rather than adding another.
				Intent alarmIntent = new Intent(context, StudyRemindReceiver.class);
				PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
						context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

				try {
					AlarmManager mAlarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day from now. The idle-allowed
					// variant also fires in Doze on API 23 and later; below API 19 no alarm is
					// set.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						mAlarmManager.setExactAndAllowWhileIdle(
								AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis() + 24 * 60 * 60
										* 1000, alarmPendingIntent);
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						mAlarmManager.setExact(AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis() + 24 * 60 * 60
										* 1000, alarmPendingIntent);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * CLEAR_TOP brings an existing StudyPlanActivity forward and drops the activities above it in
	 * the task.
	 */
	private static PendingIntent createStudyPlanIntent(Context context) {
		Intent intent = new Intent(context, StudyPlanActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Compares the class name of the front task's top activity with the three study screens. A
	 * missing manager or top activity gives false, and any exception, such as an empty task list,
	 * is reported with this method's file and line and also gives false.
	 */
	private boolean isStudyScreenOnTop(Context context) {
		boolean result = false;

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		try {
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			ActivityManager.RunningTaskInfo task = tasks.get(0);
			ComponentName top = task.topActivity;
			if (top == null) {
				return false;
			}

			if ("com.kk.dict.activity.StudyPlanActivity".equals(top.getClassName())) {
				result = true;
			}
			if ("com.kk.dict.activity.StudyActivity".equals(top.getClassName())) {
				result = true;
			}
			if ("com.kk.dict.activity.StudyResultActivity"
					.equals(top.getClassName())) {
				result = true;
			}
		} catch (Exception e) {
			StackTraceElement trace = new Throwable().getStackTrace()[0];
			Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(),
					e.toString(), "error_report_other",
					"error_report_other_view");
		}
		return result;
	}
}
