package com.kk.dict.data.appendix;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DictPackage;
import com.kk.dict.data.StyleQuery;

/**
 * The 附录 package (appendix.db) and its style sheets.
 */
public class AppendixStore extends DictPackage {
	private static AppendixStore instance;

	public static synchronized AppendixStore getInstance() {
		if (instance == null) {
			instance = new AppendixStore();
		}
		return instance;
	}

	private AppendixStore() {
		super("appendix", 1);
	}

	/**
	 * The theme's css, empty when the package or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
