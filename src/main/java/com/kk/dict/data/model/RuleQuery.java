/*
 * Loads the rule table's row with _id 1, decodes its data blob into text through BlobUtils, and
 * parses that text as a JSON array of objects whose "c" and "r" strings become two-element
 * matcher/replacement arrays. Failures are reported through Analytics rather than thrown.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.BlobUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RuleQuery {

	private static final String TABLE_RULE = "rule";

	private static final String COLUMN_ID = "_id";

	private static final String COLUMN_DATA = "data";

	/**
	 * Returns null when the row is missing or an exception occurs before parsing; a null blob or
	 * one shorter than 16 bytes gives an empty list, since str stays empty.
	 */
	public static List<String[]> loadRules(SQLiteDatabase db) {
		String[] columns = new String[] { COLUMN_DATA };
		String selection = COLUMN_ID + "=1";
		Cursor cursor = null;
		List<String[]> rules = null;
		try{
			cursor = db.query(TABLE_RULE, columns, selection, null, null, null,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(COLUMN_DATA);
				String str = "";
				final byte[] blob = cursor.getBlob(columnIndex);
				if (blob != null) {
					// only whole 16-byte blocks are decoded
					int validLen = (blob.length / 16) * 16;
					// A 40-byte blob gives validLen 32, so its last 8 bytes are ignored; under 16
					// bytes nothing is decoded.
					if (validLen >= 16) {
						str = BlobUtils.decode(blob, validLen);
					}
				}
				if (str != null) {
					rules = parseRules(str);
				}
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
		return rules;
	}

	/**
	 * Each array element must have string keys "c" and "r"; if one fails, the rules read before it
	 * are kept and the rest are skipped.
	 */
	private static List<String[]> parseRules(String rulesStr) {
		List<String[]> rules = new ArrayList<String[]>();
		if (!TextUtils.isEmpty(rulesStr)) {
			try {
				JSONArray jArray = new JSONArray(rulesStr);
				int len = jArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject jRule = jArray.getJSONObject(i);
					String matcher = jRule.getString("c");
					String replacement = jRule.getString("r");
					rules.add(new String[] { matcher, replacement });
				}
			} catch (Exception e) {
				// 记录异常
				StackTraceElement ste = new Throwable().getStackTrace()[0]; // 获得异常的类、代码行位置

				String source = ste.getFileName() + ":" + ste.getLineNumber();
				Analytics.reportError(source, e.toString(), "error_report_db1", "error_report_db1_key_dict");
			}
		}
		return rules;
	}
}
