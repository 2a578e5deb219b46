package com.kk.dict.vocabulary;

/**
 * The word books of type 2 in the word-book database.
 */
public class DictTableTwo {
	public static String getTableName() {
		return "dict_table_2";
	}
}
