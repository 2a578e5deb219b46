package com.kk.dict.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.kk.dict.R;

/**
 * ReadDetailTextView whose text starts with the item's tags, each shown as "#tag#" in the link
 * colour. A tap on a tag fires OnTagClickListener with that tag; a tap elsewhere on the text fires
 * the read-detail listener.
 */
public class TagsReadDetailTextView extends ReadDetailTextView {

	public interface OnTagClickListener {
		void onTagClick(String tag);
	}

	private OnTagClickListener tagClickListener;
	// Set by a tag's span, which runs before the view's own click, so that click is skipped.
	private boolean tagClicked;

	public TagsReadDetailTextView(Context context) {
		super(context);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public TagsReadDetailTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setTagClickListener(OnTagClickListener listener) {
		tagClickListener = listener;
	}

	/**
	 * Shows the tags, then the text. Null or empty tags are skipped; null text shows as empty.
	 */
	public void setData(String[] tags, String text) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (tags != null) {
			for (final String tag : tags) {
				if (TextUtils.isEmpty(tag)) {
					continue;
				}
				int start = sb.length();
				sb.append('#').append(tag).append('#');
				sb.setSpan(new TagSpan(tag), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.append(' ');
			}
		}
		if (text != null) {
			sb.append(text);
		}
		setFullText(sb);
	}

	public void setTagsAndContent(String[] tags, String content) {
		setData(tags, content);
	}

	public void setTagsAndSummary(String[] tags, String summary) {
		setData(tags, summary);
	}

	public void setTagsAndText(String[] tags, String text) {
		setData(tags, text);
	}

	@Override
	public void onClick(View v) {
		if (tagClicked) {
			tagClicked = false;
			return;
		}
		super.onClick(v);
	}

	private class TagSpan extends ClickableSpan {
		private final String tag;

		TagSpan(String tag) {
			this.tag = tag;
		}

		@Override
		public void onClick(View widget) {
			tagClicked = true;
			if (tagClickListener != null) {
				tagClickListener.onTagClick(tag);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.color_3975b4));
			ds.setUnderlineText(false);
		}
	}
}
