package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.activity.MaterialCatalogActivity;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.utils.Entity;
import com.kk.dict.vocabulary.TopicCatalog;
import com.kk.dict.vocabulary.DatumManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The word lists of the study-material package: a table holds the rows of many lists (info_id),
 * each row a header (type 1) or a word (type 2) with its text, reading and description, in sort
 * order. The package's catalog table names the lists of each table (_id = their info_id) with their
 * description and display type, in sort order.
 */
public class WordLoader extends DataRequester {
	private static final int ENTRIES = 1;
	private static final int CHECK = 2;
	private static final int CATALOG = 3;

	private static WordLoader instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			if (req.what == CATALOG) {
				deliver((Integer) args[0], req.listener, catalog((MaterialData.CatalogInfo) args[1]));
				return;
			}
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

	/**
	 * The lists of the material's table as a list of MaterialCatalogActivity.MaterialItem (empty
	 * when the package lacks them); ownerId: who asks.
	 */
	public void loadMaterialCatalog(int type, MaterialData.CatalogInfo material, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(CATALOG, handler, new Object[] { type, material }, listener);
		}
	}

	private static List<MaterialCatalogActivity.MaterialItem> catalog(MaterialData.CatalogInfo material) {
		List<MaterialCatalogActivity.MaterialItem> list = new ArrayList<>();
		if (!DatumManager.getInstance().isTableAvailable("catalog")) {
			return list;
		}
		Cursor c = DatumManager.getInstance().getDatabase().rawQuery(
				"SELECT _id, name, description, type FROM catalog WHERE tbl = ? ORDER BY sort", new String[] { material.table });
		try {
			while (c.moveToNext()) {
				TopicCatalog.TopicCatalogItem item = new TopicCatalog.TopicCatalogItem();
				item.id = c.getInt(0);
				item.name = c.getString(1);
				item.desc = c.getString(2);
				item.type = c.getInt(3);
				list.add(new MaterialCatalogActivity.MaterialItem(material, item));
			}
		} finally {
			c.close();
		}
		return list;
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
				item.index = item.type == 1 ? -1 : words++;
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
