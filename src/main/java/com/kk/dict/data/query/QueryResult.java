package com.kk.dict.data.query;

/**
 * A search result list: characters with their reading and a short explanation.
 */
public class QueryResult {
	public static class ContentItem {
		/** The character's code point. */
		public int id;
		public String word;
		public String pinyin;
		public String summary;
	}
}
