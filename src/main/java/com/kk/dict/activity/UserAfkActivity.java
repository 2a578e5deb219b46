/*
 * Base activity that tracks time spent away from the app with a PromptScheduler and shows
 * UserAfkPosAdActivity when the user comes back. onStop starts the scheduler once the app is no
 * longer in the foreground, and onRestart marks it paused. onStart then calls refreshAfkState,
 * which may launch the ad screen and always resets the state. An active scheduler survives
 * activity recreation as JSON in the saved-instance Bundle.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kk.dict.user.PromptScheduler;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;

public abstract class UserAfkActivity extends BaseActivity {
	protected PromptScheduler afkState = new PromptScheduler();

	private final String stateKey = "user_afk_key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// State is restored only if it was active with a start time above 0. Unreadable JSON is
		// ignored and the default scheduler is kept.
		if (isAfkEnabled() && savedInstanceState != null) {
			String content = savedInstanceState.getString(stateKey);
			if (!TextUtils.isEmpty(content)) {
				try {
					PromptScheduler lastState
						= new Gson().fromJson(content, PromptScheduler.class);

					if (lastState != null && lastState.isActive()
							&& lastState.getStartTime() > 0) {
						afkState = lastState;
						afkState.markInterrupted();
					}
				} catch (Exception e) { /* 该异常不用关注 */ }
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		if (isAfkEnabled()) {
			afkState.markPaused();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshAfkState();
	}

	/** Opens the ad page when the app comes back after long enough away; screens call it on resume too. */
	protected void refreshAfkState() {
		if (isAfkEnabled()
			&& afkState.isEligible()
			&& afkState.shouldPrompt()
			&& this.isPosAdAllowed()
			&& NetworkUtils.isNetworkAvailable(this)) {
			Intent intent = new Intent(this, UserAfkPosAdActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		// The reset runs whether or not the ad screen opened, so each return is judged once.
		afkState.reset();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (isAfkEnabled() && !AppUtils.isAppOnForeground(this)) {
			afkState.start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (isAfkEnabled() && afkState.isActive()) {
			Gson parser = new Gson();
			outState.putString(stateKey, parser.toJson(afkState));
		}
	}

	protected boolean isAfkEnabled() {
		return afkCheckEnabled;
	}

	private boolean afkCheckEnabled = true;

	protected void setAfkCheckEnabled(boolean enabled) {
		afkCheckEnabled = enabled;
	}

	protected boolean isPosAdAllowed() {
		return true;
	}
}
