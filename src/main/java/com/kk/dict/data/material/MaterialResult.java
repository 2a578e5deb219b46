package com.kk.dict.data.material;

/**
 * The learning materials shown as covers.
 */
public class MaterialResult {
	public static class MaterialItem {
		public int id;
		public String name;
		public String pinyin;
		public String detail;
	}
}
