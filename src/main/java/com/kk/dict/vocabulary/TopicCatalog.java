package com.kk.dict.vocabulary;

/**
 * The topics of the study-material catalogs.
 */
public class TopicCatalog {
	public static class TopicCatalogItem {
		public int id;
		public String name;
		public String desc;
		public int type;
	}
}
