package com.kk.dict.db.ciku;

/**
 * What the word base holds for a word.
 */
public class CikuWordResult {
	public static class CikuWordEntry {
		/** 0 when the word is not there. */
		public int id;
		public String word;
		public String pinyin;
		public String zhujie;
		/** '#'-separated words. */
		public String tongyici;
		public String fanyici;
		/** 1 word, 2 idiom. */
		public int cizuType;
	}
}
