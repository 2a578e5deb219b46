/*
 * Lists reward-payment records page by page from the award rank API and lets the user switch
 * between two orderings. The sort buttons set rankType and restart from the first page. The
 * LoadMoreAdapter footer calls back to load the next page, which is appended. page, hasMore and
 * users are shared between the request callbacks and RankAdapter: the callbacks fill users and
 * clear hasMore when a page comes back short, and the adapter reads both to decide what to show.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityPayAwardHistoryBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.TipRankBean;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class PayAwardHistoryActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPayAwardHistoryBinding binding;
    private final int firstPage = 1;
    private final int defaultRankType = 2;
    /**
     * Sent as the rank type in each request: 2 for the time button, 1 for the amount button.
     */
    private int rankType = defaultRankType;
    private RankAdapter adapter;
    private ArrayList<TipRankBean.TipRankUser> users = new ArrayList<>();
    /**
     * Index of the last page requested; it starts at 1 on reload and grows by one per load-more.
     */
    private int page;
    private final int initialPage = 1;
    private final int pageSize = 20;
    /**
     * Cleared once a page returns fewer than pageSize rows or no data; set back to true on every
     * reload.
     */
    private boolean hasMore = true;

    private void loadNextPage() {
        // The counter moves forward before the request, and the error callback steps it back so
        // the same page is tried again. For example, if page 2 fails, page returns to 1 and the
        // next scroll asks for 2 again.
        page++;
        loadRankPage(page, true);
    }

    private void reloadFirstPage() {
        page = initialPage;
        hasMore = true;
        loadRankPage(firstPage, false);
    }

    private void initViews() {
        binding.settingCloseButtonId.setOnClickListener(this);
        binding.buttonSortTime.setSelected(true);
        binding.buttonSortTime.setOnClickListener(this);
        binding.buttonSortAmount.setSelected(false);
        binding.buttonSortAmount.setOnClickListener(this);
        adapter = new RankAdapter();
        // Starts in the loading state because the first page is requested right after this setup.
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        binding.historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.historyRecyclerview.setAdapter(adapter);
    }

    private void loadRankPage(int pageIndex, boolean append) {
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .queryAppAwardRank(pageIndex, pageSize, rankType)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<TipRankBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<TipRankBean> result) throws Exception {
                        if (result.getStatus() == 200) {
                            // A reload replaces the list; an appended page adds to it.
                            if (!append) {
                                users.clear();
                            }
                            if (result.getData() != null && result.getData().getRanks() != null) {
                                // A short page marks the end. With pageSize 20, a page of 13 rows
                                // is added and hasMore becomes false, so the footer stops asking
                                // for more.
                                if (result.getData().getRanks().size() < pageSize) {
                                    hasMore = false;
                                }
                                users.addAll(result.getData().getRanks());
                            } else {
                                hasMore = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only appended loads moved the page counter, so only they step it back.
                        if (append) {
                            page--;
                        }
                        // Refreshes even on failure so the footer can update its state.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.settingCloseButtonId)) {
            finish();
        } else if (v.equals(binding.buttonSortTime)) {
            binding.buttonSortAmount.setSelected(false);
            binding.buttonSortTime.setSelected(true);
            // Switching the order resets paging and reloads page 1 with the new type.
            rankType = 2;
            reloadFirstPage();
        } else if (v.equals(binding.buttonSortAmount)) {
            binding.buttonSortAmount.setSelected(true);
            binding.buttonSortTime.setSelected(false);
            rankType = 1;
            reloadFirstPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayAwardHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        reloadFirstPage();
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView feeView;

        public RankViewHolder(View data) {
            super(data);
            avatarView = data.findViewById(R.id.user_portrait);
            nameView = data.findViewById(R.id.name_text);
            timeView = data.findViewById(R.id.time_text);
            feeView = data.findViewById(R.id.fee_text);
        }
    }

    private class RankAdapter extends LoadMoreAdapter {

        @Override
        public int getContentCount() {
            return users.size();
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder contentHolder, int position) {
            RankViewHolder holder = (RankViewHolder) contentHolder;
            TipRankBean.TipRankUser item = users.get(position);
            holder.nameView.setText(item.getNickname());
            ImageLoader.loadImage(PayAwardHistoryActivity.this, item.getAvatar(), R.drawable.home_mine_default_head_portrait, holder.avatarView);
            // A non-positive time is treated as missing and shows empty text rather than a
            // formatted date.
            if (item.getCreateTime() > 0) {
                holder.timeView.setText(PriceFormatter.formatTime(item.getCreateTime()));
            } else {
                holder.timeView.setText("");
            }
            // The fee is divided by 100 before formatting: 1250 becomes 12.5 and is passed on as
            // the string "12.5".
            float formatFee = item.getFee() / 100f;
            holder.feeView.setText(PriceFormatter.formatFee(String.valueOf(formatFee)));
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position,
                                                      List<Object> payloads) {
            // Payloads are ignored and the row is fully rebound.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_tip_rank_history, parent, false);
            return new RankViewHolder(view);
        }
    }
}
