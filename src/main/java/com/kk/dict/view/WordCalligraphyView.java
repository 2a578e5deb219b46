package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.dict.R;
import com.kk.dict.databinding.WordCalligraphyViewBinding;

/**
 * Calligraphy section of a character's detail page: a row of script buttons (cao, kai, li, tie,
 * xing, zhuan) above the samples area. Until samples arrive it shows its loading line, with the
 * empty and failure lines hidden.
 */
public class WordCalligraphyView extends FrameLayout {

	public WordCalligraphyView(Context context) {
		this(context, null);
	}

	public WordCalligraphyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WordCalligraphyViewBinding binding =
				WordCalligraphyViewBinding.inflate(LayoutInflater.from(context), this, true);
		binding.cizuOnlineDetailLoadingText.setText(R.string.loading_text);
		binding.loadingView.setVisibility(View.VISIBLE);
		binding.emptyView.setVisibility(View.GONE);
		binding.failView.setVisibility(View.GONE);
	}
}
