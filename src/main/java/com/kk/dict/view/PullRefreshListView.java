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
 * ListView that refreshes when pulled down at its top and loads more when scrolled to its end.
 * A header line shows the pull state and a footer line shows loading; each request stays open,
 * and no other one of its kind is made, until the screen reports it done (onRefreshComplete,
 * onLoadMoreComplete or stopRefresh).
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh(PullRefreshListView listView);

		void onLoadMore(PullRefreshListView listView);
	}

	/**
	 * The same callbacks; a screen may implement them under their other names, onHeaderRefresh
	 * and onFooterLoad.
	 */
	public interface OnActionListener extends OnRefreshListener {
		@Override
		default void onRefresh(PullRefreshListView listView) {
			onHeaderRefresh(listView);
		}

		@Override
		default void onLoadMore(PullRefreshListView listView) {
			onFooterLoad(listView);
		}

		default void onHeaderRefresh(PullRefreshListView listView) {
		}

		default void onFooterLoad(PullRefreshListView listView) {
		}
	}

	private final RefreshHeaderBinding header;
	private final RefreshFooterBinding footer;
	private final int pullDistance;
	private OnRefreshListener listener;
	private Activity activity;
	private boolean headerCanRefresh = true;
	private boolean footerCanRefresh = true;
	private boolean refreshing;
	private boolean loadingMore;
	// Y of the down event when the list was at its top; -1 when no pull is going on.
	private float pullStartY = -1;

	public PullRefreshListView(Context context) {
		this(context, null);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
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

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}

	public void setHeaderCanRefresh(boolean canRefresh) {
		headerCanRefresh = canRefresh;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		setHeaderCanRefresh(enabled);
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

	public void setLoadMoreEnabled(boolean enabled) {
		setFooterCanRefresh(enabled);
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.headerLoading.setVisibility(View.GONE);
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		footer.footerLoading.setVisibility(View.GONE);
	}

	/**
	 * Ends whichever request is open, refresh or load-more.
	 */
	public void stopRefresh() {
		onRefreshComplete();
		onLoadMoreComplete();
	}

	private boolean canCallBack() {
		return hasListener() && (activity == null || !activity.isFinishing());
	}

	boolean hasListener() {
		return listener != null;
	}

	void refresh() {
		listener.onRefresh(this);
	}

	void loadMore() {
		listener.onLoadMore(this);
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
		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		if (footerCanRefresh && !loadingMore && !refreshing && dataCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount && canCallBack()) {
			loadingMore = true;
			footer.footerLoading.setVisibility(View.VISIBLE);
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
					refreshing = true;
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
