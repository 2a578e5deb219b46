package com.kk.dict.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with one clickable part at its end ("词典未安装，下载"): a click on that part tells the
 * listener which text was clicked and where it stands in the whole text.
 */
public class ClickerTextView extends AppCompatTextView {

    public interface OnTextClickListener {
        void onTextClick(View view, String text, int position, int length);
    }

    /** A click on a labelled item of the text: its label, type and position. */
    public interface OnItemClickListener {
        void onItemClick(View view, String label, int type, int position);
    }

    private OnTextClickListener listener;

    public ClickerTextView(Context context) {
        super(context);
    }

    public ClickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    /** Shows {@code text} followed by {@code clickable}, the part that answers a click. */
    public void setClickableText(String text, final String clickable) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        final int start = builder.length();
        builder.append(clickable);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onTextClick(ClickerTextView.this, clickable, start, clickable.length());
                }
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
        setVisibility(View.VISIBLE);
    }
}
