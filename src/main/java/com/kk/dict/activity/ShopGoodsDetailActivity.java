/*
 * Shows a web page from an intent URL in a JavaScript-enabled WebView, with a back button, a share
 * button and a loading indicator. Pages can call two methods on a JavaScript bridge; these calls
 * are posted to a main-thread Handler, which acts only when the WebView's current page host
 * matches a whitelist. When a positive goods id is passed, goods details are fetched over Rx and
 * supply the share title and a thumbnail URL. A background thread downloads thumbnails and hands
 * the bitmap back through the same Handler. The share dialog builds each platform's title, text,
 * image and link from these fields, using defaults for any still unset.
 */
package com.kk.dict.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kk.dict.stats.EventTracker;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.MainRecoEvent;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PoemGoodsArticleRet;
import com.kk.dict.user.thirdparty.WXInstance;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.ShareHelper.SharePlatform;
import com.kk.dict.utils.share.ShareSender;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.javatuples.Triplet;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class ShopGoodsDetailActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Global name under which the page's scripts see JsBridge, so a page calls kkdict.close() or
     * kkdict.openGoodsDetail(...).
     */
    private static final String JS_BRIDGE_NAME = "kkdict";
    /**
     * Handler message codes; only MSG_CLOSE, MSG_OPEN_GOODS and MSG_IMAGE_LOADED are handled, and
     * any other code reaches DebugUtil.assertFalse.
     */
    private static final int MSG_CLOSE = 1;
    private static final int MSG_RESERVED_2 = 2;
    private static final int MSG_RESERVED_3 = 3;
    private static final int MSG_RESERVED_4 = 4;
    private static final int MSG_RESERVED_5 = 5;
    private static final int MSG_OPEN_GOODS = 6;
    private static final int MSG_IMAGE_LOADED = 7;
    /**
     * Intent extra keys; EXTRA_URL is required, since onCreate finishes at once when it is empty.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_THUMB_URL = "thumb_url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_REDIRECT_PLAZA = "param_redirect_plaza";
    private WebView webView;
    private View loadingView;
    private View backButton;
    private View shareButton;
    private TextView titleText;
    /**
     * Initial page URL from the intent; it is not updated as the WebView navigates, so shares link
     * to this address rather than the page currently shown.
     */
    private String url;
    private String title;
    private String thumbUrl;
    /**
     * Scaled share thumbnail, written only on the main thread by MSG_IMAGE_LOADED; while null,
     * every share path uses the launcher icon instead.
     */
    private Bitmap thumbBitmap;
    /**
     * Zero when the extra is absent, and then no goods details are fetched.
     */
    private int goodsId;
    private ShareHelper shareHelper;
    private MessageHandler messageHandler;
    private JsBridge jsBridge;
    /**
     * Hosts from PriceFormatter.getHostWhitelist; when null, isHostAllowed returns false, so the
     * bridge's close and open requests are ignored.
     */
    private List<String> hostWhitelist;
    /**
     * Set from the fetched article's title; empty until fetchGoodsDetail succeeds, and share paths
     * fall back to fixed strings.
     */
    private String shareTitle;

    private boolean redirectToPlaza;//点击返回按钮回到推荐
    /**
     * Non-null only after a status-200 goods response; its presence switches WEIXIN sharing to a
     * mini program card.
     */
    private PoemGoodsArticleRet.PoemGoodsArticle article;

    /**
     * Methods exposed to page JavaScript. WebView calls these on its own background thread, so
     * they only post messages and let MessageHandler act on the main thread, where WebView and
     * activity calls are allowed.
     */
    private class JsBridge {
        @JavascriptInterface
        public void close() {
            messageHandler.sendEmptyMessage(MSG_CLOSE);
        }

        @JavascriptInterface
        public void openGoodsDetail(String goodsId, String url, String fallbackUrl) {
            // Packs the three strings into a Triplet so the handler can unpack them in the same
            // order: goods id, page path, fallback URL.
            Message message = new Message();
            message.what = MSG_OPEN_GOODS;
            message.obj = new Triplet<>(goodsId, url, fallbackUrl);
            messageHandler.sendMessage(message);
        }
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Non-http(s) targets, such as custom app schemes, return true, so the navigation is
         * dropped. Http(s) targets return false and load in this WebView. An empty URL gets the
         * default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                boolean isHttp = url.startsWith("http://") || url.startsWith("https://");
                if (!isHttp) {
                    return true;
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                return new WebResourceResponse(null, null, null);
            } else {
                return null;
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading view stays visible until onPageFinished or onReceivedError hides it.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the page's alert and confirm with ConfirmDialog so they match the app's dialogs.
     * Returning true tells WebView the JsResult will be completed by these dialogs.
     */
    private class DialogChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // While the activity is finishing no dialog is shown, because a window cannot be
            // attached; returning true still consumes the alert.
            if (isFinishing()) {
                return true;
            }
            final ConfirmDialog dialog = new ConfirmDialog(ShopGoodsDetailActivity.this);
            dialog.setMessageText(message);
            // The alert cannot be cancelled, so it resolves only through OK and result.confirm().
            dialog.setCancelableFlag(false);
            dialog.setPositiveText(R.string.ok);
            dialog.setPositiveListener(new OnClickListener() {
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

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (isFinishing()) {
                return true;
            }
            final ConfirmDialog dialog = new ConfirmDialog(ShopGoodsDetailActivity.this);
            dialog.setMessageText(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);
            // Cancel, the OK button and a dialog cancel each complete the JsResult exactly once,
            // so the page's confirm() returns false, true or false.
            dialog.setNegativeListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    result.cancel();
                    dialog.dismissDialog();
                }
            });
            dialog.setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    result.confirm();
                    dialog.dismissDialog();
                }
            });
            dialog.setCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    result.cancel();
                }
            });
            dialog.showDialog();
            return true;
        }

    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread because the Handler was created in onCreate, which lets
            // webView.getUrl() and finish() be called here.
            switch (msg.what) {
                case MSG_CLOSE:
                    // Closes only when the page now shown is on a whitelisted host, so pages on
                    // other hosts cannot close the activity through the bridge.
                    if (!isHostAllowed(webView.getUrl())) {
                        return;
                    }
                    finish();
                    break;
                case MSG_IMAGE_LOADED:
                    thumbBitmap = (Bitmap) msg.obj;
                    break;
                case MSG_OPEN_GOODS:
                    // Same host check as MSG_CLOSE before any launch or new activity is started.
                    if (!isHostAllowed(webView.getUrl())) {
                        return;
                    }
                    Triplet<String, String, String> miniGoods = (Triplet<String, String, String>) msg.obj;
                    String goodsId = miniGoods.getValue0();
                    String url = miniGoods.getValue1();
                    String fallbackUrl = miniGoods.getValue2();
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(ShopGoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", false);
                    // The mini program opens only when a goods id was given and the mini program
                    // app is installed; otherwise the fallback URL opens in a new instance of this
                    // activity.
                    if (!TextUtils.isEmpty(goodsId) && wxApi.isWXAppInstalled()) {
                        WXInstance.getInstance().launchMiniProgram(ShopGoodsDetailActivity.this, goodsId, url);
                    } else {
                        // 无法打开小程序时，在新页面中打开第三个参数给出的地址
                        if (TextUtils.isEmpty(fallbackUrl)) {
                            // With no fallback URL and no way to open the mini program, the
                            // request is dropped.
                            return;
                        }
                        Intent intent = new Intent(ShopGoodsDetailActivity.this, ShopGoodsDetailActivity.class);
                        intent.putExtra(EXTRA_URL, fallbackUrl);
                        intent.putExtra(EXTRA_TITLE, getString(R.string.home_card_daily_goods));
                        startActivity(intent);
                    }
                    break;
                default:
                    DebugUtil.assertFalse(msg.what);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Keeps the screen on while this page is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        thumbUrl = getIntent().getStringExtra(EXTRA_THUMB_URL);
        // Without a URL there is nothing to show, so the activity closes before any view or
        // WebView setup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        redirectToPlaza = getIntent().getBooleanExtra(EXTRA_REDIRECT_PLAZA, false);//是否返回推荐

        jsBridge = new JsBridge();
        messageHandler = new MessageHandler();
        shareHelper = new ShareHelper(this);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        loadingView = findViewById(R.id.webview_loading);
        webView = findViewById(R.id.web_content);

        hostWhitelist = PriceFormatter.getHostWhitelist(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Disables saved passwords and file access, and limits file-URL pages from reaching other
        // files or origins. Mixed content follows the platform compatibility mode.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 返回键优先在网页内后退
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // Removes interfaces that some platform WebView versions register by default, before
        // adding this activity's own bridge.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new DialogChromeClient());
        webView.loadUrl(url);

        // Goods details are needed only to improve sharing, so the page loads first and the
        // request runs alongside it.
        if(goodsId > 0) {
            fetchGoodsDetail();
        }

        if (!TextUtils.isEmpty(thumbUrl)) {
            loadThumbnail(thumbUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDKs return results through activity results, so they are forwarded to
        // ShareHelper.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "event_resume");
    }

    @Override
    public void onBackPressed() {
        // Routes the system back press through onClick so both exits share the redirect-to-plaza
        // step.
        backButton.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {

            // Posts MainRecoEvent(2) on RxBus before finishing, for whichever screen listens for
            // it to switch to the recommend tab.
            if (redirectToPlaza) {
                //通知跳转到 recommend fragment
                RxBus.getDefault().post(new MainRecoEvent(2));
            }

            finish();
        } else if (v.equals(shareButton)) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        final ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {

            @Override
            public void onShare(SharePlatform sharePlatform) {
                // Every platform links to the intent URL, not the WebView's current page.
                // Platforms other than the five checked below do nothing.
                String pageUrl = url ;
                // WEIXIN_CIRCLE always shares a plain link, even when article data exists.
                if (sharePlatform == SharePlatform.WEIXIN_CIRCLE) {
                    String title = TextUtils.isEmpty(shareTitle) ?
                            getString(R.string.home_card_daily_goods) : shareTitle;
                    String desc = getString(R.string.app_internal_name);
                    Bitmap bitmap = thumbBitmap;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(
                                ShopGoodsDetailActivity.this.getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(sharePlatform, title, desc, bitmap, url ) ;
                } else if (sharePlatform == SharePlatform.WEIXIN) {
                    if(null != article) { // 有商品数据时分享小程序
                        shareMiniProgram();
                    } else { // 否则分享普通链接
                        String title = TextUtils.isEmpty(shareTitle) ?
                                getString(R.string.home_card_daily_goods) : shareTitle;
                        String desc = getString(R.string.app_internal_name);
                        Bitmap bitmap = thumbBitmap;
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(
                                    ShopGoodsDetailActivity.this.getResources(), R.drawable.ic_launcher);
                        }
                        shareHelper.share(sharePlatform, title, desc, bitmap, pageUrl);
                    }
                } else if (sharePlatform == SharePlatform.SINA) {
                    String text = getString(R.string.home_card_daily_goods);
                    if (!TextUtils.isEmpty(shareTitle)) {
                        text = shareTitle;
                    }
                    text += pageUrl;
                    Bitmap bitmap = thumbBitmap;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(
                                ShopGoodsDetailActivity.this.getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(sharePlatform, "", text, bitmap, pageUrl);
                } else if (sharePlatform == SharePlatform.QZONE) {
                    // QZONE and QQ swap the roles: the fixed card name is the title and the goods
                    // title, when known, becomes the description.
                    String title = getString(R.string.home_card_daily_goods);
                    String desc = !TextUtils.isEmpty(shareTitle) ? shareTitle : getString(R.string.app_internal_name);
                    Bitmap bitmap = thumbBitmap;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(
                                ShopGoodsDetailActivity.this.getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(sharePlatform, title, desc, bitmap, pageUrl);
                } else if (sharePlatform == SharePlatform.QQ) {
                    String title = getString(R.string.home_card_daily_goods);
                    String desc = !TextUtils.isEmpty(shareTitle) ? shareTitle : getString(R.string.app_internal_name);
                    Bitmap bitmap = thumbBitmap;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(
                                ShopGoodsDetailActivity.this.getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(sharePlatform, title, desc, bitmap, pageUrl);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Called only when article is non-null. It builds a mini program share card with the same
     * title, description and thumbnail defaults as the plain link shares.
     */
    private void shareMiniProgram(){
        String title = TextUtils.isEmpty(shareTitle) ? getString(R.string.home_card_daily_goods) : shareTitle;
        String desc = getString(R.string.app_internal_name);
        Bitmap bitmap;
        if (thumbBitmap != null) {
            bitmap = thumbBitmap;
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        }
        String dstMinAppId = article.getMinappId();
        String dstMinAppPagePath = article.getMinappUrl();
        if(TextUtils.isEmpty(dstMinAppId)){
            // An article without its own mini program id targets a default id.
            dstMinAppId = "YOUR_MINIPROGRAM_ID";// 默认目标小程序
        }
        String webpageUrl = article.getShareUrl();
        // The web page URL is also sent with the card; here it falls back to the intent URL.
        if(TextUtils.isEmpty(webpageUrl)) {// 无分享链接时使用当前页面地址
            webpageUrl = url;
        }
        ShareSender sender = new ShareSender(this);
        sender.shareMiniProgram(title,desc,bitmap,dstMinAppId,dstMinAppPagePath,webpageUrl);
    }

    /**
     * Downloads and scales the image on a new thread, then posts it to MessageHandler, so
     * thumbBitmap is only assigned on the main thread. Any failure is logged and leaves
     * thumbBitmap unchanged. Two calls can overlap, from the intent and from applyArticle; the
     * bitmap that arrives last is kept.
     */
    private void loadThumbnail(final String url) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;
                try {
                    imageUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (imageUrl == null) {
                    return;
                }
                HttpURLConnection con = null;
                InputStream is = null;
                try {
                    con = (HttpURLConnection) imageUrl.openConnection();
                    // Only the connect step has a 2000 ms limit.
                    con.setConnectTimeout(2000);
                    con.setDoInput(true);
                    con.connect();
                    is = con.getInputStream();
                    // The decoded bitmap is passed to BitmapUtils.scaleBitMap with 150, and only a
                    // non-null result is posted.
                    Bitmap bitmap = BitmapUtils.scaleBitMap(BitmapFactory.decodeStream(is), 150);
                    if (bitmap != null) {
                        Message msg = new Message();
                        msg.what = MSG_IMAGE_LOADED;
                        msg.obj = bitmap;
                        messageHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released on every path, including errors.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
        t.start();
    }

    private class ShareData {
        public SharePlatform shareType;
        public String shareLink;
        public String shareText;
        public String shareTitle;
        public String shareImageUrl;
    }

    /**
     * Fetches details for goodsId on an IO thread and delivers the result on the main thread. The
     * subscription is disposed on DESTROY, so the callback never runs after the activity is
     * destroyed.
     */
    private void fetchGoodsDetail() {
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .getGoodsDetail(goodsId)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemGoodsArticleRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemGoodsArticleRet> ret) throws Exception {

                        int status = ret.getStatus();
                        // Only status 200 is applied; other statuses and network errors, which the
                        // empty error consumer swallows, leave sharing on its defaults.
                        if (status == 200) {
                            article = ret.getData().getArticle();
                            applyArticle();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * True when the URL is http or https and its host equals a whitelist entry or is a subdomain
     * of one, ignoring case. With entry "example.com", "m.example.com" matches through the
     * ".example.com" suffix, while "badexample.com" does not, because the dot is required. Empty,
     * non-web or host-less URLs, and a null whitelist, give false.
     */
    private boolean isHostAllowed(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || hostWhitelist == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(host) || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String allowed : hostWhitelist) {
            // Empty entries are skipped; otherwise "." plus an empty entry would match any host
            // ending in a dot.
            if (TextUtils.isEmpty(allowed)) {
                continue;
            }
            String entry = allowed.toLowerCase(Locale.US);
            if (host.equals(entry) || host.endsWith("." + entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the article's title into the share title and switches the thumbnail URL to the
     * article's small banner. The banner is downloaded only if no bitmap has arrived yet, so an
     * already loaded intent thumbnail is kept.
     */
    private void applyArticle() {
        shareTitle = article.getTitle();
        thumbUrl = article.getSmallBanner();
        if (!TextUtils.isEmpty(thumbUrl) && thumbBitmap == null) {
            loadThumbnail(thumbUrl);
        }
    }
}
