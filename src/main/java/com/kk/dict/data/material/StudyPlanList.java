package com.kk.dict.data.material;

/**
 * The study plans of a theme, in order.
 */
public class StudyPlanList {
	public static class StudyPlanEntry {
		public String name;
		public int seq;
	}
}
