/*
 * Drives a PullRefreshListView backed by an ArrayAdapter. Every listener call is recorded as a
 * string. "more N" records the adapter's row count at the moment load-more fires, so a test can
 * tell which batch of rows triggered it. showRows adds rows and idles the main looper so the list
 * lays out and notices when it has reached its end. pull sends a DOWN, MOVE and UP sequence whose
 * length is converted from dp to pixels.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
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
public class PullRefreshListViewTest {
	private Activity activity;
	private PullRefreshListView list;
	private ArrayAdapter<String> adapter;
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullRefreshListView(activity);
		adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setActivity(activity);
		list.setOnActionListener(new PullRefreshListView.OnActionListener() {
			@Override
			public void onRefresh(PullRefreshListView listView) {
				events.add("refresh");
			}

			@Override
			public void onLoadMore(PullRefreshListView listView) {
				events.add("more " + adapter.getCount());
			}
		});
		// Set as the content view so the list gets a real size and lays out its rows.
		activity.setContentView(list);
	}

	private void showRows(int count) {
		for (int i = 0; i < count; i++) {
			adapter.add("第" + adapter.getCount() + "行");
		}
		// Idling runs the posted layout pass, so the list's scroll state reflects the new rows
		// before the test checks the events.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pull(float distanceDp) {
		// Converts dp to pixels. For example, at density 3 a pull of 80 dp moves 240 px.
		float distance = distanceDp * activity.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
	}

	@Test
	public void reachingTheEndLoadsMoreOncePerRequest() {
		showRows(3);
		// A row added while a load-more is pending does not fire another one. Only "more 3" is
		// recorded.
		showRows(1);
		assertEquals(List.of("more 3"), events);
		TextView footer = list.findViewById(R.id.footer_loading_id);
		assertEquals("正在加载…", footer.getText().toString());

		// After completion is reported, reaching the end again with 6 rows fires the next
		// load-more.
		list.onLoadMoreComplete();
		showRows(2);
		assertEquals(List.of("more 3", "more 6"), events);
	}

	@Test
	public void noLoadMoreForAnEmptyListOrWhenTurnedOff() {
		// An empty list fires nothing. With the footer turned off, three rows reaching the end
		// fire nothing either.
		showRows(0);
		list.setFooterCanRefresh(false);
		showRows(3);
		assertEquals(List.of(), events);
	}

	@Test
	public void pullingFarEnoughAtTheTopRefreshes() {
		list.setFooterCanRefresh(false);
		showRows(3);
		// A 20 dp pull is too short to refresh. An 80 dp pull is long enough.
		pull(20);
		assertEquals(List.of(), events);

		pull(80);
		assertEquals(List.of("refresh"), events);
		TextView header = list.findViewById(R.id.header_loading_id);
		assertEquals("正在刷新…", header.getText().toString());
		// No second refresh until the first is reported done.
		pull(80);
		// Once the refresh is reported done and pulling is disabled, another long pull still adds
		// no event.
		list.onRefreshComplete();
		list.setPullRefreshEnabled(false);
		pull(80);
		assertEquals(List.of("refresh"), events);
	}
}
