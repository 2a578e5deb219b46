/*
 * Runs the dictionary's settings screen. onCreate binds every row and toggle with this activity as
 * the single click listener, then records a label for the connection type in a static field and
 * starts a background public-IP lookup for known connection types. Each onResume reloads the
 * persisted flags from SettingsProvider into the toggles, restyles text, shows or hides the logout
 * and typeface rows, and refreshes the feedback badge. onClick compares the clicked view with the
 * bound fields and either writes a setting, opens a dialog or starts another screen. A font
 * download started from the word-range dialog is followed through a local broadcast receiver,
 * which is registered on demand and unregistered in onDestroy.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.service.NotificationBarSearchService;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.HttpClient;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.ToastUtils;
import com.kk.dict.utils.UserDataInitializer;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.view.FontSizeDialog;
import com.kk.dict.view.WordRangeDialog;
import com.kk.dict.view.WeixinGuideDialog;
import com.kk.dict.view.BrightnessDialog;
import com.kk.dict.view.CustomAlertDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ScrollView scrollView;
    private Button closeButton;
    private RelativeLayout fontSizeLine;
    private ToggleButton typefaceToggle;

    private RelativeLayout guliLine;
    private RelativeLayout aboutLine; //关于
    private RelativeLayout privacyLine; //隐私政策
    private RelativeLayout privacySettingLine; //隐私设置
    private RelativeLayout userCollectLine; //个人信息收集清单
    private RelativeLayout logoffLine; //注销账号
    private RelativeLayout screenWordLine; //屏幕取词


    private ToggleButton recordHistoryToggle; //保存查词历史
    private RelativeLayout typefaceLine, brightnessLine;

    private ToggleButton notificationToggle;
    private RelativeLayout momentsContainer;

    private Button logoutButton;
    private LinearLayout logoutLine;

    private ToggleButton hwrOcrToggle;
    private RelativeLayout hwrOcrLine;
    private ImageView hwrOcrCutLine;

    private RelativeLayout packageDownloadLine;
    private RelativeLayout pushMessageLine; //推送设置

    private RelativeLayout weixinLine; //微信

    private RelativeLayout qqGroupLine;
    private RelativeLayout feedbackLine;
    private ToggleButton momentsToggle; //朋友圈

    private RelativeLayout floatingSearchContainer; //悬浮窗设置


    private ToggleButton infoToggle;
    private RelativeLayout infoContainer;


    /**
     * Stays null until registerDownloadReceiver runs; the null check there prevents a second
     * registration, and onDestroy uses it to decide whether to unregister.
     */
    private DownloadFinishedReceiver downloadReceiver;
    /**
     * Sent with sendBroadcast, not through LocalBroadcastManager, whenever the handwriting/OCR
     * toggle changes, so receivers outside this process can react to the new value.
     */
    private static final String ACTION_WIDGET_UPDATE = "com.kkdict.action.widget.update";
    private static String publicIp;
    /**
     * Set in detectNetworkType and always wrapped in parentheses, for example "(Wi-Fi)", or
     * "(LTE(4G))" on mobile data; a mobile subtype that getMobileNetworkType does not list gives
     * "()".
     */
    private static String networkTypeLabel;
    /**
     * Starts at 0. onTypefaceDownload sets it to 3, and the download receiver only acts when it is
     * 2 or 3, so a font download that finishes without that callback changes nothing here.
     */
    private int pendingWordRange;

    /**
     * Shown only when the feedback unread count is above zero; it is refreshed on each onResume.
     */
    private ImageView feedbackRedDot;
    /**
     * The dialogs are kept in fields so onPause can dismiss them. Each click creates a new
     * instance and overwrites the field, so only the most recent instance of each kind is
     * dismissed.
     */
    private BrightnessDialog brightnessDialog;
    private FontSizeDialog fontSizeDialog;
    private WordRangeDialog wordRangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, which looks up and binds every
        // view. onResume also relies on those fields being bound.
        setContentView(R.layout.setting_mainpage);
        bindViews();
        detectNetworkType();
    }

    @Override
    protected void onResume() {
        super.setTranslucent(false);
        super.onResume();

        // Runs on every resume, not only in onCreate, so values changed on other screens or in
        // system settings while this one was hidden appear on the toggles.
        refreshToggles();
        // 设置正确的UI样式
        applyTypefaces();
        // hasUserAccount decides from the stored user name alone; a non-empty name shows the
        // logout row.
        int uid = UserSessionHelper.getUserId(this);
        if (!hasUserAccount(uid)) {
            // 没有个人信息，未登录。
            logoutLine.setVisibility(View.GONE);
        } else {
            // 有个人信息，已经登录。
            logoutLine.setVisibility(View.VISIBLE);
        }

        // Only controls whether the typeface row is visible. The word-range dialog callbacks and
        // the typeface dialog change the same visibility directly between resumes.
        if (SettingsProvider.isTypefaceEnabled(this)) {
            typefaceLine.setVisibility(View.VISIBLE);
        } else {
            typefaceLine.setVisibility(View.GONE);
        }
        infoContainer.requestFocus();

        // Asynchronous; the red dot is updated later from the callback, not before onResume
        // returns.
        refreshUnreadBadge();
        Analytics.onEvent(this, "setting_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each check is needed because a dialog field stays null until its row has been clicked at
        // least once.
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
        if (wordRangeDialog != null){
            wordRangeDialog.dismiss();
        }
        if (fontSizeDialog != null) {
            fontSizeDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds every view and click listener.
     */
    private void bindViews() {
        logoutLine = findViewById(R.id.setting_logout_line);
        logoutButton = findViewById(R.id.setting_logout_button_id);
        // Every clickable view gets this same listener, and onClick tells them apart by comparing
        // the view with these fields, so each new row needs both a binding here and a branch
        // there.
        logoutButton.setOnClickListener(this);

        fontSizeLine = findViewById(R.id.fontsize_line_id);
        fontSizeLine.setOnClickListener(this);
        packageDownloadLine = findViewById(R.id.setting_function_package_download_button_id);
        packageDownloadLine.setOnClickListener(this);
        pushMessageLine = findViewById(R.id.setting_push_message_button_id);
        pushMessageLine.setOnClickListener(this);
        weixinLine = findViewById(R.id.setting_weixin_button_id);
        weixinLine.setOnClickListener(this);
        qqGroupLine = findViewById(R.id.setting_qq_button_id);
        qqGroupLine.setOnClickListener(this);
        feedbackLine = findViewById(R.id.setting_feedback_button_id);
        feedbackLine.setOnClickListener(this);
        guliLine = findViewById(R.id.setting_guli_line_id);
        guliLine.setOnClickListener(this);
        aboutLine = findViewById(R.id.setting_about_button_id);
        aboutLine.setOnClickListener(this);
        privacyLine = findViewById(R.id.setting_privacy_button_id);
        privacyLine.setOnClickListener(this);
        privacySettingLine = findViewById(R.id.setting_privacy_setting_button_id);
        privacySettingLine.setOnClickListener(this);
        userCollectLine = findViewById(R.id.setting_user_collect_setting_button_id);
        userCollectLine.setOnClickListener(this);
        logoffLine = findViewById(R.id.setting_logoff_button_id);
        logoffLine.setOnClickListener(this);

        brightnessLine = findViewById(R.id.setting_brightness_button_id);
        brightnessLine.setOnClickListener(this);
        wordRangeLine = findViewById(R.id.setting_word_range_button_id);
        wordRangeLine.setOnClickListener(this);

        recordHistoryToggle = findViewById(R.id.setting_record_history_togglebutton_id);
        recordHistoryToggle.setOnClickListener(this);

        typefaceToggle = findViewById(R.id.setting_typeface_togglebutton_id);
        typefaceToggle.setOnClickListener(this);
        typefaceLine = findViewById(R.id.setting_typeface_line_id);

        notificationToggle = findViewById(R.id.setting_notification_togglebutton_id);
        notificationToggle.setOnClickListener(this);

        // If the app's notifications are blocked at system level, the stored flag is forced to
        // false here. onCreate runs before onResume, so refreshToggles then shows the notification
        // toggle as off.
        NotificationManagerCompat manager =NotificationManagerCompat.from(this);

        boolean notificationsEnabled = manager.areNotificationsEnabled();
        if (!notificationsEnabled){
            SettingsProvider.setNotificationEnabled(this, false);
        }

        hwrOcrToggle = findViewById(R.id.setting_hwr_ocr_togglebutton_id);
        hwrOcrToggle.setOnClickListener(this);
        hwrOcrLine = findViewById(R.id.setting_hwr_ocr_line);
        hwrOcrCutLine = findViewById(R.id.hwr_ocr__cut_line);

        momentsToggle = findViewById(R.id.setting_moments_togglebutton_id);
        momentsToggle.setOnClickListener(this);
        momentsContainer = findViewById(R.id.setting_moments_container);

        floatingSearchContainer = findViewById(R.id.settingg_floating_search_container);
        floatingSearchContainer.setOnClickListener(this);
        // The row stays bound and keeps its listener, but while hidden it cannot be tapped.
        if (AppUtils.isFloatingSearchHidden()){
            floatingSearchContainer.setVisibility(View.GONE);
        }
        screenWordLine = findViewById(R.id.setting_screen_word_line);
        screenWordLine.setOnClickListener(this);

        infoToggle = findViewById(R.id.setting_infos_togglebutton_id);
        infoToggle.setOnClickListener(this);
        infoContainer = findViewById(R.id.setting_info_container);

        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);

        scrollView = findViewById(R.id.setting_scroll_container);
        feedbackRedDot = findViewById(R.id.image_reddot);

        // The OCR row and its divider line are shown or hidden together, so no divider is left
        // behind when the row is gone.
        if (AppUtils.isHwrOcrSupported(this)){
            hwrOcrLine.setVisibility(View.VISIBLE);
            hwrOcrCutLine.setVisibility(View.VISIBLE);
        } else {
            hwrOcrLine.setVisibility(View.GONE);
            hwrOcrCutLine.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called again after any change to the typeface setting, so the listed text views and
     * the logout button are restyled at once rather than on the next resume. A text view added to
     * the layout only follows the typeface setting if it is added to this list.
     */
    private void applyTypefaces() {
        TypefaceUtils.applyTypeface(this,
                findViewById(R.id.setting_title),
                findViewById(R.id.fontsize_title_textview_id),
                findViewById(R.id.setting_fontsize_detail_text),
                findViewById(R.id.commonlyandallword_tv),
                findViewById(R.id.setting_commonlyandallword_detail_text),
                findViewById(R.id.record_history_tv),
                findViewById(R.id.setting_record_history_detail_text),
                findViewById(R.id.record_notification_tv),
                findViewById(R.id.setting_moments_tv),
                findViewById(R.id.setting_moments_detail_text),
                findViewById(R.id.typeface_tv),
                findViewById(R.id.setting_typeface_detail_text),
                findViewById(R.id.setting_notification_open_detail_text),
                findViewById(R.id.setting_hwr_ocr_tv),
                findViewById(R.id.setting_hwr_ocr_detail_text),
                findViewById(R.id.push_message_tv),
                findViewById(R.id.push_message_detail_text),
                findViewById(R.id.function_brightness_tv),
                findViewById(R.id.setting_brightness_detail_text),
                findViewById(R.id.function_qq_tv),
                findViewById(R.id.dict_qq_group_summary),
                findViewById(R.id.function_feedback_tv),
                findViewById(R.id.setting_function_feedback_detail_text),
                findViewById(R.id.setting_guli_text),
                findViewById(R.id.setting_about_text),
                findViewById(R.id.function_package_download_tv),
                findViewById(R.id.function_package_download_detail_text),
                findViewById(R.id.setting_info_tv),
                findViewById(R.id.setting_info_detail_text),
                findViewById(R.id._floating_search_tv),
                findViewById(R.id._floating_search_detail_text),
                logoutButton);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by equality against the bound fields, and each branch handles exactly
        // one view. A view that has this listener but no branch here does nothing on click.
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(fontSizeLine)) {
            // A new dialog is built on every tap, which replaces the previous reference used by
            // onPause.
            fontSizeDialog = new FontSizeDialog(this);
            fontSizeDialog.show();
        } else if (v.equals(typefaceToggle)) {
            // handleTypefaceToggle can set the toggle back to checked through showTypefaceDialog,
            // so the status logged on the next line is read after that change and can differ from
            // the user's tap.
            handleTypefaceToggle();
            String status = String.valueOf(typefaceToggle.isChecked());
            Analytics.onEventWithValue(this, "setting_save_typeface", "setting_typeface_key",status);
        } else if (v.equals(recordHistoryToggle)) {
            // ToggleButton flips its checked state before the click listener runs, so isChecked
            // already holds the new value that is stored here.
            SettingsProvider.setRecordHistory(this, recordHistoryToggle.isChecked());
            String history = String.valueOf(recordHistoryToggle.isChecked());
            Analytics.onEventWithValue(this, "setting_save_history", "setting_history_key", history);
        } else if (v.equals(hwrOcrToggle)) {
            SettingsProvider.setHwrOcrEnabled(this, hwrOcrToggle.isChecked());
            // The new OCR flag is stored first, so any receiver of the widget update reads the
            // updated setting.
            sendBroadcast(new Intent(ACTION_WIDGET_UPDATE));
            String hrwOcr = String.valueOf(hwrOcrToggle.isChecked());
            Analytics.onEventWithValue(this, "setting_save_hwrocr", "setting_hwrocr_key", hrwOcr);
        } else if (v.equals(momentsToggle)) {
            SettingsProvider.setMomentsEnabled(this, momentsToggle.isChecked());
            if (momentsToggle.isChecked()){
                Analytics.onEvent(this, "moments_activate_resume");
            }else{
                Analytics.onEvent(this, "moments_settings_deactivate");
            }
        } else if (v.equals(infoToggle)) {
            SettingsProvider.setInfoEnabled(this, infoToggle.isChecked());
            Analytics.onEvent(this, "setting_info_close_click");
        } else if (v.equals(weixinLine)){
            WeixinGuideDialog dialog =new WeixinGuideDialog(this);
            dialog.show();
            String channel = AppUtils.getChannel(this);
            Analytics.onEventWithValue(this, "wx_account_report", "wx_account_channel",channel);
        } else if (v.equals(qqGroupLine)){
            // The QQ group screen is opened only when a network is available; otherwise a toast is
            // shown and nothing is started.
            if (NetworkUtils.isNetworkAvailable(this)){
                Intent qq = new Intent(this, QQGroupActivity.class);
                this.startActivity(qq);
            } else {
                Toast.makeText(this, R.string.setting_qqgroup_no_network, Toast.LENGTH_SHORT).show();
            }
        } else if(v.equals(feedbackLine)){
            // 打开意见反馈
            UserDataInitializer.openFeedback(this);
        } else if(v.equals(aboutLine)){
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        } else if (v.equals(privacyLine)) {
            Intent privacyIntent = new Intent(this, UserProtocolActivity.class);
            privacyIntent.putExtra("param_url_type", UserProtocolActivity.TYPE_SECRET);
            startActivity(privacyIntent);
        } else if (v.equals(privacySettingLine)) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (v.equals(userCollectLine)) {
            startActivity(new Intent(this, UserCollectActivity.class));
        } else if (v.equals(logoffLine)) {
            // 注销账号 is a row of the account screen
            startActivity(new Intent(this, AccountInfoActivity.class));
        } else if(v.equals(logoutButton)){
            // The user info is read before it is cleared because its user name is needed later by
            // saveLastUserName.
            UserInfo loggedOutUser = UserManager.getInstance().getUserInfo(this);

            UserManager.getInstance().setUserInfo(null);
            UserSessionHelper.clearSession(this);
            // This must run before loggedOutUser.clear() on the next step, which would otherwise
            // wipe the name that is being saved.
            UserSessionHelper.saveLastUserName(this, loggedOutUser.userName);

            loggedOutUser.clear();
            CookieManager.clearCookie(this);
            // Both login flags are set to false after the session and cookies are cleared, so the
            // login state matches the cleared data.
            SessionManager.getInstance(this).updateLoginState(false, false);

            // 如果登录过淘宝，则一并退出
            boolean taobaoLoggedIn = AlibcLogin.getInstance().isLogin();
            // The Alibc logout runs only if that SDK reports a session. Its callbacks are empty,
            // so the result is ignored and the login screen opens without waiting for it.
            if (taobaoLoggedIn){
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
            }

            // This activity is not finished, so it stays under the login screen in the back stack.
            Intent login = new Intent(SettingActivity.this, ThirdPartyLoginActivity.class);
            startActivity(login);
        } else if (v.equals(guliLine)){
            // When no app store can be opened, the feedback screen is opened instead.
            if (!AppUtils.tryOpenAppStore(this)){
                UserDataInitializer.openFeedback(this);
            }
        } else if (v.equals(notificationToggle)) {
            boolean checked = notificationToggle.isChecked();
            // Turning notifications on while the system blocks them reverts the toggle and opens
            // the system notification settings. Nothing is stored, and the early return also skips
            // the analytics event.
            if (checked && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                ToastUtils.showToast(this, R.string.study_setting_remind_notification_open);
                notificationToggle.setChecked(false);
                //进入到系统设置中
                AppUtils.openNotificationSettings(this);
                return;
            }
            // The flag is stored before the service is started or stopped. Turning it off also
            // clears the three notification options, so they all start from false the next time it
            // is turned on.
            SettingsProvider.setNotificationEnabled(this, checked);
            if (checked) {
                startNotificationService();
            } else {
                stopNotificationService();
                SettingsProvider.setFirstNotificationOption(this, false);
                SettingsProvider.setSecondNotificationOption(this, false);
                SettingsProvider.setThirdNotificationOption(this, false);
            }

            // Read again instead of reusing checked, so the logged value is the toggle's final
            // state.
            String result = String.valueOf(notificationToggle.isChecked());
            Analytics.onEventWithValue(this, "setting_show_notification_click",
                    "setting_show_notification_result", result);
        } else if (v.equals(brightnessLine)){
            brightnessDialog = new BrightnessDialog(this);
            brightnessDialog.show();
        } else if (v.equals(wordRangeLine)){
            wordRangeDialog = new WordRangeDialog(this);
            // The callbacks keep the typeface row in step with the choice made in the dialog. Only
            // onTypefaceEnabled also checks the toggle, and every branch that changes the typeface
            // calls applyTypefaces.
            wordRangeDialog.setListener(new WordRangeDialog.WordRangeListener() {
                @Override
                public void onCommonRangeSelected() {
                    typefaceLine.setVisibility(View.GONE);
                    applyTypefaces();
                }

                @Override
                public void onTypefaceEnabled() {
                    typefaceToggle.setChecked(true);
                    typefaceLine.setVisibility(View.VISIBLE);
                    applyTypefaces();
                }

                @Override
                public void onAllRangeSelected() {
                    typefaceLine.setVisibility(View.GONE);
                    applyTypefaces();
                }

                @Override
                public void onTypefaceDownload() {
                    // The range is not stored yet. It is held in pendingWordRange, and the
                    // receiver registered on the next line stores it together with the typeface
                    // flag once the font download reports success.
                    pendingWordRange = 3;
                    //等待字体包下载完成
                    registerDownloadReceiver();
                }

                @Override
                public void onSelectionFinished() {
                    Logger.trace();
                }
            });
            wordRangeDialog.show();
            Analytics.onEvent(this, "setting_word_common_all");
        } else if (v.equals(packageDownloadLine)) {
            Intent download = new Intent(this, DownloadActivity.class);
            startActivity(download);
        } else if (v.equals(pushMessageLine)) {
            Intent push = new Intent(this, SettingPushActivity.class);
            startActivity(push);
        } else if (v.equals(floatingSearchContainer)){
            Intent floating = new Intent(this, SettingFloatingActivity.class);
            startActivity(floating);
        } else if (v.equals(screenWordLine)) {
            startActivity(new Intent(this, ScreenWordPermissionActivity.class));
        }
    }

    /**
     * The service is named by component, so no intent filter is involved.
     */
    private void startNotificationService() {
        Intent intent = new Intent();
        intent.setComponent(new
                ComponentName(this, NotificationBarSearchService.class));
        // From Android O, an app in the background has to use startForegroundService, and the
        // started service is then expected to call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void stopNotificationService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, NotificationBarSearchService.class));
        stopService(intent);
    }

    /**
     * Shows a toast when WeChat is not installed. Otherwise it registers the app ID, opens WeChat
     * and unregisters right away, so no registration is left behind after the call.
     */
    private void openWeixinApp() {
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        if (!iwxApi.isWXAppInstalled()) {
            Toast.makeText(this, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
        } else {
            iwxApi.registerApp("YOUR_WECHAT_APP_ID");
            iwxApi.openWXApp();
            iwxApi.unregisterApp();
        }
    }

    /**
     * Turning the toggle on only writes a trace here and stores nothing. Turning it off depends on
     * the stored word range: with range 3 a confirmation dialog is shown, and with any other value
     * the typeface is disabled and its row hidden at once.
     */
    private void handleTypefaceToggle() {
        if (typefaceToggle.isChecked()) {
            Logger.trace();
        } else {
            int wordRange = SettingsProvider.getWordRange(this);
            // Example: with stored range 3, unchecking the toggle calls showTypefaceDialog, which
            // checks it again. Answering yes stores range 2 and disables the typeface; answering
            // no leaves both settings as they were.
            if (wordRange == 3) {
                showTypefaceDialog();
            } else {
                //不显示
                SettingsProvider.setTypefaceEnabled(this, false);
                applyTypefaces();
                typefaceLine.setVisibility(View.GONE);
            }
        }
    }

    private void showTypefaceDialog() {
        // The toggle is checked again first, so that if the dialog is closed with "no" the toggle
        // still matches the typeface setting, which stays enabled.
        typefaceToggle.setChecked(true);
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(R.string.setting_typeface_false_dialog_text);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is changed to 2 before the typeface is disabled, so range 3 and a
                // disabled typeface are never stored together by this path.
                SettingsProvider.setWordRange(SettingActivity.this, 2);
                SettingsProvider.setTypefaceEnabled(SettingActivity.this, false);
                applyTypefaces();
                typefaceToggle.setChecked(false);
                typefaceLine.setVisibility(View.GONE);
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Copies each of the six stored flags onto its toggle, explicitly setting both true and false,
     * so no toggle keeps a state from an earlier visit.
     */
    private void refreshToggles() {
        if (SettingsProvider.isHwrOcrEnabled(this)) {
            hwrOcrToggle.setChecked(true);
        } else {
            hwrOcrToggle.setChecked(false);
        }

        if (SettingsProvider.isRecordHistory(this)) {
            recordHistoryToggle.setChecked(true);
        } else {
            recordHistoryToggle.setChecked(false);
        }

        if (SettingsProvider.isNotificationEnabled(this)) {
            notificationToggle.setChecked(true);
        } else {
            notificationToggle.setChecked(false);
        }

        if (SettingsProvider.isTypefaceEnabled(this)) {
            typefaceToggle.setChecked(true);
        } else {
            typefaceToggle.setChecked(false);
        }

        if (SettingsProvider.isMomentsEnabled(this)){
            momentsToggle.setChecked(true);
        }else{
            momentsToggle.setChecked(false);
        }

        if (SettingsProvider.isInfoEnabled(this)){
            infoToggle.setChecked(true);
        }else{
            infoToggle.setChecked(false);
        }
    }

    /**
     * The uid parameter is not used. The result is true only when the stored user info has a
     * non-empty name; TextUtils.isEmpty treats both null and "" as empty.
     */
    private boolean hasUserAccount(int uid){
        String username = UserManager.getInstance().getUserInfo(this).userName;
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void detectNetworkType(){
        int type = NetworkUtils.getNetworkType(this);
        // Every recognised connection type starts the public-IP lookup. Anything else, including
        // the type value for no connection, only sets "(Unknown)" and makes no request.
        switch (type){
            case ConnectivityManager.TYPE_MOBILE:
                String network = getMobileNetworkType();
                // Example: an HSPA subtype gives "HSPA(3G)", so the label becomes "(HSPA(3G))".
                networkTypeLabel = "(" + network + ")";
                //请求获取IP的地址
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkTypeLabel = "(Wi-Fi)";
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                networkTypeLabel = "(BlueTooth)";
                fetchPublicIp();
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                networkTypeLabel = "(Ethernet)";
                fetchPublicIp();
                break;
            default:
                networkTypeLabel = "(Unknown)";
                break;
        }
    }

    /**
     * Maps the TelephonyManager subtype to a display string. Any subtype not listed, such as one
     * added in newer Android versions, returns the empty string.
     */
    private String getMobileNetworkType(){
        int subtype = NetworkUtils.getMobileNetworkSubtype(this);
        String type = "";
        switch(subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                type = "GPRS(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                type = "EDGE(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = "UMTS(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                type = "CDMA(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                type = "EVDO_0(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                type = "EVDO_A(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                type = "1xRTT(2G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                type = "HSDPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                type = "HSUPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                type = "HSPA(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                type = "EHRPD(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                type = "EVDO_B(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                type = "HSPAP(3G)";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                type = "IDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = "LTE(4G)";
                break;
        }
        return type;
    }

    @SuppressLint("NewApi")
    private void fetchPublicIp(){
        PublicIpTask task = new PublicIpTask();
        // Above API 10, execute() runs tasks one at a time on a shared serial executor, so the
        // thread pool is used to keep the lookup from waiting behind other AsyncTasks; older
        // versions run them in parallel anyway.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            task.execute();
        }
    }

    /**
     * Tries four endpoints in a fixed order and returns at the first one that answers with status
     * 200, a non-empty body and an IPv4 address in that body. The result is the address followed
     * by a space, a provider label in parentheses and another space.
     */
    private class PublicIpTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            // One holder is shared by all four requests; each check reads rh.value right after its
            // own request.
            ResultHolder<String> rh = new ResultHolder<String>(null);
            int rc;
            rc = HttpClient.get("http://api.17mon.cn/api.php?a=ipdb", rh);
            if (rc == 200 && !TextUtils.isEmpty(rh.value)){
                Pattern p = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher m = p.matcher(rh.value);
                if (m.find()){
                    String ip = "" + m.group();
                    return ip + " (17MON) ";
                }
            }
            //访问chinaz的接口
            rc = HttpClient.get("http://ip.chinaz.com/getip.aspx", rh);
            // Reached only when the first endpoint gave no usable address; the same check and
            // pattern are applied to the second endpoint.
            if (rc == 200 && !TextUtils.isEmpty(rh.value)){
                Pattern p = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher m = p.matcher(rh.value);
                if (m.find()){
                    String ip = "" + m.group();
                    return ip + " (CHINAZ) ";
                }
            }
            //继续访问ip138的接口
            rc = HttpClient.get("http://1212.ip138.com/ic.asp", rh);
            if (rc == 200 && !TextUtils.isEmpty(rh.value)){
                Pattern p = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher m = p.matcher(rh.value);
                if (m.find()){
                    String ip = "" + m.group();
                    return ip + " (IP138) ";
                }
            }
            // Last attempt. If it also fails, the method falls through to the empty string.
            rc = HttpClient.get("http://resupgrade.duowan.com/ip", rh);
            if (rc == 200 && !TextUtils.isEmpty(rh.value)){
                Pattern p = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                Matcher m = p.matcher(rh.value);
                if (m.find()){
                    String ip = "" + m.group();
                    return ip + " (YY) ";
                }
            }
            // Returns an empty string rather than null, so the cast and trim in onPostExecute have
            // a string to work on.
            return "";
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            publicIp = ((String)o).trim();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base class tears down, so no download broadcast
        // reaches a destroyed screen.
        unregisterDownloadReceiver();
        super.onDestroy();
    }
    private RelativeLayout wordRangeLine;
    /**
     * Registered only after onTypefaceDownload. It stores the pending word range and enables the
     * typeface when the font download reports success.
     */
    private class DownloadFinishedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            // The filter already limits delivery to this action; the check repeats that rule
            // inside the receiver.
            if (actionStr.equals("com.kk.dict.action.broadcast_download_finished")) {
                boolean resultFlag = intent.getBooleanExtra("param_download_result", false);
                String resname = intent.getStringExtra("param_download_resname");
                // Only a successful download of the typeface resource counts. Failures and other
                // resources are ignored, and the settings stay unchanged.
                if (resultFlag && resname.equals("typeface_kkdict")) {
                    //下载数据文件成功
                    if (pendingWordRange == 3 || pendingWordRange == 2) {
                        SettingsProvider.setTypefaceEnabled(SettingActivity.this, true);
                        SettingsProvider.setWordRange(SettingActivity.this, pendingWordRange);
                        applyTypefaces();
                    }
                }
            }
        }
    }

    private void registerDownloadReceiver() {
        // Choosing the download option more than once reuses the first receiver instead of
        // registering a second one.
        if (downloadReceiver == null) {
            IntentFilter finishFilter = new IntentFilter();
            finishFilter.addAction("com.kk.dict.action.broadcast_download_finished");

            downloadReceiver = new DownloadFinishedReceiver();
            // LocalBroadcastManager delivers only intents sent through the same manager inside
            // this process, so the download code has to broadcast the finish action that way.
            LocalBroadcastManager.getInstance(this).
                    registerReceiver(downloadReceiver, finishFilter);
        }
    }

    private void unregisterDownloadReceiver() {
        // Nothing is unregistered when the receiver was never registered.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * The unread count is requested on every resume. Because the callback's thread is not assumed,
     * the view change is posted with runOnUiThread, which runs at once when already on the main
     * thread.
     */
    private void refreshUnreadBadge() {
        IUnreadCountCallback callback = new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 0) {
                            feedbackRedDot.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE, so the row's layout does not shift when
                            // the dot disappears.
                            feedbackRedDot.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            @Override
            public void onError(int code, String message) {

            }
        };
        UserDataInitializer.getFeedbackUnreadCount(callback);
    }
}
