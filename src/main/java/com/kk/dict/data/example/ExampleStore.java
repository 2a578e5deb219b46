package com.kk.dict.data.example;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.DictPackage;
import com.kk.dict.data.StyleQuery;

/**
 * The example package (example.db): table example holds the examples of each book (_id, book_id,
 * content), with its style sheets.
 */
public class ExampleStore extends DictPackage {
	private static ExampleStore instance;

	public static synchronized ExampleStore getInstance() {
		if (instance == null) {
			instance = new ExampleStore();
		}
		return instance;
	}

	private ExampleStore() {
		super("example", 1);
	}

	/**
	 * The theme's css, empty when the package or the theme's row is missing.
	 */
	public String getStyle(int theme) {
		SQLiteDatabase db = getDatabase();
		return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
	}

	/**
	 * The example of the book, an empty item (id 0) when there is none.
	 */
	public ExampleData.Item getExample(int bookId, long exampleId) {
		ExampleData.Item item = new ExampleData.Item();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return item;
		}
		Cursor c = db.rawQuery("SELECT _id, book_id, content FROM example WHERE book_id = ? AND _id = ?",
				new String[] { String.valueOf(bookId), String.valueOf(exampleId) });
		try {
			if (c.moveToFirst()) {
				item.id = c.getLong(0);
				item.bookId = c.getInt(1);
				item.content = c.getString(2);
			}
		} finally {
			c.close();
		}
		return item;
	}
}
