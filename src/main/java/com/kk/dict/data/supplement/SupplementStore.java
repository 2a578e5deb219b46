package com.kk.dict.data.supplement;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DictPackage;
import com.kk.dict.data.StyleQuery;

/**
 * The 补充资料 package (supplement.db) and its style sheets.
 */
public class SupplementStore extends DictPackage {
	private static SupplementStore instance;

	public static synchronized SupplementStore getInstance() {
		if (instance == null) {
			instance = new SupplementStore();
		}
		return instance;
	}

	private SupplementStore() {
		super("supplement", 1);
	}

	/**
	 * The theme's css, empty when the package or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
