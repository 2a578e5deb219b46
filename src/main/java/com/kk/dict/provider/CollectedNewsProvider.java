package com.kk.dict.provider;

/**
 * A collected news article as it is synced with the account.
 */
public class CollectedNewsProvider {

	public static class CollectedNews {
		public int articleId;
		public String imageUrl;
		public String shareTitle;
		public int categoryId;
		public String categoryName;
		public long collectedTime;
	}
}
