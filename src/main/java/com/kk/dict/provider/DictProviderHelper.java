package com.kk.dict.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the user's own records (lookup history, favorites, study plans and their
 * check-ins, moments, home skins, and the state of downloaded packages) and creates its tables.
 */
public class DictProviderHelper extends SQLiteOpenHelper {
	static final String DB_NAME = "user_data.db";
	static final int DB_VERSION = 1;

	static final String TABLE_DOWNLOAD = "download";
	static final String TABLE_HISTORY = "history";
	static final String TABLE_FAVORITE = "favorite";
	static final String TABLE_STUDY_PLAN = "study_plan";
	static final String TABLE_STUDY_RECORD = "study_record";
	static final String TABLE_MOMENT = "moment";
	static final String TABLE_SKIN = "skin";

	private static DictProviderHelper instance;

	private final Context context;

	// One helper for the running application
	static synchronized DictProviderHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			if (instance != null) {
				instance.close();
			}
			instance = new DictProviderHelper(app);
		}
		return instance;
	}

	private DictProviderHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	static SQLiteDatabase db(Context context) {
		return getInstance(context).getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (name TEXT PRIMARY KEY, state INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (word TEXT PRIMARY KEY, pinyin TEXT, zipin TEXT,"
				+ " type INTEGER NOT NULL, time INTEGER NOT NULL)");
		// A row with no word_name is a collected book or a folder; a word row belongs to the folder
		// named in its book_name.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT,"
				+ " book_db_name TEXT, book_table_name TEXT, book_id INTEGER, book_description TEXT,"
				+ " book_type INTEGER, book_display_type INTEGER, book_icon INTEGER, word_name TEXT,"
				+ " word_pinyin TEXT, word_description TEXT, word_type INTEGER, time INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_STUDY_PLAN + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " info_id INTEGER NOT NULL, name TEXT, detail TEXT, dict_key TEXT, table_name TEXT,"
				+ " icon INTEGER, type INTEGER, navbar_name TEXT, detail_db TEXT, count INTEGER,"
				+ " study INTEGER, time INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_STUDY_RECORD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " plan_id INTEGER NOT NULL, word TEXT NOT NULL, type INTEGER, time INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_MOMENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT,"
				+ " pinyin TEXT, desc TEXT, description TEXT, comment TEXT, source TEXT, type INTEGER,"
				+ " create_time INTEGER NOT NULL, update_time INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_SKIN + " (_id INTEGER PRIMARY KEY, type INTEGER NOT NULL, path TEXT,"
				+ " name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Forgets the state of every downloaded package, for when the packages' storage was lost.
	 */
	public static void resetTables(Context context) {
		db(context).delete(TABLE_DOWNLOAD, null, null);
	}

	/**
	 * Stores the download state of the package named resName (0: not downloaded).
	 */
	public static void updateDownloadState(Context context, String resName, int state) {
		ContentValues values = new ContentValues();
		values.put("name", resName);
		values.put("state", state);
		db(context).insertWithOnConflict(TABLE_DOWNLOAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
