/*
 * Turns the platform picked in ShareDialog2 into a GameActivity.ShareMessage carrying the stored
 * title, content, target URL and image URL. It then sends that message to the activity's handler
 * with what set to 1, so the share itself runs inside that handler.
 */
package com.kk.dict.activity;

import android.os.Message;

import com.kk.dict.utils.ActivityHelper;
import com.kk.dict.view.ShareDialog2;

class GameShareCallback implements ShareDialog2.OnShareListener {
	final GameActivity.JsInterface jsInterface;
	final String title;
	final String content;
	final String targetUrl;
	final String imageUrl;

	GameShareCallback(GameActivity.JsInterface jsInterface, String title, String content, String targetUrl, String imageUrl) {
		this.jsInterface = jsInterface;
		this.title = title;
		this.content = content;
		this.targetUrl = targetUrl;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onShare(ActivityHelper.SharePlatform platform) {
		// ShareMessage is an inner class, so it is created through the activity instance reached
		// from the JsInterface.
		GameActivity.ShareMessage msg = jsInterface.activity.new ShareMessage();
		msg.platform = platform;
		msg.title = title;
		msg.content = content;
		msg.targetUrl = targetUrl;
		msg.imageUrl = imageUrl;
		Message message = new Message();
		message.what = 1;
		message.obj = msg;
		jsInterface.activity.handler.sendMessage(message);
	}
}
