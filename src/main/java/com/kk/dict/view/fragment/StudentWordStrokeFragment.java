/*
 * Shows a web page that teaches the strokes of one character in a WebView and connects that page
 * to the app. The URL is built in onViewCreated from a fixed base, urlPrefix and the URL-encoded
 * word, so setWord must be called before the view is created. Page scripts call StrokeJsBridge
 * under the name "kkdict" to report stroke start and end, open the share dialog, or open radical
 * and character detail screens. StrokeWebViewClient keeps only http and https navigation inside
 * the WebView and, when a page finishes loading, reports a different character taken from its URL
 * through StrokeCallback; it can also answer font requests from local files. The host activity
 * gets these events only if it implements StrokeCallback, and activity results are passed on to
 * ShareHelper.
 */
package com.kk.dict.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.stats.EventTracker;
import com.kk.common.utils.StrUtil;
import com.kk.dict.R;
import com.kk.dict.activity.BushouResultActivity;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.ShareHelper.SharePlatform;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.font.FontManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StudentWordStrokeFragment extends Fragment {
    private WebView webView;
    private String word;
    /**
     * Set only in onAttach, and only when the host implements StrokeCallback; while it is null,
     * stroke and word-change events are dropped and the back key falls back to web history.
     */
    private StrokeCallback listener;
    private StrokeJsBridge jsBridge;
    private String currentUrl;
    /**
     * Appended to the fixed base URL in onViewCreated, followed by the encoded word.
     */
    private final String urlPrefix = "kkhanzi/#/learn/";
    protected final String jsBridgeName = "kkdict";
    private View loadingView;
    private ProgressBar progressBar;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    private ShareHelper shareHelper;
    /**
     * These literal strings test for the share flag; the regex forms below escape '?', because
     * replaceAll treats its first argument as a pattern.
     */
    private final String showShareParam = "?hideShare=0";
    private final String hideShareParam = "?hideShare=1";

    private final String showShareRegex = "\\?hideShare=0";
    private final String hideShareRegex = "\\?hideShare=1";


    /**
     * Each method is called from page JavaScript through the name in jsBridgeName.
     */
    public class StrokeJsBridge {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jsStrokeStart() {
            if (listener != null) {
                listener.onStrokeStart();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jsStrokeEnd() {
            if (listener != null) {
                listener.onStrokeEnd();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void doShare() {
            // WebView calls bridge methods on a thread of its own, so the dialog is posted to the
            // UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openWordDetail(String bushou) {
            // A non-empty radical opens the radical results. An empty one opens the detail screen
            // of the fragment's current word, whose id is the word's Unicode value from AppUtils.
            if (!TextUtils.isEmpty(bushou)) {
                Intent intent = new Intent(getActivity(), BushouResultActivity.class);
                intent.putExtra("bushou", bushou);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", AppUtils.getWordUnicode(word));
                startActivity(intent);
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openWordRelate(String word) {
            if (!TextUtils.isEmpty(word)) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", AppUtils.getWordUnicode(word));
                startActivity(intent);
            }
        }
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // currentUrl is assigned only in onViewCreated, so the shared link is always the first
        // page loaded, even after the page has moved to another character.
        final String url = currentUrl;
        final String title = getString(R.string.app_internal_name);
        final String content = getString(R.string.share_content_stroke);
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(final SharePlatform platform) {
                if (platform == SharePlatform.WEIXIN_CIRCLE) {
                    shareHelper.share(platform, content, title, R.drawable.share_image, url);
                } else if (platform == SharePlatform.WEIXIN) {
                    shareHelper.share(platform, content, title, R.drawable.share_image, url);
                } else if (platform == SharePlatform.SINA) {
                    // For Weibo the link is added to the text that fills the title slot, and the
                    // separate URL argument is left empty.
                    String weiboUrl = getString(R.string.share_content_other) + url;
                    shareHelper.share(platform, content, weiboUrl, R.drawable.share_image, "");
                } else if (platform == SharePlatform.QZONE) {
                    shareHelper.share(platform, content, title, R.drawable.share_image,url);
                } else if (platform == SharePlatform.QQ) {
                    shareHelper.share(platform, content, title, R.drawable.share_image, url);
                }
            }
        });
        shareDialog.show();
    }


    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSavePassword(false);

        // disable local data access via javascript for security
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

//        开始支持HTML 5 本地存储特性
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);


        // Pages may open windows from script, but multiple windows are not supported, so such
        // requests do not create new WebViews.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(false);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webViewClient = new StrokeWebViewClient();
        webView.setWebViewClient(webViewClient);

        webChromeClient = new StrokeWebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        // When a host listener exists, it always receives the back press and the key is consumed,
        // even if the page has history; only without a listener does back step through web
        // history.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (listener != null) {
                            listener.onBackRequested();
                            return true;
                        }
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        });


        // Registered before onViewCreated calls loadUrl, so the bridge is already there for the
        // first page.
        jsBridge = new StrokeJsBridge();
        webView.addJavascriptInterface(jsBridge, jsBridgeName);
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareHelper exists only after onCreateView has run.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StrokeCallback) {
            listener = (StrokeCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_word_stroke, container, false);
        webView = view.findViewById(R.id.webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        progressBar = view.findViewById(R.id.webview_progressbar);
        loadingView = view.findViewById(R.id.webview_loading);

        // Created together with the view, so sharing and result handling depend on onCreateView
        // having run.
        shareHelper = new ShareHelper(getActivity());
        configureWebView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onEvent(getActivity(), "student_word_stroke_detail_resume");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires setWord to have been called already; the URL is built only once per view.
        currentUrl = "https://static.example/" + urlPrefix;
        currentUrl += StrUtil.urlEncode(word);
        webView.loadUrl(currentUrl);
    }

    /**
     * The host receives onWordChanged from onPageFinished, onBackRequested from the key listener,
     * and stroke start and end from the bridge.
     */
    public interface StrokeCallback {

        void onWordChanged(String newWord);

        void onBackRequested();

        void onStrokeStart();

        void onStrokeEnd();
    }

    private class StrokeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveText(R.string.ok);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();

                }
            });

            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms the JsResult, so the page's confirm() returns true; Cancel or dismissing
            // the dialog cancels it, so confirm() returns false.
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);

            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                    dialog.dismiss();
                }
            });

            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            dialog.show();

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is shown only for values 1 to 99; both 0 and 100 hide it.
            if (newProgress > 0 && newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class StrokeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // http and https links load inside the WebView; any other scheme is blocked and
            // nothing opens. An empty URL is left to the default handling.
            if (!TextUtils.isEmpty(url)) {
                boolean isHttp = url.startsWith("http://");
                if (isHttp || url.startsWith("https://")) {
                    return false;
                } else {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
            // The word check runs only while the fragment is marked visible to the user.
            if (!TextUtils.isEmpty(url) && getUserVisibleHint()) {
                // The last path segment is decoded and the share flag is removed. Example:
                // ".../learn/abc?hideShare=0" gives "abc"; if there is no "/", index is -1 and the
                // whole URL is used.
                int index = url.lastIndexOf("/");
                int end = url.length();
                if (end > index) {
                    String loadWord = StrUtil.urlDecode(url.substring(index + 1, end));
                    if (loadWord.contains(showShareParam)) {
                        loadWord = loadWord.replaceAll(showShareRegex, "");
                    }
                    if (loadWord.contains(hideShareParam)) {
                        loadWord = loadWord.replaceAll(hideShareRegex, "");
                    }
                    // The word field itself is not updated here, so every later page whose
                    // character differs from the first one reports again.
                    if (!loadWord.equals(word) && listener != null) {
                        listener.onWordChanged(loadWord);
                    }
                }
            }

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @SuppressLint("NewApi")
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Any URL containing ".ttf" can be answered locally; every other request goes to the
            // network.
            if (uri != null && uri.toString().contains(".ttf")) {
                // If font downloading is not allowed or the font manager is disabled, the font is
                // fetched from the network.
                if (!DownloadPrefs.isFontDownloadAllowed(getActivity())) {
                    return super.shouldInterceptRequest(view, request);
                }
                FontManager manager = FontManager.getInstance();
                if (!manager.isEnabled()) {
                    return super.shouldInterceptRequest(view, request);
                }
                String urlString = uri.toString();
                String targetName = null;
                // Only these two file names map to local fonts; for any other name targetName
                // stays null and the request falls back to the network.
                if (urlString.contains("kkdict_songa.ttf")) {
//                宋一
                    targetName = manager.getSongAName();
                } else if (urlString.contains("kkdict_songb.ttf")) {
//                    宋二
                    targetName = manager.getSongBName();
                }
                if (!TextUtils.isEmpty(targetName)) {
                    try {
                        // The directory string is joined directly to the name, so it must end with
                        // its own separator.
                        String targetPath = manager.getFontDir() + targetName;
                        FileInputStream fileInputStream = new FileInputStream(targetPath);
                        Map<String, String> headerMap = new HashMap<>();
                        // The wildcard CORS header lets the page use the font even though it is
                        // served from a different origin.
                        headerMap.put("Access-Control-Allow-Origin", "*");
                        return new WebResourceResponse("font/ttf", "utf-8", 200, "ok", headerMap, fileInputStream);
                    } catch (IOException e) {
                        return super.shouldInterceptRequest(view, request);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

}
