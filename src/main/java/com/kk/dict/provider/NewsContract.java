package com.kk.dict.provider;

/**
 * A collected news article as the news screens hold it.
 */
public class NewsContract {

	public static class NewsItem {
		public int articleId;
		public String imageUrl;
		public String categoryName;
		public int categoryId;
		public String title;
		public long collectTime;

		public NewsItem(int articleId, String imageUrl, String categoryName) {
			this.articleId = articleId;
			this.imageUrl = imageUrl;
			this.categoryName = categoryName;
		}
	}
}
