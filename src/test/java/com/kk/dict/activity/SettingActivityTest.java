/*
 * Drives the settings screens under Robolectric and follows each switch to the service or screen
 * it starts, using the shadow application's record of started services and activities. The first
 * test chains its steps: turning on notification search starts that service, which is then run to
 * get its foreground notification. The floating window is then switched on with overlays allowed,
 * and a clipboard copy starts the floating window service, whose last added window opens the
 * floating search with the copied text. Other tests cover a repeated copy being forwarded only
 * after half a second, the floating switch without notification search, the rows that open
 * screens, and the font size dialog.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.service.FloatingWindowService;
import com.kk.dict.service.NotificationBarSearchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The settings screen: the notification-bar search with its floating window, the font size, and the rows
 * that open the privacy and account screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void notificationSearchShowsItsNotificationAndACopiedTextOpensTheFloatingSearch() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ToggleButton bar = settings.findViewById(R.id.setting_notification_togglebutton_id);
        // The switch starts off.
        assertFalse(bar.isChecked());
        bar.performClick();
        assertTrue(SettingsProvider.isNotificationBarSearchEnabled(app));
        // Turning the switch on only records a service start, so the recorded intent is used to
        // build and start the service itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationBarSearchService.class.getName(), started.getComponent().getClassName());
        NotificationBarSearchService service = Robolectric.buildService(NotificationBarSearchService.class, started)
                .create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Overlay drawing is granted before the floating switch is pressed.
        ShadowSettings.setCanDrawOverlays(true);
        SettingFloatingActivity floating = Robolectric.setupActivity(SettingFloatingActivity.class);
        floating.findViewById(R.id.setting_floating_togglebutton_id).performClick();
        assertTrue(SettingsProvider.isFloatingEnabled(app));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "中国"));
        // The running notification search service picks up the copy and starts
        // FloatingWindowService with the copied text.
        Intent copied = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), copied.getComponent().getClassName());
        Robolectric.buildService(FloatingWindowService.class, copied).create().startCommand(0, 1);
        // The shadow window manager lists the views added to it, and the entrance is taken as the
        // last one added.
        java.util.List<View> windows = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View entrance = windows.get(windows.size() - 1);
        entrance.performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatingSearchActivity.class.getName(), search.getComponent().getClassName());
        // The floating search receives the copied text in the params_key extra.
        assertEquals("中国", search.getStringExtra("params_key"));
    }

    @Test
    public void theSameCopyIsForwardedAgainOnlyAfterHalfASecond() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The floating window is switched on directly in the settings, without going through its
        // screen.
        SettingsProvider.setFloatingEnabled(app, true);
        Robolectric.buildService(NotificationBarSearchService.class).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "中国"));
        // The first copy starts a service.
        assertNotNull(shadowOf(app).getNextStartedService());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "中国"));
        // Copying the same text again at once starts nothing.
        assertEquals(null, shadowOf(app).getNextStartedService());
        // After 600 ms, which is past the half second, the same text is forwarded again, this time
        // carried in the clipboardvalue extra.
        Thread.sleep(600);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "中国"));
        assertEquals("中国", shadowOf(app).getNextStartedService().getStringExtra("clipboardvalue"));
    }

    @Test
    public void theFloatingWindowWaitsForTheNotificationSearch() {
        Application app = RuntimeEnvironment.getApplication();
        SettingFloatingActivity floating = Robolectric.setupActivity(SettingFloatingActivity.class);
        ToggleButton toggle = floating.findViewById(R.id.setting_floating_togglebutton_id);
        toggle.performClick();
        // With notification search off, the toggle springs back, nothing is stored, and a dialog
        // is shown instead.
        assertFalse(toggle.isChecked());
        assertFalse(SettingsProvider.isFloatingEnabled(app));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePrivacyAccountAndScreenWordRowsOpenTheirScreensAndRowsWithoutOneAreHidden() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.setting_privacy_button_id).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(UserProtocolActivity.TYPE_SECRET, policy.getIntExtra(UserProtocolActivity.EXTRA_URL_TYPE, 0));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // need the same length and order.
        int[] rows = {R.id.setting_privacy_setting_button_id, R.id.setting_user_collect_setting_button_id, R.id.setting_logoff_button_id, R.id.setting_screen_word_line};
        Class<?>[] screens = {PrivacySettingActivity.class, UserCollectActivity.class, AccountInfoActivity.class, ScreenWordPermissionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        // These rows exist in the layout but are not shown.
        for (int row : new int[] {R.id.setting_children_privacy_button_id, R.id.setting_sdk_setting_button_id, R.id.setting_beian_button_id}) {
            assertFalse(settings.findViewById(row).isShown());
        }
    }

    @Test
    public void theFontSizeChosenIsStored() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.fontsize_line_id).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.setting_font_size_dialog_seekbar)).setProgress(3);
        dialog.findViewById(R.id.setting_font_size_dialog_button_ok).performClick();
        assertEquals(3, SettingsProvider.getFontSize(settings));
        // Pressing OK also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
