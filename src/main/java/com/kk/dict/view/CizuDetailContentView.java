package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.provider.SettingsProvider;

/**
 * The meanings of a word or phrase: a line of text (setText, e.g. a notice) above the content,
 * given as HTML (setWebContent) and shown as styled text at the stored text size level, as
 * DetailContentView shows it (so a page refilled after a size change shows the new size). The
 * network type and address are kept for the feedback of an online entry.
 */
public class CizuDetailContentView extends LinearLayout {

    /** Asked when content is in; screens answer under either name. */
    public interface OnWebViewLoadFinishedListener {
        default boolean onContentCheck(CizuDetailContentView view) {
            return isContentReady(view);
        }

        default boolean isContentReady(CizuDetailContentView view) {
            return view.isLoadFinished();
        }
    }

    private static final int[] TEXT_ZOOM = {75, 100, 150, 200};

    private final TextView noticeText;
    private final TextView contentText;
    private OnWebViewLoadFinishedListener listener;
    private boolean loaded;
    private boolean loadFinished;
    private String networkType;
    private String ipAddress;

    public CizuDetailContentView(Context context) {
        this(context, null);
    }

    public CizuDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        noticeText = new TextView(context);
        noticeText.setVisibility(View.GONE);
        contentText = new TextView(context);
        contentText.setPadding(16, 8, 16, 8);
        addView(noticeText);
        addView(contentText);
    }

    public void setOnWebViewLoadFinishedListener(OnWebViewLoadFinishedListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        noticeText.setText(text);
        noticeText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setWebContent(String html) {
        contentText.setText(HtmlContent.toText(html));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                16 * TEXT_ZOOM[Math.max(0, Math.min(SettingsProvider.getFontSize(getContext()), 3))] / 100f);
        loaded = true;
        loadFinished = true;
        if (listener != null) {
            listener.onContentCheck(this);
        }
    }

    public CharSequence getContentText() {
        return contentText.getText();
    }

    public void clearContent() {
        contentText.setText("");
        loaded = false;
        loadFinished = false;
    }

    public void reset() {
        clearContent();
        setText(null);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public void setsNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setsIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
