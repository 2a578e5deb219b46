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
        String p = pinyin.trim().toLowerCase().replaceAll("[^\\p{L}]", "");
        if (p.isEmpty()) {
            return "";
        }
        return PinyinUtils.stripTones(p).replace('ü', 'v') + PinyinUtils.toneOf(p) + ".mp3";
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
