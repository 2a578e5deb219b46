package com.kk.dict.user.history;

import android.content.Context;

import com.kk.dict.user.sync.HistoryHelper;

/**
 * The lookup history as the detail and search screens record it: each word looked up goes into
 * the synced "history" label (HistoryHelper), newest first, at most 2000.
 */
public class HistoryManager {
    private static HistoryManager sInstance;
    private final Context mContext;

    public static synchronized HistoryManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new HistoryManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private HistoryManager(Context context) {
        mContext = context;
    }

    public void add(String word, String pinyin, int zipin, int type) {
        HistoryHelper.get(mContext).addHistory(word, pinyin, zipin, type);
    }

    public void addHistory(String word, String pinyin, int zipin, int type) {
        add(word, pinyin, zipin, type);
    }

    public void recordVisit(String word, String pinyin, int zipin, int type) {
        add(word, pinyin, zipin, type);
    }

    /** Every addition is stored at once; nothing waits to be saved. */
    public void save() {
    }
}
