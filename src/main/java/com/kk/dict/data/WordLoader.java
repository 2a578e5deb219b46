package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.utils.Entity;
import com.kk.dict.vocabulary.DatumManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The word lists of the study-material package: a table holds the rows of many lists (info_id),
 * each row a header (type 0) or a word (type 1) with its text, reading and description, in sort
 * order.
 */
public class WordLoader extends DataRequester {
	private static final int ENTRIES = 1;
	private static final int CHECK = 2;

	private static WordLoader instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			String table = (String) args[1];
			int infoId = (Integer) args[2];
			List<Entity.EntryItem> entries = entries(table, infoId);
			Object result = req.what == ENTRIES ? entries : (entries.isEmpty() ? null : table);
			deliver((Integer) args[0], req.listener, result);
		}
	};

	public static synchronized WordLoader getInstance() {
		if (instance == null) {
			instance = new WordLoader();
		}
		return instance;
	}

	private WordLoader() {
	}

	/**
	 * The rows of the list, a list of Entity.EntryItem (empty when the package lacks it).
	 */
	public void loadEntries(int type, String table, int infoId, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(ENTRIES, handler, new Object[] { type, table, infoId }, listener);
		}
	}

	/**
	 * The table's name when it holds the list, null when not.
	 */
	public void checkTable(int type, String table, int infoId, ResultListener listener) {
		if (listener != null) {
			request(CHECK, handler, new Object[] { type, table, infoId }, listener);
		}
	}

	private static List<Entity.EntryItem> entries(String table, int infoId) {
		List<Entity.EntryItem> list = new ArrayList<>();
		// Only the package's own tables are read, so the name can go into the SQL.
		if (!DatumManager.getInstance().isTableAvailable(table)) {
			return list;
		}
		SQLiteDatabase db = DatumManager.getInstance().getDatabase();
		Cursor c = db.rawQuery("SELECT type, text, pinyin, description FROM \"" + table
				+ "\" WHERE info_id = ? ORDER BY sort", new String[] { String.valueOf(infoId) });
		try {
			int words = 0;
			while (c.moveToNext()) {
				Entity.EntryItem item = new Entity.EntryItem();
				item.type = c.getInt(0);
				item.text = c.getString(1);
				item.pinyin = c.getString(2);
				item.description = c.getString(3);
				item.listIndex = list.size();
				item.index = item.type == 0 ? -1 : words++;
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
