package com.kk.dict.provider;

import android.content.Context;
import android.database.DatabaseUtils;

/**
 * Tells whether a word book is among the favorites.
 */
public class FavoriteDao {

	public static boolean isFavorite(Context context, int bookId) {
		return DatabaseUtils.queryNumEntries(DictProviderHelper.db(context), DictProviderHelper.TABLE_FAVORITE,
				"book_id = ? AND word_name IS NULL", new String[] { String.valueOf(bookId) }) > 0;
	}
}
