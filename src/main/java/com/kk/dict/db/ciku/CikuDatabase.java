package com.kk.dict.db.ciku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.SqliteDict;

/**
 * The downloadable word base (ciyu.db, the word package ciku's file), laid out as the phrase
 * dictionary: table cizu (text, pinyin, zhujie, tongyici, fanyici, type).
 */
public class CikuDatabase extends SqliteDict {
	private static CikuDatabase instance;

	public static synchronized CikuDatabase getInstance() {
		if (instance == null) {
			instance = new CikuDatabase();
		}
		return instance;
	}

	private CikuDatabase() {
		super("ciyu.db", 1);
	}

	/**
	 * While the package is being downloaded.
	 */
	public boolean isLoading() {
		return isDownloading();
	}

	/**
	 * flag names the fields the screen shows; all are read. An empty entry (id 0) when the word
	 * is not there.
	 */
	public CikuWordResult.CikuWordEntry queryWord(String word, long flag) {
		CikuWordResult.CikuWordEntry entry = new CikuWordResult.CikuWordEntry();
		SQLiteDatabase db = getDatabase();
		if (db == null || TextUtils.isEmpty(word)) {
			return entry;
		}
		Cursor c = db.rawQuery("SELECT _id, text, pinyin, zhujie, tongyici, fanyici, type FROM cizu WHERE text = ?",
				new String[] { word });
		try {
			if (c.moveToFirst()) {
				entry.id = c.getInt(0);
				entry.word = c.getString(1);
				entry.pinyin = c.getString(2);
				entry.zhujie = c.getString(3);
				entry.tongyici = c.getString(4);
				entry.fanyici = c.getString(5);
				entry.cizuType = c.getInt(6);
			}
		} finally {
			c.close();
		}
		return entry;
	}
}
