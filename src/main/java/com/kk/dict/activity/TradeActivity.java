/*
 * Shows a paged list of recommended apps fetched from a JSON web service, and opens an app's link
 * when its row is tapped. onCreate reads the list type from the intent, wires up the pull-refresh
 * list and requests the first page. Refresh, load-more and retry all go through requestList, which
 * builds the query URL and starts a RecommendLoadTask. The task fetches in the background, parses
 * on the UI thread into the shared appList, and posts an outcome to UiHandler, which switches
 * between the content, waiting and error layouts. The requesting flag allows one request at a
 * time, while refreshing and loadingMore tell the parser and handler which kind of request
 * finished.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.HttpClient;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.PullRefreshListView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListView.OnActionListener {
	/**
	 * Intent extra key holding the list type; the same value is sent as the type query parameter
	 * and also picks the title and the analytics label.
	 */
	public static final String EXTRA_TYPE = "type";
	public static final int TYPE_SYSTEM = 1;
	public static final int TYPE_HANYU = 2;
	public static final int TYPE_SHICI = 3;
	public static final int TYPE_YINGYU = 5;
	public static final int TYPE_RECOMMEND = 8;
	
	private final String LOG_TAG = "kkdict_trade";
	
	/**
	 * Outcome codes posted from RecommendLoadTask to UiHandler: MSG_ERROR replaces the list with
	 * the error layout, while MSG_LOAD_MORE_FAILED keeps the current list on screen.
	 */
	private static final int MSG_ERROR = 0;
	private static final int MSG_SUCCESS = 1;
	private static final int MSG_LOAD_MORE_FAILED = 3;
	
	/**
	 * Checked twice: as the HTTP response code and as the status field inside the JSON body.
	 */
	private static final int HTTP_OK = 200;

	private static final String RECOMMEND_LIST_URL = "https://recommend.example/appRecommend/list.do?";
	private static final String KEY_START_INDEX = "startIndex";
	private static final String KEY_LIMIT = "limit";
	private static final String KEY_TYPE = "type";
	private static final String KEY_STATUS = "status";
	private static final String KEY_DATA = "data";
	private static final String KEY_APP_NAME = "appName";
	private static final String KEY_ICON_URL = "iconUrl";
	private static final String KEY_SLOGAN = "slogan";
	private static final String KEY_URL = "url";
	/**
	 * Items requested per page; also the step by which load-more advances startIndex.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Offset of the page most recently requested. Refresh and retry reset it to 0, load-more
	 * advances it by PAGE_SIZE, and UiHandler reads it to decide whether more pages may exist.
	 */
	private int startIndex;
	private int requestType;

	private Button titleButton;
	private LinearLayout contentLayout;
	private PullRefreshListView listView;
	private LinearLayout waitingLayout;
	private LinearLayout errorLayout;
	private Button retryButton;

	private AppAdapter adapter;
	/**
	 * Rows behind AppAdapter, written only in onProgressUpdate on the UI thread: cleared on a
	 * first-page success, appended to on load-more.
	 */
	private List<AppItem> appList=new LinkedList<AppItem>();

	private UiHandler uiHandler;

	/**
	 * Record which kind of request is in flight, so the parser knows whether to replace or append
	 * and UiHandler knows which list indicator to complete.
	 */
	private boolean refreshing;
	private boolean loadingMore;

	/**
	 * Keeps requestList to one request at a time; set before the task starts and cleared on every
	 * outcome branch of onProgressUpdate. Volatile because doInBackground also writes it from a
	 * worker thread.
	 */
	private volatile boolean requesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.trade);

		// An int extra is read first. When it is absent, the default TYPE_SYSTEM leads to a second
		// read of the same key as a numeric string, so a caller passing "3" gets TYPE_SHICI.
		requestType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SYSTEM);
		if (requestType==TYPE_SYSTEM) {
			String typeText = getIntent().getStringExtra(EXTRA_TYPE);
			if (!TextUtils.isEmpty(typeText)) {
				requestType = Integer.valueOf(typeText);
			}
		}

		uiHandler = new UiHandler(this);

		titleButton = findViewById(R.id.button_title);
		contentLayout = findViewById(R.id.linear_container);
		listView = findViewById(R.id.list_app);
		waitingLayout = findViewById(R.id.linear_waiting);
		errorLayout = findViewById(R.id.linear_error);
		retryButton = findViewById(R.id.button_retry);

		TextView titleTextView = findViewById(R.id.trade_title_text);

		if (requestType == TYPE_SYSTEM) {
			titleTextView.setText(R.string.trade_system);
		} else if (requestType == TYPE_HANYU) {
			titleTextView.setText(R.string.hanyu_cishu);
		} else if (requestType == TYPE_SHICI) {
			titleTextView.setText(R.string.shici_guji);
		} else if (requestType == TYPE_YINGYU) {
			titleTextView.setText(R.string.trade_yingyu);
		} else if (requestType == TYPE_RECOMMEND) {
			titleTextView.setText(R.string.recommend);
		} else {
			Logger.error(" mRequestType is error");
		}

		titleButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);

		adapter = new AppAdapter(this);
		listView.setAdapter(adapter);
		listView.setActivity(this);
		listView.setOnActionListener(this);
		listView.setOnItemClickListener(this);

		// First page load, with startIndex still 0; the waiting layout stays visible until
		// UiHandler receives an outcome.
		requestList(startIndex);

		TextView loadingInfo = findViewById(R.id.info_querying);
		TextView errorInfo = findViewById(R.id.query_info_error);
		TypefaceUtils.applyTypefaceStyle(this, titleTextView, retryButton, loadingInfo, errorInfo);
	}

	@Override
	protected void onResume() {
		super.setDarkStatusBar(false);
		super.onResume();
		Analytics.onEvent(this, "trade_page_resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		listView.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleButton)) {
			this.finish();
		} else if (v.equals(retryButton)) {
			// Retry starts over from the first page, so a success replaces appList rather than
			// appending to it.
			waitingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			startIndex = 0;
			requestList(startIndex);
		}
	}

	@Override
	public void onRefresh(PullRefreshListView refreshableView) {
		if (refreshableView.equals(listView)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				refreshing = true;
				// Re-enables the load-more footer, which UiHandler may have switched off after the
				// last page.
				listView.setFooterCanRefresh(true);
				startIndex = 0;
				requestList(startIndex);
			} else {
				Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				listView.onRefreshComplete();
			}
		}
	}

	@Override
	public void onLoadMore(PullRefreshListView refreshableView) {
		if (refreshableView.equals(listView)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				// Checked before startIndex is advanced, so pulling up during a running request
				// ends the footer spinner without skipping a page.
				if (requesting) {
					listView.onLoadMoreComplete();
					return;
				}
				loadingMore = true;
				// Moves to the next page, for example from offset 0 to 10 with PAGE_SIZE 10.
				startIndex += PAGE_SIZE;
				requestList(startIndex);
			} else {
				Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				listView.onLoadMoreComplete();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header view, so list positions are shifted by one
		final int index = position-1;

		if (index<0) {
			return;
		}

		// Without a network nothing opens. On a mobile connection the user confirms first;
		// otherwise the link opens at once.
		if (NetworkUtils.isNetworkAvailable(this)) {
			if (NetworkUtils.isMobileNetwork(this)) {
				this.showMobileDataDialog(index);
			} else {
				this.openAppDownload(index);
			}
		} else {
			Toast.makeText(this, R.string.trade_download_without_network, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Asks before opening a download over mobile data; position is already an appList index, not a
	 * list position.
	 */
	private void showMobileDataDialog(final int position) {
		final CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitleRes(R.string.mobiledata_app_download);
		dialog.setCancelTextRes(R.string.no);
		dialog.setOkTextRes(R.string.yes);

		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppDownload(position);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void openAppDownload(int position) {
		AppItem app = appList.get(position);
		AppUtils.openUrl(this, app.url);

		// Logs the click with a label for each list type; TYPE_SYSTEM and unknown types open the
		// link without logging.
		if (requestType == TYPE_HANYU) {
			Analytics.onEventValue(this, "trade_item_click", "from_zidian_cidian", app.name);
		} else if (requestType == TYPE_SHICI) {
			Analytics.onEventValue(this, "trade_item_click", "from_shici_dianji", app.name);
		} else if (requestType == TYPE_YINGYU) {
			Analytics.onEventValue(this, "trade_item_click", "from_jiaofu", app.name);
		} else if (requestType == TYPE_RECOMMEND) {
			Analytics.onEventValue(this, "trade_item_click", "from_recommend", app.name);
		}
	}

	@SuppressLint("NewApi")
	private void requestList(int startIndex) {
		// A call made while a request is running is dropped without any callback, so onLoadMore
		// checks the flag itself to end its spinner.
		if (requesting) {
			return;
		}
		requesting = true;

		Random rand = new Random(System.currentTimeMillis());
		// Example: startIndex 10 with TYPE_HANYU gives
		// list.do?startIndex=10&limit=10&type=2&r=<random int>; the random r value makes each
		// request URL differ.
		String url = RECOMMEND_LIST_URL + KEY_START_INDEX + "=" + startIndex + "&" + KEY_LIMIT + "=" + PAGE_SIZE + "&" + KEY_TYPE + "=" + requestType + "&r=" + rand.nextInt();
		RecommendLoadTask recommendLoadTask = new RecommendLoadTask(this);
		// Above API 10 the task runs on the shared thread pool instead of the default executor.
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1) {
			recommendLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} else {
			recommendLoadTask.execute(url);
		}
	}

	/**
	 * Fetches one page off the UI thread. The response travels through publishProgress rather than
	 * a return value, so parsing happens in onProgressUpdate and onPostExecute is unused.
	 */
	private class RecommendLoadTask extends AsyncTask<Object, Object, Object> {
		private Context context;

		RecommendLoadTask(Context context) {
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object... params) {
			requesting = true;
			String recommendUrl = (String) params[0];

			long threadId = Thread.currentThread().getId();
			Log.i(LOG_TAG, "Thread: "+threadId+"  GET Url: "+recommendUrl);
			ResultHolder<String> resultHolder = new ResultHolder<String>(null);

			// HttpClient puts the body into resultHolder and returns the HTTP status code.
			int responseCode = HttpClient.doGet(recommendUrl, resultHolder);
			String result = resultHolder.value;

			Log.i(LOG_TAG, "Thread: "+threadId + "  RetCode: "+responseCode+"  Response: "+result);
			publishProgress(responseCode, result);

			return null;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			int responseCode = (Integer) values[0];
			String result = (String) values[1];

			// A page counts as fetched only with response code 200 and a non-empty body; anything
			// else goes to the failure branch at the end.
			if (responseCode == HTTP_OK && !TextUtils.isEmpty(result)) {
				Analytics.onEventValue(TradeActivity.this, "network_request", "network_request_trade_key", "true");
				try {
					JSONObject root = new JSONObject(result);

					// The JSON status field must also be 200; any other status fails the same way
					// a network error does.
					if (root.getInt(KEY_STATUS) != HTTP_OK) {
						if (loadingMore) {
							uiHandler.sendEmptyMessage(MSG_LOAD_MORE_FAILED);
						} else {
							uiHandler.sendEmptyMessage(MSG_ERROR);
						}

						requesting = false;
						return;
					}

					JSONArray array	= root.getJSONArray(KEY_DATA);
					int len = array.length();

					// During load-more an empty page only ends loading, but an empty first page
					// shows the error layout.
					if (loadingMore) {
						if (len == 0) {
							uiHandler.sendEmptyMessage(MSG_LOAD_MORE_FAILED);
							requesting = false;
							return;
						}
					} else {
						if (len == 0) {
							uiHandler.sendEmptyMessage(MSG_ERROR);
							requesting = false;
							return;
						}
						// Only a first-page or refresh result replaces the list; load-more skips
						// the clear and appends.
						appList.clear();
					}

					// Each element must carry all four string keys. A missing key throws
					// JSONException, and the request is then handled in the catch branch.
					for (int i=0; i<len; ++i) {
						AppItem appItem = new AppItem();
						JSONObject appObject = (JSONObject) array.get(i);

						appItem.name = appObject.getString(KEY_APP_NAME);
						appItem.iconUrl = appObject.getString(KEY_ICON_URL);
						appItem.slogan = appObject.getString(KEY_SLOGAN);
						appItem.url = appObject.getString(KEY_URL);

						appList.add(appItem);
					}
				} catch (Exception e) {
					// The stack frame comes from a Throwable created here, so the reported file
					// and line point at this handler, not at the place where the exception was
					// thrown.
					StackTraceElement caller = new Throwable().getStackTrace()[0];
					Analytics.reportError(caller.getFileName()+":"+caller.getLineNumber(), e.toString(), "error_report_activity", "error_report_activity_key");

					if (loadingMore) {
						uiHandler.sendEmptyMessage(MSG_LOAD_MORE_FAILED);
					} else {
						uiHandler.sendEmptyMessage(MSG_ERROR);
					}
					requesting = false;
					return;
				}

				uiHandler.sendEmptyMessage(MSG_SUCCESS);
				requesting = false;
			} else {
				if (loadingMore) {
					uiHandler.sendEmptyMessage(MSG_LOAD_MORE_FAILED);
				} else {
					uiHandler.sendEmptyMessage(MSG_ERROR);
				}
				requesting = false;
				Analytics.onEventValue(TradeActivity.this, "network_request", "network_request_trade_key", "false");
			}
		}
	}

	/**
	 * getCount reads appList directly, so every change to the list needs notifyDataSetChanged,
	 * which UiHandler calls on success.
	 */
	private class AppAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		public AppAdapter(Context context) {
			this.context = context;
			this.inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return appList.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled view is reused only when its id is the row layout's root id; any other
			// view is replaced by a freshly inflated row.
			if (view == null || view.getId() != R.id.linear_row_item) {
				view = inflater.inflate(R.layout.row_listview_item, null);
			}

			TextView appNameTextView = view.findViewById(R.id.text_app_name);
			NetworkImageView iconImageView = view.findViewById(R.id.image_app_icon);
			TextView appExplanationTextView = view.findViewById(R.id.text_app_explanation);
			ImageView splitImageView = view.findViewById(R.id.image_split_line);

			AppItem appItem = appList.get(position);
			appNameTextView.setText(appItem.name);
			appExplanationTextView.setText(appItem.slogan);
			TypefaceUtils.applyTypefaceStyle(TradeActivity.this, appNameTextView, appExplanationTextView);

			// Only the last row hides its divider line.
			if (position == appList.size() - 1) {
				splitImageView.setVisibility(View.GONE);
			} else {
				splitImageView.setVisibility(View.VISIBLE);
			}

			// Icons load through the shared ImageLoader, which shows app_default until the image
			// arrives.
			ImageLoader imageLoader = ImageLoader.getInstance(context);
			imageLoader.displayImage(appItem.iconUrl, iconImageView, R.drawable.app_default);

			return view;
		}
	}

	/**
	 * Created in onCreate on the main thread, so messages sent from onProgressUpdate are handled
	 * on the main looper after that method returns.
	 */
	private class UiHandler extends Handler {
		private Context context;

		UiHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SUCCESS:
				contentLayout.setVisibility(View.VISIBLE);
				waitingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);

				int appCount = appList.size(); 
				// The footer is switched off when a page comes back short or the list reaches 200
				// items. Example: startIndex 10 with 17 items gives 17 < 20, so load-more stops;
				// with 20 items it stays on.
				if (appCount < startIndex + PAGE_SIZE || appCount >= 200) {
					listView.setFooterCanRefresh(false);
				}

				adapter.notifyDataSetChanged();

				if (refreshing) {
					refreshing = false;
					listView.onRefreshComplete();
					Toast.makeText(context, R.string.refresh_succ, Toast.LENGTH_SHORT).show();
				}

				if (loadingMore) {
					loadingMore = false;
					listView.onLoadMoreComplete();
				}

				break;
			case MSG_ERROR:
				// Both flags are cleared and both list indicators ended, because the failed
				// request may have been a first load, a refresh or a load-more.
				refreshing = false;
				loadingMore = false;

				contentLayout.setVisibility(View.GONE);
				waitingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);

				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
				break;
			case MSG_LOAD_MORE_FAILED:
				contentLayout.setVisibility(View.VISIBLE);
				waitingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);

				if (refreshing) {
					refreshing = false;
					listView.onRefreshComplete();
					Toast.makeText(context, R.string.refresh_succ, Toast.LENGTH_SHORT).show();
				}

				if (loadingMore) {
					loadingMore = false;
					listView.onLoadMoreComplete();
				}

				// Same end-of-list check as on success. startIndex has already been advanced, so a
				// failed load-more with 10 items and startIndex 10 gives 10 < 20 and the footer
				// turns off.
				int appCounts = appList.size();
				if (appCounts < startIndex + PAGE_SIZE || appCounts >= 200) {
					listView.setFooterCanRefresh(false);
				}

				break;
			default:
				Logger.warnUnexpected();
				break;
			}

		}
	}

	/**
	 * One row parsed from the data array: the name, icon URL and slogan shown in the row, and the
	 * URL opened on tap.
	 */
	public static class AppItem {
		public String name;
		public String iconUrl;
		public String slogan;
		public String url;
	}

}
