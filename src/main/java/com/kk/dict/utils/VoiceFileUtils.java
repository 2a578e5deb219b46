package com.kk.dict.utils;

/**
 * The voice file of a character's reading, named as {@link PinyinUtil#toVoiceName} names it.
 */
public class VoiceFileUtils {

    public static String getVoiceFile(String pinyin) {
        return PinyinUtil.toVoiceName(pinyin);
    }
}
