/*
 * Wraps HistoryProvider so the search screens can read and write lookup history as plain
 * text-and-kind pairs. loadHistory copies each HistoryInfo's word name and type into a
 * HistoryEntry, while the other calls pass straight through to HistoryProvider.
 */
package com.kk.dict.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screens' view of the lookup history: the searched text and its kind (1 pinyin,
 * 2 character, 4 word), newest first.
 */
public class StatsRecorder {

	public static class HistoryEntry {
		public String text;
		public int type;
	}

	public static List<HistoryEntry> loadHistory(Context context) {
		List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
		for (HistoryProvider.HistoryInfo info : HistoryProvider.queryHistory(context)) {
			HistoryEntry entry = new HistoryEntry();
			entry.text = info.mWordName;
			entry.type = info.mWordType;
			entries.add(entry);
		}
		return entries;
	}

	public static void saveHistory(Context context, String text, int type) {
		// The two middle arguments of HistoryProvider.add are passed as null from here.
		HistoryProvider.add(context, text, null, null, type);
	}

	/**
	 * Same effect as saveHistory.
	 */
	public static void record(Context context, String text, int type) {
		saveHistory(context, text, type);
	}

	public static void removeHistory(Context context, String text) {
		HistoryProvider.delete(context, text);
	}

	public static void clearHistory(Context context) {
		HistoryProvider.clearAll(context);
	}
}
