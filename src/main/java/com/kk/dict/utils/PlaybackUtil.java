package com.kk.dict.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays readings from the downloaded pronunciation package, by voice file name (see
 * {@link PinyinUtil#toVoiceName}); a list plays one reading after the other. Empty names are
 * skipped.
 */
public class PlaybackUtil {

    public static void play(String voiceName) {
        List<String> one = new ArrayList<>(1);
        one.add(voiceName);
        play(one);
    }

    public static void play(List<String> voiceNames) {
        List<String> names = new ArrayList<>(voiceNames.size());
        for (String name : voiceNames) {
            if (name != null && !name.isEmpty()) {
                names.add(name);
            }
        }
        if (!names.isEmpty()) {
            VoicePlayer.playVoices(names);
        }
    }

    public static void playWord(String voiceName) {
        play(voiceName);
    }

    public static void playWords(List<String> voiceNames) {
        play(voiceNames);
    }
}
