package com.kk.dict.data.material;

/**
 * The catalogs of the learning materials (table catalog of the word-book database).
 */
public class MaterialData {
	public static class CatalogInfo {
		public int id;
		public String name;
		public String pinyin;
		public String detail;
		public String content;
		public int type;
		public int coverType;
		/** Where the catalog's words are: "datum" for the study-material package. */
		public String data;
		/** The download package the catalog needs. */
		public String dataPackage;
		public String detailDb;
		public String navbarName;
		public String range;
		/** The table of its words. */
		public String table;
	}
}
