/*
 * Exercises ImageTouchView's pinch zoom and drag by feeding synthetic multi-pointer MotionEvents
 * to onTouchEvent, on a 400 by 400 view that shows a 100 by 50 bitmap. imageRect() maps the
 * bitmap's bounds through the current image matrix, so every assertion reads the on-screen
 * rectangle. The shared time field advances 20 ms per event, so gestures arrive as an ordered
 * sequence. The tests check the initial fitted, centred placement, that zoom is clamped between
 * the fitted size and MAX_SCALE, and that dragging a zoomed image stops where an edge would leave
 * a gap.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTouchViewTest {
	private ImageTouchView view;
	/**
	 * Event time, advanced by each event() call so that events arrive in increasing order.
	 */
	private long time;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ImageTouchView(activity);
		view.setImageDrawable(new BitmapDrawable(activity.getResources(),
				Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 400);
		time = SystemClock.uptimeMillis();
	}

	/** The image's rectangle on the view. */
	private RectF imageRect() {
		RectF rect = new RectF(0, 0, 100, 50);
		new Matrix(view.getImageMatrix()).mapRect(rect);
		return rect;
	}

	private MotionEvent event(int action, float... xy) {
		// Coordinates come as x,y pairs, one pair per pointer, with pointer ids counting up from
		// 0.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 20;
		return MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Two fingers on a horizontal line through the centre, from one gap to another; the platform
	 * detector ignores gaps under about 170 px.
	 */
	private void pinch(float fromGap, float toGap) {
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200 - fromGap / 2, 200));
		// Pointer index 1 is encoded into the action, so the second finger goes down, and later
		// up, as pointer 1.
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		view.onTouchEvent(event(pointerDown, 200 - fromGap / 2, 200, 200 + fromGap / 2, 200));
		for (int step = 1; step <= 10; step++) {
			// Ten even steps: for a pinch from 200 to 390 px, step 1 gives a gap of 219 px and
			// step 10 gives 390 px.
			float gap = fromGap + (toGap - fromGap) * step / 10;
			view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 200 - gap / 2, 200, 200 + gap / 2, 200));
		}
		int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		view.onTouchEvent(event(pointerUp, 200 - toGap / 2, 200, 200 + toGap / 2, 200));
		view.onTouchEvent(event(MotionEvent.ACTION_UP, 200 - toGap / 2, 200));
	}

	@Test
	public void imageFitsAndIsCentredAtFirst() {
		// A 100 by 50 image fitted into 400 by 400 scales by 4 to 400 by 200. Centred vertically,
		// it leaves 100 px above and below.
		assertEquals(new RectF(0, 100, 400, 300), imageRect());
	}

	@Test
	public void zoomStopsAtMaxScaleAndAtTheFittedSize() {
		for (int i = 0; i < 3; i++) {
			// Each pinch from 200 to 390 px asks for about 1.95 times the scale, or about 7.4
			// times over three pinches, so the width must stop at 400 times MAX_SCALE.
			pinch(200, 390);
		}
		assertEquals(400 * ImageTouchView.MAX_SCALE, imageRect().width(), 0.5f);

		for (int i = 0; i < 3; i++) {
			// Pinching back the other way as many times must stop at the fitted size, not smaller.
			pinch(390, 200);
		}
		assertEquals(new RectF(0, 100, 400, 300), imageRect());
	}

	@Test
	public void zoomedImageDragsButLeavesNoGapAtItsEdges() {
		pinch(200, 390);
		RectF zoomed = imageRect();
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
		// A 30 px move to the right shifts the zoomed image by the same 30 px.
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 230, 200));
		assertEquals(zoomed.left + 30, imageRect().left, 0.5f);

		// A move far past the edge would open a gap on the left, so the image must be held with
		// its left edge at 0.
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 2000, 200));
		view.onTouchEvent(event(MotionEvent.ACTION_UP, 2000, 200));
		assertEquals(0, imageRect().left, 0.5f);
	}
}
