package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A downloadable dictionary (KEY.db, fetched by the download screens): one row per character in
 * table entry (_id the code point, content the HTML article), its version in user_version.
 */
public abstract class DictPackage extends SqliteDict {
	private final String key;

	protected DictPackage(String key, int version) {
		super(key + ".db", version);
		this.key = key;
	}

	public String getDictKey() {
		return key;
	}

	/**
	 * The article of the character, null when the package has none or is not usable.
	 */
	public String readContent(int id) {
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return null;
		}
		Cursor c = db.rawQuery("SELECT content FROM entry WHERE _id = ?", new String[] { String.valueOf(id) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
