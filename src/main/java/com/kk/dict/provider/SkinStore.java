package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen skins. A skin's id is also its style. Type 0 are the built-in colour skins
 * (styles 1 to 7 and 14 to 17), type 1 the picture skins (styles 8 to 13) whose picture is
 * downloaded on first use, type 2 the skins the user makes from a photo (ids from 100 on). The
 * skin table keeps the downloaded and picked pictures and the user's skins.
 */
public class SkinStore {
	static final int[] BUILTIN_STYLES = { 1, 2, 3, 4, 5, 6, 7, 14, 15, 16, 17 };
	static final int FIRST_IMAGE_STYLE = 8;
	static final int LAST_IMAGE_STYLE = 13;
	static final int FIRST_USER_ID = 100;

	public static class SkinConfig {
		public int id;
		public int style;
		public int type;
		/** The BuiltinStyle, ImageSkinConfig or ColorSkinConfig of the skin; null for no skin. */
		public Object content;
		/** The same object as content. */
		public Object config;
	}

	public static class BuiltinStyle {
		/** Drawable of the skin's cover. */
		public String name;
	}

	public static class ImageSkinConfig {
		/** Number of the picture on the skin server. */
		public int skinId;
		public String coverName;
		public String drawableName;
		/** The downloaded picture, empty until downloaded; path is the same. */
		public String localPath;
		public String path;
	}

	public static class ColorSkinConfig {
		/** The skin's title; title is the same. */
		public String name;
		public String title;
		/** The picked photo; path is the same. */
		public String imagePath;
		public String path;
	}

	private static SkinConfig skin(int id, int type, Object content) {
		SkinConfig config = new SkinConfig();
		config.id = id;
		config.style = id;
		config.type = type;
		config.content = content;
		config.config = content;
		return config;
	}

	private static String builtinName(int style) {
		if (style == 1) {
			return "skin_classic_iamge";
		}
		return "skin_iamge" + (style < 14 ? style - 1 : style - 7);
	}

	private static boolean isBuiltin(int id) {
		for (int style : BUILTIN_STYLES) {
			if (style == id) {
				return true;
			}
		}
		return false;
	}

	private static String[] row(Context context, int id) {
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_SKIN,
				new String[] { "path", "name" }, "_id = ?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			return cursor.moveToFirst() ? new String[] { cursor.getString(0), cursor.getString(1) } : null;
		} finally {
			cursor.close();
		}
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The skin with the id; its content is null when there is no such skin.
	 */
	public static SkinConfig getSkinConfig(Context context, int id) {
		if (isBuiltin(id)) {
			BuiltinStyle style = new BuiltinStyle();
			style.name = builtinName(id);
			return skin(id, 0, style);
		}
		String[] row = row(context, id);
		if (id >= FIRST_IMAGE_STYLE && id <= LAST_IMAGE_STYLE) {
			ImageSkinConfig image = new ImageSkinConfig();
			image.skinId = id - FIRST_IMAGE_STYLE + 1;
			image.coverName = "skin_cover_image_" + image.skinId;
			image.drawableName = "skin_image_" + image.skinId;
			image.localPath = row != null ? orEmpty(row[0]) : "";
			image.path = image.localPath;
			return skin(id, 1, image);
		}
		if (row != null) {
			ColorSkinConfig color = new ColorSkinConfig();
			color.imagePath = orEmpty(row[0]);
			color.path = color.imagePath;
			color.name = orEmpty(row[1]);
			color.title = color.name;
			return skin(id, 2, color);
		}
		return skin(id, 2, null);
	}

	/**
	 * The skins of one type, in the order of their ids.
	 */
	public static List<SkinConfig> getSkins(Context context, int type) {
		List<SkinConfig> list = new ArrayList<SkinConfig>();
		if (type == 0) {
			for (int style : BUILTIN_STYLES) {
				list.add(getSkinConfig(context, style));
			}
		} else if (type == 1) {
			for (int style = FIRST_IMAGE_STYLE; style <= LAST_IMAGE_STYLE; style++) {
				list.add(getSkinConfig(context, style));
			}
		} else {
			Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_SKIN, new String[] { "_id" },
					"type = ?", new String[] { String.valueOf(type) }, null, null, "_id ASC");
			try {
				while (cursor.moveToNext()) {
					list.add(getSkinConfig(context, cursor.getInt(0)));
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Adds a skin the user makes; returns its id, or -1.
	 */
	public static int addSkin(Context context, int type, ColorSkinConfig config) {
		SQLiteDatabase db = DictProviderHelper.db(context);
		db.beginTransaction();
		try {
			Cursor cursor = db.rawQuery("SELECT MAX(_id) FROM " + DictProviderHelper.TABLE_SKIN, null);
			int id;
			try {
				cursor.moveToFirst();
				id = Math.max(cursor.getInt(0) + 1, FIRST_USER_ID);
			} finally {
				cursor.close();
			}
			ContentValues values = new ContentValues();
			values.put("_id", id);
			values.put("type", type);
			values.put("path", config.imagePath != null ? config.imagePath : config.path);
			values.put("name", config.name != null ? config.name : config.title);
			long row = db.insert(DictProviderHelper.TABLE_SKIN, null, values);
			db.setTransactionSuccessful();
			return row == -1 ? -1 : id;
		} finally {
			db.endTransaction();
		}
	}

	public static void deleteSkin(Context context, int id) {
		DictProviderHelper.db(context).delete(DictProviderHelper.TABLE_SKIN, "_id = ?",
				new String[] { String.valueOf(id) });
	}

	private static void update(Context context, int id, ContentValues values) {
		SQLiteDatabase db = DictProviderHelper.db(context);
		if (db.update(DictProviderHelper.TABLE_SKIN, values, "_id = ?", new String[] { String.valueOf(id) }) == 0
				&& id >= FIRST_IMAGE_STYLE && id <= LAST_IMAGE_STYLE) {
			values.put("_id", id);
			values.put("type", 1);
			db.insert(DictProviderHelper.TABLE_SKIN, null, values);
		}
	}

	/** Sets the picture of the skin. */
	public static void saveSkin(Context context, int id, String path) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		update(context, id, values);
	}

	/** Sets the picture and the title of the skin. */
	public static void saveSkin(Context context, int id, String path, String name) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		values.put("name", name);
		update(context, id, values);
	}

	public static void setSkinPath(Context context, int id, String path) {
		saveSkin(context, id, path);
	}

	/** Clears the picture and the title of the skin. */
	public static void resetSkin(Context context, int id) {
		saveSkin(context, id, "", "");
	}
}
