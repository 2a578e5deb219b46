/*
 * Drives a LoadMoreAdapter subclass inside a RecyclerView attached to a Robolectric activity; its
 * content is rows text rows of 100 px each, and loads counts each load-more listener call.
 * scrollToEnd() jumps to the last position, then drags upward by touch so the list sees a user
 * scroll at its end. Scrolling reaches the listener only after setLoadMoreEnabled(true). The
 * footer's tip text loads more on a tap while hasMore() is true. Once hasMore() turns false, the
 * tip shows a no-more message and ignores taps.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {
	private RecyclerView list;
	private int loads;
	/**
	 * Read through hasMore(), so a test can switch it and then rebind the footer.
	 */
	private boolean more = true;
	private int rows = 40;

	private final LoadMoreAdapter adapter = new LoadMoreAdapter() {
		@Override
		public int getContentCount() {
			return rows;
		}

		@Override
		protected boolean hasMore() {
			return more;
		}

		@Override
		public void bindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			((TextView) holder.itemView).setText("第" + position + "行");
		}

		@Override
		public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
			TextView view = new TextView(parent.getContext());
			view.setHeight(100);
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
			bindContentViewHolder(holder, position);
		}
	};

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		adapter.setOnLoadMoreListener(() -> loads++);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Idling lets the first layout pass run before any test scrolls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Jumps to the last row, then drags a little further the way a finger does. */
	private void scrollToEnd() {
		// The footer row sits at position rows, after the content, so the last position here is
		// the footer.
		list.scrollToPosition(adapter.getItemCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves of 20 px upward from y 300 drag the list 100 px further toward its end.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, 300 - i * 20, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scrollingToTheEndLoadsMoreOnlyWhileLoadMoreIsOn() {
		// Load-more is off until it is enabled, so reaching the end calls nothing.
		scrollToEnd();
		assertEquals(0, loads);

		list.scrollToPosition(0);
		adapter.setLoadMoreEnabled(true);
		scrollToEnd();
		assertEquals(1, loads);
	}

	@Test
	public void footerTapLoadsMoreUntilThereIsNoMore() {
		scrollToEnd();
		TextView tip = list.findViewById(R.id.footer_tip);
		assertEquals("点击加载更多", tip.getText().toString());
		tip.performClick();
		assertEquals(1, loads);

		more = false;
		// Position rows is the footer, just after the 40 content rows; rebinding it picks up
		// hasMore() returning false.
		adapter.notifyItemChanged(rows);
		shadowOf(Looper.getMainLooper()).idle();
		tip = list.findViewById(R.id.footer_tip);
		assertEquals("没有更多了", tip.getText().toString());
		tip.performClick();
		assertEquals(1, loads);
	}
}
