package com.kk.dict.utils;

import com.kk.common.utils.CharacterInfoUtil;

/**
 * Which Unicode block a Chinese character lies in, and whether text holds Chinese characters, on
 * top of {@link CharacterInfoUtil}. Extension B (U+20000..U+2A6D6) is split into halves at
 * U+25400: the first half has a font of its own, the second shares one with extensions C-E.
 */
public class CjkCharUtils {
    private static final int EXT_B_SPLIT = 0x25400;

    public static boolean isCjkCodePoint(int codePoint) {
        return CharacterInfoUtil.isChinese(codePoint);
    }

    public static boolean isValid(int codePoint) {
        return isCjkCodePoint(codePoint);
    }

    public static boolean containsCjk(String text) {
        return CharacterInfoUtil.isExistChinese(text);
    }

    public static boolean containsNonCjk(String text) {
        return CharacterInfoUtil.isExistNonChinese(text);
    }

    public static boolean isCjkExtA(int codePoint) {
        return CharacterInfoUtil.isChineseExtendA(codePoint);
    }

    public static boolean isCjkExtBFirst(int codePoint) {
        return CharacterInfoUtil.isChineseExtendB(codePoint) && codePoint < EXT_B_SPLIT;
    }

    public static boolean isCjkExtBSecond(int codePoint) {
        return CharacterInfoUtil.isChineseExtendB(codePoint) && codePoint >= EXT_B_SPLIT;
    }

    public static boolean isCjkExtC(int codePoint) {
        return CharacterInfoUtil.isChineseExtendC(codePoint);
    }

    public static boolean isCjkExtD(int codePoint) {
        return CharacterInfoUtil.isChineseExtendD(codePoint);
    }

    public static boolean isCjkExtE(int codePoint) {
        return CharacterInfoUtil.isChineseExtendE(codePoint);
    }
}
