package com.kk.dict.data.material;

/**
 * The groups the learning materials are listed in.
 */
public class MaterialCategory {
	public static class Entry {
		public int id;
		public String name;
	}
}
