/*
 * Classifies Unicode code points as CJK unified ideographs using fixed inclusive ranges, and scans
 * strings for them. isChinese ORs the basic block, with U+3007 added, and extensions A through G.
 * isChineseStandardAdditional is a separate range that isChinese does not include. The two string
 * scans walk the chars but read each position with codePointAt, skipping low surrogates so a
 * supplementary character is tested once, as a whole.
 */
package com.kk.common.utils;

/**
 * 字符相关操作
 */
public class CharacterInfoUtil {

    /**
     * 判断是否是中日韩文
     *
     * @param codePoint
     * @return
     */
    public static boolean isChinese(int codePoint) {
        // A code point counts if it lies in any listed range. 0x9FA6 to 0x9FEF is not checked
        // here, so both scans treat those characters as non-Chinese.
        return isChineseStandard(codePoint) || isChineseExtendA(codePoint) || isChineseExtendB(codePoint)
                || isChineseExtendC(codePoint) || isChineseExtendD(codePoint) || isChineseExtendE(codePoint)
                || isChineseExtendF(codePoint) || isChineseExtendG(codePoint);
    }

    /**
     * 判断是否包含中日韩文
     *
     * @param str
     * @return
     */
    public static boolean isExistChinese(String str) {
        // Returns true at the first ideograph; an empty string gives false and a null string
        // throws. U+20000 is stored as two chars: offset 0 yields the full code point, and offset
        // 1 is skipped as a low surrogate.
        int count = str.length();
        for (int offset = 0; offset < count; offset++) {
            if (Character.isLowSurrogate(str.charAt(offset))) {
                continue;
            }
            int codepoint = str.codePointAt(offset);
            if (isChinese(codepoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含中日韩文之外的字符
     *
     * @param str
     * @return
     */
    public static boolean isExistNonChinese(String str) {
        // Returns true at the first code point outside every range, so "中a" is true at 'a', and an
        // empty string gives false. A lone high surrogate is read as itself by codePointAt and
        // counts as non-Chinese, while a lone low surrogate is skipped.
        int count = str.length();
        for (int offset = 0; offset < count; offset++) {
            if (Character.isLowSurrogate(str.charAt(offset))) {
                continue;
            }
            int codepoint = str.codePointAt(offset);
            if (!isChinese(codepoint)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否属于CJK统一汉字扩展A区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendA(int codePoint) {
        // Bounds are inclusive at both ends, as in every range check in this class.
        if ((codePoint >= 0x3400) && (codePoint <= 0x4DB5)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展B区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendB(int codePoint) {
        if ((codePoint >= 0x20000) && (codePoint <= 0x2A6D6)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展C区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendC(int codePoint) {
        if ((codePoint >= 0x2A700) && (codePoint <= 0x2B734)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展D区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendD(int codePoint) {
        if ((codePoint >= 0x2B740) && (codePoint <= 0x2B81D)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展E区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendE(int codePoint) {
        if ((codePoint >= 0x2B820) && (codePoint <= 0x2CEA1)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展F区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendF(int codePoint) {
        if ((codePoint >= 0x2CEB0) && (codePoint <= 0x2EBE0)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字扩展G区
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseExtendG(int codePoint) {
        if ((codePoint >= 0x30000) && (codePoint <= 0x3134a)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于CJK统一汉字基本区（含〇）
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseStandard(int codePoint) {
        // U+3007 is accepted alongside the basic range, so callers need no separate check for it.
        if (((codePoint >= 0x4E00) && (codePoint <= 0x9FA5)) || codePoint == 0x3007) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是Unicode标准的附加字符
     *
     * @param codePoint
     * @return
     */
    public static boolean isChineseStandardAdditional(int codePoint) {
        // isChinese does not call this check, so callers who want these code points must test them
        // separately.
        if ((codePoint >= 0x9FA6) && (codePoint <= 0x9FEF)) {
            return true;
        }
        return false;
    }
}
