/*
 * Shows the words of one study plan, picked by an id and display type from the launching intent,
 * in one of two list forms. DataProvider loads the plan's rows asynchronously; type 1 renders
 * type-1 rows as section headers (also listed in a catalog popup for jumping) and type-2 rows as
 * single words, while type 2 splits each row's text on "#" into rows of buttons. Both forms fill
 * one flat wordList, and each word's index in it is what clicks pass to DetailActivity or
 * ResultLoader and what the detail broadcast sends back to scroll the list. The first visible row
 * is saved per plan in onDestroy and restored after each load, and problems found along the way
 * are gathered in errorMessage and reported on destroy.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.DictProviderHelper2;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Word list in study plan
 * 
 */
public class StudyWordListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys; the id and type may arrive as int extras or as numeric strings, and
	 * onCreate accepts both.
	 */
	public static final String EXTRA_ID = "_id";
	public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";
    /**
     * Keys of the catalog maps: the header text shown in the popup grid and the header's row
     * position in listView.
     */
    public static final String KEY_TEXT = "text";
    public static final String KEY_LIST_VIEW_INDEX = "listViewindex";
	
	/**
	 * Study plan id; also the key under which the first visible row is saved and restored.
	 */
	private int infoId;
	private String title;
	/**
	 * 1 selects the header-and-word list with a catalog popup, 2 the "#"-split button rows; no
	 * other value builds a list.
	 */
	private int displayType;
	
	/**
	 * Rows from the query, replaced as a whole by the DataProvider callback; both adapters read it
	 * directly.
	 */
	private List<Entity.EntryItem> items;
	
	private View popupHeaderLine; // popup header line
	private Button titleButton;
	private ListView listView;
	private LinearLayout catalogLine;
	private TextView catalogText;
	private TextView closePopupText;
	private PopupWindow popupWindow;
	/**
	 * Every word in display order; listIndex values, wordIndexGroups entries and the broadcast
	 * index are all positions in this list, which is sent whole to DetailActivity.
	 */
	private ArrayList<String> wordList;  // click to detail, popup arraylist
	private BaseAdapter popupAdapter; 
	private int padding; // padding
	private PopupItemClickListener popupItemClickListener; // popup gridview click listener
	/**
	 * One map per type-1 row, in list order, so a popup grid position equals an index here.
	 */
	private List<HashMap<String, Object>> catalogItems;
	/**
	 * For each type-2 row in order, the wordList indices of its "#"-separated parts.
	 */
	private List<List<Integer>> wordIndexGroups;
	/**
	 * Non-empty while a ResultLoader run started by a click is pending; both click listeners start
	 * a run only when it is empty, and the loader's callback clears it.
	 */
	private String addingWord; // word being added
	private ResultLoader resultLoader; // add list task
	private ItemReceiver itemReceiver;
	private TextView titleText;
	/**
	 * Zero means the catalog line's top margin has not been read yet.
	 */
	private int popupOffset; // margin top
	private Resources res;
	
	/**
	 * Diagnostic trail built with string concatenation and reported in onDestroy when non-empty.
	 */
	private String errorMessage; // error string
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        infoId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_NAME);
        displayType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        
        // Falls back to a string extra when no int id was given; the string must parse as an int
        // for Integer.valueOf.
        if (infoId == 0) {
            String infoIdText = getIntent().getStringExtra(EXTRA_ID);
            if (!TextUtils.isEmpty(infoIdText)) {
                infoId = Integer.valueOf(infoIdText);
            }
        }
        
        if (displayType == 0) {
            String displayTypeText = getIntent().getStringExtra(EXTRA_TYPE);
            if (!TextUtils.isEmpty(displayTypeText)) {
                displayType = Integer.valueOf(displayTypeText);
            }
        }
        
        // Both values must be positive; otherwise the activity finishes without a content view,
        // leaving listView null, which onDestroy checks before saving the position.
        if (infoId > 0 && displayType > 0) {
            setContentView(R.layout.activity_study_word_list);
            res=getResources();
            
            titleButton = findViewById(R.id.study_word_list_button_title);
            catalogLine = findViewById(R.id.study_word_list_catalog_line);
            catalogText = findViewById(R.id.study_word_list_catalog_text);
            
            listView = findViewById(R.id.study_word_list_container);
            titleText = findViewById(R.id.study_word_list_title_text_id);
            titleText.setText(title);
            catalogText.setText(R.string.title_text_selete);
            TypefaceUtils.applyTypefaceStyle(this, titleText,catalogText);
            
            // Only type 1 has headers, so only it shows the catalog line that opens the popup.
            if (displayType == 1) { // vocabulary
                catalogLine.setVisibility(View.VISIBLE);
            }else if(displayType == 2){
                catalogLine.setVisibility(View.GONE);
            }else if(displayType == 3){
                errorMessage += "2、mDisplayType:" + displayType;
                Logger.trace();
                finish();
            }
            
            items = new ArrayList<Entity.EntryItem>();
            
            titleButton.setOnClickListener(this);
            catalogText.setOnClickListener(this);
            
            wordList = new ArrayList<String>();
            
            // Registered only on this path; onDestroy unregisters only when itemReceiver was set.
            registerItemReceiver();
            
            padding = getResources().getDimensionPixelSize(R.dimen.margin);
            // initialize catalog and word index lists
            catalogItems = new LinkedList<HashMap<String, Object>>();
            wordIndexGroups = new ArrayList<List<Integer>>();
            
            // The popup adapter reads catalogItems through its getCount, so the popup is created
            // before the query fills catalogItems.
            setupPopup();
            
            // The callback empties addingWord when a load finishes, which lets the next
            // multi-character click start another one.
            resultLoader = new ResultLoader(this, new ResultLoader.AddCallback() {
                @Override
                public void onComplete() {
                    addingWord = "";
                }
            });
            loadWordList(infoId);
        } else {
            errorMessage += "1、 mInfoId：" + infoId + "mDisplayType:" + displayType;
            finish();
        }

	}
	
    /**
     * load word list items
     */
    private void loadWordList(int id) {
        // Request code 3023 is passed to the query and checked in the callback so only this
        // query's result is taken.
        DataProvider.getInstance(this).queryStudyWordList(3023, this, id,
                new DataCallback() {
                    @Override
                    public void onResult(int requestCode, Object data) {
                        if (requestCode == 3023) {
                            // Unchecked cast; the result must be a list of EntryItem or null, and
                            // null or empty just records a diagnostic and leaves the list without
                            // an adapter.
                            StudyWordListActivity.this.items = (List<Entity.EntryItem>) data;
                            if(items == null || items.size() <= 0){
                                errorMessage += "6、 meiyou chaxun dao shuju。";
                                Logger.trace();
                            }else if (displayType == 1) {
                                showVocabularyList();
                            } else if (displayType == 2) {
                                showCiyuList();
                            } else {
                                errorMessage += "7、mDisplayType：" + displayType;
                                Logger.trace();
                            }
                        }
                    }
                });
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "material_content_list_resume");
    }
    
    /**
     * vocabulary
     *
     */
	private void showVocabularyList(){
	    // Splits rows by type: type 1 becomes a catalog entry remembering its own row position,
	    // type 2 is appended to wordList and numbered in order. Example: rows [header, w, w,
	    // header, w] give catalog positions 0 and 3 and listIndex 0, 1, 2 on rows 1, 2 and 4.
	    int count = items.size();
        catalogItems.clear();
        int index = 0;
        for (int position = 0; position < count; position++) {
            if (items.get(position).type == 1) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put(KEY_TEXT, items.get(position).text);//text
                item.put(KEY_LIST_VIEW_INDEX, position);// listview index
                catalogItems.add(item);
            } else if(items.get(position).type == 2){
                wordList.add(items.get(position).text);
                items.get(position).listIndex = index++;
            }
        }
        
        if(catalogItems.size() == 0){
            errorMessage += "8、";
            Logger.trace();
        }
        
        // list view adapter
        listView.setAdapter(new VocabularyAdapter());
        
        // Restores the first visible row saved for this plan in onDestroy.
        int position = DictProviderHelper2.getInt(
                this, "Dict", "study_plan", infoId);
        
        listView.setSelection(position);
	}
	
	/**
	 * ciyu
	 */
	private void showCiyuList(){
	    // Each type-2 row's text is split on "#" and every part gets the next wordList index.
	    // Example: rows "a#b" and "c#d#e" give groups [0, 1] and [2, 3, 4] and wordList [a, b, c,
	    // d, e].
	    int count = items.size();
        wordIndexGroups.clear();
        int index = 0;
        for (int position = 0; position < count; position++) {
            
            if(items.get(position).type == 2){
                final String question = items.get(position).text;
                final String[] words = question.split("#");
                int length = words.length;
                if(length < 2){
                }
                List<Integer> wordIndex = new ArrayList<Integer>();
                for (String word : words) {
                    wordIndex.add(index++);
                    wordList.add(word);
                }
                // Group i belongs to the i-th type 2 row. Other types are logged and get no
                // group.
                wordIndexGroups.add(wordIndex);
            }else{
                errorMessage += "9、";
                Logger.log(items.get(position).text + "  mType:" + items.get(position).type);
            }
        }
        
        // list view adapter
        listView.setAdapter(new CiyuAdapter());
        
        int position = DictProviderHelper2.getInt(
                this, "Dict", "study_plan", infoId);
        
        listView.setSelection(position);
	}

	
    @Override
    public void onClick(View v) {
        // The title button closes the screen; the catalog text opens the popup; the popup's close
        // text dismisses it.
        if(v.equals(titleButton)){
            finish();
        }else if(v.equals(catalogText)){
            // The top margin is read on first use and cached; a zero margin leaves the field zero
            // and is read again on the next click.
            if(popupOffset == 0){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) catalogLine.getLayoutParams();
                popupOffset = params.topMargin;
            }
            // The popup opens only when headers exist, below the title button and pushed down by
            // the cached margin.
            if(catalogItems != null && catalogItems.size() != 0){
                popupWindow.showAsDropDown(titleButton, 0, popupOffset);
                catalogText.setBackgroundResource(R.drawable.recommend_expandablelist_group_up_selector);
                // Padding is set again after the background change, because a new background can
                // replace the view's padding.
                catalogText.setPadding(padding, 0, 0, 0);
            }
            
        }else if(v.equals(closePopupText)){
            popupWindow.dismiss();
        }
    }
    
    /**
     * create popup window
     */
    private void setupPopup() {
        // Builds the catalog popup once: a grid of header names plus a close text inside a
        // full-width window with content height.
        popupItemClickListener = new PopupItemClickListener();
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.grade_word_list_popupwindow, null);
        GridView gv = contentView
                .findViewById(R.id.popupwindow_gridview_id);

        popupAdapter = new PopupAdapter();

        gv.setAdapter(popupAdapter);
        gv.setOnItemClickListener(popupItemClickListener);
        // A transparent selector keeps the grid from drawing its own highlight on touched cells.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        closePopupText = contentView.findViewById(R.id.popupwindow_close_popup_textview_id);
        popupHeaderLine = contentView
                .findViewById(R.id.popup_header_line_id);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        closePopupText.setOnClickListener(this);
        // The close text has both a touch listener for its pressed look and a click listener that
        // dismisses the popup.
        closePopupText.setOnTouchListener(new PopupTouchListener());
    }
    
    /**
     * Runs however the popup closes (close text, grid pick or outside touch) and restores the
     * catalog text's down-arrow background and padding.
     */
    private class PopupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            catalogText.setBackgroundResource(R.drawable.recommend_expandablelist_group_down_selector);
            catalogText.setPadding(padding, 0, 0, 0);
        }
        
    }
    
    /**
     * Gives the close text a pressed look: on press it shows the header background, up arrow and
     * select title; on release it clears back to transparent and empty text.
     */
    private class PopupTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                popupHeaderLine.setBackgroundResource(R.drawable.popup_header_background);
                closePopupText.setBackgroundResource(R.drawable.recommend_expandablelist_group_up_selector);
                closePopupText.setPadding(padding, 0, 0, 0);
                closePopupText.setText(R.string.title_text_selete);
                TypefaceUtils.applyTypefaceStyle(StudyWordListActivity.this, closePopupText);
                break;
            case MotionEvent.ACTION_UP:
                closePopupText.setText("");
                popupHeaderLine.setBackgroundResource(android.R.color.transparent);
                closePopupText.setBackgroundResource(android.R.color.transparent);
                break;
            default:
                break;
            }
            // Returning false leaves the event unconsumed so the click listener still fires and
            // dismisses the popup.
            return false;
        }
    }

    
    /**
     * The grid position indexes catalogItems directly, since PopupAdapter is backed by that list;
     * the stored row position scrolls the list to that header before the popup closes.
     */
    private class PopupItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            int listViewIndex = (Integer)catalogItems.get(position).get(KEY_LIST_VIEW_INDEX);
            listView.setSelection(listViewIndex);
            popupWindow.dismiss();
        }
    }
    
    /**
     * Grid adapter over catalogItems showing each header's text; a new cell is inflated on every
     * call rather than reusing convertView.
     */
    private class PopupAdapter extends BaseAdapter {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public PopupAdapter() {
        }
        @Override
        public int getCount() {
            return catalogItems.size();
        }
        @Override
        public Object getItem(int position) {
            return catalogItems.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View selectView = inflater.inflate(
                    R.layout.navigation_popupwindow_item, null);
            final TextView popupItemTv = selectView
                    .findViewById(R.id.bushouresult_poppupwindow_button_id);
            popupItemTv.setText((catalogItems.get(position).get(KEY_TEXT).toString()));
            TypefaceUtils.applyTypeface(StudyWordListActivity.this, popupItemTv);
            return selectView;
        }
    }
    
    /**
     * Listens for the detail screen's broadcast carrying a wordList index so the list can follow
     * the word shown there.
     */
    private void registerItemReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.dict.action.broadcast_detail_listitem_info");
        itemReceiver = new ItemReceiver();
        StudyWordListActivity.this.registerReceiver(itemReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if(itemReceiver != null){
            unregisterReceiver(itemReceiver);
        }
        
        // Reports the diagnostics collected during onCreate, loading and list building.
        if(!TextUtils.isEmpty(errorMessage)){
            Analytics.onEvent(this, "material_content_list_error", "error", errorMessage);
            Logger.log(errorMessage);
        }
        
        // Saves the first visible row under this plan's id only when it is a valid row index, for
        // the restore after the next load.
        if (listView != null) {
            int index = listView.getFirstVisiblePosition();
            if (index >= 0 && index < items.size()) {
                DictProviderHelper2.putInt(
                        this, "Dict", "study_plan", infoId, index);
            }
        }

        super.onDestroy();
    }
    
    /**
     * Maps the broadcast wordList index back to a list row and scrolls there; work is posted
     * through a Handler so it runs later on the main thread.
     */
    private class ItemReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.kk.dict.action.broadcast_detail_listitem_info")){
                final int index = intent.getIntExtra("param_detail_listitem_index", 0);
                if(displayType == 1){
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Type 1: the row whose listIndex equals the index is selected; if
                            // none matches, the list does not move.
                            if(items == null || items.size() == 0){
                                return ;
                            }
                            int count = items.size();
                            int position = 0;
                            for (; position < count; position++) {
                                if(index == items.get(position).listIndex){
                                    listView.setSelection(position);
                                    return;
                                }
                            }
                        }
                    });
                } else if(displayType == 2){
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Type 2: walks type-2 rows, adding each group size to a running total
                            // until it passes the index. Example: sizes 2 and 3 with index 3 give
                            // totals 2 then 5, so the second type-2 row is selected.
                            if(wordIndexGroups == null || wordIndexGroups.size() == 0){
                                return ;
                            }
                            int count = items.size();
                            int position = 0;
                            int group = 0;
                            int number =0;
                            for (; position < count; position++) {
                                if (items.get(position).type != 2) {
                                    continue;
                                }
                                number += wordIndexGroups.get(group++).size();
                                if(number > index){
                                    listView.setSelection(position);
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
     * Opens a word from the vocabulary list; index is the word's position in wordList, taken from
     * the row's listIndex.
     */
    private class WordClickListener implements View.OnClickListener {
        private int index;

        public WordClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The word comes from the row's tag, which createItemView sets to the row text.
            String word = (String) v.getTag();
            if (!TextUtils.isEmpty(word)) {
                // Text measured as length 1 opens DetailActivity with the full wordList positioned
                // at this word; longer text goes through ResultLoader, one run at a time; anything
                // else is only logged.
                int level = AppUtils.getTextLength(word);
                if (level == 1) {
                    Intent intent = new Intent(StudyWordListActivity.this,
                            DetailActivity.class);
                    intent.putExtra("list", wordList);
                    intent.putExtra("index", index);
                    intent.putExtra("isadd_history", true);
                    intent.putExtra(
                            "id",
                            AppUtils
                                    .getWordId(word));
                    startActivity(intent);
                } else if (level > 1) {
                    if(TextUtils.isEmpty(addingWord)){
                        addingWord = word;
                        resultLoader.start(wordList, index, 1, true);
                    }
                } else {
                    Logger.log(word);
                }
            }
        }
    }
    
    /**
     * Opens a word from a button row: wordIndex is the list row position and partIndex the word's
     * offset among that row's "#" parts, both set by layoutButtons.
     */
    private class CiyuButtonClickListener implements View.OnClickListener {
        private int wordIndex;
        private int partIndex;
        
        public CiyuButtonClickListener(int wordIndex, int partIndex){
            this.wordIndex = wordIndex;
            this.partIndex = partIndex;
        }
        
        @Override
        public void onClick(View v) {
            String word = (String) v.getTag();
            if (!TextUtils.isEmpty(word)) {
               // Counts type-2 rows before this row to find its group in wordIndexGroups. Example:
               // row 2 with two type-2 rows above gives group 2, and partIndex 1 then picks the
               // second wordList index of that group.
               int group = 0;
               for (int i = 0; i < wordIndex; i++) {
                   if (items.get(i).type == 2) {
                       group++;
                   }
               }
               int index = wordIndexGroups.get(group).get(partIndex);
               // Same dispatch as the vocabulary click: length 1 opens DetailActivity, longer text
               // starts ResultLoader if none is pending, anything else is logged.
               int level = AppUtils.getTextLength(word);
                if (level == 1) {
                    Intent intent = new Intent(StudyWordListActivity.this,
                            DetailActivity.class);
                    intent.putExtra("list", wordList);
                    intent.putExtra("index", index);
                    intent.putExtra("isadd_history", true);
                    intent.putExtra("id",AppUtils.getWordId(word));
                    startActivity(intent);
                } else if (level > 1) {
                    if(TextUtils.isEmpty(addingWord)){
                        addingWord = word;
                        resultLoader.start(wordList, index, 1, true);
                    }
                } else {
                    Logger.log(word);
                }
            }
        }
    }

    /**
     * Renders type 1 rows as non-clickable headers and type 2 rows as clickable word rows, reusing
     * convertView only when its root id matches the needed layout.
     */
    public class VocabularyAdapter extends BaseAdapter {
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
            Entity.EntryItem item = items.get(position);
            View v = null;
            switch (item.type) {
            case 2:
                v = createItemView(position, convertView, item);
                break;
            case 1:
                v = createHeaderView(convertView, item.text);
                break;
            // Rows of any other type get no view.
            default:
                Logger.log(item.type);
                break;
            }

            return v;
        }

        private View createHeaderView(View convertView, String title) {
            View v = null;
            // The recycled view is used only if it came from the header layout; a word row passed
            // in is never reused as a header.
            if (convertView != null
                    && convertView.getId() == R.id.frame_list_header_vocabulary) {
                v = convertView;
            } else {
                v = inflater.inflate(
                        R.layout.word_list_header_vocabulary, null);
            }

            TextView text = v.findViewById(R.id.text_header);
            text.setText(title);
            TypefaceUtils.applyTypeface(StudyWordListActivity.this, text);
            v.setClickable(false);

            return v;
        }
        
        /**
         * Fills the name, pinyin and description texts of a word row and attaches the click that
         * opens the word.
         */
        private View createItemView(int position, View convertView,
                Entity.EntryItem item) {
            View v;
            if (convertView != null
                    && convertView.getId() == R.id.linear_list_content) {
                v = convertView;
            } else {
                v = inflater.inflate(
                        R.layout.vocabulary_list_item_content_view, null);
            }

            TextView nameText = v
                    .findViewById(R.id.exam_list_content_name_text_id);
            TextView pinyinText = v
                    .findViewById(R.id.exam_list_content_pinyin_text_id);
            TextView descriptionText = v
                    .findViewById(R.id.exam_list_content_description_text_id);

            nameText.setText(item.text);
            
            // A row without pinyin whose text and description are under 16 characters together
            // shows the description in the pinyin slot and hides the description line. Example:
            // text of 2 and description of 10 total 12, so the description moves up.
            if(TextUtils.isEmpty(item.pinyin) && (item.text.length() + item.description.length() < 16)){
                pinyinText.setText(item.description);
                descriptionText.setText("");
                descriptionText.setVisibility(View.GONE);
            }else{
                pinyinText.setText(item.pinyin);
                if(TextUtils.isEmpty(item.description)){
                    descriptionText.setText("");
                    descriptionText.setVisibility(View.GONE);
                } else {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(item.description);
                }
            }
            
            TypefaceUtils.applyTypeface(StudyWordListActivity.this, nameText,pinyinText,descriptionText);

            v.setTag(item.text);
            // listIndex ties the row to its wordList position for the detail screen.
            v.setOnClickListener(new WordClickListener(item.listIndex));
            v.setClickable(true); // mark list child clickable for focusable

            return v;
        }
    }
    
    /**
     * Renders every row as a description plus a block of button rows built from the row's
     * "#"-separated words; the constants are the words per button row and the greatest length a
     * word may have to share a row of that size.
     */
    public class CiyuAdapter extends BaseAdapter {
        private final static int ONE_PART = 1;
        private final static int TWO_PART = 2;
        private final static int THREE_PART = 3;
        private final static int FOUR_PART = 4;
        private final static int FOUR_PART_MAX = 3;
        private final static int THREE_PART_MAX = 5;
        private final static int TWO_PART_MAX = 8;
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
            Entity.EntryItem item = items.get(position);
            View v;
            if (convertView != null
                    && convertView.getId() == R.id.word_linear_list_content) {
                v = convertView;
            } else {
                v = inflater.inflate(
                        R.layout.word_list_item_content_view, null);
            }

            LinearLayout linearLayout = v.findViewById(R.id.word_list_content_ciyu);
            TextView descriptionText = v.findViewById(R.id.word_list_content_description_text_id);
            // The split and grouping are redone on every getView call, and old buttons are cleared
            // in layoutButtons, so reused views never keep stale words.
            String[] words = item.text.split("#");
            List<WordGroup> groups = splitWords(words);
            layoutButtons(groups, linearLayout,position);
            descriptionText.setText(item.description);
            
            TypefaceUtils.applyTypeface(StudyWordListActivity.this, descriptionText);

            return v;
        }
        
        // groups words into rows of one to four buttons by their lengths
        private List<WordGroup> splitWords(String[] words){
            List<WordGroup> groups = new ArrayList<WordGroup>();
            int length = words.length;
            int index = 0;
            while(index < length){
                String first = words[index];
                String second = "";
                String third = "";
                String fourth = "";
                // Slots past the end are filled with empty strings, so only the last group can
                // hold blanks and real words keep their split-array offsets.
                if(index + 1< length){
                    second = words[index + 1];
                }
                if(index + 2< length){
                    third = words[index + 2];
                }
                if(index + 3< length){
                    fourth = words[index + 3];
                }
                
                int firstLength = AppUtils.getTextLength(first);
                int secondLength = AppUtils.getTextLength(second);
                int thirdLength = AppUtils.getTextLength(third);
                int fourthLength  = AppUtils.getTextLength(fourth);
                
                if(firstLength <= FOUR_PART_MAX && secondLength <= FOUR_PART_MAX && thirdLength<= FOUR_PART_MAX && fourthLength <= FOUR_PART_MAX){
                    WordGroup wordGroup = new WordGroup();
                    wordGroup.count = FOUR_PART;
                    wordGroup.parts = new String[FOUR_PART];
                    wordGroup.parts[0] = first;
                    wordGroup.parts[1] = second;
                    wordGroup.parts[2] = third;
                    wordGroup.parts[3] = fourth;
                    groups.add(wordGroup);
                    index += FOUR_PART;
                    continue;
                }else if(firstLength <= THREE_PART_MAX && secondLength <= THREE_PART_MAX && thirdLength<=THREE_PART_MAX){
                    WordGroup wordGroup = new WordGroup();
                    wordGroup.count = THREE_PART;
                    wordGroup.parts = new String[THREE_PART];
                    wordGroup.parts[0] = first;
                    wordGroup.parts[1] = second;
                    wordGroup.parts[2] = third;
                    groups.add(wordGroup);
                    index += THREE_PART;
                    continue;
                }else if(firstLength <= TWO_PART_MAX && secondLength <= TWO_PART_MAX){
                    WordGroup wordGroup = new WordGroup();
                    wordGroup.count = TWO_PART;
                    wordGroup.parts = new String[TWO_PART];
                    wordGroup.parts[0] = first;
                    wordGroup.parts[1] = second;
                    groups.add(wordGroup);
                    index += TWO_PART;
                    continue;
                }
                WordGroup wordGroup = new WordGroup();
                wordGroup.count = ONE_PART;
                wordGroup.parts = new String[ONE_PART];
                wordGroup.parts[0] = first;
                groups.add(wordGroup);
                index ++;
            }

            return groups;
        }
        
        /**
         * Builds one horizontal row per group inside the row's container, each button taking an
         * equal weighted share of the width.
         */
        private void layoutButtons(List<WordGroup> groups, LinearLayout linearLayout, int position){
            float textSize = res.getDimension(R.dimen.text_size_14sp);
            int textColor = res.getColor(R.color.text_gray_333333);
            int buttonHeight = res.getDimensionPixelSize(R.dimen.dimens_hanzi_detail_cizu_button_height);
            int left = res.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
            int right = res.getDimensionPixelSize(R.dimen.dimens_ciyu_list_button_margin);
            int leftPadding = res.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
            int rightPadding = res.getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
            int margins = res.getDimensionPixelSize(R.dimen.margin);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,buttonHeight);
            rowParams.setMargins(leftPadding, margins, rightPadding, margins);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
            buttonParams.setMargins(left, 0, right, 0);
            
            // Clears buttons left from a recycled view before adding this row's.
            linearLayout.removeAllViews();
            int partOffset = 0;
            for(WordGroup group : groups){
                LinearLayout rowLayout = new LinearLayout(StudyWordListActivity.this);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                for(int partIndex = 0;partIndex < group.count; partIndex++){
                    String word = group.parts[partIndex];
                    Button button = new Button(StudyWordListActivity.this);
                    button.setPadding(0, 0, 0, 0);
                    button.setLayoutParams(buttonParams);
                    // Empty padding slots become blank, listener-less buttons so the real words
                    // keep equal widths.
                    if(!TextUtils.isEmpty(word)){
                        button.setTag(word);
                        button.setText(word);
                        TypefaceUtils.applyTypeface(StudyWordListActivity.this, button);
                        button.setTextColor(textColor);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        button.setBackgroundResource(R.drawable.ciyu_button_selector);
                        // partOffset + partIndex is the word's position in the row's split array,
                        // which CiyuButtonClickListener uses to index its group.
                        button.setOnClickListener(new CiyuButtonClickListener(position,partOffset + partIndex));
                    }else{
                        button.setBackgroundDrawable(null);
                    }
                    button.setGravity(Gravity.CENTER);
                    rowLayout.addView(button);
                }
                partOffset += group.count;
                linearLayout.addView(rowLayout);
            }
        }
        
        /**
         * One button row: count is the number of slots and parts holds the words, with empty
         * strings for slots past the end.
         */
        private class WordGroup{
            public int count;
            public String parts[];
        }
    }
}
