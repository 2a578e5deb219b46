/*
 * Wraps a subclass's content rows in a RecyclerView adapter that adds one footer row after them
 * and asks a listener for more data. There are two triggers: a tap on the footer text while
 * hasMore is true, and the list coming to rest at its vertical end while the loading flag is set.
 * The final methods send each position either to the footer or to the subclass hooks for count,
 * view type, holder creation and binding. The footer shows hasMore, isLoading and
 * shouldHideWhenShort as they are at bind time, so callers must notify the adapter after changing
 * them. Holder creation inflates from the RecyclerView stored at attach time.
 */
package com.kk.dict.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.DebugUtil;
import com.kk.dict.R;

import java.util.List;

/**
 * 带有分页加载功能的RecyclerView适配器
 * 1、数据量不为0时，在末尾追加一个footer；有更多数据时点击footer提示触发loadMore
 * 2、加载中显示加载进度和“更多加载中”
 * 3、没有更多数据时显示“没有更多了”
 * 4、滚动到底部并停止滚动时触发loadMore
 *
 * 用法：
 * 实现getContentCount和getContentViewType
 * 实现hasMore
 * 通过setOnLoadMoreListener设置加载更多的回调
 * 加载完毕后回调setLoading(false) 说明加载结束
 * 回调notifyDataSetChanged或notifyItemRangeInserted 更新UI
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Reserved view type for the footer; getItemViewType checks content types against this value,
     * so subclasses must not return it.
     */
    private final int footerViewType = 666666;

    /**
     * 加载状态，由外部通过setLoading设置
     */
    private boolean loading = false;

    /**
     * 对于页面内容较少恰好不足以翻页时，隐藏"没有更多了..."
     */
    protected boolean shouldHideWhenShort() {
        return false;
    }

    /**
     * Number of content rows, not counting the footer; zero makes the whole adapter empty, with no
     * footer.
     */
    public abstract int getContentCount();

    /**
     * Returns the base adapter's default type (0) for every row, so a subclass with a single row
     * layout need not override it.
     */
    public int getContentViewType(int position) {
        return super.getItemViewType(position);
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * 是否还有更多数据
     */
    protected boolean hasMore() {
        return false;
    }

    /**
     * 通知监听器加载更多
     */
    protected void loadMore() {
        // With no listener set, the request is dropped and nothing else changes.
        if (this.loadMoreListener != null) {
            this.loadMoreListener.onLoadMore();
        }
    }

    @Override
    public final int getItemCount() {
        int count = getContentCount();
        // With 20 content rows this returns 21 and the footer sits at position 20; an empty list
        // returns 0, so the footer never shows alone.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the one extra position is at or past the content count, so it is the footer; with
        // 20 content rows that is position 20.
        if (position >= getContentCount()) {
            return footerViewType;
        }
        int type = getContentViewType(position);
        if (type == footerViewType) {
            DebugUtil.assertFalse(); // 确保内容类型未和内部类型重复
        }
        return type;
    }

    /**
     * 更新加载状态
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The name other screens use for setLoading: true lets reaching the end load more.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        setLoading(enabled);
    }

    /**
     * 设置分页加载回调
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        /**
         * 加载更多
         * 注意setLoading(boolean loading)的变化
         * 加载完毕后调用setLoading(false)
         */
        void onLoadMore();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 当前滚动状态是否为底部
             */
            private boolean atBottom = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 在滚动结束后，发现滚动到底部，触发加载逻辑
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when the last onScrolled left atBottom true and the loading flag
                    // is set; the flag is not cleared here, so every later idle at the bottom
                    // calls loadMore again until the flag goes false.
                    if (atBottom && isLoadingOf(LoadMoreAdapter.this)) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 滚动的过程中，记录是否滚动到底部
                int offset = LoadMoreAdapter.this.recyclerView.computeVerticalScrollOffset();
                // At the bottom when offset plus extent reaches range, e.g. offset 900 + extent
                // 600 >= range 1500.
                int extent = LoadMoreAdapter.this.recyclerView.computeVerticalScrollExtent();
                int range = LoadMoreAdapter.this.recyclerView.computeVerticalScrollRange();
                if ((offset + extent >= range)) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });
    }

    /**
     * Looks up the tip text and progress bar once, so binding does not search the layout again.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;
        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.tipView = itemView.findViewById(R.id.footer_tip);
            this.progressBar = itemView.findViewById(R.id.footer_progress);
        }
    }

    /**
     * Reads the flag directly, giving the same value as isLoading.
     */
    static boolean isLoadingOf(LoadMoreAdapter adapter) {
        return adapter.loading;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows are told apart by holder class, which holds because onCreateViewHolder
        // builds a FooterViewHolder only for footerViewType.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (isLoading()) {
                footerHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footerHolder.progressBar.setVisibility(View.GONE);
            }

            // With more data the tip reads as loading while the flag is set, and otherwise as an
            // invitation to tap for more.
            if (hasMore()) {
                footerHolder.itemView.setVisibility(View.VISIBLE);
                footerHolder.tipView.setText(
                        isLoading() ? R.string.footer_view_loading : R.string.footer_view_check_load_more);
            } else {
                // 当数据量较少时没有更多数据，没必要显示footer
                // 是否支持该功能由子类通过shouldHideWhenShort决定
                if (this.shouldHideWhenShort() && recyclerView != null
                        && (recyclerView.computeVerticalScrollRange() <= recyclerView.getHeight())) {
                    // Content shorter than the view, e.g. scroll range 800 against height 1200:
                    // INVISIBLE keeps the footer row's space but draws nothing.
                    footerHolder.itemView.setVisibility(View.INVISIBLE);
                } else {
                    footerHolder.itemView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.tipView.setText(R.string.footer_view_no_more);
                }
            }
        } else {
            bindContentViewHolder(holder, position);
        }
    }

    public abstract void bindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (footerViewType == viewType) {
            View footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.recyclerview_footer_view, parent, false);
            FooterViewHolder footerHolder = new FooterViewHolder(footerView);
            // The tap shows the loading text at once without touching the loading flag; the next
            // bind sets the text again from isLoading.
            footerHolder.tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasMore()) {
                        footerHolder.tipView.setText(R.string.footer_view_loading);
                        loadMore();
                    }
                }
            });
            return footerHolder;
        }
        return createContentViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (isLoading()) {
                footerHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                footerHolder.progressBar.setVisibility(View.GONE);
            }

            if (hasMore()) {
                footerHolder.itemView.setVisibility(View.VISIBLE);
                footerHolder.tipView.setText(
                        isLoading() ? R.string.footer_view_loading : R.string.footer_view_check_load_more);
            } else {
                // 当数据量较少时没有更多数据，没必要显示footer
                if (this.shouldHideWhenShort() && recyclerView != null
                        && (recyclerView.computeVerticalScrollRange() <= recyclerView.getHeight())) {
                    footerHolder.itemView.setVisibility(View.INVISIBLE);
                } else {
                    footerHolder.itemView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.tipView.setText(R.string.footer_view_no_more);
                }
            }
        } else {
            bindContentViewHolderWithPayloads(holder, position, payloads);
        }
    }

    public abstract void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads);
}
