/*
 * Hosts the shop web page in a WebView, framed by native header buttons. initView inflates the
 * layout, binds the buttons and configures the WebView, while the page itself loads only on the
 * first loadHomePage call. ShopWebViewClient decides where navigation goes: https pages on allowed
 * hosts stay inside, and other http or https links go to AppUtils.openUrl. ShopChromeClient turns
 * the page's alert and confirm calls into CustomAlertDialog prompts. The host activity must
 * forward onResume, onPause, onActivityResult and destroy, and must be the context passed to the
 * constructor, because ShareHelper is created from it.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TaobaoHelper;
import com.kk.dict.webview.ShopJsInterface;

public class HomeShopView extends RelativeLayout implements View.OnClickListener {	
	private Context context;
	
    protected final String jsBridgeName = "kkdict";//web端使用了这个名字
	protected WebView webView;
	protected ShopJsInterface jsInterface;
	private View loadingView;
	private ProgressBar progressBar;
	private WebViewClient webViewClient;
	private WebChromeClient chromeClient;
	
	/**
	 * Set before the first load and never cleared, so later loadHomePage calls do nothing even if
	 * that load failed. The button bound to logoutButton reloads the page and can serve as a
	 * retry.
	 */
	private boolean pageLoaded;
	
	private LayoutInflater inflater;
	
	private ImageView ordersButton, cartsButton;
	private Button logoutButton;
	private Button shareButton;
	private ShareHelper shareHelper;
	
	public HomeShopView(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * It's for the Tag use the layout attribute, so HomeShopView can be parsed
	 * from XML directly.
	 * @param context
	 * @param attrs
	 */
	public HomeShopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		
		inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.home_shop_view, this);
		
		// Requires an Activity context; any other context throws ClassCastException here.
		shareHelper = new ShareHelper((Activity)this.context);
		
		// Views must be bound first, because configureWebView dereferences webView.
		bindViews();
		configureWebView();
	}
	
	public void loadHomePage() {
		if (!pageLoaded) {
			pageLoaded = true;
			
			webView.loadUrl("https://shop.example/mall/index.html#/goods?app=dict");
		}
	}
	
	private void bindViews() {
		ordersButton = findViewById(R.id.home_shop_orders_btn);
		ordersButton.setOnClickListener(this);

		cartsButton = findViewById(R.id.home_shop_carts_btn);
		cartsButton.setOnClickListener(this);

		logoutButton = findViewById(R.id.home_shop_logout_btn);
		logoutButton.setOnClickListener(this);
		
		shareButton = findViewById(R.id.header_share_button_id);
		shareButton.setOnClickListener(this);
		
		webView = findViewById(R.id.webView);
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);//not show OverScroll Edge
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true; //do not allow webview long click
			}
		});
		
		progressBar = findViewById(R.id.webview_progressbar);
		loadingView = findViewById(R.id.webview_loading);
	}
	
	private void configureWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setAllowFileAccessFromFileURLs exists only from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        	webView.getSettings().setAllowFileAccessFromFileURLs(true);
        }
        
        // 允许https页面加载http图片等内容，不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        
        //remove安全隐患的几个JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        
		webViewClient = new ShopWebViewClient();
		webView.setWebViewClient(webViewClient);
		chromeClient = new ShopChromeClient();
		webView.setWebChromeClient(chromeClient);
		
		// Back is handled only on ACTION_DOWN, so one press moves back one page rather than two.
		// When there is no history the key is not consumed and reaches the activity.
		webView.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View webview, int keycode, KeyEvent keyEvent) {
				boolean consumed = false;
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					if ((keycode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
						webView.goBack();
						consumed = true;
					}
				}				
				return consumed;
			}			
		});
		
		jsInterface = new ShopJsInterface(context, webView);
		// Pages reach jsInterface under jsBridgeName. It is registered before loadHomePage can
		// run, so the first page already sees it.
		webView.addJavascriptInterface(jsInterface, jsBridgeName);
	}
	
	@Override
	public void onClick(View v) {
		// Orders and carts leave the page through TaobaoHelper, the button bound to logoutButton
		// only reloads the current page, and the share button opens the native share dialog.
		if (v.equals(ordersButton)) {
			TaobaoHelper.openMyOrders(context);
			Analytics.onEvent(context, "trade_orders_click");
		} else if (v.equals(cartsButton)) {
			TaobaoHelper.openMyCarts(context);
			Analytics.onEvent(context, "trade_carts_click");
		} else if (v.equals(logoutButton)) {
			webView.reload();
		} else if (v.equals(shareButton)) {
			share();
			Analytics.onEvent(context, "trade_share_click");
		}
	}
	
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach shareHelper only if the host activity calls this from its own
        // onActivityResult.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * These forward the host's lifecycle to the WebView, so the host should call onPause when the
	 * tab leaves the foreground and onResume when it returns.
	 */
	public void onResume() {
		if (webView != null) {
			webView.onResume();
		}
	}
	
	public void onPause() {
		if (webView != null) {
			webView.onPause();
		}
	}
	
	private class ShopWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingView.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingView.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			loadingView.setVisibility(View.GONE);
		}
		
		/** 页面可调用本地方法（kkdict），只在这里打开允许列表中域名的https网页，其他网页交给浏览器 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Example with a host list containing a.b: an https URL with host m.a.b matches by
			// suffix and returns false, so the WebView loads it. An https URL with host xa.b
			// matches neither check and goes to AppUtils.openUrl. An http URL with host m.a.b also
			// goes to openUrl, since only https is kept inside. Any other scheme falls to the
			// default handling.
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			if ("https".equalsIgnoreCase(uri.getScheme()) && host != null) {
				for (String h : AppUtils.getHostList(context)) {
					// The leading dot stops a host such as xa.b from matching the entry a.b, while
					// m.a.b still matches it.
					if (host.equals(h) || host.endsWith("." + h)) {
						return false;
					}
				}
			} else if (!"http".equalsIgnoreCase(uri.getScheme())) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			AppUtils.openUrl(context, url);
			return true;
		}
		
		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
		}
	}

	
	private class ShopChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress values 0 and 100 hide the bar, and 1 to 99 show it. For example, 42 shows
			// the bar at 42, and the final 100 hides it.
			if (newProgress > 0 && newProgress < 100) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			} else {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

		/**javascript调用window.alert时触发的回调*/
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        	// Returning true means the app shows the prompt itself. The page's script waits until
        	// result is confirmed or cancelled, so each way the dialog can end resolves it.
        	final CustomAlertDialog dialog = new CustomAlertDialog(context);
        	dialog.setMessage(message);
        	// The dialog is not cancelable, so the OK button normally ends it. The cancel listener
        	// still resolves result if the dialog is cancelled anyway.
        	dialog.setDialogCancelable(false);
        	dialog.setPositiveButtonText(R.string.ok);
        	dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                result.confirm();
                	dialog.dismissDialog();
				}
        	});
        	dialog.setCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
        	dialog.showDialog();
            return true;
        }

		/**javascript调用window.confirm时触发的回调*/
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        	// The cancel button and dialog cancellation both make window.confirm return false
        	// through result.cancel; OK makes it return true through result.confirm.
        	final CustomAlertDialog dialog = new CustomAlertDialog(context);
        	dialog.setMessage(message);
        	dialog.setNegativeButtonText(R.string.cancel);
        	dialog.setPositiveButtonText(R.string.ok);
        	dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                result.cancel();
                	dialog.dismissDialog();
				}
        	});
        	dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                result.confirm();
                	dialog.dismissDialog();
				}
        	});
        	dialog.setCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
        	dialog.showDialog();
        	return true;
        }
	}
	
    /**
     * Every platform shares the same fixed title, text and shop link except SINA. SINA gets an
     * empty title and an empty link argument, with the link appended to the text. A platform with
     * no branch shares nothing.
     */
    private void share() {
    	ShareDialog dialog = new ShareDialog(context);
    	dialog.setOnShareListener(new ShareDialog.OnShopShareListener() {
			@Override
			public void onPlatformSelected(ShareHelper.SharePlatform platform) {
				if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
		    		shareHelper.share(platform, "快快查好物", "我在快快查好物发现了好东西，分享给你，快来看看~", R.drawable.share_image, "http://shop.example/mall/index.html?from=groupmessage&isappinstalled=0#/goods");
				} else if (platform == ShareHelper.SharePlatform.WEIXIN) {
		    		shareHelper.share(platform, "快快查好物", "我在快快查好物发现了好东西，分享给你，快来看看~", R.drawable.share_image, "http://shop.example/mall/index.html?from=groupmessage&isappinstalled=0#/goods");
				} else if (platform == ShareHelper.SharePlatform.SINA) {
		    		shareHelper.share(platform, "", "我在快快查好物发现了好东西，分享给你，快来看看~" + "http://shop.example/mall/index.html?from=groupmessage&isappinstalled=0#/goods", R.drawable.share_image, "");
				} else if (platform == ShareHelper.SharePlatform.QZONE) {
		    		shareHelper.share(platform, "快快查好物", "我在快快查好物发现了好东西，分享给你，快来看看~", R.drawable.share_image, "http://shop.example/mall/index.html?from=groupmessage&isappinstalled=0#/goods");
				} else if (platform == ShareHelper.SharePlatform.QQ) {
		    		shareHelper.share(platform, "快快查好物", "我在快快查好物发现了好东西，分享给你，快来看看~", R.drawable.share_image, "http://shop.example/mall/index.html?from=groupmessage&isappinstalled=0#/goods");
				}
			}
		});
    	dialog.show();
    }
    
	/**
	 * Call this once when the host goes away. The WebView must not be used after destroy, so a
	 * later loadHomePage or lifecycle call would reach a destroyed view. AlibcTradeSDK's destory
	 * method is also called here.
	 */
	public void destroy() {
		if (webView != null) {
			webView.destroy();
		}
		AlibcTradeSDK.destory();
	}
}
