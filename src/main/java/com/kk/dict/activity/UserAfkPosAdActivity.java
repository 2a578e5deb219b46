/*
 * Full-screen activity that loads a banner ad into adContainer and closes itself on ad failure,
 * dismissal, a skip tap, a timeout, or shortly after the ad shows. Ad listener callbacks post
 * messages to WeakHandler, and the MSG_TIMEOUT posted at creation caps how long the screen waits.
 * onStop clears any pending messages and finishes, so leaving the screen always ends it.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.loader.AdListener;
import com.lorvalin.ads.loader.BannerAdLoader;

import java.lang.ref.WeakReference;

public class UserAfkPosAdActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_AD_LOADED = 1;
	private static final int MSG_AD_FAILED = 2;
	private static final int MSG_AD_CLOSED = 3;
	private static final int MSG_HIDE_LOGO = 4;
	private static final int MSG_TIMEOUT   = 5;

	private LinearLayout logoLayout;
	private FrameLayout adContainer;
	private TextView skipButton;

	private WeakHandler timeoutHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(R.layout.activity_user_afk_pos_ad);

		logoLayout = findViewById(R.id.line_logo_top);
		adContainer = findViewById(R.id.ads_container);
		skipButton = findViewById(R.id.btn_skip);
		skipButton.setOnClickListener(this);

		timeoutHandler = new WeakHandler(this);
		// The timeout counts from creation. If the ad is ready at 1 s, MSG_HIDE_LOGO at 4.5 s
		// closes the screen first; if it is ready at 3 s, the timeout at 5.5 s comes before 6.5 s.
		timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 5500);

		loadAd();
	}

	private void loadAd() {
		AdConfig adReq = new AdConfig();
		adReq.channel = Analytics.getChannel(this);
		adReq.app = new AdConfig.AppInfo();
		adReq.app.appName = "zidian";
		adReq.app.appKey = "YOUR_AD_APP_KEY";
		adReq.app.deviceId = AppUtils.getDeviceId(this);
		adReq.gdt = new AdConfig.GdtInfo();
		adReq.gdt.appId = "YOUR_AD_APP_ID";
		adReq.gdt.posId = "YOUR_AD_POS_ID";

		new BannerAdLoader(this, adContainer, true, adReq, new AdListener() {
			@Override
			public void onAdSourceReady(int code, String message) { /** 无用事件 **/ }

			@Override
			public void onAdReady() {
				timeoutHandler.sendEmptyMessage(MSG_AD_LOADED);
			}

			@Override
			public void onAdClicked() { /** 无需处理 **/ }

			@Override
			public void onAdFailed(int error) {
				timeoutHandler.sendEmptyMessage(MSG_AD_FAILED);
			}

			@Override
			public void onAdTick(long time) {  /** 无需处理 **/ }

			@Override
			public void onAdEvent(String url) {
				// Ad click-throughs open the URL supplied by the ad loader.
				AppUtils.openUrl(UserAfkPosAdActivity.this, url);
			}

			@Override
			public void onAdDismissed() {
				timeoutHandler.sendEmptyMessage(MSG_AD_CLOSED);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.equals(skipButton)) {
			this.finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		timeoutHandler.removeCallbacksAndMessages(null);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home key presses are consumed, so the screen closes only through the skip
		// button, the timers, the ad callbacks or onStop.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Holds the activity through a weak reference so pending delayed messages do not keep it
	 * alive; messages that arrive after it has been collected do nothing.
	 */
	private static class WeakHandler extends Handler {

		private WeakReference<UserAfkPosAdActivity> activityRef;

		public WeakHandler(UserAfkPosAdActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserAfkPosAdActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case MSG_AD_LOADED:
						// Hiding the logo and scheduling MSG_HIDE_LOGO gives the ad 3.5 s before
						// the screen finishes.
						activity.logoLayout.setVisibility(View.GONE);
						sendEmptyMessageDelayed(MSG_HIDE_LOGO, 3500);
						break;
					case MSG_AD_CLOSED:
					case MSG_AD_FAILED:
					case MSG_HIDE_LOGO:
					case MSG_TIMEOUT:
						activity.finish();
						break;
				}
			}
		}
	}
}
