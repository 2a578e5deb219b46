/*
 * Builds the HTML head text placed before dictionary content: a theme style sheet followed by
 * @font-face rules for the fonts that content needs. Each withXStyle method reads the current
 * theme from Preferences and keeps the sheet from its store in a static string, together with the
 * theme it was fetched for. It refetches only when that string is empty or the theme has changed.
 * withPackageStyle instead queries the style table of a dictionary package's database on every
 * call. buildFontCss is appended in every case, and the other public methods are aliases that
 * forward to one of these.
 */
package com.kk.dict.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.appendix.AppendixStore;
import com.kk.dict.data.cizu.CizuStore;
import com.kk.dict.data.example.ExampleStore;
import com.kk.dict.data.extension.ExtensionStore;
import com.kk.dict.data.fangyan.FangyanManager;
import com.kk.dict.data.guhanyu.GuhanyuStore;
import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.data.reference.ReferenceStore;
import com.kk.dict.data.shuowen.ShuowenManager;
import com.kk.dict.data.songben.SongbenManager;
import com.kk.dict.data.supplement.SupplementStore;
import com.kk.dict.data.xiangjie.XiangjieManager;
import com.kk.dict.font.FontManager;
import com.kk.dict.provider.Preferences;
import com.kk.dict.utils.CjkCharUtils;
import com.kk.dict.utils.StorageUtils;

public class ContentFormatter {
	/**
	 * One cached sheet per store, null until first use; because an empty value also triggers a
	 * refetch, a store that returns an empty sheet is asked again on every call.
	 */
	private static String dictStyle, exampleStyle, guhanyuStyle, cizuStyle, referenceStyle, appendixStyle, supplementStyle, extensionStyle;
	/**
	 * The theme each cached sheet was fetched for; these start at 0 and are compared with
	 * Preferences.getTheme on each call.
	 */
	private static int dictThemeCache, exampleThemeCache, guhanyuThemeCache, cizuThemeCache, referenceThemeCache, extensionThemeCache,
			supplementThemeCache, appendixThemeCache;

	public static String withDictStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		// Refetches when nothing is cached or the theme changed since the last call; for example,
		// with a sheet cached for theme 1 and theme 2 now set, the sheet for 2 is read and 2 is
		// recorded.
		if (TextUtils.isEmpty(dictStyle) || dictThemeCache != theme) {
			dictThemeCache = theme;
			dictStyle = ZiDao.getInstance().getStyle(theme);
		}
		// The sheet comes first, then the font rules; content is only scanned for its characters
		// and never appears in the returned text.
		return dictStyle + buildFontCss(context, content);
	}
	
	// Always uses the style of the default theme (Preferences.DEFAULT_THEME)
	public static String withDictStyleDefault(Context context, String content) {
		// Shares dictStyle and dictThemeCache with withDictStyle, so when the user's theme differs
		// from the default, alternating calls to the two methods reread the sheet each time.
		if (TextUtils.isEmpty(dictStyle) || dictThemeCache != Preferences.DEFAULT_THEME) {
			dictThemeCache = Preferences.DEFAULT_THEME;
			dictStyle = ZiDao.getInstance().getStyle(Preferences.DEFAULT_THEME);
		}
		return dictStyle + buildFontCss(context, content);
	}

	/**
	 * withExampleStyle and the six methods after it follow withDictStyle's pattern, each with its
	 * own pair of cache fields and its own store, so refreshing one sheet leaves the others
	 * untouched.
	 */
	public static String withExampleStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(exampleStyle) || exampleThemeCache != theme) {
			exampleThemeCache = theme;
			exampleStyle = ExampleStore.getInstance().getStyle(theme);
		}
		return exampleStyle + buildFontCss(context, content);
	}

	public static String withGuhanyuStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(guhanyuStyle) || guhanyuThemeCache != theme) {
			guhanyuThemeCache = theme;
			guhanyuStyle = GuhanyuStore.getInstance().getStyle(theme);
		}
		return guhanyuStyle + buildFontCss(context, content);
	}
	
	public static String withCizuStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(cizuStyle) || cizuThemeCache != theme) {
			cizuThemeCache = theme;
			cizuStyle = CizuStore.getInstance().getStyle(theme);
		}
		return cizuStyle + buildFontCss(context, content);
	}

	public static String withReferenceStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(referenceStyle) || referenceThemeCache != theme) {
			referenceThemeCache = theme;
			referenceStyle = ReferenceStore.getInstance().getStyle(theme);
		}
		return referenceStyle + buildFontCss(context, content);
	}
	
	public static String withAppendixStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(appendixStyle) || appendixThemeCache != theme) {
			appendixThemeCache = theme;
			appendixStyle = AppendixStore.getInstance().getStyle(theme);
		}
		return appendixStyle + buildFontCss(context, content);
	}
	
	public static String withSupplementStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(supplementStyle) || supplementThemeCache != theme) {
			supplementThemeCache = theme;
			supplementStyle = SupplementStore.getInstance().getStyle(theme);
		}
		return supplementStyle + buildFontCss(context, content);
	}
	
	public static String withExtensionStyle(Context context, String content) {
		int theme = Preferences.getTheme(context);
		if (TextUtils.isEmpty(extensionStyle) || extensionThemeCache != theme) {
			extensionThemeCache = theme;
			extensionStyle = ExtensionStore.getInstance().getStyle(theme);
		}
		return extensionStyle + buildFontCss(context, content);
	}

	// Builds the @font-face rules for the main font and for each extension font the content needs
	public static String buildFontCss(Context context, String content) {
		String result = "";
		// Outside plain mode, and for null or empty content, the result stays the empty string, so
		// callers get only their style sheet.
		if (Preferences.isPlainMode(context)) {
			if (!TextUtils.isEmpty(content)) {
				// Iterates by code point so that a character stored as a surrogate pair is
				// classified as one value; offsetByCodePoints maps the i-th code point to its char
				// index.
				int count = content.codePointCount(0, content.length());
				boolean hasExtA = false, hasExtB1 = false, hasExtB2 = false;
				for (int i = 0; i < count; i++) {
					int codePoint = content.codePointAt(content.offsetByCodePoints(0, i));
					// Each code point sets at most one flag: Ext A is checked first, then the
					// first Ext B range, then the second Ext B range with Ext C, D and E, and
					// continue skips the rest once one matches.
					if (CjkCharUtils.isCjkExtA(codePoint)) {
						hasExtA = true;
						continue;
					}
					if (CjkCharUtils.isCjkExtBFirst(codePoint)) {
						hasExtB1 = true;
						continue;
					}
					if (CjkCharUtils.isCjkExtBSecond(codePoint) || CjkCharUtils.isCjkExtC(codePoint)
							|| CjkCharUtils.isCjkExtD(codePoint) || CjkCharUtils.isCjkExtE(codePoint)) {
						hasExtB2 = true;
						continue;
					}
				}
				// Each path is the storage base directory, plus font/, plus the path FontManager
				// reports; all four are built even when a flag is false.
				String mainFont = StorageUtils.getBaseDir() + "font/" + FontManager.getInstance().getMainFontPath();
				String extendAFont = StorageUtils.getBaseDir() + "font/" + FontManager.getInstance().getExtAFontPath();
				String extendB1Font = StorageUtils.getBaseDir() + "font/" + FontManager.getInstance().getExtB1FontPath();
				String extendB2Font = StorageUtils.getBaseDir() + "font/" + FontManager.getInstance().getExtB2FontPath();

				// The kkdict face is always declared, each extension face only when its flag is
				// set, and the closing rule applies the families to every element.
				result = "<style>@font-face { \n" + "    font-family: 'kkdict'; \n" + "    src: url('file:///" + mainFont
						+ "');\n" + "}</style>" + (hasExtA ? "<style>@font-face { \n" + "    font-family: 'kkdict_extenda'; \n"
						+ "    src: url('file:///" + extendAFont + "');\n" + "}</style>" : "")
						+ (hasExtB1 ? "<style>@font-face { \n" + "    font-family: 'kkdict_extendb1'; \n" + "    src: url('file:///"
								+ extendB1Font + "');\n" + "}</style>" : "")
						+ (hasExtB2 ? "<style>@font-face { \n" + "    font-family: 'kkdict_extendb2cde'; \n"
								+ "    src: url('file:///" + extendB2Font + "');\n" + "}</style>" : "") + "<style> *,body {\n"
						+ "    font-family: kkdict";
				// The family list keeps the same order as the declarations, so kkdict is tried
				// first; content with one Ext A and one Ext C character gives font-family:
				// kkdict,kkdict_extenda,kkdict_extendb2cde;.
				if (hasExtA) {
					result += ",kkdict_extenda";
				}
				if (hasExtB1) {
					result += ",kkdict_extendb1";
				}
				if (hasExtB2) {
					result += ",kkdict_extendb2cde";
				}
				result += ";}</style>";
			}
		}
		return result;
	}

	// The names the screens call these by.
	public static String getDefaultHeader(Context context, String content) {
		return withDictStyle(context, content);
	}

	public static String buildHeader(Context context, String content) {
		return withDictStyle(context, content);
	}

	public static String buildHtmlHeader(Context context, String content) {
		return withDictStyle(context, content);
	}

	public static String getCardStyle(Context context, String content) {
		return withDictStyle(context, content);
	}

	public static String buildDefaultPrefix(Context context, String content) {
		// Unlike the other dictionary-sheet aliases, this one ignores the user's theme.
		return withDictStyleDefault(context, content);
	}

	public static String getGuhanyuHeader(Context context, String content) {
		return withGuhanyuStyle(context, content);
	}

	public static String buildPrefix(Context context, String content) {
		return withGuhanyuStyle(context, content);
	}

	public static String getStylePrefix(Context context, String content) {
		return withCizuStyle(context, content);
	}

	public static String getPhraseStyle(Context context, String content) {
		return withCizuStyle(context, content);
	}

	public static String buildHtml(Context context, String content) {
		return withCizuStyle(context, content);
	}

	/**
	 * These two add no style sheet, only the font rules.
	 */
	public static String format(Context context, String content) {
		return buildFontCss(context, content);
	}

	public static String formatExtra(Context context, String content) {
		return buildFontCss(context, content);
	}

	/**
	 * The five package headers each pass their manager's singleton, so the sheet comes from that
	 * package's own database.
	 */
	public static String getXiangjieHeader(Context context, String content) {
		return withPackageStyle(context, XiangjieManager.getInstance(), content);
	}

	public static String getKangxiHeader(Context context, String content) {
		return withPackageStyle(context, KangxiManager.getInstance(), content);
	}

	public static String getShuowenHeader(Context context, String content) {
		return withPackageStyle(context, ShuowenManager.getInstance(), content);
	}

	public static String getSongbenHeader(Context context, String content) {
		return withPackageStyle(context, SongbenManager.getInstance(), content);
	}

	public static String getFangyanHeader(Context context, String content) {
		return withPackageStyle(context, FangyanManager.getInstance(), content);
	}

	// The style sheet of a downloaded dictionary for the current theme, read on each call.
	private static String withPackageStyle(Context context, DictPackage dict, String content) {
		SQLiteDatabase db = dict.getDatabase();
		// A null database yields an empty sheet, so only the font rules are returned; otherwise
		// the theme number is used as the _id of the style row that is read.
		String style = db == null ? "" : StyleQuery.queryStyleCss(db, Preferences.getTheme(context));
		return style + buildFontCss(context, content);
	}

}
