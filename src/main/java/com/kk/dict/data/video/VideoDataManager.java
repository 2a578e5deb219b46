package com.kk.dict.data.video;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.SqliteDict;

/**
 * The downloadable stroke-order package (bishun.db): table movie holds one video (content) per
 * character (_id its code point).
 */
public class VideoDataManager extends SqliteDict {
	private static VideoDataManager instance;

	public static synchronized VideoDataManager getInstance() {
		if (instance == null) {
			instance = new VideoDataManager();
		}
		return instance;
	}

	private VideoDataManager() {
		super("bishun.db", 1);
	}

	/**
	 * flag names what the screen needs; the video is always read.
	 */
	public VideoData.Record query(int id, long flag) {
		VideoData.Record record = new VideoData.Record();
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return record;
		}
		Cursor c = db.rawQuery("SELECT content FROM movie WHERE _id = ?", new String[] { String.valueOf(id) });
		try {
			if (c.moveToFirst()) {
				record.content = c.getBlob(0);
			}
		} finally {
			c.close();
		}
		return record;
	}
}
