package com.kk.dict.db.voice;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.SqliteDict;

import java.util.List;

/**
 * The downloadable pronunciation package (voice.db): table voice holds one sound file per row,
 * path (its file name, e.g. "zhong1.mp3") and data (the file's bytes).
 */
public class VoiceDatabase extends SqliteDict {
	private static VoiceDatabase instance;

	public static synchronized VoiceDatabase getInstance() {
		if (instance == null) {
			instance = new VoiceDatabase();
		}
		return instance;
	}

	private VoiceDatabase() {
		super("voice.db", 1);
	}

	/**
	 * Whether the package has every one of the sound files; false when it is not usable.
	 */
	public boolean checkExists(List<String> paths) {
		for (String path : paths) {
			if (read(path) == null) {
				return false;
			}
		}
		return getDatabase() != null;
	}

	/**
	 * The bytes of the sound file, null when the package lacks it or is not usable.
	 */
	public byte[] read(String path) {
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return null;
		}
		Cursor c = db.rawQuery("SELECT data FROM voice WHERE path = ?", new String[] { path });
		try {
			return c.moveToFirst() ? c.getBlob(0) : null;
		} finally {
			c.close();
		}
	}
}
