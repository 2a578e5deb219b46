/*
 * Reads exam catalogs and graded word-book items from DictManager's database on DataRequester's
 * worker thread. The five catalog loaders differ only in the kind code they queue. read uses that
 * code to filter exam_catalog, while the caller's type travels as the request args and is
 * delivered back. requestItems uses a separate handler whose args are an int pair of type and book
 * id. readItems expands the book's JSON into unit headings followed by their words.
 */
package com.kk.dict.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.exam.catalog.CatalogItem;
import com.kk.dict.view.hanzi.WordItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam catalogs of the word-book database, each a list of CatalogItem in order (empty when
 * there are none).
 */
public class ExamDataManager extends DataRequester {
	/**
	 * These five values double as the kind codes matched in exam_catalog, so changing one changes
	 * which rows load. ITEMS is only a request code.
	 */
	private static final int CLASSICAL = 1;
	private static final int COMPOSITION = 2;
	private static final int DICTATION = 3;
	private static final int GENERAL = 4;
	private static final int CHENGYU_BIANXI = 5;
	private static final int ITEMS = 6;

	private static ExamDataManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			// Here args is the boxed type alone, and req.what serves as the catalog kind.
			deliver((Integer) req.args, req.listener, read(req.what));
		}
	};

	public static synchronized ExamDataManager getInstance(Context context) {
		DataInitializer.init(context);
		if (instance == null) {
			instance = new ExamDataManager();
		}
		return instance;
	}

	private ExamDataManager() {
	}

	public void loadClassicalCatalog(int type, long flag, ResultListener listener) {
		load(CLASSICAL, type, listener);
	}

	public void loadCompositionCatalog(int type, long flag, ResultListener listener) {
		load(COMPOSITION, type, listener);
	}

	public void loadDictationCatalog(int type, long flag, ResultListener listener) {
		load(DICTATION, type, listener);
	}

	public void loadGeneralCatalog(int type, long flag, ResultListener listener) {
		load(GENERAL, type, listener);
	}

	public void loadChengyuBianxiCatalog(int type, long flag, ResultListener listener) {
		load(CHENGYU_BIANXI, type, listener);
	}

	/**
	 * The units and characters of the graded word book with the id (a row of the vocabulary
	 * table), as WordItem rows in order: each unit's heading (type 1), then its words (type 2).
	 */
	public void requestItems(int type, long flag, int bookId, ResultListener listener) {
		if (listener != null) {
			// Passed as an int array, not an Object array; itemsHandler unpacks it as the type,
			// then the book id.
			request(ITEMS, itemsHandler, new int[] { type, bookId }, listener);
		}
	}

	private final Callback itemsHandler = new Callback() {
		@Override
		public void handle(Request req) {
			int[] args = (int[]) req.args;
			deliver(args[0], req.listener, readItems(args[1]));
		}
	};

	private static List<WordItem> readItems(int bookId) {
		List<WordItem> list = new ArrayList<>();
		SQLiteDatabase db = DictManager.getInstance().getDatabase();
		if (db == null) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT word FROM vocabulary WHERE _id = ?", new String[] { String.valueOf(bookId) });
		try {
			// No row, or a null word column, yields an empty list.
			if (c.moveToFirst() && c.getString(0) != null) {
				// Expects {"v":[{"u":unit,"w":[{"n":word},...]},...]}. For example, one unit with
				// two words gives three rows: a type-1 heading, then two type-2 word rows.
				JSONArray units = new JSONObject(c.getString(0)).getJSONArray("v");
				for (int i = 0; i < units.length(); i++) {
					JSONObject unit = units.getJSONObject(i);
					list.add(new WordItem(1, unit.optString("u")));
					// getJSONArray throws when a unit has no "w" array, while optString yields an
					// empty string for a missing "u" or "n".
					JSONArray words = unit.getJSONArray("w");
					for (int j = 0; j < words.length(); j++) {
						list.add(new WordItem(2, words.getJSONObject(j).optString("n")));
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON discards the rows already added, so the listener gets either the
			// whole book or an empty list.
			list.clear();
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * A null listener queues nothing, so no worker thread is started for it.
	 */
	private void load(int kind, int type, ResultListener listener) {
		if (listener != null) {
			request(kind, handler, type, listener);
		}
	}

	private static List<CatalogItem> read(int kind) {
		List<CatalogItem> list = new ArrayList<>();
		SQLiteDatabase db = DictManager.getInstance().getDatabase();
		if (db == null) {
			return list;
		}
		// The kind is bound as a parameter, and sort fixes the order in which the catalog rows are
		// listed.
		Cursor c = db.rawQuery("SELECT name, detail, text_id FROM exam_catalog WHERE kind = ? ORDER BY sort",
				new String[] { String.valueOf(kind) });
		try {
			while (c.moveToNext()) {
				CatalogItem item = new CatalogItem();
				item.name = c.getString(0);
				item.detail = c.getString(1);
				item.textId = c.getInt(2);
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
