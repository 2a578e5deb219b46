/*
 * Reads radical rows from the bushou table of an open SQLite database into Radical objects. Each
 * query method opens its own cursor, copies columns by name, closes the cursor in finally and, on
 * any exception, reports it through Analytics and returns what it had built so far.
 * listDistinctStrokes calls listByStrokes once per stroke count, so both apply the same
 * AppUtils.getCharStatus filter. The caller owns the database handle and none of these methods
 * close it.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RadicalDao {
	private final static String TABLE_RADICAL = "bushou";
	private final static String COLUMN_ID = "_id";
	private final static String COLUMN_RADICAL = "bushou";
	private final static String COLUMN_STROKES = "bihua";
	private final static String COLUMN_COUNT = "count";
	private final static String COLUMN_COMMON_COUNT = "common_count";
	private final static String COLUMN_FC_COUNT = "fc_count";
	private final static String COLUMN_SORT = "sort";
	
	/**
	 * Returns every row ordered by stroke count and then by sort, so radicals with equal strokes
	 * keep the table's sort order. An empty table or a failed query gives an empty list, and a
	 * failure partway through the loop returns the rows already added.
	 */
	static List<Radical> listAll(SQLiteDatabase database) {
		List<Radical> list = new ArrayList<Radical>(0);
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_RADICAL, null, null, null, null, null, COLUMN_STROKES + " ASC, " + COLUMN_SORT + " ASC");
			if (null != cursor && 0 < cursor.getCount()) {
				// moveToFirst is needed because the do-while reads the current row before
				// advancing; the count check guarantees a first row exists.
				cursor.moveToFirst();
				list = new ArrayList<Radical>(cursor.getCount());
				do {
					Radical radical = new Radical();
					radical.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
					radical.strokes = cursor.getInt(cursor.getColumnIndex(COLUMN_STROKES));
					radical.radical = cursor.getString(cursor.getColumnIndex(COLUMN_RADICAL));
					radical.count = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
					radical.commonCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COMMON_COUNT));
					radical.fcCount = cursor.getInt(cursor.getColumnIndex(COLUMN_FC_COUNT));
					list.add(radical);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// getStackTrace()[0] is this method's own frame at this line, so the report names the
			// catch site, not the line that threw; ex.toString() carries the cause.
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_dict");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Maps rows the same way as listAll, limited to one stroke count and ordered by sort; the int
	 * is appended straight into the selection, giving e.g. bihua=3.
	 */
	static List<Radical> listByStrokes(SQLiteDatabase database, int strokes) {
		List<Radical> list = new ArrayList<Radical>(0);
		StringBuilder selection = new StringBuilder(COLUMN_STROKES + "=" + strokes);
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_RADICAL, null, selection.toString(), null, null, null, COLUMN_SORT + " ASC");
			if (null != cursor && 0 < cursor.getCount()) {
				cursor.moveToFirst();
				list = new ArrayList<Radical>(cursor.getCount());
				do {
					Radical radical = new Radical();
					radical.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
					radical.strokes = cursor.getInt(cursor.getColumnIndex(COLUMN_STROKES));
					radical.radical = cursor.getString(cursor.getColumnIndex(COLUMN_RADICAL));
					radical.count = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
					radical.commonCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COMMON_COUNT));
					radical.fcCount = cursor.getInt(cursor.getColumnIndex(COLUMN_FC_COUNT));
					// Only radicals for which AppUtils.getCharStatus returns 1 are kept, so the
					// list can be shorter than the cursor, or empty even when rows matched.
					if (1 == AppUtils.getCharStatus(radical.radical)) {
						list.add(radical);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_dict");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Grouping by stroke count yields one row per distinct value, and each returned Radical has
	 * only strokes set. A count is kept only if listByStrokes finds at least one radical passing
	 * its status filter; e.g. if every 17-stroke radical fails, 17 is dropped.
	 */
	static List<Radical> listDistinctStrokes(SQLiteDatabase database) {
		List<Radical> list = new ArrayList<Radical>(0);
		Cursor cursor = null;
		final String columns[] = new String[] {COLUMN_STROKES};
		try {
			cursor = database.query(TABLE_RADICAL, columns, null, null, COLUMN_STROKES, null, COLUMN_SORT + " ASC");
			if (null != cursor && 0 < cursor.getCount()) {
				cursor.moveToFirst();
				list = new ArrayList<Radical>(cursor.getCount());
				do {
					Radical radical = new Radical();
					radical.strokes = cursor.getInt(cursor.getColumnIndex(COLUMN_STROKES));
					if (!listByStrokes(database, radical.strokes).isEmpty()) {
						list.add(radical);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_dict");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Matches _id against AppUtils.getCharCode of the text rather than the bushou column. With no
	 * match or on failure it returns a new Radical with zero counts and a null radical; on a match
	 * radical is set to the given text.
	 */
	static Radical findByRadical(SQLiteDatabase database, String radicalText) {
		Radical radical = new Radical();
		StringBuilder selection = new StringBuilder(COLUMN_ID + "=" + AppUtils.getCharCode(radicalText));
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_RADICAL, null, selection.toString(), null, null, null, null);
			if (null != cursor && 0 < cursor.getCount()) {
				cursor.moveToFirst();
				radical.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
				radical.count = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
				radical.commonCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COMMON_COUNT));
				radical.fcCount = cursor.getInt(cursor.getColumnIndex(COLUMN_FC_COUNT));
				radical.radical = radicalText;
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_dict");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return radical;
	}
	
	/**
	 * Row model: the inherited id and counts plus the radical text and its stroke count.
	 */
	public static class Radical extends RadicalStats {
		public String radical;
		public int strokes;
	}
}
