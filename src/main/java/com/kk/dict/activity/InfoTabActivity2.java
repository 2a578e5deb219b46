/*
 * Fragment-based form of the news tab screen. onCreate wires the tabs to the pager, starts
 * ChannelLoader and builds TabPagerAdapter. The loader callback stores titles and ids and posts
 * MSG_TABS, after which setupTabs adds the tabs, installs the adapter and hides the loading view.
 * Page 0 is a NewsFragment and each later page is a CategoryNewsFragment for the channel at the
 * same index, so titles and channelIds must stay index-aligned. onDestroy detaches the loader and
 * drops queued messages.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.CategoryNewsFragment;
import com.kk.dict.view.ChannelLoader;
import com.kk.dict.view.NewsFragment;

import java.util.ArrayList;

/**
 * 资讯tab界面二
 *
 */
public class InfoTabActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener,
		ChannelLoader.LoaderCallback{

	private static String TAG = "InfoTab";
	private Context context;
	private View backButton;
	private TextView titleView;
	protected View loadingView;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<String> titles;
	private static final int MSG_TABS = 100;
	private TabHandler handler;
	private ChannelLoader loader;

	private ArrayList<Integer> channelIds;

	private TabPagerAdapter adapter;

	protected class TabHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what){
				case MSG_TABS:
					setupTabs();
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

		tabLayout = findViewById(R.id.info_tab_layout);

		viewPager = findViewById(R.id.info_pager_tab);
		viewPager.addOnPageChangeListener(this);
		// The library listener moves the pager to the selected tab's index; onPageSelected covers
		// the other direction.
		tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

		handler = new TabHandler();
		loader = new ChannelLoader(context);
		loader.setCallback(this);
		loader.load();

		// Created here but attached to the pager only in setupTabs, once channelIds exists, since
		// getCount reads it.
		adapter = new TabPagerAdapter(getSupportFragmentManager());
	}

	@Override
	protected void onDestroy(){
		// Clearing the callback and the pending messages keeps setupTabs from running against the
		// views of a destroyed activity.
		loader.setCallback(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onChannelsLoaded(int action, @Nullable NewsList newsList, ArrayList<String> titles, ArrayList<String> channelIds){
		// A message is sent for every action; for START and FAILED its what stays 0 and TabHandler
		// ignores it.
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
						// String ids are parsed to integers, so "12" becomes 12; non-numeric text
						// throws NumberFormatException.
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		tabLayout.getTabAt(position).select();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private void setupTabs(){
		if(titles != null){
			for(String title: titles){
				tabLayout.addTab(tabLayout.newTab().setText(title));
			}
		}

		// An offscreen limit equal to the channel count keeps every page's fragment alive.
		viewPager.setOffscreenPageLimit(channelIds.size());
		viewPager.setAdapter(adapter);
		loadingView.setVisibility(View.GONE);
	}

	private boolean checkNetwork(){
		if(!NetworkUtils.isNetworkAvailable(context)){
			Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private class TabPagerAdapter extends FragmentPagerAdapter{

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment exists yet for a position.
		 * Position 0 uses NewsFragment and ignores its channel id; any other position takes the
		 * title and id at the same index, so position 2 gets titles.get(2) and channelIds.get(2).
		 */
		@Override
		public Fragment getItem(int position) {
			int channelId = channelIds.get(position);
			Fragment fragment;
			if(position == 0){
				fragment = new NewsFragment();
			}else{
				CategoryNewsFragment categoryFragment = new CategoryNewsFragment();

				categoryFragment.setCategoryTitle(titles.get(position));
				categoryFragment.setCategoryId(channelId);
				fragment = categoryFragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The page count follows channelIds, not titles.
			return channelIds.size();
		}

	}
}
