/*
 * Settings screen for push messages, with subscription, sound and vibration toggles. Each toggle
 * is loaded from SettingsProvider in onCreate and saved on each click. The subscription toggle
 * registers or unregisters MiPush. The sound and vibration toggles first pass a mode to the Umeng
 * PushAgent, then store the choice.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * @desc 消息提醒-结合友盟推送的设置activity
 */

public class SettingPushActivity extends BaseActivity implements View.OnClickListener {

	private Button closeButton;
	private ToggleButton subscribeToggle;
	private ToggleButton voiceToggle;
	private ToggleButton vibrateToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_push);
		closeButton = findViewById(R.id.setting_close_button_id);
		subscribeToggle = findViewById(R.id.setting_subscribe_togglebutton_id);
		voiceToggle = findViewById(R.id.setting_push_voice_togglebutton_id);
		vibrateToggle = findViewById(R.id.setting_push_vibrate_togglebutton_id);
		closeButton.setOnClickListener(this);
		subscribeToggle.setOnClickListener(this);
		voiceToggle.setOnClickListener(this);
		vibrateToggle.setOnClickListener(this);
		
		// setChecked does not fire the click listeners, so loading the stored values triggers no
		// push registration calls.
		subscribeToggle.setChecked(SettingsProvider.isSubscribeEnabled(this));
		voiceToggle.setChecked(SettingsProvider.isPushVoiceEnabled(this));
		vibrateToggle.setChecked(SettingsProvider.isPushVibrateEnabled(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The typeface is applied in onResume, so it is redone every time the screen returns.
		Analytics.onEvent(this, "setting_push_resume");
		applyLabelTypeface();
	}

	@Override
	public void onClick(View view) {
		if(view.equals(closeButton)){
	    	finish();
		}else if(view.equals(subscribeToggle)){
			boolean checked = subscribeToggle.isChecked();
			// The choice is stored before registering, whether or not MiPush is supported on the
			// device.
			SettingsProvider.setSubscribeEnabled(this, checked);
			// The else branch runs both when turning off and when turning on without MiPush
			// support, so unregisterPush is called in both cases.
			if(checked&& AppUtils.isMiPushSupported()){
				MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			}else {
				MiPushClient.unregisterPush(this);
			}
		}else if(view.equals(voiceToggle)){
			boolean checked = voiceToggle.isChecked();
			if(checked){
				//表示开启
				PushAgent.getInstance(this).setNotificationPlaySound(1);
			}else {
				//表示关闭
				PushAgent.getInstance(this).setNotificationPlaySound(2);
			}

			// The PushAgent change is made before saving, so the stored flag matches the mode just
			// applied.
			SettingsProvider.setPushVoiceEnabled(this, checked);
		}else if(view.equals(vibrateToggle)){
			boolean checked = vibrateToggle.isChecked();
			if(checked){
				//表示开启
				PushAgent.getInstance(this).setNotificationPlayVibrate(1);
			}else {
				//表示关闭
				PushAgent.getInstance(this).setNotificationPlayVibrate(2);
			}
			SettingsProvider.setPushVibrateEnabled(this, checked);
		}
	}

	/**
	 * The same typeface style is applied to the three toggle labels.
	 */
	private void applyLabelTypeface(){
		TypefaceUtils.applyTypefaceStyle(this, findViewById(R.id.subscribe_tv),
				findViewById(R.id.push_voice_tv),
				findViewById(R.id.push_vibrate_tv));
	}
}
