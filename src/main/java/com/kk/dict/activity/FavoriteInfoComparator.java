/*
 * Orders favorites by label using a Collator for Locale.CHINA, so labels sort by that locale's
 * collation rules instead of raw char codes.
 */
package com.kk.dict.activity;

import com.kk.dict.user.favorite.FavoriteInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class FavoriteInfoComparator implements Comparator {
    final MyNewWordActivity activity;
    Collator collator = Collator.getInstance(Locale.CHINA);

    FavoriteInfoComparator(MyNewWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareLabels((FavoriteInfo)obj1, (FavoriteInfo)obj2);
    }

    /**
     * Collapses the collator result to exactly 1, -1 or 0, and equal labels compare as 0.
     */
    public int compareLabels(FavoriteInfo info1, FavoriteInfo info2) {
        if (this.collator.compare(info1.label, info2.label) > 0) {
            return 1;
        }
        if (this.collator.compare(info1.label, info2.label) < 0) {
            return -1;
        }
        return 0;
    }
}
