package com.kk.dict.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kk.dict.R;
import com.kk.dict.databinding.MaterialCoverBinding;

/**
 * Book-like cover of a study material: its name, the name's pinyin and a line of detail on a
 * coloured card. The card colour comes from the material's cover type and darkens while pressed.
 */
public class MaterialCoverView extends FrameLayout {
	private static final int[] COVER_COLORS = {
			R.color.material_cover_1, R.color.material_cover_2,
			R.color.material_cover_3, R.color.material_cover_4 };

	private final MaterialCoverBinding binding;

	public MaterialCoverView(Context context) {
		this(context, null);
	}

	public MaterialCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = MaterialCoverBinding.inflate(LayoutInflater.from(context), this, true);
		// The cover shows the pressed colour when this view, which takes the clicks, is pressed.
		binding.coverLayout.setDuplicateParentStateEnabled(true);
		setBackgroundSelector(0);
	}

	/**
	 * Picks the cover colour for a cover type; types wrap around the available colours, and a
	 * negative type counts as its absolute value.
	 */
	public void setBackgroundSelector(int type) {
		int color = getResources().getColor(COVER_COLORS[Math.abs(type % COVER_COLORS.length)]);
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable((color & 0x00FFFFFF) | 0xB0000000));
		selector.addState(new int[0], new ColorDrawable(color));
		binding.coverLayout.setBackground(selector);
	}

	public void setTextName(String name) {
		binding.nameText.setText(name);
	}

	public void setTextPinyin(String pinyin) {
		binding.namePinyinText.setText(pinyin);
	}

	public void setTextDetail(String detail) {
		binding.detailText.setText(detail);
	}
}
