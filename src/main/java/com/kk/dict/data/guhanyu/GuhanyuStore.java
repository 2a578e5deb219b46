package com.kk.dict.data.guhanyu;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.StyleQuery;

/**
 * The style sheets of the 古汉语字典 (GuhanyuManager's file), one per theme.
 */
public class GuhanyuStore {
	private static GuhanyuStore instance;

	public static synchronized GuhanyuStore getInstance() {
		if (instance == null) {
			instance = new GuhanyuStore();
		}
		return instance;
	}

	private GuhanyuStore() {
	}

	/**
	 * The theme's css, empty when the dictionary or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = GuhanyuManager.getInstance().getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
