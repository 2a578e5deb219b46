/*
 * Lists characters that share a component with a given character, grouped by total stroke count.
 * onCreate rebuilds the starting record from intent extras, picks one part of its '#'-separated
 * chaizibishun string and requests the matching characters. onResult turns the returned list into
 * title and entry rows, plus popup sections, for HanziListView. Tapping a component button in the
 * list view calls onGotoAllWordClick, which repeats the request with another part of the same
 * string. The rows are grouped correctly only when results arrive in ascending stroke-count order.
 */
package com.kk.dict.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.HanziListView;
import com.kk.dict.view.PinyinListItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HanziSearchResultActivity extends BaseActivity implements View.OnClickListener,
        DataRequester.ResultListener, HanziListView.OnGotoAllWordClickListener {

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_ZI = "zi";

    public static final String EXTRA_PINYIN = "pinyin";

    public static final String EXTRA_BUSHOU = "bushou";

    public static final String EXTRA_ZONGBIHUA = "zongbihua";

    public static final String EXTRA_ZIPIN = "zipin";

    public static final String EXTRA_CHAIZI_BISHUN = "chaizibishun";

    private ZiDao.ZiRecord entry;

    private Button backButton;

    private HanziListView resultListView;

    private TextView idHeaderText;

    private TextView resultCountText;

    private Resources resources;

    private long scrollGapMillis;

    private List<ZiDao.ZiRecord> matchedEntries;

    private HanziListView.SectionInfo[] popupSections;

    private String[] strokeTypeNames;

    private String[] strokeTypeNamesCached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hanzi);
        resources = getResources();

        entry = new ZiDao.ZiRecord();
        // The id is read first as an int extra. When that gives 0, it is parsed from a string
        // extra, and Integer.valueOf throws NumberFormatException if the string is not numeric. An
        // id that is still 0 ends the activity.
        entry.id = getIntent().getIntExtra(EXTRA_ID, 0);
        if (entry.id == 0) {
            // plan B
            String idStr = getIntent().getStringExtra(EXTRA_ID);
            if (!TextUtils.isEmpty(idStr)) {
                entry.id = Integer.valueOf(idStr);
            }
        }
        if (entry.id == 0) {
            finish();
            return;
        }
        entry.zi = getIntent().getStringExtra(EXTRA_ZI);
        entry.pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
        entry.bushou = getIntent().getStringExtra(EXTRA_BUSHOU);
        // When the extras are absent, the stroke count defaults to 0 and zipin to 1.
        entry.zongbihua = getIntent().getIntExtra(EXTRA_ZONGBIHUA, 0);
        entry.zipin = getIntent().getIntExtra(EXTRA_ZIPIN, 1);
        entry.chaizibishun = getIntent().getStringExtra(EXTRA_CHAIZI_BISHUN);

        // get views
        backButton = findViewById(R.id.button_title);
        idHeaderText = findViewById(R.id.search_hanzi_header_id);
        resultCountText = findViewById(R.id.result_count_text_id);
        resultListView = findViewById(R.id.search_word_result);

        // Must run before any result arrives, because buildListItems takes its section titles from
        // strokeTypeNamesCached.
        initStrokeTypeNamesCached();

        loadScrollGap();

        initStrokeTypeNames();

        resultListView.setTitleVisibility(View.GONE);

        resultListView.setPopupWindowHeaderText(R.string.bushou_popupwindow_title_text_zongbihuashu);

        // go
        searchChaiziParts();

        // set listeners
        backButton.setOnClickListener(this);

        // Each component button tap sends a new request through startSearch, and the next onResult
        // replaces the shown list.
        resultListView.setOnGotoAllWordClickListener(this);

        // The header shows the character taken from the intent extra.
        idHeaderText.setText(entry.zi);
        TextView headerTxt = findViewById(R.id.hanzi_title);
        TextView detailWord = findViewById(R.id.result_text_id);
        TypefaceUtils.applyTypefaceStyle(this, headerTxt, detailWord);
        TypefaceUtils.applyTypeface(this, idHeaderText);
    }

    /**
     * The starting part is taken from the list view's default selection, so resultListView must
     * already be found when this runs.
     */
    private void searchChaiziParts() {
        // get the search text from chaizibishun
        String searchText = resolveChaiziPart(entry.chaizibishun);

        startSearch(searchText);
    }

    /**
     * onResult handles only dataType 12, so the type sent here and that case must stay in step.
     */
    private void startSearch(String searchText) {
        // search
        RequestManager.getInstance().requestZiListByText(12, searchText, 563L, this);
    }

    /*
     * Get the part of search text with default selection position
     */
    private String resolveChaiziPart(String entryBishun) {
        // Asks the list view which button index is selected by default for this string, then turns
        // that index into search text with selectChaiziPart.
        int selectedIndex = resultListView.getSelectedPartIndex(entryBishun);
        return selectChaiziPart(selectedIndex, entryBishun);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);

        super.onResume();
        Analytics.onEvent(this, "searchresult_hanzi_result_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int dataType, Object data) {
        switch (dataType) {
        case 12:
            // Replaces the previous result, and the count header is set from the size of this new
            // list.
            matchedEntries = (List<ZiDao.ZiRecord>) data;

            // Must run before setSections, because buildListItems creates popupSections and fills
            // in their row positions.
            List<PinyinListItems.ItemRow> items = buildListItems();

            // header
            String headerText = String.format(getResources().getString(
                    R.string.hanzi_search_result_count_text), matchedEntries.size());
            resultCountText.setText(headerText);
            TypefaceUtils.applyTypefaceStyle(this, resultCountText);

            // popup bar
            resultListView.setSections("", popupSections);

            // pump
            resultListView.setItems(items);
            break;

        default:
            Logger.logUnexpected(dataType);
            break;
        }
    }

    private void initStrokeTypeNames() {
        strokeTypeNames = new String[4];
        strokeTypeNames[0] = getResources().getString(R.string.bihuashutype_1);
        strokeTypeNames[1] = getResources().getString(R.string.bihuashutype_2);
        strokeTypeNames[2] = getResources().getString(R.string.bihuashutype_3);
        strokeTypeNames[3] = getResources().getString(R.string.bihuashutype_4);
    }

    private void loadScrollGap() {
        // read ScrollView's ANIMATED_SCROLL_GAP, falling back to 250 ms
        scrollGapMillis = AppUtils.getStaticLongField("android.widget.ScrollView",
                "ANIMATED_SCROLL_GAP");
        if (scrollGapMillis == 0) {
            scrollGapMillis = 250L;
        }
    }

    /**
     * The four labels are indexed by the stroke range worked out in buildListItems: 0 for 0 to 4
     * strokes, 1 for 5 to 9, 2 for 10 to 14, and 3 for 15 or more.
     */
    private void initStrokeTypeNamesCached() {
        strokeTypeNamesCached = new String[4];
        strokeTypeNamesCached[0] = resources.getString(R.string.bihuashutype_1);
        strokeTypeNamesCached[1] = resources.getString(R.string.bihuashutype_2);
        strokeTypeNamesCached[2] = resources.getString(R.string.bihuashutype_3);
        strokeTypeNamesCached[3] = resources.getString(R.string.bihuashutype_4);
    }

    /**
     * Builds a flat list of rows: a TYPE_TITLE row comes before each new stroke count, and
     * TYPE_ENTRIES rows hold up to four characters each. popupSections records, for each stroke
     * range, the row index where that range starts. buwaiInfos gives the popup the row index of
     * each stroke-count header.
     */
    private List<PinyinListItems.ItemRow> buildListItems() {
        List<PinyinListItems.ItemRow> rows = new ArrayList<PinyinListItems.ItemRow>();
        popupSections = new HanziListView.SectionInfo[4];
        ArrayList<HashMap<String, Object>> buwaiInfos = new ArrayList<HashMap<String, Object>>();
        List<PinyinListItems.ItemEntry> entryList = new LinkedList<PinyinListItems.ItemEntry>();

        // Starting at -1 makes the first record always open a header, even at 0 strokes.
        int prevZongbihuashu = -1;
        int prevStrokeType = -1;
        int strokeType = -1;
        for (ZiDao.ZiRecord entry : matchedEntries) {
            // sub-title if 总笔画 changed
            int zongbihuashu = entry.zongbihua;
            // A header starts only when the count rises, so an equal or lower count joins the
            // current group.
            if (zongbihuashu > prevZongbihuashu) {
                // save current entry list as a item
                if (entryList.size() > 0) {
                    PinyinListItems.ItemRow item = new PinyinListItems.ItemRow();
                    item.type = PinyinListItems.TYPE_ENTRIES;
                    item.data = entryList;
                    item.section = strokeType;
                    rows.add(item);

                    // new entryList
                    entryList = new LinkedList<PinyinListItems.ItemEntry>();
                }

                // stroke type for this stroke count
                switch (zongbihuashu) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    strokeType = 0;
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    strokeType = 1;
                    break;

                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    strokeType = 2;
                    break;

                default:
                    strokeType = 3;
                    break;
                }

                // Only the first header in each range creates its section, so position points at
                // that header row; a range with no characters stays null in the array. For
                // example, with counts 3, 7 and 7: range 0 is at row 0, the entries row is at 1,
                // and range 1 is at row 2, the "7" header.
                if (strokeType > prevStrokeType) {
                    popupSections[strokeType] = new HanziListView.SectionInfo();
                    popupSections[strokeType].title = strokeTypeNamesCached[strokeType];
                    popupSections[strokeType].position = rows.size();

                    // update prev
                    prevStrokeType = strokeType;
                }

                // popup items
                String bihuashuText = resources.getString(R.string.bihuashu_unit);

                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("text", String.format(bihuashuText, zongbihuashu));
                // The index is taken before the header row is added, so it equals that header
                // row's own position.
                item.put("listViewindex", rows.size());
                buwaiInfos.add(item);

                // another item to hold the text
                PinyinListItems.ItemRow headerItem = new PinyinListItems.ItemRow();
                headerItem.type = PinyinListItems.TYPE_TITLE;
                headerItem.data = String.format(bihuashuText, zongbihuashu);
                headerItem.section = strokeType;
                rows.add(headerItem);
            }

            // break if exceed page item count
            if (entryList.size() >= 4) {
                // save current entry list as an item
                PinyinListItems.ItemRow item = new PinyinListItems.ItemRow();
                item.type = PinyinListItems.TYPE_ENTRIES;
                item.data = entryList;
                item.section = strokeType;
                rows.add(item);

                // new entryList
                entryList = new LinkedList<PinyinListItems.ItemEntry>();
            }

            // add to entryList
            PinyinListItems.ItemEntry entryItem = new PinyinListItems.ItemEntry();
            entryItem.zi = entry.zi;
            // Several readings are stored joined by '#' and shown joined by ','.
            entryItem.pinyin = entry.pinyin.replace("#", ",");
            entryItem.zipin = entry.zipin;
            entryList.add(entryItem);

            prevZongbihuashu = zongbihuashu;
        }

        // last item
        if (entryList.size() > 0) {
            PinyinListItems.ItemRow item = new PinyinListItems.ItemRow();
            item.type = PinyinListItems.TYPE_ENTRIES;
            item.data = entryList;
            item.section = strokeType;
            rows.add(item);
        }

        resultListView.setBuwaiBihuashuInfos(buwaiInfos);
        return rows;
    }

    @Override
    public void onGotoAllWordClick(int buttonIndex) {
        startSearch(selectChaiziPart(buttonIndex, entry.chaizibishun));
    }

    /**
     * Splits allParts at its first and last '#' into pieces A, B and C and builds cumulative
     * strings: first is A, second is B+A, third is C+B+A. For example, "x#y#z" gives "x", "yx" and
     * "zyx". The string needs at least two '#'. With fewer, the substring calls throw
     * StringIndexOutOfBoundsException.
     */
    private String selectChaiziPart(int buttonIndex, String allParts) {
        // firstly split selected part
        int headerIndex = allParts.indexOf("#");
        int trailerIndex = allParts.lastIndexOf("#");
        String first = allParts.substring(0, headerIndex);
        String second = allParts.substring(headerIndex + 1, trailerIndex)
                + first;
        String third = allParts.substring(trailerIndex + 1) + second;
        String searchText = "";
        // Button 0 maps to the longest string (third), button 1 to first and button 2 to second;
        // any other index is logged and yields an empty string.
        switch (buttonIndex) {
        case 0:
            searchText = third;
            break;

        case 1:
            searchText = first;
            break;

        case 2:
            searchText = second;
            break;

        default:
            Logger.logUnexpected(buttonIndex);
            break;
        }

        return searchText;
    }
}
