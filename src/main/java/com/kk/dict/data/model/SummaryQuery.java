/*
 * Fetches summary rows whose zi column equals a given character and expands each row's cizu text
 * into a list of strings. querySummary builds the column list from flag bits and readSummary
 * copies each cursor row into a SummaryEntry. splitCizu walks the cizu text char by char, letting
 * control-character separators decide where the row's zi goes in each piece and when a piece is
 * flushed.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SummaryQuery {

	private static final String TABLE_SUMMARY = "summary";

	private static final String COLUMN_ID = "_id";

	private static final String COLUMN_ZI = "zi";

	private static final String COLUMN_CIZU = "cizu";

	/**
	 * Control characters that splitCizu treats as separators inside cizu text; a plain '#' is also
	 * a separator.
	 */
	private static final char SEP_ZI = '\001';

	private static final char SEP_CIZU = '\002';

	private static final char SEP_ORIGIN = '\003';

	private static final char SEP_PHRASE_START = '\f';

	private static final char SEP_ITALIC = '\004';

	private static final char SEP_BOLD = '\005';

	private static final char SEP_MARK = '\006';

	private static final char SEP_END = '\007';

	public static final long FLAG_ID = 0x1;

	public static final long FLAG_ZI = 0x2;

	public static final long FLAG_CIZU = 0x4;

	public static final long NO_FLAG = -1;

	static List<SummaryEntry> querySummary(SQLiteDatabase db, String zi,
			long flag) {
		// FLAG_ZI is always added so readSummary has zi before it splits cizu, which needs it to
		// rebuild pieces.
		List<String> columns = columnsFor(FLAG_ZI | flag);
		String selection = COLUMN_ZI + "=?";
		Cursor cursor = null;
		List<SummaryEntry> summaries = new ArrayList<SummaryEntry>(0);
		try{
			cursor = db.query(TABLE_SUMMARY,
					columns.toArray(new String[] {}), selection,
					new String[] { String.valueOf(zi) }, null,
					null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				summaries = new ArrayList<SummaryEntry>(cursor
						.getCount());
				do {
					final SummaryEntry summary = readSummary(
							columns, cursor);
					summaries.add(summary);
				} while (cursor.moveToNext());
			}
		}catch (Exception e) {
			// 记录异常
			StackTraceElement ste = new Throwable().getStackTrace()[0]; // 获得异常的类、代码行位置

			String source = ste.getFileName() + ":" + ste.getLineNumber();
			Analytics.reportError(source, e.toString(), "error_report_db1", "error_report_db1_key_dict");
	    } finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return summaries;
	}

	private static List<String> columnsFor(long flags) {
		List<String> columns = new LinkedList<String>();
		if ((flags & FLAG_ID) != 0) {
			columns.add(COLUMN_ID);
		}
		if ((flags & FLAG_ZI) != 0) {
			columns.add(COLUMN_ZI);
		}
		if ((flags & FLAG_CIZU) != 0) {
			columns.add(COLUMN_CIZU);
		}
		return columns;
	}

	private static SummaryEntry readSummary(List<String> columns,
			Cursor cursor) {
		SummaryEntry summary = new SummaryEntry();
		if (columns.contains(COLUMN_ID)) {
			summary.rowId = cursor.getInt(cursor
					.getColumnIndex(COLUMN_ID));
		}
		if (columns.contains(COLUMN_ZI)) {
			summary.zi = cursor.getString(cursor
					.getColumnIndex(COLUMN_ZI));
			// A null zi becomes "" so splitCizu does not splice the text "null" into pieces.
			if (summary.zi == null) {
				summary.zi = "";
			}
		}
		if (columns.contains(COLUMN_CIZU)) {
			summary.cizu = splitCizu(cursor.getString(cursor
					.getColumnIndex(COLUMN_CIZU)), summary.zi);
		}
		return summary;
	}

	/**
	 * Walks origin plus a trailing '#' sentinel, building each piece as prepare + main: ordinary
	 * chars grow prepare, and each separator flushes a non-empty prepare into parts and then sets
	 * where zi goes next. With zi "Z", "\001ab\003c" gives "Zab" at \003 (also stored in last),
	 * then "Zabc" at the sentinel.
	 */
	private static List<String> splitCizu(String origin, String zi) {
		List<String> parts = new ArrayList<String>();
		if (!TextUtils.isEmpty(origin)) {
			int state = 0;
			String prepare = "";
			String main = "";
			String last = "";
			final char[] chars = (origin + "#")
					.toCharArray();
			for (final char c : chars) {
				if (Character.isLowSurrogate(c)) {
					prepare = prepare + c;
				} else {
					switch (c) {
					case SEP_ZI:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
							last = "";
						}
						state = 0;
						main = "";
						// SEP_ZI starts a piece that begins with zi.
						prepare = zi;
						break;
					case SEP_CIZU:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
							last = "";
						}
						state = 0;
						// SEP_CIZU puts zi at the end: the next chars build prepare and main = zi
						// is appended on flush.
						main = zi;
						prepare = "";
						break;
					case SEP_ORIGIN:
						if (!TextUtils.isEmpty(prepare)) {
							// state 0, set by the other separators, means last has not been set
							// since; only then is the flushed piece, minus a leading '@',
							// remembered in last.
							if (state == 0) {
								// store original word
								last = prepare + main;
								if (last.startsWith("@")) {
									last = last.substring(1, last.length());
								}
							}
							parts.add(prepare + main);
						}
						main = "";
						// Following chars are appended to last, and state 1 keeps further
						// SEP_ORIGIN or SEP_MARK from overwriting it.
						prepare = last;
						state = 1;
						break;
					case SEP_PHRASE_START:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
						}
						prepare = "";
						main = "";
						last = "";
						state = 0;
						break;
					case SEP_ITALIC:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
							last = "";
						}
						state = 0;
						main = "";
						// Like SEP_ZI but the piece starts with '@'.
						prepare = "@" + zi;
						break;
					case SEP_BOLD:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
							last = "";
						}
						state = 0;
						main = zi;
						// Like SEP_CIZU but the piece starts with '@'.
						prepare = "@";
						break;
					case SEP_MARK:
						if (!TextUtils.isEmpty(prepare)) {
							if (state == 0) {
								// store original word
								last = prepare + main;
								if (last.startsWith("@")) {
									last = last.substring(1, last.length());
								}
							}
							parts.add(prepare + main);
						}
						// Same as SEP_ORIGIN except the next piece is last prefixed with '@'.
						prepare = "@" + last;
						main = "";
						state = 1;
						break;
					case SEP_END:
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
						}
						// prepare is non-empty here, so even with no following chars a lone "@" is
						// flushed at the next separator.
						prepare = "@";
						last = "";
						main = "";
						state = 0;
						break;
					case '#':
						if (!TextUtils.isEmpty(prepare)) {
							parts.add(prepare + main);
						}
						prepare = "";
						main = "";
						last = "";
						break;
					default:
						prepare = prepare + c;
					}
				}
			}

		}
		return parts;
	}

	public static class SummaryEntry {
		public int rowId;

		public String zi;

		public List<String> cizu;
	}
}
