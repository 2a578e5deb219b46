/*
 * Fills a MaterialCoverView's name, pinyin and detail texts and reads two of the text views back,
 * then checks the colour of its cover layout for several cover types. coverColor() takes the
 * current state of the background drawable, which it casts to a ColorDrawable, and returns its
 * colour. Types 1 and 2 must differ, while type 5 must repeat type 1, so the selector wraps
 * around.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCoverViewTest {

	private static int coverColor(MaterialCoverView view) {
		// getCurrent() resolves a state-list background to the drawable in use now, whose colour
		// is then compared.
		return ((ColorDrawable) view.findViewById(R.id.cover_layout).getBackground().getCurrent()).getColor();
	}

	@Test
	public void showsTheMaterialAndColoursItByCoverTypeWrappingAround() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MaterialCoverView view = new MaterialCoverView(activity);
		view.setTextName("三字经");
		view.setTextPinyin("sān zì jīng");
		view.setTextDetail("蒙学");
		assertEquals("三字经", ((TextView) view.findViewById(R.id.meterial_cover_name_id)).getText().toString());
		assertEquals("sān zì jīng", ((TextView) view.findViewById(R.id.meterial_cover_name_pinyin_id)).getText().toString());

		view.setBackgroundSelector(1);
		int first = coverColor(view);
		view.setBackgroundSelector(2);
		assertNotEquals(first, coverColor(view));
		view.setBackgroundSelector(5);
		assertEquals(first, coverColor(view));
	}
}
