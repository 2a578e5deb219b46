/*
 * Hosts the news tab screen: a TabLayout over a ViewPager whose pages come from
 * InfoTabPageAdapter. When the network is up, onCreate wires tabs and pager and starts
 * ChannelLoader; its callback stores channel titles and ids and posts MSG_TABS, and TabHandler
 * then runs setupTabs to add the tabs and install the adapter. The adapter reports back through
 * setToTopVisible and onLoadStateChanged, where STATE_LOADED refreshes the pages and hides the
 * loading view. Tab selection and page selection mirror each other.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.ChannelLoader;
import com.kk.dict.view.InfoTabPageAdapter;

import java.util.ArrayList;

/**
 * 资讯二级 tab主界面
 *
 */
public class InfoTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
		ViewPager.OnPageChangeListener,
		ChannelLoader.LoaderCallback,
		InfoTabPageAdapter.PageStateListener{

	private static String TAG = "InfoTab";
	private Context context;
	private View backButton;
	private TextView titleView;
	protected View loadingView;
	protected View toTopButton;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<String> titles;
	private static final int MSG_TABS = 100;
	private static final int MSG_NO_MORE = 101;
	private static final int MSG_REFRESH = 102;
	private static final int MSG_LOAD_FAILED = 103;
	private TabHandler handler;
	private ChannelLoader loader;

	private InfoTabPageAdapter pagerFactory;

	private ArrayList<Integer> channelIds;

	/**
	 * Runs setupTabs on the main looper and shows toasts for the other codes; the message sent for
	 * start or failure has what 0, which falls to default and does nothing.
	 */
	protected class TabHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what){
				case MSG_TABS:
					setupTabs();
					break;
				case MSG_NO_MORE:
					Toast.makeText(context,R.string.news_no_more, Toast.LENGTH_SHORT).show();
					break;
				case MSG_REFRESH:
					Toast.makeText(context,R.string.news_no_more, Toast.LENGTH_SHORT).show();
					break;
				case MSG_LOAD_FAILED:
					Toast.makeText(context,R.string.news_load_faild, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_tab_layout);
		context = this;
		backButton = findViewById(R.id.info_tab_header_back_button_id);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleView = findViewById(R.id.info_tab_header_title_textview_id);
		titleView.setText(R.string.text_zixun);
		loadingView = findViewById(R.id.info_tab_loading_view);
		toTopButton = findViewById(R.id.info_tab_to_top_btn);
		toTopButton.setTag("btn_toTop");
		toTopButton.setVisibility(View.GONE);
		toTopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolling to the top is delegated to the adapter, which holds the page lists.
				pagerFactory.onToTopClick(v);
			}
		});

		// Without a network, the tab views, handler, loader and adapter are all left unset, so
		// nothing loads and only the checkNetwork toast appears.
		if(checkNetwork()){
			tabLayout = findViewById(R.id.info_tab_layout);
			tabLayout.setOnTabSelectedListener(this);
			viewPager = findViewById(R.id.info_pager_tab);
			viewPager.setOnPageChangeListener(this);
			handler = new TabHandler();
			loader = new ChannelLoader(context);
			loader.setCallback(this);
			loader.load();

			// The adapter is created after loader.load(). This works because the loaded callback
			// only posts MSG_TABS, and setupTabs runs later from the message queue.
			pagerFactory = new InfoTabPageAdapter(context, LayoutInflater.from(context), this);
			pagerFactory.setPageStateListener(this);
		}

	}

	@Override
	public void onChannelsLoaded(int action, @Nullable NewsList newsList, ArrayList<String> titles, ArrayList<String> channelIds){
		// A message is sent for every action; for START and FAILED its what stays 0.
		Message msg = new Message();
		switch(action){
			case ChannelLoader.ACTION_START:
			case ChannelLoader.ACTION_FAILED:
				break;
			case ChannelLoader.ACTION_LOADED:
				msg.what = MSG_TABS;
				this.titles = titles;
				if(channelIds != null){
					this.channelIds = new ArrayList<>();
					for (String channelId:channelIds){
						// Ids arrive as strings and are parsed, so "12" becomes 12; a non-numeric
						// id throws NumberFormatException.
						this.channelIds.add((Integer.valueOf(channelId)));
					}
				}
				break;
			default:
				Logger.reportUnexpected();
				break;
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onLoadStateChanged(int action){
		switch (action){
			case InfoTabPageAdapter.STATE_LOADING:
			case InfoTabPageAdapter.STATE_IDLE:
				break;
			case InfoTabPageAdapter.STATE_LOADED:
				refreshPager();
				break;
			default:
				Logger.reportUnexpected();
				break;
		}
	}

	@Override
	public void setToTopVisible(boolean visible){
		if(visible){
			toTopButton.setVisibility(View.VISIBLE);
		}else if(toTopButton != null){
			toTopButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Moves the pager and tells the adapter the current tab. A swipe selects the matching tab in
	 * onPageSelected; selecting the tab that is already selected reports a reselection instead, so
	 * the two listeners do not loop.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int pos = tab.getPosition();
		viewPager.setCurrentItem(pos);
		pagerFactory.setCurrentTab(pos);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		tabLayout.getTabAt(position).select();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Adds one tab per title, then gives titles and ids to the adapter. The offscreen limit equals
	 * the channel count, so 6 channels keep all 6 pages alive; channelIds must be set before this
	 * runs.
	 */
	private void setupTabs(){
		if(titles != null){
			for(String title: titles){
				tabLayout.addTab(tabLayout.newTab().setText(title));
			}
		}

		pagerFactory.setTitles(titles);
		pagerFactory.setCategoryIds(channelIds);
		viewPager.setOffscreenPageLimit(channelIds.size());
		viewPager.setAdapter(pagerFactory);
	}

	/**
	 * Runs when the adapter reports STATE_LOADED: redraws the pages and hides the loading view.
	 */
	private void refreshPager(){
		Log.d(TAG, "generateViewPager");
		pagerFactory.notifyDataSetChanged();
		loadingView.setVisibility(View.GONE);
	}

	private boolean checkNetwork(){
		if(!NetworkUtils.isNetworkAvailable(context)){
			Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
