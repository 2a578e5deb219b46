/*
 * Reads the py_count row whose py column equals a given string and copies its _id, count,
 * common_count and fc_count values into a PyCountEntry, reporting any failure through Analytics.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.stats.Analytics;

public class PyCountQuery {

	private static final String TABLE_PY_COUNT = "py_count";

	private static final String COLUMN_ID = "_id";

	private static final String COLUMN_PY = "py";

	private static final String COLUMN_COUNT = "count";

	private static final String COLUMN_COMMON_COUNT = "common_count";

	private static final String COLUMN_FC_COUNT = "fc_count";

	/**
	 * Never returns null: if no row matches or the query fails, the entry keeps default field
	 * values; only the first of several matching rows is read.
	 */
	static PyCountEntry queryPyCount(SQLiteDatabase db, String py) {
		String[] columns = { COLUMN_ID, COLUMN_COUNT, COLUMN_COMMON_COUNT,
				COLUMN_FC_COUNT };
		String selection = COLUMN_PY + "=?";//申明执行条件的字符串
		Cursor cursor = null;//声明查询结果的游标
		PyCountEntry pyCount = new PyCountEntry();
		try {
			// String.valueOf turns a null py into the text "null", which is then matched literally.
			cursor = db.query(TABLE_PY_COUNT, columns, selection,
					new String[] { String.valueOf(py) }, null,
					null, null);//查询，返回查询的结果游标
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();//将游标移动到开头
				pyCount.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));//根据列名得到列的索引值int，根据索引值得到各个列的值
				pyCount.count = cursor.getInt(cursor
						.getColumnIndex(COLUMN_COUNT));
				pyCount.commonCount = cursor.getInt(cursor
						.getColumnIndex(COLUMN_COMMON_COUNT));
				pyCount.fcCount = cursor.getInt(cursor
						.getColumnIndex(COLUMN_FC_COUNT));
				// py is set only on a hit, so callers can tell a found row from an empty result by
				// a non-null py.
				pyCount.py = py;
			}
		} catch (Exception e) {
			// 记录异常
			StackTraceElement ste = new Throwable().getStackTrace()[0]; // 获得异常的类、代码行位置

			// Frame 0 of the new Throwable is this catch block, so the reported source is here,
			// not the throw point.
			String source = ste.getFileName() + ":" + ste.getLineNumber();
			Analytics.reportError(source, e.toString(), "error_report_db1", "error_report_db1_key_dict");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pyCount;
	}

	public static class PyCountEntry extends RadicalStats {
		public String py;
	}
}
