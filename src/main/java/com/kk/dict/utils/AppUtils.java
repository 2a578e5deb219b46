/*
 * Static helpers for the dictionary app. They cover screen metrics, code-point-aware text checks,
 * digests, date and price formatting, intents to other apps and settings, HTTP GET, storage,
 * download guards and an encrypted request envelope. Many public methods are one-line aliases that
 * forward to a core method such as countChars, firstCodePoint, getMD5, formatPrice, openLink,
 * getShareUrl or canDownload, so changing a core method changes every alias that calls it. The
 * only mutable state is the static shareWord string and the "device_id" and "uid" entries of the
 * private preferences file named by PREFS. Intent helpers add FLAG_ACTIVITY_NEW_TASK for
 * non-Activity contexts. Most I/O and reflection helpers map failures to a sentinel such as -1, 0,
 * null, "" or false.
 */
package com.kk.dict.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.kk.common.utils.CharacterInfoUtil;
import com.kk.common.utils.DecryptUtil;
import com.kk.common.utils.FileUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.SDCardUtils;
import com.kk.common.utils.TimeUtil;
import com.kk.common.utils.appapk.AppInfo;
import com.kk.common.utils.appapk.AppOperation;
import com.kk.dict.R;
import com.kk.dict.stats.Analytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's general helpers: screen metrics, characters and code points, digests, dates and
 * prices, storage, download guards, opening links and other apps.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String AD_EVENT = "ad_event";
    private static final String AD_EVENT_KEY = "ad_event_key";
    /**
     * Name of the private preferences file shared by getDeviceId ("device_id") and saveUid
     * ("uid").
     */
    private static final String PREFS = "app_utils";
    /** Package of the separate dictionary-material app that some screens open or offer. */
    static final String PACKAGE_APP = "com.kk.dict.datum";
    private static final String SHARE_URL = "http://share.example/s/app/share/index.html";
    private static final String APP_DOWNLOAD_URL = "http://zidian.example/client/autodownload";
    /**
     * Only handed out as fresh copies by getAllowedHosts, so callers cannot change this array
     * through the returned list.
     */
    private static final String[] ALLOWED_HOSTS = {"example", "dictservice.example", "dictionary.example"};

    /**
     * Fallback word used by getShareUrl when it is called with null; set through setShareWord and
     * kept until the next set.
     */
    private static String shareWord;

    // ---- screen ----

    public static float dipToPixels(Context context, float dip) {
        // Result is a float and is not rounded; at density 2.0, 16 dip gives 32.0 pixels.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenDensity(Context context) {
        return getDensity(context);
    }

    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /**
     * Returns a new DisplayMetrics each call, filled from the default display when the window
     * service is available, else copied from the resources' metrics, so callers never alter a
     * shared instance.
     */
    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework defines no such dimension, and that case maps
        // to a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Bitmap captureView(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // yet is captured as a 1x1 bitmap instead of throwing.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap createBitmap(View view) {
        return captureView(view);
    }

    public static void refreshInputFocus(EditText input) {
        input.requestFocus();
        // Puts the cursor after the last character, then restartInput makes the input method
        // re-read the field so it sees the new focus and selection.
        input.setSelection(input.getText().length());
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(input);
        }
    }

    // ---- characters and code points ----

    /** Number of characters (code points) in the text; 0 for null. */
    public static int countChars(String text) {
        // Counts code points rather than chars: a character outside the Basic Multilingual Plane
        // has length 2 but counts as 1.
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public static int countCodePoints(String text) {
        return countChars(text);
    }

    public static int getCharCount(String text) {
        return countChars(text);
    }

    public static int getStringLength(String text) {
        return countChars(text);
    }

    public static int getWordLength(String text) {
        return countChars(text);
    }

    public static int getTextLength(String text) {
        return countChars(text);
    }

    /** Sort key of a history word: its length in characters. */
    public static int getTime(String word) {
        return countChars(word);
    }

    /** Number of Chinese characters in the text. */
    public static int getHanziCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        // Steps by Character.charCount so a surrogate pair is tested once as a whole code point,
        // not as two halves.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (CharacterInfoUtil.isChinese(cp)) {
                count++;
            }
            i += Character.charCount(cp);
        }
        return count;
    }

    /** Number of words in the text, the separators being whitespace and punctuation. */
    public static int countWords(String text) {
        if (text == null) {
            return 0;
        }
        // Trace for "hi, you": 'h' starts word 1, 'i' continues it, ',' and ' ' end it, and 'y'
        // starts word 2, giving 2.
        int count = 0;
        boolean inWord = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            boolean sep = isSeparator(cp);
            if (!sep && !inWord) {
                count++;
            }
            inWord = !sep;
            i += Character.charCount(cp);
        }
        return count;
    }

    /** True when the text holds nothing but separators (whitespace, punctuation, symbols). */
    public static boolean isSeparatorOnly(String text) {
        // Null and empty text both count as separator-only, since the loop finds no letter or
        // digit.
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!isSeparator(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }

    private static boolean isSeparator(int cp) {
        // Chinese characters are letters to Character.isLetterOrDigit, so a run such as two
        // Chinese characters with no space between them is one word for countWords.
        return !Character.isLetterOrDigit(cp);
    }

    /** The code point of the first character, or 0 for empty text: the id of a character entry. */
    public static int firstCodePoint(String text) {
        // For a character outside the Basic Multilingual Plane this returns the full code point,
        // not the high surrogate, so the id matches what codePointToString turns back into text.
        return TextUtils.isEmpty(text) ? 0 : text.codePointAt(0);
    }

    public static int getWordUnicode(String text) {
        return firstCodePoint(text);
    }

    public static int getWordId(String text) {
        return firstCodePoint(text);
    }

    public static int getCharId(String text) {
        return firstCodePoint(text);
    }

    public static int toCharId(String text) {
        return firstCodePoint(text);
    }

    public static int toWordId(String text) {
        return firstCodePoint(text);
    }

    public static int toCodePoint(String text) {
        return firstCodePoint(text);
    }

    public static int getCodePoint(String text) {
        return firstCodePoint(text);
    }

    public static int getCharCode(String text) {
        return firstCodePoint(text);
    }

    public static int encodeWord(String text) {
        return firstCodePoint(text);
    }

    /** Parses a numeric id; 0 when it is not a number. */
    public static int parseId(String id) {
        try {
            // Null input throws NullPointerException and " 42 " parses to 42; a value beyond int
            // range throws NumberFormatException; both exceptions are RuntimeExceptions and give
            // 0.
            return Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String codePointToString(int codePoint) {
        // Character.toChars throws IllegalArgumentException for a value that is not a valid code
        // point; the exception is not caught here.
        return new String(Character.toChars(codePoint));
    }

    public static String fromCodePoint(int codePoint) {
        return codePointToString(codePoint);
    }

    /** 1 for a single Chinese character, 2 for a longer Chinese word, 3 for pinyin, 0 else. */
    public static int getTextType(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Trace: one Chinese character gives hanzi 1 equal to the count, so 1; two gives 2; one
        // Chinese character plus "a" gives 1 of 2 and falls through to isPinyin, which rejects it,
        // so 0; "ni3" gives 3.
        int hanzi = getHanziCount(text);
        if (hanzi > 0 && hanzi == countChars(text)) {
            return hanzi == 1 ? 1 : 2;
        }
        return isPinyin(text) ? 3 : 0;
    }

    public static int getWordType(String text) {
        return getTextType(text);
    }

    /** True for a Chinese word of two or more characters (looked up in the word dictionary). */
    public static boolean isCiku(String text) {
        return getTextType(text) == 2;
    }

    /** True when the downloaded word dictionary (ciyu.db) is installed at the version this build reads. */
    public static boolean isCikuInstalled() {
        return com.kk.dict.data.ciyu.CiyuDictManager.getInstance().isAvailable();
    }

    /** 1 when the character is a Chinese character, 0 else. */
    public static int getCharStatus(String text) {
        return CharacterInfoUtil.isChinese(firstCodePoint(text)) ? 1 : 0;
    }

    /** A rare character lies outside the basic CJK block (extension A and beyond). */
    public static boolean isRareCharacter(int codePoint) {
        return CharacterInfoUtil.isChinese(codePoint) && !CharacterInfoUtil.isChineseStandard(codePoint);
    }

    public static boolean isRareChar(String text) {
        return isRareCharacter(firstCodePoint(text));
    }

    public static boolean isRareText(String text) {
        return isRareChar(text);
    }

    /** Latin letters only, optionally with tone digits 1-5 and spaces or apostrophes. */
    public static boolean isPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // "ni3 hao3" and "xi'an" match; a tone digit inside the text must be followed by a space
        // or apostrophe before the next syllable, so "zhong1guo2" does not match while "zhong1
        // guo2" does.
        return text.matches("[a-zA-ZüÜvV]+([1-5]|[ '][a-zA-ZüÜvV]+[1-5]?)*[1-5]?");
    }

    /** Pinyin as stored ("zhong1#guo2") for display: entries separated by spaces. */
    public static String formatPinyin(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        // Example: "zhong1#guo2#" becomes "zhong1 guo2", the trailing separator being trimmed.
        return pinyin.replace('#', ' ').trim();
    }

    /** Upper-case first letter of the pinyin for list headers, "#" when it is not a letter. */
    public static String getSortHeader(String pinyin, Context context) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // Only ASCII A-Z qualify: "zhong" gives "Z", while text starting with 'ü' upper-cases to
        // 'Ü' and falls to "#".
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public static boolean contains(String[] items, String item) {
        // A null array gives false; a null item is matched by a null entry, because List.contains
        // compares with null-safe equality.
        return items != null && Arrays.asList(items).contains(item);
    }

    /** The text cut to at most max characters, with "..." when cut; "" for null. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        if (countChars(text) <= max) {
            return text;
        }
        // offsetByCodePoints keeps a surrogate pair whole at the cut; "abcdef" with max 3 gives
        // "abc...".
        return text.substring(0, text.offsetByCodePoints(0, max)) + "...";
    }

    public static String summarize(String text, int max) {
        return truncate(text, max);
    }

    public static CharSequence ellipsize(String text, int max) {
        return truncate(text, max);
    }

    // ---- digests ----

    /** Lower-case hex MD5 of the bytes. */
    public static String getMD5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf after the shift drops the sign bits of a negative byte, so each
                // byte always yields exactly two hex digits and the result has 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(byte[] data) {
        return getMD5(data);
    }

    public static String digest(byte[] data) {
        return getMD5(data);
    }

    public static String hash(byte[] data) {
        return getMD5(data);
    }

    public static String buildToken(byte[] data) {
        return getMD5(data);
    }

    /** Big-endian bytes of the int. */
    public static byte[] intToBytes(int value) {
        // Example: 0x01020304 gives {1, 2, 3, 4}; the unsigned shifts keep a negative value's high
        // byte as its top eight bits.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    // ---- dates, times and prices ----

    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat per call, because that class keeps mutable state and must not be
        // shared across threads; the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time, Context context) {
        return TimeUtil.getFriendlyFormatTimeText(time, context);
    }

    public static String formatDate(long time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String format(long time) {
        return formatDate(time);
    }

    public static String formatExpireDate(long time) {
        return formatDate(time);
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(long time, Context context) {
        return TimeUtil.getFriendlyFormatTimeText(time, context);
    }

    public static String formatTime(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatRelativeTime(long time, Context context) {
        return TimeUtil.getFriendlyFormatTimeText(time, context);
    }

    /** A price in yuan as text without trailing zeros: "19.90" and "19.9" give "19.9", "20.0" gives "20". */
    public static String formatPrice(String yuan) {
        try {
            // Rounds to two places half-up, then strips zeros: "20.0" becomes 20.00, then 2E+1
            // with scale -1, and setScale(0) turns it back into "20" rather than the exponent
            // form. Null or non-numeric input is returned unchanged.
            BigDecimal d = new BigDecimal(yuan.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
        } catch (RuntimeException e) {
            return yuan;
        }
    }

    /** A price in fen (1/100 yuan) as yuan text: 1990 gives "19.9". */
    public static String formatPrice(int fen) {
        // BigDecimal.valueOf(1990, 2) is 19.90, which the string overload trims to "19.9".
        return formatPrice(BigDecimal.valueOf(fen, 2).toPlainString());
    }

    public static String format(int fen) {
        return formatPrice(fen);
    }

    public static String formatFee(int fen) {
        return formatPrice(fen);
    }

    public static String formatFee(String yuan) {
        return formatPrice(yuan);
    }

    public static String formatAmount(String yuan) {
        return formatPrice(yuan);
    }

    /** "1.2MB/s" style speed from bytes per second; unit is the step (1000 or 1024). */
    public static String formattedSpeed(long bytesPerSecond, long unit) {
        // With unit 1000: 500 gives "500B/s", 1500 gives "1.5KB/s", 1500000 gives 1500 KB, then
        // "1.5MB/s".
        if (bytesPerSecond < unit) {
            return bytesPerSecond + "B/s";
        }
        double kb = bytesPerSecond / (double) unit;
        if (kb < unit) {
            return String.format(Locale.US, "%.1fKB/s", kb);
        }
        return String.format(Locale.US, "%.1fMB/s", kb / unit);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Re-asserts the interrupt flag so code further up the thread can still see that an
            // interrupt was requested.
            Thread.currentThread().interrupt();
        }
    }

    public static void sleepMillis(long millis) {
        sleep(millis);
    }

    // ---- app and device ----

    public static boolean androidQ_Or_Higher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** From Android Q on, files go through app-specific storage and no storage permission is asked. */
    public static boolean skipsStoragePermission() {
        return androidQ_Or_Higher();
    }

    public static boolean shouldUseMediaStore() {
        return androidQ_Or_Higher();
    }

    /** The distribution channel (the manifest's UMENG_CHANNEL meta-data, else "official"). */
    public static String getChannel(Context context) {
        return Analytics.getChannel(context);
    }

    public static String getPackageChannel(Context context) {
        return getChannel(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            // The MD5 of a random UUID gives a 32-hex-character id. It is written with apply, so
            // the save happens in the background and later calls in this process read the value
            // already held in memory.
            id = getMD5(UUID.randomUUID().toString().getBytes());
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void saveUid(Context context, String uid) {
        // Stored in the same preferences file as the device id, under "uid".
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("uid", uid).apply();
    }

    public static boolean isMainProcess(Context context) {
        // From Android P the process name is read directly; before that the running processes are
        // scanned for this process's pid.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? android.app.Application.getProcessName() : null;
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                    if (p.pid == pid) {
                        name = p.processName;
                    }
                }
            }
        }
        // A name that cannot be found counts as the main process. Otherwise only the process named
        // exactly like the package is main; secondary processes carry a suffix such as ":name".
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible or running a
                // service gives false, and so does a package not among the listed processes.
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {
        return isAppInForeground(context);
    }

    public static boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for the calling process itself, so this variant needs no
        // Context and no process-list scan.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        // Needs both the manufacturer check and a non-empty UI version system property; if the
        // property cannot be read, systemProperty returns null and the result is false.
        return isXiaomiDevice() && !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMiPushSupported() {
        return isXiaomiDevice();
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, reached by reflection; any failure
            // along the way gives null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Handwriting needs a touch screen. */
    public static boolean isHwrSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isDeviceSupported(Context context) {
        return isHwrSupported(context);
    }

    /** Text recognition from photos needs a camera. */
    public static boolean isOcrSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isHwrOcrSupported(Context context) {
        return isHwrSupported(context) || isOcrSupported(context);
    }

    /** The floating search needs the overlay permission, which is hidden before Android M. */
    public static boolean isFloatingSearchHidden() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Full-screen galleries need the cutout API of Android P. */
    public static boolean isFullScreenEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static long getStaticLongField(String className, String fieldName) {
        try {
            // The first attempt works for public fields. A non-public field throws
            // IllegalAccessException, so the second attempt sets it accessible. A missing class or
            // field, or a non-static field read with a null target, fails both attempts and gives
            // 0.
            return Class.forName(className).getDeclaredField(fieldName).getLong(null);
        } catch (Exception e) {
            try {
                java.lang.reflect.Field f = Class.forName(className).getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.getLong(null);
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The "text" label is the clip description shown by the system, not part of the copied
            // content.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- ads ----

    /** An ad's action is a link to open or a package to start. */
    public static void handleAdClick(Context context, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Anything that is not an http or https link is taken as a package name: it is started if
        // AppOperation.runApp reports success, else its market page is opened.
        if (action.startsWith("http://") || action.startsWith("https://")) {
            openUrl(context, action);
        } else if (!AppOperation.runApp(context, action)) {
            openInMarket(context, action);
        }
    }

    /** An ad's message or event is counted as the event "ad_event" with the text as its value. */
    public static void handleAdMessage(Context context, String msg) {
        // Uses the same event name and key as logAdEvent, so messages and events from ads land in
        // one analytics event distinguished only by their value.
        Analytics.onEvent(context, AD_EVENT, AD_EVENT_KEY, msg);
    }

    public static void logAdEvent(Context context, String event) {
        Analytics.onEvent(context, AD_EVENT, AD_EVENT_KEY, event);
    }

    public static void reportAdEvent(Context context, String event) {
        logAdEvent(context, event);
    }

    // ---- links and other apps ----

    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    public static boolean openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openInMarket(Context context, String packageName) {
        return openLink(context, "market://details?id=" + packageName);
    }

    public static boolean openInMarket(Context context) {
        return openInMarket(context, context.getPackageName());
    }

    public static boolean tryOpenAppStore(Context context) {
        return openInMarket(context);
    }

    public static void launchApp(Context context, String packageName) {
        // Same fallback as handleAdClick for packages: start the app, else show its market page.
        if (!AppOperation.runApp(context, packageName)) {
            openInMarket(context, packageName);
        }
    }

    /** Offers the app for download: its page in the market, else the download page. */
    public static void downloadApp(Context context, String packageName) {
        // When no app store can open the market page, the web download page is opened with the
        // package name as the pkg query parameter.
        if (!openInMarket(context, packageName)) {
            openUrl(context, APP_DOWNLOAD_URL + "?pkg=" + packageName);
        }
    }

    public static boolean isPackageInstalled(Context context) {
        // Always checks PACKAGE_APP; the open and download helpers below also target only that
        // package.
        return AppInfo.isAppInstalled(context, PACKAGE_APP);
    }

    public static boolean isPackageAppInstalled(Context context) {
        return isPackageInstalled(context);
    }

    public static void openPackage(Context context) {
        launchApp(context, PACKAGE_APP);
    }

    public static void openPackageApp(Context context) {
        openPackage(context);
    }

    public static void downloadPackage(Context context) {
        downloadApp(context, PACKAGE_APP);
    }

    public static void downloadPackageApp(Context context) {
        downloadPackage(context);
    }

    public static void openAppPermissionSettings(Context context) {
        // Opens this app's own details page, where the user can grant the permissions that were
        // denied.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        startSettings(context, intent);
    }

    public static void gotoPermissionPage(Context context) {
        openAppPermissionSettings(context);
    }

    public static void openOverlayPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        startSettings(context, intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The notification settings screen reads the target package from this extra rather than
        // from a data URI.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startSettings(context, intent);
    }

    public static void gotoNotificationSetting(Context context) {
        openNotificationSettings(context);
    }

    private static void startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When the specific settings screen does not exist on the device, the general settings
            // screen is opened instead, always with FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void handleStorageDenied(Context context) {
        // A long toast, so the user has time to read why storage access is needed.
        Toast.makeText(context, R.string.rationale_permissions_storage_deny, Toast.LENGTH_LONG).show();
    }

    /** Hosts whose pages the in-app browser may show. */
    public static List<String> getAllowedHosts(Context context) {
        // A new list per call; callers may add or remove hosts without affecting ALLOWED_HOSTS or
        // other callers.
        return new ArrayList<>(Arrays.asList(ALLOWED_HOSTS));
    }

    public static List<String> getHostList(Context context) {
        return getAllowedHosts(context);
    }

    public static List<String> getHostWhitelist(Context context) {
        return getAllowedHosts(context);
    }

    // ---- sharing ----

    public static void setShareWord(String word) {
        shareWord = word;
    }

    public static String getShareUrl(String word) {
        // A null argument falls back to shareWord. The word is URL-encoded as UTF-8 form data, so
        // "a b" becomes "a+b", and a null word encodes as nothing.
        return SHARE_URL + "?word=" + urlEncode(word != null ? word : shareWord);
    }

    public static String getShareLink(String word) {
        return getShareUrl(word);
    }

    public static String getAppUrl(String word) {
        return getShareUrl(word);
    }

    public static String formatWord(String word) {
        return getShareUrl(word);
    }

    private static String urlEncode(String s) {
        try {
            // UTF-8 is always supported, so the catch only satisfies the checked exception.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    // ---- network ----

    /** GETs the url into the holder; returns the HTTP status, or -1 when the request failed. */
    public static int httpGet(String url, ResultHolder<String> result) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds for connecting and ten for each read; a timeout raises
            // SocketTimeoutException, which is an IOException and gives -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int status = conn.getResponseCode();
            // The body is read only for 200; other statuses are returned with result.value left as
            // it was, so callers must check the status before reading the holder.
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                copyStream(in, out);
                in.close();
                result.value = out.toString("UTF-8");
            }
            return status;
        } catch (IOException e) {
            // A malformed URL is also an IOException here, so it gives -1 instead of a status.
            return -1;
        } finally {
            // disconnect runs on success and failure alike, releasing the connection once the body
            // is read or the request fails.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static int fetchResponseCode(String url, ResultHolder<String> result) {
        return httpGet(url, result);
    }

    // ---- storage and files ----

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardAvailable() {
        return SDCardUtils.isSdcardMounted();
    }

    public static long getAvailableSize(String path) {
        try {
            StatFs fs = new StatFs(path);
            // StatFs throws IllegalArgumentException for a path it cannot stat, which gives 0 free
            // bytes.
            return fs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** Free bytes where the app keeps its files. */
    public static long getAvailableSpace(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is measured instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return getAvailableSize(dir.getAbsolutePath());
    }

    public static long getDirSize(File dir) {
        return FileUtils.getDirectorySize(dir);
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // Deletes depth-first, since a directory can only be removed once empty. listFiles returns
        // null for a plain file, so a file passed in is simply deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.isDirectory()) {
                    deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
        // The result reflects only whether dir itself was removed; a child that could not be
        // deleted leaves dir non-empty and makes this false.
        return dir.delete();
    }

    /** Moves the directory by renaming it, else by copying it and deleting the source. */
    public static boolean moveDirectory(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        if (!src.exists()) {
            return false;
        }
        // Parent directories are created first so renameTo or the copy has a place to put the
        // destination.
        dst.getParentFile().mkdirs();
        // Rename is tried first because it is cheap; it fails across file systems or mount points,
        // which is when the copy path runs.
        if (src.renameTo(dst)) {
            return true;
        }
        // If the copy fails the source is kept and false is returned, so no data is lost.
        if (!FileUtils.copyDirectory(from, to)) {
            return false;
        }
        // The source is deleted only after a successful copy; the result of that delete is not
        // checked, so a leftover source still returns true.
        deleteDirectory(src);
        return true;
    }

    public static boolean copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until end of stream. Neither stream is closed here, so the caller
        // owns both; the method returns true or throws the IOException.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        out.flush();
        return true;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the MediaStore DATA column; providers that do not offer it
            // return no row or throw, and both cases end in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no path for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---- permissions ----

    public static boolean hasStoragePermission() {
        return hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return hasPermission(android.Manifest.permission.CAMERA);
    }

    private static boolean hasPermission(String permission) {
        // Reads the process-wide application context from AppConstants; before it is set this
        // reports every permission as not granted.
        Context context = AppConstants.application;
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- download guards ----

    /**
     * A download may start when the network is up and the storage is there; else a toast tells
     * why and false is returned.
     */
    public static boolean canDownload(Context context, String name) {
        // The network is checked before storage, so with both missing the user sees only the
        // network toast.
        if (!NetWorkUtil.isInternetConnected(context)) {
            Toast.makeText(context, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return false;
        }
        // From Android Q on files go to app-specific storage, so a missing external storage does
        // not block the download.
        if (!skipsStoragePermission() && !hasExternalStorage()) {
            Toast.makeText(context, R.string.splash_sdcard_notfound, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean canDownloadPackage(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean canStartDownload(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean checkBeforeDownload(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean checkDownloadCondition(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean checkDownloadable(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean checkDownloadAllowed(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean isPackageDownloadable(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean isPackageDownloadNeeded(Context context, String name) {
        return canDownload(context, name);
    }

    public static boolean needDownloadPackage(Context context, String name) {
        return canDownload(context, name);
    }

    /**
     * Indexed by structure code minus one, so the order of these resources must follow the codes 1
     * to 9.
     */
    private static final int[] JIEGOU_TEXTS = {R.string.jiegou_single, R.string.jiegou_up_down,
            R.string.jiegou_up_middle_down, R.string.jiegou_left_right, R.string.jiegou_left_and_right,
            R.string.jiegou_half_rounded, R.string.jiegou_all_rounded, R.string.jiegou_nest, R.string.jiegou_grade};

    /** The name of a character structure code 1-9 (独体字 ... 品字结构); "" for other codes. */
    public static String formatJiegou(Context context, int jiegou) {
        // Code 1 reads index 0; 0, negative values and codes above the array length give ""
        // without touching the resources.
        if (jiegou < 1 || jiegou > JIEGOU_TEXTS.length) {
            return "";
        }
        return context.getString(JIEGOU_TEXTS[jiegou - 1]);
    }

    /** A radical outside the basic CJK block needs the special radicals style. */
    public static boolean isSpecialBushou(String bushou) {
        // Decided by the first code point only, through isRareChar.
        return isRareChar(bushou);
    }

    // ---- sharing files to other apps ----

    public static boolean shareFileToQQ(Context context, String path, String mimeType) {
        return shareFile(context, path, mimeType, "com.tencent.mobileqq", R.string.pls_install_qq);
    }

    public static boolean shareFileToQq(Context context, String path, String mimeType) {
        return shareFileToQQ(context, path, mimeType);
    }

    public static boolean shareToQq(Context context, String path, String mimeType) {
        return shareFileToQQ(context, path, mimeType);
    }

    public static boolean shareFileToWeixin(Context context, String path, String mimeType) {
        return shareFile(context, path, mimeType, "com.tencent.mm", R.string.pls_install_wx);
    }

    public static boolean shareToWeixin(Context context, String path, String mimeType) {
        return shareFileToWeixin(context, path, mimeType);
    }

    /** Sends the file to the given app; a toast says so when the app is not installed. */
    private static boolean shareFile(Context context, String path, String mimeType, String packageName, int notInstalledText) {
        // The installed check comes first, so a missing target app gets the toast given by
        // notInstalledText rather than an ActivityNotFoundException.
        if (!AppInfo.isAppInstalled(context, packageName)) {
            Toast.makeText(context, notInstalledText, Toast.LENGTH_SHORT).show();
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // setPackage limits the send to the named app, so no chooser of other apps appears.
        intent.setPackage(packageName);
        // Lets the target app read the content URI that the FileProvider hands out; without the
        // grant it could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            intent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, new File(path)));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The address another app reads the file through: on Android 7 and later a content URI of the
     * app's FileProvider, which serves only the folders of file_paths.xml (IllegalArgumentException
     * for a file outside them); a file:// URI before.
     */
    static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must equal the provider
        // authority declared in the manifest, or getUriForFile throws.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }

    // ---- the encrypted gateway ----

    /**
     * The envelope posted as "data" to the encrypted gateway: the JSON object
     * {"url": url, "method": method, "params": {name: value, ...}} encrypted with
     * {@link DecryptUtil#encrypt} and Base64-encoded (no line breaks); "" when it cannot be made.
     */
    public static String encryptRequest(String url, String method, java.util.Map<String, String> params) {
        try {
            org.json.JSONObject envelope = new org.json.JSONObject();
            envelope.put("url", url);
            envelope.put("method", method);
            org.json.JSONObject fields = new org.json.JSONObject();
            // A null map yields an empty "params" object rather than omitting the key.
            if (params != null) {
                for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                    // org.json removes a key when put with a null value, so entries with null
                    // values are left out of "params".
                    fields.put(e.getKey(), e.getValue());
                }
            }
            envelope.put("params", fields);
            // The JSON text is encoded as UTF-8 before encryption, so the decrypting side must
            // decode UTF-8.
            byte[] encrypted = DecryptUtil.encrypt(envelope.toString().getBytes("UTF-8"));
            // A null from encrypt gives "". NO_WRAP keeps the Base64 text on one line so it can be
            // posted as a single form value.
            return encrypted == null ? "" : android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
        } catch (org.json.JSONException | UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String encryptParams(String url, String method, java.util.Map<String, String> params) {
        return encryptRequest(url, method, params);
    }
}
