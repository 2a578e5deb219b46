package com.kk.dict.utils;

/**
 * The name of the voice file of a tone-marked reading: the syllable without marks, "ü" written
 * "v", and the tone as a digit (5 for the neutral tone), e.g. "zhōng" gives "zhong1.mp3" and
 * "lǜ" gives "lv4.mp3". Punctuation and spaces around the reading are dropped.
 */
public class PinyinUtil {

    public static String toVoiceName(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        String letters = pinyin.trim().toLowerCase().replaceAll("[^\\p{L}]", "");
        if (letters.isEmpty()) {
            return "";
        }
        return PinyinUtils.stripTones(letters).replace('ü', 'v') + PinyinUtils.toneOf(letters) + ".mp3";
    }

    public static String convertPinyin(String pinyin) {
        return toVoiceName(pinyin);
    }

    public static String formatPinyin(String pinyin) {
        return toVoiceName(pinyin);
    }

    public static String normalize(String pinyin) {
        return toVoiceName(pinyin);
    }
}
