package com.kk.dict.provider;

/**
 * A learning-material article checked as learned, or (type 1) a date header between such rows.
 */
public class StudyCheckProvider {

	public static class StudyCheckItem {
		public int resId;
		private int id;
		private String title;
		private int type;
		private long time;

		public int getId() {
			return id;
		}

		public int getMaterialResId() {
			return resId;
		}

		public String getTitle() {
			return title;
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
}
