/*
 * Checks that the WeChat guide dialog appears a single time, even though both showGuide and show
 * are called, and that tapping its text closes it. The dialog is found through Robolectric's
 * record of shown dialogs, not through the guide object.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeixinGuideDialogTest {

	@Test
	public void showsTheGuideOnceAndATapClosesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WeixinGuideDialog guide = new WeixinGuideDialog(activity);
		// Both calls come before the checks, so the test covers showGuide followed by show.
		guide.showGuide();
		guide.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView text = dialog.findViewById(R.id.guide_bg);
		assertTrue(text.getText().toString().startsWith("关注我们的微信公众号"));

		text.performClick();
		// The click may post its dismissal to the main looper, so the looper is drained before
		// isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// A count of 1 proves that the two calls above showed only one dialog between them.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
