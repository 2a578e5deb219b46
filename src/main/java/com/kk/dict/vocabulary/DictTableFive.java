package com.kk.dict.vocabulary;

/**
 * The word books of type 5 in the word-book database.
 */
public class DictTableFive {
	public static String getTableName() {
		return "dict_table_5";
	}
}
