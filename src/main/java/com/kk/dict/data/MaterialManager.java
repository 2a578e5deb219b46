package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.activity.MaterialAllActivity;
import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.material.MaterialCategory;
import com.kk.dict.data.material.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning materials of the word-book database by group: a list of
 * MaterialAllActivity.MaterialGroup, one a category in the categories' order holding its
 * materials in theirs. A category without materials is left out; the list is empty when there
 * is nothing.
 */
public class MaterialManager extends DataRequester {

	private static MaterialManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			deliver((Integer) req.args, req.listener, groups(DictManager.getInstance().getDatabase()));
		}
	};

	public static synchronized MaterialManager getInstance() {
		if (instance == null) {
			instance = new MaterialManager();
		}
		return instance;
	}

	private MaterialManager() {
	}

	/**
	 * The materials by group; ownerId: who asks.
	 */
	public void query(int type, long ownerId, ResultListener listener) {
		if (listener != null) {
			request(type, handler, type, listener);
		}
	}

	private static List<MaterialAllActivity.MaterialGroup> groups(SQLiteDatabase db) {
		List<MaterialAllActivity.MaterialGroup> list = new ArrayList<>();
		if (db == null) {
			return list;
		}
		Cursor c = db.rawQuery("SELECT c._id, c.name, m._id, m.name, m.pinyin, m.detail, m.background"
				+ " FROM material_category c JOIN material m ON m.category_id = c._id ORDER BY c.sort, c._id, m.sort", null);
		try {
			MaterialAllActivity.MaterialGroup group = null;
			while (c.moveToNext()) {
				if (group == null || group.category.id != c.getInt(0)) {
					MaterialCategory.Entry category = new MaterialCategory.Entry();
					category.id = c.getInt(0);
					category.name = c.getString(1);
					group = new MaterialAllActivity.MaterialGroup(category, new ArrayList<MaterialInfo.Entry>());
					list.add(group);
				}
				MaterialInfo.Entry entry = new MaterialInfo.Entry();
				entry.id = c.getInt(2);
				entry.name = c.getString(3);
				entry.pinyin = c.getString(4);
				entry.detail = c.getString(5);
				entry.background = c.getInt(6);
				group.entries.add(entry);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
