package com.kk.dict.db.dict;

/**
 * A character as the study screens show it.
 */
public class DictEntryHolder {
	public static class DictEntry {
		/** 0 when the character is not in the dictionary. */
		public int id;
		/** '#'-separated readings. */
		public String pinyins;
		public String bushou;
		public int bihua;
		public int buwai;
		public int jiegou;
		public String wubi;
		/** '#'-separated traditional forms. */
		public String fanti;
		/** The explanation, as HTML. */
		public String primaryHtml;
		/** The character-card text, as HTML. */
		public String secondaryHtml;
	}
}
