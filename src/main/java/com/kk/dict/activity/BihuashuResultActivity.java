/*
 * Lists the characters for one stroke count, grouped under radical title rows. onCreate reads the
 * count and label and requests stroke info with request type 24. onResult handles that reply by
 * mapping the list's tab index to an order value and requesting the character list with type 23.
 * The type-23 reply is grouped by buildRows and shown. onGotoAllWordClick sends the same character
 * request with a tab index from the list view, and both replies return through one onResult, told
 * apart only by request type.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester.ResultListener;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ListSetting;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.HanziData;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.HanziListViewOfBihuashu;
import com.kk.dict.view.PinyinListItems;
import com.kk.dict.view.PinyinListItems.ItemEntry;
import com.kk.dict.view.PinyinListItems.ItemRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BihuashuResultActivity extends UserAfkActivity implements View.OnClickListener,
        ResultListener, HanziListViewOfBihuashu.OnGotoAllWordClickListener {

    private Button titleButton;
    /**
     * Built once in onCreate from the extras; its count is sent with every request.
     */
    private HanziData.StrokeCount queryData;
    private HanziListViewOfBihuashu hanziList;
    /**
     * Holds the latest type-23 reply, which buildRows reads from this field.
     */
    private List<HanziData.Entry> results;

    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_NUMBER_WORD = "number_word";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The count is read as an int extra first, then as a numeric string; 0 means neither was
        // given, and the screen closes before any layout is set.
        int number = getIntent().getIntExtra(EXTRA_NUMBER, 0);
        if (number == 0) {
            String numberText = getIntent().getStringExtra(EXTRA_NUMBER);
            if (!TextUtils.isEmpty(numberText)) {
                number = Integer.valueOf(numberText);
            }
        }
        if (number == 0) {
            finish();
            return;
        }

        setContentView(R.layout.bihuashu_result_list);

        // The label may be null when the caller passed only a count; for count 32 the header uses
        // a string resource instead of the label.
        String text = getIntent().getStringExtra(EXTRA_NUMBER_WORD);
        queryData = new HanziData.StrokeCount(text, number);

        titleButton = findViewById(R.id.bihuashu_button_title);
        hanziList = findViewById(R.id.bihuashu_result_list_listview_id);
        TextView title = findViewById(R.id.bihuashu_title);
        TypefaceUtils.applyTypefaceStyle(this, title);

        hanziList.setOnGotoAllWordClickListener(this);
        titleButton.setOnClickListener(this);

        // Only the stroke-info request starts here; the character list is requested from its reply
        // in onResult.
        RequestManager.getInstance().requestStrokeInfo(24, queryData.count, this);
        if (queryData.count == 32) {
            hanziList.setHeaderText(R.string.zongbihaushu_more_text);
        } else {
            hanziList.setHeaderText(queryData.label);
        }
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "bihua_result_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResult(int reqType, Object data) {
        switch (reqType) {
            case 23:
                // Stored before buildRows because that method reads the results field.
                results = (List<HanziData.Entry>) data;
                List<ItemRow> rows = buildRows();
                hanziList.setItems(rows);
                break;

            case 24:
                ListSetting.Entry info = (ListSetting.Entry) data;
                // The list view picks the tab that matches the reply, and mapResultIndex converts
                // it; an unknown tab becomes -1 and is still sent.
                int index = hanziList.getTabIndex(info);
                index = mapResultIndex(index);
                RequestManager.getInstance().requestHanziList(23,
                        queryData.count, index, 1203L, this);
                break;

            default:
                Logger.logUnexpected(reqType);
                break;
        }
    }

    // Maps the list tab index to the query order
    private int mapResultIndex(int index) {
        // Tabs 1 and 2 swap places: 0 maps to 0, 1 to 2 and 2 to 1; any other index is logged and
        // maps to -1.
        int result = -1;
        switch (index) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 1;
                break;
            default:
                Logger.logUnexpected(index);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(titleButton)) {
            finish();
        }
    }

    // Groups the results by radical into title rows and rows of up to four entries
    private List<ItemRow> buildRows() {
        List<ItemRow> rows = new ArrayList<>();
        ArrayList<HashMap<String, Object>> infos = new ArrayList<>();
        List<ItemEntry> list = new LinkedList<>();

        String radicalFormat = getResources().getString(R.string.bushou_bu);

        // Starts empty, so the first entry opens a title row unless its radical is itself empty.
        String bushou = "";
        for (HanziData.Entry d : results) {
            String radical = d.info.radical;

            // Example: radicals A, A, A, A, A, B give title A, four A entries, one A entry, title
            // B, one B entry, and B's popup info gets number 3.
            if (!radical.equals(bushou)) {
                if (list.size() > 0) {
                    ItemRow row = new ItemRow();
                    row.type = PinyinListItems.TYPE_ENTRIES;
                    row.data = list;
                    rows.add(row);

                    list = new LinkedList<>();
                }

                HashMap<String, Object> info = new HashMap<>();
                info.put("word", radical);
                // Recorded before the title row is added, so number is the index that the title
                // row takes in rows.
                info.put("number", rows.size());
                infos.add(info);

                ItemRow row = new ItemRow();
                row.type = PinyinListItems.TYPE_TITLE;
                // A single-character radical is formatted with the bushou_bu string; a longer one
                // is shown as it is.
                if (radical.length() > 1) {
                    row.data = radical;
                } else {
                    row.data = String.format(radicalFormat, radical);
                }
                rows.add(row);
            }

            // A full row of four is flushed before the fifth entry is added, so entry rows hold at
            // most four entries.
            if (list.size() >= 4) {
                ItemRow row = new ItemRow();
                row.type = PinyinListItems.TYPE_ENTRIES;
                row.data = list;
                rows.add(row);

                list = new LinkedList<>();
            }

            ItemEntry entry = new ItemEntry();
            entry.hanzi = d.info.hanzi;
            // Readings separated by # are shown separated by commas.
            entry.pinyin = d.info.pinyin.replace("#", ",");
            entry.hanziId = d.info.hanziId;
            list.add(entry);

            bushou = radical;
        }

        // The last partial row is added here; an empty results list gives no rows and no popup
        // infos.
        if (list.size() > 0) {
            ItemRow row = new ItemRow();
            row.type = PinyinListItems.TYPE_ENTRIES;
            row.data = list;
            rows.add(row);
        }

        hanziList.setPopupWindowItemInfos(infos);

        return rows;
    }

    @Override
    public void onGotoAllWordClick(int index) {
        // Same character request as the type-24 path, but the tab index comes from the list view.
        index = mapResultIndex(index);
        RequestManager.getInstance().requestHanziList(23,
                queryData.count, index, 1203L, this);
    }
}
