package com.kk.dict.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A long text (a user's explanation, a material's summary) shown folded to its first lines; a tap
 * unfolds it and a second tap folds it again. Text that fits in the folded lines at the given
 * width does not react to taps.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    public static final int STATE_FOLDED = 0;
    public static final int STATE_UNFOLDED = 1;
    static final int FOLDED_LINES = 3;

    private boolean foldable;
    private int state = STATE_FOLDED;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Shows the text folded (state 0) or unfolded (1); width is the text's width in pixels, which
     * says whether it needs folding at all.
     */
    public void setExpandableText(CharSequence text, int width, int state) {
        setText(text);
        foldable = lineCount(text, width) > FOLDED_LINES;
        setOnClickListener(foldable ? this : null);
        setClickable(foldable);
        show(foldable ? state : STATE_UNFOLDED);
    }

    public void setContent(CharSequence text, int width, int state) {
        setExpandableText(text, width, state);
    }

    public void setTextWithWidth(CharSequence text, int width, int state) {
        setExpandableText(text, width, state);
    }

    public boolean isFolded() {
        return state == STATE_FOLDED;
    }

    private int lineCount(CharSequence text, int width) {
        if (TextUtils.isEmpty(text) || width <= 0) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }

    private void show(int state) {
        this.state = state;
        setMaxLines(state == STATE_FOLDED ? FOLDED_LINES : Integer.MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        if (foldable) {
            show(state == STATE_FOLDED ? STATE_UNFOLDED : STATE_FOLDED);
        }
    }
}
