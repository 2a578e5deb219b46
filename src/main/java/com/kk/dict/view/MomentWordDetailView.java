package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kk.dict.R;
import com.kk.dict.databinding.MomentWordDetailViewBinding;

/**
 * Moments section of a character's detail page: a refreshable list of the moments posted about
 * the character, with a button to write one. Until the list arrives it shows its loading line,
 * with the empty and failure lines hidden.
 */
public class MomentWordDetailView extends FrameLayout {

	public MomentWordDetailView(Context context) {
		this(context, null);
	}

	public MomentWordDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		MomentWordDetailViewBinding binding =
				MomentWordDetailViewBinding.inflate(LayoutInflater.from(context), this, true);
		binding.momentWordRecyclerview.setLayoutManager(new LinearLayoutManager(context));
		binding.cizuOnlineDetailLoadingText.setText(R.string.loading_text);
		binding.loadingView.setVisibility(View.VISIBLE);
		binding.emptyView.setVisibility(View.GONE);
		binding.failView.setVisibility(View.GONE);
	}
}
