/*
 * Sets the hosting Activity's window brightness from a seek bar, or switches back to following the
 * system setting. Bar progress 0..95 maps to level progress+5, giving 5..100. Dragging applies the
 * level to the window, and releasing saves it through ActivityTracker. The follow-system row saves
 * 0, a value outside 5..100 that syncBrightness reads as "follow system". show() must run before
 * the listener methods or setSystemStyle, because it is what looks up the views they use. The
 * context is cast to Activity, so it must be one.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.ActivityTracker;
import com.kk.dict.utils.TypefaceUtils;

public class BrightnessDialog implements SeekBar.OnSeekBarChangeListener {
	private Dialog dialog;
	private Context context;
	private SeekBar seekBar;
	private ImageView systemIcon;
	private TextView nightText, dayText;
	/**
	 * Last level chosen on the bar, always progress + 5.
	 */
	private int brightness;

	public BrightnessDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.brightness_setting_popup);
		this.context = context;
	}

	/**
	 * Views are looked up and the bar is resynced with saved settings on every call, not once in
	 * the constructor.
	 */
	public void show() {
		seekBar = dialog.findViewById(R.id.brightness_bar);
		View followSystemLine = dialog.findViewById(R.id.follow_system_line_id);
		systemIcon = dialog.findViewById(R.id.follow_system_image_id);

		nightText = dialog.findViewById(R.id.night_tv);
		dayText = dialog.findViewById(R.id.day_tv);

		TextView title = dialog.findViewById(R.id.brightness_tv);
		TextView systemText = dialog.findViewById(R.id.follow_system_brightness);

		TypefaceUtils.applyTypefaceStyle(context, title, systemText, dayText, nightText);

		followSystemLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				followSystemBrightness();
				setSystemStyle(true);
			}
		});

		seekBar.setOnSeekBarChangeListener(this);
		syncBrightness();
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change the window; setProgress calls from syncBrightness arrive with
		// fromUser false. For example, progress 45 gives brightness 50.
		if (fromUser) {
			brightness = progress + 5;
			if (brightness < 5) {
				brightness = 5;
			}
			if (brightness >= 5) {
				ActivityTracker.setWindowBrightness((Activity) context, brightness);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Touching the bar leaves follow-system mode, so it switches back to the normal style.
		setSystemStyle(false);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The level is read from the bar, so a touch without movement saves what the bar shows.
		brightness = seekBar.getProgress() + 5;
		// Only 5..100 is saved, keeping 0 free to mean follow system.
		if (brightness >= 5 && brightness <= 100) {
			ActivityTracker.saveBrightness(context, brightness);
		}
	}

	/**
	 * A saved level of 5..100 restores both bar and window; any other value, such as the 0 from
	 * followSystemBrightness, shows system style and places the bar from the system setting.
	 */
	private void syncBrightness() {
		if (seekBar != null && context != null) {
			int defaultValue = ActivityTracker.getSavedBrightness(context);
			if (defaultValue < 5 || defaultValue > 100) {
				setSystemStyle(true);
				defaultValue = ActivityTracker.getSystemBrightness(context);

				// A system value of 0 or above 255 leaves the bar where it is.
				if (defaultValue > 0 && defaultValue <= 255) {
					// map the system range 0..255 onto the bar's 0..95 progress
					defaultValue = (defaultValue * 100) / 255 - 5;
					// Example: system 128 gives 12800/255 = 50, minus 5 is 45; system 10 gives
					// 1000/255 = 3, minus 5 is -2, which is clamped to 0.
					if (defaultValue < 0) {
						defaultValue = 0;
					}
					seekBar.setProgress(defaultValue);
				}
			} else {
				seekBar.setProgress(defaultValue - 5);
				ActivityTracker.setWindowBrightness((Activity) context, defaultValue);
			}
		}
	}

	@SuppressLint("NewApi")
	private void setSystemStyle(boolean sys) {
		if (sys) {
			systemIcon.setBackgroundResource(R.drawable.fontsize_bg_seleted);
			seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.brightness_bar_bg_layer_sys));
			nightText.setTextColor(context.getResources().getColor(R.color.text_gray_cccccc));
			dayText.setTextColor(context.getResources().getColor(R.color.text_gray_cccccc));
		} else {
			systemIcon.setBackgroundResource(R.drawable.fontsize_bg);
			LayerDrawable ld = (LayerDrawable) context.getResources().getDrawable(R.drawable.brightness_bar_bg_layer);
			seekBar.setProgressDrawable(ld);
			nightText.setTextColor(context.getResources().getColor(R.color.text_gray_333333));
			dayText.setTextColor(context.getResources().getColor(R.color.text_gray_333333));
		}
	}

	private void followSystemBrightness() {
		// Passes -1 to the window helper and saves 0, the value syncBrightness treats as follow
		// system on the next show.
		ActivityTracker.setWindowBrightness((Activity) context, -1);
		ActivityTracker.saveBrightness(context, 0);
	}
}
