package com.kk.dict.vocabulary;

/**
 * The word books of type 3 in the word-book database.
 */
public class DictTableThree {
	public static String getTableName() {
		return "dict_table_3";
	}
}
