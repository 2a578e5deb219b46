/*
 * Reads current and maximum stream volumes from the system AudioManager and, between start and
 * stop, registers a broadcast receiver that reports the music-stream volume to one listener each
 * time the system announces a volume change. start must be paired with stop, which unregisters the
 * receiver.
 */
package com.kk.dict.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Reads stream volumes and reports changes of the music volume while started.
 */
public class VolumeMonitor {
    /** Broadcast by the system when a stream volume changes. */
    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface OnVolumeChangeListener {
        void onVolumeChange(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private BroadcastReceiver receiver;

    public VolumeMonitor(Context context) {
        // Registers on the application context when there is one, else on the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume(int stream) {
        // Without an AudioManager every stream reads as volume 0.
        return audioManager == null ? 0 : audioManager.getStreamVolume(stream);
    }

    public int getCurrentVolume(int stream) {
        return getVolume(stream);
    }

    public int getMaxVolume(int stream) {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(stream);
    }

    /** Starts reporting the music volume to the listener whenever it changes. */
    public void start(final OnVolumeChangeListener listener) {
        // Unregisters any earlier receiver first, so calling start twice leaves only one receiver
        // and only the newest listener.
        stop();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                    // Reports the music stream's volume whatever stream the broadcast was about.
                    listener.onVolumeChange(getVolume(AudioManager.STREAM_MUSIC));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
