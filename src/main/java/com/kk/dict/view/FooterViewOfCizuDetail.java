/*
 * Builds a vertical footer holding one row of three buttons made in code. Taps on the first two
 * buttons go through the two Runnable fields to whichever listener was registered last. The third
 * button opens FeedbackCopyrightActivity itself and starts hidden. Visibility works on three
 * levels: setButtonsVisible for single buttons, showButtons and hideButtons for the row, and show
 * and hide for the whole footer.
 */
package com.kk.dict.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kk.dict.activity.FeedbackCopyrightActivity;

/**
 * The foot of a word page: buttons to search the word on the web and in the encyclopedia, and
 * 纠错 (the correction screen) where the page asks for it.
 * Each screen listens under its own interface; all of them answer the same two buttons.
 */
public class FooterViewOfCizuDetail extends LinearLayout {

    public interface FooterButtonClickListener {
        void onBaiduClick();

        void onBaikeClick();
    }

    public interface OnFooterClickListener {
        void onBaiduSearchClick();

        void onHudongBaikeClick();
    }

    public interface FooterActionListener {
        void onBaiduSearch();

        void onBaikeSearch();
    }

    private final LinearLayout buttonLayout;
    private final Button baiduButton;
    private final Button baikeButton;
    private final Button feedbackButton;
    /**
     * These are set by one of the setFooterButtonClickListener overloads; they stay null until
     * then and again after release, and while null a tap does nothing.
     */
    private Runnable baiduAction;
    private Runnable baikeAction;

    public FooterViewOfCizuDetail(Context context) {
        this(context, null);
    }

    public FooterViewOfCizuDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buttonLayout = new LinearLayout(context);
        baiduButton = new Button(context);
        baiduButton.setText("百度搜索");
        baikeButton = new Button(context);
        baikeButton.setText("百科");
        feedbackButton = new Button(context);
        feedbackButton.setText("纠错");
        buttonLayout.addView(baiduButton);
        buttonLayout.addView(baikeButton);
        buttonLayout.addView(feedbackButton);
        addView(buttonLayout);
        // By default the correction button is gone, so a page must call setButtonsVisible to show
        // it.
        setButtonsVisible(true, true, false);
        baiduButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baiduAction != null) {
                    baiduAction.run();
                }
            }
        });
        baikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baikeAction != null) {
                    baikeAction.run();
                }
            }
        });
        feedbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the view's own context with no listener involved, so
                // release does not silence this button.
                getContext().startActivity(new Intent(getContext(), FeedbackCopyrightActivity.class));
            }
        });
    }

    /**
     * Each overload adapts a different listener interface to the same two Runnables, and any later
     * call replaces the earlier actions. A null listener throws here, because a bound method
     * reference needs a non-null target.
     */
    public void setFooterButtonClickListener(final FooterButtonClickListener listener) {
        baiduAction = listener::onBaiduClick;
        baikeAction = listener::onBaikeClick;
    }

    public void setFooterButtonClickListener(final OnFooterClickListener listener) {
        baiduAction = listener::onBaiduSearchClick;
        baikeAction = listener::onHudongBaikeClick;
    }

    public void setFooterButtonClickListener(final FooterActionListener listener) {
        baiduAction = listener::onBaiduSearch;
        baikeAction = listener::onBaikeSearch;
    }

    public void init() {
        reset();
    }

    /** Which buttons show: web search, encyclopedia, correction. */
    public void setButtonsVisible(boolean baidu, boolean baike, boolean feedback) {
        baiduButton.setVisibility(baidu ? View.VISIBLE : View.GONE);
        baikeButton.setVisibility(baike ? View.VISIBLE : View.GONE);
        feedbackButton.setVisibility(feedback ? View.VISIBLE : View.GONE);
    }

    /** Marks the buttons as chosen (pressed) or not. */
    public void updateButtons(boolean baidu, boolean baike) {
        baiduButton.setSelected(baidu);
        baikeButton.setSelected(baike);
    }

    public void showButtons() {
        buttonLayout.setVisibility(View.VISIBLE);
    }

    public void hideButtons() {
        buttonLayout.setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Same as hide: the whole footer goes, not only the button row.
     */
    public void hideFooter() {
        hide();
    }

    /**
     * Clears the selected marks and shows the row and the footer, but leaves the choices made
     * through setButtonsVisible alone, so a button hidden singly stays hidden.
     */
    public void reset() {
        updateButtons(false, false);
        showButtons();
        show();
    }

    /**
     * Drops the method references, so the listener object is no longer held by this view and taps
     * on the first two buttons become no-ops.
     */
    public void release() {
        baiduAction = null;
        baikeAction = null;
    }
}
