/*
 * Lays out a TagsReadDetailTextView 300 px wide in a FrameLayout and records tag taps as "tag X"
 * and read-detail taps as "detail". LONG repeats one sentence eight times, so at that width it
 * runs past FOLD_LINES and must fold. layout() idles the main looper so the measure and layout
 * pass runs, and tap() sends a DOWN and an UP 50 ms apart at one point. The tests use each setter
 * the view offers for tags and text, including null tags.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagsReadDetailTextViewTest {
	private static final String LONG = "汉字是记录汉语的文字，已有六千多年的历史。".repeat(8);
	private TagsReadDetailTextView view;
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new TagsReadDetailTextView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, 300, FrameLayout.LayoutParams.WRAP_CONTENT);
		activity.setContentView(root);
		view.setReadDetailClickListener(() -> events.add("detail"));
		view.setTagClickListener(tag -> events.add("tag " + tag));
	}

	private void layout() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void longTextFoldsToThreeLinesEndingWithTheReadDetailMark() {
		view.setTagsAndSummary(new String[] { "识字" }, LONG);
		layout();

		assertTrue(view.isFolded());
		assertEquals(ReadDetailTextView.FOLD_LINES, view.getLayout().getLineCount());
		String shown = view.getText().toString();
		// The folded text starts with the tag wrapped in '#' and a space, and ends with the "…全文"
		// mark.
		assertTrue(shown, shown.startsWith("#识字# 汉字是") && shown.endsWith("…全文"));
	}

	@Test
	public void shortTextShowsWholeWithoutTheMark() {
		view.setTagsAndText(new String[0], "短文");
		layout();

		assertFalse(view.isFolded());
		assertEquals("短文", view.getText().toString());
	}

	@Test
	public void tapOnATagFiresOnlyTheTagListenerAndTapElsewhereOpensTheDetail() {
		view.setData(new String[] { "识字", "" }, LONG);
		layout();
		Layout layout = view.getLayout();
		// Offset 2 falls inside "#识字#" on the first line, and the y value is half that line's
		// height, so this tap lands on the tag. The second tap lands mid-width near the bottom of
		// line two, in plain text.
		tap(layout.getPrimaryHorizontal(2), layout.getLineBottom(0) / 2f);
		tap(view.getWidth() / 2f, layout.getLineBottom(1) - 2);

		// The empty second tag produces no event. The tag tap fires only the tag listener, with no
		// "detail".
		assertEquals(List.of("tag 识字", "detail"), events);
	}

	@Test
	public void aWiderViewFoldsAgainFromTheFullText() {
		view.setTagsAndContent(null, LONG);
		layout();
		String narrow = view.getText().toString();
		// Widening to 600 px and laying out again refolds from the full text, not from the shorter
		// folded text, so more characters are shown.
		view.getLayoutParams().width = 600;
		view.requestLayout();
		layout();

		String wide = view.getText().toString();
		assertTrue(wide.length() > narrow.length());
	}
}
