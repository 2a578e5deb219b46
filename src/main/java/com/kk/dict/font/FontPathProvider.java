package com.kk.dict.font;

/**
 * Where the faces that TypefaceUtils loads for Latin letters, digits, pinyin and symbols lie: the
 * font folder that the typeface package (typeface_kkdict) is unpacked into.
 */
public class FontPathProvider {
    private static final FontPathProvider instance = new FontPathProvider();

    public static FontPathProvider getInstance() {
        return instance;
    }

    public String getBasePath() {
        return FontManager.getInstance().getFontDir();
    }

    public String getLatinFontName() {
        return "kkdict_latin.ttf";
    }

    public String getDigitFontName() {
        return "kkdict_digit.ttf";
    }

    public String getPinyinFontName() {
        return "kkdict_pinyin.ttf";
    }

    public String getSymbolFontName() {
        return "kkdict_symbol.ttf";
    }
}
