/*
 * Shows the feedback web page in a WebView with an optional title, the app user agent and the
 * current login cookie. Page alerts and confirms appear as native ConfirmDialogs. A page file
 * picker opens the system image picker instead: onShowFileChooser stores the callback and
 * launchImagePicker starts the picker. onActivityResult and handleImageResult then answer that
 * callback once and clear it.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.FileUtils;
import com.kk.dict.R;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 帮助反馈
 */
public class WebFeedbackActivity extends UserAfkActivity {
    /**
     * Intent extra key for the header title; without it the layout's default title stays.
     */
    public static final String PARAM_TITLE = "param_title";
    private String feedbackUrl;

    private WebView webView;
    /**
     * Pending WebView file chooser callback, set by onShowFileChooser and reset to null after each
     * answer so no result is delivered twice.
     */
    private ValueCallback filePathCallback;
    /**
     * Request code used both to start the picker and to recognise its result.
     */
    private final int fileChooserRequestCode = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_feedback);

        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleTextView = findViewById(R.id.setting_about_title);
            titleTextView.setText(title);
        }

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript and DOM storage are on, file access from pages is off, and http content
        // inside an https page is refused.
        WebView webView = findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true); // 支持 Javascript
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        webView.getSettings().setUserAgentString(StorageUtils.getUserAgent());
        // The back key steps back through the web history first. With no history it returns false,
        // so the activity handles back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }

                }
                return false;
            }
        });

        // Removes these named JavaScript interfaces from the WebView, so pages cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.setWebChromeClient(new FeedbackChromeClient());
        feedbackUrl = "https://feedback.dictservice.example?app=YOUR_APP_ID";
        // Cookies are written before loadUrl so the first request already carries the login
        // cookie.
        syncCookiesToWebView();
        webView.loadUrl(feedbackUrl);
        this.webView = webView;
    }

    private class FeedbackWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class FeedbackChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // While the activity is finishing, no dialog is created and the alert is reported as
            // handled.
            if (isFinishing()) {
                return true;
            }
            ConfirmDialog dialog = new ConfirmDialog(WebFeedbackActivity.this);
            dialog.setMessage(message);
            // Not cancelable, so an alert can only be closed with OK, which confirms it.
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
            if (WebFeedbackActivity.this.isFinishing()) {
                return true;
            }
            ConfirmDialog dialog = new ConfirmDialog(WebFeedbackActivity.this);
            dialog.setMessage(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);
            // Cancel, OK and dismissing the dialog each answer the JsResult once. Cancel and
            // dismiss make the page's confirm() return false, and OK makes it return true.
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
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true takes over the callback, which is answered later in onActivityResult
            // or handleImageResult.
            WebFeedbackActivity.this.filePathCallback = filePathCallback;
            launchImagePicker();
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent, a non-OK result code or an empty data Uri all give null, which tells
        // the page that nothing was picked.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return;
            }
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            if (uri == null) {
                // 告诉H5:没有选择图片
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else {
                handleImageResult(uri);
            }
        }
    }

    /**
     * On Android Q or higher, the picked content is copied into a fixed temp file and replaced by
     * that file's Uri, and if the content cannot be opened the page gets null. On older versions
     * the picker's Uri is passed through unchanged.
     */
    private void handleImageResult(Uri uri) {
        if (AppUtils.androidQ_Or_Higher()) {
            try {
                String tempPath = getTempImagePath();
                FileUtils.copyStream(getContentResolver().openInputStream(uri), new FileOutputStream(tempPath));
                uri = Uri.fromFile(new File(tempPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                uri = null;
            }
        }

        if (uri == null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else {
            filePathCallback.onReceiveValue(new Uri[] { uri });
            filePathCallback = null;
        }
    }

    private void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), fileChooserRequestCode);
    }

    /**
     * Uses the same path every time, so each upload overwrites the previous temp image.
     */
    private String getTempImagePath() {
        return StorageUtils.getRootDir() + "picturetemp/uploadImageTemp.png";
    }

    /**
     * With no current cookie, the WebView cookie store is left as it is. Otherwise all stored
     * cookies are removed and flushed before the login cookie is set for the feedback url.
     */
    private void syncCookiesToWebView() {
        String cookie = CookieManager.getCurrentCookie();
        if (!TextUtils.isEmpty(cookie)) {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            cookieManager.setCookie(feedbackUrl, cookie);
        }
    }
}
