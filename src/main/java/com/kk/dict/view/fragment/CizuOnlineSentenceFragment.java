/*
 * Shows a paged list of user example sentences for one search text, fetched from the dictionary
 * API, with pull-to-refresh, load-more, a retry view and an empty state. newInstance puts the text
 * into the arguments, and initView reads it back and wires the views, the refresh listener, the
 * load-more adapter and an RxBus subscription to sentence-edit events. onViewCreated then requests
 * the first page, so it depends on initView having already assigned the views. Every request goes
 * through loadPage, which replaces or appends to the shared sentences list that SentenceAdapter
 * reads. The page and hasMore fields are shared by loadPage's callbacks, the refresh paths and the
 * adapter.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.CizuSentenceEditSuccessEvent;
import com.kk.dict.databinding.FragmentCizuOnlineSentenceBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 在线词组例句列表
 */
public class CizuOnlineSentenceFragment  extends BaseViewBindingFragment<FragmentCizuOnlineSentenceBinding> implements View.OnClickListener{

    /**
     * Argument key that newInstance writes and initView reads back.
     */
    private static final String SEARCH_TEXT_KEY = "search_text";

    /**
     * Used both as the query and as the substring highlighted in each sentence; it stays null if
     * the fragment has no arguments.
     */
    private String searchText;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public View loadingView;
    public TextView emptyText; //没有在线例句时显示
    public View retryView;

    private SentenceAdapter adapter;

    /**
     * Page of the latest request. It starts at FIRST_PAGE, is incremented by load-more, and is
     * rolled back by one when that next-page request fails while the field still holds the
     * requested page.
     */
    private int page;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * SentenceAdapter.hasMore() returns this value.
     */
    private boolean hasMore = true; //是否还有更多

    /**
     * loadPage writes this list and the adapter reads it. It is cleared only when a first-page
     * response succeeds, so old rows stay visible during a refresh and after a failed one.
     */
    private List<CizuSentenceBean.UserSentenceBean> sentences = new ArrayList<>();
    /**
     * Putting the search text in the arguments lets the framework restore it when it re-creates
     * the fragment.
     */
    public static CizuOnlineSentenceFragment newInstance(String searchText) {
        CizuOnlineSentenceFragment fragment = new CizuOnlineSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TEXT_KEY, searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Retry reloads page 1 behind the full loading view, not the swipe spinner.
        if (v.equals(retryView)) {
            loadingView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            page = FIRST_PAGE;
            loadPage(page, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses the loading view; later reloads use the refresh spinner.
        loadingView.setVisibility(View.VISIBLE);
        page = FIRST_PAGE;
        loadPage(page, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchText = bundle.getString(SEARCH_TEXT_KEY);
        }
        refreshLayout = binding.sentenceSwipeRefreshLayout;
        recyclerView = binding.sentenceRecyclerview;

        loadingView = binding.loadingView;
        emptyText = binding.emptyView;
        retryView = binding.failView;
        retryView.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Refresh sets hasMore back to true so that load-more can fire again after a short page.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                page = FIRST_PAGE;
                loadPage(page, false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SentenceAdapter();
        adapter.setLoading(true);
        // The page is bumped before the request; if the request fails, loadPage lowers it again.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadPage(page, true);
            }
        });
        recyclerView.setAdapter(adapter);

        // A successful sentence edit reloads page 1 with the spinner shown. Results are observed
        // on the main thread because the handler touches views, and the subscription ends at
        // DESTROY_VIEW.
        RxBus.getDefault().toObservable(CizuSentenceEditSuccessEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CizuSentenceEditSuccessEvent>() {
                    @Override
                    public void accept(CizuSentenceEditSuccessEvent event) throws Exception {
                        refreshLayout.setRefreshing(true);
                        hasMore = true;
                        page = FIRST_PAGE;
                        loadPage(page, false);
                    }
                });
    }

    /**
     * With nextPage false, a success replaces the list; with true, it appends. The page parameter
     * shadows the field, so the field is reached through the outer-class this.
     */
    private void loadPage(final int page, final boolean nextPage) {
        DictApiService dictApiService =
                ServiceManager.getInstance(getActivity()).getService(DictApiService.class);
        dictApiService.getCizuSentenceList(searchText, page, PAGE_SIZE)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<CizuSentenceBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<CizuSentenceBean> cizuSentenceBean)
                            throws Exception {
                        // Both indicators are cleared before any status check, so they stop on
                        // every response.
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only status 200 counts as success; any other status goes to the else
                        // branch without touching the list.
                        if (cizuSentenceBean.getStatus() == 200) {
                            if (!nextPage) {
                                sentences.clear();
                            }
                            // A short page is taken as the last one. For example, 7 items against
                            // PAGE_SIZE 10 sets hasMore false, so the adapter stops asking for
                            // more. Pull-to-refresh and an edit set it back to true.
                            if (cizuSentenceBean.getData().getUserSentenceList().size() < PAGE_SIZE) {
                                hasMore = false;
                            }
                            sentences.addAll(cizuSentenceBean.getData().getUserSentenceList());
                            adapter.notifyDataSetChanged();
                            emptyText.setVisibility(View.GONE);
                            retryView.setVisibility(View.GONE);
                            // The empty text shows only for an empty first page, for example a
                            // refresh that returns 0 items.
                            if (page == FIRST_PAGE && sentences.isEmpty()) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Rollback only when the field still equals the requested page. For
                            // example, load-more to page 3 fails and page goes back to 2, so the
                            // next load-more asks for 3 again. If a refresh has reset the field to
                            // 1 in the meantime, it is left alone.
                            if (nextPage && CizuOnlineSentenceFragment.this.page == page) {
                                CizuOnlineSentenceFragment.this.page = page - 1;
                            }
                            // Server messages are toasted only for first-page failures.
                            if (page == FIRST_PAGE && !TextUtils.isEmpty(cizuSentenceBean.getMessage())) {
                                UIUtil.showShortToast(StorageUtils.appContext,cizuSentenceBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only a failed first page shows the retry view; a failed later page stops
                        // the spinners and is asked again on the next load-more.
                        if (nextPage && CizuOnlineSentenceFragment.this.page == page) {
                            CizuOnlineSentenceFragment.this.page = page - 1;
                        }
                        if (page == FIRST_PAGE) {
                            retryView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Rows come from the shared sentences list, and the end of paging comes from the hasMore
     * field.
     */
    private class SentenceAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return sentences.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createContentViewHolder creates only SentenceViewHolder.
            final SentenceViewHolder viewHolder = (SentenceViewHolder) holder;
            CizuSentenceBean.UserSentenceBean sentenceBean = sentences.get(position);
            viewHolder.nicknameText.setText(sentenceBean.getNickname());
            ImageLoader.display(getActivity(),ImageLoader.avatarUrl(sentenceBean.getAvatar()),
                    R.drawable.home_mine_default_head_portrait, viewHolder.avatarView);
            // A time of zero or less clears the text, so a recycled row never keeps another
            // sentence's time.
            if (sentenceBean.getCreatedTime() > 0) {
                viewHolder.timeText.setText(PriceFormatter.formatRelativeTime(sentenceBean.getCreatedTime(), getActivity()));
            } else {
                viewHolder.timeText.setText("");
            }
            // Highlights only the first occurrence. For content 我们一起学习 and search text 学习, start
            // is 4 and end is 6, so characters 4 and 5 turn red. indexOf gives -1 when the text is
            // absent. An empty search text gives start 0 and end 0, which fails start < end, so
            // the plain content is shown.
            int start = sentenceBean.getContent().indexOf(searchText);
            int end = start + searchText.length();
            if (start < 0 || end <= 0 || start >= end) {
                viewHolder.contentText.setText(sentenceBean.getContent());
            } else {
                SpannableStringBuilder sentenceContent = new SpannableStringBuilder(sentenceBean.getContent());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_red_ff3b30));
                sentenceContent.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.contentText.setText(sentenceContent);
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position,
                                                      List<Object> payloads) {
            // Payloads are ignored, so a partial update rebinds the whole row.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_cizu_sentence_list, parent, false);
            return new SentenceViewHolder(view);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Caches the avatar, nickname, sentence and time views of item_cizu_sentence_list.
     */
    private class SentenceViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nicknameText;
        public TextView contentText;
        public TextView timeText;

        public SentenceViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_portrait);
            nicknameText = itemView.findViewById(R.id.user_nickname);
            contentText = itemView.findViewById(R.id.sentence_text);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }

}
