/*
 * Shows the saved words of one label as a sectioned list. The user can sort it by pinyin or by
 * time, tick words in edit mode to delete them, and tap a word to open it. Loading and deleting
 * are asynchronous: requests go to CollectionManager under the TASK_* ids, and the
 * CollectionEvents observer registered in registerDataListener receives the results. On each
 * result it updates words, rebuilds displayItems and wordIds through buildDisplayItems, and
 * refreshes WordListAdapter. The adapter, the checkbox handlers and those callbacks share words,
 * selectedWords, each ListItem's checked flag, editMode and sortByPinyin. The checkbox and delete
 * handlers end with updateDeleteButtons so the delete bar follows the selection.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.font.FontManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.user.collection.WordLabel;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.PinyinHelper;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.view.CustomAlertDialog;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.model.WordRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MyNewWordActivity extends BaseActivity implements OnClickListener{
    /**
     * Intent extra naming the label whose words are shown; the value "history" switches the screen
     * title.
     */
    public static final String EXTRA_LABEL_ID = "lable_id";
    
    // Task ids passed to CollectionManager and matched in the data callbacks
    private static final int classId = MyNewWordActivity.class.hashCode();
    /**
     * Offsetting one base value gives three distinct ids, so a callback whose task id matches none
     * of them passes through every branch of dataListener without effect.
     */
    private static final int TASK_LOAD = classId + 0;
    private static final int TASK_DELETE_WORD = classId + 1;
    private static final int TASK_DELETE_SELECTED = classId + 2;

	private Button backButton;
	
	private View deleteButtonLine;
	private View sortButtonLine;
	private TextView deleteButton;
	private TextView sortButton;
	private TextView editButton;
	private TextView syncButton;
	private TextView titleView;
	
	private ProgressBar syncProgressBar;
	
	private ListView listView;
	private WordListAdapter wordAdapter;
	
	private SelectionReceiver selectionReceiver;
	private ResultLoader wordActionHelper;
	/**
	 * Set while a tapped word is being opened so repeated taps are ignored until it is cleared by
	 * the ResultLoader callback, or right after DetailActivity is started.
	 */
	private boolean itemClickBusy;
	
	/**
	 * Toggled by editButton; in edit mode rows show checkboxes, the delete bar replaces the sort
	 * bar, and row taps are disabled.
	 */
	private boolean editMode;
	private boolean sortByPinyin;
	
	/**
	 * Word sent by the last single-word delete; the TASK_DELETE_WORD result removes it from words
	 * and selectedWords on code 0 and drops it otherwise.
	 */
	private WordEntry pendingDeleteItem = null;
    private ArrayList<WordRecord> selectedWords;
    
    /**
     * The label's records, replaced by each load result and sorted in place by every
     * buildDisplayItems call.
     */
    private ArrayList<WordRecord> words;
	
	private WordEntry.PinyinComparator pinyinSorter;
	private WordEntry.TimeComparator timeSorter;
	/**
	 * Flattened adapter rows: a header row starts each run of words sharing a section title,
	 * followed by those words' rows.
	 */
	private List<ListItem> displayItems;
	/**
	 * Word strings in display order, one per word row, so a word row's index points into this
	 * list; it is handed to DetailActivity and ResultLoader together with that index.
	 */
	private ArrayList<String> wordIds;
	
	private WordLabel wordLoader;
	private String labelId;
	private boolean firstLoad = true;
	
	private CollectionObserver dataListener = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_new_word);
		Intent intent = getIntent();
		labelId = intent.getStringExtra(EXTRA_LABEL_ID);
		// Without a label id only a log line is written and no view, list or listener is set up,
		// so those fields stay null; onStop and onDestroy check for this before using them.
		if(TextUtils.isEmpty(labelId)){
		    Logger.log(labelId);
		}else{
		    
		    titleView = findViewById(R.id.my_new_word_title);
		    backButton = findViewById(R.id.button_title);

		    syncButton = findViewById(R.id.my_new_word_synchronization);

		    editButton = findViewById(R.id.my_new_word_edit);
		    
		    syncProgressBar = findViewById(R.id.my_new_word_synchronizationing);

		    listView = findViewById(R.id.my_new_word_listview_id);

		    deleteButtonLine = findViewById(R.id.my_new_word_delete_button_line);
    		sortButtonLine = findViewById(R.id.my_new_word_sort_button_line);
	    		

    		deleteButton = findViewById(R.id.my_new_word_delete_button);
    		sortButton = findViewById(R.id.my_new_word_sort_button);

    		displayItems = new LinkedList<ListItem>();
    		selectedWords = new ArrayList<WordRecord>();
    		words = new ArrayList<WordRecord>();
    		wordIds = new ArrayList<String>();


    		backButton.setOnClickListener(this);
    		syncButton.setOnClickListener(this);
    		editButton.setOnClickListener(this);
    		deleteButtonLine.setOnClickListener(this);
    		deleteButton.setOnClickListener(this);
    		sortButtonLine.setOnClickListener(this);
    		sortButton.setOnClickListener(this);
	    		
    		// The watermark footer is not part of displayItems, so the adapter's count covers only
    		// header and word rows.
    		View watermarkView = getLayoutInflater().inflate(R.layout.watermark, null);
    		listView.addFooterView(watermarkView);
    		wordAdapter = new WordListAdapter();
    		listView.setAdapter(wordAdapter);

    		// Lets a detail screen move this list's selection to the word it is showing;
    		// unregistered in onDestroy.
    		registerSelectionReceiver();

    		if (editMode) {
    		    editButton.setText(R.string.cancel);
    		    deleteButtonLine.setVisibility(View.VISIBLE);
    		    sortButtonLine.setVisibility(View.GONE);
    		    updateDeleteButtons();
    		} else {
    		    editButton.setText(R.string.edit);
    		    deleteButtonLine.setVisibility(View.GONE);
    		    sortButtonLine.setVisibility(View.VISIBLE);
    		}
    
    		// Stored mode 0 selects pinyin order; any other value leaves sortByPinyin at its false
    		// default, meaning time order. onDestroy writes the choice back as 0 or 1.
    		int sortBy = SettingsProvider.getSortMode(this);
    		if(sortBy==0){
    			sortByPinyin = true;
    		}
    		if (sortByPinyin) {
    		    sortButton.setText(R.string.sort_pinyin);
    		    Drawable topDrawable = getResources().getDrawable(R.drawable.my_new_word_sort_pinyin_button_image);
    		    // setCompoundDrawables draws with the drawable's own bounds, so they are set to
    		    // its minimum size first; the icon goes in the left slot.
    		    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
    		    sortButton.setCompoundDrawables(topDrawable, null, null, null);
    		} else {
    		    sortButton.setText(R.string.sort_time);
    		    Drawable topDrawable = getResources().getDrawable(R.drawable.my_new_word_sort_date_button_image);
    		    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
    		    sortButton.setCompoundDrawables(topDrawable, null, null, null);
    		}

    		// The callback runs when ResultLoader finishes opening a word, which makes word rows
    		// tappable again.
    		wordActionHelper = new ResultLoader(this, new ResultLoader.AddCallback(){
    			@Override
    			public void onResult() {
    				itemClickBusy = false;
    			}
    		});
    	
    		// Mirrors touches on the delete bar onto the inner button's pressed look, but only
    		// while something is selected; returning false leaves the click itself to onClick.
    		deleteButtonLine.setOnTouchListener(new OnTouchListener(){
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				if(selectedWords==null || selectedWords.size()==0){
    					return false;
    				}
    				switch(event.getAction()){
    				case MotionEvent.ACTION_DOWN:
    					deleteButton.setPressed(true);
    					break;
    				case MotionEvent.ACTION_UP:
    					deleteButton.setPressed(false);
    					break;
    				default:
    					break;
    				}
    				return false;
    			}
    	
    		});
    	
    		// Same pressed-state mirroring for the sort bar, without a selection check; returning
    		// false lets onClick still fire.
    		sortButtonLine.setOnTouchListener(new OnTouchListener(){
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				switch(event.getAction()){
    				case MotionEvent.ACTION_DOWN:
    					sortButton.setPressed(true);
    					break;
    				case MotionEvent.ACTION_UP:
    					sortButton.setPressed(false);
    					break;
    				default:
    					break;
    				}
    				return false;
    			}
    		});
    		
    		if(isHistoryMode()){
    		    titleView.setText(R.string.lookup_with_new_word);
    		}else{
    		    titleView.setText(R.string.lookup_with_my_new_word);
    		}
    		
    		TypefaceUtils.applyTypefaceStyle(this, editButton, sortButton, titleView, deleteButton);
    		
    		// Both comparators are created once and reused by every buildDisplayItems call, chosen
    		// by sortByPinyin.
    		pinyinSorter = new WordEntry.PinyinComparator(false);
    		timeSorter = new WordEntry.TimeComparator(true);
    		wordLoader = new WordLabel(labelId);
    		// Registered last, after wordLoader exists, because the load callback reads
    		// wordLoader.getKey().
    		registerDataListener();
		}

	}
	private boolean isHistoryMode(){
	    // TextUtils.equals treats a null labelId as unequal instead of throwing.
	    return TextUtils.equals("history", labelId);
	}
	private void registerDataListener(){
	    dataListener = new CollectionEvents(){
  
            @Override
            public void onDataLoaded(int taskId, int code,HashMap<String ,ArrayList<WordRecord>> words) {
                // Only results for this screen's load task are handled; code 0 means success, and
                // any other code leaves the list as it was.
                if (taskId == TASK_LOAD) {
                    if (code == 0) {
                        // Results arrive as a map keyed by label; only this label's list is taken,
                        // and a missing key leaves the current rows unchanged.
                        ArrayList<WordRecord> loaded = words.get(wordLoader.getKey());
                        if(loaded!=null){
                            MyNewWordActivity.this.words.clear();
                            // The field now refers to the returned list itself, which
                            // buildDisplayItems then sorts in place.
                            MyNewWordActivity.this.words = loaded;
                            buildDisplayItems(MyNewWordActivity.this.words);
                            wordAdapter.notifyDataSetChanged();
                            // The rare-character toast is considered only on the first successful
                            // load, not on the reloads from later onResume calls.
                            if(MyNewWordActivity.this.firstLoad){
                                showRareWordToast(MyNewWordActivity.this.words);
                            }
                            MyNewWordActivity.this.firstLoad = false;
                        }
                        // Here words is the callback's map parameter, which hides the field; the
                        // map is emptied once this label's list has been taken from it.
                        words.clear();
                    }
                }
            }
            
            @Override
            public void onOperationResult(int taskId, int code) {
                // On success the deleted word leaves both lists and the rows are rebuilt; on
                // failure only pendingDeleteItem is dropped, so the row stays.
                if(taskId == MyNewWordActivity.TASK_DELETE_WORD){
                    if (code == 0) {
                        MyNewWordActivity.this.selectedWords.remove(pendingDeleteItem);
                        MyNewWordActivity.this.words.remove(pendingDeleteItem);
                        buildDisplayItems(MyNewWordActivity.this.words);
                        wordAdapter.notifyDataSetChanged();
                        updateDeleteButtons();
                    }else{
                        pendingDeleteItem = null;
                    }
                }else if(taskId ==  MyNewWordActivity.TASK_DELETE_SELECTED){
                    if (code == 0) {
                        // Each selected record is removed from words, then the selection is
                        // emptied; the rebuild recreates every row with checked false, so rows and
                        // selectedWords agree again. A failure code changes nothing.
                        MyNewWordActivity.this.words.removeAll(MyNewWordActivity.this.selectedWords);
                        MyNewWordActivity.this.selectedWords.clear();
                        buildDisplayItems(MyNewWordActivity.this.words);
                        wordAdapter.notifyDataSetChanged();
                        updateDeleteButtons();
                    }
                }
            }
        };
        // Removed again in onDestroy.
        CollectionManager.getInstance(this).addObserver(dataListener);
	}
	private void loadWords(){
	   // Despite its name, CollectionManager.unregister(task, label) loads the label's words; they
	   // come back in dataListener's onDataLoaded under TASK_LOAD.
	   CollectionManager.getInstance(this).unregister(TASK_LOAD, wordLoader);
	}
	@Override
	protected void onResume() {
	    super.setDarkStatusBar(false);
	    super.onResume();
	    // Reloads on every resume, so the list shows changes made while this screen was hidden.
	    loadWords();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			finish();
		}else if (v.equals(deleteButtonLine) || v.equals(deleteButton)) {
		    // Nothing to delete, so no dialog is shown.
		    if(selectedWords==null || selectedWords.size()==0){
		        return;
		    }
		    showDeleteConfirm();
		} else if (v.equals(sortButtonLine) || v.equals(sortButton)) {
			// Flips the sort order and updates the button's text and icon to match.
			if (sortByPinyin) {
				// sort by time
				sortButton.setText(R.string.sort_time);
				Drawable topDrawable = getResources().getDrawable(R.drawable.my_new_word_sort_date_button_image);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
				sortButton.setCompoundDrawables(topDrawable, null, null, null);
				sortByPinyin = false;
			} else {
				// sort by pinyin
				sortButton.setText(R.string.sort_pinyin);
				Drawable topDrawable = getResources().getDrawable(R.drawable.my_new_word_sort_pinyin_button_image);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
				sortButton.setCompoundDrawables(topDrawable, null, null, null);
				sortByPinyin = true;
			}
			TypefaceUtils.applyTypefaceStyle(this, sortButton);
			// Rebuilding re-sorts words and recreates every ListItem with checked false, so
			// selectedWords is cleared to match.
			buildDisplayItems(this.words);
			this.selectedWords.clear();
			wordAdapter.notifyDataSetChanged();
		} else if (v.equals(editButton)) {
			// Leaving edit mode hides the checkboxes but keeps selectedWords and the checked flags
			// as they are.
			if (editMode) {
				editMode = false;
				editButton.setText(R.string.edit);
				deleteButtonLine.setVisibility(View.GONE);
				sortButtonLine.setVisibility(View.VISIBLE);
			} else {
				editMode = true;
				editButton.setText(R.string.cancel);
				deleteButtonLine.setVisibility(View.VISIBLE);
				sortButtonLine.setVisibility(View.GONE);
				updateDeleteButtons();
			}
			TypefaceUtils.applyTypefaceStyle(this, editButton);
			// Refreshes so each visible row shows or hides its checkbox and switches its enabled
			// state.
			wordAdapter.notifyDataSetChanged();
		} else if (v.equals(syncButton)) {
		}
	}
    /**
     * Asks before a batch delete; only OK sends the request, and the list changes only when
     * TASK_DELETE_SELECTED reports success.
     */
    private void showDeleteConfirm() {
       final CustomAlertDialog dialog = new CustomAlertDialog(MyNewWordActivity.this);
       dialog.setTitleRes(R.string.delete_my_new_word_item_longclick_more);
       dialog.setCancelTextRes(R.string.no);
       dialog.setOkTextRes(R.string.yes);
       dialog.setCancelListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();
           }
       });
       dialog.setOkListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               deleteSelectedWords();
               dialog.dismiss();
           }
       });
       dialog.show();
    }
    private void clearEditState() {
	}

	private void clearSortState() {
	}

	/**
	 * Long-press on a word row offers to delete that single word; the row's tag holds its
	 * ListItem, set in buildWordView.
	 */
	private class WordLongClickListener implements OnLongClickListener{

		@Override
		public boolean onLongClick(final View view) {
			final CustomAlertDialog dialog = new CustomAlertDialog(MyNewWordActivity.this);
			dialog.setTitleRes(R.string.delete_my_new_word_item_longclick);
			dialog.setCancelTextRes(R.string.no);
			dialog.setOkTextRes(R.string.yes);

			dialog.setCancelListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOkListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is read when OK is pressed, so rows without a word are skipped.
					ListItem item = (ListItem)view.getTag();
					if(item!=null && item.word!=null){
						deleteItem(item);
					}                               
					dialog.dismiss();
				}
			});
			dialog.show();
			return true;}
		private void prepareItemMenu(ListItem item) {
			
		}
		private void resetItemMenu(ListItem item) {
			
		}

		/**
		 * Sends a single delete under TASK_DELETE_WORD and records the word for the result
		 * handler, which removes it only on code 0.
		 */
		private void deleteItem(ListItem item) {
		    CollectionManager.getInstance(MyNewWordActivity.this).deleteWord(MyNewWordActivity.TASK_DELETE_WORD,item.word);
		    MyNewWordActivity.this.pendingDeleteItem = item.word;
		}
	}
	
	/**
	 * Sends the whole selection; selectedWords keeps its contents until the result callback
	 * removes those records and clears it.
	 */
	private void deleteSelectedWords() {
        CollectionManager.getInstance(this).deleteWords(TASK_DELETE_SELECTED, selectedWords);
	}


	/**
	 * The delete bar and its button are enabled only while at least one word is selected; a null
	 * list counts as empty.
	 */
	private void updateDeleteButtons() {
		if (selectedWords==null || selectedWords.size()==0) {
			deleteButton.setEnabled(false);
			deleteButtonLine.setEnabled(false);
		} else {
			deleteButton.setEnabled(true);
			deleteButtonLine.setEnabled(true);
		}
	}


	/**
	 * Opens a tapped word. Type 4 starts DetailActivity directly with the word's id, the full
	 * wordIds list and this row's index. Type 1 goes through ResultLoader with mode 1, and types 2
	 * and 3 with mode 2.
	 */
	private class WordClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Drops taps while an earlier tap is still being handled.
			if (itemClickBusy)
				return;
			itemClickBusy = true;
			ListItem item = (ListItem) v.getTag();
			
			if(item.word.type == 4){
			    final Intent detailIntent=new Intent(MyNewWordActivity.this,DetailActivity.class);
			    detailIntent.putExtra("id", 
			                                        AppUtils.toWordId(item.word.word));
			    detailIntent.putExtra("list", wordIds);
			    detailIntent.putExtra("index", item.index);
			    detailIntent.putExtra("isadd_history", false);
	            startActivity(detailIntent);
	            // Nothing asynchronous follows startActivity, so the guard is released here rather
	            // than by the ResultLoader callback.
	            MyNewWordActivity.this.itemClickBusy=false;
			}else if (item.word.type == 1) {
			    wordActionHelper.load(wordIds,item.index,1,false);
			} else if (item.word.type == 2 || item.word.type == 3) {
			    wordActionHelper.load(wordIds,item.index,2,false);
			}
		}

	}

	/**
	 * Shows the rare-character toast at most once per call, for the first record whose word is
	 * type 1 and rare; if the stored flag says it was already shown, nothing is checked.
	 */
	private void showRareWordToast(List<WordRecord> words) {
		boolean shown = SettingsProvider.isRareToastShown(this);
		if (shown)
			return;

		for (WordRecord item : words) {
		    // Records in this list are cast to WordEntry, as buildDisplayItems also does.
		    WordEntry wordRecord=(WordEntry)item;
			String name = wordRecord.word;
			if (AppUtils.getWordType(name) == 1 && AppUtils.isRareChar(name)) {
			    Toast.makeText(this, R.string.rare_word_toast_text, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Sorts records in place and rebuilds displayItems and wordIds from them, so the adapter must
	 * be notified afterwards. A null list leaves both untouched. Example with section titles A, A,
	 * B: the header for A is at position 0, the words at 1 and 2 with index 0 and 1, the header
	 * for B at 3, and its word at 4 with index 2.
	 */
	private void buildDisplayItems(ArrayList<WordRecord> records) {
		if (records != null) {
			displayItems.clear();
			wordIds.clear();
			if (sortByPinyin) {
				Collections.sort(records, pinyinSorter);
			} else {
				Collections.sort(records, timeSorter);
			}

			// headerTitle holds the current section's title; a header row is added whenever a
			// record's title differs from it.
			String headerTitle = "", newHeader = "";
			PinyinHelper pinyinHelper = PinyinHelper.getInstance();
			int index = 0;
			for (Object item : records) {
			    WordEntry record = (WordEntry) item;

				// for list items
				if (sortByPinyin) {
					// In pinyin order the title comes from the record's pinyin through
					// AppUtils.getSortHeader.
					newHeader = AppUtils.getSortHeader(record.pinyin, this);
				} else {
					// In time order the title is the word's pinyin initial, so the same title can
					// open several separate sections when words with different initials alternate
					// in time.
					newHeader = pinyinHelper.getPinyinInitial(record.word);
				}

				if (!TextUtils.equals(headerTitle, newHeader)) {
					headerTitle = newHeader;
					// Using displayItems.size() as the position makes each row's position equal to
					// its index in displayItems, which SelectionReceiver relies on.
					displayItems.add(new ListItem(displayItems.size(), 1, headerTitle));
				}
				// wordIds gains one entry per word row, in the same order as index, so index
				// always points at this record's word.
				wordIds.add(record.word);
				displayItems.add(new ListItem(displayItems.size(), 2, record, index++));
			}
		}
	}

	private void registerSelectionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.dict.action.broadcast_detail_listitem_info");
		selectionReceiver = new SelectionReceiver();
		registerReceiver(selectionReceiver, filter);
	}

	private class SelectionReceiver extends BroadcastReceiver {

       @Override
       public void onReceive(Context context, Intent intent) {
           // Only the detail-list broadcast is handled; a missing index extra falls back to 0.
           if (intent.getAction().equals("com.kk.dict.action.broadcast_detail_listitem_info")) {
               int index = intent.getIntExtra("param_detail_listitem_index", 0);
               // The broadcast index counts words only, so it is mapped to the word row's display
               // position, then offset by the list's header view count to get the list position.
               int position = index;
               for (ListItem item : displayItems) {
                   if (item.itemType == 2 && item.index == index) {
                       position = item.position;
                       break;
                   }
               }
               listView.setSelection(position + listView.getHeaderViewsCount());
           }
       }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //Note: 只在 需要写入文件的时候，才写入。
        if(wordLoader!=null && wordLoader.isDirty()){
            HistoryManager.getInstance(this).save();//save to file
        }
    }
    
	@Override
	protected void onDestroy() {
		// Null when no label id was given, since onCreate then registers nothing.
		if (selectionReceiver != null)
			unregisterReceiver(selectionReceiver);
		// Persists the current order so the next onCreate starts with it.
		if (sortByPinyin) {
			SettingsProvider.setSortMode(this, 0);
		} else {
			SettingsProvider.setSortMode(this, 1);
		}
		super.onDestroy();
		// Stops load and delete callbacks from reaching this finished screen.
		CollectionManager.getInstance(this).removeObserver(dataListener);//unregister the observer
		// the lists and adapter are only created when a label id was passed in
		if (wordAdapter != null) {
			selectedWords.clear();
			words.clear();
			displayItems.clear();
			wordAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Serves displayItems to the ListView as two kinds of row, headers (itemType 1) and words
	 * (itemType 2). editMode, the checked flags and rareMode are read each time a row is bound, so
	 * a notifyDataSetChanged call is enough to reflect changes to them.
	 */
	private class WordListAdapter extends BaseAdapter {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/**
		 * When true, no row shows the rare-character prompt.
		 */
		boolean rareMode;
		
		public WordListAdapter() {
            // rareMode is set only when the typeface_kkdict font is neither disabled nor pending,
            // is waiting but not yet ready, and the rare-word toast has already been shown; every
            // other case leaves it false.
            if (!FontManager.isDisabled("typeface_kkdict") && !FontManager.isPending("typeface_kkdict")) {
                if(FontManager.isWaiting("typeface_kkdict")) {
                    if(!FontManager.isReady("typeface_kkdict") && SettingsProvider.isRareToastShown(MyNewWordActivity.this)){
                        rareMode = true;
                    }
                } else if (FontManager.checkStatus(MyNewWordActivity.this, "typeface_kkdict")) {
                    
                }
            }
		}
		
		@Override
		public int getCount() {
			return displayItems.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}
		/**
		 * Positions outside displayItems give null.
		 */
		public ListItem getItemAt(int position) {
		    if(position>=0 && position<displayItems.size()){
		        return displayItems.get(position);
		    }
		    return null;
        }

		@Override
		public long getItemId(int position) {
			// Rows have no stable id; the position is used.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			final ListItem item =getItemAt(position);
			if(item!=null){
			    switch (item.itemType) {
			    case 1:
			        view = buildHeaderView(convertView, item, position);
			        break;
			    case 2:
			        view = buildWordView(convertView, item, position);
			        break;
			    default:
			        Logger.log(item.itemType);
			    }
			}
			return view;
		}
		private View buildHeaderView(View convertView,final ListItem item,final int position) {
			FrameLayout frameLayout = null;
			
			// ListView may hand over a recycled word row, so a view is reused only when its id
			// marks it as a header layout.
			if (convertView != null && convertView.getId() == R.id.frame_list_header_mynew_word) {
				frameLayout = (FrameLayout) convertView;
			} else {
				frameLayout = (FrameLayout) inflater.inflate(R.layout.word_list_header_mynew_word, null);
			}
			
			CheckBox listHeaderCheckBox = frameLayout.findViewById(R.id.mynew_word_list_header_checkbox);
			TextView headerLabelTV = frameLayout.findViewById(R.id.text_header_mynew_word);
			int topPadding = getResources().getDimensionPixelSize(R.dimen.margin);
			// Only the first header gets top padding; recycled headers have it reset to zero.
			if (position == 0) {
				frameLayout.setPadding(0, topPadding, 0, 0);
			} else {
				frameLayout.setPadding(0, 0, 0, 0);
			}
			if (item.checked) {
				listHeaderCheckBox.setChecked(true);	
			} else {
				listHeaderCheckBox.setChecked(false);
			}

			if (editMode) {
				listHeaderCheckBox.setVisibility(View.VISIBLE);
			} else {
				listHeaderCheckBox.setVisibility(View.GONE);
			}

			// Checking a header checks every word row after it, up to the next header or the end
			// of the list, and adds each word to selectedWords once; unchecking clears those rows
			// and removes their words. Example: a header at 3, words at 4 and 5, and the next
			// header at 6 means p runs over 4 and 5 and stops at 6.
			listHeaderCheckBox.setOnClickListener(new OnClickListener() {
			    
				@Override
				public void onClick(View v) {
					CheckBox checkButton = (CheckBox) v;
					item.checked = checkButton.isChecked();
					int p = position + 1;
					while (p < getCount()) {
						ListItem subItem = displayItems.get(p);
						if (subItem.itemType==1) {
							break;
						}
						if (checkButton.isChecked()) {
							subItem.checked = true;
							if (selectedWords.contains(subItem.word) == false) {
								selectedWords.add(subItem.word);
							}
						} else {
							subItem.checked = false;
							selectedWords.remove(subItem.word);
						}
						p ++;
					}
					wordAdapter.notifyDataSetChanged();
					updateDeleteButtons();
				}
				
			});
			headerLabelTV.setText(item.headerTitle);
			TypefaceUtils.applyTypeface(MyNewWordActivity.this, headerLabelTV);
			frameLayout.setClickable(false);
			return frameLayout;
		}

		private View buildWordView(View convertView,final ListItem item,final int position) {
			LinearLayout linearLayout;
			
			// Recycled views are reused only when their id marks them as word rows.
			if (convertView != null && convertView.getId() == R.id.mynew_word_linear_list_content) {
				linearLayout = (LinearLayout) convertView;
			} else {
				linearLayout = (LinearLayout) inflater.inflate(R.layout.mynew_word_list_item_content_view, null);
			}
			TextView nameTV = linearLayout.findViewById(R.id.mynew_word_list_content_name_text_id);
			TextView pinyinTV = linearLayout.findViewById(R.id.mynew_word_list_content_pinyin_text_id);
			TextView myDescription = linearLayout.findViewById(R.id.mynew_word_list_content_description_text_id);
			CheckBox checkBox = linearLayout.findViewById(R.id.mynew_word_list_content_checkbox);
			ImageView goNextImage = linearLayout.findViewById(R.id.mynew_word_list_content_gonext_image_id);
			
			if (item.checked) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			// The tag carries this row's ListItem for the click and long-click listeners; new
			// listeners are attached on every bind.
			linearLayout.setTag(item);
			linearLayout.setOnClickListener(new WordClickListener());
			linearLayout.setOnLongClickListener(new WordLongClickListener());

			if (editMode) {
				checkBox.setVisibility(View.VISIBLE);
				goNextImage.setVisibility(View.GONE);
				// A disabled row does not fire its tap or long-press listeners, so in edit mode
				// only the checkbox responds.
				linearLayout.setEnabled(false);
			} else {
				checkBox.setVisibility(View.GONE);
				goNextImage.setVisibility(View.VISIBLE);
				linearLayout.setEnabled(true);
			}
			String name = item.word.word;
			boolean isRare = AppUtils.getWordType(name) == 1 &&  AppUtils.isRareChar(name);
			final RelativeLayout.LayoutParams pinyinTVParams = (RelativeLayout.LayoutParams) pinyinTV.getLayoutParams();
			// The rare prompt appears only for rare type-1 words while rareMode is off; otherwise
			// the text, size and margin are reset, which also clears a prompt left on a recycled
			// row.
			if (rareMode || !isRare) {
			    pinyinTV.setText("");
				pinyinTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
				pinyinTVParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin);
			} else {
				pinyinTV.setText(R.string.my_new_word_item_rare_prompt);
				pinyinTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_10sp));
				pinyinTVParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.mynew_word_list_content_pinyin_margin);
			}

			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking adds the word to selectedWords once and may check the section
					// header; unchecking removes the word and always unchecks the header.
					boolean selected = ((CheckBox)v).isChecked();
					if (selected) {
						item.checked = true;
						if (selectedWords.contains(item.word) == false) {
							selectedWords.add(item.word);
						}
						// Scans forward within the section; if any later word is unchecked, the
						// header is left alone.
						boolean selectAll = true;
						int i = position + 1;
						while (i < getCount()) {
							ListItem subItem = displayItems.get(i);
							if (subItem.itemType==1) {
								break;
							}
							if (subItem.checked == false) {
								selectAll = false;
								break;
							}				
							i++;
						}
						if (selectAll == false) {
							updateDeleteButtons();
							return;
						} else {
							// With every later word checked, this scans backward and checks the
							// header only if all earlier words are checked too. Example: a header
							// at 3 with words at 4 and 5, and 4 already checked; checking 5 finds
							// no later word, walks back over 4 and checks the header at 3.
							i = position - 1;
							while (i >= 0) {
								ListItem subItem = displayItems.get(i);
								if (subItem.itemType==1) {
									if (selectAll) {
										subItem.checked = true;
									}
									break;
								}
								if (subItem.checked == false) {
									break;
								}
								i--;
							}
							wordAdapter.notifyDataSetChanged();
						}
					} else {
						item.checked = false;
						selectedWords.remove(item.word);
						// Walks back to this section's header and clears it if it was checked,
						// refreshing the list only in that case.
						int i = position;
						while (i >= 0) {
							ListItem subItem = displayItems.get(i);
							if (subItem.itemType==1) {
								if (subItem.checked) {
									subItem.checked = false;
									wordAdapter.notifyDataSetChanged();
								}
								break;
							}
							i --;
						}
					}
					
					updateDeleteButtons();
				}
			});

			nameTV.setText(item.word.word);
			// An empty description hides the line rather than leaving a blank gap.
			if (TextUtils.isEmpty(item.word.description)) {
				myDescription.setText("");
				myDescription.setVisibility(View.GONE);
			} else {
				myDescription.setText(item.word.description);
				myDescription.setVisibility(View.VISIBLE);
			}
			TypefaceUtils.applyTypeface(MyNewWordActivity.this, nameTV, myDescription);

			return linearLayout;
		}

	}
	
	/**
	 * One adapter row. position is its index in displayItems. Header rows (itemType 1) use
	 * headerTitle, and word rows (itemType 2) use word and index, where index is the row's place
	 * in wordIds. checked is display state and starts false whenever buildDisplayItems recreates
	 * the rows.
	 */
	public static class ListItem {
		public ListItem(int position, int itemType, String headerTitle) {
			this.position = position;
			this.itemType = itemType;
			this.headerTitle = headerTitle;
		}
		public ListItem(int position, int itemType, WordEntry record, int index) {
			this.position = position;
			this.itemType = itemType;
			this.index = index;
			this.word = record;
		}

		public int position;
		public int itemType;

		public String headerTitle;

		public WordEntry word;
		public int index;

		public boolean checked;
	}
	
}
