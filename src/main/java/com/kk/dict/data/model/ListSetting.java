package com.kk.dict.data.model;

/**
 * What the stroke-count list shows for one stroke count.
 */
public class ListSetting {
	public static class Entry extends RadicalStats {
		public int strokes;
	}
}
