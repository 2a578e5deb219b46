/*
 * Shows a paged list of past purchase records and a label for whether VIP auto-renewal is on.
 * onCreateView builds the list with a load-more adapter and subscribes to VIP status changes.
 * onViewCreated then calls refresh, which loads page 1 and replaces the list. Each load-more
 * callback from the adapter calls loadNextPage, which appends the next page. The fields
 * historyList, pageIndex and hasMore are shared between the network callbacks and the inner
 * adapter, and every subscription is bound until DESTROY_VIEW.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeHistory;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.vip.CloseContractDialog;
import com.kk.dict.vip.VipApi;
import com.kk.dict.vip.VipModule;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 购买记录
 */
public class BuyPrivilegeHistoryFragment extends RxFragment {

    private RecyclerView recyclerView;
    /**
     * Written only by the success callback of loadHistory and read by HistoryAdapter; it is
     * cleared only when a non-append request succeeds.
     */
    private List<BuyPrivilegeHistory.HistoryBean> historyList = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Holds the last page that was requested, not the last one loaded; a failed append moves it
     * back by one.
     */
    private int pageIndex;
    private final int firstPageIndex = 1;
    private final int pageSize = 10;
    /**
     * Read by HistoryAdapter.hasMore(). It goes false when a page returns fewer than pageSize rows
     * or no data, and only refresh sets it back to true.
     */
    private boolean hasMore = true;
    private final int requestCode = 100;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_privilege_history, container, false);
        recyclerView = view.findViewById(R.id.history_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new HistoryAdapter();
        adapter.setLoading(true);
        // The adapter calls this when more rows are wanted, and each call starts one appending
        // request.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.cl_vip_settings).setOnClickListener(this::onVipSettingsClick);
        // Each emission rewrites the label. It is observed on the main thread because it touches a
        // view, and it is bound to DESTROY_VIEW so the captured view is not updated after it is
        // gone.
        VipModule.INSTANCE.getVipStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(vipStatus -> showVipStatus(view, vipStatus));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    private void loadNextPage() {
        // Pre-increment requests the next page. After refresh() sets 1, the first load-more asks
        // for page 2. The index steps back if that request fails.
        loadHistory(++pageIndex, true);
    }

    /**
     * Resets paging and asks for page 1 without append, so a successful response replaces whatever
     * rows are shown.
     */
    private void refresh() {
        pageIndex = firstPageIndex;
        hasMore = true;
        loadHistory(pageIndex, false);
    }

    private void onVipSettingsClick(View view) {
        // The dialog opens only while auto-renewal is on; otherwise the click does nothing.
        if (VipModule.INSTANCE.isAutoRenewal()) {
            CloseContractDialog.Companion.show4(getChildFragmentManager());
        }
    }

    /**
     * The emitted status is not read; the text comes from VipModule.isAutoRenewal() at the time of
     * the emission.
     */
    private static void showVipStatus(View view, VipApi.VipStatus vipStatus) throws Exception {
        TextView vipStatusView = view.findViewById(R.id.txt_vip_status);
        vipStatusView.setText(VipModule.INSTANCE.isAutoRenewal() ? "已开启" : "未开启");
    }

    /**
     * The parameter pageIndex shadows the field of the same name. Both callbacks are bound to
     * DESTROY_VIEW, so no list or adapter change arrives after the view is destroyed.
     */
    private void loadHistory(final int pageIndex, final boolean append) {
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getPrivilegeHistoryList(pageIndex, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                        new Consumer<ConvertBasicBean<BuyPrivilegeHistory>>() {
                            @Override
                            public void accept(ConvertBasicBean<BuyPrivilegeHistory> basicBean)
                                    throws Exception {
                                // A response whose status is not 200 changes nothing: the rows,
                                // hasMore and the page index all stay as they were.
                                if (basicBean.getStatus() == 200) {
                                    if (!append) {
                                        // The list is cleared only after a successful response, so
                                        // on a failed refresh the old rows stay visible.
                                        historyList.clear();
                                    }
                                    if (basicBean.getData() != null && basicBean.getData().getHistorys() != null) {
                                        // With pageSize 10, a page of 7 rows ends paging. A page
                                        // of exactly 10 keeps it on, and if the next page comes
                                        // back empty, 0 < 10 then ends it.
                                        if (basicBean.getData().getHistorys().size() < pageSize) {
                                            hasMore = false;
                                        }
                                        historyList.addAll(basicBean.getData().getHistorys());
                                    } else {
                                        hasMore = false;
                                    }

                                    // Called even when nothing was added, so the adapter picks up
                                    // a changed hasMore.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                //加载更多失败时回退页码
                                if (append) {
                                    // Example: loadNextPage raises the field from 2 to 3, and the
                                    // request for page 3 fails. The field goes back to 2, so the
                                    // next load-more asks for page 3 again.
                                    BuyPrivilegeHistoryFragment.this.pageIndex = pageIndex - 1;
                                }
                            }
                        });
    }

    /**
     * Reads the fragment's historyList and hasMore directly instead of holding its own copy.
     */
    private class HistoryAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return historyList.size();
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            BuyPrivilegeHistory.HistoryBean historyBean = historyList.get(position);
            String name = "";
            // Records of type 2 get a fixed prefix in front of their name; every other type shows
            // the name alone.
            if(historyBean.getType() == 2) {
                name = "付费去广告 ";
            }
            holder.nameText.setText(name + historyBean.getName());
            // A createTime of 0 or below shows an empty time instead of a formatted date.
            if (historyBean.getCreateTime() > 0) {
                holder.timeText.setText(PriceFormatter.formatDate(historyBean.getCreateTime()));
            } else {
                holder.timeText.setText("");
            }
            // The fee is divided by 100 before formatting. For example, 1990 becomes 19.9f, and
            // formatPrice receives "19.9".
            float price = ((float) historyBean.getFee()) / 100;
            holder.feeText.setText(PriceFormatter.formatPrice(String.valueOf(price)));
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored and the whole row is bound again.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_buy_privilege_history, viewGroup, false);
            return new HistoryViewHolder(view);
        }
    }

    /**
     * Looks up the three text views once per row view so that binding does not search for them
     * again.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView feeText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            timeText = itemView.findViewById(R.id.time_text);
            feeText = itemView.findViewById(R.id.fee_text);
        }
    }
}
