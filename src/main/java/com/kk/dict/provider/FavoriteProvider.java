/*
 * Reads the favorites table into FavoriteInfo objects. query() runs a selection on
 * DictProviderHelper's database and copies each row into both the m-prefixed and the plain fields
 * of one object. A NULL word_name marks a book or folder, and anything else marks a word in a
 * folder. The two public queries only choose which kind to select.
 */
package com.kk.dict.provider;

import android.content.Context;
import android.database.Cursor;

import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the favorites table: the collected books and folders, and the words of a folder.
 */
public class FavoriteProvider {
	/**
	 * query() reads these by index 0 to 13, so the order here must match the getInt and string
	 * calls below.
	 */
	static final String[] COLUMNS = { "_id", "book_name", "book_db_name", "book_table_name", "book_id",
			"book_description", "book_type", "book_display_type", "book_icon", "word_name", "word_pinyin",
			"word_description", "word_type", "time" };

	static ArrayList<FavoriteInfo> query(Context context, String selection, String[] args, String order) {
		ArrayList<FavoriteInfo> list = new ArrayList<FavoriteInfo>();
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_FAVORITE, COLUMNS, selection,
				args, null, null, order);
		try {
			while (cursor.moveToNext()) {
				FavoriteInfo info = new FavoriteInfo();
				info.id = cursor.getInt(0);
				info.rowId = info.id;
				info.mBookName = string(cursor, 1);
				info.mBookDbName = string(cursor, 2);
				info.mBookTableName = string(cursor, 3);
				info.mBookId = cursor.getInt(4);
				info.mBookDescription = string(cursor, 5);
				info.mBookType = cursor.getInt(6);
				info.mBookDisplayType = cursor.getInt(7);
				info.mBookIconNumber = cursor.getInt(8);
				info.mWordName = string(cursor, 9);
				info.mWordPinyin = string(cursor, 10);
				info.mWordDescription = string(cursor, 11);
				info.mWordType = cursor.getInt(12);
				long time = cursor.getLong(13);
				// Tested on the raw column because string() has already turned a NULL word into an
				// empty string.
				boolean word = !cursor.isNull(9);
				// The one time column goes to the book or to the word: a word row with time 1000
				// gets mWordCreateTime 1000 and mBookCreateTime 0.
				info.mBookCreateTime = word ? 0 : time;
				info.mWordCreateTime = word ? time : 0;
				info.type = word ? 2 : 1;
				info.time = time;
				info.name = word ? info.mWordName : info.mBookName;
				info.label = info.mBookName;
				info.desc = word ? info.mWordDescription : info.mBookDescription;
				info.bookId = info.mBookId;
				info.bookType = info.mBookType;
				info.bookName = info.mBookName;
				info.bookDbName = info.mBookDbName;
				info.bookTableName = info.mBookTableName;
				info.bookDesc = info.mBookDescription;
				info.bookDisplay = info.mBookDisplayType;
				info.bookTime = info.mBookCreateTime;
				info.word = info.mWordName;
				info.wordPinyin = info.mWordPinyin;
				info.wordDesc = info.mWordDescription;
				info.wordType = info.mWordType;
				info.wordTime = info.mWordCreateTime;
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * SQL NULL becomes an empty string, so the text fields filled through here are never null.
	 */
	private static String string(Cursor cursor, int column) {
		return cursor.isNull(column) ? "" : cursor.getString(column);
	}

	/** The collected books and the folders, oldest first. */
	public static ArrayList<FavoriteInfo> queryFolders(Context context) {
		// Rows with equal time fall back to _id order, which keeps the list stable.
		return query(context, "word_name IS NULL", null, "time ASC, _id ASC");
	}

	/** The words of the folder named bookName, oldest first. */
	public static List<FavoriteInfo> queryItemsOfFolder(Context context, String bookName) {
		return query(context, "word_name IS NOT NULL AND book_name = ?", new String[] { bookName },
				"time ASC, _id ASC");
	}
}
