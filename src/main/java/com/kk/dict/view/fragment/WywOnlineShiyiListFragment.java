/*
 * Shows a paged, pull-to-refresh list of user-contributed explanations for one search text, loaded
 * pageSize items at a time from the dictionary API. fetchPage is the single loader. The first
 * load, the failure view, pull-to-refresh and the edit-success bus event each request page 1 and
 * replace the list on success, while the adapter's load-more callback requests the next page and
 * appends it. Results go into the shared items list, which ShiyiAdapter reads directly, and into
 * the page and hasMore fields that drive further loading. Tapping a row opens the editor with that
 * row's content.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.WywOnlineEditActivity;
import com.kk.dict.bean.WywEditSuccessEvent;
import com.kk.dict.databinding.FragmentWywOnlineShiyiListBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.WywJieshiBean;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WywOnlineShiyiListFragment extends BaseViewBindingFragment<FragmentWywOnlineShiyiListBinding> implements View.OnClickListener {

    private final static String ARG_SEARCH_TEXT = "search_text";

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View loadingView;
    public TextView emptyTextView;
    public View failView;
    public View disclaimerView;

    private ShiyiAdapter adapter;
    private String searchText;
    /**
     * The number of the last page requested. It is raised before each load-more and lowered again
     * when that load fails.
     */
    private int page;
    private final int firstPage = 1;
    private final int pageSize = 10;
    /**
     * Cleared when a page returns fewer than pageSize items. Pull-to-refresh and an edit set it
     * back to true.
     */
    private boolean hasMore = true;
    /**
     * Shared with ShiyiAdapter, which binds positions straight from it. It is changed only in
     * fetchPage's success callback, each time followed by notifyDataSetChanged.
     */
    private List<WywJieshiBean.GuhanyuJieshiBean> items = new ArrayList<>();

    public WywOnlineShiyiListFragment() {
    }

    /**
     * Puts the search text in the arguments bundle under the key that initView reads.
     */
    public static WywOnlineShiyiListFragment newInstance(String searchText) {
        WywOnlineShiyiListFragment fragment = new WywOnlineShiyiListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the views bound by initView. The first page shows the full-screen loading view
        // rather than the refresh spinner.
        loadingView.setVisibility(View.VISIBLE);
        page = firstPage;
        fetchPage(page, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            searchText = args.getString(ARG_SEARCH_TEXT);
        }
        refreshLayout = binding.jieshiSwipeRefreshLayout;
        recyclerView = binding.jieshiRecyclerview;
        loadingView = binding.loadingView;
        emptyTextView = binding.emptyView;
        failView = binding.failView;
        disclaimerView = binding.btnMianze;
        failView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Resetting hasMore and page lets a list that had reached its end load further pages
        // again. Either fetchPage callback stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                page = firstPage;
                fetchPage(page, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShiyiAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the callbacks can tell, by comparing
                // page with pageNum, whether this load is still the latest.
                page += 1;
                fetchPage(page, true);
            }
        });
        recyclerView.setAdapter(adapter);
        // Reload from the first page after an explanation was edited
        RxBus.getDefault().toObservable(WywEditSuccessEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WywEditSuccessEvent>() {
                    @Override
                    public void accept(WywEditSuccessEvent event) throws Exception {
                        // observeOn delivers the event on the main thread, and bindUntilEvent ends
                        // the subscription when the view is destroyed, so it never reaches a
                        // destroyed layout. The spinner shows here because the loading view isn't
                        // used for this reload.
                        refreshLayout.setRefreshing(true);
                        hasMore = true;
                        page = firstPage;
                        fetchPage(page, false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping the failure view reloads page 1.
        if (v.equals(failView)) {
            loadingView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            page = firstPage;
            fetchPage(page, false);
        } else if (v.equals(disclaimerView)) {
            // The dialog is non-cancelable and has a single button, so the disclaimer closes only
            // through OK.
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(R.string.ciyu_detail_shiyi_mianze);
            dialog.setSingleButton(true);
            dialog.setCancelable(false);
            dialog.setPositiveText(R.string.ok);
            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Uses the same extras as the detail fragment's editor launch: the search text, and the
     * explanation to prefill.
     */
    private void startEditActivity(String text, String defaultContent) {
        Intent intent = new Intent(getActivity(), WywOnlineEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("content", defaultContent);
        startActivity(intent);
    }

    /**
     * pageNum is the page to fetch, and isLoadMore chooses between appending and replacing. The
     * call is composed with observable_io2main and bindUntilEvent(DESTROY_VIEW), so neither
     * callback runs after the view is destroyed.
     */
    private void fetchPage(final int pageNum, final boolean isLoadMore) {
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getWywJieshiList(searchText, pageNum, pageSize)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<WywJieshiBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<WywJieshiBean> bean) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only status 200 changes the list. A non-load-more request clears it
                        // first, so page 1 replaces all earlier pages.
                        if (bean.getStatus() == 200) {
                            if (!isLoadMore) {
                                items.clear();
                            }
                            // A short page ends paging. For example, 7 of 10 items sets hasMore to
                            // false. Exactly 10 keeps it true, and a later request that returns
                            // fewer ends it.
                            if (bean.getData().getUserJieshiList().size() < pageSize) {
                                hasMore = false;
                            }
                            items.addAll(bean.getData().getUserJieshiList());
                            adapter.notifyDataSetChanged();

                            // The empty, fail and disclaimer views are toggled only for page 1, so
                            // load-more pages never change them.
                            if (pageNum == firstPage) {
                                if (items.isEmpty()) {
                                    emptyTextView.setVisibility(View.VISIBLE);
                                    disclaimerView.setVisibility(View.GONE);
                                    // emptyTextView holds the no-results message. The failure view
                                    // is hidden here.
                                    failView.setVisibility(View.GONE);
                                } else {
                                    emptyTextView.setVisibility(View.GONE);
                                    failView.setVisibility(View.GONE);
                                    disclaimerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // The page is rolled back only if no newer request has changed it. For
                            // example, a failed page 3 while page is still 3 returns it to 2. If a
                            // refresh has since reset page to 1, it is left alone.
                            if (isLoadMore && page == pageNum) {
                                page = pageNum - 1;
                            }
                            // A non-200 response produces a toast only for page 1 with a non-empty
                            // message. The list is left as it was.
                            if (pageNum == firstPage && !TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(StorageUtils.appContext, bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Errors show the failure view only for page 1. A failed load-more is not
                        // shown, and is asked again on the next load-more.
                        if (isLoadMore && page == pageNum) {
                            page = pageNum - 1;
                        }
                        // A failed page 1 leaves the previous items in the list while the failure
                        // view shows.
                        if (pageNum == firstPage) {
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Exposes the items count and the fragment's hasMore flag to LoadMoreAdapter's hooks, and
     * binds each row from items.
     */
    private class ShiyiAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_cizu_shiyi_list, parent, false);
            return new ShiyiViewHolder(view);
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ShiyiViewHolder viewHolder = (ShiyiViewHolder) holder;
            WywJieshiBean.GuhanyuJieshiBean item = items.get(position);
            viewHolder.nicknameText.setText(getString(R.string.ciyu_detail_shiyi_from, item.getNickname()));
            if (item.getCreatedTime() > 0) {
                String time = PriceFormatter.formatTime(item.getCreatedTime(), "yyyy-MM-dd HH:mm:ss");
                viewHolder.timeText.setText(time);
            } else {
                viewHolder.timeText.setText("");
            }
            viewHolder.contentText.setText(item.getContent());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so it matches the
                    // current items. A holder that no longer has a position reports NO_POSITION,
                    // and the click is ignored.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    startEditActivity(searchText, items.get(viewHolder.getAdapterPosition()).getContent());
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored, so every partial update rebinds the whole row.
            bindContentViewHolder(holder, position);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Caches the three text views of item_cizu_shiyi_list so binding doesn't search the row's view
     * tree again.
     */
    private class ShiyiViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView nicknameText;
        public TextView timeText;

        public ShiyiViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.jieshi_text);
            nicknameText = itemView.findViewById(R.id.user_nickname);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }
}
