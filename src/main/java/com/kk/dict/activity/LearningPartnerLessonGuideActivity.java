/*
 * Shows a web guide for the lesson passed in the intent under "lesson_info" and offers two actions
 * based on that lesson. onCreate reads lessonInfo first, because initViews and the guide URL both
 * depend on it. It then loads the guide into a WebView set up by initWebView and asks
 * DictApiService for the lesson's partner channel. That channel is kept in partner and decides the
 * label and visibility of the third-app button. onClick acts on partner in the same order:
 * installed app, download URL, website, package. The activation-code button fetches a code and
 * shows it in a dialog. Page JavaScript alerts and confirms are shown through ConfirmDialog, and
 * only http and https links load inside the WebView.
 */
package com.kk.dict.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.kk.common.utils.StrUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.appapk.AppInfo;
import com.kk.common.utils.appapk.AppOperation;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityLearningPartnerLessonGuideBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonActiveCode;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.net.netbean.LessonPartnerInfo;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.LessonActiveCodeDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

import io.reactivex.functions.Consumer;

public class LearningPartnerLessonGuideActivity extends UserAfkActivity implements View.OnClickListener {
    private ActivityLearningPartnerLessonGuideBinding binding;
    /**
     * Read from the intent in onCreate and dereferenced without a null check, so the starting
     * intent must carry a LessonInfo parcelable.
     */
    private LessonInfo lessonInfo;
    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private View loadingView;
    private ProgressBar progressBar;
    private String guideUrl;
    /**
     * Base guide address. buildGuideUrl adds the lesson id and app query parameters to it.
     */
    private final String guideBaseUrl = "https://lessons.example/lesson/#/inline-guide";
    /**
     * Stays null until checkThirdPartnerAppState gets a 200 response. While it is null, taps on
     * the third-app button do nothing.
     */
    private LessonPartnerInfo.LessonPartner partner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLearningPartnerLessonGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must come before initViews and buildGuideUrl, since both read lessonInfo.
        lessonInfo = getIntent().getParcelableExtra("lesson_info");
        initViews();
        initWebView();
        guideUrl = buildGuideUrl(lessonInfo.getLessonId());
        webView.loadUrl(guideUrl);
        // Runs in parallel with the page load. Its result only changes the third-app button.
        checkThirdPartnerAppState();
    }

    /**
     * Applies StrUtil.setUrlParam twice to the base URL. The lesson id is turned into its decimal
     * string, so id 42 becomes "42", and the app parameter is set to the fixed string passed here.
     */
    private String buildGuideUrl(int lessonId) {
        String guideUrl = guideBaseUrl;
        guideUrl = StrUtil.setUrlParam(guideUrl, "lessonId", lessonId + "");
        guideUrl = StrUtil.setUrlParam(guideUrl, "app", "kkdict");
        return guideUrl;
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnGetLessonActiveCode.setOnClickListener(this);
        binding.btnOpenThirdApp.setOnClickListener(this);
        // A null list, or one without the value 1, leaves the activation-code button as the layout
        // defines it. The loop stops at the first 1, so duplicates make no difference.
        List<Integer> provideMethods = lessonInfo.getProvideMethods();
        if (provideMethods != null) {
            for (int method : provideMethods) {
                if (method == 1) {
                    binding.btnGetLessonActiveCode.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        webView = binding.webView;
        // Turns off the over-scroll glow and stretch at the edges of the page.
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        loadingView = binding.webviewLoading;
        progressBar = binding.webviewProgressbar;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(binding.btnBack)) {
            finish();
        } else if (view.equals(binding.btnGetLessonActiveCode)) {
            showActiveCode();
        } else if (view.equals(binding.btnOpenThirdApp)) {
            // Checks the partner in the same order checkThirdPartnerAppState used to choose the
            // label, so the action matches the text shown. Installation is checked again here, at
            // tap time, so a label set before the app was installed or removed still leads to the
            // correct action. If every field is empty, the tap does nothing.
            if (partner != null) {
                String appPkgName = partner.getAppPkg();
                if (!TextUtils.isEmpty(appPkgName) && AppInfo.isAppInstalled(this, appPkgName)) {
                    AppOperation.runApp(this, appPkgName);
                } else {
                    String appDownloadUrl = partner.getAppDownload();
                    String partnerWebsite = partner.getWebsite();
                    if (!TextUtils.isEmpty(appDownloadUrl)) {
                        PriceFormatter.openUrl(this, appDownloadUrl);
                    } else if (!TextUtils.isEmpty(partnerWebsite)) {
                        PriceFormatter.openUrl(this, partnerWebsite);
                    } else if (!TextUtils.isEmpty(appPkgName)) {
                        PriceFormatter.downloadApp(this, appPkgName);
                    }
                }
            }
        }
    }

    private void showActiveCode() {
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        DictApiService dictApiService = serviceManager.getService(DictApiService.class);
        // A 200 response opens LessonActiveCodeDialog with the returned code. Any other status
        // toasts the server message if there is one. A network or parse error shows the generic
        // network toast. The subscription ends on DESTROY, so late responses do not touch a
        // finished activity.
        dictApiService.getPartnerLessonActiveCode(lessonInfo.getLessonId(), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<LessonActiveCode>() {
                    @Override
                    public void accept(final LessonActiveCode lessonActiveCode) throws Exception {
                        if (lessonActiveCode.getStatus() == 200) {
                            LessonActiveCodeDialog lessonActiveCodeDialog = new LessonActiveCodeDialog();
                            lessonActiveCodeDialog.setActiveCode(lessonActiveCode.getData().getCode());
                            lessonActiveCodeDialog.show(getSupportFragmentManager(), "show_active_code");
                        } else {
                            if (!TextUtils.isEmpty(lessonActiveCode.getMessage())) {
                                UIUtil.showShortToast(LearningPartnerLessonGuideActivity.this, lessonActiveCode.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(LearningPartnerLessonGuideActivity.this, R.string.network_disabled);
                    }
                });
    }

    private void checkThirdPartnerAppState() {
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        DictApiService dictApiService = serviceManager.getService(DictApiService.class);
        dictApiService.getPartnerLessonChannelInfo(lessonInfo.getLessonId(), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<LessonPartnerInfo>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonPartnerInfo> lessonPartnerInfo) throws Exception {
                        if (lessonPartnerInfo.getStatus() == 200) {
                            // Stored before the button is updated, so onClick can act on it as
                            // soon as the button becomes visible.
                            partner = lessonPartnerInfo.getData().getChannel();
                            String partnerAppPkg = partner.getAppPkg();
                            // The installed case takes priority: the button then offers to open
                            // the app, whatever download or website data the channel also has.
                            if (!TextUtils.isEmpty(partnerAppPkg) && AppInfo.isAppInstalled(LearningPartnerLessonGuideActivity.this, partnerAppPkg)) {
                                binding.btnOpenThirdApp.setText(R.string.lesson_partner_open_app);
                                binding.btnOpenThirdApp.setVisibility(View.VISIBLE);
                            } else {
                                String appDownloadUrl = partner.getAppDownload();
                                String partnerWebsite = partner.getWebsite();
                                if (!TextUtils.isEmpty(appDownloadUrl)) {
                                    binding.btnOpenThirdApp.setText(R.string.lesson_partner_download_app);
                                    binding.btnOpenThirdApp.setVisibility(View.VISIBLE);
                                } else if (!TextUtils.isEmpty(partnerWebsite)) {
                                    binding.btnOpenThirdApp.setText(R.string.lesson_partner_open_app_website);
                                    binding.btnOpenThirdApp.setVisibility(View.VISIBLE);
                                } else if (!TextUtils.isEmpty(partnerAppPkg)) {
                                    binding.btnOpenThirdApp.setText(R.string.lesson_partner_download_app);
                                    binding.btnOpenThirdApp.setVisibility(View.VISIBLE);
                                } else {
                                    // Nothing usable in the channel, so the button is hidden even
                                    // though partner is now set.
                                    binding.btnOpenThirdApp.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A non-200 status leaves partner as it was, so the third-app button
                            // stays inactive.
                            if (!TextUtils.isEmpty(lessonPartnerInfo.getMessage())) {
                                UIUtil.showShortToast(LearningPartnerLessonGuideActivity.this, lessonPartnerInfo.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(LearningPartnerLessonGuideActivity.this, R.string.network_disabled);
                    }
                });
    }

    private void initWebView() {
        // The guide page needs JavaScript and DOM storage to render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Every load fetches the guide from the network and ignores the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(false);
        // Blocks http sub-resources on an https page instead of loading them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // With a wide viewport and overview mode, the page is laid out at its declared viewport
        // width and first shown zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Removes these interface names so that no Java object is reachable from page scripts
        // under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webViewClient = new GuideWebViewClient();
        webView.setWebViewClient(webViewClient);
        webChromeClient = new GuideWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. When the WebView has history, Back steps back in the
                // page. Otherwise false is returned and the activity handles Back and finishes as
                // usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private class GuideWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(LearningPartnerLessonGuideActivity.this);
            confirmDialog.setMessage(message);
            confirmDialog.setNegativeText(R.string.cancel);
            confirmDialog.setPositiveText(R.string.ok);
            confirmDialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            confirmDialog.show();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(LearningPartnerLessonGuideActivity.this);
            confirmDialog.setMessage(message);
            confirmDialog.setNegativeButtonVisible(false);
            confirmDialog.setPositiveText(R.string.ok);
            confirmDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            confirmDialog.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class GuideWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loading overlay is shown on every page start and hidden on finish or on a
            // reported error, so a failed load does not leave it covering the page.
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

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The older String overload keeps the default behaviour. The request-based overload
            // below does the scheme filtering.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                } else {
                    // 不支持的协议
                    return true;
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }
}
