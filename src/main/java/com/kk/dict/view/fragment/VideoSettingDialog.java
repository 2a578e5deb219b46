/*
 * A side-panel dialog of video playback settings: audio-only, background play, mobile-data and
 * auto-play controls, plus sliders for music volume and window brightness. The toggles read and
 * write NetworkPlayPrefs, while the audio-only button only forwards to the host through
 * OnAudioOnlyListener. onCreateDialog binds the view, then initSliders seeds both sliders from the
 * system before setupSeekBarListeners attaches listeners, so the seeding does not push values
 * back. Volume state is shared between the slider listener and a ContentObserver. That observer is
 * registered in onResume and removed in onPause, and it resyncs the slider when the music volume
 * changes elsewhere.
 */
package com.kk.dict.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.R;
import com.kk.dict.utils.DisplayUtil;
import com.kk.dict.player.NetworkPlayPrefs;

public class VideoSettingDialog extends DialogFragment implements View.OnClickListener {

    private TextView audioOnlyButton;
    private OnAudioOnlyListener listener;
    private TextView backgroundPlayButton;

    private ToggleButton mobileDataToggle;
    private ToggleButton autoPlayToggle;

    private SeekBar volumeSeek;
    private SeekBar brightnessSeek;

    /**
     * Music-stream volume state: maxVolume and currentVolume are in stream steps, and
     * volumePercent is the slider position last turned into a step change.
     */
    private AudioManager audioManager = null;
    private ContentObserver volumeObserver = null;
    /**
     * True while a finger is on the volume slider; the observer ignores changes then, so they
     * cannot snap the slider back mid-drag.
     */
    private boolean volumeAdjusting;
    private int maxVolume = 1;
    private int currentVolume = 1;
    private int volumePercent = 0;

    private final static float MAX_BRIGHTNESS = 255f;
    private final static float MIN_BRIGHTNESS = 2f;
    /**
     * Kept on a 0 to 255 scale and never set below MIN_BRIGHTNESS by the slider, so a drag to zero
     * cannot blank the screen.
     */
    private float brightness = 0f;
    private int brightnessPercent = 0;

    private void initSliders() {
        // Only STREAM_MUSIC is read and changed; other streams are left alone.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        syncVolumeFromSystem();

        if (getActivity() != null) {
            // -1 (no window override) means the system brightness applies
            if (-255f == (brightness = getActivity().getWindow().getAttributes().screenBrightness * 255f)) {
                // With no window override, the system setting is read instead, falling back to
                // full brightness if it is missing.
                brightness = Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
            }
        }

        // For example, a brightness of 127.5 gives 50 percent.
        brightnessPercent = (int) (brightness * 100 / MAX_BRIGHTNESS);
        brightnessSeek.setProgress(brightnessPercent);
        showBrightnessPercent(brightnessPercent);
    }

    private void setupSeekBarListeners() {
        volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider moves become whole volume steps. With a bar maximum of 100 and maxVolume
                // 15, one step is 100 / 15 = 6 percent, so a move from 40 to 52 gives 12 / 6 = 2
                // steps up.
                int percentChange = Math.abs(volumePercent - progress);
                int volumeChange = currentVolume;
                int changePoint = percentChange / (seekBar.getMax() / maxVolume);
                // volumePercent advances only when at least one step is reached; smaller moves
                // keep adding up from the old value until they cross a step.
                if (changePoint > 0) {
                    volumeChange = volumePercent >= progress ? volumeChange -1*changePoint : volumeChange + changePoint;
                    volumePercent = progress;
                }

                // Clamped to 0..maxVolume so the stream is never set out of range.
                if (volumeChange >= maxVolume) {
                    volumeChange = maxVolume;
                } else if (volumeChange <= 0) {
                    volumeChange = 0;
                }

                currentVolume = volumeChange;
                // The flag keeps each change silent, with no system sound or vibration.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                // The label follows the slider position, not the stream step it maps to.
                showVolumePercent(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                volumeAdjusting = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                volumeAdjusting = false;
            }
        });

        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int percentChange = Math.abs(brightnessPercent - progress);
                float brightnessChange = brightness;
                // Float division keeps the step fractional: with a bar maximum of 100, one step is
                // about 0.39 percent, so a move of 1 percent gives (int) 2.55 = 2 brightness
                // units.
                int changePoint = (int) (percentChange / (seekBar.getMax() / MAX_BRIGHTNESS));
                if (changePoint > 0) {
                    brightnessChange = brightnessPercent >= progress ? brightnessChange - changePoint : brightnessChange + changePoint;
                    brightnessPercent = progress;
                }

                if (brightnessChange >= MAX_BRIGHTNESS) {
                    brightnessChange = MAX_BRIGHTNESS;
                } else if (brightnessChange <= MIN_BRIGHTNESS) {
                    brightnessChange = MIN_BRIGHTNESS;
                }

                brightness = brightnessChange;
                if (getActivity() != null) {
                    Window window = getActivity().getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // screenBrightness is a 0..1 fraction on this activity's window only; the
                    // system brightness setting is not changed.
                    lp.screenBrightness = brightness / MAX_BRIGHTNESS;
                    window.setAttributes(lp);
                }

                showBrightnessPercent(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void createVolumeObserver() {
        // new Handler() binds to the calling thread's looper; onResume creates the observer on the
        // main thread, so onChange can touch the views.
        volumeObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri == null || volumeAdjusting) {
                    return;
                }

                // The observer watches all of Settings.System, so only URIs naming the music
                // volume are handled.
                if (uri.toString().contains("volume_music")) {
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // A resync happens only when the stream differs from what the slider last set,
                    // which avoids feedback from this dialog's own changes.
                    if (streamVolume != currentVolume) {
                        syncVolumeFromSystem();
                    }
                }
            }
        };
    }

    private void bindViews(View view) {
        audioOnlyButton = view.findViewById(R.id.btn_audio_only_enable);
        audioOnlyButton.setOnClickListener(this);
        backgroundPlayButton = view.findViewById(R.id.btn_background_play);
        backgroundPlayButton.setOnClickListener(this);

        // The button's icon and color reflect the stored preference when the view is bound;
        // onClick repeats this for the new value.
        if (NetworkPlayPrefs.isBackgroundPlayEnabled(getActivity())) {
            backgroundPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_background_pressed, 0, 0);
            backgroundPlayButton.setTextColor(getResources().getColor(R.color.red_ff3b30));
        } else {
            backgroundPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_background, 0, 0);
            backgroundPlayButton.setTextColor(getResources().getColor(R.color.white));
        }

        mobileDataToggle = view.findViewById(R.id.video_setting_mobile_togglebutton_id);
        mobileDataToggle.setChecked(NetworkPlayPrefs.isMobilePlayEnabled(getActivity()));
        mobileDataToggle.setOnClickListener(this);

        autoPlayToggle = view.findViewById(R.id.video_setting_auto_play_togglebutton_id);
        autoPlayToggle.setChecked(NetworkPlayPrefs.isAutoPlayEnabled(getActivity()));
        autoPlayToggle.setOnClickListener(this);

        volumeSeek = view.findViewById(R.id.volume_seek);
        // Zero padding removes the SeekBar's default inset so the track spans the view.
        volumeSeek.setPadding(0, 0, 0, 0);
        brightnessSeek = view.findViewById(R.id.brightness_seek);
        brightnessSeek.setPadding(0, 0, 0, 0);
    }

    public static VideoSettingDialog newInstance() {
        return new VideoSettingDialog();
    }

    /**
     * Immersive flags go on the dialog's own decor view, since the dialog window has separate
     * system UI from the activity.
     */
    private void hideSystemUi() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        if (getActivity() != null) {
            Window rootWindow = dialog.getWindow();
            if (rootWindow == null) {
                return;
            }

            View decorView = rootWindow.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(DisplayUtil.getImmersiveUiFlags());
            }
        }
    }

    private void showBrightnessPercent(int percent) {
        String label = String.format("%1$d%%", percent);
    }

    private void syncVolumeFromSystem() {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // For example, 7 of 15 steps gives (int) 46.67 = 46 percent.
        volumePercent = (int) (currentVolume * 100 / (float) maxVolume);
        volumeSeek.setProgress(volumePercent);
        showVolumePercent(volumePercent);
    }

    private void showVolumePercent(int percent) {
        String label = String.format("%1$d%%", percent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnAudioOnlyListener) {
            listener = (OnAudioOnlyListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(audioOnlyButton)) {
            if (listener != null) {
                listener.onAudioOnlyClick();
            }
        } else if (v.equals(backgroundPlayButton)) {
            // The stored value is read, inverted and written back, and the icon then shows the new
            // state.
            boolean current = NetworkPlayPrefs.isBackgroundPlayEnabled(getActivity());
            NetworkPlayPrefs.setBackgroundPlayEnabled(getActivity(), !current);

            if (!current) {
                backgroundPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_background_pressed, 0, 0);
                backgroundPlayButton.setTextColor(getResources().getColor(R.color.red_ff3b30));
            } else {
                backgroundPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_background, 0, 0);
                backgroundPlayButton.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (v.equals(mobileDataToggle)) {
            // ToggleButton flips its checked state before calling the click listener, so isChecked
            // already holds the new choice.
            NetworkPlayPrefs.setMobilePlayEnabled(getActivity(), mobileDataToggle.isChecked());
        } else if (v.equals(autoPlayToggle)) {
            NetworkPlayPrefs.setAutoPlayEnabled(getActivity(), autoPlayToggle.isChecked());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because DialogBuilder attaches the view itself.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_setting, null);
        bindViews(dialogView);
        // Seeding must come before the listeners are attached; otherwise setProgress here would
        // fire them and rewrite the volume and brightness.
        initSliders();
        setupSeekBarListeners();

        // The panel is 260dp wide, spans the full height and sits at the right edge.
        int width = DisplayUtil.dpToPx(getActivity(), 260f);

        return new DialogBuilder(getContext())
                .setView(dialogView)
                .setWidth(width)
                .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setFullScreen(true)
                .setDimBehind(false).setHideStatusBar(true)
                .setHideNavigationBar(true).setGravity(Gravity.RIGHT).setTranslucent(true)
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause and registered again on resume, so the observer fires only while
        // the dialog is in the foreground.
        if (volumeObserver != null && getActivity() != null) {
            getActivity().getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created lazily once and reused across resumes.
        if (volumeObserver == null) {
            createVolumeObserver();
        }

        if (volumeObserver != null && getActivity() != null) {
            // Descendants are included so that per-setting URIs such as the music volume reach
            // onChange.
            getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart, once the dialog and its window exist.
        hideSystemUi();
    }

    public interface OnAudioOnlyListener {
        public void onAudioOnlyClick();
    }

    /** A player that opens this dialog hears its audio-only button. */
    public interface OnVideoSettingListener extends OnAudioOnlyListener {
    }
}
