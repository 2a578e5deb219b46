/*
 * Shows the study themes of one topic under a header with the topic's name and description, and
 * lets each theme be added to or removed from the study plan, one at a time or all at once.
 * onCreate reads the topic from the intent and builds the header. Each onResume requests the
 * topic's entries (request 12006); onResult hands them to showCatalog, which loads each item's
 * plan status (request 63), replaces themeItems and attaches the header and adapter. Add and
 * delete callbacks change an item's progress and studyPlan and post the item to the handler, which
 * redraws only that row if it is on screen. The busy flag allows one add or delete at a time and
 * blocks back navigation while it is set.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.data.DataRequester.ResultListener;
import com.kk.dict.data.material.MaterialData.CatalogInfo;
import com.kk.dict.data.material.StudyPlanList.StudyPlanEntry;
import com.kk.dict.data.material.StudyPlanList.ThemeItem;
import com.kk.dict.vocabulary.TopicCatalog.TopicCatalogItem;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class StudyThemeListActivity extends BaseActivity implements OnClickListener, OnTouchListener, ResultListener {
	/**
	 * The topic id extra may arrive either as an int or as a decimal string; onCreate accepts
	 * both.
	 */
	public static final String EXTRA_TOPIC_ID = "topic_id";
	public static final String EXTRA_TOPIC_NAME = "topic_name";
	public static final String EXTRA_TOPIC_CONTENT = "topic_content";
	
	private Button backButton;
	private TextView titleText;
	private TextView addAllButton;
	private View addAllLine;
	private ListView listView;
	private LinearLayout headerView;
	private TextView headerName;
	private TextView headerContent;
	private LinearLayout loadingLayout;
	/**
	 * Set when an add or delete starts and cleared by its callback; while true, new add, remove
	 * and back requests are ignored.
	 */
	private boolean busy;
	private ThemeListAdapter adapter;
	/**
	 * Replaced as a whole in showCatalog; the adapter reads this field on every call, so it always
	 * sees the current list.
	 */
	private List<ThemeItem> themeItems;
	private int topicId;
	
	/**
	 * The no-argument constructor binds this handler to the Looper of the thread that creates the
	 * activity. DataProvider results are funnelled through it, so row views are only touched on
	 * that thread.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			ThemeItem item = (ThemeItem)msg.obj;
			refreshItemView(item);
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 0 is the default when no int extra is present, and it triggers the string fallback
        // below.
        topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        String topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);
        String topicContent = getIntent().getStringExtra(EXTRA_TOPIC_CONTENT);
        
        if(topicId==0){
        	String topicIdText = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        	if(!TextUtils.isEmpty(topicIdText)){
        		// Non-numeric text makes Integer.valueOf throw NumberFormatException.
        		topicId = Integer.valueOf(topicIdText);
        	}
        }
        
        // Finishing here, before setContentView, leaves every view field null; Android then skips
        // onResume, so onResume never dereferences loadingLayout.
        if (topicId <= 0 || TextUtils.isEmpty(topicContent) || TextUtils.isEmpty(topicName)) {
        	finish();
            return;
        }
        
    	setContentView(R.layout.activity_study_theme_list);
        
        backButton = findViewById(R.id.meterial_button_title);
        titleText = this.findViewById(R.id.meterial_title_text_id);
        
        addAllButton = findViewById(R.id.add_all_button_id);
        addAllLine = findViewById(R.id.add_all_button_line);
        
        listView = this.findViewById(R.id.meterial_catalog_list_container);
        
        loadingLayout = this.findViewById(R.id.study_theme_list_loading_line);
        // Stays visible until showCatalog's status callback hides it.
        loadingLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; showCatalog adds it to the list the first time data arrives.
        headerView = (LinearLayout)inflater.inflate(R.layout.study_theme_list_header_view, null);
        headerName = headerView.findViewById(R.id.study_theme_list_header_name);
        headerContent = headerView.findViewById(R.id.study_theme_list_header_content);
        // The colour follows topicId % 3, e.g. topicId 4 gives 1, so green.
        headerView.setBackgroundResource(getHeaderBackground(topicId));
        
        headerContent.setText(topicContent);
        headerName.setText(topicName);
        
        TypefaceUtils.applyTypefaceStyle(this, titleText,headerName,headerContent,addAllButton);
        
        backButton.setOnClickListener(this);
        addAllButton.setOnClickListener(this);
        addAllLine.setOnClickListener(this);
        // The touch listener copies the pressed state onto addAllButton and starts the add-all
        // when the finger lifts.
        addAllLine.setOnTouchListener(this);
        
        themeItems = new ArrayList<ThemeItem>();
        adapter = new ThemeListAdapter();
        
        loadTopic(topicId);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
    	Analytics.logEvent(this, "study_theme_list_resume");
    	// Runs on every resume, so returning from WordListActivity reloads the entries and their
    	// plan status. The loading line shows until that completes.
    	DataRequestManager.getInstance().request(12006, topicId, this);
    	loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onClick(View v) {
		if(v.equals(backButton)){
			// While an operation is running the back button does nothing, matching onBackPressed.
			if(!busy){
				finish();
			}
		}else if(v.equals(addAllButton) || v.equals(addAllButton) ){
			addAllToStudyPlan();
		}
	}
	
	private void addAllToStudyPlan(){
		if(!busy){
			// Cleared only when the callback reports flag 1, so the whole add-all counts as one
			// operation.
			busy = true;
	        DataProvider.getInstance(this).addAllStudyPlans(61, this, themeItems, new DataLoader.DataCallback() {
				
				@Override
				public void onDataLoaded(int reqCode, Object result) {
					if(reqCode == 61){
						// Expected payload is {index into themeItems, flag}. Flag 2 means the item
						// at that index changed and its row is redrawn; flag 1 ends the operation.
						// Any other flag is ignored.
						Integer[] indexAndFlag = (Integer[])result;
						if(indexAndFlag != null && indexAndFlag.length == 2 && indexAndFlag[0] != null && indexAndFlag[1] != null &&
								indexAndFlag[0] >= 0 && indexAndFlag[0] < themeItems.size() && indexAndFlag[1] != null){
	    	           		int flag = indexAndFlag[1].intValue();
	    	           		if(flag == 1){
	    	           			busy = false;
	    	           		}else if(flag == 2){
	    	           			ThemeItem toUpdate = themeItems.get(indexAndFlag[0]);
	    	           			postItemUpdate(toUpdate);
	    	           		}
	    	           	}else{
	    	           		Logger.logError();
	    	           	}
					}
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		if(!busy){
			super.onBackPressed();
		}
	}

	/**
	 * Backs the list rows with the themeItems field, without keeping a copy of it.
	 */
	public class ThemeListAdapter extends BaseAdapter{
		
		LayoutInflater inflater;
		
		public ThemeListAdapter() {
			inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return themeItems.size();
		}

		@Override
		public Object getItem(int position) {
			return themeItems.get(position);
		}

		@Override
		public long getItemId(int location) {
			return location;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
    		ThemeItem entry = themeItems.get(position);
    		// Records the row position so refreshItemView can later find this item's row.
    		entry.position = position;
    		
    		View view = null;
            ThemeItemViewHolder holder = null;
    		 
    		// A recycled row reuses the holder stored in its tag instead of looking its views up
    		// again.
    		if(convertView==null){
                LinearLayout wordView = (LinearLayout)inflater.inflate(R.layout.study_theme_list_item_view, null);
            	holder = new ThemeItemViewHolder();
                holder.icon = wordView.findViewById(R.id.study_theme_list_item_image);
                holder.nameText = wordView.findViewById(R.id.study_theme_list_item_name_text_id);
                holder.numberText = wordView.findViewById(R.id.study_theme_list_item_number_text_id);
                holder.collectButton = wordView.findViewById(R.id.study_theme_list_item_collection_button_id);
                holder.cancelCollectButton = wordView.findViewById(R.id.study_theme_list_item_cancel_collection_button_id);
                holder.progressBar = wordView.findViewById(R.id.study_theme_list_item_step_progressbar_id);
                wordView.setTag(holder);
                view = wordView;
            }else{
            	holder = (ThemeItemViewHolder)convertView.getTag();
            	view = convertView;
            }
            
            holder.nameText.setText(entry.topic.name);
            
            TypefaceUtils.applyTypeface(StudyThemeListActivity.this, holder.numberText,holder.nameText, holder.collectButton, holder.cancelCollectButton);
            
            // Sets button and progress bar visibility from the entry's progress and studyPlan.
            updateItemViews(entry, holder);
            
            // Buttons carry the current entry in their tags, so a recycled row's buttons act on
            // the entry now bound to it, not on the one it first showed.
            holder.collectButton.setTag(entry);
            holder.cancelCollectButton.setTag(entry);
            holder.collectButton.setOnClickListener(new CollectClickListener());
            holder.cancelCollectButton.setOnClickListener(new CancelClickListener());
            
            // Icon colour cycles with seq, e.g. seq 5 gives 5 % 3 = 2, so yellow.
            int background = getItemBackground(entry.topic.seq);
            holder.icon.setBackgroundResource(background);
            
            view.setOnClickListener(new ThemeItemClickListener(entry));
            view.setClickable(true);
            
	        return view;
		}
		
		private int getItemBackground(int seq){
			int background = 0;
			// A negative seq gives a negative remainder (for example -1). That reaches the default
			// branch, which returns 0 as the resource.
			int mode = seq%3;
			switch (mode) {
			case 0:
				background = R.drawable.study_theme_list_item_bule;
				break;
			case 1:
				background = R.drawable.study_theme_list_item_green;
				break;
			case 2:
				background = R.drawable.study_theme_list_item_yellow;
				break;

			default:
				Logger.logUnexpectedValue(seq);
				break;
			}
			return background;
		}
		
		private class CollectClickListener implements OnClickListener{

			@Override
			public void onClick(View v) {
				final ThemeItem item = (ThemeItem)v.getTag();
				if(!busy){
					busy = true;
					// The new plan is built from the item's catalog and topicInfo; it is attached
					// to the item only once the add finishes.
					final StudyPlanInfo studyPlanInfo = new StudyPlanInfo(item.catalog, item.topicInfo);
					DataProvider.getInstance(StudyThemeListActivity.this).addStudyPlan(61, StudyThemeListActivity.this, studyPlanInfo, new DataLoader.DataCallback() {
						
						@Override
						public void onDataLoaded(int reqCode, Object result) {
							if(reqCode == 61){
								// The callback can fire several times for one add, once per
								// progress report.
								int addResult = (Integer)result;
								// values above 100 mean finished, carrying the new plan id
								if(addResult > 100){
									item.progress = 100;
									// For example, a result of 137 gives plan id 37.
									studyPlanInfo.id = addResult-100;
									item.studyPlan = studyPlanInfo;
									postItemUpdate(item);
									busy = false;
								}else if(addResult >= 0){
									item.progress = addResult;
									postItemUpdate(item);
								}else{
									// A negative result ends the operation without changing the
									// item.
									Logger.logError();
									busy = false;
								}
							}
						}
					});
				}
			}
		}
		
		/**
		 * Asks for confirmation before deleting the item's saved plan.
		 */
		private class CancelClickListener implements OnClickListener{

			@Override
			public void onClick(View v) {
				final ThemeItem item = (ThemeItem)v.getTag();
				if(!busy){
					// Without a saved plan there is no id to delete, so only an error is logged.
					if(item.studyPlan == null){
						Logger.logError();
					}else{
						final CustomAlertDialog dialog = new CustomAlertDialog(StudyThemeListActivity.this);
						dialog.setTitleRes(R.string.delete_study_plan_dialog_text);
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
								// The delete runs only after OK; busy is checked when the dialog
								// opens, not when OK is pressed.
								CancelClickListener.this.removeStudyPlan(item);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}
			
			private void removeStudyPlan(final ThemeItem item){
				busy = true;
				DataProvider.getInstance(StudyThemeListActivity.this).deleteStudyPlan(62, StudyThemeListActivity.this, item.studyPlan.id, new DataLoader.DataCallback() {
		       		@Override
					public void onDataLoaded(int reqCode, Object result) {
		       			if(reqCode == 62){
		       				// On success the item goes back to the not-added state (no plan,
		       				// progress -1), so its row shows the add button again. busy is cleared
		       				// on both outcomes.
		       				boolean deleted = (Boolean)result;
		       				if(deleted){
		       					item.studyPlan = null;
		       					item.progress = -1;
		       					postItemUpdate(item);
			           		}else{
			           			Logger.logError();
			           		}
		       				busy = false;
		       			}
		       		}
		       	});
			}
		}
	}
	
	/**
	 * Delivers the item to the handler, so the row is redrawn on the handler's thread.
	 */
	private void postItemUpdate(ThemeItem item) {
		Message msg = handler.obtainMessage();
		msg.obj = item;
		msg.sendToTarget();
	}
	
	/**
	 * Maps the item to its child view among the visible rows and skips it if it is off screen,
	 * where getView will bind it later.
	 */
	private void refreshItemView(ThemeItem item) {
		int firstPosition = listView.getFirstVisiblePosition();
		int lastPosition = listView.getLastVisiblePosition();
		// Header rows come before the items, e.g. position 5 with one header and first visible 3
		// gives child 3.
		int location = item.position + listView.getHeaderViewsCount() - firstPosition;
		if(location >= 0 && location <= lastPosition - firstPosition) {
			View view = listView.getChildAt(location);
			if (view != null) {
				ThemeItemViewHolder holder = (ThemeItemViewHolder) view.getTag();
				if (holder != null) {
					updateItemViews(item, holder);
				}
			}
		}
	}
	
	/**
	 * Progress 100 shows the remove button. Any other positive value shows the progress bar. Zero
	 * or below shows the add button.
	 */
	private void updateItemViews(ThemeItem item, ThemeItemViewHolder holder) {
		if(item.progress == 100){
			holder.collectButton.setVisibility(View.GONE);
			holder.cancelCollectButton.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
		}else if(item.progress > 0){
			holder.collectButton.setVisibility(View.GONE);
			holder.cancelCollectButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressBar.setProgress(item.progress);
		}else{
			holder.collectButton.setVisibility(View.VISIBLE);
			holder.cancelCollectButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
		}
		
		// A negative progress together with a saved plan means the item already had a plan, so the
		// remove button replaces the add button. A progress of 0 with a plan still shows the add
		// button.
		if(item.progress < 0 && item.studyPlan != null){
			holder.collectButton.setVisibility(View.GONE);
			holder.cancelCollectButton.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
		}
	}
	
	private void loadTopic(int topicId) {
		String key = String.valueOf(topicId)+"_";
		switch (topicId) {
			case 1:
				key+="exam";
				break;
		}
	}
    
    /**
     * Cached in each row's tag by getView and read back by refreshItemView.
     */
    private class ThemeItemViewHolder {
        ImageView icon;//背景图
        TextView nameText;
        TextView numberText;
        Button collectButton;//收藏
        Button cancelCollectButton;//取消收藏
        ProgressBar progressBar;//收藏
    }
    
    /**
     * Opens WordListActivity for the tapped theme, passing the topic and catalog fields as extras.
     */
    private class ThemeItemClickListener implements OnClickListener{
    	ThemeItem item;
    	
    	public ThemeItemClickListener(ThemeItem item){
    		this.item = item;
    	}

		public void onClick(View v) {
			Intent intent = new Intent(StudyThemeListActivity.this, WordListActivity.class);
			intent.putExtra("_id", item.topicInfo.id);
			intent.putExtra("name", item.topicInfo.name);
			intent.putExtra("table", item.catalog.table);
			intent.putExtra("data", item.catalog.data);
			intent.putExtra("type", item.topicInfo.type);
			intent.putExtra("ty", item.catalog.type);
			intent.putExtra("desc", item.topicInfo.desc);
			intent.putExtra("detaildb", item.catalog.detailDb);
			intent.putExtra("navbar_name", item.catalog.navbarName);
			startActivity(intent);
		}
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view.equals(addAllLine)){
			// Masking removes the pointer index bits, so multi-touch actions compare correctly.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				addAllButton.setPressed(true);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			// A secondary finger lifting does not end the press; only ACTION_UP releases it and
			// starts the add-all.
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_UP:
				addAllButton.setPressed(false);
				addAllToStudyPlan();
				break;
			default:
				break;
			}
		}
		// Returning false lets the event continue to the view's normal handling, so the click
		// listener still receives it.
		return false;
	}

	@Override
	public void onResult(int reqCode, Object result) {
		switch (reqCode) {
		case 12006:
			// Unchecked cast; request 12006 is expected to deliver a list of StudyPlanEntry.
			List<StudyPlanEntry> catalog = (List<StudyPlanEntry>)result;
			if(catalog==null || catalog.size()==0){
				Logger.logError();
				// finish() does not return, but showCatalog returns at once on a null or empty
				// list, so nothing else happens.
				finish();
			}
			
			showCatalog(catalog);
			
			break;
		default:
			Logger.logUnexpectedValue(reqCode);
			break;
		}
		
	}
	
	/**
	 * Same colour cycle as the rows, keyed on topicId, e.g. topicId 3 gives 0, so blue.
	 */
	private int getHeaderBackground(int topicId) {
		int background = 0;
		int mode = topicId%3;
		switch (mode) {
		case 0:
			background = R.drawable.study_theme_list_header_view_blue;
			break;
		case 1:
			background = R.drawable.study_theme_list_header_view_green;
			break;
		case 2:
			background = R.drawable.study_theme_list_header_view_yellow;
			break;
		default:
			Logger.logUnexpectedValue(topicId);
			break;
		}
		return background;
	}
	
	private void showCatalog(List<StudyPlanEntry> list) {
		if(list == null || list.size() == 0)
			return;
		
		// Loads each entry's plan status; the callback's result replaces themeItems before the
		// adapter is set.
		DataProvider.getInstance(this).loadStudyPlanItemStatus(63, this, list, new DataLoader.DataCallback() {
       		@Override
			public void onDataLoaded(int reqCode, Object result) {
       			if(reqCode == 63){
       				themeItems = (List<ThemeItem>)result;
       				
       				// Resumes load the list again, and this check keeps the header from being
       				// added twice.
       				if(listView.getHeaderViewsCount() == 0){
       					listView.addHeaderView(headerView);
       				}
       				// Setting the adapter again makes the list re-read the new themeItems.
       				listView.setAdapter(adapter);
       				loadingLayout.setVisibility(View.GONE);
       				listView.setVisibility(View.VISIBLE);
       				addAllLine.setVisibility(View.VISIBLE);
           		}
       		}
       	});
	}
	
	
}
