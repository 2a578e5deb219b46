package com.kk.dict.provider;

/**
 * A lookup to add to the history.
 */
public class History {

	public static class Record {
		final String word;
		final String pinyin;
		final String zipin;
		final int type;

		public Record(String word, String pinyin, String zipin, int type) {
			this.word = word;
			this.pinyin = pinyin;
			this.zipin = zipin;
			this.type = type;
		}
	}
}
