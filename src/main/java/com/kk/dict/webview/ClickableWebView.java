/*
 * WebView that can report single taps to an OnWebClickListener. When one is registered, touch
 * events go first to a GestureDetector whose listener calls it on a confirmed single tap, and
 * events the detector does not consume still reach the normal WebView handling.
 */
package com.kk.dict.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ClickableWebView extends WebView {

    private GestureDetector gestureDetector;

    public ClickableWebView(Context context) {
        this(context, null);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the detector is bypassed entirely, so the view behaves as a plain
        // WebView.
        if (myClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public interface OnWebClickListener {
        void onSingleTap(WebView webView);
    }

    private OnWebClickListener myClickListener;

    public void setMyClickListener(OnWebClickListener listener) {
        myClickListener = listener;
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Fires only after the detector has ruled out a double tap, so a double tap produces no
         * callback.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (myClickListener != null) {
                myClickListener.onSingleTap(ClickableWebView.this);
                return true;
            }
            return super.onSingleTapConfirmed(event);
        }
    }
}
