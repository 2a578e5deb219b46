/*
 * Settings screen for the floating lookup window, with three toggles: the main switch,
 * show-immediately and keep-record. Each toggle is loaded from SettingsProvider in onCreate and
 * written back when clicked. Turning the main switch on is gated. The notification-bar search
 * setting must already be on; otherwise the toggle is reset and a dialog offers to enable that
 * setting and start its service. After that, overlay permission is checked. When the permission
 * screen is opened for a result, onActivityResult checks again and unchecks the toggle if access
 * is still missing. Resumes and most clicks also send analytics events.
 */
package com.kk.dict.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.service.NotificationBarSearchService;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.ToastUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;

public class SettingFloatingActivity extends BaseActivity implements View.OnClickListener {

	private Button closeButton;
	private ToggleButton floatingToggle;
	private ToggleButton showImmediatelyToggle;
	private ToggleButton keepRecordToggle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_floating);
		closeButton = findViewById(R.id.setting_close_button_id);
		floatingToggle = findViewById(R.id.setting_floating_togglebutton_id);
		showImmediatelyToggle = findViewById(R.id.floating_show_immediately_togglebutton_id);
		keepRecordToggle = findViewById(R.id.floating_keep_record_togglebutton_id);
		closeButton.setOnClickListener(this);
		floatingToggle.setOnClickListener(this);
		showImmediatelyToggle.setOnClickListener(this);
		keepRecordToggle.setOnClickListener(this);

		// The initial states come from stored settings. setChecked does not fire the click
		// listeners attached above, so nothing is saved or tracked here.
		floatingToggle.setChecked(SettingsProvider.isFloatingEnabled(this));
		showImmediatelyToggle.setChecked(SettingsProvider.isShowImmediatelyEnabled(this));
		keepRecordToggle.setChecked(SettingsProvider.isKeepRecordEnabled(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onEvent(this, "floating_setting_resume");
		// The label typeface is reapplied on every resume, not only on creation.
		updateTipViews();
	}

	@Override
	public void onClick(View view) {
		if(view.equals(closeButton)){
			finish();
		}else if(view.equals(floatingToggle)){
			// A ToggleButton flips its own checked state before the click listener runs, so this
			// is the new state the user asked for.
			boolean checked = floatingToggle.isChecked();

			if(!checked){
				Analytics.onEvent(this, "floating_setting_floating_off_click");
			}

			if(checked){
				// the floating window needs the notification bar search to be on first
				if(!SettingsProvider.isNotificationBarSearchEnabled(this)){
					// The switch is put back to off before returning, so the setting is not saved.
					// The dialog's OK path never re-checks this toggle, so the user must tap it
					// again after enabling bar search.
					floatingToggle.setChecked(false);
					showNotificationBarDialog();
					return;
				}

				if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
					// From API 23, overlay access is a runtime grant. If it is missing, the
					// permission page opens, the switch reverts and the setting is not saved.
					if(!Settings.canDrawOverlays(this)){
						requestOverlayPermission();
						floatingToggle.setChecked(false);
						Toast.makeText(this, R.string.rationale_permissions_request_system_alert_window, Toast.LENGTH_LONG).show();
						return;
					}
				}else{
					// Below API 23 the grant is not queried. The app permission page opens and
					// execution falls through to save the enabled state.
					AppUtils.openAppPermissionSettings(this);
					Toast.makeText(this, R.string.rationale_permissions_system_alert_window, Toast.LENGTH_LONG).show();
				}
			}
			// This is reached when turning off, or when turning on after every check above has
			// passed.
			SettingsProvider.setFloatingEnabled(this, checked);
		}else if(view.equals(showImmediatelyToggle)){
			boolean checked = showImmediatelyToggle.isChecked();

			if(checked){
				Analytics.onEvent(this, "floating_setting_show_on_copy_on_click");
			}else{
				Analytics.onEvent(this, "floating_setting_show_on_copy_off_click");
			}

			SettingsProvider.setShowImmediatelyEnabled(this, checked);

		}else if(view.equals(keepRecordToggle)){
			boolean checked = keepRecordToggle.isChecked();

			if(checked){
				Analytics.onEvent(this, "floating_setting_keep_record_on_click");
			}else{
				Analytics.onEvent(this, "floating_setting_keep_record_off_click");
			}

			SettingsProvider.setKeepRecordEnabled(this, checked);
		}
	}


	/**
	 * The confirm dialog for enabling notification-bar search. On cancel, the floating switch
	 * stays off.
	 */
	private void showNotificationBarDialog(){
		final CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitleRes(R.string.floating_setting_openbar_fist);
		dialog.setOkTextRes(R.string.ok);
		dialog.setCancelTextRes(R.string.cancel);
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If notifications are disabled for the app, the user is sent to the system
				// notification settings. The bar-search setting is left unchanged and the dialog
				// closes.
				if(!NotificationManagerCompat.from(SettingFloatingActivity.this).areNotificationsEnabled()){
					ToastUtils.showLongToastRes(SettingFloatingActivity.this, R.string.study_setting_remind_notification_open);
					AppUtils.openNotificationSettings(SettingFloatingActivity.this);
					dialog.dismiss();
				}else{
					// Enabling bar search here does not turn the floating switch on; that needs
					// another tap.
					SettingsProvider.setNotificationBarSearchEnabled(SettingFloatingActivity.this, true);
					startNotificationBarService();
					dialog.dismiss();
				}
			}
		});
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				floatingToggle.setChecked(false);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void startNotificationBarService(){
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(this, NotificationBarSearchService.class));
		// From API 26, startForegroundService is used. A service started this way must call
		// startForeground shortly after it starts.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			startForegroundService(intent);
		}else{
			startService(intent);
		}

	}

	private void updateTipViews(){
		TypefaceUtils.applyTypefaceStyle(this,
				findViewById(R.id.floating_setting_tv),
				findViewById(R.id.floating_show_immediately_tv),
				findViewById(R.id.floating_keep_record_tv)
		);
	}

	/**
	 * This code links the overlay permission request in requestOverlayPermission to the check in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// After returning from the permission screen, the switch is cleared if the grant
				// is still missing. The saved setting was never turned on on that path.
				if (!Settings.canDrawOverlays(this)) {
					floatingToggle.setChecked(false);
					Log.i("SettingFloatingActivity", "onActivityResult granted");
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission(){
		// From API 28, the app permission page is opened without a result, so the recheck in
		// onActivityResult only follows the API 23–27 path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			AppUtils.openAppPermissionSettings(this);
		}else {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			// The package: URI points the overlay settings page at this app's own entry.
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, REQUEST_CODE);
		}
    }

}
