/*
 * Shows the outcome of a study session from intent extras: the plan ids, the number of words
 * studied and the remembered count. It finishes at once when the ids are missing or the studied
 * count is zero. The header shows both counts and a percentage score. The plans themselves come
 * back from DataProvider through onResult (code 60) and are drawn with progress bars and a marker
 * on fully studied plans. The share button builds a link carrying the totals and up to three
 * plans, then opens a ShareDialog whose choice is passed to ShareHelper in the argument order that
 * platform needs. onActivityResult forwards results to that helper.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.UrlUtils;
import com.kk.dict.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudyResultActivity extends UserAfkActivity implements View.OnClickListener, DataLoader.DataCallback {
    
	/**
	 * Extra keys read in onCreate; PLAN_ID_KEY must hold an Integer ArrayList and the others ints.
	 */
	public static final String STUDY_COUNT_KEY = "study_count";
	public static final String NOT_JIZHU_COUNT_KEY = "not_jizhu_count";
    public static final String JIZHU_COUNT_KEY = "jizhu_count";
    public static final String PLAN_ID_KEY = "plan_id";
    
	private StudyResultAdapter adapter;
	private Button backButton;
	private TextView shareButton;
	private ListView listView;
	private View headerView;
	
	private TextView reviewCountView;
	private TextView completedCountView;
	
	private List<StudyPlanInfo> planList;
	private ArrayList<Integer> planIds;
	private ShareHelper shareHelper;
	
	/**
	 * Read from the intent; onCreate finishes unless studyCount is nonzero, and every later
	 * division by it relies on that.
	 */
	private int studyCount;
	private int jizhuCount;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		planIds = getIntent().getIntegerArrayListExtra(PLAN_ID_KEY);
		 
		// Finishing here skips all view setup, so no field below is initialised on this path.
		if (planIds == null || planIds.size() == 0) {
			finish();
		} else {
			studyCount = getIntent().getIntExtra(STUDY_COUNT_KEY, 0);
			
			// A zero count also finishes, which keeps the percentage divisions below from dividing
			// by zero.
			if (studyCount == 0) {
				finish();
			} else {
				getIntent().getIntExtra(NOT_JIZHU_COUNT_KEY, 0);
				jizhuCount = getIntent().getIntExtra(JIZHU_COUNT_KEY, 0);

				setContentView(R.layout.activity_staudy_result);
				
		        planList = new ArrayList<StudyPlanTable.StudyPlanInfo>();
		        
		        backButton = findViewById(R.id.study_result_button_back);
		        listView = findViewById(R.id.study_result_listview_id);
		        TypefaceUtils.applyTypefaceStyle(this, findViewById(R.id.study_result_title));
		         
		        headerView = LinearLayout.inflate(this, R.layout.study_result_header_count, null);
		        
		        reviewCountView = headerView.findViewById(R.id.study_result_header_count_review_id);
		        completedCountView = headerView.findViewById(R.id.study_result_header_count_completed_id);
		        shareButton = headerView.findViewById(R.id.study_result_share_button_id);
		         
		        String count = String.format(getResources().getString(R.string.study_result_prompt_text), 
		        		studyCount, jizhuCount);
		        completedCountView.setText(count);
		        
		        // Integer score: 7 remembered of 20 studied gives 700 / 20 = 35.
		        String percent = String.format(getResources().getString(R.string.study_result_fenshu_text), 
		        		(jizhuCount * 100 / studyCount));
		        reviewCountView.setText(percent);
		        
		        TypefaceUtils.applyTypefaceStyle(this, reviewCountView, completedCountView, findViewById(R.id.study_result_title));
		        
		        // Header and footer go in before setAdapter, which older ListView versions
		        // require.
		        listView.addHeaderView(headerView);
		        
		         View watermarkView = getLayoutInflater().inflate(R.layout.watermark, null);
		         listView.addFooterView(watermarkView);
		        
		         adapter = new StudyResultAdapter();
		         listView.setAdapter(adapter);
		         
		         backButton.setOnClickListener(this);
		         shareButton.setOnClickListener(this);
		         shareHelper = new ShareHelper(this);
		         
		         // The result arrives in onResult as code 60; until then planList is the empty
		         // list made above.
		         DataProvider.getInstance(this).loadPlansByIds(60, this, planIds, this);
			}
		}
	}
	
	@Override
	protected void onResume() {
	    super.setDarkStatusBar(false);
	    super.onResume();
		
		Analytics.onEvent(this, "study_result_resume");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Same mapping as the plan screen: indexes 0 to 3 pick a drawable, and anything else logs and
	 * returns 0, which clears the background.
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
		} else if (v.equals(shareButton)) {
			// Shares whatever planList holds at the moment, so a tap before the plans load finds
			// an empty list and shows no dialog.
			shareResult(planList);
			Analytics.onEvent(this, "study_result_share");
		}
	}
	
	private void shareResult(List<StudyPlanInfo> planInfoList) {
		// Without a network only a toast is shown and no link is built.
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
		if (!networkAvailable) {
			Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
		} else {
			String url = UrlUtils.appendParam("http://share.example/s/app/share2/index.html", "total", "" +  studyCount);
			url = UrlUtils.appendParam(url, "jizhu", "" +  jizhuCount);
			
			String content = "";
			int size = planInfoList.size();
			
			// at most three plans go into the shared link
			if (size > 3)
				size = 3;
			
			// Each plan becomes icon|study|name|count|detail with newlines stripped, followed by a
			// comma, for example 1|5|Verbs|20|daily words, for a plan with icon 1 and 5 of 20
			// studied.
			for (int i = 0; i < size; i++) {
				StudyPlanInfo planInfo = planInfoList.get(i);
				content += planInfo.icon + "|" + planInfo.study + "|" + planInfo.name + "|" + planInfo.count + "|" + planInfo.detail.replace("\n", "") + ",";
			}
			
			// Drops the trailing comma; if no plan was added the content is empty and nothing is
			// shared.
			if (content.length() > 1) {
				content = content.substring(0, content.length() - 1);
			
				url = UrlUtils.appendParam(url, "content", content);
				final String finalUrl = url;
				
				// The share text repeats the header score with the same integer division.
				final String shareString = String.format(getResources().getString(R.string.study_result_share_content), 
						studyCount, jizhuCount * 100 / studyCount);
				
				final String shareTitle = getString(R.string.study_result_share_title);
						
				ShareDialog dialog = new ShareDialog(this);
				dialog.setOnShareListener(new ShareDialog.OnShopShareListener() {
					
					@Override
					public void onShare(ShareHelper.SharePlatform platformEnum) {
						// Each platform takes the texts in its own order: WEIXIN_CIRCLE gets the
						// share text first and the title second, SINA gets the link appended to
						// its text and an empty link argument, and the rest get the title first.
						if (platformEnum == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
							shareHelper.share(platformEnum, shareString, 
									shareTitle, 
									R.drawable.share_image, finalUrl);
						} else if (platformEnum == ShareHelper.SharePlatform.WEIXIN) {
							shareHelper.share(platformEnum, shareTitle, 
									shareString, 
									R.drawable.share_image, finalUrl);
						} else if (platformEnum == ShareHelper.SharePlatform.SINA) {
							String text = shareString + finalUrl;
							shareHelper.share(platformEnum, shareTitle, text, R.drawable.share_image, "");
						} else if (platformEnum == ShareHelper.SharePlatform.QZONE) {
							shareHelper.share(platformEnum, shareTitle, 
									shareString, 
									R.drawable.share_image, finalUrl);
						} else if (platformEnum == ShareHelper.SharePlatform.QQ) {
							shareHelper.share(platformEnum, shareTitle, 
									shareString, 
									R.drawable.share_image, finalUrl);
						}
					}
				});
				
				dialog.show();
			}
		}
	}
	
	/**
	 * Builds a JSON object with the totals and every plan (not capped at three), with each number
	 * stored as a string. If a put fails, the error is reported and the object is returned with
	 * whatever was added before the failure.
	 */
	private String buildShareJson(List<StudyPlanInfo> planInfoList) {
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put("total", "" + studyCount);
			jsonObject.put("jizhu", "" + jizhuCount);
			
			JSONArray planArray = new JSONArray();
			for (StudyPlanInfo planInfo : planInfoList) {
				JSONObject item = new JSONObject();
				item.put("icon", "" + planInfo.icon);
				item.put("name", planInfo.name);
				item.put("detail", planInfo.detail.replace("\n", ""));
				item.put("study", "" + planInfo.study);
				item.put("count", "" + planInfo.count);
				planArray.put(item);
			}
			
			jsonObject.put("content", planArray);
		} catch (final Exception e) {
			// The first frame of a new Throwable is this method, so the report carries this file's
			// name and the line where the Throwable was made.
			final Throwable tb = new Throwable();
			final StackTraceElement[] stackElements = tb.getStackTrace();
			
			final StackTraceElement element = stackElements[0];
			
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString(), "error_report_activity", "error_report_activity_key");
		}
		
		return jsonObject.toString();
	}
	
	/**
	 * Binds the same row layout as the plan list, but rows here get no close handler and no click
	 * listener.
	 */
	private class StudyResultAdapter extends BaseAdapter {
	    LayoutInflater inflater;

	    public StudyResultAdapter() {
	        inflater = (LayoutInflater) StudyResultActivity.this
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public int getCount() {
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
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.study_plan_list_item_content_view, null);
	        }
	        StudyPlanInfo item = getPlan(position);
	        ((RelativeLayout) convertView.findViewById(R.id.study_plan_item_content)).setBackgroundResource(R.drawable.study_list_item_bg);
	        
            TextView iconImage = convertView.findViewById(R.id.study_plan_item_image_id);
	        TextView titleText = convertView.findViewById(R.id.study_plan_item_title_id);
	        TextView detailView = convertView.findViewById(R.id.study_plan_item_detail);
	        
	        ProgressBar progressBar = convertView.findViewById(R.id.study_item_progressbar_id);
	        TextView promptStep = convertView.findViewById(R.id.study_plan_item_prompt_step);
	        TextView promptTotal = convertView.findViewById(R.id.study_plan_item_prompt_total);
	        
	        TextView finishedFlag = convertView.findViewById(R.id.study_plan_item_result_prompt);
	        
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

	        iconImage.setText(item.name.substring(0, 1));
	        titleText.setText(item.name);
	        detailView.setText(item.detail.replace("\n", ""));
	        
	        int percent = (item.study * 100) / item.count;
	        progressBar.setProgress(percent);
	        promptStep.setText(percent + "%");
	        promptTotal.setText(String.format(getResources().getString(R.string.study_item_prompt_text3), item.count));
	        
	        // Both branches set the flag's background, so a recycled row never keeps the marker of
	        // a finished plan it showed before.
	        finishedFlag.setVisibility(View.VISIBLE);
	        if (item.study == item.count) {
	        	finishedFlag.setBackgroundResource(R.drawable.study_plan_item_result_prompt_good);
	        } else {
	        	finishedFlag.setBackgroundDrawable(null);
	        }

	        TypefaceUtils.applyTypefaceStyle(StudyResultActivity.this, iconImage, titleText, detailView, promptStep, promptTotal);
	        return convertView;
	    }
	};

	@Override
	public void onResult(int what, Object object) {
		switch (what) {
			case 60: {
				// An empty or null result closes the screen, since there are no plans to show.
				planList = (List<StudyPlanInfo>) object;
				
				if (planList == null || planList.size() == 0) {
					finish();
				} else { 
					adapter.notifyDataSetChanged();
				}

				break;
			}
	        default:
	        	Logger.unhandledCase(what);
	        	break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every activity result is passed on to shareHelper.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}
}
