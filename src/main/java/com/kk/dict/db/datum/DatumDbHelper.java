package com.kk.dict.db.datum;

import com.kk.dict.vocabulary.DatumManager;

/**
 * The study-material package (datum.db) under the name the older favorites screens use: it is
 * vocabulary.DatumManager.
 */
public class DatumDbHelper {
	private static final DatumDbHelper instance = new DatumDbHelper();

	public static DatumDbHelper getInstance() {
		return instance;
	}

	public boolean hasTable(String table) {
		return DatumManager.getInstance().hasTable(table);
	}
}
