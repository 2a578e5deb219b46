package com.kk.dict.vocabulary;

/**
 * The word books of type 4 in the word-book database.
 */
public class DictTableFour {
	public static String getTableName() {
		return "dict_table_4";
	}
}
