/*
 * Shows a lesson's description page in a WebView and keeps it in step with the lesson detail held
 * by the activity-scoped LearningLessonDetailViewModel. initView reads the lesson id, registers
 * the observer, finds the views and configures the WebView; onViewCreated then builds the page URL
 * and loads it. Each later successful detail reloads the page and rebuilds the URL if the lesson
 * id changed. Two client classes steer loading and JavaScript dialogs: LessonWebViewClient toggles
 * the loading view and keeps non-http(s) links out of the WebView, and LessonWebChromeClient shows
 * JS alerts and confirms as app dialogs. A bridge object is exposed to page scripts under
 * jsInterfaceName.
 */
package com.kk.dict.view.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kk.common.utils.StrUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.mvvm.model.LearningLessonDetailViewModel;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.view.dialog.ConfirmDialog;

public class LearningLessonDetailFragment extends BaseFragment {
    private static final String ARG_LESSON_ID = "lesson_id";

    private WebView webView;
    private int lessonId;
    private final String baseUrl = "https://lessons.example/lesson/#/inline-detail";
    private String lessonUrl;
    private LearningLessonDetailViewModel viewModel;
    /**
     * Used both as the JavaScript bridge name and as the "app" URL parameter, so the page can find
     * the bridge it is given.
     */
    protected final String jsInterfaceName = "kkdict";
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private LessonJsBridge jsBridge;
    private View loadingView;
    private ProgressBar progressBar;

    /**
     * Passes the base URL through StrUtil.setUrlParam twice, with the lesson id as decimal text
     * (42 becomes "42") and the bridge name as "app".
     */
    private String buildLessonUrl(int lessonId) {
        String url = baseUrl;
        url = StrUtil.setUrlParam(url, "lessonId", lessonId + "");
        url = StrUtil.setUrlParam(url, "app", jsInterfaceName);
        return url;
    }

    private class LessonWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Returning true tells the WebView the app shows the dialog. The JsResult must then be
         * confirmed or cancelled, or the page's script stays blocked, so both the OK button and
         * the cancel path resolve it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(message);
            // The dialog is not cancelable, so OK is the way it closes.
            dialog.setCancelable(false);
            dialog.setPositiveText(R.string.ok);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    result.cancel();
                }
            });
            dialog.show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    result.cancel();
                }
            });
            dialog.show();

            return true;
        }
    }

    private class LessonWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the spinner on a load error too, so it does not stay up forever.
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the spinner for every page start, including in-page navigations;
            // onPageFinished or onReceivedError hides it.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                final WebView webView, final WebResourceRequest request) {
            // Returning true stops the WebView from loading the URL. A tel: link returns true and
            // is not loaded, while an https link returns false and loads in place.
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                // only http(s) pages are loaded in the WebView, other schemes are blocked
                return !(url.startsWith("http://") || url.startsWith("https://"));
            } else
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /**
     * Applies settings, clients, the back-key handler and the bridge. It must run after webView is
     * found and before any loadUrl.
     */
    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Detaches these names from page script if they are present.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webViewClient = new LessonWebViewClient();
        webView.setWebViewClient(webViewClient);
        webChromeClient = new LessonWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        // A back press first steps back through the WebView's history. Returning false when there
        // is no history lets the host handle back normally.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press navigates once rather than also on key
                // up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        jsBridge = new LessonJsBridge();
        webView.addJavascriptInterface(jsBridge, jsInterfaceName);
    }

    public class LessonJsBridge {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void doShare() {
        }
    }

    public static LearningLessonDetailFragment newInstance(int lessonId) {
        LearningLessonDetailFragment f = new LearningLessonDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LESSON_ID, lessonId);
        f.setArguments(args);
        return f;
    }

    /**
     * Registered with the view lifecycle owner, so updates stop when the view is destroyed.
     */
    private void observeLesson() {
        viewModel.getLessonDetailLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<LessonInfo>>() {
            @Override
            public void onChanged(Resource<LessonInfo> lessonInfoResource) {
                if (lessonInfoResource.status == Status.SUCCESS && lessonInfoResource.code == 200) {
                    // The detail may be for a different lesson than the argument; in that case the
                    // id and URL take the detail's values before loading.
                    if (lessonInfoResource.getData().getLessonId() != lessonId) {
                        lessonId = lessonInfoResource.getData().getLessonId();
                        lessonUrl = buildLessonUrl(lessonId);
                    }
                    // Every successful detail with code 200 reloads the page, even when the URL is
                    // unchanged.
                    webView.loadUrl(lessonUrl);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs lessonId and webView already set by initView.
        lessonUrl = buildLessonUrl(lessonId);
        webView.loadUrl(lessonUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learning_lesson_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        Bundle args = getArguments();
        if (args != null) {
            lessonId = args.getInt(ARG_LESSON_ID, 0);
        }
        // The same activity-scoped ViewModel class the chapter list uses, so both react to the
        // same lesson detail.
        viewModel = new ViewModelProvider(getActivity()).get(LearningLessonDetailViewModel.class);
        observeLesson();
        webView = view.findViewById(R.id.webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        progressBar = view.findViewById(R.id.webview_progressbar);
        loadingView = view.findViewById(R.id.webview_loading);
        // Runs last, once webView, progressBar and loadingView are assigned, since the client
        // callbacks touch loadingView.
        configureWebView();
    }
}
