/*
 * Shows a paged, pull-to-refresh list of lessons for one block, whose id and title arrive as
 * intent extras. onCreate and the refresh and load-more listeners all call requestLessons, which
 * fills the shared lessons list, sets hasMore for the adapter and, after each successful load,
 * restarts a one-second timer. Each tick lowers every lesson's countdown and sends a payload
 * update, so rows redraw only their status text through updateLessonStatus rather than the full
 * bindLessonItem. The timer runs until the next load replaces it or onDestroy disposes it.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityLessonListBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BlockLessonList;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.TimeFormat;
import com.kk.dict.view.LoadMoreAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.trello.rxlifecycle3.android.ActivityEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningLessonListActivity extends UserAfkActivity {

    /**
     * Intent extra keys: the block id is read as an int and the title as a string.
     */
    public final static String EXTRA_BLOCK_ID = "block_id";
    public final static String EXTRA_BLOCK_TITLE = "block_title";

    public View backButton;
    public TextView titleView;
    public View searchButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    private ArrayList<LessonInfo> lessons = new ArrayList<>();
    private LessonListAdapter adapter;
    /**
     * Read by the adapter through hasMore(); set from each page's size in requestLessons.
     */
    private boolean hasMore = true;
    private final int firstPage = 1;
    private final int pageSize = 10;
    /**
     * 1-based page most recently requested; load-more advances it before the request and a failure
     * moves it back.
     */
    private int pageIndex;

    private int blockId;
    private String blockTitle;
    private int coverRadius;
    private Disposable countdownDisposable; // 倒计时定时器

    private ActivityLessonListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLessonListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields 0, which the check below treats as invalid and closes the screen.
        blockId = getIntent().getIntExtra(EXTRA_BLOCK_ID, 0);
        blockTitle = getIntent().getStringExtra(EXTRA_BLOCK_TITLE);
        if (blockId <= 0) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        // 初始化视图
        initViews();

        // Shows the spinner for the first load; both the success and the error callback clear it.
        refreshLayout.setRefreshing(true);
        pageIndex = firstPage;
        requestLessons(pageIndex, false); // 请求课程列表
    }

    /**
     * 初始化view
     */
    private void initViews() {
        backButton = binding.btnBack;
        titleView = binding.textTitle;
        searchButton = binding.btnSearchLesson;
        refreshLayout = binding.lessonListSwipeRefreshLayout;
        recyclerView = binding.lessonListRecyclerView;

        // An empty or absent title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(blockTitle)) { // 设置标题
            titleView.setText(blockTitle);
        }
        backButton.setOnClickListener(new View.OnClickListener() { // 返回键的点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置课程本封面的圆角大小
        coverRadius = (int) AppUtils.dipToPixels(this, 4f);

        refreshLayout = findViewById(R.id.lesson_list_swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and replaces the list instead of appending.
                pageIndex = firstPage;
                requestLessons(pageIndex, false);
            }
        });

        adapter = new LessonListAdapter();
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is advanced before the request. A failed request steps it back.
                pageIndex++;
                requestLessons(pageIndex, true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LearningLessonListActivity.this, LearningLessonSearchActivity.class));
            }
        });
    }

    /**
     * 请求课程列表
     */
    private void requestLessons(int pageIndex, boolean append) {
        // The pageIndex parameter shadows the field, so the callbacks use the page that was
        // requested, not whatever the field holds when the response arrives.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback runs after that.
        ServiceManager.getInstance(this).getService(DictApiService.class).getLessonListOfBlock(blockId, pageIndex, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BlockLessonList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BlockLessonList> result) throws Exception {
                        // Cleared first so the spinner stops on every response, whatever its
                        // status.
                        refreshLayout.setRefreshing(false);
                        if (result.getStatus() == 200) {
                            if (!append) { // 下拉刷新，需要清空原有数据列表
                                lessons.clear();
                            }

                            int lastListSize = lessons.size(); // 记录上一次列表数据的长度
                            // With pageSize 10, a page of 10 lessons leaves hasMore true; a page
                            // of 7, or a null list, sets it false.
                            if (result.getData().getLessons() != null && result.getData().getLessons().size() == pageSize) { // 返回满一页时，认为还有更多课程
                                hasMore = true;
                            } else { // 没有更多课程
                                hasMore = false;
                            }

                            // An empty later page adds nothing, so only the row at index
                            // lessons.size(), the first position after the lesson rows, is
                            // refreshed to reflect hasMore now being false. Returning here skips
                            // the countdown restart.
                            if (pageIndex > firstPage && (result.getData().getLessons() == null || result.getData().getLessons().isEmpty())) { // 加载更多全部加载完毕
                                hasMore = false;
                                adapter.notifyItemRangeChanged(lessons.size(), 1);
                                return;
                            }

                            if (result.getData().getLessons() != null) {
                                lessons.addAll(result.getData().getLessons()); // 返回的列表数据添加到列表
                            }

                            // Page 1 may have replaced the whole list, so a full refresh is used;
                            // later pages only append and can be announced as a ranged insert.
                            if (pageIndex == firstPage) {
                                adapter.notifyDataSetChanged(); // 第一页，直接刷新
                            } else {
                                // For example, 10 lessons already shown plus 10 returned gives an
                                // insert of 10 rows starting at position 10, followed by a redraw
                                // of position 20, just past the new last lesson.
                                adapter.notifyItemRangeInserted(lastListSize, lessons.size() - lastListSize); // 更新列表
                                adapter.notifyItemChanged(lessons.size());
                            }

                            // Called after every successful load so newly added lessons also count
                            // down.
                            startCountdown(); // 开启定时器，准备进行课程的倒计时的计时刷新

                        } else if (append) {
                            // A non-200 status on load-more undoes the earlier increment, so the
                            // next scroll asks for the same page again; a failed refresh needs no
                            // rollback.
                            LearningLessonListActivity.this.pageIndex = pageIndex - 1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.setRefreshing(false);
                        if (append) {
                            LearningLessonListActivity.this.pageIndex = pageIndex - 1;
                        }
                        // Any thrown error, not only a network failure, shows the same toast.
                        UIUtil.showShortToast(LearningLessonListActivity.this, R.string.network_disabled);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The interval observable has no lifecycle binding, so it must be disposed here or it
        // would keep ticking after the screen is gone.
        cancelCountdown(); // 取消定时器
    }

    /**
     * 取消正在进行的定时器
     */
    private void cancelCountdown() {
        // Disposing twice is avoided by checking isDisposed first.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) { // 还在开启计时状态
            countdownDisposable.dispose();
        }
    }

    /**
     * 定时更新倒计时
     */
    private void startCountdown() {
        // Only one timer may run; without disposing the old one, each reload would add another
        // subscriber and countdowns would drop by several seconds per tick.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) { // 还在开启计时状态
            countdownDisposable.dispose(); // 先取消掉之前的定时任务
        }

        // The first tick comes after one second, then one per second; observeOn(mainThread) keeps
        // the list edits and adapter calls on the UI thread.
        countdownDisposable = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        decrementCountdowns();
                    }
                });
    }

    /**
     * 所有课程的倒计时减一秒并刷新
     */
    private void decrementCountdowns() {
        if (lessons.size() > 0) {
            for (LessonInfo info : lessons) { // 遍历已有的课程数据，所有课程的倒计时
                long countDownMillis = info.getCountdown();
                // Clamped at zero: 2500 ms becomes 1500, while 800 ms becomes 0 rather than
                // negative.
                countDownMillis = (countDownMillis > 1000L) ? countDownMillis - 1000L : 0L; // 减一秒
                info.setCountdown(countDownMillis);
            }

            // The non-empty payload makes bindContentViewHolderWithPayloads call
            // updateLessonStatus, so each tick redraws only the status text instead of rebinding
            // images, tags and listeners.
            adapter.notifyItemRangeChanged(0, lessons.size(), 10);
        }
    }

    /**
     * 绑定具体的课程item上的数据
     */
    private void bindLessonItem(int position, RecyclerView.ViewHolder holder) {
        final LessonViewHolder viewHolder = (LessonViewHolder) holder;
        LessonInfo info = lessons.get(position);

        // Every branch sets both text and visibility, because recycled holders still carry
        // whatever the previous lesson left on them.
        if (info.getStatus() == 1) { // 未开售：显示“未开售”，置灰按钮的背景
            viewHolder.expiredView.setText(R.string.lesson_not_sell);
            viewHolder.expiredView.setVisibility(View.VISIBLE);
            viewHolder.detailButton.setText(R.string.lesson_not_sell);
            viewHolder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else if (info.getStatus() == 2) { // 在售
            if (info.getCountdown() > 0) {
                int day = TimeFormat.toDays(info.getCountdown());
                // If toDays reports 1 day for 90,000,000 ms, formatTime receives the remaining
                // 3,600,000 ms, so the day count and the time of day are shown separately.
                String time = day > 0 ? TimeFormat.formatTime(info.getCountdown() - day * 86400000L) : TimeFormat.formatTime(info.getCountdown());
                String expiredStr = String.format(getString(R.string.lesson_expired_time), day, time);

                viewHolder.expiredView.setText(expiredStr);
                viewHolder.expiredView.setVisibility(View.VISIBLE);
            } else { // 倒计时已结束
                viewHolder.expiredView.setText("");
                viewHolder.expiredView.setVisibility(View.GONE);
            }

            viewHolder.detailButton.setText(R.string.lesson_go_buy);
            viewHolder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        } else if (info.getStatus() == 3) { // 售罄
            viewHolder.expiredView.setText(R.string.lesson_sold_out);
            viewHolder.expiredView.setVisibility(View.VISIBLE);
            viewHolder.detailButton.setText(R.string.lesson_sold_out);
            viewHolder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else { // 其他状态
            viewHolder.expiredView.setText("");
            viewHolder.expiredView.setVisibility(View.GONE);
            viewHolder.detailButton.setText(R.string.lesson_go_buy);
            viewHolder.detailButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        }

        viewHolder.nameView.setText(info.getName());

        // 课程标签数据
        if (info.getTags() != null && (!info.getTags().isEmpty())) { // 课程标签列表不为空
            if (info.getTags().size() > 0) { // 标签数量至少为1
                viewHolder.tagOneView.setVisibility(View.VISIBLE);
                viewHolder.tagOneView.setText(info.getTags().get(0).getName());
            }
            if (info.getTags().size() > 1) { // 标签数量至少为2
                viewHolder.tagTwoView.setVisibility(View.VISIBLE);
                viewHolder.tagTwoView.setText(info.getTags().get(1).getName());
            } else {
                // With a single tag, the second view is hidden explicitly, since a recycled row
                // may still show one.
                viewHolder.tagTwoView.setVisibility(View.GONE);
            }

        } else {
            viewHolder.tagOneView.setVisibility(View.GONE);
            viewHolder.tagTwoView.setVisibility(View.GONE);
        }

        viewHolder.discountPriceView.setText(PriceFormatter.formatPrice(info.getDiscountFee()));
        if (info.getShowOriginalPrice() == 1) { // 需要显示原价
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.priceView.setText("¥" + PriceFormatter.formatPrice(info.getFee()));
            // The strike-through flag is OR-ed into the existing paint flags so the others are
            // kept.
            viewHolder.priceView.getPaint().setFlags(viewHolder.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
        } else {
            viewHolder.priceView.setVisibility(View.GONE);
        }

        // 设置进度条
        viewHolder.progressBar.setProgress(info.getRegCount() * 100 / info.getCapacity());
        // 设置已报名人数与总人数的显示情况：总人数-已报名人数
        viewHolder.regCountView.setText(String.format(getString(R.string.lesson_reg_count), (info.getCapacity() - info.getRegCount())));

        // 设置课程封面图片
        if (info.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, info.getBanners().get(0).getResUri(), viewHolder.coverImage, R.drawable.res_lesson_cover_round, R.drawable.res_lesson_cover_round, coverRadius);
        } else {
            viewHolder.coverImage.setImageResource(R.drawable.res_lesson_cover_round);
        }

        // 详情按钮的具体点击跳转事件
        viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, since the row may have moved since
                // binding; NO_POSITION means the holder is no longer bound to an item.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    startDetailActivity(lessons.get(viewHolder.getAdapterPosition()).getLessonId());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    startDetailActivity(lessons.get(viewHolder.getAdapterPosition()).getLessonId());
                }
            }
        });
    }

    /**
     * item上更新状态
     */
    private void updateLessonStatus(int position, RecyclerView.ViewHolder holder) {
        final LessonViewHolder viewHolder = (LessonViewHolder) holder;

        LessonInfo info = lessons.get(position);

        if (info.getStatus() == 1) { // 未开售：显示“未开售”
            viewHolder.expiredView.setText(R.string.lesson_not_sell);
            viewHolder.expiredView.setVisibility(View.VISIBLE);
        } else if (info.getStatus() == 2) {
            if (info.getCountdown() > 0) {
                int day = TimeFormat.toDays(info.getCountdown());
                String time = day > 0 ? TimeFormat.formatTime(info.getCountdown() - day * 86400000L) : TimeFormat.formatTime(info.getCountdown());
                String expiredStr = String.format(getString(R.string.lesson_expired_time), day, time);

                viewHolder.expiredView.setText(expiredStr);
                viewHolder.expiredView.setVisibility(View.VISIBLE);
            } else { // 倒计时已结束
                viewHolder.expiredView.setText("");
                viewHolder.expiredView.setVisibility(View.GONE);
            }
        } else if (info.getStatus() == 3) { // 售罄
            viewHolder.expiredView.setText(R.string.lesson_sold_out);
            viewHolder.expiredView.setVisibility(View.VISIBLE);
        } else { // 其他状态
            viewHolder.expiredView.setText("");
            viewHolder.expiredView.setVisibility(View.GONE);
        }
    }

    /**
     * 启动课程详情界面
     *
     * @param lessonId 课程id
     */
    private void startDetailActivity(int lessonId) {
        Intent intent = new Intent(LearningLessonListActivity.this, LearningLessonDetailActivity.class);
        // The lesson id is passed under the "lesson_id" extra key.
        intent.putExtra("lesson_id", lessonId);
        startActivity(intent);
    }

    /**
     * Adapts the activity's shared state to LoadMoreAdapter: the content count is the lessons list
     * size, hasMore() reflects the activity field, and shouldHideWhenShort() returns true. Binding
     * is delegated back to the activity's methods.
     */
    private class LessonListAdapter extends LoadMoreAdapter {
        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public int getContentCount() {
            return lessons.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLessonItem(position, holder);
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // An empty payload list means a full bind; any payload, such as the countdown tick's,
            // takes the status-only path.
            if (payloads.isEmpty()) {
                bindContentViewHolder(holder, position);
            } else {
                updateLessonStatus(position, holder);
            }
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_lesson_item, parent, false);
            return new LessonViewHolder(view);
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binding does no findViewById calls.
     */
    private class LessonViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView expiredView;
        TextView nameView;
        TextView tagOneView;
        TextView tagTwoView;
        TextView discountPriceView;
        TextView priceView;
        ProgressBar progressBar;
        TextView regCountView;
        TextView detailButton;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.lesson_img);
            expiredView = itemView.findViewById(R.id.lesson_time_expired);
            nameView = itemView.findViewById(R.id.lesson_name);
            tagOneView = itemView.findViewById(R.id.lesson_tag_one);
            tagTwoView = itemView.findViewById(R.id.lesson_tag_two);
            discountPriceView = itemView.findViewById(R.id.lesson_discount_money);
            priceView = itemView.findViewById(R.id.lesson_money);
            progressBar = itemView.findViewById(R.id.lesson_reg_progress);
            regCountView = itemView.findViewById(R.id.lesson_reg_total);
            detailButton = itemView.findViewById(R.id.btn_lesson_detail);
        }
    }

}
