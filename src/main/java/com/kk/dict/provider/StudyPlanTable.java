package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.utils.Entity;
import com.kk.dict.vocabulary.DatumManager;
import com.kk.dict.vocabulary.TopicCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The study plans the user added, in the order they were added. A plan is made from one word
 * list entry (infoId of the list in dictKey's table) and counts how many of its count words the
 * user has studied.
 *
 * Each word of a plan drawn for study has a card in study_record (type: its status): 100 new, 200
 * due for review, 1000 / 10000 answered "not remembered" / "remembered", 2000 / 20000 the same
 * answers given to a review card. A plan's study is the number of its words answered.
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
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(infoId));
		if (dictKey != null) {
			args.add(dictKey);
		}
		if (tableName != null) {
			args.add(tableName);
		}
		List<StudyPlanInfo> list = query(context, "info_id = ? AND dict_key IS " + (dictKey == null ? "NULL" : "?")
				+ " AND table_name IS " + (tableName == null ? "NULL" : "?"), args.toArray(new String[args.size()]));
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

	/**
	 * Word counts of all plans (their card statuses), delivered for the plan screen's header.
	 */
	public static class StudyPlanCounts {
		public int total;
		public int reviewed;
		public int completed;
		public int studying;
		public int reviewing;
	}

	static final int CARD_NEW = 100;
	static final int CARD_REVIEW = 200;

	/**
	 * The rows of a plan's word list: headers (type 1) and words (type 2). The list is entry infoId
	 * of the study-material package's table ("datum") or row infoId of a word-book table.
	 */
	static List<Entity.EntryItem> readWordList(String dictKey, String table, int infoId) {
		List<Entity.EntryItem> list = new ArrayList<Entity.EntryItem>();
		if (table == null) {
			return list;
		}
		// Only the packages' own tables are read, so the name can go into the SQL.
		if ("datum".equals(dictKey)) {
			if (DatumManager.getInstance().isTableAvailable(table)) {
				Cursor c = DatumManager.getInstance().getDatabase().rawQuery("SELECT type, text, pinyin, description FROM \""
						+ table + "\" WHERE info_id = ? ORDER BY sort", new String[] { String.valueOf(infoId) });
				try {
					while (c.moveToNext()) {
						list.add(entry(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), list.size()));
					}
				} finally {
					c.close();
				}
			}
			return list;
		}
		SQLiteDatabase db = DictManager.getInstance().getDatabase();
		if (db == null || DictManager.getInstance().getDictType(table) == 0) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT word FROM " + table + " WHERE _id = ?", new String[] { String.valueOf(infoId) });
		try {
			if (c.moveToFirst() && c.getString(0) != null) {
				JSONArray units = new JSONObject(c.getString(0)).getJSONArray("v");
				for (int i = 0; i < units.length(); i++) {
					JSONObject unit = units.getJSONObject(i);
					list.add(entry(1, unit.optString("u"), null, null, list.size()));
					JSONArray words = unit.getJSONArray("w");
					for (int j = 0; j < words.length(); j++) {
						JSONObject word = words.getJSONObject(j);
						list.add(entry(2, word.optString("n"), word.optString("p"), word.optString("d"), list.size()));
					}
				}
			}
		} catch (JSONException e) {
			list.clear();
		} finally {
			c.close();
		}
		return list;
	}

	private static Entity.EntryItem entry(int type, String text, String pinyin, String description, int row) {
		Entity.EntryItem item = new Entity.EntryItem();
		item.type = type;
		item.text = text;
		item.pinyin = pinyin;
		item.description = description;
		item.listIndex = row;
		return item;
	}

	/** The number of words of the plan's list. */
	static int countWords(StudyPlanInfo info) {
		int count = 0;
		for (Entity.EntryItem item : readWordList(info.dictKey, info.tableName, info.planId)) {
			if (item.type == 2) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Up to max cards to study: the unanswered and due ones first, then new words of the plans in
	 * the order the plans were added, each drawn as a new card.
	 */
	static List<StudyPlanInfo> loadCards(Context context, int max) {
		SQLiteDatabase db = DictProviderHelper.db(context);
		List<StudyPlanInfo> cards = new ArrayList<StudyPlanInfo>();
		List<StudyPlanInfo> plans = getStudyPlans(context);
		Cursor c = db.rawQuery("SELECT _id, plan_id, word, type FROM " + DictProviderHelper.TABLE_STUDY_RECORD
				+ " WHERE type IN (?, ?) ORDER BY type DESC, time ASC, _id ASC LIMIT ?", new String[] {
				String.valueOf(CARD_REVIEW), String.valueOf(CARD_NEW), String.valueOf(max) });
		try {
			while (c.moveToNext()) {
				StudyPlanInfo plan = planOf(plans, c.getInt(1));
				if (plan != null) {
					cards.add(card(c.getInt(0), plan, c.getString(2), c.getInt(3), null));
				}
			}
		} finally {
			c.close();
		}
		for (StudyPlanInfo plan : plans) {
			if (cards.size() >= max) {
				break;
			}
			List<String> drawn = new ArrayList<String>();
			for (WordDao.StudyZiciRecord record : WordDao.queryRecords(context, plan.id)) {
				drawn.add(record.word);
			}
			for (Entity.EntryItem item : readWordList(plan.dictKey, plan.tableName, plan.planId)) {
				if (cards.size() >= max) {
					break;
				}
				if (item.type != 2 || item.text == null || drawn.contains(item.text)) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("plan_id", plan.id);
				values.put("word", item.text);
				values.put("type", CARD_NEW);
				values.put("time", System.currentTimeMillis());
				long id = db.insert(DictProviderHelper.TABLE_STUDY_RECORD, null, values);
				if (id > 0) {
					drawn.add(item.text);
					cards.add(card((int) id, plan, item.text, CARD_NEW, item.pinyin));
				}
			}
		}
		return cards;
	}

	private static StudyPlanInfo planOf(List<StudyPlanInfo> plans, int id) {
		for (StudyPlanInfo plan : plans) {
			if (plan.id == id) {
				return plan;
			}
		}
		return null;
	}

	/** A card: its id, its plan's id and name, the word looked up in the main dictionary. */
	private static StudyPlanInfo card(int id, StudyPlanInfo plan, String word, int status, String pinyin) {
		StudyPlanInfo card = new StudyPlanInfo();
		card.id = id;
		card.planId = plan.id;
		card.name = plan.name;
		card.title = plan.name;
		card.detail = plan.detail;
		card.type = plan.type;
		card.word = word;
		card.status = status;
		card.dictKey = DictionaryRegistry.getInstance().getDictKey();
		card.pinyin = pinyin;
		if (pinyin == null) {
			for (Entity.EntryItem item : readWordList(plan.dictKey, plan.tableName, plan.planId)) {
				if (word.equals(item.text)) {
					card.pinyin = item.pinyin;
				}
			}
		}
		return card;
	}

	/**
	 * Stores the answer to the card (a review card's answer as its double) and its plan's study.
	 */
	static void finishCard(Context context, int id, int finishId) {
		SQLiteDatabase db = DictProviderHelper.db(context);
		db.execSQL("UPDATE " + DictProviderHelper.TABLE_STUDY_RECORD + " SET type = CASE type WHEN ? THEN ? ELSE ? END,"
				+ " time = ? WHERE _id = ?", new Object[] { CARD_REVIEW, finishId * 2, finishId,
				System.currentTimeMillis(), id });
		db.execSQL("UPDATE " + DictProviderHelper.TABLE_STUDY_PLAN + " SET study = (SELECT COUNT(*) FROM "
				+ DictProviderHelper.TABLE_STUDY_RECORD + " r WHERE r.plan_id = " + DictProviderHelper.TABLE_STUDY_PLAN
				+ "._id AND r.type <> ?) WHERE _id = (SELECT plan_id FROM " + DictProviderHelper.TABLE_STUDY_RECORD
				+ " WHERE _id = ?)", new Object[] { CARD_NEW, id });
	}

	/**
	 * Cards of the status last answered at least hours ago come due for review; returns how many.
	 * Cards not answered yet (new or due) stay as they are.
	 */
	static int repeatCards(Context context, int status, int hours) {
		if (status == CARD_NEW || status == CARD_REVIEW) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("type", CARD_REVIEW);
		return DictProviderHelper.db(context).update(DictProviderHelper.TABLE_STUDY_RECORD, values,
				"type = ? AND time <= ?", new String[] { String.valueOf(status),
						String.valueOf(System.currentTimeMillis() - hours * 3600000L) });
	}

	static StudyPlanCounts counts(Context context) {
		StudyPlanCounts counts = new StudyPlanCounts();
		for (StudyPlanInfo plan : getStudyPlans(context)) {
			counts.total += plan.count;
		}
		Cursor c = DictProviderHelper.db(context).rawQuery("SELECT type, COUNT(*) FROM "
				+ DictProviderHelper.TABLE_STUDY_RECORD + " GROUP BY type", null);
		try {
			while (c.moveToNext()) {
				int status = c.getInt(0);
				int n = c.getInt(1);
				if (status == CARD_REVIEW) {
					counts.reviewing += n;
				} else if (status == 10000 || status == 20000) {
					counts.completed += n;
				} else {
					counts.studying += n;
				}
				if (status == 2000 || status == 20000) {
					counts.reviewed += n;
				}
			}
		} finally {
			c.close();
		}
		return counts;
	}
}
