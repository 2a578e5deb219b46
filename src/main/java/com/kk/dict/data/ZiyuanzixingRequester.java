package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.ziyuan.ZiyuanManager;
import com.kk.dict.utils.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a character's origin and forms from the character-origin package: table
 * picture holds, per character (_id its code point), rows of a group title, their order (sort),
 * a caption (text) and the picture. The result is a list of Entity.PictureGroup in order, empty
 * when the package has none.
 */
public class ZiyuanzixingRequester extends DataRequester {
	private static ZiyuanzixingRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			deliver(req.what, req.listener, read((Integer) req.args));
		}
	};

	public static synchronized ZiyuanzixingRequester getInstance() {
		if (instance == null) {
			instance = new ZiyuanzixingRequester();
		}
		return instance;
	}

	private ZiyuanzixingRequester() {
	}

	/**
	 * flag names the fields the screen shows; all are read.
	 */
	public void request(int type, int id, long flag, ResultListener listener) {
		if (listener != null) {
			request(type, handler, id, listener);
		}
	}

	private static List<Entity.PictureGroup> read(int id) {
		List<Entity.PictureGroup> groups = new ArrayList<>();
		SQLiteDatabase db = ZiyuanManager.getInstance().getDatabase();
		if (db == null) {
			return groups;
		}
		Cursor c = db.rawQuery("SELECT title, text, picture FROM picture WHERE _id = ? ORDER BY sort",
				new String[] { String.valueOf(id) });
		try {
			Entity.PictureGroup group = null;
			while (c.moveToNext()) {
				if (group == null || !group.title.equals(c.getString(0))) {
					group = new Entity.PictureGroup();
					group.title = c.getString(0);
					groups.add(group);
				}
				Entity.PictureItem item = new Entity.PictureItem();
				item.text = c.getString(1);
				item.picture = c.getString(2);
				group.items.add(item);
			}
		} finally {
			c.close();
		}
		return groups;
	}
}
