/*
 * Shows a two-column grid of selectable numbers fetched from the dict API and hands the chosen one
 * back to the rest of the app. onCreate inflates the binding, wires the views, then loads the
 * first batch. The change button reloads a fresh batch, which resets any selection. The adapter
 * and the activity share numbers, selectedPosition and selectedNumber: a tap in the grid writes
 * both, and the select button reads selectedNumber, posts it on RxBus as a MemberGoodNumberEvent
 * and closes the screen.
 */
package com.kk.dict.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.MemberGoodNumberEvent;
import com.kk.dict.databinding.ActivityMemberGoodNumberBinding;
import com.kk.dict.kt.EventTracker;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MemberGoodNumber;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MemberGoodNumberActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMemberGoodNumberBinding binding;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    private List<String> numbers = new ArrayList<>();
    /**
     * -1 means nothing is selected, so no row matches it in onBindViewHolder.
     */
    private int selectedPosition = -1;
    private GoodNumberAdapter adapter;
    /**
     * Null until the first tap; the select button treats null and empty alike through
     * TextUtils.isEmpty.
     */
    private String selectedNumber;

    private void initViews() {
        int padding = (int) AppUtils.dipToPixels(this, 8);
        binding.buttonTitle.setOnClickListener(this);
        binding.btnChange.setOnClickListener(this);
        binding.btnSelect.setOnClickListener(this);
        binding.numberRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Every item gets 8dp on all four sides, so two neighbouring cells end up 16dp apart while
        // the grid edges get 8dp.
        binding.numberRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = padding;
                outRect.right = padding;
                outRect.top = padding;
                outRect.bottom = padding;
            }
        });
        adapter = new GoodNumberAdapter();
        binding.numberRecyclerView.setAdapter(adapter);
    }

    private void loadGoodNumbers() {
        // Requests 20 numbers. Results arrive on the main thread, and the subscription is dropped
        // on DESTROY, so the callbacks do not run after the activity is destroyed.
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .getGoodNumbers(20, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<MemberGoodNumber>>() {
                    @Override
                    public void accept(ConvertBasicBean<MemberGoodNumber> result) throws Exception {
                        if (result.getStatus() == 200) {
                            // The old selection is cleared before the list is replaced; otherwise
                            // selectedPosition could point at a different number in the new batch.
                            selectedPosition = -1;
                            selectedNumber = "";
                            numbers.clear();
                            numbers.addAll(result.getData().getNos());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-200 status keeps the current list and only shows the server
                            // message, when there is one.
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                UIUtil.showShortToast(MemberGoodNumberActivity.this, result.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure, not only a lost connection, leads to the same
                        // network tip.
                        UIUtil.showShortToast(MemberGoodNumberActivity.this, R.string.tips_not_network_check);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.buttonTitle)) {
            finish();
        } else if (v.equals(binding.btnChange)) {
            loadGoodNumbers();
        } else if (v.equals(binding.btnSelect)) {
            // Nothing happens until a number has been tapped; after a reload selectedNumber is
            // empty again.
            if (!TextUtils.isEmpty(selectedNumber)) {
                RxBus.getDefault().post(new MemberGoodNumberEvent(selectedNumber));
                EventTracker.INSTANCE.track(10, selectedNumber);
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberGoodNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        loadGoodNumbers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.kk.dict.stats.EventTracker.onEvent(this, "member_vip_good_number_resume");
    }

    private class GoodNumberViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public GoodNumberViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.number_text);
        }
    }

    private class GoodNumberAdapter extends RecyclerView.Adapter<GoodNumberViewHolder> {

        @Override
        public GoodNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_member_good_number, parent, false);
            return new GoodNumberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final GoodNumberViewHolder holder, int position) {
            String item = numbers.get(position);
            // The selected state drives the item's look. Both branches are needed because recycled
            // views keep their previous state.
            if (position == selectedPosition) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            holder.nameText.setText("K号:" + item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, since
                    // it can change after binding. NO_POSITION means the holder is being removed
                    // or is not yet laid out.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = holder.getAdapterPosition();
                    selectedNumber = numbers.get(selectedPosition);
                    // A full refresh rebinds every row. This clears the highlight on the
                    // previously chosen item and sets it on the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }
    }
}
