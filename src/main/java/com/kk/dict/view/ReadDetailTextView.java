package com.kk.dict.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Summary text of a list item, folded to FOLD_LINES lines. When the text needs more lines, the
 * last shown line ends with an ellipsis and the read-detail mark (R.string.read_detail). A click on
 * the text fires OnReadDetailClickListener, which opens the full article.
 */
public class ReadDetailTextView extends TextView implements View.OnClickListener {
	public static final int FOLD_LINES = 3;
	private static final String ELLIPSIS = "…";

	public interface OnReadDetailClickListener {
		void onReadDetailClick();
	}

	private CharSequence fullText = "";
	// Text width the shown text was folded for; -1 until the next measure.
	private int foldWidth = -1;
	private boolean folded;
	private OnReadDetailClickListener readDetailListener;

	public ReadDetailTextView(Context context) {
		super(context);
		super.setOnClickListener(this);
	}

	public ReadDetailTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(this);
	}

	public void setReadDetailClickListener(OnReadDetailClickListener listener) {
		readDetailListener = listener;
	}

	/**
	 * Sets the full text; it is folded again at the next measure.
	 */
	protected void setFullText(CharSequence text) {
		fullText = text == null ? "" : text;
		foldWidth = -1;
		folded = false;
		setText(fullText);
	}

	/**
	 * Whether the shown text was cut to FOLD_LINES lines.
	 */
	public boolean isFolded() {
		return folded;
	}

	@Override
	public void onClick(View v) {
		if (readDetailListener != null) {
			readDetailListener.onReadDetailClick();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (width <= 0 || width == foldWidth) {
			return;
		}
		foldWidth = width;
		if (folded) {
			folded = false;
			setText(fullText);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		CharSequence shown = fold(getLayout());
		if (shown != fullText) {
			folded = true;
			setText(shown);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Cuts fullText so that it plus the ellipsis and the read-detail mark fit in FOLD_LINES lines
	 * of the layout; text that already fits is returned whole.
	 */
	private CharSequence fold(Layout layout) {
		if (layout == null || layout.getLineCount() <= FOLD_LINES) {
			return fullText;
		}
		String mark = getContext().getString(R.string.read_detail);
		int lineStart = layout.getLineStart(FOLD_LINES - 1);
		int end = layout.getLineEnd(FOLD_LINES - 1);
		float room = layout.getWidth() - getPaint().measureText(ELLIPSIS + mark);
		while (end > lineStart && (fullText.charAt(end - 1) == '\n'
				|| getPaint().measureText(fullText, lineStart, end) > room)) {
			end--;
		}
		SpannableStringBuilder sb = new SpannableStringBuilder(fullText.subSequence(0, end));
		sb.append(ELLIPSIS);
		int markStart = sb.length();
		sb.append(mark);
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3975b4)),
				markStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}
}
