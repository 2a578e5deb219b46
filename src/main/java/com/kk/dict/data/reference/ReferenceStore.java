package com.kk.dict.data.reference;

import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DictPackage;
import com.kk.dict.data.StyleQuery;

/**
 * The 参考资料 package (reference.db) and its style sheets.
 */
public class ReferenceStore extends DictPackage {
	private static ReferenceStore instance;

	public static synchronized ReferenceStore getInstance() {
		if (instance == null) {
			instance = new ReferenceStore();
		}
		return instance;
	}

	private ReferenceStore() {
		super("reference", 1);
	}

	/**
	 * The theme's css, empty when the package or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}
}
