package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The short meaning of a character in the floating search window: HTML shown as styled text;
 * setShow(2) shows it, any other value hides it.
 */
public class DetailContentMiniView extends LinearLayout {

    private final TextView contentText;

    public DetailContentMiniView(Context context) {
        this(context, null);
    }

    public DetailContentMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        addView(contentText);
    }

    public void setWebContent(String html) {
        contentText.setText(HtmlContent.toText(html));
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public void setShow(int show) {
        setVisibility(show == DetailContentView.SHOW_CONTENT ? View.VISIBLE : View.GONE);
    }
}
