/*
 * Assigns custom typefaces to TextViews, choosing one of four cached fonts per view from its
 * single character, or clears custom fonts when a setting is off. The four main typefaces load
 * lazily from files under FontPathProvider's base path on first use and are kept in static fields.
 * The radicals font comes from app assets and loads only when applyRadicalsTypeface runs. A font
 * that fails to load is reported to Analytics and stays null, so the next call tries again;
 * meanwhile views get the default typeface.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.kk.dict.font.FontPathProvider;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;

public class TypefaceUtils {

    /**
     * Each field stays null until its font loads; passing a null value to setTypeface gives the
     * default font.
     */
    private static Typeface latinTypeface;
    private static Typeface digitTypeface;
    private static Typeface pinyinTypeface;
    private static Typeface symbolTypeface;
    private static Typeface radicalsTypeface;

    public static void applyTypeface(Context context, TextView... tvs) {
        // When the setting is off, custom fonts are removed by setting a null typeface, which
        // returns views to the system default.
        if (SettingsProvider.isEnabled(context)) {
            applyAutoTypeface(tvs);
        } else {
            for (TextView tv : tvs) {
                if (tv == null) {
                    // Null views are logged and skipped; the rest of the array is still processed.
                    Logger.logError();
                } else {
                    tv.setTypeface(null);
                }
            }
        }
    }

    public static void applyTypefaceStyle(Context context, TextView... tvs) {
        if (SettingsProvider.isEnabled(context)) {
            applyAutoBoldTypeface(tvs);
        } else {
            for (TextView tv : tvs) {
                if (tv == null) {
                    Logger.logError();
                } else {
                    // Resets to the default font in normal style, undoing the bold applied by
                    // applyAutoBoldTypeface.
                    tv.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    /*
    Radicals are loaded only when needed.
     */
    public static void applyRadicalsTypeface(Context context, TextView... tvs) {
        // radicalsTypeface may still be null after a load failure, in which case the views get the
        // default font.
        loadRadicalsTypeface(context);
        for (TextView tv : tvs) {
            if (tv == null) {
                Logger.logError();
            } else {
                tv.setTypeface(radicalsTypeface);
            }
        }
    }

    public static Typeface getLatinTypeface() {
        // Triggers loading of all four fonts, not only the one returned.
        loadTypefaces();
        return latinTypeface;
    }

    public static Typeface getDigitTypeface() {
        loadTypefaces();
        return digitTypeface;
    }


    public static Typeface getPinyinTypeface() {
        loadTypefaces();
        return pinyinTypeface;
    }

    public static Typeface getSymbolTypeface() {
        loadTypefaces();
        return symbolTypeface;
    }

    private static void applyAutoTypeface(TextView... tvs) {
        loadTypefaces();
        for (TextView tv : tvs) {
            if (tv == null) {
                Logger.logError();
            } else {
                // Trimmed first, so surrounding spaces do not stop a lone character from matching,
                // e.g. " X " is treated as "X".
                String text = tv.getText().toString().trim();
                // Views with neither text nor hint keep their current typeface; a view that has
                // only a hint falls through to the checks below.
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(tv.getHint())) {
                    continue;
                }
                // Only text of exactly one code point gets a range-based font; counting code
                // points keeps a supplementary character, stored as two UTF-16 chars, as one.
                if (AppUtils.countCodePoints(text) == 1) {
                    int ch = AppUtils.firstCodePoint(text);
                    // Ranges are tested in order: Ext A, first part of Ext B, then second part of
                    // Ext B together with C, D and E. Anything else, and any text longer than one
                    // code point, gets latinTypeface.
                    if (CjkCharUtils.isCjkExtA(ch)) {
                        tv.setTypeface(digitTypeface);
                    } else if (CjkCharUtils.isCjkExtBFirst(ch)) {
                        tv.setTypeface(pinyinTypeface);
                    } else if (CjkCharUtils.isCjkExtBSecond(ch) || CjkCharUtils.isCjkExtC(ch)
                            || CjkCharUtils.isCjkExtD(ch) || CjkCharUtils.isCjkExtE(ch)) {
                        tv.setTypeface(symbolTypeface);
                    } else {
                        tv.setTypeface(latinTypeface);
                    }
                } else {
                    tv.setTypeface(latinTypeface);
                }
            }
        }
    }

    private static void applyAutoBoldTypeface(TextView... tvs) {
        loadTypefaces();
        for (TextView tv : tvs) {
            if (tv == null) {
                Logger.logError();
            } else {
                // Same font choice as applyAutoTypeface, but every branch also requests
                // Typeface.BOLD.
                String text = tv.getText().toString().trim();
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(tv.getHint())) {
                    continue;
                }
                if (AppUtils.countCodePoints(text) == 1) {
                    int ch = AppUtils.firstCodePoint(text);
                    if (CjkCharUtils.isCjkExtA(ch)) {
                        tv.setTypeface(digitTypeface, Typeface.BOLD);
                    } else if (CjkCharUtils.isCjkExtBFirst(ch)) {
                        tv.setTypeface(pinyinTypeface, Typeface.BOLD);
                    } else if (CjkCharUtils.isCjkExtBSecond(ch) || CjkCharUtils.isCjkExtC(ch)
                            || CjkCharUtils.isCjkExtD(ch) || CjkCharUtils.isCjkExtE(ch)) {
                        tv.setTypeface(symbolTypeface, Typeface.BOLD);
                    } else {
                        tv.setTypeface(latinTypeface, Typeface.BOLD);
                    }
                } else {
                    tv.setTypeface(latinTypeface, Typeface.BOLD);
                }
            }
        }
    }

    private static void loadRadicalsTypeface(Context context) {
        if (radicalsTypeface == null) {
            try {
                // Loaded from the APK assets at font/radicals.ttf, unlike the other fonts, which
                // come from files on disk.
                radicalsTypeface = Typeface.createFromAsset(context.getAssets(), "font/radicals.ttf");
            } catch (Exception e) {
                // Frame 0 of a new Throwable is this method at this line, so the report carries
                // the file and line of the failing load.
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }
    }

    private static void loadTypefaces() {
        if (latinTypeface == null) {
            try {
                // Base path and file name are joined without adding a separator, so any separator
                // must already be part of one of them.
                latinTypeface = Typeface.createFromFile(FontPathProvider.getInstance().getBasePath() + FontPathProvider.getInstance().getLatinFontName());
            } catch (Exception e) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }
        // Each font loads on its own, so one missing file does not stop the others from loading.
        if (digitTypeface == null) {
            try {
                digitTypeface = Typeface.createFromFile(FontPathProvider.getInstance().getBasePath() + FontPathProvider.getInstance().getDigitFontName());
            } catch (Exception e) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }
        if (pinyinTypeface == null) {
            try {
                pinyinTypeface = Typeface.createFromFile(FontPathProvider.getInstance().getBasePath() + FontPathProvider.getInstance().getPinyinFontName());
            } catch (Exception e) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }
        if (symbolTypeface == null) {
            try {
                symbolTypeface = Typeface.createFromFile(FontPathProvider.getInstance().getBasePath() + FontPathProvider.getInstance().getSymbolFontName());
            } catch (Exception e) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }
    }

}
