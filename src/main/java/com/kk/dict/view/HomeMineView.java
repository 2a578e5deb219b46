/*
 * Builds the "mine" tab: it inflates a fixed layout into this RelativeLayout, wires the profile
 * area and six entry rows to one click handler, and makes the recommend row visible when
 * AdConfigUtils enables it. onClick dispatches on the tapped view, either starting an activity
 * directly or going through a guard: openFavorites refuses while CollectionManager is adding or
 * syncing words, showShareDialog refuses without network, and the profile tap uses isLoggedIn to
 * choose between the login and account screens. The name and portrait are not set during
 * construction, so the host must call refresh to fill them from UserManager.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.activity.AccountInfoActivity;
import com.kk.dict.activity.DownloadActivity;
import com.kk.dict.activity.FavoriteActivity;
import com.kk.dict.activity.SettingActivity;
import com.kk.dict.activity.StudyPlanActivity;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.activity.TradeActivity;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.utils.AdConfigUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.collection.CollectionManager;

public class HomeMineView extends RelativeLayout implements View.OnClickListener {
	private LinearLayout recommendLayout;
	private LinearLayout favoritesLayout;
	private LinearLayout downloadLayout;
	private LinearLayout inviteFriendsLayout;
	private LinearLayout settingLayout;
	private LinearLayout studyPlanLayout;
	
	private ImageView userHeadImage;
	private TextView userNameText;
	
	/**
	 * Kept from the constructor and reused for every intent, toast and lookup. initView also casts
	 * it to Activity, so the view must be created with an Activity context.
	 */
	private Context context;
	private ShareHelper shareHelper;
	
	public HomeMineView(Context context) {
		super(context);
		initView(context);
	}
	
	public HomeMineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children directly to it, which is
		// why the findViewById calls below can find them.
		inflater.inflate(R.layout.home_mine, this);
		
		favoritesLayout = findViewById(R.id.home_mine_favorites);
		studyPlanLayout = findViewById(R.id.home_mine_study_plan);
		downloadLayout = findViewById(R.id.home_mine_function_download);
		inviteFriendsLayout = findViewById(R.id.home_mine_invite_friends);
		recommendLayout = findViewById(R.id.home_mine_recommend);
		settingLayout = findViewById(R.id.home_mine_setting);
		userHeadImage = findViewById(R.id.home_mine_user_head_portarit);
		userNameText = findViewById(R.id.home_mine_user_name);
		
		userNameText.setOnClickListener(this);
		userHeadImage.setOnClickListener(this);
		favoritesLayout.setOnClickListener(this);
		studyPlanLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		
		// The row is only ever switched to VISIBLE here. Whether it is hidden otherwise depends on
		// the layout's default, and no later code in this class changes it.
		if (AdConfigUtils.isRecommendEnabled(this.context)) {
			recommendLayout.setVisibility(View.VISIBLE);
		}
		
		// The cast throws ClassCastException when the context is not an Activity, for example an
		// application context.
		shareHelper = new ShareHelper((Activity)this.context);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the tapped view with one stored field. A click from any other view
		// matches no branch and does nothing.
		if (v.equals(favoritesLayout)) {
			Analytics.onEvent(context, "mydict_favorites_click");
			openFavorites();			
		} else if (v.equals(downloadLayout)) {
			Intent intent = new Intent(context, DownloadActivity.class);
			context.startActivity(intent);
		} else if (v.equals(inviteFriendsLayout)) {
			Analytics.onEvent(context, "mydict_share_click");
			showShareDialog();
		} else if (v.equals(settingLayout)) {
			Intent intent = new Intent(context, SettingActivity.class);
			context.startActivity(intent);
		} else if (v.equals(userNameText) || v.equals(userHeadImage)) {  
			if (!isLoggedIn()) {
				Intent intent = new Intent(context, ThirdPartyLoginActivity.class);
				context.startActivity(intent);
				Analytics.onEvent(context, "mydict_signin_click");
			} else {
				Intent intent = new Intent(context, AccountInfoActivity.class);
				context.startActivity(intent);
			}
		} else if (v.equals(studyPlanLayout)) {
			Intent intent = new Intent(context, StudyPlanActivity.class);
			context.startActivity(intent);
			Analytics.onEvent(context, "main_start_study");
		} else if (v.equals(recommendLayout)) {
			Intent intent = new Intent(context, TradeActivity.class);
			// For this entry point, TradeActivity receives the extra "type" with the value 1.
			intent.putExtra("type", 1);
			context.startActivity(intent);
			Analytics.onEvent(context, "main_mine_recommend");
		}
	}
	
	/**
	 * Connectivity is checked first, and only a toast is shown when offline. Otherwise the invite
	 * dialog is built and the share is chosen from the platform the user picks.
	 */
	private void showShareDialog() {
    	if (!NetworkUtils.isNetworkAvailable(context)) {
    		Toast.makeText(context, R.string.network_disabled, Toast.LENGTH_SHORT).show();
    	} else {
        	InviteFriendsDialog dialog = new InviteFriendsDialog(context, R.string.share_invite_friends);
        	dialog.setListener(new InviteFriendsDialog.ShareListener() {
    			
    			@Override
    			public void onShareSelected(ShareHelper.SharePlatform platform) {
    				// The platforms differ in text and image. WEIXIN_CIRCLE uses its own title
    				// with the generic content, WEIXIN and QQ pair the app name with the friends
    				// content, QZONE pairs the app name with the generic content, and only QQ uses
    				// share_image_qq. A platform with no branch shares nothing.
    				if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
    					String title = context.getString(R.string.share_weixin_circle_title);
    		    		String content = context.getString(R.string.share_content_other);
    		    		shareHelper.share(platform, title, content, R.drawable.share_image, "http://download.example/client/autodownload");
    				} else if (platform == ShareHelper.SharePlatform.WEIXIN) {
    					String title = context.getString(R.string.app_internal_name);
    		    		String content = context.getString(R.string.share_content_friends);
    		    		shareHelper.share(platform, title, content, R.drawable.share_image, "http://download.example/client/autodownload");
    				} else if (platform == ShareHelper.SharePlatform.SINA) {
    					// SINA gets an empty title and an empty link argument; the download link
    					// is appended to the text instead.
    					String content = context.getString(R.string.share_content_other) + "http://download.example/client/autodownload";
    		    		shareHelper.share(platform, "", content, R.drawable.share_image, "");
    				} else if (platform == ShareHelper.SharePlatform.QZONE) {
    					String title = context.getString(R.string.app_internal_name);
    		    		String content = context.getString(R.string.share_content_other);
    		    		shareHelper.share(platform, title, content, R.drawable.share_image, "http://download.example/client/autodownload");
    				} else if (platform == ShareHelper.SharePlatform.QQ) {
    					String title = context.getString(R.string.app_internal_name);
    		    		String content = context.getString(R.string.share_content_friends);
    		    		shareHelper.share(platform, title, content, R.drawable.share_image_qq, "http://download.example/client/autodownload");
    				}
    			}
    		});
        	dialog.show();
    	}
    }
	
	private void openFavorites() {
		// Opening favourites is blocked while CollectionManager reports that words are being added
		// or synced. In that case the toast is shown and no activity starts.
		if (CollectionManager.getInstance(context).isAddingWords() || CollectionManager.getInstance(context).isSyncingWords()) {
			Toast.makeText(context, R.string.into_my_new_word_adding_toast_text, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, FavoriteActivity.class);
			context.startActivity(intent);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
	
	/**
	 * The session is read on each call, so the host must call this again after a login or logout
	 * for the header to match. The typeface step runs in both branches.
	 */
	public void refresh() {
		if (!isLoggedIn()) {
			userNameText.setText(R.string.home_mine_user_name_default);
			userHeadImage.setImageResource(R.drawable.home_mine_default_head_portrait);
		} else {
			userNameText.setText(UserManager.getInstance().getUserInfo(context).nickName);
			String portraitUrl = UserManager.getInstance().getUserInfo(context).portrait;
			ImageLoader.getInstance(context).displayImage(portraitUrl, userHeadImage, R.drawable.home_mine_default_head_portrait);
		}
		TypefaceUtils.applyTypefaceStyle(context, userNameText, 
				findViewById(R.id.home_mine_title),
				findViewById(R.id.home_mine_user_name),
				findViewById(R.id.home_mine_favorite),
				findViewById(R.id.home_mine_study_plan_id),
				findViewById(R.id.home_mine_function_package_download),
				findViewById(R.id.home_mine_invite_friends_text),
				findViewById(R.id.home_mine_setting_text));
	}
	
	// logged in only with a stored login type and a user id
	private boolean isLoggedIn() {
		// A stored login type of -1 counts as no login. A null or empty openId also fails the
		// check, because TextUtils.isEmpty treats both as empty.
		return (UserSessionHelper.getLoginType(context) != -1)
				&& (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo(context).openId));
	}
}
