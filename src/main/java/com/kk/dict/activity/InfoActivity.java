/*
 * Shows a news feed screen whose list header is an auto-scrolling banner. onCreate builds the
 * views, starts LoadTask for the banners and sets up the list. LoadTask fetches banners off the
 * main thread and hands them to UiHandler, which calls bindBanner to keep only banner types 1 to 4
 * and feed them to the pager. List content arrives through the fetchPage and parseResponse
 * overrides into the shared items list, which ListAdapter draws with three row layouts. Clicks on
 * banners and on rows are routed by item type to an article, a column, a web event or a download
 * broadcast, with a network check first.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.image.NewsImageLoader;
import com.kk.dict.user.news.HomeData;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.user.news.NewsList.NewsItem;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.AutoScrollViewPager;
import com.kk.dict.view.PullRefreshListViewNews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class InfoActivity extends NewsBaseActivity implements AutoScrollViewPager.OnBannerItemClickListener {
	public static final String TAG = "InfoActivity_";

	private static final int MAX_BANNERS = 10;
	private static final int AUTO_SCROLL_INTERVAL = 3000;
	private static final int PAGE_SIZE = 10;
	private static final int MSG_LOAD = 1;

	UiHandler uiHandler;
	HomeData bannerData;
	private AutoScrollViewPager bannerPager;
	private ListAdapter listAdapter;

	/**
	 * Backing list for the feed, returned by getItems, read by ListAdapter and indexed by
	 * onListItemClick; it is typed as Object, so every reader casts entries to NewsItem.
	 */
	private LinkedList<Object> items;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle available) {
		super.onCreate(available);
		setContentView(R.layout.info_layout);

		inflater = LayoutInflater.from(this);
		initViews();

		// items and listAdapter are created before initList runs, so getItems and getAdapter
		// return non-null values by then.
		items = new LinkedList<Object>();
		listAdapter = new ListAdapter();
		loadData();
		initList(this);
		// uiHandler is assigned after loadData has started the task. This still works because
		// LoadTask.onPostExecute is delivered on the main thread, which is busy in onCreate, so it
		// cannot run before this assignment.
		uiHandler = new UiHandler();
	}

	@Override
	protected void onResume() {
		super.setNightMode(false);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Retries only the banner request; the news list paging is not touched here.
	 */
	public void onHeadFaildClick(View v) {
		loadData();
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	private void initViews() {
		// The banner comes from its own header layout, inflated without a parent, and is then
		// attached with addHeaderView, so it scrolls with the rows and takes up a list position.
		bannerPager = (AutoScrollViewPager) inflater.inflate(R.layout.info_layout_head, null)
				.findViewById(R.id.pager_auto_scroll);
		loadingView = findViewById(R.id.loading_view);
		toTopButton = findViewById(R.id.to_top_btn);
		toTopButton.setVisibility(View.GONE);
		listView = findViewById(R.id.news_list);
		listView.setHeaderCanRefresh(true);
		failedView = findViewById(R.id.result_faild);
		failedView.setVisibility(View.GONE);
		int width = AppUtils.getScreenWidth(this);
		// Banner height is half the screen width, so a 1080 px wide screen gives a 540 px high
		// banner.
		int height = width / 2;
		float density = AppUtils.getDensity(this);
		bannerPager.setMetrics(density, width, height, width);
		bannerPager.setOnViewPagerItemClickListener(this);
		// A list header needs AbsListView.LayoutParams, the parameter type the list expects for
		// its children.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
		bannerPager.setLayoutParams(layoutParams);
		listView.addHeaderView(bannerPager);

		TextView titleView = findViewById(R.id.header_title_textview_id);
		TextView errorTextView = findViewById(R.id.faild_txt);
		TextView loadingTextView = findViewById(R.id.onfo_layout_news_loading);
		TypefaceUtils.applyTypefaceStyle(this, titleView, errorTextView, loadingTextView);
	}

	@SuppressLint("NewApi")
	private void loadData() {
		LoadTask loadTask = new LoadTask();
		// From API 11, plain execute() queues behind other AsyncTasks on the serial executor, so
		// the thread pool lets the banner request run in parallel. Older releases only offer
		// execute().
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}
	}

	/**
	 * 绑定幻灯片
	 */
	private void bindBanner(HomeData data) {
		// A null response, a null banner list and an empty banner list all hide the banner.
		if (data != null && data.banners != null && data.banners.size() > 0) {
			bannerPager.setVisibility(View.VISIBLE);
			// bannerData is rebuilt as a filtered copy holding only banners of types 1 to 4, the
			// cases onItemClick2 handles. onItemClick2 searches this copy, so unsupported types
			// can never be matched; for example, types 1, 5, 3 keep two banners.
			bannerData = new HomeData();
			bannerData.status = data.status;
			bannerData.message = data.message;
			bannerData.banners = new ArrayList<HomeData.BannerItem>();
			for (HomeData.BannerItem item : data.banners) {
				if (item.type >= 1 && item.type <= 4) {
					bannerData.banners.add(item);
				}
			}
			// If the filter removes every banner, for example when all are type 5, the pager is
			// hidden and auto-scroll is never started.
			if (bannerData.banners.isEmpty()) {
				bannerPager.setVisibility(View.GONE);
				return;
			}

			// Each pager item gets the banner id as its first argument, which onItemClick2
			// compares with getName() to find the source banner; gc_app_ads is passed as the
			// placeholder drawable.
			AutoScrollViewPager.BannerItem[] items = new AutoScrollViewPager.BannerItem[bannerData.banners.size()];
			for (int i = 0; i < bannerData.banners.size(); i++) {
				String id = bannerData.banners.get(i).id;
				String imageUrl = bannerData.banners.get(i).imageUrl;
				String title = bannerData.banners.get(i).title;
				items[i] = new AutoScrollViewPager.BannerItem(id, imageUrl, R.drawable.gc_app_ads, title);
			}
			bannerPager.setMaxImages(MAX_BANNERS);
			bannerPager.setAutoScrollInterval(AUTO_SCROLL_INTERVAL);
			bannerPager.startAutoScroll();
			bannerPager.setItems(Arrays.asList(items), false);
			bannerPager.initViews();
			bannerPager.setOnViewPagerItemClickListener(this);
		} else {
			bannerPager.setVisibility(View.GONE);
		}
	}

	/**
	 * 幻灯片点击 事件
	 */
	@Override
	public void onItemClick2(AutoScrollViewPager.BannerItem item) {
		// position is used only by the fixed fallback branch at the end.
		int position = item.getPosition();

		// When banners are bound, the clicked item is matched by id and handled by its type, and
		// the method returns. The position-based branch below runs only when no banner data was
		// bound.
		if (bannerData != null && bannerData.banners != null && bannerData.banners.size() > 0) {
			HomeData.BannerItem data = null;
			for (HomeData.BannerItem temp : bannerData.banners) {
				if (temp.id.equals(item.getName())) {
					data = temp;
					break;
				}
			}
			// A click whose id matches no bound banner is ignored.
			if (data == null) {
				return;
			}
			switch (data.type) {
			case 1:
				// 打开单个文章
				if (!TextUtils.isEmpty(data.categoryId) && !TextUtils.isEmpty(data.targetId) && checkNetwork()) {
					// categoryId must be numeric text, since Integer.valueOf parses it into an int
					// extra.
					startActivity(new Intent(this, NewsDetailActivity.class)
							.putExtra("artic_id", String.valueOf(data.targetId))
							.putExtra("category_id", Integer.valueOf(data.categoryId)).putExtra("thumb_url", data.imageUrl)
							.putExtra("share_title", data.title).putExtra("category_name", data.categoryName));
				}
				break;
			case 2:
				// 打开专栏
				if (!TextUtils.isEmpty(data.targetId) && !TextUtils.isEmpty(data.title) && checkNetwork()) {
					startActivity(new Intent(this, SubjectActivity.class)
							.putExtra("subject_id", data.targetId)
							.putExtra("category_name", data.title));
				}
				break;
			case 3:
				// 活动，在 webview 中打开
				if (!TextUtils.isEmpty(data.url) && checkNetwork()) {
					startActivity(new Intent(this, EventActivity.class).putExtra("url", data.url));
				}
				break;
			case 4:
				// 下载文件
				if (!NetworkUtils.isWifiConnected(context) && !NetworkUtils.isNetworkAvailable(context)) {
					Toast.makeText(context, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
				} else {
					// The download is not started here: a broadcast carries the URL to whatever
					// receiver handles the download action, and a toast confirms the request.
					Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
					intent.putExtra("param_download_url", data.url);
					context.sendBroadcast(intent);
					Toast.makeText(context, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			return;
		}
		// Fallback over fixed positions 0, 1 and 2, each opening a fixed screen; position 1 needs
		// a network connection, and any other position does nothing.
		if (position == 0) {
			Intent intent = new Intent(this, MaterialListActivity.class);
			intent.putExtra("material_id", 2);
			startActivity(intent);
		} else if (position == 1) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				Intent intent = new Intent(this, GameActivity.class);
				intent.putExtra("url", "http://szhuodong.duowan.com/s/canvas/Homophony/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.without_network, Toast.LENGTH_SHORT).show();
			}
		} else if (position == 2) {
			Intent intent = new Intent(this, TradeActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
		}
	}

	@Override
	Object fetchPage(int offset) {
		// Requests one page of PAGE_SIZE main news items starting at offset; the raw result is
		// what parseResponse later casts to NewsList.
		return NewsApi.getInstance().loadMainNews(offset, PAGE_SIZE, this);
	}

	@Override
	List<Object> parseResponse(Object data) {
		// Null input returns null rather than an empty list.
		if (data == null) {
			return null;
		}
		NewsList response = (NewsList) data;
		List<Object> result = new LinkedList<Object>();
		// Drops repeated ids within this one response and keeps the first, so ids a, b, a give a,
		// b. Entries already in items are not compared.
		for (NewsItem item : response.items) {
			boolean exist = false;
			for (int i = 0; i < result.size(); i++) {
				if (((NewsItem) result.get(i)).id.equals(item.id)) {
					exist = true;
					break;
				}
			}
			if (!exist) {
				result.add(item);
			}
		}
		return result;
	}

	@Override
	List<Object> getItems() {
		return items;
	}

	@Override
	BaseAdapter getAdapter() {
		return listAdapter;
	}

	@Override
	int getPageSize() {
		return PAGE_SIZE;
	}

	@Override
	void onListItemClick(int position) {
		// List positions run two rows ahead of the data, one of them the banner header added in
		// initViews, so position 2 maps to items.get(0). The check keeps the index within the end
		// of items.
		if (position - 2 <= items.size() - 1) {
			NewsItem item = (NewsItem) items.get(position - 2);
			// Type 1 opens an article and type 2 a column; any other type is treated as a
			// download, matching the ad rows in ListAdapter.
			if (item.type == 1) {
				if (checkNetwork()) {
					// categoryId is parsed with Integer.valueOf, and the first image becomes the
					// share thumbnail, so images needs at least one entry.
					startActivity(new Intent(this, NewsDetailActivity.class).putExtra("artic_id", item.id)
							.putExtra("category_id", Integer.valueOf(item.categoryId))
							.putExtra("thumb_url", item.images[0]).putExtra("share_title", item.title)
							.putExtra("category_name", item.categoryName));
				}
			} else if (item.type == 2) {
				if (checkNetwork()) {
					startActivity(new Intent(InfoActivity.this, SubjectActivity.class).putExtra("subject_id", item.id).putExtra(
							"category_name", item.title));
				}
			} else {
				if (!NetworkUtils.isWifiConnected(context) && !NetworkUtils.isNetworkAvailable(context)) {
					Toast.makeText(context, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
					intent.putExtra("param_download_url", item.downloadUrl);
					context.sendBroadcast(intent);
					Toast.makeText(context, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Shows a toast and returns false when no network is available; callers then skip navigation.
	 */
	private boolean checkNetwork() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Created in onCreate, so it is bound to the main looper and bindBanner touches views on the
	 * UI thread.
	 */
	class UiHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOAD:
				HomeData data = (HomeData) msg.obj;
				bindBanner(data);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Calls loadBanners in the background. onPostExecute forwards the result, possibly null, to
	 * uiHandler as MSG_LOAD, and bindBanner hides the pager on null.
	 */
	class LoadTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			return NewsApi.getInstance().loadBanners(InfoActivity.this, 1);
		}

		@Override
		protected void onPostExecute(Object result) {
			Message msg = new Message();
			msg.what = MSG_LOAD;
			msg.obj = result;
			uiHandler.sendMessage(msg);
		}
	}

	/**
	 * getItemViewType maps type 1 to 0, type 2 to 1 and all other types to 2, and getViewTypeCount
	 * must stay 3 to match. Because the list recycles a view only for rows of the same view type,
	 * the tag on convertView is the holder class built for that type.
	 */
	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public int getItemViewType(int position) {
			NewsItem item = (NewsItem) items.get(position);
			return item.type == 1 ? 0 : (item.type == 2 ? 1 : 2);
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			NewsItem item = (NewsItem) items.get(i);
			NormalViewHolder holder = null;
			SubjectViewHolder subjectHolder = null;
			AdViewHolder adHolder = null;
			// A new row is inflated without a parent, and its holder is stored in the view tag for
			// later reuse.
			if (null == convertView) {
				if (item.type == 1) {
					// 普通新闻
					convertView = inflater.inflate(R.layout.news_info_item_type_normal, null);
					holder = new NormalViewHolder();
					holder.cover = convertView.findViewById(R.id.img_vover);
					holder.title = convertView.findViewById(R.id.title);
					holder.typeName = convertView.findViewById(R.id.type_name);
					convertView.setTag(holder);
				} else if (item.type == 2) {
					// 专栏
					convertView = inflater.inflate(R.layout.new_info_item_type_subject, null);
					subjectHolder = new SubjectViewHolder();
					subjectHolder.cover1 = convertView.findViewById(R.id.suject_cover1);
					subjectHolder.cover2 = convertView.findViewById(R.id.suject_cover2);
					subjectHolder.cover3 = convertView.findViewById(R.id.suject_cover3);
					subjectHolder.title = convertView.findViewById(R.id.suject_title);
					convertView.setTag(subjectHolder);

				} else {
					// 广告or 下载
					convertView = inflater.inflate(R.layout.news_info_item_type_ad, null);
					// The typeface for the right-hand title is applied once at inflation, because
					// that view is not kept in AdViewHolder.
					TypefaceUtils.applyTypeface(InfoActivity.this, (TextView) convertView.findViewById(R.id.title_right));
					adHolder = new AdViewHolder();
					adHolder.cover = convertView.findViewById(R.id.img_vover);
					adHolder.title = convertView.findViewById(R.id.title);
					adHolder.typeName = convertView.findViewById(R.id.type_name);
					convertView.setTag(adHolder);
				}
			} else {
				if (item.type == 1) {
					holder = (NormalViewHolder) convertView.getTag();
				} else if (item.type == 2) {
					subjectHolder = (SubjectViewHolder) convertView.getTag();
				} else {
					adHolder = (AdViewHolder) convertView.getTag();
				}
			}
			// Binding step: fills the holder picked above with this item's text and images.
			if (item.type == 1) {
				if (holder != null) {
					holder.typeName.setText(item.categoryName);
					holder.title.setText(item.title);
					TypefaceUtils.applyTypeface(InfoActivity.this, holder.typeName, holder.title);
					NewsImageLoader.getInstance(context).loadImage(item.images[0], holder.cover, R.drawable.news_icon_default);
				}
			} else if (item.type == 2) {
				if (subjectHolder != null) {
					subjectHolder.title.setText(item.title);
					TypefaceUtils.applyTypeface(InfoActivity.this, subjectHolder.title);
					NewsImageLoader.getInstance(context).loadImage(item.images[0], subjectHolder.cover1, R.drawable.news_icon_default);
					// The second and third covers load only when that URL exists and is non-empty,
					// so a column with two images leaves cover3 untouched.
					if (item.images.length >= 2 && item.images[1] != null && !TextUtils.isEmpty(item.images[1])) {
						NewsImageLoader.getInstance(context).loadImage(item.images[1], subjectHolder.cover2, R.drawable.news_icon_default);
					}
					if (item.images.length >= 3 && item.images[2] != null && !TextUtils.isEmpty(item.images[2])) {
						NewsImageLoader.getInstance(context).loadImage(item.images[2], subjectHolder.cover3, R.drawable.news_icon_default);
					}
				}

			} else {
				if (adHolder != null) {
					adHolder.typeName.setText(item.adTypeName);
					adHolder.title.setText(item.title);
					TypefaceUtils.applyTypeface(InfoActivity.this, adHolder.typeName, adHolder.title);
					NewsImageLoader.getInstance(context).loadImage(item.images[0], adHolder.cover, R.drawable.news_icon_default);
				}
			}
			return convertView;
		}
	}

	/**
	 * Child views of a type 1 row, looked up once at inflation.
	 */
	private static class NormalViewHolder {
		NetworkImageView cover;
		TextView title;
		TextView typeName;
	}

	/**
	 * Child views of a type 2 column row, with up to three covers.
	 */
	private static class SubjectViewHolder {
		NetworkImageView cover1;
		NetworkImageView cover2;
		NetworkImageView cover3;
		TextView title;
	}

	/**
	 * Child views of an ad or download row.
	 */
	private static class AdViewHolder {
		NetworkImageView cover;
		TextView title;
		TextView typeName;
	}

}
