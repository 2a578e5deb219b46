package com.kk.dict.data.cizu;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.SqliteDict;
import com.kk.dict.data.cizu.model.CizuResult;

/**
 * The phrase dictionary (cizu.db): shipped small, replaced by the downloaded package.
 */
public class CizuManager extends SqliteDict {
	private static CizuManager instance;

	public static synchronized CizuManager getInstance() {
		if (instance == null) {
			instance = new CizuManager();
		}
		return instance;
	}

	private CizuManager() {
		super("cizu.db", 1);
	}

	/**
	 * The entry whose text is the word; an empty result (id 0) when there is none.
	 */
	public CizuResult find(String word) {
		CizuResult result = new CizuResult();
		SQLiteDatabase db = getDatabase();
		if (db == null || TextUtils.isEmpty(word)) {
			return result;
		}
		Cursor c = db.rawQuery("SELECT _id, text, pinyin, zhujie, tongyici, fanyici, type FROM cizu WHERE text = ?",
				new String[] { word });
		try {
			if (c.moveToFirst()) {
				result.id = c.getInt(0);
				result.text = result.word = c.getString(1);
				result.pinyin = c.getString(2);
				result.zhujie = result.content = result.explanation = c.getString(3);
				result.tongyici = result.synonyms = c.getString(4);
				result.fanyici = result.antonyms = c.getString(5);
				result.type = result.cizuType = c.getInt(6);
			}
		} finally {
			c.close();
		}
		return result;
	}
}
