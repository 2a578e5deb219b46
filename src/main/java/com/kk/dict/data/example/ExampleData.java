package com.kk.dict.data.example;

/**
 * What the example package holds.
 */
public class ExampleData {
	public static class Item {
		/** 0 when the example is not there. */
		public long id;
		public int bookId;
		public String content;
	}
}
