package com.kk.dict.data.material;

/**
 * A learning material as the list of all materials shows it.
 */
public class MaterialInfo {
	public static class Entry {
		public int id;
		public String name;
		public String pinyin;
		public String detail;
		public int background;
	}
}
