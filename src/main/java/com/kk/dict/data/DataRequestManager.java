/*
 * Reads learning materials, catalogs, study themes and study plans from the database that
 * DictManager holds, on DataRequester's worker thread. Each public request packs the caller's type
 * first, and any key second, into an Object array and queues it under one of five request codes.
 * The shared handler switches on that code, runs the matching query and delivers the result tagged
 * with the type. Each query helper returns an empty list when the database is not open.
 * readCatalog reuses the catalog query synchronously on the caller's thread.
 */
package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.data.material.MaterialResult;
import com.kk.dict.data.material.StudyPlanList;
import com.kk.dict.data.study.ThemeResult;
import com.kk.dict.db.DbCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning materials and study themes of the word-book database: the materials (a list of
 * MaterialResult.MaterialItem), a material's catalogs (a list of MaterialData.CatalogInfo) or one
 * catalog, the themes (a list of ThemeResult.ThemeTopic) and a theme's plans (a list of
 * StudyPlanList.StudyPlanEntry). Lists are empty, and a catalog has id 0, when there is nothing.
 */
public class DataRequestManager extends DataRequester {
	private static final int MATERIALS = 1;
	private static final int CATALOGS = 2;
	private static final int CATALOG = 3;
	private static final int THEMES = 4;
	private static final int PLANS = 5;

	/**
	 * The order matters: catalogs reads these columns by position, 0 to 12, so adding or moving a
	 * column means shifting every getter index after it.
	 */
	private static final String CATALOG_COLUMNS = "_id, name, pinyin, detail, content, type, cover_type, data,"
			+ " data_package, detail_db, navbar_name, scope, tbl";

	private static DataRequestManager instance;

	/**
	 * Runs on the worker thread. args[0] is always the caller's type and is echoed back to the
	 * listener, while req.what picks the query.
	 */
	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			// Fetched on each request and may be null; each query helper turns that into an empty
			// list.
			SQLiteDatabase db = DictManager.getInstance().getDatabase();
			Object result;
			switch (req.what) {
			case MATERIALS:
				result = materials(db);
				break;
			case CATALOGS:
				result = catalogs(db, "material_id", (Integer) args[1]);
				break;
			case CATALOG:
				List<MaterialData.CatalogInfo> one = catalogs(db, "_id", (Integer) args[1]);
				// A missing catalog becomes a blank CatalogInfo with id 0 rather than null, unlike
				// readCatalog, which returns null.
				result = one.isEmpty() ? new MaterialData.CatalogInfo() : one.get(0);
				break;
			case THEMES:
				result = themes(db);
				break;
			// Serves PLANS, and any other code not listed above also lands here, reading args[1]
			// as a topic id.
			default:
				result = plans(db, (Integer) args[1]);
				break;
			}
			deliver(type, req.listener, result);
		}
	};

	public static synchronized DataRequestManager getInstance() {
		if (instance == null) {
			instance = new DataRequestManager();
		}
		return instance;
	}

	private DataRequestManager() {
	}

	/**
	 * The materials; ownerId: who asks.
	 */
	public void request(int type, long ownerId, DbCallbacks.DataLoadListener listener) {
		if (listener != null) {
			// DbCallbacks.adapt turns the DataLoadListener into the ResultListener that request
			// and deliver take.
			request(MATERIALS, handler, new Object[] { type }, DbCallbacks.adapt(listener));
		}
	}

	/**
	 * Gives the same materials list as the three-argument request.
	 */
	public void requestData(int type, long ownerId, DbCallbacks.DataLoadListener listener) {
		request(type, ownerId, listener);
	}

	/**
	 * Also queues MATERIALS, but takes a plain ResultListener instead of a DataLoadListener.
	 */
	public void requestById(int type, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(MATERIALS, handler, new Object[] { type }, listener);
		}
	}

	/**
	 * The catalogs of one material, ordered by their sort column.
	 */
	public void request(int type, int materialId, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(CATALOGS, handler, new Object[] { type, materialId }, listener);
		}
	}

	/**
	 * One catalog looked up by its own id; the listener gets a CatalogInfo with id 0 when there is
	 * no such row.
	 */
	public void requestMaterial(int type, int catalogId, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(CATALOG, handler, new Object[] { type, catalogId }, listener);
		}
	}

	public void request(int type, ResultListener listener) {
		if (listener != null) {
			request(THEMES, handler, new Object[] { type }, listener);
		}
	}

	/**
	 * The plans of one topic, ordered by seq.
	 */
	public void request(int type, int topicId, ResultListener listener) {
		if (listener != null) {
			request(PLANS, handler, new Object[] { type, topicId }, listener);
		}
	}

	private static List<MaterialResult.MaterialItem> materials(SQLiteDatabase db) {
		List<MaterialResult.MaterialItem> list = new ArrayList<>();
		if (db == null) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT _id, name, pinyin, detail FROM material ORDER BY sort", null);
		try {
			while (c.moveToNext()) {
				MaterialResult.MaterialItem item = new MaterialResult.MaterialItem();
				item.id = c.getInt(0);
				item.name = c.getString(1);
				item.pinyin = c.getString(2);
				item.detail = c.getString(3);
				list.add(item);
			}
		} finally {
			// Closed in finally, so a getter that throws does not leave the cursor open.
			c.close();
		}
		return list;
	}

	/**
	 * The catalog with the id, read on the calling thread; null when there is none.
	 */
	public static MaterialData.CatalogInfo readCatalog(int id) {
		// Runs the query directly, not through the worker, so calling it on the main thread blocks
		// that thread for the query.
		List<MaterialData.CatalogInfo> one = catalogs(DictManager.getInstance().getDatabase(), "_id", id);
		return one.isEmpty() ? null : one.get(0);
	}

	/**
	 * keyColumn is pasted into the SQL text, so callers here pass only the fixed names
	 * "material_id" and "_id". The key is bound as a parameter. For example, "material_id" with
	 * key 7 returns every catalog row whose material_id is 7, in sort order.
	 */
	private static List<MaterialData.CatalogInfo> catalogs(SQLiteDatabase db, String keyColumn, int key) {
		List<MaterialData.CatalogInfo> list = new ArrayList<>();
		if (db == null) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT " + CATALOG_COLUMNS + " FROM catalog WHERE " + keyColumn + " = ? ORDER BY sort",
				new String[] { String.valueOf(key) });
		try {
			while (c.moveToNext()) {
				MaterialData.CatalogInfo info = new MaterialData.CatalogInfo();
				info.id = c.getInt(0);
				info.name = c.getString(1);
				info.pinyin = c.getString(2);
				info.detail = c.getString(3);
				info.content = c.getString(4);
				info.type = c.getInt(5);
				info.coverType = c.getInt(6);
				info.data = c.getString(7);
				info.dataPackage = c.getString(8);
				info.detailDb = c.getString(9);
				info.navbarName = c.getString(10);
				// The scope column is stored in range, and tbl in table.
				info.range = c.getString(11);
				info.table = c.getString(12);
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static List<ThemeResult.ThemeTopic> themes(SQLiteDatabase db) {
		List<ThemeResult.ThemeTopic> list = new ArrayList<>();
		if (db == null) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT _id, name, detail, content FROM topic ORDER BY sort", null);
		try {
			while (c.moveToNext()) {
				ThemeResult.ThemeTopic topic = new ThemeResult.ThemeTopic();
				topic.id = c.getInt(0);
				topic.name = c.getString(1);
				topic.detail = c.getString(2);
				topic.content = c.getString(3);
				list.add(topic);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static List<StudyPlanList.StudyPlanEntry> plans(SQLiteDatabase db, int topicId) {
		List<StudyPlanList.StudyPlanEntry> list = new ArrayList<>();
		if (db == null) {
			return list;
		}
		// The topic id is bound as a string parameter. The seq read here is also the sort key, so
		// entries arrive in plan order.
		Cursor c = db.rawQuery("SELECT name, seq, catalog_id, info_id FROM study_plan WHERE topic_id = ? ORDER BY seq",
				new String[] { String.valueOf(topicId) });
		try {
			while (c.moveToNext()) {
				StudyPlanList.StudyPlanEntry entry = new StudyPlanList.StudyPlanEntry();
				entry.name = c.getString(0);
				entry.seq = c.getInt(1);
				entry.catalogId = c.getInt(2);
				entry.infoId = c.getInt(3);
				list.add(entry);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
