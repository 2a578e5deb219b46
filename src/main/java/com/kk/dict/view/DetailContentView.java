package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One section of a character or word page. Content handed in as HTML (setWebContent) is shown
 * as styled text; a page given by URL (loadContent) is loaded in a WebView. setShow(2) shows
 * the content, any other value folds it away.
 */
public class DetailContentView extends LinearLayout {

    public interface OnWebViewLoadFinishedListener {
        boolean onWebViewLoadFinished(DetailContentView view);
    }

    /** Asked when content is in; screens answer under any of the three names. */
    public interface ContentListener {
        default boolean hasContent(DetailContentView view) {
            return checkContentReady(view);
        }

        default boolean checkContentReady(DetailContentView view) {
            return isContentReady(view);
        }

        default boolean isContentReady(DetailContentView view) {
            return view.isLoaded();
        }
    }

    public static final int SHOW_CONTENT = 2;

    private final TextView textView;
    private WebView webView;
    private OnWebViewLoadFinishedListener loadFinishedListener;
    private ContentListener contentListener;
    private boolean loaded;
    private boolean loadFinished;

    public DetailContentView(Context context) {
        this(context, null);
    }

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setPadding(16, 8, 16, 8);
        addView(textView);
    }

    public void setOnWebViewLoadFinishedListener(OnWebViewLoadFinishedListener listener) {
        loadFinishedListener = listener;
    }

    public void setContentListener(ContentListener listener) {
        contentListener = listener;
    }

    public void setWebContent(String html) {
        textView.setText(HtmlContent.toText(html));
        textView.setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        loaded = true;
        onLoadFinished();
    }

    public void loadContent(String url) {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    onLoadFinished();
                }
            });
            addView(webView);
        }
        textView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadFinished = false;
        loaded = true;
        webView.loadUrl(url);
    }

    public void reloadContent(String url) {
        loadContent(url);
    }

    public void clearContent() {
        textView.setText("");
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
        loaded = false;
        loadFinished = false;
    }

    public void setShow(int show) {
        setVisibility(show == SHOW_CONTENT ? View.VISIBLE : View.GONE);
    }

    /** The URL of the page loaded in the WebView, or null when the content is text. */
    public String getUrl() {
        return webView == null ? null : webView.getUrl();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isContentLoaded() {
        return loaded;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    private void onLoadFinished() {
        loadFinished = true;
        if (loadFinishedListener != null) {
            loadFinishedListener.onWebViewLoadFinished(this);
        }
        if (contentListener != null) {
            contentListener.hasContent(this);
        }
    }
}
