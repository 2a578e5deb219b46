package com.kk.dict.data.dict;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.common.utils.CRC32Util;
import com.kk.dict.data.SqliteDict;
import com.kk.dict.vocabulary.DictTableFive;
import com.kk.dict.vocabulary.DictTableFour;
import com.kk.dict.vocabulary.DictTableSeven;
import com.kk.dict.vocabulary.DictTableSix;
import com.kk.dict.vocabulary.DictTableThree;
import com.kk.dict.vocabulary.DictTableTwo;

/**
 * The word-book database (material.db, copied from the assets at start): one table of books per
 * book type.
 */
public class DictManager extends SqliteDict {
	private static DictManager instance;

	public static synchronized DictManager getInstance() {
		if (instance == null) {
			instance = new DictManager();
		}
		return instance;
	}

	private DictManager() {
		super("material.db", 1);
	}

	/**
	 * CRC-32 of the installed file, compared at start with the one shipped beside the asset.
	 */
	public long getCrc() {
		return CRC32Util.getChecksum(getDbDir() + getDbName());
	}

	/**
	 * The book type stored in the table: 1 for vocabulary, 2 to 7 for the DictTable classes, 0
	 * for a table that holds no books.
	 */
	public int getDictType(String table) {
		String[] tables = tables();
		for (int i = 0; i < tables.length; i++) {
			if (tables[i].equals(table)) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * The book with the id in the table; its displayName is empty when there is no such book.
	 */
	public Dict getDict(int id, String table) {
		Dict dict = new Dict();
		SQLiteDatabase db = getDatabase();
		// The table name goes into the SQL text, so only the known tables are queried.
		if (db == null || getDictType(table) == 0) {
			return dict;
		}
		Cursor c = db.rawQuery("SELECT name FROM " + table + " WHERE _id = ?", new String[] { String.valueOf(id) });
		try {
			if (c.moveToFirst() && c.getString(0) != null) {
				dict.displayName = c.getString(0);
			}
		} finally {
			c.close();
		}
		return dict;
	}

	private static String[] tables() {
		// "vocabulary" is VocabularyDao's table.
		return new String[] { "vocabulary", DictTableTwo.getTableName(), DictTableThree.getTableName(),
				DictTableFour.getTableName(), DictTableFive.getTableName(), DictTableSix.getTableName(),
				DictTableSeven.getTableName() };
	}

	public static class Dict {
		public String displayName = "";
	}
}
