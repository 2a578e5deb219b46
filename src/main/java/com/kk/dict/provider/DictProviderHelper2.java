package com.kk.dict.provider;

import android.content.Context;

/**
 * Remembers the first visible row of a word list, per dictionary, table and entry id, so the list
 * opens where the user left it.
 */
public class DictProviderHelper2 {
	static final String PREFS_NAME = "list_position";
	/** The word book that words are collected into by default. */
	static final String DEFAULT_DICT_NAME = "生词本";

	public static String getDictName(Context context) {
		return DEFAULT_DICT_NAME;
	}

	static String key(String dictName, String tableName, int id) {
		return dictName + "/" + tableName + "/" + id;
	}

	public static int getInt(Context context, String dictName, String tableName, int id) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getInt(key(dictName, tableName, id), 0);
	}

	public static void putInt(Context context, String dictName, String tableName, int id, int value) {
		context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(key(dictName, tableName, id), value).apply();
	}

	public static int getListPosition(Context context, String dictName, String tableName, int id) {
		return getInt(context, dictName, tableName, id);
	}

	public static void saveListPosition(Context context, String dictName, String tableName, int id, int position) {
		putInt(context, dictName, tableName, id, position);
	}
}
