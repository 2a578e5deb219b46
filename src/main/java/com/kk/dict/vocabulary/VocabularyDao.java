/*
 * Loads vocabulary rows from SQLite, reading only the columns a caller asks for. A long bitmask of
 * FLAG_ values is turned by columnsFor into a column list, and that same list goes to the query
 * and to readItem, which fills only the matching fields and decodes the word column's JSON into
 * groups of meanings. Query methods close their cursor in finally and report any exception through
 * Analytics, returning an empty list or an empty item instead of throwing.
 */
package com.kk.dict.vocabulary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VocabularyDao {
	public final static int MODE_PLAIN = 1;
	public final static int MODE_FULL = 2;
	/**
	 * Bit flags combined with | to choose columns; each flag owns one bit, so e.g. FLAG_NAME |
	 * FLAG_TITLE is 10.
	 */
	public final static long FLAG_ID = 1;
	public final static long FLAG_NAME = 1 << 1;
	public final static long FLAG_DESCRIPTION = 1 << 2;
	public final static long FLAG_TITLE = 1 << 3;
	public final static long FLAG_WORD = 1 << 4;
	public final static long FLAG_PRESS_ID = 1 << 5;
	public final static long FLAG_TYPE = 1 << 6;
	/**
	 * -1 has every bit set, so columnsFor with FLAG_ALL selects all seven columns.
	 */
	public final static long FLAG_ALL = -1;
	/**
	 * Single-letter keys of the JSON stored in the word column, read in readItem.
	 */
	private final static String JSON_GROUPS = "v";
	private final static String JSON_GROUP_NAME = "u";
	private final static String JSON_MEANINGS = "w";
	private final static String JSON_MEANING_NAME = "n";
	private final static String JSON_PINYIN = "p";
	private final static String JSON_DEFINITION = "d";
	private final static String JSON_FREQUENCY = "f";
	private final static String TABLE_VOCABULARY = "vocabulary";
	private final static String COLUMN_ID = "_id";
	private final static String COLUMN_NAME = "name";
	private final static String COLUMN_DESCRIPTION = "description";
	private final static String COLUMN_TITLE = "title";
	private final static String COLUMN_WORD = "word";
	private final static String COLUMN_PRESS_ID = "press_id";
	private final static String COLUMN_TYPE = "type";
	private final static String COLUMN_SORT = "sort";

	public static String getTableName() {
		return TABLE_VOCABULARY;
	}

	/**
	 * FLAG_ID is always added to the caller's flags, so items carry their id even when flags is 0.
	 * For pressId 5 the selection reads press_id=5 and  _id <>  83, and rows come back in sort
	 * order.
	 */
	static List<VocabularyItem> listByPressId(SQLiteDatabase database, int pressId, long flags) {
		final List<String> columns = columnsFor(FLAG_ID | flags);
		final StringBuilder where = new StringBuilder();
		where.append(COLUMN_PRESS_ID);
		where.append("=");
		where.append(pressId);
		// the entry with id 83 is always left out
		where.append(" and  _id <>  83");
		List<VocabularyItem> list = new ArrayList<VocabularyItem>(0);
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_VOCABULARY, columns.toArray(new String[0]), where.toString(),
					null, null, null, COLUMN_SORT + " ASC");
			if (null != cursor && 0 < cursor.getCount()) {
				list = new ArrayList<VocabularyItem>(cursor.getCount());
				cursor.moveToFirst();
				do {
					list.add(readItem(columns, cursor));
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_datum");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Returns the row with the given id, or a new VocabularyItem with id 0, null strings and an
	 * empty words list when nothing matches or the query fails.
	 */
	static VocabularyItem getById(SQLiteDatabase database, int id, long flags) {
		VocabularyItem vocabularyItem = new VocabularyItem();
		final List<String> columns = columnsFor(FLAG_ID | flags);
		final StringBuilder where = new StringBuilder();
		where.append(COLUMN_ID);
		where.append("=");
		where.append(id);
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_VOCABULARY, columns.toArray(new String[0]), where.toString(),
					null, null, null, null);
			if (null != cursor && 0 < cursor.getCount()) {
				cursor.moveToFirst();
				vocabularyItem = readItem(columns, cursor);
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_datum");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return vocabularyItem;
	}

	/**
	 * Null or empty ids return an empty list before any query is built. For ids [3, 7] the
	 * selection is _id='3' OR _id='7'; with no ORDER BY the rows need not follow the order of ids,
	 * and a repeated id still matches its row once.
	 */
	static List<VocabularyItem> listByIds(SQLiteDatabase database, List<Integer> ids) {
		List<VocabularyItem> list = new ArrayList<VocabularyItem>(0);
		if (null == ids || 0 == ids.size()) {
			return list;
		}
		// The column set is fixed here; press_id is not loaded, so pressId stays 0 in these items.
		final List<String> columns = columnsFor(FLAG_ID | FLAG_TYPE | FLAG_NAME | FLAG_DESCRIPTION | FLAG_TITLE | FLAG_WORD);
		final StringBuffer where = new StringBuffer();
		for (int i = 0, l = ids.size(); i < l; i++) {
			int id = ids.get(i).intValue();
			where.append(COLUMN_ID);
			where.append("='");
			where.append(id);
			where.append("'");
			if (i < l - 1) {
				where.append(" OR ");
			}
		}
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_VOCABULARY, columns.toArray(new String[0]), where.toString(),
					null, null, null, null);
			if (null != cursor && 0 < cursor.getCount()) {
				cursor.moveToFirst();
				list = new ArrayList<VocabularyItem>(cursor.getCount());
				do {
					list.add(readItem(columns, cursor));
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
					"error_report_db1_key_datum");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Reads one cursor row, touching only columns present in columns, since the cursor returns
	 * index -1 for a column that was not selected. Text columns map null to an empty string, and
	 * fields for unselected columns keep their defaults.
	 */
	private static VocabularyItem readItem(List<String> columns, Cursor cursor) {
		VocabularyItem item = new VocabularyItem();
		if (columns.contains(COLUMN_ID)) {
			item.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
		}
		if (columns.contains(COLUMN_NAME)) {
			item.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
			if (null == item.name) {
				item.name = "";
			}
		}
		if (columns.contains(COLUMN_DESCRIPTION)) {
			item.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
			if (null == item.description) {
				item.description = "";
			}
		}
		if (columns.contains(COLUMN_TITLE)) {
			item.title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
			if (null == item.title) {
				item.title = "";
			}
		}
		if (columns.contains(COLUMN_WORD)) {
			// Expected shape: {"v":[{"u":group
			// name,"w":[{"n":text,"p":pinyin,"d":definition,"f":frequency}]}]}. The JSON getters
			// throw on a missing key, so one bad entry fails the whole column.
			item.words = new ArrayList<WordGroup>();
			final int indexWord = cursor.getColumnIndex(COLUMN_WORD);
			try {
				final String jsonWordGroupsStr = cursor.getString(indexWord);
				final JSONObject jsonObject = new JSONObject(jsonWordGroupsStr);
				final JSONArray jsonWordGroups = jsonObject.getJSONArray(JSON_GROUPS);
				for (int i = 0, l = jsonWordGroups.length(); i < l; i++) {
					final WordGroup group = new WordGroup();
					final JSONObject jsonWordGroup = jsonWordGroups.getJSONObject(i);
					group.groupName = jsonWordGroup.getString(JSON_GROUP_NAME);
					final JSONArray jsonMeanings = jsonWordGroup.getJSONArray(JSON_MEANINGS);
					for (int j = 0, m = jsonMeanings.length(); j < m; j++) {
						final WordMeaning meaning = new WordMeaning();
						final JSONObject jsonMeaning = jsonMeanings.getJSONObject(j);
						meaning.text = jsonMeaning.getString(JSON_MEANING_NAME);
						meaning.pinyin = jsonMeaning.getString(JSON_PINYIN);
						meaning.definition = jsonMeaning.getString(JSON_DEFINITION);
						final String frequency = jsonMeaning.getString(JSON_FREQUENCY);
						// An empty frequency string leaves frequency at 0; a non-numeric one
						// throws NumberFormatException, which is handled below.
						if (!TextUtils.isEmpty(frequency)) {
							meaning.frequency = Integer.parseInt(frequency);
						}
						group.meanings.add(meaning);
					}
					item.words.add(group);
				}
			} catch (Exception ex) {
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString(), "error_report_db1",
						"error_report_db1_key_datum");
				// Clearing discards groups already added, so a partly parsed column yields an
				// empty words list rather than a partial one, while the rest of the item is still
				// filled.
				item.words.clear();
			}
		}
		if (columns.contains(COLUMN_PRESS_ID)) {
			item.pressId = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESS_ID));
		}
		if (columns.contains(COLUMN_TYPE)) {
			item.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
		}
		return item;
	}

	/**
	 * Builds the column list in a fixed order regardless of the order the bits were combined; bits
	 * outside the seven flags are ignored.
	 */
	private static List<String> columnsFor(long flags) {
		List<String> columns = new LinkedList<String>();
		if ((flags & FLAG_ID) != 0) {
			columns.add(COLUMN_ID);
		}
		if ((flags & FLAG_NAME) != 0) {
			columns.add(COLUMN_NAME);
		}
		if ((flags & FLAG_DESCRIPTION) != 0) {
			columns.add(COLUMN_DESCRIPTION);
		}
		if ((flags & FLAG_TITLE) != 0) {
			columns.add(COLUMN_TITLE);
		}
		if ((flags & FLAG_WORD) != 0) {
			columns.add(COLUMN_WORD);
		}
		if ((flags & FLAG_PRESS_ID) != 0) {
			columns.add(COLUMN_PRESS_ID);
		}
		if ((flags & FLAG_TYPE) != 0) {
			columns.add(COLUMN_TYPE);
		}
		return columns;
	}

	/**
	 * Holds one row; name, description and title stay null unless their columns were read, while
	 * words starts as an empty list.
	 */
	public static class VocabularyItem {
		public int id;
		public String name, description, title;
		public List<WordGroup> words = new ArrayList<WordGroup>();
		public int pressId;
		public int type;
	}

	public static class WordMeaning {
		public String text, pinyin, definition;
		public int frequency;
	}

	/**
	 * groupName defaults to an empty string and meanings to an empty list, both filled by
	 * readItem.
	 */
	public static class WordGroup {
		public List<WordMeaning> meanings = new ArrayList<WordMeaning>();
		public String groupName = "";
	}
}
