/*
 * Privacy and permission settings screen. It shows whether storage, camera, overlay and
 * notification access are granted, links each row to the matching system page or runtime request,
 * stores two personalisation switches, and offers to withdraw the privacy agreement. Views are
 * looked up and wired once in initViews. The status texts are refreshed in onResume so that
 * changes made in system settings show up when the user comes back. Runtime permission results are
 * forwarded to EasyPermissions.
 */
package com.kk.dict.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.utils.AccountUtils;
import com.kk.dict.utils.PayStateUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class PrivacySettingActivity extends UserAfkActivity implements View.OnClickListener {

    private View closeButton;

    private LinearLayout storageButton;
    private TextView storageText;
    private LinearLayout cameraButton;
    private TextView cameraText;

    private LinearLayout overlayButton;
    private TextView overlayText;

    private LinearLayout notificationButton;
    private TextView notificationText;

    private ToggleButton personalAdToggle;
    private ToggleButton personalWebToggle;

    private LinearLayout withdrawButton;

    /**
     * Each text is recomputed from the live permission state rather than cached, so it matches the
     * state at the last resume.
     */
    private void refreshPermissionStatus() {
        // 是否有读写权限
        if (PriceFormatter.hasStoragePermission()) {
            storageText.setText(R.string.permission_setting_enable);
        } else {
            storageText.setText(R.string.permission_setting_disable);
        }
        // 是否有相机权限
        if (PriceFormatter.hasCameraPermission()) {
            cameraText.setText(R.string.permission_setting_enable);
        } else {
            cameraText.setText(R.string.permission_setting_disable);
        }
        // 是否有悬浮窗权限
        if (Settings.canDrawOverlays(this)) {
            overlayText.setText(R.string.permission_setting_enable);
        } else {
            overlayText.setText(R.string.permission_setting_disable);
        }
        // 是否有通知栏权限
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationText.setText(R.string.permission_setting_notification_open);
        } else {
            notificationText.setText(R.string.permission_setting_notification_close);
        }
    }

    private void initViews() {
        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);
        storageButton = findViewById(R.id.button_storage_setting);
        storageButton.setOnClickListener(this);
        // From API 33 (TIRAMISU) the storage row and its divider line are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storageButton.setVisibility(View.GONE);
            findViewById(R.id.line_storage_setting).setVisibility(View.GONE);
        }
        cameraButton = findViewById(R.id.button_camera_setting);
        cameraButton.setOnClickListener(this);
        overlayButton = findViewById(R.id.button_overlay_setting);
        overlayButton.setOnClickListener(this);
        notificationButton = findViewById(R.id.button_notification_setting);
        notificationButton.setOnClickListener(this);
        withdrawButton = findViewById(R.id.button_privacy_withdraw);
        withdrawButton.setOnClickListener(this);

        storageText = findViewById(R.id.storage_text);
        cameraText = findViewById(R.id.camera_text);
        overlayText = findViewById(R.id.overlay_text);
        notificationText = findViewById(R.id.notification_text);

        personalAdToggle = findViewById(R.id.personal_ad_togglebutton_id);
        personalAdToggle.setOnClickListener(this);
        // Switch positions are restored from PayStateUtil, the same store that onClick writes to.
        personalAdToggle.setChecked(PayStateUtil.isPersonalAdEnabled(this));

        personalWebToggle = findViewById(R.id.personal_web_togglebutton_id);
        personalWebToggle.setOnClickListener(this);
        personalWebToggle.setChecked(PayStateUtil.isPersonalWebEnabled(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void openOverlayPermission() {
        // From Android P the overlay page is opened through PriceFormatter. Below that, the
        // standard overlay settings screen is opened for this package with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PriceFormatter.openOverlayPermissionSettings(this);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 100);
    }

    private void showWithdrawDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.privacy_agreement_withdraw_desc_2);
        dialog.setCancelText(R.string.privacy_agreement_withdraw_close);
        dialog.setConfirmText(R.string.privacy_agreement_withdraw_confirm);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.closeDialog();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is withdrawn first, before navigating; then the dialog is closed
                // and this screen finished.
                AccountUtils.withdrawPrivacyAgreement(PrivacySettingActivity.this);
                Intent intent = new Intent(PrivacySettingActivity.this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing HomeActivity in
                // the task and hands the intent to that instance instead of creating a new one.
                // The extra asks it to show the dict tab.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_show_dict_tab", true);
                startActivity(intent);
                dialog.closeDialog();
                finish();
            }
        });
        dialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(storageButton)) {
            // 去系统设置页
            AppUtils.gotoPermissionPage(this);
        } else if (v.equals(cameraButton)) {
            // When the camera permission is already granted, the app's details page in system
            // settings is opened, where it can be turned off.
            if (PriceFormatter.hasCameraPermission()) {
                // 去系统设置页
                String packageName = getPackageName();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } else {
                // Without the permission, API 33 and above ask at runtime through EasyPermissions
                // with request code 0; older versions go to the permission page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.rationale_permissions_camera),
                            0,
                            Manifest.permission.CAMERA);
                } else {
                    // 去系统设置页
                    AppUtils.gotoPermissionPage(this);
                }
            }
        } else if (v.equals(overlayButton)) {
            openOverlayPermission();
        } else if (v.equals(notificationButton)) {
            // Notification permission is a runtime permission only from API 33. So the request
            // path is used only there, and only while notifications are off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    AppUtils.gotoNotificationSetting(this);
                } else {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.rationale_permissions_notification),
                            0,
                            Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                AppUtils.gotoNotificationSetting(this);
            }
        } else if (v.equals(withdrawButton)) {
            showWithdrawDialog();
        } else if (v.equals(personalAdToggle)) {
            // A ToggleButton has already flipped its checked state when onClick runs, so isChecked
            // is the new value to store.
            if (personalAdToggle.isChecked()) {
                PayStateUtil.setPersonalAdEnabled(this, true);
                UIUtil.showShortToast(this, R.string.permission_personal_ad_open);
            } else {
                PayStateUtil.setPersonalAdEnabled(this, false);
                UIUtil.showShortToast(this, R.string.permission_personal_ad_close);
            }
        } else if (v.equals(personalWebToggle)) {
            // The web switch is stored without a toast, unlike the ad switch.
            if (personalWebToggle.isChecked()) {
                PayStateUtil.setPersonalWebEnabled(this, true);
            } else {
                PayStateUtil.setPersonalWebEnabled(this, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_setting);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity as receiver lets EasyPermissions dispatch the grant or denial to
        // it.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the system settings pages opened
        // from onClick.
        refreshPermissionStatus();
    }
}
