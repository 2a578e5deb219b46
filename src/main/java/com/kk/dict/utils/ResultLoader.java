package com.kk.dict.utils;

import com.kk.dict.activity.CizuDetailActivity;
import com.kk.dict.activity.CizuOnlineDetailActivity;
import android.app.Activity;
import android.content.Intent;

import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.cizu.model.CizuResult;

import java.util.ArrayList;

/**
 * Opens a word or idiom from a list or the search box: the local phrase dictionary's page when it
 * has the word, the online page otherwise. One load at a time; the screen's AddCallback hears when
 * the page has been opened.
 */
public class ResultLoader implements DataRequester.ResultListener {
    private static final int REQUEST_PHRASE = 3020;
    private static final String CIZU_DETAIL = CizuDetailActivity.class.getName();
    private static final String CIZU_ONLINE_DETAIL = CizuOnlineDetailActivity.class.getName();

    /**
     * Each screen overrides the one name it waits for; all of them are called when a load ends.
     */
    public static abstract class AddCallback {
        public void onAdded() {
        }

        public void onComplete() {
        }

        public void onFinish() {
        }

        public void onFinished() {
        }

        public void onLoadFinished() {
        }

        public void onResult() {
        }

        public void onDismiss() {
        }
    }

    private final Activity activity;
    private final AddCallback callback;
    private ArrayList<String> list;
    private String word;
    private int index;
    private int cizuType;
    private boolean addHistory;

    public ResultLoader(Activity activity, AddCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * cizuType 1 is a word, 2 an idiom; addHistory: the opened page adds the word to the history.
     */
    public void load(String word, int cizuType, boolean addHistory) {
        load(null, word, 0, cizuType, addHistory);
    }

    public void loadResult(String word, int cizuType, boolean addHistory) {
        load(word, cizuType, addHistory);
    }

    /**
     * Opens list[index]; the page then moves through the list.
     */
    public void load(ArrayList<String> list, int index, int cizuType, boolean addHistory) {
        load(list, list.get(index), index, cizuType, addHistory);
    }

    public void start(ArrayList<String> list, int index, int cizuType, boolean addHistory) {
        load(list, index, cizuType, addHistory);
    }

    private void load(ArrayList<String> list, String word, int index, int cizuType, boolean addHistory) {
        this.list = list;
        this.word = word;
        this.index = index;
        this.cizuType = cizuType;
        this.addHistory = addHistory;
        CizuRequester.getInstance().request(REQUEST_PHRASE, word, 0L, this);
    }

    @Override
    public void onResult(int type, Object result) {
        CizuResult cizu = (CizuResult) result;
        Intent intent = new Intent();
        intent.putExtra("text", word);
        intent.putExtra("cizu_type", cizuType);
        intent.putExtra("is_add_newword", addHistory);
        if (list != null) {
            intent.putExtra("list", list);
            intent.putExtra("index", index);
        }
        if (cizu.id != 0) {
            intent.setClass(activity, com.kk.dict.activity.CizuDetailActivity.class);
            intent.putExtra("pinyin", cizu.pinyin);
            intent.putExtra("tongyici", cizu.tongyici);
            intent.putExtra("fanyici", cizu.fanyici);
        } else {
            intent.setClass(activity, com.kk.dict.activity.CizuOnlineDetailActivity.class);
        }
        activity.startActivity(intent);
        callback.onAdded();
        callback.onComplete();
        callback.onFinish();
        callback.onFinished();
        callback.onLoadFinished();
        callback.onResult();
        callback.onDismiss();
    }
}
