package com.kk.dict.utils;

import android.app.Activity;

/**
 * The character page's name for ResultLoader: a tapped word or idiom under the character opens
 * its page, and the listener hears when it has been opened.
 */
public class WordVoicePlayer extends ResultLoader {

    public static abstract class OnPlayFinishListener extends ResultLoader.AddCallback {
        public void onPlayFinished() {
        }

        @Override
        public void onFinished() {
            onPlayFinished();
        }
    }

    public WordVoicePlayer(Activity activity, OnPlayFinishListener listener) {
        super(activity, listener);
    }

    public void play(String word, int cizuType, boolean addHistory) {
        load(word, cizuType, addHistory);
    }
}
