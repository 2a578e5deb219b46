package com.kk.dict.utils;

/**
 * The voice file names of {@link PinyinUtil} under the name these callers use.
 */
public class PinyinFormatter extends PinyinUtil {

    public static String format(String pinyin) {
        return toVoiceName(pinyin);
    }
}
