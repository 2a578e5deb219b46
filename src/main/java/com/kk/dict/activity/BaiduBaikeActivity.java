/*
 * Shows the Baidu Baike search result for a word passed in the intent, in a WebView, and finishes
 * at once if the word is missing or empty. BaikeWebViewClient hides the loading panel when a page
 * finishes and switches to a no-network panel when loading fails. When the allowed-host list is
 * not empty, it also answers requests to other hosts with an empty response. After the second page
 * completion it stops the WebView from following further navigation.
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
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaiduBaikeActivity extends BaseActivity implements View.OnClickListener {

    public final static String EXTRA_WORD = "word";

    private final static String TAG = "BaiduBaikeActivity";
    private final static boolean LOG_ENABLED = true;

    private String word;
    private Button backButton;
    private WebView webView;
    private LinearLayout loadingLine;
    private LinearLayout noNetworkLine;

    /**
     * Host list used by shouldInterceptRequest; when the list is empty, every request is allowed.
     */
    private List<String> allowedHosts;

    /**
     * Set after the second page finish; once true, shouldOverrideUrlLoading cancels all further
     * navigation.
     */
    private boolean baikeLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_baike);

        Intent intent = getIntent();
        word = intent.getStringExtra(EXTRA_WORD);
        // With no word the activity finishes without setting up any views or starting a load.
        if (TextUtils.isEmpty(word)) {
            finish();
        } else {
            backButton = findViewById(R.id.baidu_baike_back_button_id);
            backButton.setOnClickListener(this);

            loadingLine = findViewById(R.id.baidu_baike_loading_line);
            loadingLine.setVisibility(View.VISIBLE);
            noNetworkLine = findViewById(R.id.baidu_baike_no_network_line_id);
            noNetworkLine.setVisibility(View.GONE);
            webView = findViewById(R.id.baidu_baike_web_content);

            allowedHosts = AppUtils.getAllowedHosts(this);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebViewClient(new BaikeWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            // The word is URL-encoded before being added as the query parameter, so spaces become
            // "+" and non-ASCII characters become percent escapes.
            webView.loadUrl("http://wapbaike.baidu.com/search/word?word=" + URLEncoder.encode(word));

            TypefaceUtils.applyTypefaceStyle(this,
                    findViewById(R.id.header_title_textview_id),
                    findViewById(R.id.baike_loading_text),
                    findViewById(R.id.detail_baidubaike_prompt),
                    findViewById(R.id.network_disabled_baidu_baike)
            );
        }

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
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    private class BaikeWebViewClient extends WebViewClient {

        /**
         * Counts onPageFinished calls from zero; the second call sets baikeLoaded.
         */
        private int pageFinishCount;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLine.setVisibility(View.GONE);
            pageFinishCount++;
            if (pageFinishCount >= 2) {
                baikeLoaded = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Loads empty HTML to clear the failed page before swapping to the no-network panel.
            webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
            noNetworkLine.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String pattern = "^(https?://)([^/]*)";
            Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(url);
            String host = "";
            if (matcher.find()) {
                host = matcher.group(2);
            }

            if (!TextUtils.isEmpty(host)) {
                // 仅放行白名单中的域名，其余请求返回空响应
                if (allowedHosts.size() > 0) {
                    for (String item : allowedHosts) {
                        // Accepts the host itself or any subdomain: with "example.com" listed,
                        // "m.example.com" passes but "badexample.com" does not. Returning null
                        // lets the WebView load the request normally.
                        if (host.equals(item) || host.endsWith("." + item)) {
                            return null;
                        }
                    }
                    // Answers a host that is not allowed with an empty response instead of
                    // fetching it.
                    return new WebResourceResponse(null, null, null);
                }
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL, so after the result page has
            // loaded, taps on links do nothing.
            if (baikeLoaded) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
