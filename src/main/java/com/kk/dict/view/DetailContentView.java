package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.provider.SettingsProvider;

/**
 * One section of a character or word page. Content handed in as HTML (setWebContent) is shown
 * as styled text; a page given by URL (loadContent) is loaded in a WebView. setShow(2) shows
 * the content, any other value folds it away. Both show at the stored text size level
 * (SettingsProvider.getFontSize, 0..3: WebSettings.TextSize SMALLER, NORMAL, LARGER, LARGEST),
 * read each time content is handed in, so a page refilled after a size change shows the new size.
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
    private static final int[] TEXT_ZOOM = {75, 100, 150, 200};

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
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * textZoom() / 100f);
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
                    if (loaded) {
                        onLoadFinished();
                    }
                }
            });
            addView(webView);
        }
        textView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadFinished = false;
        loaded = true;
        webView.getSettings().setTextZoom(textZoom());
        webView.loadUrl(url);
    }

    private int textZoom() {
        return TEXT_ZOOM[Math.max(0, Math.min(SettingsProvider.getFontSize(getContext()), 3))];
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
