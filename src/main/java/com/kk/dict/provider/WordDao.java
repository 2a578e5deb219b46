package com.kk.dict.provider;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Check-ins of the words of a study plan, kept in the study_record table.
 */
public class WordDao {

	/** A checked-in word, or (type 1) a date header between such rows. */
	public static class StudyZiciRecord {
		public String word;
		private int planId;
		private int type;
		private long time;

		public String getWord() {
			return word;
		}

		public int getPlanId() {
			return planId;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}
	}

	/**
	 * The check-ins of one plan, newest first.
	 */
	public static List<StudyZiciRecord> queryRecords(Context context, int planId) {
		List<StudyZiciRecord> list = new ArrayList<StudyZiciRecord>();
		Cursor cursor = DictProviderHelper.db(context).query(DictProviderHelper.TABLE_STUDY_RECORD,
				new String[] { "word", "type", "time" }, "plan_id = ?", new String[] { String.valueOf(planId) },
				null, null, "time DESC, _id DESC");
		try {
			while (cursor.moveToNext()) {
				StudyZiciRecord record = new StudyZiciRecord();
				record.word = cursor.getString(0);
				record.planId = planId;
				record.type = cursor.getInt(1);
				record.time = cursor.getLong(2);
				list.add(record);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
