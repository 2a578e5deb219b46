/*
 * Checks the lookup history through StatsRecorder, DataManager and HistoryProvider, which the
 * tests show use one shared store: an entry saved through one appears in the listings of the
 * others. Each test saves words with a type number, reads the list back newest first and flattens
 * it with texts so one string comparison covers the whole list.
 */
package com.kk.dict.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Puts each entry's text directly before its type and separates entries with spaces, so "hao"
	 * with type 1 becomes "hao1". trim drops the trailing space, and an empty list gives "".
	 */
	private static String texts(List<StatsRecorder.HistoryEntry> entries) {
		StringBuilder sb = new StringBuilder();
		for (StatsRecorder.HistoryEntry entry : entries) {
			sb.append(entry.text).append(entry.type).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void historyIsStoredAndListedNewestFirst() {
		StatsRecorder.saveHistory(context, "hao", 1);
		StatsRecorder.saveHistory(context, "好", 2);
		// This record is saved through DataManager with type 4, yet it comes first in
		// StatsRecorder's listing, so both write to the same history.
		DataManager.getInstance(context).addHistory(context, new History.Record("你好", "nǐ hǎo", "ni hao", 4));
		assertEquals("你好4 好2 hao1", texts(StatsRecorder.loadHistory(context)));
		// Index 0 is the newest record, the one added through DataManager, so its pinyin is the
		// accented form it was given.
		HistoryProvider.HistoryInfo info = HistoryProvider.queryHistory(context).get(0);
		assertEquals("nǐ hǎo", info.mWordPinyin);
		assertTrue(info.mWordCreateTime > 0);
	}

	@Test
	public void lookingUpAgainMovesToTopWithoutDuplicate() {
		StatsRecorder.saveHistory(context, "a", 1);
		// record also adds to this history, the same as saveHistory.
		StatsRecorder.record(context, "b", 2);
		// Saving "a" again drops its older entry and puts it on top, so the list is "a1 b2" rather
		// than "a1 b2 a1".
		StatsRecorder.saveHistory(context, "a", 1);
		assertEquals("a1 b2", texts(StatsRecorder.loadHistory(context)));
	}

	@Test
	public void onlyTheNewestAreKept() {
		// Five more words than the limit are saved, so the five oldest, w0 to w4, are expected to
		// be dropped.
		for (int i = 0; i < HistoryProvider.MAX_COUNT + 5; i++) {
			StatsRecorder.saveHistory(context, "w" + i, 2);
		}
		List<StatsRecorder.HistoryEntry> entries = StatsRecorder.loadHistory(context);
		assertEquals(HistoryProvider.MAX_COUNT, entries.size());
		// The last word saved, numbered MAX_COUNT + 4, is first in the list.
		assertEquals("w" + (HistoryProvider.MAX_COUNT + 4), entries.get(0).text);
	}

	@Test
	public void removeClearAndEmptyInput() {
		// The empty text is expected to be ignored, because only "y2" remains once "x" is removed.
		StatsRecorder.saveHistory(context, "", 2);
		StatsRecorder.saveHistory(context, "x", 2);
		StatsRecorder.saveHistory(context, "y", 2);
		StatsRecorder.removeHistory(context, "x");
		// Deleting a text that was never saved is expected to change nothing and not throw.
		HistoryProvider.delete(context, "unknown");
		assertEquals("y2", texts(StatsRecorder.loadHistory(context)));
		HistoryProvider.clearAll(context);
		assertTrue(StatsRecorder.loadHistory(context).isEmpty());
	}
}
