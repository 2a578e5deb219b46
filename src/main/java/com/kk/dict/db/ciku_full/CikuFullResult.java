package com.kk.dict.db.ciku_full;

/**
 * What the full word base holds for a word.
 */
public class CikuFullResult {
	public static class CikuFullEntry {
		/** 0 when the word is not there. */
		public int id;
		public String word;
		/** The word's full article, as HTML. */
		public String content;
	}
}
