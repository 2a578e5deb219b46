package com.kk.dict.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * One dictionary file in the app's database folder, opened read-only on first use. A file whose
 * user_version is below the version this build reads needs an upgrade and is not opened. While a
 * download of it runs, the download writes NAME.download beside it and renames that to NAME when
 * complete. The screens ask the same questions under several names, all answered here.
 */
public abstract class SqliteDict {
	private final String dbName;
	private final int version;
	private SQLiteDatabase db;

	protected SqliteDict(String dbName, int version) {
		this.dbName = dbName;
		this.version = version;
	}

	public String getDbDir() {
		return DataInitializer.getContext().getDatabasePath(dbName).getParent() + File.separator;
	}

	public String getDbName() {
		return dbName;
	}

	public boolean isInstalled() {
		return new File(getDbDir() + dbName).isFile();
	}

	public boolean isDownloaded() {
		return isInstalled();
	}

	public boolean isDownloading() {
		return new File(getDbDir() + dbName + ".download").isFile();
	}

	public boolean needsUpgrade() {
		return isInstalled() && readVersion() < version;
	}

	public boolean needsUpdate() {
		return needsUpgrade();
	}

	public boolean isUpgradeNeeded() {
		return needsUpgrade();
	}

	/**
	 * Installed and at the version this build reads.
	 */
	public boolean isAvailable() {
		return isInstalled() && !needsUpgrade();
	}

	public boolean isReady() {
		return isAvailable();
	}

	/**
	 * Null when the file is missing, outdated or cannot be opened.
	 */
	public synchronized SQLiteDatabase getDatabase() {
		if (db == null && isAvailable()) {
			db = open();
		}
		return db;
	}

	public synchronized void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	private int readVersion() {
		SQLiteDatabase database = db != null ? db : open();
		if (database == null) {
			return -1;
		}
		try {
			Cursor c = database.rawQuery("PRAGMA user_version", null);
			try {
				return c.moveToFirst() ? c.getInt(0) : -1;
			} finally {
				c.close();
			}
		} finally {
			if (database != db) {
				database.close();
			}
		}
	}

	private SQLiteDatabase open() {
		try {
			// NO_LOCALIZED_COLLATORS keeps Android from adding a metadata table, so the file (and
			// its checksum) stays as shipped.
			return SQLiteDatabase.openDatabase(getDbDir() + dbName, null,
					SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (Exception e) {
			Log.w("SqliteDict", dbName + ": " + e);
			return null;
		}
	}
}
