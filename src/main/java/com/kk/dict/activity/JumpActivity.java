/*
 * Routes deep links whose scheme is "lizi" and host is "zidian": a path containing "main" opens
 * the splash screen, and a path containing "shop" with platform=taobao opens a Taobao item or shop
 * page through the Alibc trade SDK. Both onCreate and onNewIntent pass the intent to handleIntent.
 * handleIntent calls finish() on every path, including when nothing matches or an exception is
 * thrown, so the activity never stays on screen. The item and shop openers share the same
 * native-first display settings and differ only in page type, biz code and whether taoke
 * parameters are attached.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.kk.dict.utils.TaobaoHelper;
import com.kk.dict.webview.TradeResultCallback;

import java.util.Map;

public class JumpActivity extends BaseActivity {

	private String tag = JumpActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent is routed once, and the activity then finishes inside handleIntent.
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to an existing instance is routed in the same way and also ends
		// in finish().
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		String scheme = intent.getScheme();
		try {
			if (!TextUtils.isEmpty(scheme)
					&& scheme.equalsIgnoreCase("lizi")) {
				Uri uri = getIntent().getData();
				if (uri != null) {
					String host = uri.getHost();
					if (!TextUtils.isEmpty(host)
							&& host.equalsIgnoreCase("zidian")) {
						String path = uri.getPath();
						String query = uri.getQuery();
						if (!TextUtils.isEmpty(path)) {
							if (path.contains("main")) {
								openSplash();
							} else if (path.contains("shop")
									&& !TextUtils.isEmpty(query)) {
								String platform = uri
										.getQueryParameter("platform");
								if ("taobao".equalsIgnoreCase(platform)) {
									String itemId = uri
											.getQueryParameter("item_id");
									if (!TextUtils.isEmpty(itemId)) {
										openItemDetail(itemId);
									} else {
										String shopId = uri
												.getQueryParameter("shop_id");
										if (!TextUtils.isEmpty(shopId)) {
											openShopById(shopId);
										}
									}
								}
							}
						}
					}
				}
			}
			// This is reached whether or not any branch matched, so unmatched links simply close
			// the activity.
			finish();
		} catch (Exception e) {
			// Any exception while routing or calling the SDK still closes the activity instead of
			// leaving a blank screen.
			finish();
		}
	}

	// Opens the splash screen, clearing activities above it
	private void openSplash() {
		Intent intent = new Intent(JumpActivity.this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		JumpActivity.this.startActivity(intent);
	}

	private void openItemDetail(String itemId) {
		// Item links always pass flag 1, so taoke parameters are always attached here.
		openItemDetailWithTaoke(itemId, 1);
	}

	private void openShopById(String shopId) {
		openShop(shopId);
	}

	// isTaoke == 1 attaches the taoke parameters
	private void openItemDetailWithTaoke(String itemId, int isTaoke) {

		Map<String, String> exParams = TaobaoHelper.buildIsvParams();
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Native);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl("alisdk://");
		alibcShowParams
				.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

		// The taoke parameters stay null unless isTaoke is 1, and null is passed on to the SDK.
		AlibcTaokeParams alibcTaokeParams = null;
		if (isTaoke == 1) {
			alibcTaokeParams = TaobaoHelper.buildTaokeParams();
		}

		// The item id is trimmed first, so surrounding spaces in the query value are ignored. The
		// result is reported to TradeResultCallback under biz code "detail".
		AlibcTrade.openByBizCode(this, new AlibcDetailPage(itemId.trim()),
				null, new WebViewClient(), new WebChromeClient(), "detail",
				alibcShowParams, alibcTaokeParams, exParams,
				new TradeResultCallback());

	}

	/**
	 * The settings match the item path, except that taoke parameters are always built and the page
	 * is a shop page opened under biz code "shop".
	 */
	private void openShop(String shopId) {
		Map<String, String> exParams = TaobaoHelper.buildIsvParams();
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Native);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl("alisdk://");
		alibcShowParams
				.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

		AlibcTaokeParams alibcTaokeParams = TaobaoHelper.buildTaokeParams();

		AlibcTrade.openByBizCode(this, new AlibcShopPage(shopId.trim()), null,
				new WebViewClient(), new WebChromeClient(), "shop",
				alibcShowParams, alibcTaokeParams, exParams,
				new TradeResultCallback());
	}
}
