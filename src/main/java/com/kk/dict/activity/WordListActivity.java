/*
 * Shows one vocabulary list, chosen by intent extras (data source, table and id), and lets the
 * user collect the list, add it to a study plan and open its words. onCreate reads and checks the
 * extras, builds the views, then sends three asynchronous requests: a study-plan query, a
 * word-list load and a collection check. Their replies arrive through onResult, QueryCallback and
 * a CollectionEvents observer, which fill the list and toggle the paired buttons. Display type 1
 * shows header and content rows with a catalog popup for jumping to headers; type 2 shows
 * "#"-joined word groups as rows of buttons, and both modes collect word names into navNames for
 * the detail screen or ResultLoader. onDestroy unregisters the listeners, reports errorLog and
 * saves the first visible row, which the next load restores.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.WordLoader;
import com.kk.dict.vocabulary.DatumManager;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.DictProviderHelper2;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.collection.CollectionRequest;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Entity.EntryItem;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.CollectionObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class WordListActivity extends BaseActivity implements OnClickListener, DataRequester.ResultListener {
    /**
     * Largest word lengths, as measured by AppUtils.getWordLength, that still let splitWords put
     * four, three or two words on one button row; the count_ constants below are the matching row
     * sizes.
     */
    private static final int widthNumLimit_4 = 3;
    private static final int widthNumLimit_3 = 5;
    private static final int widthNumLimit_2 = 8;
    private static final int count_4 = 4;
    private static final int count_3 = 3;
    private static final int count_2 = 2;
    private static final int count_1 = 1;
    /**
     * Intent extra keys read in onCreate; EXTRA_TEXT and EXTRA_LIST_VIEW_INDEX are also the map
     * keys of each navItems entry.
     */
    public static final String EXTRA_ID = "_id";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TABLE = "table";
    public static final String EXTRA_NAME = "name";

    public static final String EXTRA_DESC = "desc";
    public static final String EXTRA_DETAIL_DB = "detaildb";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_NAVBAR_NAME = "navbar_name";
    public static final String EXTRA_TY = "ty";
    public static final String EXTRA_LIST_VIEW_INDEX = "listViewindex";
    public static final String EXTRA_TEXT = "text";
    // UI
    private Button titleButton, collectButton, cancelCollectButton;
    private TextView titleText;
    private TextView catalogText, addPlanButton, removePlanButton;
    private LinearLayout catalogLine;
    private TextView popupCloseText;
    private PopupWindow navPopup;
    // navigation adapter
    private BaseAdapter navAdapter;

    private ListView listView;
    /**
     * Pixel size of R.dimen.margin, reapplied as left padding whenever the catalog or close text
     * gets a new background.
     */
    private int margin;
    /**
     * Word whose ResultLoader load is running; while it is non-empty further multi-character taps
     * are ignored, until the loader's onFinished sets it back to "".
     */
    private String pendingTag;
    /**
     * One guard for the collect, cancel-collect, add-plan and remove-plan actions, so only one of
     * them is in flight; every reply path for these actions sets it back to false.
     */
    private boolean requestPending;
    /**
     * Catalog popup entries, one per header row, each holding the header text and that header's
     * position in listView.
     */
    private List<HashMap<String, Object>> navItems;
    // grouped navigation list
    private List<List<Integer>> groupedItems;
    // data
    private List<EntryItem> items;
    // external
    private int infoId;
    /**
     * Together with tableName and infoId this names the list; the three key the study-plan query,
     * the word load, the collection request and the saved scroll position.
     */
    private String dataName;
    private String navbarName;
    private String tableName;
    private String itemName;
    private String itemDesc;
    private String detailDb;
    /**
     * Only passed on, into the collection request and into StudyPlanInfo.
     */
    private int ty;
    // words navigation
    private ArrayList<String> navNames;
    /**
     * 1 selects header/content rows with a catalog, 2 selects grouped button rows; onCreate closes
     * the screen for values of 0 or less.
     */
    private int displayType;
    // local
    private QueryCallback queryCallback;
    private ResultLoader resultLoader;
    private DetailReceiver detailReceiver;
    private int favoriteId;
    /**
     * Id of the existing study plan, set by the plan query (54) or the add reply (52); the
     * remove-plan dialog deletes by this id.
     */
    private int studyPlanId;
    /**
     * 0 means not read yet; the first catalog tap caches the catalog line's top margin here.
     */
    private int navTopMargin;
    /**
     * Collects numbered diagnostics over the screen's life; onDestroy sends it to Analytics when
     * it is not empty.
     */
    private String errorLog;
    private NavigationItemClickListener navItemListener;
    // resources
    private Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each numeric extra is read as an int first; if that gives 0, the same key is read again
        // as a string and parsed, so callers may pass either form (an "_id" of "42" ends up as
        // 42).
        infoId = getIntent().getIntExtra(EXTRA_ID, 0);
        dataName = getIntent().getStringExtra(EXTRA_DATA);
        tableName = getIntent().getStringExtra(EXTRA_TABLE);
        itemName = getIntent().getStringExtra(EXTRA_NAME);
        itemDesc = getIntent().getStringExtra(EXTRA_DESC);
        detailDb = getIntent().getStringExtra(EXTRA_DETAIL_DB);
        navbarName = getIntent().getStringExtra(EXTRA_NAVBAR_NAME);
        displayType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (infoId == 0) {
            String idText = getIntent().getStringExtra(EXTRA_ID);
            if (!TextUtils.isEmpty(idText)) {
                infoId = Integer.valueOf(idText);
            }
        }
        if (displayType == 0) {
            String typeText = getIntent().getStringExtra(EXTRA_TYPE);
            if (!TextUtils.isEmpty(typeText)) {
                displayType = Integer.valueOf(typeText);
            }
        }
        ty = getIntent().getIntExtra(EXTRA_TY, 0);
        if (ty == 0) {
            String tyText = getIntent().getStringExtra(EXTRA_TY);
            if (!TextUtils.isEmpty(tyText)) {
                ty = Integer.valueOf(tyText);
            }
        }

        // Without a positive id, both names and a positive display type nothing can be loaded, so
        // the screen logs and closes before any layout is set.
        if (infoId <= 0 || TextUtils.isEmpty(dataName) || TextUtils.isEmpty(tableName) || displayType <= 0) {
            errorLog += "1、 mInfoId：" + infoId + " mDataName:" + dataName + " mTableName:" + tableName + " mDisplayType:" + displayType;
            finish();
            return;
        }
        // With no description passed in, the table is checked asynchronously; the 13002 reply in
        // onResult then queries the record through DataProvider.
        if (TextUtils.isEmpty(itemDesc)) {
            checkDataSource(dataName, tableName, infoId);
        }
        setContentView(R.layout.activity_list_vocabulary);
        resources = getResources();
        titleButton = findViewById(R.id.vocabulay_list_button_title);
        collectButton = findViewById(R.id.vocabulay_list_header_collection_button_id);
        cancelCollectButton = findViewById(R.id.vocabulay_list_header_cancel_collection_button_id);
        addPlanButton = findViewById(R.id.vocabulay_list_header_add_plan_button_id);
        removePlanButton = findViewById(R.id.vocabulay_list_header_remove_plan_button_id);
        catalogLine = findViewById(R.id.vocabulay_list_catalog_line);
        catalogText = findViewById(R.id.vocabulay_list_catalog_text);
        listView = findViewById(R.id.vocabulay_list_container);
        titleText = findViewById(R.id.vocabulay_list_title_text_id);
        titleText.setText(itemName);
        catalogText.setText(R.string.title_text_selete);

        TypefaceUtils.applyTypefaceStyle(this, titleText, catalogText);
        // Only type 1 has header rows to jump to, so the catalog line that opens the popup is
        // shown for it and hidden for type 2.
        if (displayType == 1) {
            catalogLine.setVisibility(View.VISIBLE);
        } else if (displayType == 2) {
            catalogLine.setVisibility(View.GONE);
        } else if (displayType == 3) {
            errorLog += "2、mDisplayType:" + displayType;
            Logger.logTrace();
            finish();
        }

        items = new ArrayList<EntryItem>();
        titleButton.setOnClickListener(this);
        catalogText.setOnClickListener(this);
        cancelCollectButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        removePlanButton.setOnClickListener(this);
        addPlanButton.setOnClickListener(this);

        // These collaborators and lists are created before the requests below are sent, because
        // the replies write into them and the popup adapter reads navItems.
        queryCallback = new QueryCallback();
        navNames = new ArrayList<String>();
        registerDetailReceiver();
        margin = getResources().getDimensionPixelSize(R.dimen.margin);
        navItems = new LinkedList<HashMap<String, Object>>();
        groupedItems = new ArrayList<List<Integer>>();
        initPopupWindow();
        // The finish callback clears pendingTag, which lets the next multi-character word be
        // loaded.
        resultLoader = new ResultLoader(this, new ResultLoader.AddCallback() {

            @Override
            public void onFinished() {
                pendingTag = "";
            }
        });
        queryWordList(dataName, tableName, infoId);
        loadWords(dataName, tableName, infoId);
        // 注册收藏
        int requestId = hashCode() + 0;
        // Three consecutive ids based on hashCode (1000 gives check 1000, add 1001, cancel 1002),
        // so replies from the shared CollectionManager can be matched both to this screen and to
        // the operation.
        checkCollectionId = requestId++;
        addCollectionId = requestId++;
        cancelCollectionId = requestId++;
        // The observer is registered before check() is sent, so it is already listening when the
        // reply to the check comes back.
        registerCollectionListener();
        collectionRequest = CollectionRequest.create(dataName, tableName, infoId, itemName, itemDesc, ty, displayType);
        CollectionManager.getInstance(this).check(checkCollectionId, collectionRequest);

    }

    private int checkCollectionId;
    private int addCollectionId;
    private int cancelCollectionId;
    private CollectionObserver collectionListener;
    /**
     * Built once in onCreate and reused for the check, add and cancel calls.
     */
    private CollectionRequest collectionRequest;

    /**
     * Each handler ignores ids that are not this screen's; on success it flips the
     * collect/cancel-collect pair, and on failure it puts the pair back to its state before the
     * tap.
     */
    private void registerCollectionListener() {
        collectionListener = new CollectionEvents() {

            @Override
            public void onChecked(int requestId, int result, int recommendStatus) {
                // Only result 0 is acted on: a recommendStatus of 0 shows Collect, any other value
                // shows Cancel; any other result leaves the buttons as they were laid out.
                if (requestId == checkCollectionId) {
                    // The shared lock taken by onClick is left to the add and cancel replies.
                    if (result == 0) {
                        if (recommendStatus == 0) {
                            cancelCollectButton.setVisibility(View.GONE);
                            collectButton.setVisibility(View.VISIBLE);
                        } else {
                            cancelCollectButton.setVisibility(View.VISIBLE);
                            collectButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onAdded(int requestId, int result) {
                if (requestId == addCollectionId) {
                    // Set back whatever the result, so the buttons work again after a failure too.
                    requestPending = false;
                    if (result == 0) {
                        cancelCollectButton.setVisibility(View.VISIBLE);
                        collectButton.setVisibility(View.GONE);
                        Toast.makeText(WordListActivity.this, R.string.add_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                    } else {
                        cancelCollectButton.setVisibility(View.GONE);
                        collectButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(int requestId, int result) {
                if (requestId == cancelCollectionId) {
                    requestPending = false;
                    if (result == 0) {
                        cancelCollectButton.setVisibility(View.GONE);
                        collectButton.setVisibility(View.VISIBLE);
                        Toast.makeText(WordListActivity.this, R.string.cancel_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                    } else {
                        cancelCollectButton.setVisibility(View.VISIBLE);
                        collectButton.setVisibility(View.GONE);
                    }
                }
            }
        };
        CollectionManager.getInstance(this).register(collectionListener);
    }

    /**
     * Only the "datum" source can be loaded, and only when DatumManager reports its table
     * available; WordLoader then returns the entries to onResult under 13001. An unavailable table
     * closes the screen; any other source is only logged.
     */
    private void loadWords(String dataName, String tableName, int infoId) {
        if (infoId <= 0 || TextUtils.isEmpty(dataName) || TextUtils.isEmpty(tableName)) {
            errorLog += "3、dataName:" + dataName + " tableName:" + tableName;
        } else if (dataName.equals("datum")) {
            if (DatumManager.getInstance().isTableAvailable(tableName)) {
                WordLoader.getInstance().loadEntries(13001, tableName, infoId, -1L, this);
            } else {
                errorLog += "4、 table bu ke yong。";
                Logger.logTrace();
                finish();
            }
        } else {
            errorLog += "5、dataName：" + dataName;
            Logger.logText(dataName);
        }
    }

    /**
     * Asks DataProvider whether this list is already in a study plan; QueryCallback case 54 then
     * shows either Add or Remove.
     */
    private void queryWordList(String dataName, String tableName, int infoId) {
        if (infoId <= 0 || TextUtils.isEmpty(dataName) || TextUtils.isEmpty(tableName)) {
            errorLog += "11、dataName:" + dataName + " tableName:" + tableName;
            return;
        }
        DataProvider.getInstance(this).queryStudyPlan(54, this, infoId, dataName, tableName, queryCallback);
    }

    /**
     * Same source rules as loadWords, but nothing closes here; a valid "datum" table is checked
     * and the answer comes to onResult under 13002.
     */
    private void checkDataSource(String dataName, String table, int infoId) {
        if (infoId <= 0 || TextUtils.isEmpty(dataName) || TextUtils.isEmpty(table)) {
            Logger.logTrace();
        } else if (dataName.equals("datum")) {
            if (DatumManager.getInstance().isTableAvailable(table)) {
                WordLoader.getInstance().checkTable(13002, table, infoId, this);
            } else {
                Logger.logText(table);
            }
        } else {
            Logger.logText(dataName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "material_content_list_resume");
    }

    /**
     * Dispatches WordLoader replies by the request id they were sent with: 13001 carries the entry
     * list, 13002 the checked table name.
     */
    @Override
    public void onResult(int requestId, Object data) {
        switch (requestId) {
        case 13001: {
            // Replaces the empty list from onCreate; if the result is null or empty, the list gets
            // no adapter.
            items = (List<EntryItem>) data;
            if (items == null || items.size() <= 0) {
                errorLog += "6、 meiyou chaxun dao shuju。";
                Logger.logTrace();
                break;
            }
            if (displayType == 1) {
                showNavigationList();
            } else if (displayType == 2) {
                bindGroupedList();
            } else {
                errorLog += "7、mDisplayType：" + displayType;
                Logger.logTrace();
            }
            break;
        }
        case 13002: {
            String table = (String) data;
            // Queried with a null callback, so no reply from this query is handled on this screen.
            DataProvider.getInstance(this).queryRecord(1, this, infoId, table, null);
            break;
        }
        default:
            Logger.logCode(requestId);
            break;
        }
    }

    /**
     * Type-1 entries become catalog items holding their list position; type-2 entries get
     * sequential index values and their texts go to navNames in the same order. For types
     * [1,2,2,1,2], navItems holds positions 0 and 3, and the entries at 1, 2 and 4 get index 0, 1
     * and 2.
     */
    private void showNavigationList() {
        int length = items.size();
        navItems.clear();
        int nameIndex = 0;
        for (int index = 0; index < length; index++) {
            if (items.get(index).type == 1) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put(EXTRA_TEXT, items.get(index).text);
                item.put(EXTRA_LIST_VIEW_INDEX, index);
                navItems.add(item);
            } else if (items.get(index).type == 2) {
                navNames.add(items.get(index).text);
                items.get(index).index = nameIndex;
                nameIndex++;
            }
        }

        if (navItems.size() == 0) {
            errorLog += "8、";
            Logger.logText("no exist Navigation content info");
        }

        // After the adapter is set, the first visible position saved by onDestroy is restored.
        listView.setAdapter(new WordListAdapter());
        int lastIndex = DictProviderHelper2.getListPosition(this, dataName, tableName, infoId);
        listView.setSelection(lastIndex);
    }

    /**
     * Each type-2 entry's text is split at "#"; every word gets the next navNames position, and
     * one entry's positions form one list in groupedItems. "ab#cd#ef" then "gh#ij" give
     * [[0,1,2],[3,4]]. Other types are logged and form no group.
     */
    private void bindGroupedList() {
        int length = items.size();
        groupedItems.clear();
        int nameIndex = 0;
        for (int index = 0; index < length; index++) {
            if (items.get(index).type == 2) {
                String[] texts = items.get(index).text.split("#");
                if (texts.length < 2) {
                }

                List<Integer> wordIndexes = new ArrayList<Integer>();
                for (String text : texts) {
                    wordIndexes.add(nameIndex);
                    navNames.add(text);
                    nameIndex++;
                }
                groupedItems.add(wordIndexes);
            } else {
                errorLog += "9、";
                Logger.logText(items.get(index).text + "  mType:" + items.get(index).type);
            }
        }
        listView.setAdapter(new GroupedListAdapter());
        int lastIndex = DictProviderHelper2.getListPosition(this, dataName, tableName, infoId);
        listView.setSelection(lastIndex);
    }

    /**
     * Adapter over every entry in items: type 1 becomes a header, type 2 a tappable word row, and
     * any other type is logged and gives a null view.
     */
    public class WordListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public WordListAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EntryItem item = items.get(position);
            View v;
            switch (item.type) {
            case 1:// head_item
                v = headerView(convertView, item.text);
                break;

            case 2:// content_item
                v = contentView(position, convertView, item);
                break;

            default:
                Logger.logCode(item.type);
                v = null;
                break;
            }
            return v;
        }

        private View headerView(View convertView, String title) {
            FrameLayout view;
            // The list mixes two layouts, so a recycled view is reused only when its root id
            // matches this layout.
            if (null != convertView && convertView.getId() == R.id.frame_list_header_vocabulary) {
                view = (FrameLayout) convertView;
            } else {
                view = (FrameLayout) inflater.inflate(R.layout.word_list_header_vocabulary, null);
            }
            TextView text = view.findViewById(R.id.text_header);
            text.setText(title);
            TypefaceUtils.applyTypeface(WordListActivity.this, text);
            view.setClickable(false);
            return view;
        }

        private View contentView(int position, View convertView, EntryItem item) {
            View view;
            if (null != convertView && convertView.getId() == R.id.linear_list_content) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.vocabulary_list_item_content_view, null);
            }

            TextView nameText = view.findViewById(R.id.exam_list_content_name_text_id);
            TextView pinyinText = view.findViewById(R.id.exam_list_content_pinyin_text_id);
            TextView descriptionText = view.findViewById(R.id.exam_list_content_description_text_id);
            // With no pinyin and name plus description under 16 characters, the description moves
            // into the pinyin line and its own line is hidden; a 4-character name with a
            // 10-character description (14 in all) takes this path.
            nameText.setText(item.text);
            // col.pinyin
            if (TextUtils.isEmpty(item.pinyin) && item.text.length() + item.description.length() < 16) {
                pinyinText.setText(item.description);
                descriptionText.setText("");
                descriptionText.setVisibility(View.GONE);
            } else {
                pinyinText.setText(item.pinyin);
                if (TextUtils.isEmpty(item.description)) {
                    descriptionText.setText("");
                    descriptionText.setVisibility(View.GONE);
                } else {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(item.description);
                }
            }
            TypefaceUtils.applyTypeface(WordListActivity.this, nameText, pinyinText, descriptionText);
            // The tag carries the word for ItemClickListener; item.index is its position in
            // navNames.
            view.setTag(item.text);
            view.setOnClickListener(new ItemClickListener(item.index));
            view.setClickable(true);
            return view;
        }

    }

    /**
     * One list row per entry: the entry's "#"-separated words as button rows, above its
     * description.
     */
    public class GroupedListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public GroupedListAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EntryItem item = items.get(position);
            View view;
            if (convertView != null && convertView.getId() == R.id.word_linear_list_content) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.word_list_item_content_view, null);
            }
            LinearLayout layout = view.findViewById(R.id.word_list_content_ciyu);
            TextView descriptionText = view.findViewById(R.id.word_list_content_description_text_id);
            // The row's list position goes along as currentItem so ButtonClickListener can find
            // this entry's group.
            fillButtonRows(splitWords(item.text.split("#")), layout, position);
            descriptionText.setText(item.description);

            TypefaceUtils.applyTypeface(WordListActivity.this, descriptionText);
            return view;
        }

        /**
         * arrange the words into button rows by their lengths
         *
         * @param group
         *            words split at "#"
         * @return rows of buttons
         */
        private List<ButtonRow> splitWords(String[] group) {
            // Packs words greedily into rows. For lengths 2,2,2,2,7,7: all of the first four are
            // within 3, so they form a row of 4 and j becomes 4; next, 7 fails the 3 and 5 limits,
            // but 7 and 7 are within 8, giving a row of 2 and j = 6, which ends the loop.
            List<ButtonRow> ciyuRowList = new ArrayList<GroupedListAdapter.ButtonRow>();
            String first;
            String second;
            String third;
            String fourth;
            int firstLength;
            int secondLength;
            int thirdLength;
            int fourthLength;
            int j = 0;
            int length = group.length;
            while (j < length) {
                first = group[j];
                second = "";
                third = "";
                fourth = "";
                if (j + 1 < length) {
                    second = group[j + 1];
                }
                if (j + 2 < length) {
                    third = group[j + 2];
                }
                if (j + 3 < length) {
                    fourth = group[j + 3];
                }
                // Slots past the end of the group hold "", so a row can carry blank words, and j
                // may step past length, which simply ends the loop.
                firstLength = AppUtils.getWordLength(first);
                secondLength = AppUtils.getWordLength(second);
                thirdLength = AppUtils.getWordLength(third);
                fourthLength = AppUtils.getWordLength(fourth);
                // case 4
                if (firstLength <= widthNumLimit_4 && secondLength <= widthNumLimit_4 && thirdLength <= widthNumLimit_4 && fourthLength <= widthNumLimit_4) {
                    ButtonRow row = new ButtonRow();
                    row.count = count_4;
                    row.words = new String[count_4];
                    row.words[0] = first;
                    row.words[1] = second;
                    row.words[2] = third;
                    row.words[3] = fourth;
                    ciyuRowList.add(row);
                    j += count_4;
                    // case 3
                } else if (firstLength <= widthNumLimit_3 && secondLength <= widthNumLimit_3 && thirdLength <= widthNumLimit_3) {
                    ButtonRow row = new ButtonRow();
                    row.count = count_3;
                    row.words = new String[count_3];
                    row.words[0] = first;
                    row.words[1] = second;
                    row.words[2] = third;
                    ciyuRowList.add(row);
                    j += count_3;
                    // case 2
                } else if (firstLength <= widthNumLimit_2 && secondLength <= widthNumLimit_2) {
                    ButtonRow row = new ButtonRow();
                    row.count = count_2;
                    row.words = new String[count_2];
                    row.words[0] = first;
                    row.words[1] = second;
                    ciyuRowList.add(row);
                    j += count_2;
                    // case 1
                } else {
                    ButtonRow row = new ButtonRow();
                    row.count = count_1;
                    row.words = new String[count_1];
                    row.words[0] = first;
                    ciyuRowList.add(row);
                    j++;
                }
            }
            return ciyuRowList;
        }

        /**
         * fill the buttons in layouts
         *
         * @param rows
         *            display info of every button
         * @param layout
         *            linearlayout to be filled in
         * @param currentItem
         *            current grouped item
         */
        private void fillButtonRows(List<ButtonRow> rows, LinearLayout layout, int currentItem) {
            // Resources are read on every call because each bind rebuilds the rows from scratch.
            float textSize = resources.getDimension(R.dimen.text_size_14sp);
            int textColor = resources.getColor(R.color.text_gray_333333);
            int childWidth = LinearLayout.LayoutParams.MATCH_PARENT;
            int childHeight = resources.getDimensionPixelSize(R.dimen.dimens_hanzi_detail_cizu_button_height);

            int marginLeft = resources.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
            int marginRight = resources.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
            int padding = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
            int paddingRight = resources.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
            int paddingTB = resources.getDimensionPixelSize(R.dimen.margin);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(childWidth, childHeight);
            rowParams.setMargins(padding, paddingTB, paddingRight, paddingTB);
            // Zero width with weight 1 shares each row equally among its buttons; a row of 2 gives
            // each button half.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            buttonParams.setMargins(marginLeft, 0, marginRight, 0);

            // Clears the buttons left from the entry this recycled view showed before.
            layout.removeAllViews();
            String word;
            // Counts words across rows in the same order splitWords took them, so wordIndex + k is
            // the word's position inside its group in groupedItems; the first button of a row that
            // follows a row of 4 is word 4.
            int wordIndex = 0;
            for (ButtonRow row : rows) {
                LinearLayout line = new LinearLayout(WordListActivity.this);
                line.setLayoutParams(rowParams);
                line.setOrientation(LinearLayout.HORIZONTAL);
                for (int k = 0; k < row.count; k++) {
                    word = row.words[k];
                    Button button = new Button(WordListActivity.this);
                    button.setPadding(0, 0, 0, 0);
                    button.setLayoutParams(buttonParams);
                    // A blank word still gets a button, with no text, background or listener, so
                    // the row keeps the same column widths.
                    if (!TextUtils.isEmpty(word)) {
                        button.setTag(word);
                        button.setText(word);
                        TypefaceUtils.applyTypeface(WordListActivity.this, button);
                        button.setTextColor(textColor);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        button.setBackgroundResource(R.drawable.ciyu_button_selector);
                        button.setOnClickListener(new ButtonClickListener(currentItem, wordIndex + k));
                    } else {
                        button.setBackgroundDrawable(null);
                    }
                    button.setGravity(Gravity.CENTER);
                    line.addView(button);
                }
                wordIndex += row.count;
                layout.addView(line);
            }
        }

        /**
         * Holds the tapped entry's list position and the word's position within that entry's
         * group.
         */
        private class ButtonClickListener implements OnClickListener {
            private int grouped; // current grouped item
            private int child;

            public ButtonClickListener(int cur, int child) {
                this.grouped = cur;
                this.child = child;
            }

            @Override
            public void onClick(View v) {
                String name = (String) v.getTag();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Looks up the navNames index of the tapped word through the group of the tapped
                // row and the word's index within that group given at creation.
                int position = groupedItems.get(groupIndexOf(grouped)).get(child);
                int nameLength = AppUtils.getWordLength(name);
                // A one-character word opens DetailActivity with all of navNames and the word's
                // position; a longer word goes through ResultLoader, one at a time under
                // pendingTag; any other length is only logged.
                if (nameLength == 1) {
                    Intent intent = new Intent(WordListActivity.this, DetailActivity.class);
                    intent.putExtra("list", navNames);
                    intent.putExtra("index", position);
                    intent.putExtra("isadd_history", true);
                    intent.putExtra("id", AppUtils.getCharId(name));
                    startActivity(intent);
                } else if (nameLength > 1) {
                    if (TextUtils.isEmpty(pendingTag)) {
                        pendingTag = name;
                        resultLoader.load(navNames, position, 1, true);
                    }
                } else {
                    Logger.logText(name);
                }
            }

            /**
             * Counts the type-2 entries before the given list position; groups were created only
             * for those entries and in list order, so this count is the entry's index in
             * groupedItems. For types [2,1,2], row 2 gives group 1.
             */
            private int groupIndexOf(int row) {
                int group = 0;
                for (int i = 0; i < row; i++) {
                    if (items.get(i).type == 2) {
                        group++;
                    }
                }
                return group;
            }

        }

        /**
         * class contains display info for each button
         */
        private class ButtonRow {
            /**
             * The number of buttons to build; splitWords makes it equal to words.length.
             */
            public String[] words;
            public int count;
        }

    }

    /**
     * Handles the back/title button, the catalog and popup-close texts and the four action
     * buttons; each action button first checks requestPending.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(titleButton)) {
            finish();
        } else if (view.equals(catalogText)) {
            // read the catalog line's top margin only once
            if (navTopMargin == 0) {
                navTopMargin = ((LinearLayout.LayoutParams) catalogLine.getLayoutParams()).topMargin;
            }
            // The popup opens only when there are headers, dropped below the title button by the
            // cached margin; the catalog text switches to its "up" background until
            // PopupDismissListener restores "down".
            if (navItems != null && navItems.size() != 0) {
                navPopup.showAsDropDown(titleButton, 0, navTopMargin);
                catalogText.setBackgroundResource(R.drawable.recommend_expandablelist_group_up_selector);
                // Padding is set again after the background change, since a new background can
                // replace the view's padding.
                catalogText.setPadding(margin, 0, 0, 0);
            }
        } else if (view.equals(popupCloseText)) {
            navPopup.dismiss();
        } else if (view.equals(cancelCollectButton)) {
            if (!requestPending) {
                requestPending = true;
                // A negative return means the cancel was not sent, so the guard is released here;
                // otherwise onCancelled releases it.
                int result = CollectionManager.getInstance(this).cancel(cancelCollectionId, collectionRequest);
                if (result < 0) {
                    requestPending = false;
                }
            }
        } else if (view.equals(collectButton)) {
            if (!requestPending) {
                requestPending = true;
                int result = CollectionManager.getInstance(this).add(addCollectionId, collectionRequest);
                if (result < 0) {
                    requestPending = false;
                }
            }
        } else if (view.equals(removePlanButton)) {
            // Removal asks first; the guard is set only after the user confirms and the delete is
            // sent, and QueryCallback case 51 releases it.
            if (!requestPending) {
                final CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setMessage(R.string.delete_study_plan_dialog_text);
                dialog.setCancelText(R.string.no);
                dialog.setConfirmText(R.string.yes);
                dialog.setCancelListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DataProvider.getInstance(WordListActivity.this).deleteStudyPlan(51, WordListActivity.this, studyPlanId, queryCallback);
                        requestPending = true;
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (view.equals(addPlanButton)) {
            if (!requestPending) {
                // The reply comes to QueryCallback case 52, which releases the guard.
                requestPending = true;
                StudyPlanInfo info = new StudyPlanInfo(infoId, itemDesc, dataName, displayType, itemName, tableName, ty, navbarName, detailDb);
                DataProvider.getInstance(this).addStudyPlan(52, this, info, queryCallback);
            }
        }
    }

    /**
     * Builds the catalog popup once: a grid over navItems whose taps scroll the list, plus a close
     * text.
     */
    @SuppressWarnings("deprecation")
    private void initPopupWindow() {
        navItemListener = new NavigationItemClickListener();
        View view = LayoutInflater.from(this).inflate(R.layout.grade_word_list_popupwindow, null);
        GridView navView = view.findViewById(R.id.popupwindow_gridview_id);
        navAdapter = new NavigationAdapter();
        navView.setAdapter(navAdapter);
        navView.setOnItemClickListener(navItemListener);
        navView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        popupCloseText = view.findViewById(R.id.popupwindow_close_popup_textview_id);
        headerLine = view.findViewById(R.id.popup_header_line_id);
        navPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        // A non-null background together with focus lets touches outside the popup and the back
        // key dismiss it.
        navPopup.setBackgroundDrawable(new BitmapDrawable());
        navPopup.setFocusable(true);
        navPopup.setOnDismissListener(new PopupDismissListener());
        popupCloseText.setOnClickListener(this);
        popupCloseText.setOnTouchListener(new PopupTouchListener());
    }

    private class NavigationItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Each catalog entry stores its header's list position, so a tap scrolls straight to
            // that header.
            int index = (Integer) navItems.get(position).get(EXTRA_LIST_VIEW_INDEX);
            listView.setSelection(index);
            navPopup.dismiss();
        }

    }

    private View headerLine;

    private class PopupTouchListener implements OnTouchListener {

        /**
         * While the close text is pressed it shows the header styling and title; on release both
         * are cleared. Returning false lets the click still reach onClick, which dismisses the
         * popup.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headerLine.setBackgroundResource(R.drawable.popup_header_background);
                popupCloseText.setBackgroundResource(R.drawable.recommend_expandablelist_group_up_selector);
                popupCloseText.setPadding(margin, 0, 0, 0);
                popupCloseText.setText(R.string.title_text_selete);
                TypefaceUtils.applyTypefaceStyle(WordListActivity.this, popupCloseText);

                break;
            case MotionEvent.ACTION_UP:
                popupCloseText.setText("");
                headerLine.setBackgroundResource(android.R.color.transparent);
                popupCloseText.setBackgroundResource(android.R.color.transparent);
                break;
            }
            return false;
        }
    }

    private class PopupDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            catalogText.setBackgroundResource(R.drawable.recommend_expandablelist_group_down_selector);
            catalogText.setPadding(margin, 0, 0, 0);
        }

    }

    private class NavigationAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public NavigationAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return navItems.size();
        }

        @Override
        public Object getItem(int position) {
            return navItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell; convertView is not reused.
            View view = inflater.inflate(R.layout.navigation_popupwindow_item, null);
            TextView text = view.findViewById(R.id.bushouresult_poppupwindow_button_id);
            text.setText(navItems.get(position).get(EXTRA_TEXT).toString());
            TypefaceUtils.applyTypeface(WordListActivity.this, text);
            return view;
        }

    }

    /**
     * position is the word's navNames index, which showNavigationList stored in the entry.
     */
    private class ItemClickListener implements OnClickListener {
        private int position;

        public ItemClickListener(int index) {
            this.position = index;
        }

        @Override
        public void onClick(View v) {
            String name = (String) v.getTag();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            int nameLength = AppUtils.getWordLength(name);
            if (nameLength == 1) {
                Intent intent = new Intent(WordListActivity.this, DetailActivity.class);
                intent.putExtra("list", navNames);
                intent.putExtra("index", position);
                intent.putExtra("isadd_history", true);
                intent.putExtra("id", AppUtils.getCharId(name));
                startActivity(intent);
            } else if (nameLength > 1) {
                if (TextUtils.isEmpty(pendingTag)) {
                    pendingTag = name;
                    resultLoader.load(navNames, position, 1, true);
                }
            } else {
                Logger.logText(name);
            }
        }
    }

    /**
     * Handles DataProvider replies by request type: 54 and 53 report an existing plan or favorite
     * (null means none), 29 and 52 return a new id, and 32 and 51 return a boolean; those last
     * four also release requestPending.
     */
    private class QueryCallback implements DataCallback {
        @Override
        public void onQueryResult(int requestType, Object data) {
            switch (requestType) {
            case 54:
                if (data == null) {
                    addPlanButton.setVisibility(View.VISIBLE);
                    removePlanButton.setVisibility(View.GONE);
                } else {
                    studyPlanId = ((StudyPlanInfo) data).id;
                    addPlanButton.setVisibility(View.GONE);
                    removePlanButton.setVisibility(View.VISIBLE);
                }
                break;
            case 53:
                if (data == null) {
                    cancelCollectButton.setVisibility(View.GONE);
                    collectButton.setVisibility(View.VISIBLE);
                } else {
                    FavoriteInfo info = (FavoriteInfo) data;
                    favoriteId = info.id;
                    cancelCollectButton.setVisibility(View.VISIBLE);
                    collectButton.setVisibility(View.GONE);
                }
                break;
            case 29:
                requestPending = false;
                int id = (Integer) data;
                if (id > 0) {
                    favoriteId = id;
                    collectButton.setVisibility(View.GONE);
                    cancelCollectButton.setVisibility(View.VISIBLE);
                    Toast.makeText(WordListActivity.this, R.string.add_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                } else {
                    collectButton.setVisibility(View.VISIBLE);
                    cancelCollectButton.setVisibility(View.GONE);
                }
                break;
            case 52: {
                requestPending = false;
                int result = (Integer) data;
                // Above 0 is the new plan id; -1 shows Add again; any other value leaves the
                // buttons as they are.
                if (result > 0) {
                    studyPlanId = result;
                    addPlanButton.setVisibility(View.GONE);
                    removePlanButton.setVisibility(View.VISIBLE);
                    Toast.makeText(WordListActivity.this, R.string.add_plan_recommend_toast_text, Toast.LENGTH_SHORT).show();
                } else if (result == -1) {
                    addPlanButton.setVisibility(View.VISIBLE);
                    removePlanButton.setVisibility(View.GONE);
                }
                break;
            }
            case 32:
                requestPending = false;
                boolean cancelled = (Boolean) data;
                if (cancelled) {
                    collectButton.setVisibility(View.VISIBLE);
                    cancelCollectButton.setVisibility(View.GONE);
                    Toast.makeText(WordListActivity.this, R.string.cancel_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                } else {
                    collectButton.setVisibility(View.GONE);
                    cancelCollectButton.setVisibility(View.VISIBLE);
                }
                break;
            case 51: {
                requestPending = false;
                boolean deleteResult = (Boolean) data;
                if (deleteResult) {
                    addPlanButton.setVisibility(View.VISIBLE);
                    removePlanButton.setVisibility(View.GONE);
                    Toast.makeText(WordListActivity.this, R.string.remove_plan_recommend_toast_text, Toast.LENGTH_SHORT).show();
                } else {
                    addPlanButton.setVisibility(View.GONE);
                    removePlanButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                Logger.logCode(requestType);
                break;
            }
        }
    }

    /**
     * Receives the navNames position the detail screen has moved to and scrolls this list to the
     * matching row, inside a Runnable posted to a new Handler on the receiving thread's looper.
     */
    private class DetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kk.dict.action.broadcast_detail_listitem_info")) {
                final int listItemIndex = intent.getIntExtra("param_detail_listitem_index", 0);
                // In type 1, the target is the first entry whose index equals the broadcast
                // position.
                if (displayType == 1) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (items == null || items.size() == 0) {
                                return;
                            }
                            int size = items.size();
                            for (int index = 0; index < size; index++) {
                                if (listItemIndex == items.get(index).index) {
                                    listView.setSelection(index);
                                    return;
                                }
                            }
                        }
                    });
                } else if (displayType == 2) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (groupedItems == null || groupedItems.size() == 0) {
                                return;
                            }
                            // Walks the groups, adding up their sizes, until the total passes the
                            // position. With groups [3,2] and position 4, the first group brings
                            // the total to 3, not above 4; the second brings it to 5, so the list
                            // scrolls to that second group's entry.
                            int size = items.size();
                            int count = 0;
                            int group = 0;
                            List<Integer> sub = null;
                            for (int index = 0; index < size; index++) {
                                if (items.get(index).type != 2) {
                                    continue;
                                }
                                sub = groupedItems.get(group++);
                                count += sub.size();
                                if (count > listItemIndex) {
                                    listView.setSelection(index);
                                    return;
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Unregisters the receiver and observer registered in onCreate, then reports any collected
     * errors.
     */
    @Override
    protected void onDestroy() {
        if (detailReceiver != null) {
            unregisterReceiver(detailReceiver);
        }
        CollectionManager.getInstance(this).unregisterObserver(collectionListener);
        if (!TextUtils.isEmpty(errorLog)) {
            Analytics.onEventValue(this, "material_content_list_error", "error", errorLog);
            Logger.logText(errorLog);
        }
        if (listView != null && items != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            // The position is saved only when it falls within the loaded items; showNavigationList
            // and bindGroupedList restore it with getListPosition.
            if (firstVisiblePosition >= 0 && firstVisiblePosition < items.size()) {
                DictProviderHelper2.saveListPosition(this, dataName, tableName, infoId, firstVisiblePosition);
            }
        }
        super.onDestroy();
    }

    /**
     * Listens for the detail screen's list-position broadcast; onDestroy unregisters it.
     */
    private void registerDetailReceiver() {
        final IntentFilter pushFilter = new IntentFilter();
        pushFilter.addAction("com.kk.dict.action.broadcast_detail_listitem_info");
        detailReceiver = new DetailReceiver();
        registerReceiver(detailReceiver, pushFilter);
    }

}
