package com.kk.dict.data.extension;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DictPackage;
import com.kk.dict.data.StyleQuery;

/**
 * The 扩展资料 package (extension.db) and its style sheets.
 */
public class ExtensionStore extends DictPackage {
	private static ExtensionStore instance;

	public static synchronized ExtensionStore getInstance() {
		if (instance == null) {
			instance = new ExtensionStore();
		}
		return instance;
	}

	private ExtensionStore() {
		super("extension", 1);
	}

	/**
	 * The theme's css, empty when the package or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
