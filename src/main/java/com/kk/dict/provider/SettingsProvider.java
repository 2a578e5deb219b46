/*
 * Stores every user setting as a typed value in one private preferences file and hands it back
 * with a built-in default. All public methods funnel into getBoolean, putBoolean, getInt and
 * putInt, plus direct string access for the storage paths, and all of these open the file through
 * prefs(). Defaults live in the getters, so a key that was never written reads as its default
 * without being saved. Many public names are aliases that delegate to one canonical getter or
 * setter, so writing through any alias changes what all of them return.
 */
package com.kk.dict.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in one SharedPreferences file. Each setting has one key, named after
 * the "s_" event that WorkJobService logs for it; the getters and setters below that read or
 * write the same setting under another name share that key.
 */
public class SettingsProvider {
	/**
	 * Name of the preferences file; changing it leaves the saved settings behind, and every getter
	 * falls back to its default.
	 */
	static final String PREFS_NAME = "settings";

	/**
	 * The key strings are what is saved on the device, so renaming one drops that setting's stored
	 * value.
	 */
	static final String KEY_TEXT_SIZE = "text_size";
	/** Character range: 1 common, 2 standard, 3 all (3 needs the rare-character typeface). */
	static final String KEY_COMMON_WORD = "common_word";
	static final String KEY_AUTO_DOWNLOAD = "auto_download";
	static final String KEY_RECORD_HISTORY = "record_history";
	static final String KEY_OPEN_NOTIFICATION_BAR = "open_notification_bar";
	static final String KEY_MAIN_SKIN = "main_skin";
	static final String KEY_SHOW_HWR_OCR = "show_hwr_ocr";
	static final String KEY_TYPEFACE = "typeface";
	static final String KEY_COUNT_STUDY_TOTAL = "count_study_total";
	static final String KEY_REMIND_STUDY = "is_remind_study";
	static final String KEY_REMIND_HOUR = "remind_hour";
	static final String KEY_REMIND_MINUTE = "remind_minute";
	static final String KEY_ALLOW_PUSH = "allow_push";
	static final String KEY_ALLOW_PUSH_VOICE = "allow_push_voice";
	static final String KEY_ALLOW_PUSH_VIBRATE = "allow_push_vibrate";
	static final String KEY_MOMENTS = "moments";
	static final String KEY_INFO_CARD = "info_card";
	static final String KEY_FLOATING = "floating";
	static final String KEY_SHOW_IMMEDIATELY = "show_immediately";
	static final String KEY_KEEP_RECORD = "keep_record";
	static final String KEY_SHOW_DETAILS = "show_details";
	static final String KEY_PHRASE_SOURCE = "phrase_source";
	static final String KEY_SORT_MODE = "sort_mode";
	static final String KEY_RARE_TOAST_SHOWN = "rare_toast_shown";
	static final String KEY_STUDY_FIRST_PROMPT = "study_first_prompt";
	static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";
	static final String KEY_STORAGE_PATH = "storage_path";
	static final String KEY_EXTERNAL_FILES_PATH = "external_files_path";
	static final String KEY_SKIN_PROMPT = "skin_prompt";
	/**
	 * Prefix joined with an option number, giving the keys notification_option_1 to
	 * notification_option_3.
	 */
	static final String KEY_NOTIFICATION_OPTION = "notification_option_";

	/**
	 * Default text size level, inside the 0..3 range the detail pages use.
	 */
	static final int DEFAULT_TEXT_SIZE = 1;
	/**
	 * Default character range 2, the standard set.
	 */
	static final int DEFAULT_COMMON_WORD = 2;
	static final int DEFAULT_MAIN_SKIN = 2;
	/**
	 * With the minute default of 0, the reminder is set for 20:00 until the user changes it.
	 */
	static final int DEFAULT_REMIND_HOUR = 20;

	/**
	 * Goes through the application context, so every caller reads and writes the same private
	 * file, whatever Context it holds.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The default is returned when the key is absent and is not written back.
	 */
	static boolean getBoolean(Context context, String key, boolean def) {
		return prefs(context).getBoolean(key, def);
	}

	/**
	 * apply() updates the in-memory copy at once and writes to disk in the background, so a read
	 * right after sees the new value.
	 */
	static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type, so
	 * each key must keep one type.
	 */
	static int getInt(Context context, String key, int def) {
		return prefs(context).getInt(key, def);
	}

	/**
	 * Writing an int under a key that held another type replaces it, and a later getBoolean on
	 * that key would then throw.
	 */
	static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	// Text size level 0..3 of the detail pages
	public static int getFontSize(Context context) {
		// An unset size reads as level 1.
		return getInt(context, KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
	}

	public static void setFontSize(Context context, int size) {
		putInt(context, KEY_TEXT_SIZE, size);
	}

	public static int getTextSize(Context context) {
		// Alias of getFontSize; it reads the same key.
		return getFontSize(context);
	}

	// Character range
	public static int getWordRange(Context context) {
		// Unset, the range reads as 2.
		return getInt(context, KEY_COMMON_WORD, DEFAULT_COMMON_WORD);
	}

	/**
	 * DownloadPrefs' setFullTypefaceState and setResTypeIndex also store through this method, so
	 * they change the character range too.
	 */
	public static void setWordRange(Context context, int range) {
		putInt(context, KEY_COMMON_WORD, range);
	}

	public static int getCommonWord(Context context) {
		return getWordRange(context);
	}

	public static int getStorageMode(Context context) {
		// getStorageMode, getPlayStyle and their setters read and write the character range key,
		// so setting any of them changes the range.
		return getWordRange(context);
	}

	public static void setStorageMode(Context context, int range) {
		setWordRange(context, range);
	}

	public static int getPlayStyle(Context context) {
		return getWordRange(context);
	}

	public static void setPlayStyle(Context context, int range) {
		setWordRange(context, range);
	}

	// Rare-character typeface
	public static boolean isTypefaceEnabled(Context context) {
		// The typeface flag is off until something sets it.
		return getBoolean(context, KEY_TYPEFACE, false);
	}

	public static void setTypefaceEnabled(Context context, boolean enabled) {
		// DownloadPrefs' setFullTypefaceEnabled and setTypefaceDownloaded also write through this
		// method.
		putBoolean(context, KEY_TYPEFACE, enabled);
	}

	public static boolean getTypeface(Context context) {
		return isTypefaceEnabled(context);
	}

	public static boolean isEnabled(Context context) {
		return isTypefaceEnabled(context);
	}

	public static boolean hasRareFont(Context context) {
		return isTypefaceEnabled(context);
	}

	public static void setNeedRefresh(Context context, boolean enabled) {
		// Writes the typeface flag itself.
		setTypefaceEnabled(context, enabled);
	}

	// Wi-Fi auto download
	public static boolean isAutoDownloadOnWifi(Context context) {
		// Auto download stays off until turned on.
		return getBoolean(context, KEY_AUTO_DOWNLOAD, false);
	}

	public static void setAutoDownloadOnWifi(Context context, boolean enabled) {
		putBoolean(context, KEY_AUTO_DOWNLOAD, enabled);
	}

	public static boolean isAutoDownload(Context context) {
		return isAutoDownloadOnWifi(context);
	}

	public static boolean getAutoDownload(Context context) {
		return isAutoDownloadOnWifi(context);
	}

	// Lookup history
	public static boolean isHistoryEnabled(Context context) {
		// History is recorded by default: an unset key reads as true.
		return getBoolean(context, KEY_RECORD_HISTORY, true);
	}

	public static void setRecordHistory(Context context, boolean enabled) {
		putBoolean(context, KEY_RECORD_HISTORY, enabled);
	}

	public static boolean isRecordHistory(Context context) {
		return isHistoryEnabled(context);
	}

	public static boolean getRecordHistory(Context context) {
		return isHistoryEnabled(context);
	}

	// Search from the notification bar
	public static boolean isNotificationEnabled(Context context) {
		// Notification bar search is off until enabled.
		return getBoolean(context, KEY_OPEN_NOTIFICATION_BAR, false);
	}

	public static void setNotificationEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_OPEN_NOTIFICATION_BAR, enabled);
	}

	/**
	 * isNotificationBarSearchEnabled, isOpenNotificationBar and getOpenNotificationBar all read
	 * this one key, and PrefsHelper's background service check reads it as well.
	 */
	public static boolean isNotificationBarSearchEnabled(Context context) {
		return isNotificationEnabled(context);
	}

	public static void setNotificationBarSearchEnabled(Context context, boolean enabled) {
		setNotificationEnabled(context, enabled);
	}

	public static boolean isOpenNotificationBar(Context context) {
		return isNotificationEnabled(context);
	}

	public static boolean getOpenNotificationBar(Context context) {
		return isNotificationEnabled(context);
	}

	public static void setFirstNotificationOption(Context context, boolean enabled) {
		// Stored under notification_option_1; this class has no getter for these three options.
		putBoolean(context, KEY_NOTIFICATION_OPTION + 1, enabled);
	}

	public static void setSecondNotificationOption(Context context, boolean enabled) {
		putBoolean(context, KEY_NOTIFICATION_OPTION + 2, enabled);
	}

	public static void setThirdNotificationOption(Context context, boolean enabled) {
		putBoolean(context, KEY_NOTIFICATION_OPTION + 3, enabled);
	}

	// Home skin
	public static int getSkinId(Context context) {
		// Unset, the skin id reads as 2.
		return getInt(context, KEY_MAIN_SKIN, DEFAULT_MAIN_SKIN);
	}

	public static void setSkinId(Context context, int skinId) {
		putInt(context, KEY_MAIN_SKIN, skinId);
	}

	public static int getMainSkin(Context context) {
		return getSkinId(context);
	}

	public static void setSkinPromptEnabled(Context context, boolean enabled) {
		// PrefsHelper reads this key with a default of true, so the prompt shows until this stores
		// false.
		putBoolean(context, KEY_SKIN_PROMPT, enabled);
	}

	// Handwriting and OCR input
	public static boolean isHwrOcrEnabled(Context context) {
		// Handwriting and OCR input show by default.
		return getBoolean(context, KEY_SHOW_HWR_OCR, true);
	}

	public static void setHwrOcrEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_SHOW_HWR_OCR, enabled);
	}

	public static boolean isHwrEnabled(Context context) {
		return isHwrOcrEnabled(context);
	}

	public static boolean isShowHwrOcr(Context context) {
		return isHwrOcrEnabled(context);
	}

	public static boolean getShowHwrOcr(Context context) {
		return isHwrOcrEnabled(context);
	}

	// Study plans: words a day (0 until the user picks a count) and the daily reminder
	public static int getStudyCount(Context context) {
		return getInt(context, KEY_COUNT_STUDY_TOTAL, 0);
	}

	/**
	 * Words a day; storing 0 returns the plan to its unchosen state.
	 */
	public static void setStudyCount(Context context, int count) {
		putInt(context, KEY_COUNT_STUDY_TOTAL, count);
	}

	public static int getStudyCountTotal(Context context) {
		return getStudyCount(context);
	}

	public static int getCountStudyTotal(Context context) {
		return getStudyCount(context);
	}

	public static boolean isRemindEnabled(Context context) {
		// The daily reminder is on by default and has its own key, so it reads as on even before a
		// count is chosen.
		return getBoolean(context, KEY_REMIND_STUDY, true);
	}

	public static void setRemindEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_REMIND_STUDY, enabled);
	}

	public static boolean isRemindStudy(Context context) {
		return isRemindEnabled(context);
	}

	public static boolean isStudyRemindEnabled(Context context) {
		return isRemindEnabled(context);
	}

	public static int getRemindHour(Context context) {
		return getInt(context, KEY_REMIND_HOUR, DEFAULT_REMIND_HOUR);
	}

	public static void setRemindHour(Context context, int hour) {
		putInt(context, KEY_REMIND_HOUR, hour);
	}

	public static int getRemindMinute(Context context) {
		// Minute 0 by default; hour and minute are separate keys, so a change to one leaves the
		// other as it was.
		return getInt(context, KEY_REMIND_MINUTE, 0);
	}

	public static void setRemindMinute(Context context, int minute) {
		putInt(context, KEY_REMIND_MINUTE, minute);
	}

	public static boolean isStudyFirstPrompt(Context context) {
		// Reads true until false is stored.
		return getBoolean(context, KEY_STUDY_FIRST_PROMPT, true);
	}

	public static void setStudyFirstPrompt(Context context, boolean prompt) {
		putBoolean(context, KEY_STUDY_FIRST_PROMPT, prompt);
	}

	// Push messages
	public static boolean isSubscribeEnabled(Context context) {
		// Push messages, their sound and their vibration each default to on, and each has its own
		// key.
		return getBoolean(context, KEY_ALLOW_PUSH, true);
	}

	public static void setSubscribeEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_ALLOW_PUSH, enabled);
	}

	public static boolean isPushAllowed(Context context) {
		return isSubscribeEnabled(context);
	}

	public static boolean isPushEnabled(Context context) {
		return isSubscribeEnabled(context);
	}

	public static boolean getAllowPush(Context context) {
		return isSubscribeEnabled(context);
	}

	public static boolean isPushVoiceEnabled(Context context) {
		return getBoolean(context, KEY_ALLOW_PUSH_VOICE, true);
	}

	public static void setPushVoiceEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_ALLOW_PUSH_VOICE, enabled);
	}

	public static boolean isPushVoiceAllowed(Context context) {
		return isPushVoiceEnabled(context);
	}

	public static boolean isPushSoundEnabled(Context context) {
		return isPushVoiceEnabled(context);
	}

	public static boolean getAllowPushVoice(Context context) {
		return isPushVoiceEnabled(context);
	}

	public static boolean isPushVibrateEnabled(Context context) {
		return getBoolean(context, KEY_ALLOW_PUSH_VIBRATE, true);
	}

	public static void setPushVibrateEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_ALLOW_PUSH_VIBRATE, enabled);
	}

	public static boolean isPushVibrateAllowed(Context context) {
		return isPushVibrateEnabled(context);
	}

	public static boolean getAllowPushVibrate(Context context) {
		return isPushVibrateEnabled(context);
	}

	// Home cards
	public static boolean isMomentsEnabled(Context context) {
		// The moments card and the info card both show by default.
		return getBoolean(context, KEY_MOMENTS, true);
	}

	public static void setMomentsEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_MOMENTS, enabled);
	}

	public static boolean isMomentEnabled(Context context) {
		return isMomentsEnabled(context);
	}

	public static void setMomentCardVisible(Context context, boolean visible) {
		setMomentsEnabled(context, visible);
	}

	public static boolean isInfoEnabled(Context context) {
		return getBoolean(context, KEY_INFO_CARD, true);
	}

	public static void setInfoEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_INFO_CARD, enabled);
	}

	public static boolean isInfoCardEnabled(Context context) {
		return isInfoEnabled(context);
	}

	public static void setInfoCardVisible(Context context, boolean visible) {
		setInfoEnabled(context, visible);
	}

	// Floating search over copied text
	public static boolean isFloatingEnabled(Context context) {
		// Floating search and its show-immediately option default to off; keeping records defaults
		// to on.
		return getBoolean(context, KEY_FLOATING, false);
	}

	public static void setFloatingEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_FLOATING, enabled);
	}

	public static boolean isFloatingSearchEnabled(Context context) {
		return isFloatingEnabled(context);
	}

	/**
	 * isFloatingSearchEnabled and isClipboardListenEnabled both report the floating flag.
	 */
	public static boolean isClipboardListenEnabled(Context context) {
		return isFloatingEnabled(context);
	}

	public static boolean isShowImmediatelyEnabled(Context context) {
		return getBoolean(context, KEY_SHOW_IMMEDIATELY, false);
	}

	public static void setShowImmediatelyEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_SHOW_IMMEDIATELY, enabled);
	}

	/**
	 * Direct search mode is the show-immediately flag under another name.
	 */
	public static boolean isDirectSearchMode(Context context) {
		return isShowImmediatelyEnabled(context);
	}

	public static boolean isKeepRecordEnabled(Context context) {
		return getBoolean(context, KEY_KEEP_RECORD, true);
	}

	public static void setKeepRecordEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_KEEP_RECORD, enabled);
	}

	public static boolean isRecordEnabled(Context context) {
		return isKeepRecordEnabled(context);
	}

	// Search lists
	public static boolean isShowDetails(Context context) {
		// Defaults to true; this class has no setter for it.
		return getBoolean(context, KEY_SHOW_DETAILS, true);
	}

	// Source of online phrase lookups
	public static int getPhraseSource(Context context) {
		// getMaxResults and getWebBrowser return this same stored value, which is 0 when unset.
		return getInt(context, KEY_PHRASE_SOURCE, 0);
	}

	public static int getMaxResults(Context context) {
		return getPhraseSource(context);
	}

	public static int getWebBrowser(Context context) {
		return getPhraseSource(context);
	}

	// New word book: 0 sorts by pinyin, 1 by time
	public static int getSortMode(Context context) {
		// Unset, the new word book sorts by time.
		return getInt(context, KEY_SORT_MODE, 1);
	}

	public static void setSortMode(Context context, int mode) {
		putInt(context, KEY_SORT_MODE, mode);
	}

	public static boolean isRareToastShown(Context context) {
		// False until stored; this class only reads it.
		return getBoolean(context, KEY_RARE_TOAST_SHOWN, false);
	}

	public static int getKeyboardHeight(Context context) {
		// 0 until a height is stored.
		return getInt(context, KEY_KEYBOARD_HEIGHT, 0);
	}

	public static void setKeyboardHeight(Context context, int height) {
		putInt(context, KEY_KEYBOARD_HEIGHT, height);
	}

	// Where downloaded packages go: the chosen path, else the app's external files directory,
	// else its internal files directory.
	public static String getStoragePath(Context context) {
		// With neither path stored, both reads give null and the app's internal files directory is
		// returned, so the result is never null.
		SharedPreferences prefs = prefs(context);
		String path = prefs.getString(KEY_STORAGE_PATH, null);
		if (path == null) {
			// Consulted only when no chosen path is stored.
			path = prefs.getString(KEY_EXTERNAL_FILES_PATH, null);
		}
		if (path == null) {
			// getFilesDir gives the app's private internal directory, which needs no storage
			// permission.
			path = context.getFilesDir().getAbsolutePath();
		}
		return path;
	}

	public static void setStoragePath(Context context, String path) {
		// SharedPreferences treats putString with null as a remove, so passing null clears the
		// choice and getStoragePath falls back to the external path.
		prefs(context).edit().putString(KEY_STORAGE_PATH, path).apply();
	}

	public static void setExternalFilesPath(Context context, String path) {
		// The same null rule applies: clearing this leaves the internal files directory as the
		// last fallback.
		prefs(context).edit().putString(KEY_EXTERNAL_FILES_PATH, path).apply();
	}
}
