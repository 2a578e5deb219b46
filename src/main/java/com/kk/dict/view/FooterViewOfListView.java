package com.kk.dict.view;

import android.content.Context;

/**
 * The foot of the search result list. Its chaizi setting picks which part of a split character
 * ("a#b#c") a search looks up: 1 the first part, 2 the middle one, 0 the last one.
 */
public class FooterViewOfListView {

    static final String PREFS = "search_list_footer";
    static final String KEY_CHAIZI_MODE = "chaizi_mode";

    private FooterViewOfListView() {
    }

    /** The mode chosen for these parts, else the first part. */
    public static int getChaiziMode(String parts, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_CHAIZI_MODE + ":" + parts, context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .getInt(KEY_CHAIZI_MODE, 1));
    }
}
