/*
 * Shows the splash layout and holds it until three conditions are all met: a fixed 1800 ms timer
 * posted from initViews through SplashHandler, a successful setUpdateComplete call and a
 * markDataReady call. Each of the three paths sets its own flag and then checks all three, so
 * whichever arrives last calls leave(). leave() either routes keyFromDistribute to a search,
 * character detail or phrase screen, or opens HomeActivity, and the host is finished. The context
 * is cast to Activity, so the view must be built with an Activity context, and
 * setKeyFromDistribute must run before the last condition is met to take effect.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.activity.CizuDetailActivity;
import com.kk.dict.activity.CizuOnlineDetailActivity;
import com.kk.dict.activity.CizuResultActivity;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.activity.HomeActivity;
import com.kk.dict.activity.SearchActivity;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.sentence.SentenceDictManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.CjkCharUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PhraseSearcher;
import com.kk.dict.utils.TypefaceUtils;

public class SplashView extends LinearLayout {
	private static final int MSG_SPLASH_DELAY = 1;
	private static final int SPLASH_DELAY_MS = 1800;
	/**
	 * Set by the timer message; together with updateCompleted and dataReady it gates leave(). The
	 * shown code only ever sets these three flags to true, never back to false.
	 */
	private boolean delayElapsed;
	private boolean updateCompleted;
	private boolean dataReady;
	/**
	 * Used for the Activity cast, intents, system services and resources, so it must be an
	 * Activity.
	 */
	private Context context;
	private LinearLayout updatingLayout;
	private TextView updateFailedPrompt, updateFailedReason;
	private ImageView bottomSpecImage;
	private SplashHandler handler;
	/**
	 * Keyword handed in by the caller; when it is non-empty, leave() routes to a screen for it
	 * instead of home.
	 */
	private String keyFromDistribute;

	public SplashView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Shows a string resource as the failure message and applies the app typeface to that view.
	 */
	public void setFailedPrompt(int resId) {
		updateFailedPrompt.setText(resId);
		TypefaceUtils.applyTypefaceStyle(context, updateFailedPrompt);
	}

	public void setFailedReason(int resId) {
		updateFailedReason.setText(resId);
		TypefaceUtils.applyTypefaceStyle(context, updateFailedReason);
	}

	/**
	 * INVISIBLE rather than GONE keeps the updating block's space, so the rest of the layout does
	 * not shift when it hides.
	 */
	public void setIsUpdating(boolean isUpdating) {
		if (isUpdating) {
			updatingLayout.setVisibility(VISIBLE);
		} else {
			updatingLayout.setVisibility(INVISIBLE);
		}
	}

	/**
	 * A failed update (true) leaves updateCompleted false, so the splash never leaves through this
	 * path; a success sets the flag and leaves at once if the timer and data are already done.
	 */
	public void setUpdateComplete(boolean isUpdatingFailed) {
		if (!isUpdatingFailed) {
			updateCompleted = true;
			if (delayElapsed && updateCompleted && dataReady) {
				leave();
			}
		}
	}

	/**
	 * When all three flags hold, this hides the view and leaves for the keyword target or home.
	 * Otherwise it keeps the view visible while the other conditions are pending.
	 */
	public void markDataReady() {
		dataReady = true;
		if (delayElapsed && updateCompleted && dataReady) {
			setVisibility(GONE);
			leave();
		} else {
			setVisibility(VISIBLE);
		}
	}

	/**
	 * Forwards the flag to the splash_line child instead of applying it to this view, so only that
	 * child reacts to system window insets.
	 */
	@Override
	public void setFitsSystemWindows(boolean fitSystemWindows) {
		findViewById(R.id.splash_line).setFitsSystemWindows(fitSystemWindows);
	}

	/**
	 * Inflates the layout into this view (attachToRoot true), caches the child views and starts
	 * the 1800 ms timer. The no-argument Handler binds to the calling thread's Looper, so
	 * construction has to happen on a thread that has one, normally the main thread.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.splash, this, true);
		updatingLayout = findViewById(R.id.linear_updating);
		updateFailedPrompt = findViewById(R.id.text_update_failed_prompt);
		updateFailedReason = findViewById(R.id.text_update_failed_reason);
		bottomSpecImage = findViewById(R.id.image_update_bottom_spec);

		TypefaceUtils.applyTypefaceStyle(context,
				findViewById(R.id.splash_update_data_id));

		setBottomSpecImage();

		handler = new SplashHandler();
		handler.sendEmptyMessageDelayed(MSG_SPLASH_DELAY, SPLASH_DELAY_MS);
	}

	/**
	 * Picks a bottom image by the build channel string; the comparisons are exact and
	 * case-sensitive, and a channel matching none of them leaves whatever image the layout
	 * declares. Two channel values share one drawable.
	 */
	private void setBottomSpecImage() {
		String channel = AppUtils.getChannel(context);
		if (channel.equals("360SF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_360_sf);
		} else if (channel.equals("360HD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_360_hd);
		} else if (channel.equals("qqSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_qq_sf);
		} else if (channel.equals("wandoujiaHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_wandoujia_hd);
		} else if (channel.equals("91SF") || channel.equals("hiapkSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_91_hiapk_sf);
		} else if (channel.equals("baiduSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_baidu_sf);
		} else if (channel.equals("lenovoSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_lenovo_sf);
		} else if (channel.equals("lenovoHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_lenovo_hd);
		} else if (channel.equals("nearmeHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_nearme_hd);
		} else if (channel.equals("meizuSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_meizu_sf);
		} else if (channel.equals("taobaoSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_taobao_sf);
		} else if (channel.equals("taobaoHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_taobao_hd);
		} else if (channel.equals("huaweiSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_huawei_sf);
		} else if (channel.equals("Hzhi")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_hzhi);
		} else if (channel.equals("sougouSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_sougou_sf);
		} else if (channel.equals("xiaomiSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_xiaomi_sf);
		} else if (channel.equals("anzhiSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_anzhi_sf);
		} else if (channel.equals("samsungSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_samsung_sf);
		}
	}

	/**
	 * Handles messages on the Looper it was created on; the timer message sets delayElapsed and
	 * leaves if the other two flags are already true. Any other message code is only logged.
	 */
	private class SplashHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SPLASH_DELAY:
				delayElapsed = true;
				if (delayElapsed && updateCompleted && dataReady) {
					leave();
				}
				break;
			default:
				Logger.logUnhandledCase(msg.what);
			}
		}
	}

	/**
	 * Opens the keyword target when keyFromDistribute is non-empty, else goes home; either way
	 * this activity finishes.
	 */
	private void leave() {
		if (keyFromDistribute != null && !keyFromDistribute.isEmpty()) {
			dispatchKeyword();
			((Activity) context).finish();
		} else {
			goToHome();
		}
	}

	/**
	 * CLEAR_TOP reuses an existing HomeActivity in the task and removes the activities above it;
	 * the splash activity is then finished as well.
	 */
	private void goToHome() {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		((Activity) context).finish();
	}

	public String getKeyFromDistribute() {
		return keyFromDistribute;
	}

	/**
	 * Read only inside leave(), so a value set after the splash has left has no effect.
	 */
	public void setKeyFromDistribute(String keyFromDistribute) {
		this.keyFromDistribute = keyFromDistribute;
	}

	/**
	 * Routes the keyword by its shape: any non-CJK character sends it to search, a single
	 * character opens its detail page, and longer CJK text goes through an asynchronous phrase
	 * lookup. For example, a two-character CJK word reaches the lookup only when
	 * isOnlineCizuAvailable() is true; otherwise nothing is opened from here.
	 */
	private void dispatchKeyword() {
		if (CjkCharUtils.containsNonCjk(keyFromDistribute)) {
			openSearch(keyFromDistribute);
		} else if (AppUtils.getCharCount(keyFromDistribute) == 1) {
			openDetail(keyFromDistribute);
		} else {
			if (isOnlineCizuAvailable()) {
				CizuRequester.getInstance().request(3011, keyFromDistribute,
						486L,
						new DataRequester.ResultListener() {
					@Override
					public void onResult(int id, Object result) {
						// The request id passed to request() is matched back here. Empty text
						// sends the query online, but only when a network connection exists; text
						// without zhujie opens the offline detail screen when the sentence
						// dictionary is usable and the online one otherwise; a full result opens
						// the offline detail.
						switch (id) {
						case 3011:
							CizuResult cizuResult = (CizuResult) result;
							if (TextUtils.isEmpty(cizuResult.text)) {
								if (NetworkUtils.isNetworkAvailable(context)) {
									queryCizuOnline(keyFromDistribute);
								}
							} else if (TextUtils.isEmpty(cizuResult.zhujie)) {
								if (isOfflineCizuAvailable()) {
									openCizuDetail(cizuResult);
								} else {
									openCizuOnlineDetail(cizuResult);
								}
							} else {
								openCizuDetail(cizuResult);
							}
							break;
						default:
							Logger.logUnhandledCase(id);
						}
					}
				});
			}
		}
	}

	/**
	 * Both flags come from the CizuRequestConfig singleton; the data counts as usable only when it
	 * is downloaded and no download is running.
	 */
	private boolean isOnlineCizuAvailable() {
		boolean downloaded = CizuRequestConfig.getInstance().isDownloaded();
		boolean isDownloading = CizuRequestConfig.getInstance().isDownloading();
		return downloaded && !isDownloading;
	}

	/**
	 * Same test as isOnlineCizuAvailable, made against the SentenceDictManager singleton.
	 */
	private boolean isOfflineCizuAvailable() {
		boolean available = false;
		boolean isDictExist = SentenceDictManager.getInstance().isDownloaded();
		boolean isDownloading = SentenceDictManager.getInstance().isDownloading();
		if (isDictExist && !isDownloading) {
			available = true;
		}
		return available;
	}

	private void openSearch(String keyword) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("default_input", keyword);
		context.startActivity(intent);
	}

	/**
	 * Maps the single character to its word id and sets isadd_history so DetailActivity receives
	 * that flag.
	 */
	private void openDetail(String keyword) {
		int id = AppUtils.getWordId(keyword);
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("isadd_history", true);
		context.startActivity(intent);
	}

	/**
	 * Searches with the phrase source stored in settings. Only a status of 200 is acted on: result
	 * code 200 opens the online detail with the returned fields, -200 falls back to the result
	 * list for the original keyword, and any other code opens nothing.
	 */
	private void queryCizuOnline(String input) {
		int source = SettingsProvider.getPhraseSource(context);
		new PhraseSearcher().search(context, input, source,
				new PhraseSearcher.PhraseListener() {
			@Override
			public void onPhraseResult(int status,
					PhraseSearcher.PhraseResult result) {
				if (status == 200) {
					if (result.code == 200) {
						openPhraseResult(result);
					} else if (result.code == -200) {
						openCizuResult(keyFromDistribute);
					}
				}
			}
		});
	}

	/**
	 * Passes every CizuResult field and sets is_add_newword to true.
	 */
	private void openCizuDetail(CizuResult cizuResult) {
		Intent intent = new Intent(context, CizuDetailActivity.class);
		intent.putExtra("text", cizuResult.text);
		intent.putExtra("tongyici", cizuResult.tongyici);
		intent.putExtra("fanyici", cizuResult.fanyici);
		intent.putExtra("pinyin", cizuResult.pinyin);
		intent.putExtra("zhujie", cizuResult.zhujie);
		intent.putExtra("cizu_type", cizuResult.cizuType);
		intent.putExtra("is_add_newword", true);
		context.startActivity(intent);
	}

	/**
	 * Carries only the text, type and is_add_newword flag, unlike openCizuDetail.
	 */
	private void openCizuOnlineDetail(CizuResult cizuResult) {
		Intent intent = new Intent(context, CizuOnlineDetailActivity.class);
		intent.putExtra("text", cizuResult.text);
		intent.putExtra("cizu_type", cizuResult.cizuType);
		intent.putExtra("is_add_newword", true);
		context.startActivity(intent);
	}

	/**
	 * Opens the result list for the raw input with type fixed to 3.
	 */
	private void openCizuResult(String queryInput) {
		Intent intent = new Intent(context, CizuResultActivity.class);
		intent.putExtra("input", queryInput);
		intent.putExtra("type", 3);
		context.startActivity(intent);
	}

	/**
	 * Builds the online detail from a PhraseResult, with cizu_type fixed to 1 and the css extra
	 * that openCizuOnlineDetail does not send.
	 */
	private void openPhraseResult(PhraseSearcher.PhraseResult result) {
		Intent intent = new Intent(context, CizuOnlineDetailActivity.class);
		intent.putExtra("text", result.text);
		intent.putExtra("cizu_type", 1);
		intent.putExtra("is_add_newword", true);
		intent.putExtra("tongyici", result.tongyici);
		intent.putExtra("fanyici", result.fanyici);
		intent.putExtra("pinyin", result.pinyin);
		intent.putExtra("zhujie", result.zhujie);
		intent.putExtra("css", result.css);
		context.startActivity(intent);
	}
}
