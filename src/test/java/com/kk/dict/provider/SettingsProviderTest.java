/*
 * Checks app settings reached through SettingsProvider, AppSettings, Preferences, DownloadPrefs
 * and DictProviderHelper2, which the tests show share one set of stored values: a value set under
 * one name reads back under another. It also covers the values before anything is set, the
 * fallback order of the storage path and scroll positions kept per list.
 */
package com.kk.dict.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsAreReadAndWritten() {
		// Each value is read back by a matching getter, except that setStudyCount is read back
		// through getStudyCountTotal and not through getStudyCount.
		SettingsProvider.setRemindHour(context, 7);
		SettingsProvider.setRemindMinute(context, 30);
		SettingsProvider.setStudyCount(context, 20);
		assertEquals(7, SettingsProvider.getRemindHour(context));
		assertEquals(30, SettingsProvider.getRemindMinute(context));
		assertEquals(20, SettingsProvider.getStudyCountTotal(context));
	}

	@Test
	public void defaultsBeforeAnyChoice() {
		// Robolectric gives each test a fresh application, so these are the values seen before any
		// setter runs.
		assertTrue(SettingsProvider.isHistoryEnabled(context));
		assertFalse(SettingsProvider.isTypefaceEnabled(context));
		assertEquals(2, SettingsProvider.getSkinId(context));
		assertEquals(2, SettingsProvider.getWordRange(context));
		assertEquals(0, SettingsProvider.getStudyCount(context));
		assertEquals(1, SettingsProvider.getSortMode(context));
		assertEquals(4, Preferences.getTheme(context));
	}

	@Test
	public void namesOfOneSettingShareItsKey() {
		// Mode 3 is expected back as both the resource type index and the play style, and
		// setEnabled(true) as both plain mode and font download allowed, so each pair reads one
		// stored key.
		AppSettings.setMode(context, 3);
		AppSettings.setEnabled(context, true);
		// Turning off history recording and subscription shows through AppSettings, DownloadPrefs
		// and isPushAllowed, again one key for each setting.
		SettingsProvider.setRecordHistory(context, false);
		SettingsProvider.setSubscribeEnabled(context, false);
		assertEquals(3, DownloadPrefs.getResTypeIndex(context));
		assertEquals(3, SettingsProvider.getPlayStyle(context));
		assertTrue(Preferences.isPlainMode(context));
		assertTrue(DownloadPrefs.isFontDownloadAllowed(context));
		assertFalse(AppSettings.isRecordHistory(context));
		assertFalse(DownloadPrefs.isHistoryEnabled(context));
		assertFalse(SettingsProvider.isPushAllowed(context));
	}

	@Test
	public void storagePathFallsBackToExternalThenInternalFiles() {
		// With no path set, the internal files directory is used. An external files path wins over
		// it, and a chosen storage path wins over both.
		assertEquals(context.getFilesDir().getAbsolutePath(), SettingsProvider.getStoragePath(context));
		SettingsProvider.setExternalFilesPath(context, "/sdcard/ext");
		assertEquals("/sdcard/ext", SettingsProvider.getStoragePath(context));
		SettingsProvider.setStoragePath(context, "/sdcard/chosen");
		assertEquals("/sdcard/chosen", SettingsProvider.getStoragePath(context));
	}

	@Test
	public void listPositionIsKeptPerListAndEntry() {
		// Position 12 is kept under list "Dict", name "vocabulary" and entry 5. Changing the entry
		// to 6 or the name to "study_plan" reads 0, the value when nothing is stored.
		DictProviderHelper2.saveListPosition(context, "Dict", "vocabulary", 5, 12);
		assertEquals(12, DictProviderHelper2.getListPosition(context, "Dict", "vocabulary", 5));
		assertEquals(0, DictProviderHelper2.getInt(context, "Dict", "vocabulary", 6));
		assertEquals(0, DictProviderHelper2.getInt(context, "Dict", "study_plan", 5));
	}
}
