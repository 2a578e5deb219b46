/*
 * Orders FavoriteInfo entries newest first. A larger time sorts earlier; on equal times a larger
 * order sorts earlier, and only equal time and order compare as 0.
 */
package com.kk.dict.activity;

import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.Comparator;

class FavoriteTimeComparator implements Comparator {
	final FavoriteActivity.FavoriteListAdapter.RecordAccessClickListener listener;

	FavoriteTimeComparator(FavoriteActivity.FavoriteListAdapter.RecordAccessClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return this.compareByTime((FavoriteInfo)object1, (FavoriteInfo) object2);
	}


	public int compareByTime(FavoriteInfo arg1, FavoriteInfo arg2) {
		long time1 = arg1.time;
		long time2 = arg2.time;

		// Explicit comparisons avoid the long overflow that subtraction could cause; e.g. times
		// 200 and 100 give -1, so the 200 entry comes first.
		if (time1 > time2) {
			return -1;
		} else if (time1 < time2) {
			return 1;
		} else {
			if (arg1.order > arg2.order) {
				return -1;
			} else if (arg1.order < arg2.order) {
				return 1;
			}
		}
		return 0;
	}
}
