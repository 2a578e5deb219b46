/*
 * Shares title, content and target URL from HomeActivity to the chosen platform through
 * ActivityHelper, always attaching the activity's backgroundBitmap. Platforms other than the five
 * listed do nothing.
 */
package com.kk.dict.activity;

import com.kk.dict.utils.ActivityHelper;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.wxapi.WBEntryActivity;
import com.kk.dict.wxapi.WXEntryActivity;

class HomeShareCallback implements ShareDialog.OnShareListener {
	final HomeActivity activity;
	final ActivityHelper helper;
	final String title;
	final String content;
	final String targetUrl;

	HomeShareCallback(HomeActivity activity, ActivityHelper helper, String title, String content, String targetUrl) {
		this.activity = activity;
		this.helper = helper;
		this.title = title;
		this.content = content;
		this.targetUrl = targetUrl;
	}

	@Override
	public void onShare(ActivityHelper.SharePlatform platform) {
		switch (platform) {
			case QQ:
				helper.share(platform, title, content, activity.backgroundBitmap, targetUrl);
				break;
			case QZONE:
				helper.share(platform, title, content, activity.backgroundBitmap, targetUrl);
				break;
			case WEIXIN:
				// WEIXIN and WEIXIN_CIRCLE mark WXEntryActivity as sharing before the call, and
				// SINA does the same for WBEntryActivity.
				WXEntryActivity.setSharing(true);
				helper.share(platform, title, content, activity.backgroundBitmap, targetUrl);
				break;
			case WEIXIN_CIRCLE:
				WXEntryActivity.setSharing(true);
				// WEIXIN_CIRCLE passes content in the title slot and title in the content slot.
				helper.share(platform, content, title, activity.backgroundBitmap, targetUrl);
				break;
			case SINA:
				WBEntryActivity.setSharing(true);
				// SINA sends an empty title and URL and appends the URL directly to the content
				// text.
				helper.share(platform, "", content + targetUrl, activity.backgroundBitmap, "");
				break;
		}
	}
}
