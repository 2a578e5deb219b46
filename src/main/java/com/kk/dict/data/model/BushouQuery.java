/*
 * Looks up rows of the multi_bushou table whose bushou column equals a given string, ordered by
 * buwaibihua ascending, and turns each into a BushouEntry. The flag bits choose the columns
 * through columnsFor. readEntry copies them out of each cursor row. addWords splits each
 * '#'-separated word column into ItemEntry items tagged with a level. Rows with no words are
 * dropped, and errors are reported through Analytics instead of being thrown.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.view.PinyinListItems;
import com.kk.dict.view.PinyinListItems.ItemEntry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BushouQuery {

	private static final String TABLE_MULTI_BUSHOU = "multi_bushou";

	private static final String COLUMN_ID = "_id";

	private static final String COLUMN_BUSHOU = "bushou";

	private static final String COLUMN_STROKES = "buwaibihua";

	private static final String COLUMN_COMMON_WORD = "common_word";

	private static final String COLUMN_UNCOMMON_WORD = "uncommon_word";

	private static final String COLUMN_RARE_WORD = "rare_word";

	public static final long FLAG_ID = 1;

	public static final long FLAG_BUSHOU = 2;

	public static final long FLAG_STROKES = 4;

	public static final long FLAG_COMMON_WORD = 8;

	public static final long FLAG_UNCOMMON_WORD = 16;

	public static final long FLAG_RARE_WORD = 32;

	static List<BushouEntry> queryBushou(SQLiteDatabase db, String q, long flag) {
		// FLAG_ID is always added because readEntry reads _id without checking the column list.
		List<String> columns = columnsFor(FLAG_ID | flag);
		String selection = COLUMN_BUSHOU + "=?";
		Cursor cursor = null;
		List<BushouEntry> bushous = new ArrayList<BushouEntry>(0);
		try{
			cursor = db.query(TABLE_MULTI_BUSHOU, columns.toArray(new String[] {}), selection,
					new String[] { String.valueOf(q) }, null, null,
					COLUMN_STROKES+" ASC");
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				bushous = new ArrayList<BushouEntry>(cursor
						.getCount());
				do {
					final BushouEntry bushou = readEntry(
							columns, cursor);
					// readEntry gives null for a row without any word, so such rows are left out
					// of the result.
					if(bushou!=null){
						bushous.add(bushou);
					}
				} while (cursor.moveToNext());
			}
		}catch (Exception e) {
			// 记录异常
			StackTraceElement ste = new Throwable().getStackTrace()[0]; // 获得异常的类、代码行位置

			// Frame 0 of a Throwable made here points at this catch block, not at the throw point;
			// entries added before the failure are still returned.
			String source = ste.getFileName() + ":" + ste.getLineNumber();
			Analytics.reportError(source, e.toString(), "error_report_db1", "error_report_db1_key_dict");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bushous;
	}

	/**
	 * Copies the requested columns of the current row into a new BushouEntry, adding words in the
	 * order common (level 2), uncommon (level 1), rare (level 0).
	 */
	private static BushouEntry readEntry(
			List<String> columns, Cursor cursor) {
		BushouEntry bushou = new BushouEntry();
		bushou.rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
		if (columns.contains(COLUMN_BUSHOU)) {
			bushou.bushou = cursor.getString(cursor
					.getColumnIndex(COLUMN_BUSHOU));
		}
		if (columns.contains(COLUMN_STROKES)) {
			bushou.strokes = cursor.getInt(cursor.getColumnIndex(COLUMN_STROKES));
		}
		if (columns.contains(COLUMN_COMMON_WORD)) {
			String commonWord = cursor.getString(cursor
					.getColumnIndex(COLUMN_COMMON_WORD));
			if(!TextUtils.isEmpty(commonWord)){
				bushou = addWords(
						bushou, commonWord, 2);
			}
		}
		if (columns.contains(COLUMN_UNCOMMON_WORD)) {
			String uncommonWord = cursor.getString(cursor
					.getColumnIndex(COLUMN_UNCOMMON_WORD));
			if(!TextUtils.isEmpty(uncommonWord)){
				bushou = addWords(
						bushou, uncommonWord, 1);
			}
		}
		if (columns.contains(COLUMN_RARE_WORD)) {
			String rareWord = cursor.getString(cursor
					.getColumnIndex(COLUMN_RARE_WORD));
			if(!TextUtils.isEmpty(rareWord)){
				bushou = addWords(
						bushou, rareWord, 0);
			}
		}
		if(bushou.words == null){
			return null;
		}
		return bushou;
	}

	/**
	 * Splits wordsStr on '#' and adds one ItemEntry per piece, creating the list on first use;
	 * "AB#CD" gives heads A and C with texts B and D. An empty piece, as in "A##B", makes
	 * codePointAt throw, which ends the enclosing query in its catch block.
	 */
	private static BushouEntry addWords(BushouEntry bushou,
			String wordsStr, int type) {
		if (!TextUtils.isEmpty(wordsStr)) {
			String[] words = wordsStr.split("#");
			int len = words.length;
			if (bushou.words == null) {
				bushou.words = new ArrayList<PinyinListItems.ItemEntry>();
			}
			for (int i = 0; i < len; i++) {
				ItemEntry item = new ItemEntry();
				words[i].length();
				item.head = AppUtils.fromCodePoint(words[i].codePointAt(0));
				// skip the first code point, which may take two chars
				if(words[i].codePointAt(0)>0xFFFF)
				    item.text = words[i].substring(2);
				else{
				    item.text = words[i].substring(1);
				}
				// level holds the type passed by readEntry: 2 common, 1 uncommon, 0 rare.
				item.level = type;
				bushou.words.add(item);
			}
		}
		return bushou;
	}

	/**
	 * Maps flag bits to column names in a fixed order. FLAG_UNCOMMON_WORD also brings in
	 * common_word, and FLAG_RARE_WORD brings in all three word columns, so asking for a rarer
	 * level also returns the more common ones.
	 */
	private static List<String> columnsFor(long flags) {
		List<String> columns = new LinkedList<String>();
		if ((flags & FLAG_ID) != 0) {
			columns.add(COLUMN_ID);
		}
		if ((flags & FLAG_BUSHOU) != 0) {
			columns.add(COLUMN_BUSHOU);
		}
		if ((flags & FLAG_STROKES) != 0) {
			columns.add(COLUMN_STROKES);
		}
		if ((flags & FLAG_COMMON_WORD) != 0) {
			columns.add(COLUMN_COMMON_WORD);
		}
		if ((flags & FLAG_UNCOMMON_WORD) != 0) {
			columns.add(COLUMN_COMMON_WORD);
			columns.add(COLUMN_UNCOMMON_WORD);
		}
		if ((flags & FLAG_RARE_WORD) != 0) {
			columns.add(COLUMN_COMMON_WORD);
			columns.add(COLUMN_UNCOMMON_WORD);
			columns.add(COLUMN_RARE_WORD);
		}
		return columns;
	}

	/**
	 * One matched row; fields whose columns were not requested keep their Java defaults, and words
	 * is never null in entries returned by queryBushou.
	 */
	public static class BushouEntry {
		public int rowId;

		public String bushou;

		public int strokes;

		public List<ItemEntry> words;
	}
}
