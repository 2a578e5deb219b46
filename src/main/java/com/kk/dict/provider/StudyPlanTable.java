package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.material.MaterialData;
import com.kk.dict.vocabulary.TopicCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * The study plans the user added, in the order they were added. A plan is made from one word
 * list entry (infoId of the list in dictKey's table) and counts how many of its count words the
 * user has studied.
 */
public class StudyPlanTable {

	public static class StudyPlanInfo {
		public int id;
		public int planId;
		public String name;
		public String detail;
		public String dictKey;
		public int icon;
		public int type;
		public int count;
		public int study;
		/** Study state of the plan's current card: 100 new, 200 in review. */
		public int status;
		public String word;
		public String pinyin;
		public String title;
		public String cardText;
		String tableName;
		String navbarName;
		String detailDb;

		/** Made from a study-material catalog, whose add is answered as plan id + 100. */
		boolean fromCatalog;

		StudyPlanInfo() {
		}

		/**
		 * The plan of one topic of a study-material catalog.
		 */
		public StudyPlanInfo(MaterialData.CatalogInfo catalog, TopicCatalog.TopicCatalogItem topic) {
			this(topic.id, topic.desc, catalog.data, catalog.coverType, topic.name, catalog.table, topic.type,
					catalog.navbarName, catalog.detailDb);
			this.fromCatalog = true;
		}

		public StudyPlanInfo(int infoId, String detail, String dictKey, int icon, String name, String tableName,
				int type, String navbarName, String detailDb) {
			this.planId = infoId;
			this.detail = detail;
			this.dictKey = dictKey;
			this.icon = icon;
			this.name = name;
			this.tableName = tableName;
			this.type = type;
			this.navbarName = navbarName;
			this.detailDb = detailDb;
		}
	}

	static final String[] COLUMNS = { "_id", "info_id", "name", "detail", "dict_key", "table_name", "icon", "type",
			"navbar_name", "detail_db", "count", "study" };

	public static List<StudyPlanInfo> getStudyPlans(Context context) {
		return query(context, null, null);
	}

	static List<StudyPlanInfo> query(Context context, String selection, String[] args) {
		List<StudyPlanInfo> list = new ArrayList<StudyPlanInfo>();
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_STUDY_PLAN, COLUMNS, selection,
				args, null, null, "time ASC, _id ASC");
		try {
			while (cursor.moveToNext()) {
				StudyPlanInfo info = new StudyPlanInfo();
				info.id = cursor.getInt(0);
				info.planId = cursor.getInt(1);
				info.name = cursor.getString(2);
				info.detail = cursor.getString(3);
				info.dictKey = cursor.getString(4);
				info.tableName = cursor.getString(5);
				info.icon = cursor.getInt(6);
				info.type = cursor.getInt(7);
				info.navbarName = cursor.getString(8);
				info.detailDb = cursor.getString(9);
				info.count = cursor.getInt(10);
				info.study = cursor.getInt(11);
				info.title = info.name;
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * The plan made from entry infoId of dictKey's table, or null when there is none.
	 */
	static StudyPlanInfo find(Context context, int infoId, String dictKey, String tableName) {
		List<StudyPlanInfo> list = query(context, "info_id = ? AND dict_key IS ? AND table_name IS ?",
				new String[] { String.valueOf(infoId), dictKey, tableName });
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Adds the plan unless the same entry is already a plan; returns the plan's id, or -1.
	 */
	static int add(Context context, StudyPlanInfo info) {
		StudyPlanInfo existing = find(context, info.planId, info.dictKey, info.tableName);
		if (existing != null) {
			return existing.id;
		}
		ContentValues values = new ContentValues();
		values.put("info_id", info.planId);
		values.put("name", info.name);
		values.put("detail", info.detail);
		values.put("dict_key", info.dictKey);
		values.put("table_name", info.tableName);
		values.put("icon", info.icon);
		values.put("type", info.type);
		values.put("navbar_name", info.navbarName);
		values.put("detail_db", info.detailDb);
		values.put("count", info.count);
		values.put("study", info.study);
		values.put("time", System.currentTimeMillis());
		long id = DictProviderHelper.db(context).insert(DictProviderHelper.TABLE_STUDY_PLAN, null, values);
		if (id > 0) {
			info.id = (int) id;
		}
		return id > 0 ? (int) id : -1;
	}

	/**
	 * Deletes the plan and its check-ins; returns whether the plan existed.
	 */
	static boolean delete(Context context, int id) {
		SQLiteDatabase db = DictProviderHelper.db(context);
		String[] args = { String.valueOf(id) };
		db.beginTransaction();
		try {
			int count = db.delete(DictProviderHelper.TABLE_STUDY_PLAN, "_id = ?", args);
			db.delete(DictProviderHelper.TABLE_STUDY_RECORD, "plan_id = ?", args);
			db.setTransactionSuccessful();
			return count > 0;
		} finally {
			db.endTransaction();
		}
	}
}
