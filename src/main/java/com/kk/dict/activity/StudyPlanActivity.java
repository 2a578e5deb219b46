/*
 * Shows the user's study plans in a list under a header of studying, reviewing and completed
 * counts. Each onResume asks DataProvider for all plans (code 55) and for the counts (code 57),
 * and both results come back through onResult, which replaces planList or fills the count views.
 * Every change to planList goes through refreshPlans, which redraws the list, swaps the header
 * prompts between the empty and non-empty layouts and asks for the counts again. Tapping a row
 * opens the plan's word list. Tapping its close button deletes the plan, and the deleting flag
 * lets only one delete run at a time.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.provider.StudyPlanTable.StudyPlanCounts;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title and header buttons and as the DataCallback for both
 * load requests, so onResult must tell the requests apart by their code.
 */
public class StudyPlanActivity extends UserAfkActivity implements View.OnClickListener, DataLoader.DataCallback {
	
	private StudyPlanAdapter adapter;
	private Button backButton;
	private ImageView moreButton;
	private ListView listView;
	private View headerView;
	
	private TextView reviewCountView;
	private TextView studyCountView;
	private TextView completedCountView;
	
    private TextView promptText;
    private TextView promptOption;
    
	private TextView promptButton;
	private TextView promptStudyButton;
	
	/**
	 * Backs the adapter; a load result replaces it whole and a successful delete shrinks it in
	 * place, so adapter positions index straight into it.
	 */
	private List<StudyPlanInfo> planList;
	
	/**
	 * True while a delete request is outstanding; close taps are ignored until the delete callback
	 * clears it, so a second tap can't remove a row by a position that has already shifted.
	 */
	private boolean deleting;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_staudy_plan);
        
        planList = new ArrayList<StudyPlanTable.StudyPlanInfo>();
        
        backButton = findViewById(R.id.study_plan_button_back);
        moreButton = findViewById(R.id.study_plan_more);
        listView = findViewById(R.id.study_plan_listview_id);
        TypefaceUtils.applyTypefaceStyle(this, findViewById(R.id.study_plan_title));
        
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        
        // The header is inflated on its own and attached to the ListView, so the counts and
        // prompts scroll with the plans.
        headerView = LinearLayout.inflate(this, R.layout.study_header_count, null);
        
        reviewCountView = headerView.findViewById(R.id.study_header_count_review_id);
        studyCountView = headerView.findViewById(R.id.study_header_count_study_id);
        completedCountView = headerView.findViewById(R.id.study_header_count_completed_id);
        
        promptText = headerView.findViewById(R.id.study_prompt_text);
        promptOption = headerView.findViewById(R.id.study_prompt_option);
        
        promptButton = headerView.findViewById(R.id.study_prompt_button);
        promptStudyButton = headerView.findViewById(R.id.study_prompt_button_study);
        
        TypefaceUtils.applyTypeface(this, promptButton, promptStudyButton, promptText, promptOption, 
                headerView.findViewById(R.id.study_header_count_study_text_id), 
                headerView.findViewById(R.id.study_header_count_review_text_id), 
                headerView.findViewById(R.id.study_header_count_completed_text_id), 
                findViewById(R.id.study_plan_title));
        
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        
        View view = getLayoutInflater().inflate(R.layout.watermark, null);
        listView.addFooterView(view);
        
        adapter = new StudyPlanAdapter();
        listView.setAdapter(adapter);
        
        promptButton.setOnClickListener(this);
        promptStudyButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        
        // This loads on every resume rather than once in onCreate, so the list and counts reflect
        // any change made while the screen was hidden; code 55 comes back as what in onResult.
        DataProvider.getInstance(this).loadAllPlans(55, this, this);
        loadStudyCount();
        
        Analytics.onEvent(this, "study_plan_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Maps icon index 0 to 3 onto drawables; any other value is logged and returns 0, and
     * setBackgroundResource(0) clears the background.
     */
    private int getPlanIconRes(int type) {
		int res = 0;
    	switch (type) {
		case 0:
			res = R.drawable.study_item_icon_4;
			break;

		case 1:
			res = R.drawable.study_item_icon_5;
			break;

		case 2:
			res = R.drawable.study_item_icon_6;
			break;

		case 3:
			res = R.drawable.study_item_icon_7;
			break;
		default:
			Logger.unhandledCase(type);
			break;
		}
	    return res;
    }
   

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
        	finish();        	
        } else if (v.equals(moreButton)) {
        	startActivity(new Intent(this, StudySettingActivity.class));
        } else if (v.equals(promptButton)) {
        	startActivity(new Intent(this, StudyThemeActivity.class));
        } else if (v.equals(promptStudyButton)) {
        	startActivity(new Intent(this, StudyActivity.class));
        }
    }
    
	@Override
	public void onResult(int what, Object object) {
		switch (what) {
			case 55: {
				planList = (List<StudyPlanInfo>) object;
				refreshPlans();
				
				break;
			}
			case 57: {
				StudyPlanCounts studyCounts = (StudyPlanCounts)object;
				// Counts are turned into strings first because setText with an int would be read
				// as a string resource id.
				studyCountView.setText("" + studyCounts.studying);
				reviewCountView.setText("" + studyCounts.reviewing);
				completedCountView.setText("" + studyCounts.completed);
				
				TypefaceUtils.applyTypefaceStyle(this, completedCountView, reviewCountView, studyCountView);
				break;
			}
	        default:
	        	Logger.unhandledCase(what);
	        	break;
		}
	}
	
	private class StudyPlanAdapter extends BaseAdapter implements View.OnClickListener {
	    LayoutInflater inflater;

	    public StudyPlanAdapter() {
	        inflater = (LayoutInflater) StudyPlanActivity.this
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public int getCount() {
	        // Reads planList on each call, so reassigning the field and then calling
	        // notifyDataSetChanged is enough to show new data.
	        return planList.size();
	    }

	    @Override
	    public Object getItem(int position) {
            return getPlan(position);
	    }

	    public StudyPlanInfo getPlan(int position) {
	        return planList.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        // Recycled rows are reused as they are, so every view below must be set again on each
	        // bind.
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.study_plan_list_item_content_view, null);
	        }
	        StudyPlanInfo item = getPlan(position);
	        
            TextView iconImage = convertView.findViewById(R.id.study_plan_item_image_id);
	        TextView titleText = convertView.findViewById(R.id.study_plan_item_title_id);
	        TextView detailView = convertView.findViewById(R.id.study_plan_item_detail);
	        Button closeButton = convertView.findViewById(R.id.study_plan_item_close);
	        
	        ProgressBar progressBar = convertView.findViewById(R.id.study_item_progressbar_id);
	        TextView promptStep = convertView.findViewById(R.id.study_plan_item_prompt_step);
	        TextView promptTotal = convertView.findViewById(R.id.study_plan_item_prompt_total);
	        
	        iconImage.setBackgroundResource(getPlanIconRes(item.icon));
	        
	        if (TextUtils.isEmpty(item.name)) {
	        	Logger.assertFailed();
	        }
	        
	        if (TextUtils.isEmpty(item.detail)) {
	        	Logger.assertFailed();
	        }
	        
	        if (item.count == 0) {
	        	Logger.assertFailed();
	        }

	        // The icon shows the first character of the plan name on top of the icon drawable.
	        iconImage.setText(item.name.substring(0, 1));
	        titleText.setText(item.name);
	        detailView.setText(item.detail.replace("\n", ""));
	        
	        // Integer percent, truncated: 7 studied of 30 gives 700 / 30 = 23.
	        int percent = (item.study * 100) / item.count;
	        progressBar.setProgress(percent);
	        promptStep.setText(percent + "%");
	        promptTotal.setText(String.format(getResources().getString(R.string.study_item_prompt_text3), item.count));
	        
	        convertView.setTag(position);
	        
	        closeButton.setVisibility(View.VISIBLE);
	        closeButton.setOnClickListener(this);
	        // The position is stored on the button and read back in onClick to find the plan; it
	        // is reset on every bind because the row may now show a different plan.
	        closeButton.setTag(position);

	        // A new listener is made on each bind and captures the current item, so a recycled row
	        // opens the plan it now shows.
	        convertView.setOnClickListener(new PlanItemClickListener(item));

	        TypefaceUtils.applyTypefaceStyle(StudyPlanActivity.this, iconImage, titleText, detailView, promptStep, promptTotal);
	        return convertView;
	    }
	    
		@Override
		public void onClick(View v) {
	    	if (!deleting) {
		        final int position = (Integer) v.getTag();
		        final StudyPlanInfo item = getPlan(position);
		        
		        deleting = true;
		        // The position is captured at tap time, and the plan is removed from planList only
		        // after DataProvider reports success for request 62.
		        DataProvider.getInstance(StudyPlanActivity.this).deletePlan(62, 
		        		StudyPlanActivity.this, item.id, new DataLoader.DataCallback() {

					@Override
					public void onResult(int what, Object object) {
						if (what == 62) {
							boolean result = (Boolean) object;
							if (result) {
								planList.remove(position);
								refreshPlans();
							} else {
								Logger.assertFailed();
							}

					        // Cleared after both success and failure, but only when the reply
					        // carries code 62.
					        deleting = false;
						}
					}
		        });
	    	}
		}
	};
	
	/**
	 * Opens the word list for one plan, passing its id, name and type as the extras "_id", "name"
	 * and "type".
	 */
	private class PlanItemClickListener implements View.OnClickListener {
		StudyPlanInfo planInfo;
		
		public PlanItemClickListener( StudyPlanInfo item ) {
			this.planInfo = item;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(StudyPlanActivity.this, StudyWordListActivity.class);
			
			intent.putExtra("_id", planInfo.id);
			intent.putExtra("name", planInfo.name);
			intent.putExtra("type", planInfo.type);
			
			startActivity(intent);
		}
	}
	
	/**
	 * With no plans, the header shows the prompt text and the theme button and hides the study
	 * button and option. With plans, it does the reverse. Either way it then requests fresh
	 * counts.
	 */
	private void refreshPlans() {
		adapter.notifyDataSetChanged();
		if (planList == null || planList.size() == 0) {
			promptStudyButton.setVisibility(View.GONE);
			promptOption.setVisibility(View.GONE);
			
			promptButton.setVisibility(View.VISIBLE);
			promptText.setVisibility(View.VISIBLE);
		} else {
			promptStudyButton.setVisibility(View.VISIBLE);
			promptButton.setVisibility(View.GONE);
			promptText.setVisibility(View.GONE);
			
			promptOption.setVisibility(View.VISIBLE);
		}
		
		loadStudyCount();
	}
	
	/**
	 * The counts come back as code 57 in onResult.
	 */
	private void loadStudyCount() {
		DataProvider.getInstance(this).loadPlanStudyCount(57, this, this);
	}
	
    

}
