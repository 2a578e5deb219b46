package com.kk.dict.vocabulary;

/**
 * The word books of type 7 in the word-book database.
 */
public class DictTableSeven {
	public static String getTableName() {
		return "dict_table_7";
	}
}
