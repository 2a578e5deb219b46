package com.kk.dict.db.ciku_full;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.SqliteDict;

/**
 * The downloadable full word base (ciku_full.db): table ciku holds one article (content) per word
 * (text).
 */
public class CikuFullDatabase extends SqliteDict {
	private static CikuFullDatabase instance;

	public static synchronized CikuFullDatabase getInstance() {
		if (instance == null) {
			instance = new CikuFullDatabase();
		}
		return instance;
	}

	private CikuFullDatabase() {
		super("ciku_full.db", 1);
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
	public CikuFullResult.CikuFullEntry queryWord(String word, long flag) {
		CikuFullResult.CikuFullEntry entry = new CikuFullResult.CikuFullEntry();
		SQLiteDatabase db = getDatabase();
		if (db == null || TextUtils.isEmpty(word)) {
			return entry;
		}
		Cursor c = db.rawQuery("SELECT _id, text, content FROM ciku WHERE text = ?", new String[] { word });
		try {
			if (c.moveToFirst()) {
				entry.id = c.getInt(0);
				entry.word = c.getString(1);
				entry.content = c.getString(2);
			}
		} finally {
			c.close();
		}
		return entry;
	}
}
