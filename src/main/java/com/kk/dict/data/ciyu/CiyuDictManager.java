/*
 * A lazily created singleton over ciyu.db that looks up a word's article by exact text match
 * through the read-only database SqliteDict opens, returning an empty result instead of failing.
 */
package com.kk.dict.data.ciyu;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.SqliteDict;
import com.kk.dict.data.ciyu.model.CiyuDetailResult;

/**
 * The downloadable word dictionary (ciyu.db): table ciyu holds one HTML article (content) per
 * word (text).
 */
public class CiyuDictManager extends SqliteDict {
	private static CiyuDictManager instance;

	public static synchronized CiyuDictManager getInstance() {
		if (instance == null) {
			instance = new CiyuDictManager();
		}
		return instance;
	}

	private CiyuDictManager() {
		// Version 1: a file whose user_version is below 1 counts as needing an upgrade, so
		// getDatabase returns null.
		super("ciyu.db", 1);
	}

	public CiyuDetailResult find(String word) {
		CiyuDetailResult result = new CiyuDetailResult();
		SQLiteDatabase db = getDatabase();
		// A missing, outdated or unopenable file, or a null or empty word, yields a result with
		// both fields null.
		if (db == null || TextUtils.isEmpty(word)) {
			return result;
		}
		Cursor c = db.rawQuery("SELECT content FROM ciyu WHERE text = ?", new String[] { word });
		try {
			// Only the first matching row is read.
			if (c.moveToFirst()) {
				// Both names get the same string because screens read either one.
				result.content = result.zhujie = c.getString(0);
			}
		} finally {
			c.close();
		}
		return result;
	}
}
