/*
 * Shows one news article in a WebView and connects it to the app's collection, sharing, ads and
 * navigation. Intent extras are read first: they give the article id, category and share data, and
 * from them the item that can be collected. Then the views, the banner and a collection observer
 * are set up and the detail URL is loaded. The page's client loads only resources from the host
 * list. A script bridge lets the page open the browser, start downloads, jump to app screens and
 * save images. Collection requests carry per-instance codes so that the shared observer callbacks
 * can be matched to this screen.
 */
package com.kk.dict.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.NewsContract;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.user.collect.CollectSyncRequest;
import com.kk.dict.user.collect.CollectedNews;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.StreamUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.WeixinGuideDialog;
import com.kk.dict.stats.Analytics;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.model.WordRecord;
import com.lorvalin.ads.AdsConfig;
import com.lorvalin.ads.banner.AdBanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the header buttons through onClick. onItemClick is left empty.
 */
public class NewsDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Intent extra keys read by readIntentExtras. categoryIdKey may arrive as either an int or a
	 * string extra.
	 */
	public static final String articIdKey = "artic_id";

	public static final String categoryIdKey = "category_id";

	public static final String categoryNameKey = "category_name";

	public static final String shareTitleKey = "share_title";

	public static final String thumbUrlKey = "thumb_url";

	public static final String destActKey = "dest_act";

	public static final String destWhereKey = "dest_where";

	public static final int maxItems = 5;

	/**
	 * Name under which the bridge object is exposed to page scripts as a global, so the page calls
	 * kkdict.openAppView(...) and the like.
	 */
	private static final String jsInterfaceName = "kkdict";

	/**
	 * Values of the "target" parameter that openAppView maps to activity class names; any other
	 * value resolves to no class.
	 */
	private static final String homeTarget = "Home";

	private static final String searchTarget = "Search";

	private static final String detailTarget = "Detail";

	private static final String infoTabTarget = "InfoTab";

	private static final String dayWordTarget = "DayWord";

	/**
	 * Drives the loading and failure views from page events. It also filters every resource
	 * request by host before the WebView fetches it.
	 */
	private class PageWebViewClient extends WebViewClient {

		// a failed load's finish follows its error and keeps the retry view shown
		private boolean loadFailed;

		@Override
		public void onPageFinished(WebView view, String url) {
			// The loading view is hidden on every finish. The failure view is cleared only when no
			// error was reported since the last start.
			loadingView.setVisibility(View.GONE);
			if (!loadFailed) {
				failedView.setVisibility(View.GONE);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each new navigation clears the error flag, so a retry that succeeds hides the
			// failure view again.
			loadFailed = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			loadFailed = true;
			loadingView.setVisibility(View.GONE);
			failedView.setVisibility(View.VISIBLE);
		}

		/**
		 * 拦截不在允许列表中的域名请求
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			Pattern pattern = Pattern.compile("^(https?://)([^/]*)",
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(url);
			String requestDomain = "";
			if (matcher.find()) {
				requestDomain = matcher.group(2);
			}
			// Non-http(s) URLs such as data: or file: leave the domain empty and fall through to a
			// normal load.
			if (!TextUtils.isEmpty(requestDomain)) {
				// An empty host list lets every request through. With list ["host"], "img.host"
				// passes because it ends with ".host", while "otherhost" is blocked because the
				// dot is required.
				if (allowedHosts.size() > 0) {
					for (String host : allowedHosts) {
						if (requestDomain.equals(host) || requestDomain.endsWith("." + host)) {
							return null;
						}
					}
					// 请求的host不在列表中时，返回空白内容
					return new WebResourceResponse(null, null, null);
				}
			}
			return null;
		}
	}

	private class JsInterface {
		Context context;

		public JsInterface(Context context) {
			super();
			this.context = context;
		}

		@JavascriptInterface
		public void openUrlByBrowser(String url) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}

		/**
		 * Either network check being true is enough. The download itself is only requested through
		 * an app broadcast carrying the URL, and a toast confirms the start.
		 */
		@JavascriptInterface
		public void donwloadFromUrl(String downloadUrl) {
			if (NetworkUtils.isWifiAvailable(context)
					|| NetworkUtils.isNetworkAvailable(context)) {
				Intent intent = new Intent(
						"com.kk.dict.action_broadcast_download_file");
				intent.putExtra("param_download_url", downloadUrl);
				NewsDetailActivity.this.context.sendBroadcast(intent);
				Toast.makeText(context, R.string.news_startdownload,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.without_network_to_download,
						Toast.LENGTH_SHORT).show();
			}
		}

		@JavascriptInterface
		public void openAppView(String targetId) {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			if (targetId.contains("?")) {
				paramMap = parseUrlParams(targetId);
			} else {
				paramMap.put("target", targetId);
			}
			String actName = "";
			if (homeTarget.equals(paramMap.get("target"))) {
				actName = "com.kk.dict.activity.HomeActivity";
			} else if (searchTarget.equals(paramMap.get("target"))) {
				actName = "com.kk.dict.activity.SearchActivity";
			} else if (infoTabTarget.equals(paramMap.get("target"))) {
				actName = "com.kk.dict.activity.InfoTabActivity";
			} else if (detailTarget.equals(paramMap.get("target"))) {
				actName = "com.kk.dict.activity.DetailActivity";
			} else if (dayWordTarget.equals(paramMap.get("target"))) {
				actName = "com.kk.dict.activity.MomentSplashActivity";
			}
			Class actClass = null;
			try {
				if (targetId != null) {
					// An unknown target leaves actName empty. Class.forName("") then throws
					// ClassNotFoundException, which is reported and ends the call without
					// navigating.
					actClass = Class.forName(actName);
				}
			} catch (ClassNotFoundException e) {
				// Element 0 of a fresh Throwable's stack trace is this very method. The report
				// therefore carries this file and line as its location.
				StackTraceElement traceElement = ((new Throwable())
						.getStackTrace())[0];
				Analytics.reportError(traceElement.getFileName() + ":"
						+ traceElement.getLineNumber(), e.toString(),
						"error_report_other",
						"error_report_other_view");
				return;
			}
			Intent intent = new Intent(NewsDetailActivity.this, actClass);
			// CLEAR_TOP brings an existing instance of the target forward and closes the
			// activities above it, instead of stacking a duplicate.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (paramMap.get("word") != null) {
				intent.putExtra("default_input",
						paramMap.get("word"));
			}
			startActivity(intent);
		}

		@JavascriptInterface
		public void onImageLongClick(final String imageUrl) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(NewsDetailActivity.this.context)
							.setItems(
									new String[] { NewsDetailActivity.this.context.getResources().getString(
											R.string.news_detail_save_image) },
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											saveImage(imageUrl);
										}
									}).show();
				}
			});
		}
	}

	/**
	 * Registered in setupSyncListener and unregistered in onDestroy, so the collection manager
	 * holds it only while this activity lives.
	 */
	private CollectionObserver syncListener = null;

	private TextView titleTextView;

	private View backButton;

	private View moreButton;

	private View shareButton;

	private TextView titleView;

	private View loadingView;

	private View failedView;

	private TextView subtitleView;

	private WebView webView;

	public String destAct;

	public String destWhere;

	private List<String> allowedHosts;

	private ShareHelper shareHelper;

	String thumbUrl;

	String shareTitle;

	private String articleId;

	private String categoryName;

	private int categoryId;

	ProgressBar progressBar;

	private AdBanner adsBanner;

	private LinearLayout containerLayout;

	private ViewGroup bannerContainer;

	private Context context;

	private JsInterface jsInterface;

	private NewsContract.NewsItem newsItem;

	private CollectedNews collectedNews;

	/**
	 * The three request codes are set in onCreate from this instance's hashCode. The callbacks
	 * compare against them to ignore results of other screens' requests.
	 */
	private int addSyncCode;

	private int removeSyncCode;

	private int querySyncCode;

	/**
	 * Local collected state. toggleCollect flips it and the observer callbacks set it.
	 */
	private boolean isCollected;

	/**
	 * Set from the "from_splash" extra. It makes back navigation open the home screen instead of
	 * returning.
	 */
	private boolean fromSplash;

	private View wxSubscribeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews, which reads articleId and categoryName.
		readIntentExtras();
		setContentView(R.layout.news_detail);
		initViews();
		initAds();
		setupSyncListener();
		shareHelper = new ShareHelper(this);
		allowedHosts  = AppUtils.getHostList(this);
		webView.loadUrl(NewsApi.getInstance().buildDetailUrl(articleId, this));
		webView.addJavascriptInterface(jsInterface, jsInterfaceName);
		// With hashCode 1000, the codes become 1000 for add, 1001 for remove and 1002 for query.
		int baseCode = hashCode();
		addSyncCode = baseCode + 0;
		removeSyncCode = baseCode + 1;
		querySyncCode = baseCode + 2;
		// The answer arrives in onKKSyncQueryDone and sets the initial icon of the collect button.
		CollectionManager.getInstance(context).queryItems(querySyncCode,
				new CollectSyncRequest("collected_news"));

		Analytics.onEvent(this, "news_detail_resume");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent); // 这个可以explicitly调用，也可以不调用
		// Replaces the stored intent, so that getIntent() inside readIntentExtras sees the new
		// article's extras rather than the ones from launch.
		setIntent(intent);

		readIntentExtras();
		initViews();
		shareHelper = new ShareHelper(this);
		allowedHosts = AppUtils.getHostList(this);
		webView.loadUrl(NewsApi.getInstance().buildDetailUrl(articleId, this));
		webView.addJavascriptInterface(jsInterface, jsInterfaceName);
	}

	private void readIntentExtras() {
		// Also called again from onNewIntent, which reuses this same method to refresh every
		// article field.
		context = this;
		Intent intent = getIntent();
		articleId = intent.getStringExtra(articIdKey);

		categoryName = getIntent().getStringExtra(categoryNameKey);

		shareTitle = intent.getStringExtra(shareTitleKey);

		thumbUrl = intent.getStringExtra(thumbUrlKey);

		destAct = getIntent().getStringExtra(destActKey);
		destWhere = getIntent().getStringExtra(destWhereKey);
		fromSplash = getIntent().getBooleanExtra("from_splash", false);

		// The category id may come as an int extra or as a numeric string. For example, the string
		// "12" becomes 12. A non-numeric string makes Integer.valueOf throw NumberFormatException.
		categoryId = getIntent().getIntExtra(categoryIdKey, 0);
		if (categoryId == 0) {
			String categoryIdStr = intent.getStringExtra(categoryIdKey);
			if (!TextUtils.isEmpty(categoryIdStr)) {
				categoryId = Integer.valueOf(categoryIdStr);
			}
		}

		if (categoryId == 0) { // 如果实在还是找不到这个categoryId，直接退出吧……
			finish();
			return;
		}
		// articleId must be a numeric string here, since Integer.valueOf throws on null or
		// non-digit text.
		newsItem = new NewsContract.NewsItem(Integer.valueOf(articleId), thumbUrl,
				categoryName);
		newsItem.categoryId = categoryId;
		newsItem.title = shareTitle;
		// This is the record sent to the collection manager by toggleCollect, under the
		// "collected_news" list key.
		collectedNews = new CollectedNews(articleId,
				"collected_news");
		collectedNews.setNewsItem(newsItem);
	}

	@Override
	protected void onResume() {
		Analytics.onEvent(this, "discover_news_details_resume");
		super.setDarkStatusBar(false);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CollectionManager.getInstance(context).unregisterObserver(syncListener);
		if (adsBanner != null) {
			adsBanner.destroy();
		}
	}

	@Override
	public void onBackPressed() {
		// A destination class from the intent takes priority: it is started and this screen
		// finishes. Launches from the splash screen go to home. Only otherwise does the default
		// back behaviour run.
		if (destAct != null && !destAct.isEmpty()) {
			startTargetActivity(destAct);
		} else {
			if (fromSplash) {
				Intent intent = new Intent(this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				super.onBackPressed();
			}
		}
	}

	private void setupSyncListener() {
		syncListener = new CollectionEvents() {

			@Override
			public void onKKSyncQueryDone(int reqCode, int errorCode, HashMap<String, ArrayList<WordRecord>> itemMap) {
				// A result that is an error, or that carries another request code, still ends here
				// with isCollected false and the add icon shown.
				if (!TextUtils.isEmpty(articleId)) {
					boolean isCollected = false;
					if (reqCode == querySyncCode
							&& errorCode == 0) {
						ArrayList<WordRecord> collectedNews = itemMap
								.get("collected_news");
						if (collectedNews != null) {
							for (WordRecord item : collectedNews) {
								if (item instanceof CollectedNews
										&& Integer.valueOf(articleId) == ((CollectedNews) item).newsId) {
									isCollected = true;
									break;
								}
							}
						}
					}
					NewsDetailActivity.this.isCollected = isCollected;
					updateCollectButton(isCollected);
				}
			}

			@Override
			public void onKKSyncAddItemDone(int reqCode, int errorCode) {
				if (reqCode == addSyncCode) {
					if (errorCode == 0) {
						// Success both sets the flag and switches the icon. On an error the flag
						// keeps the value toggleCollect already gave it.
						isCollected = true;
						Log.d("NEWSSYNC", "onKKSyncAddItemDone: ");
						updateCollectButton(true);
						Toast.makeText(context,
								R.string.news_detail_news_collected,
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onKKSyncRemoveItemDone(int reqCode, int errorCode) {
				if (reqCode == removeSyncCode) {
					// The flag is cleared whatever the error code. The icon and toast change only
					// on success.
					isCollected = false;
					if (errorCode == 0) {
						updateCollectButton(false);
						Toast.makeText(context,
								R.string.news_detail_news_removed,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		CollectionManager.getInstance(context).registerObserver(syncListener);
	}

	private void initViews() {
		bannerContainer = findViewById(R.id.bannerContainer);
		webView = findViewById(R.id.webView);
		backButton = findViewById(R.id.header_back_button_id);
		moreButton = findViewById(R.id.header_more_button_id);
		// For this one article id the collect button is made invisible.
		if ("176789".equals(articleId)) {
			moreButton.setVisibility(View.INVISIBLE);
		}
		failedView = findViewById(R.id.result_faild);
		failedView.setVisibility(View.GONE);
		shareButton = findViewById(R.id.header_share_button_id);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// setProgressTintList needs API 21. Older devices get the same red through a color filter
		// on the progress drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			progressBar.setProgressTintList(ColorStateList.valueOf(getResources()
					.getColor(R.color.text_red_ff3b30)));
			progressBar.setProgressBackgroundTintList(ColorStateList
					.valueOf(getResources().getColor(android.R.color.transparent)));
		} else {
			progressBar.getProgressDrawable().setColorFilter(
					getResources().getColor(R.color.text_red_ff3b30),
					PorterDuff.Mode.SRC_IN);
		}
		// LayoutParams sizes are in pixels, so the bar is 9px tall at full width. It is added as a
		// child of the WebView so that it sits over the page.
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				9));
		webView.addView(progressBar);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden rather than set to full.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setProgress(newProgress);
				}
			}
		});

		wxSubscribeButton = findViewById(R.id.wx_subscribe_button_id);
		shareButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		wxSubscribeButton.setOnClickListener(this);
		titleTextView = findViewById(R.id.header_title_textview_id);
		if (!TextUtils.isEmpty(categoryName)) {
			titleTextView.setText(categoryName);
		}
		loadingView = findViewById(R.id.webview_loading);
		loadingView.setVisibility(View.GONE);
		// Created here because the bridge keeps this activity as its context. onCreate then
		// registers it under jsInterfaceName.
		jsInterface = new JsInterface(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.header_back_button_id:
			onBackPressed();
			break;
		case R.id.header_more_button_id:
			toggleCollect();
			break;

		case R.id.header_share_button_id:
			Analytics.onEvent(context, "discover_news_share");
			showShareDialog();
			break;

		case R.id.wx_subscribe_button_id:
			openWxSubscribe();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	private void showShareDialog() {
		// With no network, only a toast is shown and no dialog opens.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.network_disabled,
					Toast.LENGTH_SHORT).show();
		} else {
			final String url = NewsApi.buildShareUrl(articleId);
			final String appName = context
					.getString(R.string.app_internal_name);
			ShareDialog shareDialog = new ShareDialog(context);
			shareDialog
					.setOnShareListener(new ShareDialog.OnShopShareListener() {
						@Override
						public void onShare(ShareHelper.SharePlatform platform) {
							// Every platform shares the title, thumbnail and share URL. All
							// branches except SINA pass the app name as the description. The SINA
							// branch passes a text that ends with the URL.
							if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
								shareHelper
										.share(platform,
												shareTitle, appName, thumbUrl, url);

							}
							// 直接分享到微信
							else if (platform == ShareHelper.SharePlatform.WEIXIN) {
								shareHelper.share(platform, shareTitle,
										appName, thumbUrl, url);
							} else if (platform == ShareHelper.SharePlatform.SINA) {
								String sinaContent = context
										.getString(R.string.share_content_other)
										+ url;
								shareHelper
										.share(platform,
												shareTitle, sinaContent, thumbUrl,
												url);

							} else if (platform == ShareHelper.SharePlatform.QZONE) {
								shareHelper.share(platform, shareTitle,
										appName, thumbUrl, url);

							} else if (platform == ShareHelper.SharePlatform.QQ) {
								shareHelper.share(platform, shareTitle,
										appName, thumbUrl, url);
							}
						}
					});
			shareDialog.show();
		}
	}

	/**
	 * Takes a View, the form a layout click handler uses. It hides the failure view and the
	 * collect and share buttons, then reloads the same detail URL.
	 */
	public void onFaildClick(View view) {
		webView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		webView.loadUrl(NewsApi.getInstance().buildDetailUrl(articleId, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the share helper after the default handling.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 按类名启动指定的activity，并关闭当前页面
	 */
	public void startTargetActivity(String actClassName) {
		Class<?> actClass = null;
		try {
			if (actClassName != null) {
				actClass = Class.forName(actClassName);
			}
		} catch (ClassNotFoundException e) {
			StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
			Analytics.reportError(
					traceElement.getFileName() + ":"
							+ traceElement.getLineNumber(), e.toString(),
					"error_report_other",
					"error_report_other_view");
			return;
		}
		Intent intent = new Intent(this, actClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// destWhere travels as the "where" extra only when it is non-empty.
		if (destWhere != null && !destWhere.isEmpty()) {
			intent.putExtra("where", destWhere);
		}
		startActivity(intent);
		// This screen is closed after starting the target. Back navigation therefore leaves it in
		// one step.
		finish();
	}

	/**
	 * A relative URI without a scheme yields its path as the target. Query keys that are absent
	 * map to null, which openAppView checks before copying "word".
	 */
	private static HashMap<String, String> parseUrlParams(String targetId) {
		Uri targetUri = Uri.parse(targetId);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("target", targetUri.getPath());
		paramMap.put("word", targetUri.getQueryParameter("word"));
		paramMap.put("param1", targetUri.getQueryParameter("param1"));
		paramMap.put("param2", targetUri.getQueryParameter("param2"));
		return paramMap;
	}

	private void toggleCollect() {
		// The flag is flipped before the request is sent, so each tap sends the opposite request
		// of the last. The icon changes only in the callbacks.
		isCollected = !isCollected;
		if (isCollected) {
			// The time of collecting is stamped on the shared newsItem, which collectedNews refers
			// to through setNewsItem.
			newsItem.collectTime = System.currentTimeMillis();
			CollectionManager.getInstance(context)
					.addItem(addSyncCode, collectedNews);
			Analytics.onEvent(this, "news_detail_collect_click");
		} else {
			CollectionManager.getInstance(context)
					.removeItem(removeSyncCode, collectedNews);
			Analytics.onEvent(this, "news_detail_un_collect_click");
		}

	}

	private void updateCollectButton(boolean isCollected) {
		if (isCollected) {
			moreButton
					.setBackgroundResource(R.drawable.button_collection_remove_selector);
		} else {
			moreButton
					.setBackgroundResource(R.drawable.button_collection_add_selector);
		}
	}

	/**
	 * Network and file work run on a new thread. Every toast is posted back with runOnUiThread.
	 * The debug toasts appear only when Logger.isDebug() is true.
	 */
	private void saveImage(final String imageUrl) {
		Analytics.onEvent(context, "news_detail_picture_save_click");
		if (Logger.isDebug()) {
			Toast.makeText(context, "launch saving thread",
					Toast.LENGTH_SHORT).show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 获取网络图片
					URL myFileUrl = new URL(imageUrl);
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					// A 1000 ms connect timeout. The read itself has no timeout set here.
					conn.setConnectTimeout(1000);
					InputStream is = conn.getInputStream();
					byte[] buffer = StreamUtils.readBytes(is);
					is.close();
					if (Logger.isDebug()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "image acquired, saving...",
										Toast.LENGTH_SHORT).show();
							}
						});
					}

					File path = new File(
							AppConstants.getStoragePath() + "image/");
					// An existing folder keeps the flag true. Only a failed mkdirs call turns it
					// false.
					boolean folderCreated = true;
					if (!path.exists()) {
						folderCreated &= path.mkdirs();
					}
					if (!folderCreated) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, R.string.create_file_failed,
										Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						// The file is named by the current milliseconds, giving names such as
						// 1700000000000.jpg, and always gets the .jpg suffix whatever the image
						// format.
						File file = new File(
								AppConstants.getStoragePath() + "image/" + System
										.currentTimeMillis() + ".jpg");
						FileOutputStream outputStream = new FileOutputStream(
								file.getPath());
						outputStream.write(buffer);
						outputStream.close();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context,
										R.string.moment_save_success,
										Toast.LENGTH_SHORT).show();
							}
						});
						// The scan is given the folder path, not the new file. The completion
						// callback does nothing.
						MediaScannerConnection.scanFile(NewsDetailActivity.this,
								new String[] { AppConstants.getStoragePath() + "image/" }, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									@Override
									public void onScanCompleted(String path, Uri uri) {
									}
								});
					}
				} catch (MalformedURLException e) {
					if (Logger.isDebug()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context,
										"saving failed by URL malformed exception",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
					e.printStackTrace();
				} catch (IOException e) {
					if (Logger.isDebug()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context,
										"saving failed by IO exception",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Builds the banner config, makes the banner refresh itself, sends ad clicks to
	 * AppUtils.handleAdClick and loads into bannerContainer. initViews must run first so that the
	 * container is set.
	 */
	private void initAds() {
		AdsConfig adsConfig = new AdsConfig();
		adsConfig.houseConfig = new AdsConfig.HouseConfig();
		adsConfig.thirdPartyConfig = new AdsConfig.ThirdPartyConfig();
		adsConfig.houseConfig.appName = "zidian";
		adsConfig.houseConfig.appKey = "YOUR_APP_KEY";
		adsConfig.houseConfig.channel = AppUtils.getChannel(this);
		adsConfig.thirdPartyConfig.appId = "YOUR_APP_ID";
		adsConfig.thirdPartyConfig.placementId = "YOUR_PLACEMENT_ID";
		adsBanner = new AdBanner(this, bannerContainer, adsConfig);
		adsBanner.setAutoRefresh(true);
		adsBanner.setOnAdClickListener(new AdBanner.OnAdClickListener() {
			@Override
			public void onAdClick(final String adUrl) {
				AppUtils.handleAdClick(NewsDetailActivity.this, adUrl);
			}
		});
		adsBanner.setAdPosition("ads_news");
		adsBanner.load();
	}
	/**
	 * Shows the guide dialog and records the app channel as the event's value.
	 */
	private void openWxSubscribe() {
		new WeixinGuideDialog(this).show();
		Analytics.onEventValue(this, "wx_account_report",
				"wx_account_channel", AppUtils.getChannel(this));
	}
}
