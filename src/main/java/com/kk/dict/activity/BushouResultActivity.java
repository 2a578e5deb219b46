/*
 * Shows every character of the radical passed in EXTRA_BUSHOU, and closes at once when that extra
 * is empty. LookupTask reads the records off the main thread, and onResult hands them to
 * buildRows. buildRows turns the flat list into title rows and entry rows of four, and records a
 * section for each title row. Each stroke count gets one title row only when the records arrive
 * grouped by buwaibihua. A count that comes back after another starts a second section.
 */
package com.kk.dict.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kk.dict.R;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.databinding.BushouResultListBinding;
import com.kk.dict.stats.Analytics;
import com.kk.dict.view.HanziListView;
import com.kk.dict.view.PinyinListItems;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The characters of one radical, grouped by their strokes outside the radical; a character
 * opens its detail page.
 */
public class BushouResultActivity extends UserAfkActivity implements View.OnClickListener {

    public static final String EXTRA_BUSHOU = "bushou";

    /** id, zi, zipin, pinyin and the strokes outside the radical. */
    static final long QUERY_FLAG = ZiDao.FLAG_ID | ZiDao.FLAG_ZI | ZiDao.FLAG_ZIPIN | ZiDao.FLAG_PINYIN_BIT
            | ZiDao.FLAG_BUWAIBIHUA_BIT;
    /**
     * Characters in one entry row.
     */
    private static final int ROW_SIZE = 4;

    private BushouResultListBinding binding;
    private String bushou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bushou = getIntent().getStringExtra(EXTRA_BUSHOU);
        if (TextUtils.isEmpty(bushou)) {
            finish();
            return;
        }
        binding = BushouResultListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.resultListTitle.setText(getString(R.string.bushou_bu, bushou));
        binding.buttonTitle.setOnClickListener(this);
        binding.resultList.setTitleVisibility(View.GONE);
        // The thread pool executor lets this lookup run beside other AsyncTasks instead of waiting
        // behind them on the serial executor.
        new LookupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bushou);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "bushou_result_resume");
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.buttonTitle)) {
            finish();
        }
    }

    private void onResult(List<ZiDao.ZiRecord> records) {
        List<HanziListView.SectionInfo> sections = new ArrayList<>();
        binding.resultList.setItems(buildRows(records, sections));
        // The header text is the radical's title followed by the number of characters found.
        binding.resultList.setSections(getString(R.string.bushou_bu, bushou) + " " + records.size(),
                sections.toArray(new HanziListView.SectionInfo[0]));
    }

    /**
     * A title row for each count of strokes outside the radical (in the order the records come),
     * then the characters of that count, four a row.
     */
    static List<PinyinListItems.ItemRow> buildRows(List<ZiDao.ZiRecord> records,
                                                   List<HanziListView.SectionInfo> sections) {
        List<PinyinListItems.ItemRow> rows = new ArrayList<>();
        List<PinyinListItems.ItemEntry> entries = new LinkedList<>();
        // -1 stands for no count yet, so the first record opens a title row unless its own count
        // is -1.
        int strokes = -1;
        for (ZiDao.ZiRecord record : records) {
            // The pending row is flushed when the count changes or when four entries wait. Counts
            // 2,2,2,2,2,3 give: title 2画, a row of four, a row of one, title 3画, a row of one.
            if (record.buwaibihua != strokes || entries.size() == ROW_SIZE) {
                addEntries(rows, entries);
                // A fresh list is needed because the flushed row keeps the old list as its data.
                entries = new LinkedList<>();
            }
            if (record.buwaibihua != strokes) {
                strokes = record.buwaibihua;
                PinyinListItems.ItemRow title = new PinyinListItems.ItemRow();
                title.type = PinyinListItems.TYPE_TITLE;
                title.data = strokes + "画";
                title.section = strokes;
                HanziListView.SectionInfo section = new HanziListView.SectionInfo();
                section.title = (String) title.data;
                // rows.size() is read before the title is added, so the section points at the
                // title row itself.
                section.position = rows.size();
                sections.add(section);
                rows.add(title);
            }
            PinyinListItems.ItemEntry entry = new PinyinListItems.ItemEntry();
            entry.zi = record.zi;
            entry.hanziId = record.id;
            // Readings are stored joined by '#' and shown joined by commas.
            entry.pinyin = record.pinyin == null ? null : record.pinyin.replace("#", ",");
            entry.zipin = record.zipin;
            entries.add(entry);
        }
        // Flushes the last pending row. With no records the result is empty, and so is sections.
        addEntries(rows, entries);
        return rows;
    }

    private static void addEntries(List<PinyinListItems.ItemRow> rows, List<PinyinListItems.ItemEntry> entries) {
        if (!entries.isEmpty()) {
            PinyinListItems.ItemRow row = new PinyinListItems.ItemRow();
            row.type = PinyinListItems.TYPE_ENTRIES;
            row.data = entries;
            rows.add(row);
        }
    }

    /** Reads the characters off the main thread and shows them. */
    private class LookupTask extends AsyncTask<String, Void, List<ZiDao.ZiRecord>> {
        @Override
        protected List<ZiDao.ZiRecord> doInBackground(String... params) {
            return ZiDao.getInstance().getZiListByBushou(params[0], 0, QUERY_FLAG);
        }

        @Override
        protected void onPostExecute(List<ZiDao.ZiRecord> records) {
            // A lookup that finishes after the page has closed leaves the views untouched.
            if (!isFinishing()) {
                onResult(records);
            }
        }
    }
}
