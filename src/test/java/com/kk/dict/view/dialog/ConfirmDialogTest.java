/*
 * Checks ConfirmDialog's title, message and button texts, how its buttons behave with and without
 * listeners, back-key cancelling, and single-button mode. The text and click helpers act on views
 * found in the shown dialog. After each click the main looper is drained, so any posted dismissal
 * runs before the checks.
 */
package com.kk.dict.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
	private Activity activity;
	private final List<String> clicks = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private String text(ConfirmDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Draining the looper lets a dismissal that the dialog posts after the click take effect
	 * before isShowing is read.
	 */
	private void click(ConfirmDialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTitleMessageAndButtonsAndCallsTheirListeners() {
		// The title is passed to the constructor, while the message and button texts come from
		// string resources set before show.
		ConfirmDialog dialog = new ConfirmDialog(activity, "删除");
		dialog.setMessage(R.string.my_study_plan_delete_confirm);
		dialog.setPositiveText(R.string.yes);
		dialog.setNegativeText(R.string.no);
		dialog.setPositiveListener(v -> clicks.add("positive"));
		dialog.setNegativeListener(v -> clicks.add("negative"));
		dialog.show();

		assertEquals("删除", text(dialog, R.id.confirm_dialog_title));
		assertEquals("确定删除该学习计划吗？", text(dialog, R.id.confirm_dialog_message));
		assertEquals("是", text(dialog, R.id.confirm_dialog_positive));
		assertEquals("否", text(dialog, R.id.confirm_dialog_negative));
		click(dialog, R.id.confirm_dialog_positive);
		click(dialog, R.id.confirm_dialog_negative);
		// Both listeners ran in click order, and the dialog stayed open after both clicks.
		assertEquals(List.of("positive", "negative"), clicks);
		// Closing is left to the listeners.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void buttonWithoutListenerClosesAndNoTitleHidesTheTitleLine() {
		// This constructor takes no title, and the title view ends up GONE.
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setMessageText("网络未连接");
		// Here showDialog opens the dialog, where the other tests call show.
		dialog.showDialog();

		assertEquals(View.GONE, dialog.findViewById(R.id.confirm_dialog_title).getVisibility());
		// No negative listener was set, so the button's own default closes the dialog.
		click(dialog, R.id.confirm_dialog_negative);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backKeyCancelsOnlyWhenCancelable() {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setCancelListener((DialogInterface.OnCancelListener) d -> clicks.add("cancelled"));
		// While not cancelable, a back press leaves the dialog open and the cancel listener does
		// not run.
		dialog.setCancelable(false);
		dialog.show();
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		// setCancelableFlag re-enables cancelling. The next back press then closes the dialog and
		// calls the cancel listener exactly once.
		dialog.setCancelableFlag(true);
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("cancelled"), clicks);
	}

	@Test
	public void singleButtonHidesOnlyTheNegativeButton() {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		// Single-button mode hides only the negative button; the positive one stays visible.
		dialog.setSingleButton(true);
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(R.id.confirm_dialog_negative).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm_dialog_positive).getVisibility());
	}
}
