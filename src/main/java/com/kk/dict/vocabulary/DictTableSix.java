package com.kk.dict.vocabulary;

/**
 * The word books of type 6 in the word-book database.
 */
public class DictTableSix {
	public static String getTableName() {
		return "dict_table_6";
	}
}
