package com.kk.dict.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The stream volumes of {@link VolumeMonitor}, which the video player also sets by a swipe.
 */
public class AudioVolumeHelper extends VolumeMonitor {

    /** Told which play quality (definition) the user picked. */
    public interface OnQualitySelectedListener {
        void onQualitySelected(int definition);
    }

    private final AudioManager audioManager;

    public AudioVolumeHelper(Context context) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets the stream volume, kept within 0 and the stream's maximum. */
    public void setVolume(int stream, int volume) {
        if (audioManager != null) {
            audioManager.setStreamVolume(stream, Math.max(0, Math.min(volume, getMaxVolume(stream))), 0);
        }
    }
}
