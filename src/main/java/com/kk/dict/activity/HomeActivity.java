/*
 * Hosts the app's main screen: four stacked views (dictionary, discover, shop, mine), a tab bar
 * that shows one view at a time, and the skin system that paints the dictionary page's background.
 * In onCreate, skin state comes from saved state or intent extras and is resolved against
 * SkinStore and SettingsProvider. That state picks the dictionary layout, may open a preview or
 * image-picker dialog, and then applies a colour, bundled image, downloaded file or user photo as
 * the background. Downloads and uploads report back through onUploadResult under codes 11000 and
 * 10010, which drive the progress view, the stored skin path and the share dialog. Local
 * broadcasts handle login sync choices and share results, and timestamps in SharedPreferences gate
 * the delayed ad and the one-time card prompt.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.SkinStore;
import com.kk.dict.service.NotificationBarSearchService;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.AsyncShareAgent;
import com.kk.dict.user.SkinDownloadManager;
import com.kk.dict.user.UploadCallbacks;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.utils.AdConfigUtils;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.BitmapLoader;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.UserDataInitializer;
import com.kk.dict.utils.share.ShareCallback;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.HomeCardListView;
import com.kk.dict.view.HomeDictView;
import com.kk.dict.view.HomeFoundView;
import com.kk.dict.view.HomeMineView;
import com.kk.dict.view.HomeShopView;
import com.kk.dict.view.InviteFriendsDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.SkinPickerDialog;
import com.kk.dict.view.SkinPreviewDialog;
import com.kk.dict.view.SkinProgressView;
import com.kk.dict.wxapi.WBEntryActivity;
import com.kk.dict.wxapi.WXEntryActivity;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.view.AdListener;
import com.lorvalin.ads.view.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeActivity extends UserAfkActivity implements
		View.OnClickListener, UploadCallbacks.ResultListener,
		HomeDictView.ActivityGate, AdListener,
		EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
	
	
	/*
	 * define const
	 */
	
	public static final String SKIN_ID_KEY = "skin_id";
	/**
	 * Used both as an intent extra and as a saved-state key; when true, loadSkinState opens the
	 * skin preview dialog.
	 */
	public static final String PREVIEW_STYLE_KEY = "preview_style";
	/**
	 * Used both as an intent extra and as a saved-state key; when true and the skin is type 2, the
	 * image picker dialog opens instead.
	 */
	public static final String MAKE_STYLE_KEY = "make_style";
	/**
	 * Request code for the gallery pick; onActivityResult forwards any other code to mineView.
	 */
	private static final int REQUEST_PICK_IMAGE = 10000;
	/**
	 * Request code EasyPermissions echoes back to onPermissionsGranted and onPermissionsDenied for
	 * the camera request.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 200;
	/**
	 * Values of the "where" intent extra read by initTabSelection to choose the starting tab.
	 */
	private static final String WHERE_GO_FOUND = "go_found";
	private static final String WHERE_GO_SHOP = "go_shop";
	private static final String WHERE_GO_MINE = "go_mine";
	private static final String WHERE_GO_DICT = "go_dict";
	public static final String TAG_PREFIX = "HomeActivity_";
	/**
	 * Preferences file holding the card-first flag and the share_floating flag.
	 */
	private static final String SHARE_PREFS_NAME = "share";
	private static final String CARD_FIRST_KEY = "card_first";
	/**
	 * Key and file under which shouldShowAd keeps the last time an ad was allowed, in epoch
	 * milliseconds.
	 */
	private static final String AD_TIME_KEY = "ad_time_key";
	private static final String AD_TIME_CONFIG_NAME = "ad_time_config_name";
	/*
	 * widgets
	 */
	private RelativeLayout rootLayout;
	private HomeDictView dictView;
	private HomeFoundView foundView;
	private HomeShopView shopView;
	private HomeMineView mineView;
	private TextView dictTabButton;
	private TextView foundTabButton;
	private TextView shopTabButton;
	private TextView mineTabButton;
	private LinearLayout cardFirstPrompt;
	private TextView cardFirstCancelButton;
	private TextView cardFirstConfirmButton;
	
	/*
	 * data
	 */
	private String eventUrl;
	private long lastBackPressTime;
	/**
	 * Skin shown on the dictionary page; set in loadSkinState and replaced when an image preview
	 * is cancelled.
	 */
	private SkinStore.SkinConfig currentSkin;
	/**
	 * Type 1 skin whose image is being downloaded; onUploadResult writes the downloaded path into
	 * it, and onRetry reads its style.
	 */
	private SkinStore.SkinConfig downloadingSkin;
	private LoadingDialog loadingDialog;
	private SkinProgressView skinProgressView;
	/**
	 * Set by the loading dialog's cancel and by onDestroy; when set, a finished upload does not
	 * open the share dialog.
	 */
	private boolean uploadCancelled;
	private HomeCardListView cardListView;
	/**
	 * Name the user gave in the picker dialog; kept across the gallery round trip and stored with
	 * the picked image path.
	 */
	private String pendingSkinName;
	private ActivityLifecycleListener lifecycleListener;
	/**
	 * Controls the status bar shade chosen in onResume; set true on the dictionary tab and false
	 * on the other three.
	 */
	private boolean isDictTabShown;
	private AdView adView;
	//we use home_dict.xml or home_dict_blue.xml
	private boolean visibleWhenDictFragment;

	/**
	 * Decoded background image, also passed as the picture to share dialogs; recycled in
	 * onDestroy.
	 */
	Bitmap backgroundBitmap;
	private LoginShareReceiver loginShareReceiver;


	/*
	 * life cycle
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up right after setContentView, and everything that follows uses them.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);
		HomeActivity.this.rootLayout = findViewById(R.id.root_main);
		HomeActivity.this.dictView = findViewById(R.id.home_dict_view);
		HomeActivity.this.foundView = findViewById(R.id.home_found_view);
		HomeActivity.this.shopView = findViewById(R.id.home_shop_view);
		HomeActivity.this.mineView = findViewById(R.id.home_mine_view);
		HomeActivity.this.dictTabButton = findViewById(R.id.home_dict_button);
		HomeActivity.this.foundTabButton = findViewById(R.id.home_found_button);
        HomeActivity.this.shopTabButton = findViewById(R.id.home_shop_button);
		HomeActivity.this.mineTabButton = findViewById(R.id.home_mine_button);
		HomeActivity.this.cardFirstPrompt = findViewById(R.id.home_card_first_prompt);
		HomeActivity.this.cardFirstCancelButton = findViewById(R.id.home_card_first_cancle);
		HomeActivity.this.cardFirstConfirmButton = findViewById(R.id.home_card_first_confirm);
		HomeActivity.this.dictTabButton.setOnClickListener(HomeActivity.this);
		HomeActivity.this.foundTabButton.setOnClickListener(HomeActivity.this);
		HomeActivity.this.shopTabButton.setOnClickListener(HomeActivity.this);
		HomeActivity.this.mineTabButton.setOnClickListener(HomeActivity.this);
		// Tab selection runs before loadSkinState, so a "where" extra decides the visible tab
		// before the dictionary layout is loaded.
		initTabSelection();
		startSearchService();
		initDefaults();
		registerLoginReceiver();
		// Must run before shouldShowCardFirst below, because applyStyleLayout inside it sets
		// visibleWhenDictFragment, which that check reads.
		loadSkinState(savedInstanceState);

		this.isDictTabShown = true;
		
		this.cardFirstPrompt.setVisibility(View.GONE);			
		// First eligible launch only: the flag is cleared at once, so later onCreate calls skip
		// this branch.
		if (shouldShowCardFirst()) {
			markCardFirstShown();
			HomeActivity.this.dictView.refreshViews();
		}
		
		/*
		 * ad show time
		 */
		
		if(this.shouldShowAd()) {
			// The Handler is created on the main thread, so initAdSdk runs on the UI thread 150 ms
			// after onCreate returns.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	HomeActivity.this.initAdSdk();
	            }
	        }, 150);
		}
	
	}

	
	/**
	 * Applies the current typeface setting to all four tab labels; called on every resume so a
	 * font change made elsewhere shows up on return.
	 */
	private void updateTabStyles() {
		TypefaceUtils.applyTypefaceStyle(this, dictTabButton, foundTabButton,
				shopTabButton, mineTabButton);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the shop view together with the activity; onResume resumes it.
		shopView.onPause();
	}

	@Override
	protected void onResume() {
		/*
		 * If the dictPage is shown then dark the status bar,
		 * else light the status bar
		 */
		super.setDarkStatusBar(isDictTabShown);
		// The status bar shade is passed to the base class before its onResume runs.
		super.onResume();

		updateTabStyles();

		// Refreshes the dictionary and mine views on every return, so changes made in other
		// screens appear.
		HomeActivity.this.dictView.refreshViews();
		HomeActivity.this.mineView.refresh();
		this.foundView.applyTextTypeface();
		this.shopView.onResume();
		
		/*
		 * for card first user
		 */
		this.cardListView = this.dictView.findViewById(R.id.card_container);
		// While the card-first flag is still set and the plain dictionary layout is not in use,
		// the info and moment sections of the card list stay hidden.
		if(this.shouldShowCardFirst()) {
			this.cardListView.setInfoDisplay(false);
			this.cardListView.setMomentDisplay(false);
		}	
		Analytics.onEvent(this, "main_resume");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		// Unregisters the receiver from the same LocalBroadcastManager it was registered with in
		// registerLoginReceiver.
		if (this.loginShareReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginShareReceiver);
		}
		if(this.cardListView != null) {
			this.cardListView.unregisterNetworkReceiver();
		}
		this.foundView.unregisterConnectivityReceiver();
		this.foundView.release();
		this.dictView.reset();
		this.shopView.destroy();
		// The bitmap is recycled only here, once no view will draw it again.
		if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
			this.backgroundBitmap.recycle();
			this.backgroundBitmap = null;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && this.lifecycleListener != null) {
			getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleListener);
		}
		// Marks any upload still in flight as cancelled, so a late 10010 result will not try to
		// share from a destroyed screen.
		this.uploadCancelled = true;
		if (this.adView != null) {
			this.adView.destroy();
		}
		// super.onDestroy runs last, after this activity's views and SDK objects are released.
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the gallery pick is handled here; data is read only when the result is RESULT_OK.
		if (requestCode == REQUEST_PICK_IMAGE) {
			if (resultCode == RESULT_OK) {
				// A null or empty path, for example from a provider that exposes no file path,
				// shows the error toast.
				String path = AppUtils.getFilePathFromUri(this, data.getData());
				if (TextUtils.isEmpty(path)) {
					Toast.makeText(this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
				} else {
					// Show pic
					this.backgroundBitmap = BitmapLoader.loadBitmap(path, 720,
							1280, Bitmap.Config.RGB_565);
					if (this.backgroundBitmap != null) {
						// The picked image is only previewed at this point; nothing is stored
						// until the user confirms in showApplySkinDialog.
						this.rootLayout.setBackgroundDrawable(new BitmapDrawable(
								this.backgroundBitmap));

						this.dictView.setSkinSettingVisible(false);
						this.dictView.setMainTitleName(this.pendingSkinName);

						showApplySkinDialog(path);
					} else {
						Toast.makeText(this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			this.mineView.onActivityResult(requestCode, resultCode, data);
		}
	}


	/**
	 * Load skin state
	 */
	
	private void loadSkinState(Bundle savedInstanceState) {
		// Saved state takes precedence over the launching intent. A missing key reads as false or
		// 0.
		boolean makeStyle;
		boolean previewStyle;
		int skinId;

		if (savedInstanceState != null) {
			makeStyle = savedInstanceState.getBoolean(MAKE_STYLE_KEY, false);
			previewStyle = savedInstanceState.getBoolean(PREVIEW_STYLE_KEY, false);
			skinId = savedInstanceState.getInt(SKIN_ID_KEY, 0);
		} else {
			makeStyle = getIntent().getBooleanExtra(MAKE_STYLE_KEY, false);
			previewStyle = getIntent().getBooleanExtra(PREVIEW_STYLE_KEY, false);
			skinId = getIntent().getIntExtra(SKIN_ID_KEY, 0);
		}

		// Skin id 0 means none was requested, so the id stored in settings is used.
		if (skinId == 0) {
			skinId = SettingsProvider.getSkinId(this);
		}

		this.currentSkin = SkinStore.getSkinConfig(this, skinId);

		// When the store has no config for the id, that entry is saved as empty, settings switch
		// to id 2, and skin 2 is loaded instead.
		if (this.currentSkin.config == null) { // No stored config, fall back to skin 2
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_1);

			SkinStore.saveSkin(this, skinId, "");
			SettingsProvider.setSkinId(this, 2);

			this.currentSkin = SkinStore.getSkinConfig(this, 2);
		}

		// Order matters: layout loading sets visibleWhenDictFragment, the mode step may open a
		// dialog over the page, and the background is painted last.
		applyStyleLayout();
		applyStyleMode(previewStyle, makeStyle);
		applyStyleBackground();
	}

	
	/**
	 * Init Tab select
	 */
	
	private void initTabSelection() {
		// Any failure reading the extra leaves where empty, which falls through to the dictionary
		// tab.
		String where = "";
		try {
			where = getIntent().getStringExtra("where");
		} catch (Exception e) {
			// Intent null
		}

		// An unknown or empty value also selects the dictionary tab. Only the shop branch loads
		// the shop's home page here.
		if (!TextUtils.isEmpty(where) && where.equals(WHERE_GO_FOUND)) {
			this.dictView.setVisibility(View.GONE);
			this.foundView.setVisibility(View.VISIBLE);
			this.shopView.setVisibility(View.GONE);
			this.mineView.setVisibility(View.GONE);
			this.dictTabButton.setSelected(false);
			this.foundTabButton.setSelected(true);
			this.shopTabButton.setSelected(false);
			this.mineTabButton.setSelected(false);
		} else if (!TextUtils.isEmpty(where) && where.equals(WHERE_GO_SHOP)) {
			this.dictView.setVisibility(View.GONE);
			this.foundView.setVisibility(View.GONE);
			this.shopView.setVisibility(View.VISIBLE);
			this.shopView.loadHomePage();
			this.mineView.setVisibility(View.GONE);
			this.dictTabButton.setSelected(false);
			this.foundTabButton.setSelected(false);
			this.shopTabButton.setSelected(true);
			this.mineTabButton.setSelected(false);
		} else if (!TextUtils.isEmpty(where) && where.equals(WHERE_GO_MINE)) {
			this.dictView.setVisibility(View.GONE);
			this.foundView.setVisibility(View.GONE);
			this.shopView.setVisibility(View.GONE);
			this.mineView.setVisibility(View.VISIBLE);
			this.dictTabButton.setSelected(false);
			this.foundTabButton.setSelected(false);
			this.shopTabButton.setSelected(false);
			this.mineTabButton.setSelected(true);
		} else {
			this.dictView.setVisibility(View.VISIBLE);
			this.foundView.setVisibility(View.GONE);
			this.shopView.setVisibility(View.GONE);
			this.mineView.setVisibility(View.GONE);
			this.dictTabButton.setSelected(true);
			this.foundTabButton.setSelected(false);
			this.shopTabButton.setSelected(false);
			this.mineTabButton.setSelected(false);
		}
	}
	
	private void initDefaults() {
		// Cleared at start-up; openEventUrl does nothing while this stays empty.
		this.eventUrl = "";
		UserDataInitializer.init(this);
	}

	
	

	/*
	 * apply skin setting
	 */

	
	private void applyStyleLayout() {
		// Default layout; only a type 0 skin with style 1 switches to the other one.
		int layoutRes = R.layout.home_dict_blue;
		/*
		 * Type 0 with style 1 uses home_dict.xml,
		 * every other skin uses home_dict_blue.xml.
		 */
		if(this.currentSkin.type == 0){
			// visibleWhenDictFragment is assigned only for type 0. For types 1 and 2 it keeps its
			// current value, which is false on a fresh activity.
			this.visibleWhenDictFragment = false;
			if(this.currentSkin.style == 1) {
				layoutRes = R.layout.home_dict;
				this.visibleWhenDictFragment = true;
			}
			this.dictView.loadLayout(layoutRes);
		}else if(this.currentSkin.type == 1){
			this.dictView.loadLayout(layoutRes);
		}else if(this.currentSkin.type == 2){
			this.dictView.loadLayout(layoutRes);
		}else {
			// An unknown skin type is logged and no layout is loaded.
			Logger.logUnexpected(this.currentSkin.type);
		}
	}
	

	private void applyStyleMode(boolean previewStyle, boolean makeStyle) {
		// Types 0 and 1 react only to preview. For type 2, preview wins when both flags are set,
		// and make opens the image picker instead.
		if (this.currentSkin.type == 0 || this.currentSkin.type == 1) {
			if (previewStyle) {
				showSkinPreviewDialog();
				// Skin settings stay hidden while the dialog is open; the dialog listeners make
				// them visible again.
				this.dictView.setSkinSettingVisible(false);
			}
		} else if (this.currentSkin.type == 2) {
			if (previewStyle) {
				showSkinPreviewDialog();

				this.dictView.setSkinSettingVisible(false);
			} else if (makeStyle) {
				showImagePickerDialog();

				this.dictView.setSkinSettingVisible(false);
			}
		} else {
			Logger.logUnexpected(this.currentSkin.type);
		}
	}
	

	private void applyStyleBackground() {
		// The red dot is hidden on every repaint, including each return to the dictionary tab.
		this.dictView.setRedDotVisible(false);

		if (this.currentSkin.type == 0) {
			this.dictView.setMainTitleName(null);

			applyColorBackground(this.currentSkin);
		} else if (this.currentSkin.type == 1) {
			this.dictView.setMainTitleName(null);

			applyImageBackground(this.currentSkin);
		} else if (this.currentSkin.type == 2) {
			// Type 2 decides the title itself: a picture skin shows its stored title, and every
			// fallback clears it.
			applyMixedBackground(this.currentSkin);
		} else {
			Logger.logUnexpected(this.currentSkin.type);
		}
	}
	
	
	/**
	 * Maps each listed style value to a fixed background. Styles not listed are logged and leave
	 * the current background in place.
	 */
	private void applyColorBackground(SkinStore.SkinConfig config) {
		int style = config.style;

		if (style == 1) {
			this.rootLayout.setBackgroundResource(R.color.red_fe5b54);
		} else if (style == 2) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_1);
		} else if (style == 3) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_2);
		} else if (style == 4) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_3);
		} else if (style == 5) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_4);
		} else if (style == 6) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_5);
		} else if (style == 7) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_6);
		} else if (style == 14) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_7);
		} else if (style == 15) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_8);
		} else if (style == 16) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_9);
		} else if (style == 17) {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_10);
		} else {
			Logger.logUnexpected(style);
		}
	}

	private void applyImageBackground(SkinStore.SkinConfig config) {
		// The cast relies on type 1 configs always carrying an ImageSkinConfig.
		SkinStore.ImageSkinConfig data = (SkinStore.ImageSkinConfig) config.config;
		// With no local file yet, the bundled drawable named in the config is shown at once while
		// the full image downloads.
		if (TextUtils.isEmpty(data.path)) {
			/*
			 * set image background.
			 */
			int id = getResources().getIdentifier(data.drawableName, "drawable", getPackageName());
			this.rootLayout.setBackgroundResource(id);
			
			String style = String.valueOf(config.style);
			// Remembered so the 11000 result in onUploadResult knows which config to update.
			this.downloadingSkin = config;
					
			SkinDownloadManager.getInstance(this).download(
					11000, data.skinId, style, this);
			// Shows the progress view; its retry and edit buttons are wired once in
			// showSkinSaveDialog.
			showSkinSaveDialog();
		} else {
			applyBackgroundFile(data.path);
		}
	}

	private void applyMixedBackground(SkinStore.SkinConfig config) {
		// When the type 2 skin has no picture, the skin id stored in settings is painted instead,
		// using the same per-type rules as applyStyleBackground.
		SkinStore.ColorSkinConfig data = (SkinStore.ColorSkinConfig) config.config;
		if (!TextUtils.isEmpty(data.path)) {
			applyBackgroundWithTitle(data.path, data.title);
		} else {
			SkinStore.SkinConfig defaultConfig = SkinStore.getSkinConfig(this,
					SettingsProvider.getSkinId(this));
			if (defaultConfig.type == 0) {
				this.dictView.setMainTitleName(null);

				applyColorBackground(defaultConfig);
			} else if (defaultConfig.type == 1) {
				this.dictView.setMainTitleName(null);

				applyImageBackground(defaultConfig);
			} else if (defaultConfig.type == 2) {
				SkinStore.ColorSkinConfig defaultData = (SkinStore.ColorSkinConfig) defaultConfig.config;
				// A stored type 2 default without a path cannot be drawn, so the default drawable
				// is used and settings are moved to skin id 2.
				if (TextUtils.isEmpty(defaultData.path)) {
					Logger.logMissingPath();

					this.dictView.setMainTitleName(null);
					this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_1);

					SkinStore.saveSkin(this, config.style, "");
					SettingsProvider.setSkinId(this, 2);
				} else {
					applyBackgroundWithTitle(defaultData.path, defaultData.title);
				}
			} else {
				Logger.logUnexpected(defaultConfig.type);
			}
		}
	}

	private void applyBackgroundFile(String path) {
		this.dictView.setMainTitleName(null);

		// A failed decode (a missing or unreadable file) clears the stored path for the current
		// style and switches settings to skin id 2, so the next launch does not try the same file
		// again.
		this.backgroundBitmap = BitmapLoader.loadBitmap(path, 720, 1280, Bitmap.Config.RGB_565);
		if (this.backgroundBitmap != null) {
			this.rootLayout.setBackgroundDrawable(new BitmapDrawable(this.backgroundBitmap));
		} else {
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_1);

			SkinStore.saveSkin(this, this.currentSkin.style, "");
			SettingsProvider.setSkinId(this, 2);
		}
	}

	private void applyBackgroundWithTitle(String path, String title) {
		// Same decode and fallback as applyBackgroundFile, except that the title is shown only
		// after the image loads.
		this.backgroundBitmap = BitmapLoader.loadBitmap(path, 720, 1280, Bitmap.Config.RGB_565);
		if (this.backgroundBitmap != null) {
			this.dictView.setMainTitleName(title);

			this.rootLayout.setBackgroundDrawable(new BitmapDrawable(this.backgroundBitmap));
		} else {
			this.dictView.setMainTitleName(null);
			this.rootLayout.setBackgroundResource(R.drawable.home_dict_bg_1);

			SkinStore.saveSkin(this, this.currentSkin.style, "");
			SettingsProvider.setSkinId(this, 2);
		}
	}
	
	
	/*
	 * tab switching
	 */

	
	@Override
	public void onClick(View v) {
		// Each branch shows one view and selects one tab button. The three non-dictionary tabs
		// replace the root background with title_bg.
		if (v.equals(dictTabButton)) {
			super.enableStatusBarTint();
			this.isDictTabShown = true;
			HomeActivity.this.dictView.setVisibility(View.VISIBLE);
			HomeActivity.this.foundView.setVisibility(View.GONE);
			HomeActivity.this.shopView.setVisibility(View.GONE);
			HomeActivity.this.mineView.setVisibility(View.GONE);
			HomeActivity.this.dictTabButton.setSelected(true);
			HomeActivity.this.foundTabButton.setSelected(false);
			HomeActivity.this.shopTabButton.setSelected(false);
			HomeActivity.this.mineTabButton.setSelected(false);
			// Returning to the dictionary tab repaints the skin background, because the other tabs
			// overwrote it on the shared root layout.
			applyStyleBackground();

		} else if (v.equals(foundTabButton)) {
			super.disableStatusBarTint();
			this.isDictTabShown = false;
			HomeActivity.this.dictView.setVisibility(View.GONE);
			HomeActivity.this.foundView.setVisibility(View.VISIBLE);
			HomeActivity.this.shopView.setVisibility(View.GONE);
			HomeActivity.this.mineView.setVisibility(View.GONE);
			HomeActivity.this.dictTabButton.setSelected(false);
			HomeActivity.this.foundTabButton.setSelected(true);
			HomeActivity.this.shopTabButton.setSelected(false);
			HomeActivity.this.mineTabButton.setSelected(false);
			this.rootLayout.setBackgroundResource(R.drawable.title_bg);
			
			Analytics.onEvent(this, "main_discover_click");
		} else if (v.equals(shopTabButton)) {
			super.disableStatusBarTint();
			this.isDictTabShown = false;
			HomeActivity.this.dictView.setVisibility(View.GONE);
			HomeActivity.this.foundView.setVisibility(View.GONE);
			HomeActivity.this.shopView.setVisibility(View.VISIBLE);
			HomeActivity.this.shopView.loadHomePage();
			HomeActivity.this.mineView.setVisibility(View.GONE);
			HomeActivity.this.dictTabButton.setSelected(false);
			HomeActivity.this.foundTabButton.setSelected(false);
			HomeActivity.this.shopTabButton.setSelected(true);
			HomeActivity.this.mineTabButton.setSelected(false);
			this.rootLayout.setBackgroundResource(R.drawable.title_bg);
			
			Analytics.onEvent(this, "main_shop_click");
		} else if (v.equals(mineTabButton)) {
			super.disableStatusBarTint();
			this.isDictTabShown = false;
			HomeActivity.this.dictView.setVisibility(View.GONE);
			HomeActivity.this.foundView.setVisibility(View.GONE);
			HomeActivity.this.shopView.setVisibility(View.GONE);
			HomeActivity.this.mineView.setVisibility(View.VISIBLE);
			HomeActivity.this.dictTabButton.setSelected(false);
			HomeActivity.this.foundTabButton.setSelected(false);
			HomeActivity.this.shopTabButton.setSelected(false);
			HomeActivity.this.mineTabButton.setSelected(true);
			this.rootLayout.setBackgroundResource(R.drawable.title_bg);
			
			Analytics.onEvent(this, "main_mydict_click");
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved state always holds false, false and 0. A recreated activity therefore reopens no
		// dialog and reloads the skin id from settings.
		outState.putBoolean(MAKE_STYLE_KEY, false);
		outState.putBoolean(PREVIEW_STYLE_KEY, false);
		outState.putInt(SKIN_ID_KEY, 0);
		super.onSaveInstanceState(outState);
	}

	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	
	@Override
	public void onBackPressed() {
		// Exit needs two presses within 2000 ms. A press at t=0 shows the hint, a second at t=1500
		// exits, and a second at t=2500 only shows the hint again and restarts the window.
		long now = System.currentTimeMillis();
		if (now - this.lastBackPressTime > 2000) {
			this.lastBackPressTime = now;
			Toast.makeText(this, R.string.main_back_key_up_hint_text, Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}
	
	
	/*
	 * start search bar service
	 */
	
	private void startSearchService() {
		// Runs only when the notification-bar search setting is on. From Android O onward, a
		// background start must go through startForegroundService.
		if (SettingsProvider.isNotificationBarSearchEnabled(this)) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(this, NotificationBarSearchService.class));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForegroundService(intent);
			} else {
				startService(intent);
			}
		}
	}

	
	/*
	 * upload callbacks
	 */
	
	@Override
	public void onUploadResult(int what, Object result) {
		// Both async agents report here. 10010 is the skin upload started in
		// showUploadConfirmDialog; 11000 is the skin image download.
		switch (what) {
		case 10010:
			// The loading dialog is dismissed whatever the outcome. An empty path means the upload
			// failed.
			hideUploadProgress();

			String path = (String) result;
			if (TextUtils.isEmpty(path)) {
				Toast.makeText(this, R.string.upload_skin_faild, Toast.LENGTH_SHORT).show();
			} else {
				if (!this.uploadCancelled) {
					shareSkin(path);
				}
			}
			break;

		// Result of the download started in applyImageBackground or onRetry, under the same code
		// 11000. An empty url shows the error state with retry. A url is written to the in-memory
		// config and to the store, and then drawn.
		case 11000:{
			String url = (String) result;
			if (TextUtils.isEmpty(url)) {
				setSkinLoading(false);
				
				break;
			}

			// Hides the progress view before the downloaded file is applied.
			dismissSkinSaveDialog();

			((SkinStore.ImageSkinConfig) this.downloadingSkin.config).path = url;
			// The url is saved to the store as well as the in-memory config, so later launches
			// load the file directly.
			SkinStore.saveSkin(this, this.downloadingSkin.style, url);
			applyBackgroundFile(url);
			
			
		}break;
		default:
			// Result codes not requested by this activity are logged and ignored.
			Logger.logUnexpected(what);
			break;
		}
	}



	/*
	 * user action
	 */
	
	private class LoginShareReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the two actions added in registerLoginReceiver are delivered here.
			String action = intent.getAction();

			if (action.equals("com.kk.dict.action.broadcast_login_success")) {
				boolean loginOK = intent.getBooleanExtra("param_login_result", false);

				// A failed login does nothing. On success with local data, the user chooses to
				// keep it (resolveSync true) or discard it; discard and cancel both pass false.
				if (loginOK) {
					if (SessionManager.getInstance(HomeActivity.this).hasLocalData()) {
						final CustomAlertDialog dialog = new CustomAlertDialog(HomeActivity.this);
						dialog.setTitleRes(R.string.sync_keep_old_data);
						dialog.setCancelTextRes(R.string.discard);
						dialog.setOkTextRes(R.string.keep);
						dialog.setCancelListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SessionManager.getInstance(HomeActivity.this).resolveSync(
										false, false);

								dialog.dismiss();
							}
						});
						dialog.setOkListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SessionManager.getInstance(HomeActivity.this).resolveSync(
										true, false);

								dialog.dismiss();
							}
						});
						dialog.setDismissListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								SessionManager.getInstance(HomeActivity.this).resolveSync(
										false, false);
							}
						});
						dialog.show();
					} else {
						SessionManager.getInstance(HomeActivity.this).resolveSync(false, false);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_share_result")) {
				int result = intent.getIntExtra("share_result", 0);

				// Share result 1 opens the event page; 2 and 3 are ignored, and any other value is
				// logged.
				if (result == 1) {
					openEventUrl();
				} else if (result == 2) {
					// Do nothing
				} else if (result == 3) {
					// Do nothing
				} else {
					Logger.logUnexpected(result);
				}
			}
		}

	}

	/**
	 * The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside this
	 * app's process reach it. onDestroy unregisters it.
	 */
	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.dict.action.broadcast_login_success");
		filter.addAction("com.kk.dict.action.broadcast_share_result");
		this.loginShareReceiver = new LoginShareReceiver();

		LocalBroadcastManager.getInstance(this).registerReceiver(this.loginShareReceiver, filter);
	}
	
	
	private void showUploadProgress() {
		// A new dialog is made for each upload. Cancelling it only sets the flag; the upload
		// itself keeps running, and its result is ignored for sharing.
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setMessage(getString(R.string.style_uplaoding));
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setListener(new LoadingDialog.CancelListener() {
			@Override
			public void onCancelled() {
				HomeActivity.this.uploadCancelled = true;
			}
		});

		// Reset before showing, so a cancel from an earlier upload does not block sharing this
		// one.
		this.uploadCancelled = false;
		this.loadingDialog.show();
	}

	/**
	 * Safe to call with no dialog ever created; it checks for null and for whether the dialog is
	 * showing.
	 */
	private void hideUploadProgress() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	
	/*
	 * share skin
	 */
	
	private ShareCallback shareListener = new ShareCallback() {

		@Override
		public void onShareCancel() {

		}

		@Override
		public void onShareComplete() {
			// A completed share opens the event page, the same as share result 1 from the
			// broadcast receiver.
			openEventUrl();
		}

		@Override
		public void onShareError() {
		}
	};

	private void shareSkin(String imageUrl) {
		// Without a network connection the share dialog is not offered at all.
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			return;
		}

		String shareUrl = null;
		try {
			// The skin name is URL-encoded as UTF-8; the image url is appended as received from
			// the upload. Every JVM supports UTF-8, so shareUrl is set here.
			shareUrl = "http://share.dict.example/share.do?id=YOUR_SHARE_ID&image=" + imageUrl
					+ "&title=" + URLEncoder.encode(this.dictView.getSkinName(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Won't happen
			e.printStackTrace();
		}
		final ShareHelper shareHelper = new ShareHelper(this, this.shareListener);
		final String appName = getString(R.string.app_internal_name);
		final String shareDes = getString(R.string.share_skin_des);
		final String url = shareUrl;

		InviteFriendsDialog dialog = new InviteFriendsDialog(this, R.string.share_skin);
		dialog.setListener(new InviteFriendsDialog.ShareListener() {
			@Override
			public void onShareSelected(ShareHelper.SharePlatform platform) {
				// The decoded background bitmap is the shared picture on every platform.
				// WEIXIN_CIRCLE swaps the title and description arguments. SINA sends an empty
				// title and link and puts the url inside the text.
				switch (platform) {
				case QQ:
				case QZONE:
					shareHelper.share(platform, appName, shareDes, HomeActivity.this.backgroundBitmap, url);
					break;
				case WEIXIN:
					// The entry activity's sharing flag is set before the share call, so its
					// result handler sees it when the share returns.
					WXEntryActivity.setSharing(true);
					shareHelper.share(platform, appName, shareDes, HomeActivity.this.backgroundBitmap, url);
					break;
				case WEIXIN_CIRCLE:
					WXEntryActivity.setSharing(true);
					shareHelper.share(platform, shareDes, appName, HomeActivity.this.backgroundBitmap, url);
					break;
				case SINA:
					WBEntryActivity.setSharing(true);
					shareHelper.share(platform, "", shareDes + url, HomeActivity.this.backgroundBitmap, "");
					break;
				default:
					break;
				}
			}
		});
		dialog.show();
	}

	
	private void showSkinPreviewDialog() {
		SkinPreviewDialog dialog = new SkinPreviewDialog(this);
		dialog.setListener(new SkinPreviewDialog.Listener() {
			@Override
			public void onCancelled() {
				// Cancelling a preview leaves this screen: it opens ChooseStyleActivity marked as
				// coming from preview, then finishes.
				HomeActivity.this.dictView.setSkinSettingVisible(true);
				Intent intent = new Intent(HomeActivity.this, ChooseStyleActivity.class);
				intent.putExtra("from_preview", true);
				startActivity(intent);
				finish();
			}

			@Override
			public void onConfirmed() {
				HomeActivity.this.dictView.setSkinSettingVisible(true);

				// Confirming stores the previewed skin's style value as the active skin id.
				SettingsProvider.setSkinId(HomeActivity.this, HomeActivity.this.currentSkin.style);
			}
		});
		dialog.show();
	}
	
	
	private void showApplySkinDialog(final String path) {
		SkinPreviewDialog dialog = new SkinPreviewDialog(this);

		dialog.setListener(new SkinPreviewDialog.Listener() {
			@Override
			public void onCancelled() {
				// Cancel restores the skin stored in settings and repaints over the previewed
				// photo.
				int skinId = SettingsProvider.getSkinId(HomeActivity.this);
				HomeActivity.this.currentSkin = SkinStore.getSkinConfig(HomeActivity.this, skinId);

				HomeActivity.this.dictView.setSkinSettingVisible(true);

				applyStyleBackground();
			}

			@Override
			public void onConfirmed() {
				// Confirm stores the picked file's path and the pending name under the current
				// style, makes it the active skin, and then offers to upload it.
				SkinStore.saveSkin(HomeActivity.this, HomeActivity.this.currentSkin.style, path, HomeActivity.this.pendingSkinName);
				SettingsProvider.setSkinId(HomeActivity.this, HomeActivity.this.currentSkin.style);

				HomeActivity.this.dictView.setSkinSettingVisible(true);

				showUploadConfirmDialog(path);
			}
		});
		dialog.show();
	}
	
	
	private void showUploadConfirmDialog(final String path) {
		final CustomAlertDialog dialog = new CustomAlertDialog(this);

		dialog.setTitleRes(R.string.style_dialog_title);
		dialog.setCancelTextRes(R.string.style_dialog_cancel);
		dialog.setOkTextRes(R.string.style_dialog_ok);
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				if (!NetworkUtils.isNetworkConnected(HomeActivity.this)) {
					Toast.makeText(HomeActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				} else {
					// A fresh UUID names each upload request. The result returns to onUploadResult
					// under code 10010.
					String reqId = UUID.randomUUID().toString();

					AsyncShareAgent.getInstance(HomeActivity.this).putSkinToServer(
							10010, reqId, path, HomeActivity.this);

					// The progress dialog opens after the upload call; its cancel sets
					// uploadCancelled.
					showUploadProgress();
				}
			}
		});
		dialog.show();
	}
	
	
	private void showImagePickerDialog() {
		SkinPickerDialog dialog = new SkinPickerDialog(this);
		dialog.setListener(new SkinPickerDialog.Listener() {
			@Override
			public void onReset() {
				HomeActivity.this.dictView.setSkinSettingVisible(true);
				// Reset restores the stored skin for the current style through SkinStore.
				SkinStore.resetSkin(HomeActivity.this, HomeActivity.this.currentSkin.style);
			}

			@Override
			public void onImagePicked(String name) {
				HomeActivity.this.dictView.setSkinSettingVisible(true);

				// The name must be stored before the gallery opens, because onActivityResult reads
				// it when the image returns.
				HomeActivity.this.pendingSkinName = name;
				
				// No gallery app may be installed
				try {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, REQUEST_PICK_IMAGE);
				} catch (ActivityNotFoundException e){
					String text = HomeActivity.this.getResources().getString(R.string.no_component_prompt);
					Toast.makeText(HomeActivity.this, text, Toast.LENGTH_SHORT).show();
					
					//Statistic exception
					StackTraceElement[] elements = new Throwable().getStackTrace();
					StackTraceElement element = elements[0];
					String tag = element.getFileName() + ":" + element.getLineNumber();
					Analytics.reportError(tag, e.toString(),
							"error_report_activity", "error_report_activity_key");
				}
			}
		});
		dialog.show();
	}
	
	
	private void showSkinSaveDialog() {
		// Created once and reused, so its listeners are attached only on the first call.
		if (this.skinProgressView == null) {
			this.skinProgressView = new SkinProgressView(this);
			this.skinProgressView.setListener(new SkinProgressView.Listener() {
				@Override
				public void onRetry() {
					if (!NetworkUtils.isNetworkConnected(HomeActivity.this)) {
						Toast.makeText(HomeActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
					} else {
						// Retry checks the network first; with a connection it re-reads the config
						// from the store by the downloading skin's style and starts a new 11000
						// download.
						setSkinLoading(false);

						// Refresh data

						SkinStore.SkinConfig config = SkinStore.getSkinConfig(HomeActivity.this,
								HomeActivity.this.downloadingSkin.style);
						
						String style = String.valueOf(config.style);
						SkinStore.ImageSkinConfig data = (SkinStore.ImageSkinConfig) config.config;

						SkinDownloadManager.getInstance(HomeActivity.this).download(
								11000, data.skinId, style, HomeActivity.this);
					}
				}

				@Override
				public void onEdit() {
					// Edit leaves this screen for ChooseStyleActivity, the same as cancelling the
					// preview dialog.
					Intent intent = new Intent(HomeActivity.this, ChooseStyleActivity.class);
					intent.putExtra("from_preview", true);
					startActivity(intent);
					finish();
				}
			});
		}

		this.skinProgressView.show();
	}

	private void dismissSkinSaveDialog() {
		// A no-op if the progress view was never created.
		if (this.skinProgressView != null) {
			this.skinProgressView.hide();
		}
	}
	
	
	/**
	 * Requires skinProgressView to exist, that is, showSkinSaveDialog must already have run; false
	 * switches the view to its error state.
	 */
	private void setSkinLoading(boolean loading) {
		if (loading) {
			this.skinProgressView.showLoading();
		} else {
			this.skinProgressView.showError();
		}
	}
	
	
	void openEventUrl() {
		// Opens EventActivity only when eventUrl is non-empty; otherwise nothing happens.
		if (!TextUtils.isEmpty(this.eventUrl)) {
			Intent intent = new Intent(this, EventActivity.class);
			intent.putExtra("url", this.eventUrl);
			startActivity(intent);
		}
	}
	
	
	/*
	 * request permissions
	 */
	
	@Override
	public boolean hasCameraPermission() {
		// Checks the camera permission through EasyPermissions; requestCameraPermission shows the
		// camera rationale string and uses REQUEST_CAMERA_PERMISSION.
		return EasyPermissions.hasPermissions(this, new String[]{"android.permission.CAMERA"});
	}

	@Override
	public void requestCameraPermission() {
		EasyPermissions.requestPermissions(this, getString(R.string.rationale_permissions_camera),
				REQUEST_CAMERA_PERMISSION, new String[]{"android.permission.CAMERA"});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the platform result to EasyPermissions, which calls onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		if (requestCode == REQUEST_CAMERA_PERMISSION) {
			for (String perm : perms) {
				if ("android.permission.CAMERA".equals(perm)) {
					break;
				}
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// A denied camera permission shows the rationale text as a long toast, once per callback.
		if (requestCode == REQUEST_CAMERA_PERMISSION) {
			for (String perm : perms) {
				if ("android.permission.CAMERA".equals(perm)) {
					Toast.makeText(this, R.string.rationale_permissions_camera, Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
	}
	
	
	/*
	 * ads
	 */

	@Override
	public void onAdDismissed() {
	}

	
	private void initAdSdk() {
		// Builds the ad configuration from the analytics channel and the app's version name; the
		// AdView reports back to this activity's AdListener methods and is destroyed in onDestroy.
		AdConfig adSdkConfig = new AdConfig();
		adSdkConfig.channel = Analytics.getChannel(this);
		adSdkConfig.appInfo = new AdConfig.AppInfo();
		adSdkConfig.appInfo.name = "zidian";
		adSdkConfig.appInfo.key = "YOUR_AD_APP_KEY";
		adSdkConfig.appInfo.version = AppUtils.getVersionName(this);
		adSdkConfig.platformInfo = new AdConfig.PlatformInfo();
		adSdkConfig.platformInfo.appId = "YOUR_AD_PLATFORM_APP_ID";
		adSdkConfig.platformInfo.placementId = "YOUR_AD_PLACEMENT_ID";

		this.adView = new AdView(this, adSdkConfig, this);
	}

	@Override
	public void onAdFailed(int code) {
	}

	@Override
	public void onAdPresented() {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdTick(long millis) {
	}

	@Override
	public void onCopyRequest(String text) {
		// Copy requests from the ad view go to the clipboard through AppUtils.
		AppUtils.copyText(this, text);
	}

	@Override
	public void onRationaleAccepted(int requestCode) {

	}

	@Override
	public void onRationaleDenied(int requestCode) {

	}


	@Override
	public void onAdEvent(int type, String adId) {

	}
	
	
	/**
	 * card first user
	 */
	
	private boolean shouldShowCardFirst() {
		// The flag defaults to true when absent, so a fresh install qualifies unless the plain
		// dictionary layout is in use.
		SharedPreferences sharePrefs = this.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
		return sharePrefs.getBoolean(CARD_FIRST_KEY, true) && this.visibleWhenDictFragment == false;
	}
	
	
	private void markCardFirstShown() {
		SharedPreferences sharePrefs = this.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefs.edit();
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.putBoolean(CARD_FIRST_KEY, false);
		editor.apply();
	}
	
	
	private boolean isShareFloating() {
		SharedPreferences sharePrefs = this.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
		return sharePrefs.getBoolean("share_floating", false);
	}
	
	
	private void setShareFloating() {
		SharedPreferences sharePrefs = this.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefs.edit();
		editor.putBoolean("share_floating", true);
		editor.apply();
	}
	
	
	/** 
	 * ad show time
	 */
	
	private boolean shouldShowAd() {
		// A true result also records the current time, so the ad is allowed at most once per
		// interval. The interval is in minutes: 30 gives 1,800,000 ms. An interval of 0 or less is
		// compared as is, so any non-negative elapsed time passes.
		long lastAdTime = getAdTime(HomeActivity.this);
		long currentTime = System.currentTimeMillis();
		long interval = AdConfigUtils.getAdInterval(HomeActivity.this);
		/*
		 * Ad show time then set cache time
		 */
		if(currentTime - lastAdTime >= (interval > 0 ? interval * 60 * 1000 : interval)) {
			saveAdTime(HomeActivity.this, currentTime);
			return true;
		}
		return false;
	} 
	
	
	/**
	 * Returns 0 when no time was saved, so the first check compares against the whole epoch time
	 * and passes.
	 */
	public static long getAdTime(Context context) {  
        SharedPreferences preferences = context.getSharedPreferences(AD_TIME_CONFIG_NAME,Context.MODE_PRIVATE); 		return preferences.getLong(AD_TIME_KEY, 0L);	
	}
	
	
	/**
	 * Stores the time in the same file and key that getAdTime reads; apply writes asynchronously.
	 */
	private static void saveAdTime(Context context, long time) {
		SharedPreferences preferences = context.getSharedPreferences(AD_TIME_CONFIG_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(AD_TIME_KEY, time);
		editor.apply();
		
	}
	
	
	/**
	 * Every callback is empty. onDestroy unregisters an instance only on API 14 and later, and
	 * only when one has been assigned.
	 */
	@SuppressLint("NewApi")
	private class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

	}
	
	
}
