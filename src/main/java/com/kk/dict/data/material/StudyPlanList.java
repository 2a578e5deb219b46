package com.kk.dict.data.material;

import com.kk.dict.data.material.MaterialData.CatalogInfo;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.vocabulary.TopicCatalog.TopicCatalogItem;

/**
 * The study plans of a theme, in order.
 */
public class StudyPlanList {
	public static class StudyPlanEntry {
		public String name;
		public int seq;
		/** The catalog of the plan's word list, and the list's id in the catalog's table. */
		public int catalogId;
		public int infoId;
	}

	/**
	 * A plan of the theme list screen: its entry, the catalog and word list it is made from, and
	 * the user's study plan of it (null when not added).
	 */
	public static class ThemeItem{
		public StudyPlanEntry topic;
		public CatalogInfo catalog;
		public TopicCatalogItem topicInfo;
		public StudyPlanInfo studyPlan;
		public int position;
		public int progress;

		public ThemeItem(StudyPlanEntry entry){
			this.topic = entry;
			// -1 means no add is in progress. updateItemViews combines it with studyPlan to choose
			// between collect and cancel.
			progress = -1;
		}
	}
}
