/*
 * Checks that each push switch on SettingPushActivity flips its stored setting, and that the about
 * screen opens the privacy protocol page, which loads its address in a WebView and closes on back.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings pages: the push switches are stored, about opens the protocol pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @Test
    public void pushSwitchesAreStored() {
        SettingPushActivity activity = Robolectric.setupActivity(SettingPushActivity.class);
        // The stored values are read first, so the test holds whatever the defaults are: each
        // click must flip its own value.
        boolean voice = SettingsProvider.isPushVoiceEnabled(activity);
        boolean vibrate = SettingsProvider.isPushVibrateEnabled(activity);
        boolean subscribe = SettingsProvider.isSubscribeEnabled(activity);
        activity.findViewById(R.id.setting_push_voice_togglebutton_id).performClick();
        activity.findViewById(R.id.setting_push_vibrate_togglebutton_id).performClick();
        activity.findViewById(R.id.setting_subscribe_togglebutton_id).performClick();
        assertEquals(!voice, SettingsProvider.isPushVoiceEnabled(activity));
        assertEquals(!vibrate, SettingsProvider.isPushVibrateEnabled(activity));
        assertEquals(!subscribe, SettingsProvider.isSubscribeEnabled(activity));
    }

    @Test
    public void aboutOpensThePrivacyProtocol() {
        // App code reads this static context, so it is set before the about screen is built.
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.text_user_privacy_protocol).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is only recorded, so it is used here to build the protocol page
        // itself.
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.user_privacy_protocol),
                ((TextView) page.findViewById(R.id.setting_about_title)).getText().toString());
        // The WebView's shadow reports the last address loaded, which must fall under the privacy
        // protocol path.
        String url = shadowOf((WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://api.example/lisence/secret/"));
        page.findViewById(R.id.button_back).performClick();
        // Back finishes only the protocol page; the about screen stays open.
        assertTrue(page.isFinishing());
        assertFalse(about.isFinishing());
    }
}
