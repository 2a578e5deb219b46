package com.kk.dict.utils;

/**
 * Plays a word's reading in a dialog.
 */
public interface WordPlayer {

    /** Told when the player's dialog is dismissed. */
    interface DismissListener {
        void onDismissed();
    }
}
