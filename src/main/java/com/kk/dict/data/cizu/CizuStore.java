package com.kk.dict.data.cizu;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.StyleQuery;

/**
 * The style sheets of the 词组词典 (CizuRequestConfig's file), one per theme.
 */
public class CizuStore {
	private static CizuStore instance;

	public static synchronized CizuStore getInstance() {
		if (instance == null) {
			instance = new CizuStore();
		}
		return instance;
	}

	private CizuStore() {
	}

	/**
	 * The theme's css, empty when the dictionary or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = CizuRequestConfig.getInstance().getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
