package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.kk.dict.R;
import com.kk.dict.databinding.RefreshFooterBinding;
import com.kk.dict.databinding.RefreshHeaderBinding;

/**
 * The news lists: refreshes when pulled down at its top, loads the next page when scrolled to its
 * end, and tells its screen when the "to top" button should show (once the first screenful has
 * scrolled away). A refresh or load stays open, and no other one starts, until the screen ends it
 * (stopRefresh, stopLoadMore, onRefreshComplete, onLoadMoreComplete ...). The screens listen under
 * three names: OnActionListener, PullRefreshActionListener and OnRefreshListener.
 */
public class PullRefreshListViewNews extends ListView implements AbsListView.OnScrollListener {

	public interface OnActionListener {
		void onRefresh(PullRefreshListViewNews listView);

		void onLoadMore(PullRefreshListViewNews listView);

		default void showToTopButton(boolean show) {
		}
	}

	public interface PullRefreshActionListener {
		void onRefresh(PullRefreshListViewNews listView);

		void onLoadMore(PullRefreshListViewNews listView);

		/** The to-top button should show or hide (told under either name). */
		default void onTopVisibilityChange(boolean visible) {
			setToTopVisible(visible);
		}

		default void setToTopVisible(boolean visible) {
		}

		/** Pull to refresh was turned on or off by the screen. */
		default void onRefreshStateChanged(boolean enabled) {
		}

		default void showError(String message) {
		}
	}

	public interface OnRefreshListener {
		void onHeaderRefresh(PullRefreshListViewNews listView);

		void onFooterLoadMore(PullRefreshListViewNews listView);

		/** A refresh from the header started (true) or ended (false). */
		default void setProgressVisible(boolean show) {
		}
	}

	private final RefreshHeaderBinding header;
	private final RefreshFooterBinding footer;
	private final int pullDistance;
	private OnActionListener actionListener;
	private PullRefreshActionListener pullListener;
	private OnRefreshListener refreshListener;
	private Activity activity;
	private boolean headerCanRefresh = true;
	private boolean footerCanRefresh = true;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean toTopVisible;
	// Y of the down event when the list was at its top; -1 when no pull is going on.
	private float pullStartY = -1;

	public PullRefreshListViewNews(Context context) {
		this(context, null);
	}

	public PullRefreshListViewNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = RefreshHeaderBinding.inflate(inflater, this, false);
		footer = RefreshFooterBinding.inflate(inflater, this, false);
		header.headerLoading.setVisibility(View.GONE);
		footer.footerLoading.setText(R.string.footer_view_loading);
		footer.footerLoading.setVisibility(View.GONE);
		addHeaderView(header.getRoot(), null, false);
		addFooterView(footer.getRoot(), null, false);
		pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		setOnScrollListener(this);
	}

	/**
	 * Callbacks are not made once this activity is finishing.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setOnActionListener(OnActionListener listener) {
		actionListener = listener;
	}

	public void setOnActionListener(PullRefreshActionListener listener) {
		pullListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setHeaderCanRefresh(boolean canRefresh) {
		headerCanRefresh = canRefresh;
	}

	public void setRefreshEnabled(boolean enabled) {
		setHeaderCanRefresh(enabled);
		if (pullListener != null) {
			pullListener.onRefreshStateChanged(enabled);
		}
	}

	/**
	 * Turns loading more at the end of the list on or off, for example once the last page is in.
	 */
	public void setFooterCanRefresh(boolean canRefresh) {
		footerCanRefresh = canRefresh;
		if (!canRefresh) {
			onLoadMoreComplete();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.headerLoading.setVisibility(View.GONE);
		if (refreshListener != null) {
			refreshListener.setProgressVisible(false);
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		footer.footerLoading.setVisibility(View.GONE);
	}

	public void stopHeaderRefresh() {
		onRefreshComplete();
	}

	public void stopFooterLoading() {
		onLoadMoreComplete();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	/**
	 * Ends whichever request is open, refresh or load-more.
	 */
	public void stopRefresh() {
		onRefreshComplete();
		onLoadMoreComplete();
	}

	private boolean canCallBack() {
		return (actionListener != null || pullListener != null || refreshListener != null)
				&& (activity == null || !activity.isFinishing());
	}

	private void refresh() {
		refreshing = true;
		if (actionListener != null) {
			actionListener.onRefresh(this);
		}
		if (pullListener != null) {
			pullListener.onRefresh(this);
		}
		if (refreshListener != null) {
			refreshListener.setProgressVisible(true);
			refreshListener.onHeaderRefresh(this);
		}
	}

	private void loadMore() {
		loadingMore = true;
		footer.footerLoading.setVisibility(View.VISIBLE);
		if (actionListener != null) {
			actionListener.onLoadMore(this);
		}
		if (pullListener != null) {
			pullListener.onLoadMore(this);
		}
		if (refreshListener != null) {
			refreshListener.onFooterLoadMore(this);
		}
	}

	private void setToTop(boolean visible) {
		if (visible == toTopVisible) {
			return;
		}
		toTopVisible = visible;
		if (actionListener != null) {
			actionListener.showToTopButton(visible);
		}
		if (pullListener != null) {
			pullListener.onTopVisibilityChange(visible);
		}
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		setToTop(visibleItemCount > 0 && firstVisibleItem >= visibleItemCount);
		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		if (footerCanRefresh && !loadingMore && !refreshing && dataCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount && canCallBack()) {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerCanRefresh && !refreshing && !loadingMore) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = atTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullStartY >= 0) {
					float distance = ev.getY() - pullStartY;
					header.headerLoading.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
					header.headerLoading.setText(distance >= pullDistance
							? R.string.pull_refresh_release : R.string.pull_refresh_pull);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pullStartY >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP
						&& ev.getY() - pullStartY >= pullDistance && canCallBack()) {
					header.headerLoading.setText(R.string.pull_refresh_refreshing);
					refresh();
				} else {
					header.headerLoading.setVisibility(View.GONE);
				}
				pullStartY = -1;
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
