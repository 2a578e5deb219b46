package com.kk.dict.vocabulary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.SqliteDict;

/**
 * The downloadable study-material package (datum.db): one table of words per word list, named by
 * the catalogs that open them.
 */
public class DatumManager extends SqliteDict {
	private static DatumManager instance;

	public static synchronized DatumManager getInstance() {
		if (instance == null) {
			instance = new DatumManager();
		}
		return instance;
	}

	private DatumManager() {
		super("datum.db", 1);
	}

	/**
	 * Whether the usable package has the table.
	 */
	public boolean isTableAvailable(String table) {
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return false;
		}
		Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public boolean hasTable(String table) {
		return isTableAvailable(table);
	}

	/**
	 * The table is there and holds words.
	 */
	public boolean isTableReady(String table) {
		if (!isTableAvailable(table)) {
			return false;
		}
		// The name is one of the package's own tables (checked above), so it can go into the SQL.
		Cursor c = getDatabase().rawQuery("SELECT 1 FROM \"" + table + "\" LIMIT 1", null);
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}
}
