package com.kk.dict.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * The pinyin initial of a word, read from its first character through the platform's Han-Latin
 * transliteration: "中国" gives "Z"; "#" when the word does not start with a letter or a Chinese
 * character.
 */
public class PinyinHelper {
    private static PinyinHelper instance;
    private final Transliterator hanToLatin;

    private PinyinHelper() {
        hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getPinyinInitial(String word) {
        if (TextUtils.isEmpty(word)) {
            return "#";
        }
        String first = new String(Character.toChars(word.codePointAt(0)));
        String latin = hanToLatin.transliterate(first).trim();
        if (latin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(latin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
