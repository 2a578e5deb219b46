/*
 * Keeps the lookup history in DictProviderHelper's history table. add() stamps each word with the
 * current time and trims the table in the same transaction. queryHistory() reads rows newest
 * first, using rowid to break ties in time. delete() removes one word's rows and clearAll()
 * removes every row.
 */
package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup history: one row a word, newest first. Looking a word up again moves it to the top,
 * and only the newest MAX_COUNT words are kept.
 */
public class HistoryProvider {
	static final int MAX_COUNT = 100;

	public static class HistoryInfo {
		public String mWordName;
		public String mWordPinyin;
		public int mWordZipin;
		public int mWordType;
		public long mWordCreateTime;
	}

	static void add(Context context, String word, String pinyin, String zipin, int type) {
		// Null or empty words are ignored and nothing is written.
		if (word == null || word.length() == 0) {
			return;
		}
		SQLiteDatabase db = DictProviderHelper.db(context);
		ContentValues values = new ContentValues();
		values.put("word", word);
		values.put("pinyin", pinyin);
		values.put("zipin", zipin);
		values.put("type", type);
		values.put("time", System.currentTimeMillis());
		// Insert and trim commit together; if either throws, setTransactionSuccessful is skipped
		// and endTransaction rolls both back.
		db.beginTransaction();
		try {
			db.insertWithOnConflict(DictProviderHelper.TABLE_HISTORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			// Keeps the rowids of the newest MAX_COUNT rows and deletes the rest: with 101 rows,
			// only the single oldest goes.
			db.execSQL("DELETE FROM " + DictProviderHelper.TABLE_HISTORY + " WHERE rowid NOT IN (SELECT rowid FROM "
					+ DictProviderHelper.TABLE_HISTORY + " ORDER BY time DESC, rowid DESC LIMIT ?)",
					new Object[] { MAX_COUNT });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static List<HistoryInfo> queryHistory(Context context) {
		List<HistoryInfo> list = new ArrayList<HistoryInfo>();
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_HISTORY,
				new String[] { "word", "pinyin", "zipin", "type", "time" }, null, null, null, null,
				"time DESC, rowid DESC");
		try {
			while (cursor.moveToNext()) {
				HistoryInfo info = new HistoryInfo();
				info.mWordName = cursor.getString(0);
				info.mWordPinyin = cursor.getString(1);
				info.mWordZipin = cursor.getInt(2);
				info.mWordType = cursor.getInt(3);
				info.mWordCreateTime = cursor.getLong(4);
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public static void delete(Context context, String word) {
		// Removes every row whose word matches exactly.
		DictProviderHelper.db(context).delete(DictProviderHelper.TABLE_HISTORY, "word = ?", new String[] { word });
	}

	public static void clearAll(Context context) {
		// A null where clause deletes every row.
		DictProviderHelper.db(context).delete(DictProviderHelper.TABLE_HISTORY, null, null);
	}
}
