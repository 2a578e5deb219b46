/*
 * Shows a JavaScript-enabled web page whose address comes from the launching intent, gives the
 * page's scripts a bridge object, and checks every resource request against an allowed host list.
 * When the page calls the bridge's share method, a platform picker dialog is shown on the UI
 * thread. The chosen platform and the page-supplied texts are packed into a ShareMessage and
 * posted to GameHandler, which orders the arguments for that platform before calling ShareHelper.
 * The request filter and the bridge both read fields set in onCreate, so that setup has to finish
 * before loadUrl starts the page.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.view.InviteFriendsDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameActivity extends BaseActivity {
    /**
     * Intent extra key for the page address; a missing or empty value makes the activity finish at
     * once.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Name under which page scripts see the bridge object, so they call it as kkdict.share(...),
     * kkdict.close() and kkdict.openKKDictInMarket().
     */
    private static final String JS_INTERFACE_NAME = "kkdict";

    /**
     * The only message code GameHandler handles; it is posted by the dialog listener inside
     * JsInterface.share.
     */
    private static final int MSG_SHARE = 1;

    private WebView webView;

    private String url;

    private GameHandler handler;

    private ShareHelper shareHelper;

    private JsInterface jsInterface;

    /**
     * Host names allowed to load; read once in onCreate and then checked by GameWebViewClient for
     * every resource request.
     */
    private List<String> allowedHosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        // get data
        url = getIntent().getStringExtra(EXTRA_URL);
        // Returns before any WebView setup, so on this path handler, the bridge and allowedHosts
        // stay null.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        handler = new GameHandler();
        jsInterface = new JsInterface();
        shareHelper = new ShareHelper(this);

        // Loaded before loadUrl because shouldInterceptRequest reads it as soon as the first
        // request arrives.
        allowedHosts = AppUtils.getHostList(this);

        webView = findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl so the bridge already exists when the first page runs its
        // scripts.
        webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        webView.setWebViewClient(new GameWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "game_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created in onCreate, so it is bound to the main thread's looper, and ShareHelper calls run
     * there no matter which thread posted the message.
     */
    private class GameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SHARE: {
                ShareMessage shareMessage = (ShareMessage) msg.obj;
                ShareHelper.SharePlatform platform = shareMessage.platform;
                String title = shareMessage.title;
                String content = shareMessage.content;
                String linkUrl = shareMessage.linkUrl;
                String imageUrl = shareMessage.imageUrl;

                // The argument order depends on the platform. WEIXIN_CIRCLE passes the title and
                // then the content. WEIXIN, QZONE and QQ swap them, passing the content and then
                // the title. Platforms not listed in these branches are not shared at all.
                if (ShareHelper.SharePlatform.WEIXIN_CIRCLE == platform) {
                    shareHelper.share(platform, title, content, imageUrl, linkUrl);

                } else if (platform == ShareHelper.SharePlatform.WEIXIN
                        || platform == ShareHelper.SharePlatform.QZONE
                        || platform == ShareHelper.SharePlatform.QQ) {
                    shareHelper.share(platform, content, title, imageUrl, linkUrl);

                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    // For SINA, the title is joined to a fixed download address with no separator,
                    // the page's linkUrl is passed as the image argument, and the first and last
                    // text arguments are empty.
                    String text = title
                            + "http://dict.example/client/autodownload";
                    String imgUrl = linkUrl;
                    String linkContent = "";
                    shareHelper.share(platform, linkContent, text, imgUrl, "");
                }
            }
                break;

            default:
                // Any other message code is only logged.
                Logger.logUnexpected(msg.what);
                break;
            }
        }
    }

    /**
     * Plain holder that carries the picked platform and the four page-supplied strings from the
     * dialog listener to GameHandler through Message.obj.
     */
    private class ShareMessage {
        public ShareHelper.SharePlatform platform;

        public String title;

        public String content;

        public String linkUrl;

        public String imageUrl;
    }

    private class JsInterface {
        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void share(final String content, final String title, final String linkUrl,
                final String imageUrl) {

            // The dialog must be built and shown on the UI thread, so the work is posted there
            // before any view is touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // dialog
                    InviteFriendsDialog dialog = new InviteFriendsDialog(GameActivity.this,
                            R.string.share_invite_friends_game);
                    // The listener copies the final bridge arguments into a message only after the
                    // user picks a platform; dismissing the dialog without a choice sends nothing.
                    InviteFriendsDialog.ShareListener listener = new InviteFriendsDialog.ShareListener() {
                        @Override
                        public void onShareSelected(ShareHelper.SharePlatform platform) {

                            // message
                            ShareMessage shareMessage = new ShareMessage();
                            shareMessage.platform = platform;
                            shareMessage.title = title;
                            shareMessage.content = content;
                            shareMessage.linkUrl = linkUrl;
                            shareMessage.imageUrl = imageUrl;

                            Message msg = new Message();
                            msg.what = MSG_SHARE;
                            msg.obj = shareMessage;
                            handler.sendMessage(msg);
                        }
                    };
                    dialog.setListener(listener);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void openKKDictInMarket() {
            // Opens this app's listing through AppUtils; it runs on the bridge's thread as called.
            AppUtils.openInMarket(GameActivity.this);
        }
    }

    private class GameWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;

            // get host
            String host;
            Pattern pattern = Pattern.compile("^(https?://)([^/]*)",
                    Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                host = matcher.group(2);
            } else {
                host = "";
            }

            // URLs that are not http or https, such as data: or file:, get an empty host and load
            // normally because a null response is returned.
            if (TextUtils.isEmpty(host)) {
                return response;
            } else {
                // return an empty page for hosts not in the list
                if (allowedHosts.size() > 0) {
                    for (String h : allowedHosts) {
                        if (host.equals(h) || host.endsWith("." + h)) {
                            response = null;
                            return response;
                        }
                    }
                    // A response with null MIME type, encoding and data replaces the request, so
                    // nothing is loaded from a host that isn't allowed.
                    response = new WebResourceResponse(null, null, null);
                }
            }
            return response;
        }
    }
}
