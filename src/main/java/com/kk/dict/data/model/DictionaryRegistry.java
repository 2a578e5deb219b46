package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.common.utils.CRC32Util;
import com.kk.dict.data.SqliteDict;

import java.util.ArrayList;
import java.util.List;

/**
 * The main character dictionary (zidian_full.db, copied from the assets at start): its file and
 * the lookups of characters, pinyin and related characters in it. A missing or unreadable file
 * gives empty results.
 */
public class DictionaryRegistry extends SqliteDict {
	private static final String DB_NAME = "zidian_full.db";
	private static final String DICT_KEY = "zidian";
	private static final int DB_VERSION = 1;

	private static DictionaryRegistry instance;

	public static synchronized DictionaryRegistry getInstance() {
		if (instance == null) {
			instance = new DictionaryRegistry();
		}
		return instance;
	}

	private DictionaryRegistry() {
		super(DB_NAME, DB_VERSION);
	}

	public String getDictKey() {
		return DICT_KEY;
	}

	/**
	 * CRC-32 of the installed file, compared at start with the one shipped beside the asset.
	 */
	public long getCrc() {
		return CRC32Util.getChecksum(getDbDir() + getDbName());
	}

	public ZiDao.ZiRecord findById(int id, long flag) {
		SQLiteDatabase db = getDatabase();
		return db == null ? new ZiDao.ZiRecord() : ZiDao.queryById(db, id, flag);
	}

	public ZiDao.ZiRecord findZi(String zi, long flag) {
		SQLiteDatabase db = getDatabase();
		return db == null ? new ZiDao.ZiRecord() : ZiDao.queryByZi(db, zi, flag);
	}

	public List<ZiDao.ZiRecord> findZiList(List<String> ziList, long flag) {
		SQLiteDatabase db = getDatabase();
		return db == null ? new ArrayList<ZiDao.ZiRecord>(0) : ZiDao.queryByZiList(db, ziList, flag);
	}

	/**
	 * Every character of the text, fewest strokes first.
	 */
	public List<ZiDao.ZiRecord> findRelated(String text, long flag) {
		SQLiteDatabase db = getDatabase();
		return db == null ? new ArrayList<ZiDao.ZiRecord>(0) : ZiDao.queryByTextChars(db, text, flag);
	}

	/**
	 * How many characters read the toneless syllable; 0 for an unknown one.
	 */
	public PinyinInfo findPinyinInfo(String syllable) {
		PinyinInfo info = new PinyinInfo();
		SQLiteDatabase db = getDatabase();
		if (db != null) {
			info.hanziCount = PyCountQuery.queryPyCount(db, syllable).count;
		}
		return info;
	}

	/**
	 * The syllables that start with the prefix, in alphabetical order.
	 */
	public List<String> findSuggestions(String prefix) {
		List<String> result = new ArrayList<String>();
		SQLiteDatabase db = getDatabase();
		if (db == null || prefix == null || prefix.length() == 0) {
			return result;
		}
		Cursor c = db.rawQuery("SELECT py FROM py_count WHERE py LIKE ? ORDER BY py",
				new String[] { prefix.toLowerCase() + "%" });
		try {
			while (c.moveToNext()) {
				result.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return result;
	}

	public static class PinyinInfo {
		public int hanziCount;
	}
}
