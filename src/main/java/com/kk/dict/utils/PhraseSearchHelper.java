package com.kk.dict.utils;

import android.app.Activity;

/**
 * The phrase pages' name for ResultLoader: a tapped word of a synonym or result list opens its
 * page, and the Listener hears when it has been opened.
 */
public class PhraseSearchHelper extends ResultLoader {

    public static abstract class Listener extends ResultLoader.AddCallback {
    }

    public PhraseSearchHelper(Activity activity, Listener listener) {
        super(activity, listener);
    }

    public void search(String word, int cizuType, boolean addHistory) {
        load(word, cizuType, addHistory);
    }

    public void searchPhrase(String word, int cizuType, boolean addHistory) {
        load(word, cizuType, addHistory);
    }

    public void speak(String word, int cizuType, boolean addHistory) {
        load(word, cizuType, addHistory);
    }
}
