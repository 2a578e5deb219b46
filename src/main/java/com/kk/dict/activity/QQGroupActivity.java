/*
 * Hosts a web page in a WebView with JavaScript and DOM storage turned on, and exposes a
 * JsInterface object named kkdict so the page can close the activity. Pages under the group path
 * load inside the view, while other links open in an external app through ACTION_VIEW. Each
 * resource request is checked against the host list from AppUtils.getAllowedHosts. Back presses
 * step through the WebView history before leaving.
 */
package com.kk.dict.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QQGroupActivity extends BaseActivity {

    private WebView webView;
    private CloseHandler handler;
    private JsInterface jsInterface;
    /**
     * Allowed hosts, read once in onCreate; an empty list turns the resource filter off.
     */
    private List<String> hosts;
    private static final int MSG_CLOSE = 1;

    private static final String JS_INTERFACE_NAME = "kkdict";


    private static final String INDEX_URL = "http://www.dict.example/group/index" +
            ".html";
    private static final String GROUP_URL_PREFIX = "http://www.dict.example/group/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qq_group);
        jsInterface = new JsInterface();
        handler = new CloseHandler();
        webView = findViewById(R.id.web_content);

        hosts = AppUtils.getAllowedHosts(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        webView.setWebViewClient(new UrlInterceptClient());
        webView.loadUrl(INDEX_URL);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "qq_group_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created on the main thread in onCreate, so its messages run there; close() arrives on a
     * WebView thread and passes through here before finish is called.
     */
    private class CloseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLOSE:
                    finish();
                    break;

                default:
                    Logger.unexpected(msg.what);
                    break;
            }
        }
    }

    /**
     * Methods marked JavascriptInterface can be called from page scripts as kkdict.close().
     */
    private class JsInterface {
        @JavascriptInterface
        public void close() {
            handler.sendEmptyMessage(MSG_CLOSE);
        }
    }

    private class UrlInterceptClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Pattern urlPattern = Pattern.compile("^([a-z][a-z0-9+.\\-]*://)([^/]*)", Pattern.CASE_INSENSITIVE);
            String host = "";

            Matcher urlMatcher = urlPattern.matcher(url);
            if (urlMatcher.find()) {
                host = urlMatcher.group(2);
            }

            // URLs with no '//' authority, such as data: URLs, give no host and load unfiltered.
            if (TextUtils.isEmpty(host)) {
                return null;
            }

            // when a host list is present, requests to hosts outside it get an empty response
            if (hosts.size() > 0) {
                Iterator<String> iterator = hosts.iterator();
                while (iterator.hasNext()) {
                    String allowedHost = iterator.next();
                    // Accepts an exact match or a subdomain: with allowed host 'a.example',
                    // 'cdn.a.example' passes but 'xa.example' does not, because of the leading
                    // dot.
                    if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                        return null;
                    }
                }

                // Returning null lets the WebView load the resource normally; this non-null
                // response is used instead of loading it.
                return new WebResourceResponse(null, null, null);
            }

            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links outside the group path go to another app and return true so the WebView does
            // not load them; group pages return false and load in place.
            if (!url.startsWith(GROUP_URL_PREFIX)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(QQGroupActivity.this, R.string.no_component_prompt, Toast
                            .LENGTH_SHORT).show();

                    // The error location reported is the file and line from the first stack frame
                    // of a new Throwable, which is this method.
                    StackTraceElement t = (new Throwable()).getStackTrace()[0];
                    String error = t.getFileName() + ":" + t.getLineNumber();
                    String errorCode = e.toString();
                    Analytics.reportError(error, errorCode, "error_report_activity",
                            "error_report_activity_key");
                }
                return true;
            }

            return false;
        }
    }
}
