package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The news lists: refreshes when pulled down at its top, loads the next page when scrolled to its
 * end, and tells its screen when the "to top" button should show (once the first screenful has
 * scrolled away). A refresh or load stays open, and no other one starts, until the screen ends it
 * (stopRefresh, stopLoadMore, onRefreshComplete, onLoadMoreComplete ...). The screens listen under
 * three names: OnActionListener, PullRefreshActionListener and OnRefreshListener.
 */
public class PullRefreshListViewNews extends PullRefreshListView {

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

	private OnActionListener actionListener;
	private PullRefreshActionListener pullListener;
	private OnRefreshListener refreshListener;
	private boolean toTopVisible;

	public PullRefreshListViewNews(Context context) {
		this(context, null);
	}

	public PullRefreshListViewNews(Context context, AttributeSet attrs) {
		super(context, attrs);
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

	public void setRefreshEnabled(boolean enabled) {
		setHeaderCanRefresh(enabled);
		if (pullListener != null) {
			pullListener.onRefreshStateChanged(enabled);
		}
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		if (refreshListener != null) {
			refreshListener.setProgressVisible(false);
		}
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

	@Override
	boolean hasListener() {
		return actionListener != null || pullListener != null || refreshListener != null;
	}

	@Override
	void refresh() {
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

	@Override
	void loadMore() {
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		setToTop(visibleItemCount > 0 && firstVisibleItem >= visibleItemCount);
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
