package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.kk.dict.activity.CizuOnlineEditActivity;
import com.kk.dict.activity.FeedbackCopyrightActivity;
import com.kk.dict.bean.CizuEditSuccessEvent;
import com.kk.dict.databinding.FragmentCizuOnlineShiyiListBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 在线词组解释列表
 */
public class CizuOnlineShiyiListFragment extends BaseViewBindingFragment<FragmentCizuOnlineShiyiListBinding> implements View.OnClickListener {

    /**
     * Argument key that newInstance writes and initView reads back.
     */
    private static final String SEARCH_TEXT_KEY = "search_text";

    /**
     * Passed to the list request and to the edit screen, and null when there are no arguments.
     */
    private String searchText;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public View loadingView;
    public TextView emptyText; //没有在线解释时显示
    public View failView; //加载失败时点击重试
    public View disclaimerView; //免责申明

    private ShiyiAdapter adapter;

    /**
     * Page of the latest request. Load-more raises it, and a failed next-page request lowers it
     * again if the field still holds that page.
     */
    private int page;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * ShiyiAdapter.hasMore() returns this value, and a short page clears it.
     */
    private boolean hasMore = true; //是否还有更多

    /**
     * Written only by loadPage's success callback and read by the adapter and the row click
     * handler. Cleared only on a successful first-page response.
     */
    private List<CizuJieshiBean.UserJieshiBean> items = new ArrayList<>();

    /**
     * The framework restores the arguments on re-creation, so the search text survives.
     */
    public static CizuOnlineShiyiListFragment newInstance(String searchText) {
        CizuOnlineShiyiListFragment fragment = new CizuOnlineShiyiListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TEXT_KEY, searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Tapping the fail view reloads the first page behind the loading view.
        if (v.equals(failView)) {
            loadingView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            page = FIRST_PAGE;
            loadPage(page, false);
        } else if (v.equals(disclaimerView)) {
            // Declared final so the confirm listener can dismiss this same dialog.
            final ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setContentRes(R.string.ciyu_detail_shiyi_mianze);
            dialog.setSingleButton(true);
            dialog.setCancelOnTouchOutside(false);
            dialog.setConfirmTextRes(R.string.ok);
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load shows the full loading view instead of the refresh spinner.
        loadingView.setVisibility(View.VISIBLE);
        page = FIRST_PAGE;
        loadPage(page, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, searchText stays null and is passed to the request as is.
            searchText = bundle.getString(SEARCH_TEXT_KEY);
        }
        refreshLayout = binding.jieshiSwipeRefreshLayout;
        recyclerView = binding.jieshiRecyclerView;

        loadingView = binding.loadingView;
        emptyText = binding.emptyView;
        failView = binding.failView;
        disclaimerView = binding.mianzeButton;
        failView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Refresh sets hasMore back to true so that load-more can fire again after a previous
        // short page.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                page = FIRST_PAGE;
                loadPage(page, false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShiyiAdapter();
        adapter.setLoading(true);
        // The page is incremented before the request; on failure, loadPage rolls it back.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadPage(page, true);
            }
        });
        recyclerView.setAdapter(adapter);

        // A successful explanation edit reloads page 1 with the spinner visible. Results are
        // observed on the main thread because the handler touches views, and the subscription ends
        // at DESTROY_VIEW.
        RxBus.getDefault().toObservable(CizuEditSuccessEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CizuEditSuccessEvent>() {
                    @Override
                    public void accept(CizuEditSuccessEvent event) throws Exception {
                        refreshLayout.setRefreshing(true);
                        hasMore = true;
                        page = FIRST_PAGE;
                        loadPage(page, false);
                    }
                });
    }

    /**
     * With nextPage false, a success replaces the items; with true, it appends. The parameter
     * shadows the page field, so the field is written through the outer-class this.
     */
    private void loadPage(final int page, final boolean nextPage) {
        DictApiService dictApiService =
                ServiceManager.getInstance(getActivity()).getService(DictApiService.class);
        dictApiService.getCizuJieshiList(searchText, page, PAGE_SIZE)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<CizuJieshiBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<CizuJieshiBean> cizuJieshiBean)
                            throws Exception {
                        // Indicators are stopped on every response, before the status is checked.
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only status 200 changes the list; any other status leaves the rows as
                        // they were.
                        if (cizuJieshiBean.getStatus() == 200) {
                            if (!nextPage) {
                                items.clear();
                            }
                            // Fewer than PAGE_SIZE rows marks the last page. For example, 4 of 10
                            // sets hasMore false, and pull-to-refresh or an edit sets it true again.
                            if (cizuJieshiBean.getData().getUserJieshiList().size() < PAGE_SIZE) {
                                hasMore = false;
                            }
                            items.addAll(cizuJieshiBean.getData().getUserJieshiList());
                            adapter.notifyDataSetChanged();
                            // On the first page, an empty result shows the empty text and hides
                            // the fail view and the disclaimer button; otherwise the disclaimer
                            // button appears and the fail view hides too. Later pages leave both
                            // untouched.
                            if (page == FIRST_PAGE) {
                                if (items.isEmpty()) {
                                    emptyText.setVisibility(View.VISIBLE);
                                    failView.setVisibility(View.GONE);
                                    disclaimerView.setVisibility(View.GONE);
                                } else {
                                    emptyText.setVisibility(View.GONE);
                                    failView.setVisibility(View.GONE);
                                    disclaimerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Rollback only when the field still equals the requested page. For
                            // example, a failed load-more to page 2 returns the field to 1, so the
                            // next load-more retries page 2. A refresh that already reset the
                            // field is not undone.
                            if (nextPage && CizuOnlineShiyiListFragment.this.page == page) {
                                CizuOnlineShiyiListFragment.this.page = page - 1;
                            }
                            // A non-empty server message is toasted only for a first-page failure.
                            if (page == FIRST_PAGE && !TextUtils.isEmpty(cizuJieshiBean.getMessage())) {
                                UIUtil.showShortToast(StorageUtils.appContext,cizuJieshiBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only a failed first page shows the fail view for retrying; a failed
                        // later page stops the spinners and is asked again on the next load-more.
                        if (nextPage && CizuOnlineShiyiListFragment.this.page == page) {
                            CizuOnlineShiyiListFragment.this.page = page - 1;
                        }
                        if (page == FIRST_PAGE) {
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Carries the search text and one explanation's content, as the text and content extras, to
     * the edit screen. Only the row click handler calls it.
     */
    private void startEditActivity(String text, String content) {
        Intent intent = new Intent(getActivity(), CizuOnlineEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * Rows come from the shared items list, and paging stops when the hasMore field is false.
     */
    private class ShiyiAdapter extends LoadMoreAdapter {

        /**
         * Formats the source string resource with the nickname and makes the range from 【 through
         * 】 clickable, brackets included, because end + 1 covers the closing bracket. For example,
         * with 【 at index 2 and 】 at index 6, the span runs from 2 to 7. A tap opens
         * FeedbackCopyrightActivity.
         */
        private SpannableString buildSourceSpan(String nickname) {
            String origin = getString(R.string.ciyu_detail_shiyi_from);
            String source = String.format(origin, nickname);
            int start = source.indexOf("【");
            int end = source.indexOf("】");
            SpannableString ss = new SpannableString(source);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), FeedbackCopyrightActivity.class);
                    startActivity(intent);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return items.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createContentViewHolder creates only ShiyiViewHolder.
            final ShiyiViewHolder viewHolder = (ShiyiViewHolder) holder;
            CizuJieshiBean.UserJieshiBean jieshiBean = items.get(position);
            viewHolder.nicknameText.setText(buildSourceSpan(jieshiBean.getNickname()));
            // A ClickableSpan receives taps only when the TextView uses a link movement method, so
            // it is set on every bind.
            viewHolder.nicknameText.setMovementMethod(LinkMovementMethod.getInstance());
            if (jieshiBean.getCreatedTime() > 0) {
                // A time of zero or less clears the text, so a recycled row does not show a stale
                // date.
                viewHolder.timeText.setText(PriceFormatter.formatDate(jieshiBean.getCreatedTime(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                viewHolder.timeText.setText("");
            }
            viewHolder.contentText.setText(jieshiBean.getContent());
            // The position is read when the click happens, not captured at bind time, because
            // notifyDataSetChanged can move rows. NO_POSITION means the row is being removed or is
            // not laid out yet, so the tap is ignored.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    startEditActivity(searchText, items.get(viewHolder.getAdapterPosition()).getContent());
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position,
                                                      List<Object> payloads) {
            // Payloads are ignored, and every update does a full rebind.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, with the parent supplying the layout params; the base
            // adapter adds the row.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_cizu_shiyi_list, parent, false);
            return new ShiyiViewHolder(view);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Caches the explanation, source label and time views of item_cizu_shiyi_list.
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
