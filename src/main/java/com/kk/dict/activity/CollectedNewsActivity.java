/*
 * Shows the user's saved news articles as a list and lets the user open or delete one. onCreate
 * finds the views, creates a CollectSyncRequest for the "collected_news" collection, registers a
 * CollectionEvents observer with the CollectionManager singleton and asks it to load records. The
 * observer's onRecordsLoaded stores the returned list in newsList and hands it to NewsAdapter. A
 * tap opens NewsDetailActivity for a record. A long press asks for confirmation and removes the
 * record through CollectionManager, and the removal callback reloads the list. The observer stays
 * registered until onDestroy unregisters it.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.provider.NewsContract;
import com.kk.dict.user.collect.CollectSyncRequest;
import com.kk.dict.user.collect.CollectedNews;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.PullRefreshListViewNews;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.model.WordRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectedNewsActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnItemLongClickListener {

	private static final String TAG = CollectedNewsActivity.class
			.getSimpleName();

	PullRefreshListViewNews newsListView;

	protected View loadingView;

	protected View resultFailedView;

	protected View toTopButton;

	private LayoutInflater inflater;

	/**
	 * Names the collection to load; its getName() is the key looked up in the map passed to
	 * onRecordsLoaded.
	 */
	private CollectSyncRequest collection;

	// 本页面的类标识，用于生成列表请求的ID
	private static final int CLASS_ID = CollectedNewsActivity.class.hashCode();

	// 一列表的请求方式获取RECORDS列表。
	private final static int REQUEST_ID = CLASS_ID + 0;

	/**
	 * Created in registerCollectionListener and kept so that onDestroy can unregister the same
	 * instance.
	 */
	private CollectionObserver collectionListener = null;

	private ArrayList<WordRecord> newsList; // 批量获取的收藏记录
	private com.kk.dict.user.collect.CollectConfig.Options configStore;
	/**
	 * Set to this activity's hashCode() in onCreate and passed to removeRecord, so onRecordRemoved
	 * can tell removals started by this instance from any others.
	 */
	private int ownerId;

	private Context context;
	private ArrayList<NewsContract.NewsItem> collectedItems;
	private NewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collected_info_layout);
		context = this;
		configStore = new com.kk.dict.user.collect.CollectConfig.Options(false);
		
		inflater = LayoutInflater.from(this);
		findViews();
		collection = new CollectSyncRequest("collected_news");
		adapter = new NewsAdapter();
		attachListeners(this);
		// The observer is registered before the load request, so the result of that request has a
		// listener to reach even if CollectionManager reports it straight away.
		registerCollectionListener();
		requestCollectedNews();
		// ownerId is only read when a deletion is confirmed, which needs user input after onCreate
		// returns, so assigning it last is enough.
		ownerId = hashCode();
	}

	@Override
	protected void onResume() {
		super.setDarkStatusBar(false);
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Removes the observer added in onCreate so the manager stops calling into this destroyed
		// activity.
		CollectionManager.getInstance(this).unregisterObserver(collectionListener);
		super.onDestroy();
	}

	public void onBackClick(View view) {
		onBackPressed();
	}

	private void findViews() {
		loadingView = findViewById(R.id.loading_view);
		toTopButton = findViewById(R.id.to_top_btn);
		toTopButton.setVisibility(View.GONE);
		newsListView = findViewById(R.id.news_list);
		newsListView.setHeaderCanRefresh(true);

		resultFailedView = findViewById(R.id.result_faild);
		resultFailedView.setVisibility(View.GONE);

		TypefaceUtils.applyTypefaceStyle(
				this,
				findViewById(R.id.header_title_textview_id),
				findViewById(R.id.faild_txt),
				findViewById(R.id.onfo_layout_news_loading));
	}

	protected void attachListeners(Activity context) {
		this.context = context;
		newsListView.setActivity(context);
		newsListView.setOnItemClickListener(this);
		// This runs after findViews and turns off the header refresh that was enabled
		// there. The order also matters because these views are only found in
		// findViews.
		newsListView.setHeaderCanRefresh(false);
		newsListView.setFooterCanRefresh(false);
		newsListView.setOnItemLongClickListener(this);
		resultFailedView.setOnClickListener(this);
	}

	private void registerCollectionListener() {
		collectionListener = new CollectionEvents() {
			@Override
			public void onRecordsLoaded(int requestType, int responseCode,
					HashMap<String, ArrayList<WordRecord>> records) {
				// The do/while(false) block lets break skip the rest: results for any request ID
				// other than REQUEST_ID are ignored.
				do {
					if (requestType != REQUEST_ID) {
						break;
					}

					// A response code of 0 is taken as success; for any other code nothing here
					// changes, so the loading view stays shown.
					if (responseCode == 0) {
						// The map groups records by collection name, so only the "collected_news"
						// entry is used; a null entry shows the failure view instead.
						newsList = records.get(collection.getName());
						if (null != newsList) {
							// The adapter is set again on every load, including the reload after a
							// deletion, so the list reads the new newsList.
							newsListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							loadingView.setVisibility(View.GONE);
						} else {
							resultFailedView.setVisibility(View.VISIBLE);
						}
					}
				} while (false);
			}

			@Override
			public void onRecordRemoved(int ownerId, int responseCode) {
				// Only removals requested with this activity's ownerId and reported with code 0
				// trigger a reload and the removed toast.
				if (ownerId == CollectedNewsActivity.this.ownerId) {
					if (responseCode == 0) {
						// 删除成功后重新加载列表
						requestCollectedNews();
						Toast.makeText(CollectedNewsActivity.this.context,
								R.string.news_detail_news_removed,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		CollectionManager.getInstance(context).registerObserver(collectionListener);
	}

	private void requestCollectedNews() {
		CollectionManager.getInstance(this).loadRecords(REQUEST_ID, collection);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of the record index, so position 1 maps to newsList entry
		// 0; with 3 records, positions 1 to 3 are handled and position 4 is ignored.
		if (position < newsList.size() + 1) {
			CollectedNews news = (CollectedNews) newsList.get(position - 1);
			// The detail screen opens only when the device is connected; otherwise
			// isNetworkAvailable shows a toast and nothing starts.
			if (isNetworkAvailable()) {
				// The article ID is sent as a String extra and the category ID as an Integer
				// extra.
				startActivity(new Intent(this, NewsDetailActivity.class)
						.putExtra("artic_id", String.valueOf(news.articleId))
						.putExtra("category_id", Integer.valueOf(news.categoryId))
						.putExtra("thumb_url", news.thumbUrl)
						.putExtra("share_title", news.title)
						.putExtra("category_name", news.categoryName));
			}

		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		// Uses the same position offset as onItemClick; returning true consumes the long press so
		// no click follows, and returning false leaves it to the list.
		if (position < newsList.size() + 1) {
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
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
					// The record is looked up again when Yes is pressed, using the position
					// captured at long-press time.
					CollectedNews news = (CollectedNews) newsList
							.get(position-1);
					if (news != null) {
						deleteNews(news);
					}
					dialog.dismiss();
				}
			});
			dialog.show();
			
			return true;
		}
		return false;
	}

	private void deleteNews(CollectedNews news) {
		// Only sends the request; the list is refreshed later by onRecordRemoved.
		CollectionManager.getInstance(context).removeRecord(ownerId, news);
	}

	/**
	 * Returns the connection state and, when offline, also shows the no-network toast.
	 */
	private boolean isNetworkAvailable() {
		if (!NetworkUtils.isConnected(context)) {
			Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Reads newsList directly, so newsList must be set before the adapter is attached;
	 * onRecordsLoaded does this.
	 */
	class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return newsList.size();
		}

		@Override
		public Object getItem(int pos) {
			return newsList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Uses the position itself as the item ID.
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// Each record is cast to CollectedNews, so the collection must hold only that type.
			CollectedNews newsItem = (CollectedNews) newsList.get(pos);
			View row = convertView;
			NewsViewHolder holder;
			// Rows are recycled: a row is inflated and its child views are cached in a
			// NewsViewHolder tag only when convertView is null; otherwise the cached holder is
			// reused, so findViewById runs once per row.
			if (row == null) {
				row = inflater.inflate(
						R.layout.news_info_item_type_withdate_normal, null);
				holder = new NewsViewHolder();
				holder.thumbnail = row
						.findViewById(R.id.img_vover);
				holder.titleView = row.findViewById(R.id.title);
				holder.dateView = row.findViewById(R.id.type_date);
				holder.typeView = row.findViewById(R.id.type_name);
				row.setTag(holder);
			} else {
				holder = (NewsViewHolder) row.getTag();
			}
			if (holder != null) {
				holder.typeView.setText(newsItem.categoryName);
				holder.titleView.setText(newsItem.title);
				holder.dateView.setText(AppUtils.formatDate(newsItem.publishTime,
						CollectedNewsActivity.this.context));
				TypefaceUtils.applyTypeface(CollectedNewsActivity.this,
						holder.typeView, holder.titleView);
				final ImageLoader loader = ImageLoader
						.getInstance(CollectedNewsActivity.this.context);
				// Loads the thumbnail from thumbUrl into the NetworkImageView, passing
				// news_icon_default as the default drawable.
				loader.displayImage(newsItem.thumbUrl, holder.thumbnail,
						R.drawable.news_icon_default);
			}
			return row;
		}

	}

	/**
	 * Caches the four child views of one row so that recycled rows skip the lookups.
	 */
	private static class NewsViewHolder {
		TextView titleView;
		TextView dateView;
		TextView typeView;
		NetworkImageView thumbnail;
	}

}
