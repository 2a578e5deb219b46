/*
 * Orders history items in ascending order of the value that DateUtils.getTime derives from each
 * record's word.
 */
package com.kk.dict.activity;

import com.kk.dict.utils.DateUtils;

import java.util.Comparator;

class SearchItemComparator implements Comparator {
    final SearchActivity.HistoryAdapter holder;

    SearchItemComparator(SearchActivity.HistoryAdapter holder) {
        this.holder = holder;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareItems((SearchActivity.HistoryItem)obj1, (SearchActivity.HistoryItem)obj2);
    }

    /**
     * Returns 1 when the first item's value is larger, so for values 20 and 10 the second item
     * sorts first. Equal values give 0.
     */
    public int compareItems(SearchActivity.HistoryItem item1, SearchActivity.HistoryItem item2) {
        int time1 = DateUtils.getTime(item1.record.word);
        int time2 = DateUtils.getTime(item2.record.word);
        if (time1 > time2) {
            return 1;
        }
        if (time1 < time2) {
            return -1;
        }
        return 0;
    }
}
