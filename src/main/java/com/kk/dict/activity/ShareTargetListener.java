/*
 * Forwards a news share to the activity's resultHelper for five platforms. Each call passes the
 * activity's shareTitle and thumbUrl plus this listener's content, and any other platform does
 * nothing.
 */
package com.kk.dict.activity;

import com.kk.dict.R;
import com.kk.dict.utils.ActivityHelper.SharePlatform;
import com.kk.dict.view.ShareDialog;

class ShareTargetListener implements ShareDialog.OnPlatformSelectedListener {
	final NewsDetailActivity activity;
	final String shareTitle;
	final String shareContent;

	ShareTargetListener(NewsDetailActivity activity, String shareTitle, String shareContent) {
		this.activity = activity;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}

	@Override
	public void onPlatformSelected(SharePlatform platform) {
		// WEIXIN_CIRCLE, WEIXIN, QZONE and QQ all pass this listener's shareTitle unchanged as the
		// second argument.
		if (platform == SharePlatform.WEIXIN_CIRCLE) {
			activity.resultHelper.share(platform, activity.shareTitle,
					shareTitle, activity.thumbUrl, shareContent);
		} else if (platform == SharePlatform.WEIXIN) {
			activity.resultHelper.share(platform, activity.shareTitle,
					shareTitle, activity.thumbUrl, shareContent);
		} else if (platform == SharePlatform.SINA) {
			// SINA alone replaces the second argument with the share_content_other string followed
			// directly by shareContent, with no separator added.
			String title = activity.activityContext.getString(R.string.share_content_other) + shareContent;
			activity.resultHelper.share(platform, activity.shareTitle,
					title, activity.thumbUrl, shareContent);
		} else if (platform == SharePlatform.QZONE) {
			activity.resultHelper.share(platform, activity.shareTitle,
					shareTitle, activity.thumbUrl, shareContent);
		} else if (platform == SharePlatform.QQ) {
			activity.resultHelper.share(platform, activity.shareTitle,
					shareTitle, activity.thumbUrl, shareContent);
		}
	}
}
