/*
 * Lists the characters for one reading. LookupTask queries ZiDao on a background thread by the
 * toneless key. onResult hands the records to buildRows, which keeps those matching the toned
 * reading and packs them four to a row for HanziListView. Without a "py" extra the screen closes
 * before any layout is set. The title shows the toned reading when one is given, otherwise the
 * key.
 */
package com.kk.dict.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.stats.Analytics;
import com.kk.dict.view.HanziListView;
import com.kk.dict.view.PinyinListItems;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * All the characters read with one toned pinyin ("pinyin", as shown), found under its toneless
 * key ("py"); opened by the more button of the homophones of a character page.
 */
public class PinyinResultActivity extends UserAfkActivity implements View.OnClickListener {

    public static final String EXTRA_PY = "py";
    public static final String EXTRA_PINYIN = "pinyin";

    /**
     * The flags are combined into one mask for getZiListByPinyin. buildRows reads id, zi, zipin
     * and pinyin from each record.
     */
    static final long QUERY_FLAG = ZiDao.FLAG_ID | ZiDao.FLAG_ZI | ZiDao.FLAG_ZIPIN | ZiDao.FLAG_PINYIN_BIT;
    private static final int ROW_SIZE = 4;

    private String pinyin;
    private Button backButton;
    private HanziListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String py = getIntent().getStringExtra(EXTRA_PY);
        // May be absent, and then buildRows filters nothing.
        pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
        if (TextUtils.isEmpty(py)) {
            finish();
            // Returning keeps the rest of onCreate from running on a closing screen.
            return;
        }
        setContentView(R.layout.activity_pinyin_result);
        backButton = findViewById(R.id.pinyin_result_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.pinyin_result_title)).setText(TextUtils.isEmpty(pinyin) ? py : pinyin);
        listView = findViewById(R.id.pinyin_result_list);
        listView.setTitleVisibility(View.GONE);
        new LookupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, py);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "pinyin_result_resume");
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    private void onResult(List<ZiDao.ZiRecord> records) {
        listView.setItems(buildRows(records, pinyin));
    }

    /** The characters that have the reading (all of them when it is empty), four a row. */
    static List<PinyinListItems.ItemRow> buildRows(List<ZiDao.ZiRecord> records, String pinyin) {
        List<PinyinListItems.ItemRow> rows = new ArrayList<>();
        List<PinyinListItems.ItemEntry> entries = new LinkedList<>();
        for (ZiDao.ZiRecord record : records) {
            // A record's pinyin holds its readings joined by '#'. It stays only if one of them
            // equals the reading exactly, so "hǎo#hào" is kept for "hào" and dropped for "hao". A
            // record with no readings is dropped whenever a reading is given.
            if (!TextUtils.isEmpty(pinyin) && (record.pinyin == null
                    || !java.util.Arrays.asList(record.pinyin.split("#")).contains(pinyin))) {
                continue;
            }
            PinyinListItems.ItemEntry entry = new PinyinListItems.ItemEntry();
            entry.zi = record.zi;
            entry.hanziId = record.id;
            // With a reading given, the entry shows only that reading rather than all of the
            // character's readings.
            entry.pinyin = TextUtils.isEmpty(pinyin) ? record.pinyin : pinyin;
            entry.zipin = record.zipin;
            entries.add(entry);
            if (entries.size() == ROW_SIZE) {
                rows.add(row(entries));
                // A fresh list is made instead of calling clear(), because the finished row still
                // holds the old one.
                entries = new LinkedList<>();
            }
        }
        // Adds the last, partial row, so 9 matches give rows of 4, 4 and 1.
        if (!entries.isEmpty()) {
            rows.add(row(entries));
        }
        return rows;
    }

    private static PinyinListItems.ItemRow row(List<PinyinListItems.ItemEntry> entries) {
        PinyinListItems.ItemRow row = new PinyinListItems.ItemRow();
        row.type = PinyinListItems.TYPE_ENTRIES;
        row.data = entries;
        return row;
    }

    /** Reads the characters off the main thread and shows them. */
    private class LookupTask extends AsyncTask<String, Void, List<ZiDao.ZiRecord>> {
        @Override
        protected List<ZiDao.ZiRecord> doInBackground(String... params) {
            return ZiDao.getInstance().getZiListByPinyin(params[0], 0, QUERY_FLAG);
        }

        @Override
        protected void onPostExecute(List<ZiDao.ZiRecord> records) {
            // A result that arrives after the screen began closing is dropped.
            if (!isFinishing()) {
                onResult(records);
            }
        }
    }
}
