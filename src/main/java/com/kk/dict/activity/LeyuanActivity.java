/*
 * Shows a two-tab pager: a games page whose entries open fixed HTML5 game URLs in GameActivity,
 * and an events page whose list is fetched from a remote banner service. onCreate inflates both
 * pages into `pages`, which GamePagerAdapter serves by index. Tab clicks switch pages, and
 * PageChangeListener moves the indicator and recolors the tabs. loadEvents builds a token-signed
 * URL and runs EventLoadTask in the background. Its parsed result replaces `events`, which
 * EventAdapter reads, and tapping an event opens EventActivity with that event's URL.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.HttpClient;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.Entity.EventInfo;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeyuanActivity extends UserAfkActivity implements
		View.OnClickListener {

	private static final String APP_ID_PARAM = "appId";
	private static final String CHANNEL_PARAM = "channel";
	private static final String TOKEN_PARAM = "token";
	/**
	 * This value is compared both with the HTTP response code and with the "status" field inside
	 * the JSON body.
	 */
	private static final int HTTP_OK = 200;
	/**
	 * The base URL ends with "?", so loadEvents appends the query pairs directly.
	 */
	private final static String BANNER_LIST_URL = "http://banner.example/bannerActivity/list.do?";
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String STATUS_KEY = "status";
	private static final String DATA_KEY = "data";
	private static final String ACT_NAME_KEY = "actName";
	private static final String ACT_PHOTO_KEY = "actPhoto";
	private static final String ACT_DESC_KEY = "actDesc";
	private static final String ACT_URL_KEY = "actUrl";
	/**
	 * The secret only feeds the MD5 token and is never appended to the request URL itself.
	 */
	private static final String APP_SECRET = "YOUR_APP_SECRET";

	private ViewPager viewPager;
	/**
	 * Index 0 is the games page and index 1 is the events page. Tab clicks and the tabs array in
	 * PageChangeListener rely on this order.
	 */
	private List<View> pages;
	private ListView eventListView;
	private Button titleButton;

	private EventAdapter eventAdapter;
	/**
	 * This is replaced as a whole by the loader's result rather than being filled in place.
	 */
	private List<EventInfo> events;
	private Resources resources;

	private TextView gameTab;
	private TextView eventTab;
	/**
	 * This view is the sliding tab indicator, sized to half the screen width.
	 */
	private View thumbView;

	// game page view
	private RelativeLayout hitMoleLayout;
	private RelativeLayout flappyWordLayout;
	private RelativeLayout clearAwaySchoolLayout;

	private RelativeLayout dekaronLayout;
	private RelativeLayout magic18Layout;
	private RelativeLayout yyWakuanLayout;

	public static final String EVENT_LIST_KEY = "event_list";
	public static final String ITEM_INDEX_KEY = "item_index";

	/**
	 * Each game entry passes one of these as the "url" extra to GameActivity.
	 */
	public static final String URL_HIT_MOLE = "http://szhuodong.duowan.com/s/canvas/HitMole/index.html?client=c";
	public static final String URL_HOMOPHONY = "http://szhuodong.duowan.com/s/canvas/Homophony/index.html?client=c";
	public static final String URL_HOMOPHONY2 = "http://szhuodong.duowan.com/s/canvas/Homophony2/index.html?client=c";
	public static final String URL_MOZI18 = "http://szhuodong.duowan.com/s/canvas/Mozi18/index.html?client=c";
	public static final String URL_FLAPPY_WORD = "http://szhuodong.duowan.com/s/canvas/FlappyWord/index.html?client=c";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leyuan);

		// This starts empty so EventAdapter.getCount works before any data arrives.
		events = new ArrayList<EventInfo>(0);
		resources = getResources();

		titleButton = findViewById(R.id.button_title);

		gameTab = findViewById(R.id.leyuan_game_tv_id);
		eventTab = findViewById(R.id.leyuan_event_tv_id);

		thumbView = findViewById(R.id.leyuan_thumb_id);

		viewPager = findViewById(R.id.leyuan_viewpager_id);
		pages = new LinkedList<View>();

		// Add game page view
		View gamePageView = getLayoutInflater().inflate(
				R.layout.leyuan_game, null);

		// The game entries are looked up in the inflated page, because it is not yet attached to
		// the activity's view tree.
		hitMoleLayout = gamePageView
				.findViewById(R.id.linearlayout_hitmole);
		flappyWordLayout = gamePageView
				.findViewById(R.id.linearlayout_flappy_word);
		clearAwaySchoolLayout = gamePageView
				.findViewById(R.id.linearlayout_clear_away_small_school);
		dekaronLayout = gamePageView
				.findViewById(R.id.linearlayout_clear_away_dekaron);
		magic18Layout = gamePageView
				.findViewById(R.id.linearlayout_magic18);
		pages.add(gamePageView);

		// Add event page view
		View eventPageView = getLayoutInflater().inflate(
				R.layout.leyuan_event, null);
		eventListView = eventPageView
				.findViewById(R.id.leyuan_event_listview_id);
		// The empty view is looked up through the activity, not through the event page.
		eventListView.setEmptyView(findViewById(R.id.leyuan_event_empty_id));
		eventAdapter = new EventAdapter(LeyuanActivity.this);

		// add YY banner
		View yyTopicView = getLayoutInflater().inflate(
				R.layout.leyuan_event_default_item, null);
		yyWakuanLayout = yyTopicView
				.findViewById(R.id.linearlayout_yy_wakuan);
		// Both footers are added before setAdapter, which older ListView versions require. The YY
		// banner footer comes first and the watermark is last.
		eventListView.addFooterView(yyTopicView);

		// add watermark
		View watermarkView = getLayoutInflater().inflate(
				R.layout.watermark, null);
		eventListView.addFooterView(watermarkView);

		eventListView.setAdapter(eventAdapter);
		pages.add(eventPageView);
		// The initial tab colors are set by hand below, because page 0 starts selected and the
		// listener's currentPosition also starts at 0.
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setAdapter(new GamePagerAdapter());
		viewPager.setCurrentItem(0);
		gameTab.setTextColor(resources.getColor(R.color.text_red_ff3b30));
		eventTab.setTextColor(resources.getColor(R.color.text_gray_333333));

		gameTab.setOnClickListener(this);
		eventTab.setOnClickListener(this);

		titleButton.setOnClickListener(this);
		hitMoleLayout.setOnClickListener(this);
		flappyWordLayout.setOnClickListener(this);
		clearAwaySchoolLayout.setOnClickListener(this);
		dekaronLayout.setOnClickListener(this);
		magic18Layout.setOnClickListener(this);
		yyWakuanLayout.setOnClickListener(this);

		// The indicator is sized before any page change animates it. Its half-screen width is what
		// makes a relative offset of 1 land on the second tab.
		sizeTabIndicator();

		// The list stays empty until the background task finishes. If no channel is available, no
		// request is made at all.
		loadEvents();

		TypefaceUtils.applyTypefaceStyle(LeyuanActivity.this,
				findViewById(R.id.leyuan_title),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_flappy_word_name_id),
				gamePageView.findViewById(R.id.leyuan_hitmole_name_id),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_away_small_school_name_id),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_clear_away_dekaron_name_id),
				gamePageView.findViewById(R.id.layout_magic18_name_id));

		TypefaceUtils.applyTypeface(
				LeyuanActivity.this,
				(TextView) gamePageView
						.findViewById(R.id.leyuan_flappy_word_detail_id),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_hitmole_detail_id),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_away_small_detail_name_id),
				(TextView) gamePageView
						.findViewById(R.id.leyuan_clear_away_dekaron_detail_id),
				(TextView) gamePageView
						.findViewById(R.id.layout_magic18_detail_id)
				);
	}

	@Override
	protected void onResume() {
		super.setDarkStatusBar(false);
		super.onResume();
		Analytics.onEvent(LeyuanActivity.this, "leyuan_resume");

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {

		// Each game entry checks connectivity first and shows a toast instead of launching
		// GameActivity when the network is unavailable.
		if (v.equals(flappyWordLayout)) {
			if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {
				Intent flappyWordIntent = new Intent(LeyuanActivity.this,
						GameActivity.class);
				flappyWordIntent.putExtra("url", URL_FLAPPY_WORD);
				startActivity(flappyWordIntent);
			} else {
				Toast.makeText(LeyuanActivity.this, R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(hitMoleLayout)) {
			if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {
				Intent hitMoleIntent = new Intent(LeyuanActivity.this,
						GameActivity.class);
				hitMoleIntent.putExtra("url",URL_HIT_MOLE);
				startActivity(hitMoleIntent);
			} else {
				Toast.makeText(LeyuanActivity.this, R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(clearAwaySchoolLayout)) {
			// This entry launches URL_HOMOPHONY2, while the dekaron entry below launches
			// URL_HOMOPHONY.
			if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {
				Intent homophonyIntent = new Intent(LeyuanActivity.this,
						GameActivity.class);
				homophonyIntent.putExtra("url",URL_HOMOPHONY2);
				startActivity(homophonyIntent);
			} else {
				Toast.makeText(LeyuanActivity.this, R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(dekaronLayout)) {
			if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {

				Intent homophonyIntent = new Intent(LeyuanActivity.this,
						GameActivity.class);
				homophonyIntent.putExtra("url",URL_HOMOPHONY);
				startActivity(homophonyIntent);
			} else {
				Toast.makeText(LeyuanActivity.this, R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(magic18Layout)) {
			if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {
				Intent mozi18Intent = new Intent(LeyuanActivity.this,
						GameActivity.class);
				mozi18Intent.putExtra("url",URL_MOZI18);
				startActivity(mozi18Intent);
			} else {
				Toast.makeText(LeyuanActivity.this, R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(titleButton)) {
			finish();
		} else if (v.equals(gameTab)) {
			// Changing the page triggers PageChangeListener.onPageSelected, which updates the tab
			// colors and the indicator.
			viewPager.setCurrentItem(0);
		} else if (v.equals(eventTab)) {
			viewPager.setCurrentItem(1);
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	// Sizes the tab indicator to half the screen width
	private void sizeTabIndicator() {
		// The cast assumes thumbView sits in a LinearLayout. The width is half the screen, so a
		// 1080 px screen gives a 540 px indicator.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumbView
				.getLayoutParams();
		params.width = AppUtils.getScreenWidth(LeyuanActivity.this) / 2;
		thumbView.setLayoutParams(params);
	}

	@SuppressLint("NewApi")
	private void loadEvents() {
		// An empty channel skips the request entirely, leaving only the footers and the empty
		// view.
		final String channel = AppUtils.getChannel(LeyuanActivity.this);

		if (!TextUtils.isEmpty(channel)) {
			// The result is BANNER_LIST_URL followed by appId=…&channel=…&token=…. The channel is
			// appended without URL encoding.
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(BANNER_LIST_URL);
			urlBuilder.append(APP_ID_PARAM);
			urlBuilder.append("=");
			urlBuilder.append(APP_ID);
			urlBuilder.append("&");
			urlBuilder.append(CHANNEL_PARAM);
			urlBuilder.append("=");
			urlBuilder.append(channel);
			urlBuilder.append("&");
			urlBuilder.append(TOKEN_PARAM);
			urlBuilder.append("=");

			// The token is the MD5 of appId, channel and secret joined with no separators.
			// getBytes() uses the platform's default charset.
			StringBuilder toptokenBuilder = new StringBuilder();
			toptokenBuilder.append(APP_ID);
			toptokenBuilder.append(channel);
			toptokenBuilder.append(APP_SECRET);

			String md5 = AppUtils.md5(toptokenBuilder.toString().getBytes());
			urlBuilder.append(md5);

			EventLoadTask taskLoader = new EventLoadTask();

			// From API 11, execute() runs tasks one after another, so the thread-pool executor
			// keeps this fetch from waiting behind other AsyncTasks. Older versions already ran
			// execute() in parallel.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
				taskLoader.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						urlBuilder.toString());
			} else {
				taskLoader.execute(urlBuilder.toString());
			}
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * This holds the previously selected page index. It is used both as the animation start
		 * and to reset the old tab's color.
		 */
		private int currentPosition = 0;

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float rate, int distance) {

		}

		@Override
		public void onPageSelected(int position) {

			AnimationSet animSet = new AnimationSet(true);
			// The offsets are in multiples of the thumb's own width, so moving from page 0 to 1
			// shifts the thumb by one half-screen width. setFillAfter keeps it there, because the
			// layout position itself never changes.
			TranslateAnimation translateAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, currentPosition,
					Animation.RELATIVE_TO_SELF, position,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0);
			translateAnim.setDuration(100);
			animSet.addAnimation(translateAnim);
			animSet.setFillAfter(true);
			thumbView.startAnimation(animSet);

			// The order of this array matches the page indices in `pages`.
			TextView[] tabs = { gameTab, eventTab };

			tabs[currentPosition].setTextColor(resources
					.getColor(R.color.text_gray_333333));
			tabs[position].setTextColor(resources
					.getColor(R.color.text_red_ff3b30));

			currentPosition = position;
		}
	}

	/**
	 * Every page lives permanently in `pages`. instantiateItem attaches the stored view,
	 * destroyItem detaches it, and the stored view itself is returned as the page key.
	 */
	private class GamePagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object obj) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View container, Object obj) {
			// The container passed here is the page view. It matches because instantiateItem
			// returns that same view object.
			return container == obj;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}

	private class EventAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;

		public EventAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return events.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position rather than the EventInfo. Click handling reads the event
			// from the view tag instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only when its id is the row item id. Otherwise a fresh row
			// is inflated.
			if (convertView == null
					|| convertView.getId() != R.id.leyuan_event_row_item) {
				convertView = inflater.inflate(
						R.layout.leyuan_event_listview_item, null);
			}

			RelativeLayout eventLayout = convertView
					.findViewById(R.id.leyuan_event_list_item_id);

			TextView titleTv = convertView
					.findViewById(R.id.leyuan_event_listview_item_name_id);
			NetworkImageView imageView = convertView.findViewById(R.id.leyuan_event_listview_item_iamge_id);
			TextView explanationTV = convertView.findViewById(R.id.leyuan_event_listview_item_explanation_id);

			// The position is always below events.size(), because getCount reports that size.
			EventInfo eventInfo = events.get(position);

			titleTv.setText(eventInfo.name);
			explanationTV.setText(eventInfo.description);

			TypefaceUtils.applyTypeface(LeyuanActivity.this, titleTv, explanationTV);

			// The event's photo is loaded from its URL, with the default event drawable as the
			// placeholder.
			ImageLoader.getInstance(context)
					.loadImage(eventInfo.photoUrl, imageView, R.drawable.event_default);

			// The tag carries the EventInfo to ItemClickListener. A new listener is attached on
			// every bind.
			eventLayout.setTag(eventInfo);
			eventLayout.setOnClickListener(new ItemClickListener());
			return convertView;
		}

		private class ItemClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// The tag is set in getView, so info is the event bound to the clicked row.
				Entity.EventInfo info = (Entity.EventInfo) v.getTag();

				if (NetworkUtils.isNetworkAvailable(LeyuanActivity.this)) {
					Intent intent = new Intent(LeyuanActivity.this,
							EventActivity.class);
					intent.putExtra("url", info.url);
					startActivity(intent);
				} else {
					Toast.makeText(LeyuanActivity.this,
                            R.string.lottery_without_network, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	/**
	 * fetchEvents runs on a background thread, and onEventsLoaded runs on the UI thread through
	 * onPostExecute.
	 */
	private class EventLoadTask extends AsyncTask<Object, Object, ArrayList<EventInfo>> {
		@Override
		protected ArrayList<EventInfo> doInBackground(Object... params) {
			return fetchEvents(params);
		}

		@Override
		protected void onPostExecute(ArrayList<EventInfo> result) {
			onEventsLoaded(result);
		}

		/**
		 * params[0] must be the URL string. The method expects
		 * {"status":200,"data":[{actName,actDesc,actPhoto,actUrl},…]}. A non-200 HTTP code or an
		 * empty body returns an empty list. A non-200 status field also returns an empty list.
		 */
		protected ArrayList<EventInfo> fetchEvents(Object... params) {
			String remoteUrl = (String) params[0];
			ResultHolder<String> responseHolder = new ResultHolder<String>(null);

			int returnCode = HttpClient.doGet(remoteUrl, responseHolder);

			ArrayList<EventInfo> eventList = new ArrayList<EventInfo>();

			if (returnCode == HTTP_OK && !TextUtils.isEmpty(responseHolder.value)) {
				try {
					JSONObject json = new JSONObject(responseHolder.value);

					if (json.getInt(STATUS_KEY) == HTTP_OK) {

						JSONArray dataArray = json.getJSONArray(DATA_KEY);
						int len = dataArray.length();

						// A missing key in any item throws. The catch below then clears the whole
						// list, so partial results are never returned.
						for (int i = 0; i < len; i++) {
							EventInfo info = new EventInfo();
							JSONObject itemInfo = (JSONObject) dataArray.get(i);

							info.name = itemInfo.getString(ACT_NAME_KEY);
							info.description = itemInfo.getString(ACT_DESC_KEY);
							info.photoUrl = itemInfo.getString(ACT_PHOTO_KEY);
							info.url = itemInfo.getString(ACT_URL_KEY);
							eventList.add(info);
						}
					}
				} catch (Exception e) {
					// The error tag is built from this Throwable's top frame, in the form
					// "FileName.java:line".
					StackTraceElement element = new Throwable().getStackTrace()[0];
					String tag = element.getFileName() + ":" + element.getLineNumber();
					Analytics.reportError(
							tag,
							e.getMessage(),
							"error_report_activity",
							"error_report_activity_key");
					eventList.clear();
				}
			}

			return eventList;
		}

		/**
		 * The result replaces `events` on the UI thread. The adapter is notified only when the new
		 * list is non-empty. loadEvents runs only from onCreate, so `events` was still the initial
		 * empty list.
		 */
		protected void onEventsLoaded(ArrayList<EventInfo> result) {
			super.onPostExecute(result);

			events = result;

			if (events.size() > 0) {
				eventAdapter.notifyDataSetChanged();
			}
		}
	}

}
