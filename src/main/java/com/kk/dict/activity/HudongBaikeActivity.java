/*
 * Shows an online encyclopedia page for the word passed in the intent inside a WebView.
 * HudongWebViewClient hides the loading line when a page finishes and replaces the page with a
 * no-network message on a load error. It also blocks resources from hosts outside the allow list,
 * and from the second finished page on it stops the WebView from following any further navigation.
 * The pageLoaded field is the state shared between onPageFinished and shouldOverrideUrlLoading.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HudongBaikeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BaiduBaikeActivity";

    private static final boolean ENABLE_TRACE = true;

    public static final String EXTRA_WORD = "word";

    private Button backButton;

    private WebView webView;

    private ProgressBar progressBar;

    private String word;

    private LinearLayout loadingLine;

    private LinearLayout noNetworkLine;

    private boolean pageLoaded;

    private List<String> allowedHosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, so the event is counted even when the activity then
        // finishes because the word is missing.
        Analytics.onEvent(this, "cizu_online_hudong_click");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hudong_baike);

        // get data
        word = getIntent().getStringExtra(EXTRA_WORD);
        if (TextUtils.isEmpty(word)) {
            finish();
            return;
        }

        backButton = findViewById(R.id.baidu_baike_back_button_id);
        backButton.setOnClickListener(this);

        // loading line
        loadingLine = findViewById(R.id.baidu_baike_loading_line);
        // Starts hidden, and onPageFinished hides it again after each load.
        loadingLine.setVisibility(View.GONE);

        // no network line
        noNetworkLine = findViewById(R.id.baidu_baike_no_network_line_id);
        // Shown only by onReceivedError.
        noNetworkLine.setVisibility(View.GONE);

        // web view
        webView = findViewById(R.id.baidu_baike_web_content);
        // Loaded before loadUrl because the request filter reads it on the very first request.
        allowedHosts = AppUtils.getHostList(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets page scripts open windows without a user gesture, handled by the plain
        // WebChromeClient set below.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new HudongWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The single-argument URLEncoder.encode percent-encodes the word using the platform
        // default charset.
        webView.loadUrl("http://www.baike.com/gwiki/" + URLEncoder.encode(word));

        // Typefaces
        TypefaceUtils.applyTypefaceStyle(this, findViewById(R.id.header_title_textview_id),
                findViewById(R.id.baike_loading_text),
                findViewById(R.id.network_disabled_baidu_baike));
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "baidubaike_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if(view.equals(backButton)) {
            finish();
        }
    }

    private class HudongWebViewClient extends WebViewClient {
        /**
         * Counts onPageFinished calls across all loads in this WebView and is never reset.
         */
        private int pageFinishCount;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLine.setVisibility(View.GONE);

            pageFinishCount++;
            // From the second finished load on, pageLoaded stays true and shouldOverrideUrlLoading
            // blocks every later navigation.
            if (pageFinishCount >= 2) {
                pageLoaded = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clears the page with empty HTML, then hides the WebView and shows the no-network
            // line; nothing in this class shows the WebView again.
            webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
            noNetworkLine.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;

            // get host
            String host;
            Pattern pattern = Pattern.compile("^(https?://)([^/]*)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                host = matcher.group(2);
            } else {
                host = "";
            }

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
                    response = new WebResourceResponse(null, null, null);
                }
            }
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation, so once pageLoaded is set, tapping a link
            // does nothing. Before that, the default handling lets the WebView load the URL
            // itself.
            if(pageLoaded) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
