/*
 * Shows a lesson storefront: an auto-turning banner, a row of the signed-in user's own lessons, a
 * row of tags and a paged list of lesson blocks or lessons, all fed by LearningLessonViewModel
 * LiveData. User actions such as pull to refresh, tag taps, popup picks, load-more and retry call
 * view-model loaders. The observers in observeViewModel copy each result into the shared lists
 * items, tags and myLessons and notify the matching adapter, which reads those lists directly. A
 * one-second Rx timer lowers each listed lesson's countdown and asks the list adapter for a
 * status-only redraw. The fields inBlockMode, blockId and pageNumber decide which loader refresh,
 * retry and load-more call.
 */
package com.kk.dict.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.activity.EventActivity;
import com.kk.dict.activity.LearningLessonDetailActivity;
import com.kk.dict.activity.LearningLessonListActivity;
import com.kk.dict.activity.LearningLessonSearchActivity;
import com.kk.dict.activity.LearningPartnerLessonGuideActivity;
import com.kk.dict.activity.VodActivity;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentLearningLessonBinding;
import com.kk.dict.mvvm.model.LearningLessonViewModel;
import com.kk.dict.net.netbean.BlockLessonTag;
import com.kk.dict.net.netbean.LessonBannerInfo;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.sync.SyncHelper;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.NetworkUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.TimeFormat;
import com.kk.dict.view.AutoAspectFrameLayout;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.dialog.TagPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * Handles clicks for the toggle, search, empty and retry views itself. initView must run before
 * onViewCreated starts loading, because every loader goes through viewModel, which initView
 * assigns.
 */
public class LearningLessonFragment extends BaseViewBindingFragment<FragmentLearningLessonBinding>
        implements View.OnClickListener {

    /**
     * Row kinds stored in LessonItem.type: a block header with images, one lesson per row, or two
     * lessons side by side. LessonListAdapter maps these to its own view types 0, 1 and 2.
     */
    public static final int ITEM_BLOCK = 1;
    public static final int ITEM_SINGLE = 2;
    public static final int ITEM_PAIR = 3;

    public SwipeRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;

    public TextView toggleText;
    public RecyclerView myLessonRecycler;
    private MyLessonAdapter myLessonAdapter;
    public FrameLayout errorView;
    public TextView retryButton;

    public View searchButton;

    public AutoAspectFrameLayout bannerContainer;
    public ConvenientBanner banner;
    /**
     * The list last handed to showBanners, kept so onBannerClick can map a clicked position back
     * to its ad. It may be null or empty, and onBannerClick checks for both.
     */
    private List<LessonBannerInfo.LessonAdsBean> banners;

    public RecyclerView blockRecycler;
    private LessonListAdapter blockAdapter;

    public RecyclerView tagRecycler;
    private TagAdapter tagAdapter;

    public View emptyView;


    /**
     * Corner radius in pixels for round lesson covers. itemSpacing is twice this value and sets
     * the gap the two horizontal lists add between their items.
     */
    private int imageRadius;
    private int itemSpacing;
    /**
     * Becomes true once a child tag is picked from the popup, so refresh, retry and load-more
     * fetch paged lessons for blockId. When false, the unpaged block list from loadBlocks is
     * shown.
     */
    private boolean inBlockMode;
    /**
     * The fragment's record of the current parent tag. It is separate from TagAdapter's field of
     * the same name, which only drives highlighting. The tag-0 click compares against this one.
     */
    private int  selectedTagId;
    /**
     * Child tag id passed to loadTagLessons. switchBlockTag sets it, and choosing the recommended
     * tag resets it to -1.
     */
    private int blockId;
    /**
     * Next page to request in block mode. Load-more raises it before asking, and a failed later
     * page lowers it again.
     */
    private int pageNumber;
    /**
     * Returned by LessonListAdapter.hasMore(). Outside block mode the observer always sets it to
     * false.
     */
    private boolean hasMore;
    private final int  initialValue = 0;
    /**
     * Rows shown by blockAdapter. Only the block observer replaces or appends to it, while
     * tickCountdowns edits the lessons inside it in place.
     */
    private ArrayList<LessonItem> items = new ArrayList<>();
    /**
     * Data for the tag row, kept sorted by tag id with no two equal entries. Only the empty-view
     * retry clears it.
     */
    private ArrayList<BlockLessonTag.LessonChildTagBean> tags = new ArrayList<>();
    /**
     * Kept in a field because it is registered with observeForever and must be removed through the
     * same reference in onDestroyView.
     */
    private Observer<BlockLessonTag.LessonChildTagBean> childTagObserver;
    /**
     * Data for the my-lessons row. It is filled by the lesson observer and emptied on logout or on
     * a failed load.
     */
    private ArrayList<LessonInfo> myLessons = new ArrayList<>();



    /**
     * Page numbers start at 1. A block-mode page with at least PAGE_SIZE rows is taken to mean
     * more may follow: 10 rows sets hasMore, 9 clears it.
     */
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Subscription of the one-second timer. startCountdownTimer replaces it and stopCountdownTimer
     * ends it, so at most one timer runs at a time.
     */
    private Disposable countdownDisposable;


    private LearningLessonViewModel viewModel;
    /**
     * Set by registerLoginReceiver and used in onDestroyView to unregister the same instance.
     */
    private LoginStateReceiver loginReceiver;

    /**
     * One row of the lesson list, and which fields are set depends on type. Block rows use
     * blockId, title and imageUrl; single rows use lesson; pair rows use lessonPair. The remaining
     * fields stay null or 0.
     */
    public static class LessonItem {
        public int type;
        public int blockId;
        public String title;
        public String imageUrl;
        public LessonInfo lesson;
        public Pair<LessonInfo, LessonInfo> lessonPair;

        public LessonItem(int type, int blockId, String title, String imageUrl) {
            this.type = type;
            this.blockId = blockId;
            this.title = title;
            this.imageUrl = imageUrl;
        }

        public LessonItem(int type, LessonInfo lesson) {
            this.type = type;
            this.lesson = lesson;
        }

        /**
         * second may be null when a pair row holds only one lesson. bindPairRightHolder,
         * updatePairRightStatus and tickCountdowns check for that; first is read without a check.
         */
        public LessonItem(int type, LessonInfo first, LessonInfo second) {
            this.type = type;
            this.lessonPair = new Pair<>(first, second);
        }
    }

    /**
     * Tells the four views registered in initView apart with equals. A click on any other view
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(toggleText)) {
            // Collapses or expands the my-lessons row and swaps the trailing arrow: up while
            // hidden, down while shown. The leading star icon is the same in both states.
            if (myLessonRecycler.getVisibility() == View.VISIBLE) {
                myLessonRecycler.setVisibility(View.GONE);
                toggleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xingxing, 0,
                        R.drawable.arrow_up_small, 0);
            } else {
                myLessonRecycler.setVisibility(View.VISIBLE);
                toggleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xingxing, 0,
                        R.drawable.arrow_down_small, 0);
            }
        } else if (v.equals(searchButton)) {
            Intent intent = new Intent(getActivity(), LearningLessonSearchActivity.class);
            startActivity(intent);
        } else if (v.equals(emptyView)) {
            // Click empty view to retry loading data
            refreshLayout.setRefreshing(true);
            emptyView.setVisibility(View.GONE);

            viewModel.loadBanners();
            // Clearing tags first lets the child-tag observer rebuild the row from the fresh
            // response. That includes the recommended tag, which addRecommendTag adds back when it
            // is missing.
            tags.clear();
            viewModel.loadTagList();
            // My lessons are fetched only for a signed-in account; otherwise that row keeps
            // whatever state it had.
            if (AccountUtil.isLogin(getActivity())) {
                viewModel.refreshMyLessons();
            }

            // Reloads whichever list is active: page 1 of the chosen child tag in block mode, or
            // the block list otherwise.
            if (inBlockMode) {
                pageNumber = FIRST_PAGE;
                viewModel.loadTagLessons(blockId, pageNumber, PAGE_SIZE, false);
            } else {
                viewModel.loadBlocks();
            }
        } else if (v.equals(retryButton)) {
            // Retry reloads only the user's lessons. If that fails again, the lesson observer
            // shows errorView again.
            errorView.setVisibility(View.GONE);
            viewModel.refreshMyLessons();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so ticks no longer notify an adapter whose view is gone. Then it drops
        // the forever observer and unregisters the receiver that initView registered. The null
        // check covers a view that never reached registration.
        super.onDestroyView();
        stopCountdownTimer();
        viewModel.getChildTagLiveData().removeObserver(childTagObserver);
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        inBlockMode = false;
        hasMore = false;
        selectedTagId = 0;
        // 加载数据
        refreshLayout.setRefreshing(true);
        viewModel.loadBanners();
        viewModel.loadBlocks();
        viewModel.loadTagList();
        if (AccountUtil.isLogin(getActivity())) {
            viewModel.refreshMyLessons();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // The public view fields stay null until these assignments from the binding run.
        refreshLayout = binding.courseSwipeRefreshLayout;
        appBarLayout = binding.courseAppBarLayout;
        toggleText = binding.mineLessonText;
        myLessonRecycler = binding.mineLessonRecyclerView;
        errorView = binding.mineLessonFailView;
        retryButton = binding.mineLessonFailButton;
        searchButton = binding.searchMaterialButton;
        bannerContainer = binding.recommendBannerTopContainer;
        banner = binding.bannerScroll;
        blockRecycler = binding.courseRecyclerView;
        tagRecycler = binding.lessonTagRecyclerView;
        emptyView = binding.failView;

        // imageRadius holds what AppUtils.dipToPixels returns for 4.0, cast to int, and
        // itemSpacing doubles it. A result of 8 therefore gives a spacing of 16.
        imageRadius = (int) AppUtils.dipToPixels(getActivity(), 4.0F);
        itemSpacing = imageRadius * 2;
        // Registered here and unregistered in onDestroyView, so the receiver follows the view's
        // life, not the fragment's.
        registerLoginReceiver();

        // The provider is scoped to this fragment, so the same view model and its LiveData outlive
        // a rebuilt view.
        viewModel = new ViewModelProvider(this).get(LearningLessonViewModel.class);

        // Pull to refresh is allowed only while the app bar is fully expanded, at offset 0. Once
        // the bar scrolls up even a little, the downward gesture goes to the scrolling content
        // instead.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        myLessonRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        myLessonRecycler.setNestedScrollingEnabled(true);
        // Adds itemSpacing to the right of every item, the last one included.
        myLessonRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = itemSpacing;
            }
        });
        myLessonAdapter = new LearningLessonFragment.MyLessonAdapter();
        myLessonRecycler.setAdapter(myLessonAdapter);
        toggleText.setOnClickListener(this);

        searchButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Unlike the empty-view retry, a pull does not reload the tag list, so the tag row keeps
        // its entries and selection.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadBanners();
                if (AccountUtil.isLogin(getActivity())) {
                    viewModel.refreshMyLessons();
                }
                if (inBlockMode) {
                    pageNumber = FIRST_PAGE;
                    viewModel.loadTagLessons(blockId, pageNumber, PAGE_SIZE, false);
                } else {
                    viewModel.loadBlocks();
                }
            }
        });

        blockRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        blockRecycler.setNestedScrollingEnabled(true);
        blockAdapter = new LessonListAdapter();
        blockAdapter.setLoading(true);
        // Load-more pages only in block mode, because hasMore stays false for the block list. The
        // page number is raised before the call, and the observer rolls it back if that page
        // fails.
        blockAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (inBlockMode) {
                    pageNumber += 1;
                    viewModel.loadTagLessons(blockId, pageNumber, PAGE_SIZE, true);
                }
            }
        });
        blockRecycler.setAdapter(blockAdapter);

        tagRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setNestedScrollingEnabled(true);
        // Pads each tag on both sides, so two neighboring tags sit 2 × itemSpacing apart.
        tagRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
        });
        tagAdapter = new TagAdapter();
        tagRecycler.setAdapter(tagAdapter);

        // Observers are attached last, after every adapter exists, because their callbacks notify
        // blockAdapter, tagAdapter and myLessonAdapter.
        observeViewModel();
    }

    /**
     * Holds a block's title, three preview images and the more button, found in item_lesson_block.
     */
    private class BlockViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView imageOne;
        private ImageView imageTwo;
        private ImageView imageThree;
        private TextView moreButton;

        public BlockViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.block_title);
            imageOne = itemView.findViewById(R.id.image1);
            imageTwo = itemView.findViewById(R.id.image2);
            imageThree = itemView.findViewById(R.id.image3);
            moreButton = itemView.findViewById(R.id.btn_block_more);
        }
    }

    /**
     * Views of a single lesson row from item_lesson_item: cover, status or time line, name, two
     * tags, both prices, seat progress and the buy button.
     */
    private class LessonViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView expiredTime;
        TextView name;
        TextView tagOne;
        TextView tagTwo;
        TextView discountPrice;
        TextView price;
        ProgressBar regProgress;
        TextView regTotal;
        TextView buyButton;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.lesson_img);
            expiredTime = itemView.findViewById(R.id.lesson_time_expired);
            name = itemView.findViewById(R.id.lesson_name);
            tagOne = itemView.findViewById(R.id.lesson_tag_one);
            tagTwo = itemView.findViewById(R.id.lesson_tag_two);
            discountPrice = itemView.findViewById(R.id.lesson_discount_money);
            price = itemView.findViewById(R.id.lesson_money);
            regProgress = itemView.findViewById(R.id.lesson_reg_progress);
            regTotal = itemView.findViewById(R.id.lesson_reg_total);
            buyButton = itemView.findViewById(R.id.btn_lesson_detail);
        }
    }

    /**
     * Two copies of the lesson-row views, one per half of item_lesson_pair. Each half's layout
     * also carries a click listener.
     */
    private class PairViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leftLayout;
        ImageView leftImage;
        TextView leftExpiredTime;
        TextView leftName;
        TextView leftTagOne;
        TextView leftTagTwo;
        TextView leftDiscountPrice;
        TextView leftPrice;
        ProgressBar leftProgress;
        TextView leftRegTotal;
        TextView leftBuyButton;

        LinearLayout rightLayout;
        ImageView rightImage;
        TextView rightExpiredTime;
        TextView rightName;
        TextView rightTagOne;
        TextView rightTagTwo;
        TextView rightDiscountPrice;
        TextView rightPrice;
        ProgressBar rightProgress;
        TextView rightRegTotal;
        TextView rightBuyButton;

        public PairViewHolder(@NonNull View itemView) {
            super(itemView);

            leftLayout = itemView.findViewById(R.id.left_part_layout);
            leftImage = itemView.findViewById(R.id.lesson_img_left);
            leftExpiredTime = itemView.findViewById(R.id.lesson_time_expired_left);
            leftName = itemView.findViewById(R.id.lesson_name_left);
            leftTagOne = itemView.findViewById(R.id.lesson_tag_one_left);
            leftTagTwo = itemView.findViewById(R.id.lesson_tag_two_left);
            leftDiscountPrice = itemView.findViewById(R.id.lesson_discount_money_left);
            leftPrice = itemView.findViewById(R.id.lesson_money_left);
            leftProgress = itemView.findViewById(R.id.lesson_reg_progress_left);
            leftRegTotal = itemView.findViewById(R.id.lesson_reg_total_left);
            leftBuyButton = itemView.findViewById(R.id.btn_lesson_detail_left);

            rightLayout = itemView.findViewById(R.id.right_part_layout);
            rightImage = itemView.findViewById(R.id.lesson_img_right);
            rightExpiredTime = itemView.findViewById(R.id.lesson_time_expired_right);
            rightName = itemView.findViewById(R.id.lesson_name_right);
            rightTagOne = itemView.findViewById(R.id.lesson_tag_one_right);
            rightTagTwo = itemView.findViewById(R.id.lesson_tag_two_right);
            rightDiscountPrice = itemView.findViewById(R.id.lesson_discount_money_right);
            rightPrice = itemView.findViewById(R.id.lesson_money_right);
            rightProgress = itemView.findViewById(R.id.lesson_reg_progress_right);
            rightRegTotal = itemView.findViewById(R.id.lesson_reg_total_right);
            rightBuyButton = itemView.findViewById(R.id.btn_lesson_detail_right);
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tagName;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.tag_name);
        }
    }

    /**
     * A reduced lesson row for the user's own lessons, with no price, status or seat views.
     */
    private class MyLessonViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView tagOne;
        TextView tagTwo;
        TextView buyButton;

        public MyLessonViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.lesson_img);
            name = itemView.findViewById(R.id.lesson_name);
            tagOne = itemView.findViewById(R.id.lesson_tag_one);
            tagTwo = itemView.findViewById(R.id.lesson_tag_two);
            buyButton = itemView.findViewById(R.id.btn_lesson_detail);
        }
    }

    /**
     * Feeds items to LoadMoreAdapter, which receives content counts, view types and binders from
     * here and asks hasMore() whether to page. It reads the fragment's lists and flags directly.
     */
    private class LessonListAdapter extends LoadMoreAdapter {
        private static final int VIEW_BLOCK = 0;
        private static final int VIEW_SINGLE = 1;
        private static final int VIEW_PAIR = 2;

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return items.size();
        }

        /**
         * Maps ITEM_BLOCK 1, ITEM_SINGLE 2 and ITEM_PAIR 3 to view types 0, 1 and 2. Any other
         * type triggers DebugUtil.assertFalse and is then drawn as a block.
         */
        @Override
        public int getContentViewType(int position) {
            if (items.get(position).type == LearningLessonFragment.ITEM_BLOCK) {
                return VIEW_BLOCK;
            } else if (items.get(position).type == LearningLessonFragment.ITEM_SINGLE) {
                return VIEW_SINGLE;
            } else if (items.get(position).type == LearningLessonFragment.ITEM_PAIR) {
                return VIEW_PAIR;
            } else {
                DebugUtil.assertFalse();
            }
            return VIEW_BLOCK;
        }

        @Override
        public void bindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Switches on getItemViewType for the same position, so the holder cast inside each
            // binder matches the holder that createContentViewHolder built for that type.
            switch (getItemViewType(position)) {
                case VIEW_BLOCK:
                    bindBlockHolder(position, holder);
                    break;
                case VIEW_SINGLE:
                    bindLessonItemHolder(position, holder);
                    break;
                case VIEW_PAIR:
                    bindPairLeftHolder(position, holder);
                    bindPairRightHolder(position, holder);
                    break;
                default:
                    break;
            }
        }

        /**
         * With no payloads, this does a full bind. With any payload, such as the ones
         * tickCountdowns sends, only the status line of lesson rows is redrawn, and block rows are
         * left as they are.
         */
        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder,
                                                      int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                bindContentViewHolder(holder, position);
                return;
            }

            switch (getItemViewType(position)) {
                case VIEW_BLOCK:
                    break;
                case VIEW_SINGLE:
                    updateLessonStatus(position, holder);
                    break;
                case VIEW_PAIR:
                    updatePairLeftStatus(position, holder);
                    updatePairRightStatus(position, holder);
                    break;
                default:
                    break;
            }
        }

        /**
         * Inflates one of three layouts. It returns null for any other view type, which
         * getContentViewType never produces.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_BLOCK: {
                    View layout = getLayoutInflater().inflate(R.layout.item_lesson_block, parent, false);
                    return new BlockViewHolder(layout);
                }
                case VIEW_SINGLE: {
                    View layout = getLayoutInflater().inflate(R.layout.item_lesson_item, parent, false);
                    return new LessonViewHolder(layout);
                }
                case VIEW_PAIR: {
                    View layout = getLayoutInflater().inflate(R.layout.item_lesson_pair, parent, false);
                    return new PairViewHolder(layout);
                }
            }
            return null;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * The tag row, built over the fragment's tags list. Its own selectedTagId starts at -1 and
     * only decides which tag gets the red selected style.
     */
    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        private int selectedTagId = -1;

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.tagName.setText(tags.get(position).getName());
            if (selectedTagId == tags.get(position).getTagId()) {
                holder.tagName.setTextColor(getResources().getColor(R.color.red_f04128));
                holder.tagName.setBackgroundResource(R.drawable.shape_lesson_tag_select);
            } else {
                holder.tagName.setTextColor(getResources().getColor(R.color.text_gray_666666));
                holder.tagName.setBackgroundResource(R.drawable.shape_lesson_tag_normal);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, because the holder may have moved
                    // or been detached since it was bound.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int tagId = tags.get(holder.getAdapterPosition()).getTagId();
                    // A non-zero tag opens its child popup, and loading starts only once a child
                    // is picked. Tag 0 switches back to the block list, but only when the
                    // fragment's selectedTagId is not already 0.
                    if (tagId != 0) {
                        showTagPopup(tagId, holder.getAdapterPosition(), v);
                    } else {
                        if (tagId != LearningLessonFragment.this.selectedTagId) {
                            selectTag(tagId);
                            inBlockMode = false;
                            hasMore = false;
                            // blockId becomes -1 so that no child tag is current. Block mode is
                            // switched off before the load, so later refreshes and retries also
                            // call loadBlocks.
                            blockId = -1;
                            refreshLayout.setRefreshing(true);
                            loadBlocks();
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = getLayoutInflater().inflate(R.layout.item_lesson_tag, parent, false);
            return new TagViewHolder(layout);
        }

        /**
         * Redraws every tag, because both the previous and the new selection change style.
         */
        public void selectTag(int tagId) {
            selectedTagId = tagId;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    /**
     * The my-lessons row, built over myLessons. Binding is done by bindMyLessonHolder in the
     * fragment.
     */
    private class MyLessonAdapter extends RecyclerView.Adapter<MyLessonViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MyLessonViewHolder holder, int position) {
            bindMyLessonHolder(position, holder);
        }

        @NonNull
        @Override
        public MyLessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = getLayoutInflater().inflate(R.layout.item_mine_lesson_item, parent, false);
            return new MyLessonViewHolder(layout);
        }

        @Override
        public int getItemCount() {
            return myLessons.size();
        }
    }

    /**
     * On a successful login broadcast, this reloads my lessons; on logout, it hides and empties
     * the my-lessons row. The lesson observer sends the same logout broadcast for code -597, so
     * that path also ends here.
     */
    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.dict.action.broadcast_login_success")) {
                // A login broadcast without the result extra counts as a failed login and changes
                // nothing.
                boolean success = intent.getBooleanExtra("param_login_result", false);
                if (success) {
                    viewModel.refreshMyLessons();
                }
            } else if (action.equals("com.kk.dict.action.broadcast_logout_action")) {
                toggleText.setVisibility(View.GONE);
                myLessons.clear();
                myLessonAdapter.notifyDataSetChanged();
                myLessonRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
     * receiver.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.dict.action.broadcast_login_success");
        intentFilter.addAction("com.kk.dict.action.broadcast_logout_action");
        loginReceiver = new LoginStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * All three preview images load the same imageUrl, each with the block placeholder. An empty
     * or null URL hides all three images instead, and the title is set either way.
     */
    private void bindBlockHolder(int position, RecyclerView.ViewHolder holder) {
        BlockViewHolder blockHolder = (BlockViewHolder) holder;
        LessonItem item = items.get(position);
        blockHolder.titleView.setText(item.title);
        if (!TextUtils.isEmpty(item.imageUrl)) {
            blockHolder.imageOne.setVisibility(View.VISIBLE);
            blockHolder.imageTwo.setVisibility(View.VISIBLE);
            blockHolder.imageThree.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(this, item.imageUrl, blockHolder.imageOne, R.drawable.res_lesson_block_placeholder);
            ImageLoader.loadImage(this, item.imageUrl, blockHolder.imageTwo, R.drawable.res_lesson_block_placeholder);
            ImageLoader.loadImage(this, item.imageUrl, blockHolder.imageThree, R.drawable.res_lesson_block_placeholder);
        } else {
            blockHolder.imageOne.setVisibility(View.GONE);
            blockHolder.imageTwo.setVisibility(View.GONE);
            blockHolder.imageThree.setVisibility(View.GONE);
        }
        // The block id and title are read from items at click time rather than captured during
        // this bind.
        blockHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonListActivity(items.get(blockHolder.getAdapterPosition()).blockId, items.get(blockHolder.getAdapterPosition()).title);
            }
        });
    }

    /**
     * Fills one lesson row. Status 1 or 3 shows the lesson_not_sell or lesson_sold_out text with a
     * grey button. Status 2 shows the remaining time when the countdown is positive, with a red
     * buy button. Any other status hides the time line and shows the red buy button. Every branch
     * sets the text, visibility and button again because holders are reused.
     */
    private void bindLessonItemHolder(int position, RecyclerView.ViewHolder holder) {
        LessonViewHolder lessonHolder = (LessonViewHolder) holder;
        LessonItem item = items.get(position);
        if (item.lesson.getStatus() == 1) {
            lessonHolder.expiredTime.setText(R.string.lesson_not_sell);
            lessonHolder.expiredTime.setVisibility(View.VISIBLE);
            lessonHolder.buyButton.setText(R.string.lesson_not_sell);
            lessonHolder.buyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else if (item.lesson.getStatus() == 2) {
            // tickCountdowns lowers the countdown each second. Once it reaches 0, this branch
            // hides the time line while the red buy button stays.
            if (item.lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(item.lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    // This keeps only the part of the countdown below whole days, and formatTime
                    // renders that part. For example, if getDays gives 1 for 90,000,000 ms, then
                    // 3,600,000 ms remain. DAY_IN_MILLIS is a long, which keeps the product in
                    // long. As an int it would overflow from 25 days on, since 25 × 86,400,000 =
                    // 2,160,000,000 is above the int maximum.
                    long timeMills = item.lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(item.lesson.getCountdown());
                }
                // lesson_expired_time receives the whole days and the formatted remainder. Under
                // one day, leftDays is 0 and the whole countdown is formatted.
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                lessonHolder.expiredTime.setText(value);
                lessonHolder.expiredTime.setVisibility(View.VISIBLE);
            } else {
                lessonHolder.expiredTime.setText("");
                lessonHolder.expiredTime.setVisibility(View.GONE);
            }
            lessonHolder.buyButton.setText(R.string.lesson_go_buy);
            lessonHolder.buyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        } else if (item.lesson.getStatus() == 3) {
            lessonHolder.expiredTime.setText(R.string.lesson_sold_out);
            lessonHolder.expiredTime.setVisibility(View.VISIBLE);
            lessonHolder.buyButton.setText(R.string.lesson_sold_out);
            lessonHolder.buyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else {
            lessonHolder.expiredTime.setText("");
            lessonHolder.expiredTime.setVisibility(View.GONE);
            lessonHolder.buyButton.setText(R.string.lesson_go_buy);
            lessonHolder.buyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        }

        lessonHolder.name.setText(item.lesson.getName());
        // Shows at most the first two tag names. With one tag the second view is hidden, and with
        // none both are hidden.
        if (item.lesson.getTags() == null || item.lesson.getTags().isEmpty()) {
            lessonHolder.tagOne.setVisibility(View.GONE);
            lessonHolder.tagTwo.setVisibility(View.GONE);
        } else {
            if (item.lesson.getTags().size() > 0) {
                lessonHolder.tagOne.setVisibility(View.VISIBLE);
                lessonHolder.tagOne.setText(item.lesson.getTags().get(0).getName());
            }
            if (item.lesson.getTags().size() > 1) {
                lessonHolder.tagTwo.setVisibility(View.VISIBLE);
                lessonHolder.tagTwo.setText(item.lesson.getTags().get(1).getName());
            } else {
                lessonHolder.tagTwo.setVisibility(View.GONE);
            }
        }
        lessonHolder.discountPrice.setText(PriceFormatter.formatPrice(item.lesson.getDiscountFee()));
        // The struck-through original price appears only when getShowOriginalPrice() returns 1.
        // The strike flag is OR-ed into the view's paint and is kept on later binds, where the
        // hidden view no longer shows it.
        if (item.lesson.getShowOriginalPrice() == 1) {
            lessonHolder.price.setVisibility(View.VISIBLE);
            lessonHolder.price.setText("¥" + PriceFormatter.formatPrice(item.lesson.getFee()));
            lessonHolder.price.getPaint().setFlags(lessonHolder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            lessonHolder.price.setVisibility(View.GONE);
        }

        // Integer percentage of seats taken, rounded down: 37 registered out of 120 gives 3700 /
        // 120 = 30. The text beside it shows the seats left, here 120 − 37 = 83.
        lessonHolder.regProgress.setProgress(item.lesson.getRegCount() * 100 / item.lesson.getCapacity());
        lessonHolder.regTotal.setText(String.format(getString(R.string.lesson_reg_count), (item.lesson.getCapacity() - item.lesson.getRegCount())));
        // Only the first banner image becomes the cover, loaded round with imageRadius. Without
        // banners the round placeholder is shown.
        if (item.lesson.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, item.lesson.getBanners().get(0).getResUri(),
                    lessonHolder.image, R.drawable.res_lesson_cover_round, R.drawable.res_lesson_cover_round, imageRadius);
        } else {
            lessonHolder.image.setImageResource(R.drawable.res_lesson_cover_round);
        }
        // Both the buy button and the whole row open the detail page for the lesson at the row's
        // current position.
        lessonHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(lessonHolder.getAdapterPosition()).lesson.getLessonId());
            }
        });
        lessonHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(lessonHolder.getAdapterPosition()).lesson.getLessonId());
            }
        });
    }

    /**
     * Binds the left half of a pair row from lessonPair.first. It follows the same status, tag,
     * price, seat and cover steps as bindLessonItemHolder, using the left-side views.
     */
    private void bindPairLeftHolder(int position, RecyclerView.ViewHolder holder) {
        PairViewHolder pairHolder = (PairViewHolder) holder;
        LessonInfo lesson  = items.get(position).lessonPair.first;
        if (lesson.getStatus() == 1) {
            pairHolder.leftExpiredTime.setText(R.string.lesson_not_sell);
            pairHolder.leftBuyButton.setText(R.string.lesson_not_sell);
            pairHolder.leftBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else if (lesson.getStatus() == 2) {
            if (lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    // Same split into whole days and a remainder as in bindLessonItemHolder.
                    long timeMills = lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(lesson.getCountdown());
                }
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                pairHolder.leftExpiredTime.setText(value);
                pairHolder.leftExpiredTime.setVisibility(View.VISIBLE);
            } else {
                pairHolder.leftExpiredTime.setText("");
                pairHolder.leftExpiredTime.setVisibility(View.GONE);
            }
            pairHolder.leftBuyButton.setText(R.string.lesson_go_buy);
            pairHolder.leftBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        } else if (lesson.getStatus() == 3) {
            pairHolder.leftExpiredTime.setText(R.string.lesson_sold_out);
            pairHolder.leftBuyButton.setText(R.string.lesson_sold_out);
            pairHolder.leftBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else {
            pairHolder.leftExpiredTime.setText("");
            pairHolder.leftExpiredTime.setVisibility(View.GONE);
            pairHolder.leftBuyButton.setText(R.string.lesson_go_buy);
            pairHolder.leftBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        }

        pairHolder.leftName.setText(lesson.getName());
        if (lesson.getTags() == null || lesson.getTags().isEmpty()) {
            pairHolder.leftTagOne.setVisibility(View.GONE);
            pairHolder.leftTagTwo.setVisibility(View.GONE);
        } else {
            if (lesson.getTags().size() > 0) {
                pairHolder.leftTagOne.setVisibility(View.VISIBLE);
                pairHolder.leftTagOne.setText(lesson.getTags().get(0).getName());
            }
            if (lesson.getTags().size() > 1) {
                pairHolder.leftTagTwo.setVisibility(View.VISIBLE);
                pairHolder.leftTagTwo.setText(lesson.getTags().get(1).getName());
            } else {
                pairHolder.leftTagTwo.setVisibility(View.GONE);
            }
        }
        pairHolder.leftDiscountPrice.setText(PriceFormatter.formatPrice(lesson.getDiscountFee()));
        if (lesson.getShowOriginalPrice() == 1) {
            pairHolder.leftPrice.setVisibility(View.VISIBLE);
            pairHolder.leftPrice.setText("¥" + PriceFormatter.formatPrice(lesson.getFee()));
            pairHolder.leftPrice.getPaint().setFlags(pairHolder.leftPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            pairHolder.leftPrice.setVisibility(View.GONE);
        }

        pairHolder.leftProgress.setProgress(lesson.getRegCount() * 100 / lesson.getCapacity());
        pairHolder.leftRegTotal.setText(String.format(getString(R.string.lesson_reg_count), (lesson.getCapacity() - lesson.getRegCount())));

        if (lesson.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, lesson.getBanners().get(0).getResUri(),
                    pairHolder.leftImage, R.drawable.res_lesson_cover_round,
                    R.drawable.res_lesson_cover_round, imageRadius);
        } else {
            pairHolder.leftImage.setImageResource(R.drawable.res_lesson_cover_round);
        }

        // The click reads lessonPair.first at the current position, so a row that has moved still
        // opens the lesson it now shows.
        pairHolder.leftBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pairHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(pairHolder.getAdapterPosition()).lessonPair.first.getLessonId());
            }
        });
        pairHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pairHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(pairHolder.getAdapterPosition()).lessonPair.first.getLessonId());
            }
        });
    }

    /**
     * Binds the right half from lessonPair.second. When second is null, the half becomes INVISIBLE
     * rather than GONE, so it still takes its space and the left lesson keeps the width it has in
     * full rows. The method then returns before any listener is set.
     */
    private void bindPairRightHolder(int position, RecyclerView.ViewHolder holder) {
        PairViewHolder pairHolder = (PairViewHolder) holder;
        LessonInfo leftLesson  = items.get(position).lessonPair.first;
        LessonInfo lesson  = items.get(position).lessonPair.second;
        if (lesson == null) {
            pairHolder.rightLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // Made visible again for a holder that last showed a row without a second lesson.
        pairHolder.rightLayout.setVisibility(View.VISIBLE);
        if (lesson.getStatus() == 1) {
            pairHolder.rightExpiredTime.setText(R.string.lesson_not_sell);
            pairHolder.rightBuyButton.setText(R.string.lesson_not_sell);
            pairHolder.rightBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else if (lesson.getStatus() == 2) {
            if (lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    long timeMills = lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(lesson.getCountdown());
                }
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                pairHolder.rightExpiredTime.setText(value);
                pairHolder.rightExpiredTime.setVisibility(View.VISIBLE);
            } else {
                pairHolder.rightExpiredTime.setText("");
                pairHolder.rightExpiredTime.setVisibility(View.GONE);
            }
            pairHolder.rightBuyButton.setText(R.string.lesson_go_buy);
            pairHolder.rightBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        } else if (lesson.getStatus() == 3) {
            pairHolder.rightExpiredTime.setText(R.string.lesson_sold_out);
            pairHolder.rightBuyButton.setText(R.string.lesson_sold_out);
            pairHolder.rightBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
        } else {
            pairHolder.rightExpiredTime.setText("");
            pairHolder.rightExpiredTime.setVisibility(View.GONE);
            pairHolder.rightBuyButton.setText(R.string.lesson_go_buy);
            pairHolder.rightBuyButton.setBackgroundResource(R.drawable.shape_rect_solid_ef4129_r4);
        }

        pairHolder.rightName.setText(lesson.getName());
        if (lesson.getTags() == null || lesson.getTags().isEmpty()) {
            pairHolder.rightTagOne.setVisibility(View.GONE);
            pairHolder.rightTagTwo.setVisibility(View.GONE);
        } else {
            if (lesson.getTags().size() > 0) {
                pairHolder.rightTagOne.setVisibility(View.VISIBLE);
                pairHolder.rightTagOne.setText(lesson.getTags().get(0).getName());
            }
            if (lesson.getTags().size() > 1) {
                pairHolder.rightTagTwo.setVisibility(View.VISIBLE);
                pairHolder.rightTagTwo.setText(lesson.getTags().get(1).getName());
            } else {
                pairHolder.rightTagTwo.setVisibility(View.GONE);
            }
        }
        pairHolder.rightDiscountPrice.setText(PriceFormatter.formatPrice(lesson.getDiscountFee()));
        if (lesson.getShowOriginalPrice() == 1) {
            pairHolder.rightPrice.setVisibility(View.VISIBLE);
            pairHolder.rightPrice.setText("¥" + PriceFormatter.formatPrice(lesson.getFee()));
            pairHolder.rightPrice.getPaint().setFlags(pairHolder.rightPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            pairHolder.rightPrice.setVisibility(View.GONE);
        }

        pairHolder.rightProgress.setProgress(lesson.getRegCount() * 100 / lesson.getCapacity());
        pairHolder.rightRegTotal.setText(String.format(getString(R.string.lesson_reg_count), (lesson.getCapacity() - lesson.getRegCount())));

        if (lesson.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, lesson.getBanners().get(0).getResUri(),
                    pairHolder.rightImage, R.drawable.res_lesson_cover_round,
                    R.drawable.res_lesson_cover_round, imageRadius);
        } else {
            pairHolder.rightImage.setImageResource(R.drawable.res_lesson_cover_round);
        }
        pairHolder.rightBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pairHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(pairHolder.getAdapterPosition()).
                        lessonPair.second.getLessonId());
            }
        });
        pairHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pairHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(items.get(pairHolder.getAdapterPosition()).
                        lessonPair.second.getLessonId());
            }
        });
    }

    /**
     * Binds one of the user's own lessons: the name, up to two tags and the cover.
     */
    private void bindMyLessonHolder(int position, MyLessonViewHolder holder) {
        LessonInfo lesson = myLessons.get(position);
        holder.name.setText(lesson.getName());
        if (lesson.getTags() == null || lesson.getTags().isEmpty()) {
            holder.tagOne.setVisibility(View.GONE);
            holder.tagTwo.setVisibility(View.GONE);
        } else {
            if (lesson.getTags().size() > 0) {
                holder.tagOne.setVisibility(View.VISIBLE);
                holder.tagOne.setText(lesson.getTags().get(0).getName());
            }
            if (lesson.getTags().size() > 1) {
                holder.tagTwo.setVisibility(View.VISIBLE);
                holder.tagTwo.setText(lesson.getTags().get(1).getName());
            } else {
                holder.tagTwo.setVisibility(View.GONE);
            }
        }

        if (lesson.getBanners().size() > 0) {
            ImageLoader.loadRoundImage(this, lesson.getBanners().get(0).getResUri(),
                    holder.image, R.drawable.res_lesson_cover_round,
                    R.drawable.res_lesson_cover_round, imageRadius);
        } else {
            holder.image.setImageResource(R.drawable.res_lesson_cover_round);
        }

        // The lesson captured at bind time decides which screen opens: type 4 opens
        // LearningPartnerLessonGuideActivity, and any other type opens VodActivity. The lesson
        // passed to that screen is read from myLessons at the current position.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (lesson.getType() == 4) {
                    openPartnerGuideActivity(myLessons.get(holder.getAdapterPosition()));
                } else {
                    openVodActivity(myLessons.get(holder.getAdapterPosition()));
                }
            }
        });

        // A tap anywhere else on the row opens the lesson's detail page instead of playback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                openLessonDetailActivity(myLessons.get(holder.getAdapterPosition()).getLessonId());
            }
        });
    }

    /**
     * Status-only redraw used for payload binds. It updates the time line for the lesson's status
     * and leaves the button, prices and images from the last full bind. For status 2, a countdown
     * that has reached 0 hides the line.
     */
    private void updateLessonStatus(int position, RecyclerView.ViewHolder holder) {
        LessonViewHolder lessonHolder = (LessonViewHolder) holder;
        LessonItem item = items.get(position);
        if (item.lesson.getStatus() == 1) {
            lessonHolder.expiredTime.setText(R.string.lesson_not_sell);
            lessonHolder.expiredTime.setVisibility(View.VISIBLE);
        } else if (item.lesson.getStatus() == 2) {
            if (item.lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(item.lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    long timeMills = item.lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(item.lesson.getCountdown());
                }
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                lessonHolder.expiredTime.setText(value);
                lessonHolder.expiredTime.setVisibility(View.VISIBLE);
            } else {
                lessonHolder.expiredTime.setText("");
                lessonHolder.expiredTime.setVisibility(View.GONE);
            }
        } else if (item.lesson.getStatus() == 3) {
            lessonHolder.expiredTime.setText(R.string.lesson_sold_out);
            lessonHolder.expiredTime.setVisibility(View.VISIBLE);
        } else {
            lessonHolder.expiredTime.setText("");
            lessonHolder.expiredTime.setVisibility(View.GONE);
        }
    }

    /**
     * Left-half counterpart of updateLessonStatus, reading lessonPair.first.
     */
    private void updatePairLeftStatus(int position, RecyclerView.ViewHolder holder) {
        PairViewHolder pairHolder = (PairViewHolder) holder;
        LessonInfo lesson = items.get(position).lessonPair.first;
        if (lesson.getStatus() == 1) {
            pairHolder.leftExpiredTime.setText(R.string.lesson_not_sell);
            pairHolder.leftExpiredTime.setVisibility(View.VISIBLE);
        } else if (lesson.getStatus() == 2) {
            if (lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    long timeMills = lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(lesson.getCountdown());
                }
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                pairHolder.leftExpiredTime.setText(value);
                pairHolder.leftExpiredTime.setVisibility(View.VISIBLE);
            } else {
                pairHolder.leftExpiredTime.setText("");
                pairHolder.leftExpiredTime.setVisibility(View.GONE);
            }
        } else if (lesson.getStatus() == 3) {
            pairHolder.leftExpiredTime.setText(R.string.lesson_sold_out);
            pairHolder.leftExpiredTime.setVisibility(View.VISIBLE);
        } else {
            pairHolder.leftExpiredTime.setText("");
            pairHolder.leftExpiredTime.setVisibility(View.GONE);
        }
    }

    /**
     * Right-half counterpart. A row without a second lesson is skipped, since bindPairRightHolder
     * already made that half invisible.
     */
    private void updatePairRightStatus(int position, RecyclerView.ViewHolder holder) {
        PairViewHolder pairHolder = (PairViewHolder) holder;
        LessonInfo lesson = items.get(position).lessonPair.second;
        if (lesson == null) {
            return;
        }
        if (lesson.getStatus() == 1) {
            pairHolder.rightExpiredTime.setText(R.string.lesson_not_sell);
            pairHolder.rightExpiredTime.setVisibility(View.VISIBLE);
        } else if (lesson.getStatus() == 2) {
            if (lesson.getCountdown() > 0) {
                int leftDays = TimeFormat.getDays(lesson.getCountdown());
                String time = "";
                if (leftDays > 0) {
                    long timeMills = lesson.getCountdown() - leftDays * DateUtils.DAY_IN_MILLIS;
                    time = TimeFormat.formatTime(timeMills);
                } else {
                    time = TimeFormat.formatTime(lesson.getCountdown());
                }
                String value = String.format(getString(R.string.lesson_expired_time), leftDays, time);
                pairHolder.rightExpiredTime.setText(value);
                pairHolder.rightExpiredTime.setVisibility(View.VISIBLE);
            } else {
                pairHolder.rightExpiredTime.setText("");
                pairHolder.rightExpiredTime.setVisibility(View.GONE);
            }
        } else if (lesson.getStatus() == 3) {
            pairHolder.rightExpiredTime.setText(R.string.lesson_sold_out);
            pairHolder.rightExpiredTime.setVisibility(View.VISIBLE);
        } else {
            pairHolder.rightExpiredTime.setText("");
            pairHolder.rightExpiredTime.setVisibility(View.GONE);
        }
    }


    /**
     * The result arrives through the block LiveData observer, not as a return value.
     */
    private void loadBlocks() {
        viewModel.loadBlocks();
    }

    /**
     * page and loadMore come back as arg1 and arg3 of the Resource. The observer uses them to
     * choose between replacing and appending rows.
     */
    private void loadLessons(int blockId, int page, int pageSize, boolean loadMore) {
        viewModel.loadTagLessons(blockId, page, pageSize, loadMore);
    }

    /**
     * Stores the list for click lookup and hides the container when there is nothing to show.
     * Otherwise it hands the list to the banner with a holder that inflates item_lesson_banner.
     */
    private void showBanners(List<LessonBannerInfo.LessonAdsBean> banners) {
        this.banners = banners;
        if (banners == null || banners.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        // A single banner gets no page dots, no looping and no auto-turning. Two or more get all
        // three.
        boolean looping = (banners.size() > 1);
        if (looping) {
            int[] indicator = new int[] {
                    R.drawable.navigation_dot,
                    R.drawable.navigation_dot_selected
            };
            banner.setPageIndicator(indicator).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }
        banner
                .setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LessonBannerHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_lesson_banner;
                    }
                }, banners)
                .setCanLoop(looping)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onBannerClick(position);
                    }
                });
        if (looping) {
            banner.startTurning();
        }
    }

    /**
     * Draws one ad page. The title view is hidden when the title is empty, and the cover is loaded
     * round with imageRadius, or the placeholder is shown when the cover URL is empty.
     */
    public class LessonBannerHolderView extends Holder<LessonBannerInfo.LessonAdsBean> {
        private ImageView coverImage;
        private TextView titleText;

        public LessonBannerHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            coverImage = itemView.findViewById(R.id.image_lesson_id);
            titleText = itemView.findViewById(R.id.image_lesson_detail_text_id);
        }

        /**
         * Relies on the views found in initView and sets both visibility and content each time,
         * because pages are reused.
         */
        @Override
        public void updateUI(LessonBannerInfo.LessonAdsBean data) {
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(data.getTitle());
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCover())) {
                ImageLoader.loadRoundImage(LearningLessonFragment.this, data.getCover(),
                        coverImage, R.drawable.res_lesson_cover_round,
                        R.drawable.res_lesson_cover_round, imageRadius);
            } else {
                coverImage.setImageResource(R.drawable.res_lesson_cover_round);
            }

        }
    }

    /**
     * Opens a popup anchored at the tapped tag, listing that tag's child tags. relativePosition
     * indexes tags and must still point at the tapped entry. The current blockId is passed along
     * with the children.
     */
    private void showTagPopup(int parentTagId, int relativePosition, View anchor) {
        TagPopup popup = new TagPopup(getActivity(), anchor);
        popup.setData(tags.get(relativePosition).getChildTags(), this.blockId);
        popup.setOnItemClickListener(new TagPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // The parent stays highlighted while the picked child id is loaded.
                tagAdapter.selectTag(parentTagId);
                switchBlockTag(parentTagId, id);
            }
        });
        popup.show(0, 0);
    }

    /**
     * parentTagId is the tapped tag and childTagId the child id picked in the popup. The child id
     * becomes this.blockId, which refresh, retry and load-more all reuse. Paging restarts at page
     * 1, and hasMore is assumed true until the first response says otherwise.
     */
    private void switchBlockTag(int parentTagId, int childTagId) {
        this.selectedTagId = parentTagId;
        this.blockId = childTagId;
        inBlockMode = true;
        hasMore = true;
        refreshLayout.setRefreshing(true);
        pageNumber = FIRST_PAGE;
        loadLessons(childTagId, FIRST_PAGE, PAGE_SIZE, false);
    }

    /**
     * Disposes any running timer first, so each successful load restarts the rhythm instead of
     * adding a second timer that would count down twice as fast. The interval waits 1000 ms, then
     * fires every 1000 ms and calls tickCountdowns on the main thread.
     */
    private void startCountdownTimer() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = io.reactivex.Observable.interval(1000,1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tickCountdowns();
                    }
                });
    }

    /**
     * Does nothing when no timer was ever started or the current one is already disposed.
     */
    private void stopCountdownTimer() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Subtracts one second from each lesson countdown in items and stops at 0. For example, 2,500
     * ms becomes 1,500, then 500, then 0, and then stays at 0. Block rows are skipped. Because the
     * lessons change in place, the next full bind also sees the new values.
     */
    private void tickCountdowns() {
        if (items.size() > 0) {
            for (LessonItem item : items) {
                if (item.type == LearningLessonFragment.ITEM_SINGLE) {
                    long time = item.lesson.getCountdown();
                    if (time > 1000) {
                        time -= 1000;
                    } else {
                        time = 0;
                    }
                    item.lesson.setCountdown(time);
                } else if (item.type == LearningLessonFragment.ITEM_PAIR) {
                    Pair<LessonInfo, LessonInfo> pair = item.lessonPair;
                    long timeOne = pair.first.getCountdown();
                    if (timeOne > 1000) {
                        timeOne -= 1000;
                    } else {
                        timeOne = 0;
                    }
                    pair.first.setCountdown(timeOne);
                    if (pair.second != null) {
                        long timeTwo = pair.second.getCountdown();
                        if (timeTwo > 1000) {
                            timeTwo -= 1000;
                        } else {
                            timeTwo = 0;
                        }
                        pair.second.setCountdown(timeTwo);
                    }
                }
            }
            // Notifies every content row with a payload, which sends the redraw through
            // bindContentViewHolderWithPayloads and its status-only path. The value 10 itself is
            // never read there, only the fact that a payload is present.
            blockAdapter.notifyItemRangeChanged(0, items.size(), 10);
        }
    }

    /**
     * Wires four LiveData streams. Banners, blocks and my lessons are observed with the view's
     * lifecycle owner and stop at onDestroyView. Child tags use observeForever and are removed
     * there by hand.
     */
    private void observeViewModel() {
        viewModel.getBannerLiveData().observe(getViewLifecycleOwner(), new Observer<List<LessonBannerInfo.LessonAdsBean>>() {
            @Override
            public void onChanged(List<LessonBannerInfo.LessonAdsBean> lessonAdsBeans) {
                showBanners(lessonAdsBeans);
            }
        });
        // listResource carries the requested page in arg1 and the loadMore flag in arg3, as they
        // were passed to loadTagLessons.
        viewModel.getBlockLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<LearningLessonFragment.LessonItem>>>() {
            @Override
            public void onChanged(Resource<List<LearningLessonFragment.LessonItem>> listResource) {
                // Every result, success or failure, first ends the refresh spinner and hides the
                // empty view, then decides what to show.
                refreshLayout.setRefreshing(false);
                emptyView.setVisibility(View.GONE);
                int page = listResource.arg1;
                boolean loadMore = listResource.arg3;
                // Code 200 is the only success code that shows data. Other codes are handled like
                // failures but toast the response message.
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.code == 200) {
                        if (!loadMore) {
                            items.clear();
                        }
                        // This is the count before appending, used as the start of the inserted
                        // range for later pages.
                        int nrOfItem = items.size();
                        if (inBlockMode) {
                            // For example, a first page of 10 rows sets hasMore and a later page
                            // of 4 clears it. The block list never pages.
                            hasMore = listResource.getData().size() >= PAGE_SIZE;
                        } else {
                            hasMore = false;
                        }
                        // An empty later page adds nothing. It clears hasMore and redraws position
                        // items.size(), the row just after the content.
                        if (page > FIRST_PAGE && listResource.getData().isEmpty()) {
                            hasMore = false;
                            blockAdapter.notifyItemRangeChanged(items.size(), 1);
                        } else {
                            items.addAll(listResource.getData());
                            if (inBlockMode) {
                                if (page == FIRST_PAGE) {
                                    blockAdapter.notifyDataSetChanged();
                                } else {
                                    // For example, with 10 rows shown and 4 arriving, rows 10 to
                                    // 13 are inserted and position 14, just after them, is redrawn
                                    // so it can reflect the new hasMore.
                                    blockAdapter.notifyItemRangeInserted(nrOfItem, items.size() - nrOfItem);
                                    blockAdapter.notifyItemChanged(items.size());
                                }
                            } else {
                                blockAdapter.notifyDataSetChanged();
                            }
                            // Restarted after every result that replaced or extended the rows, so
                            // newly added lessons count down as well.
                            startCountdownTimer();
                        }
                    } else {
                        // A non-200 code on a first load empties the list, while a failed
                        // load-more keeps the rows already shown.
                        if (!loadMore) {
                            items.clear();
                        }
                        blockAdapter.notifyDataSetChanged();
                        if (inBlockMode) {
                            if (page == FIRST_PAGE) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                // Rolls pageNumber back so the next load-more asks for the same
                                // page again. A failed page 3 leaves pageNumber at 2, and the next
                                // onLoadMore raises it back to 3.
                                pageNumber = page - 1;
                                UIUtil.showShortToast(getActivity(), listResource.message);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            UIUtil.showShortToast(getActivity(), listResource.message);
                        }
                    }
                } else if (listResource.status == Status.FAILED) {
                    // Handled like a non-200 code, except that outside block mode the toast shows
                    // network_disabled instead of the response message.
                    if (!loadMore) {
                        items.clear();
                    }
                    blockAdapter.notifyDataSetChanged();
                    if (inBlockMode) {
                        if (page == FIRST_PAGE) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber = page - 1;
                            UIUtil.showShortToast(getActivity(), listResource.message);
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                }
            }
        });
        // Observed from the view's creation to its destruction, not only while shown: each tag's
        // children come as a value of their own, and an observer that is away gets only the last.
        childTagObserver = new Observer<BlockLessonTag.LessonChildTagBean>() {
            @Override
            public void onChanged(BlockLessonTag.LessonChildTagBean lessonChildTagBean) {
                // Ignored while offline. Otherwise the recommended tag is ensured first, the new
                // child tag is added unless an equal one is already present, and the list is
                // sorted by ascending tag id, so tag 0 comes before any positive ids.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    addRecommendTag();
                    if (!tags.contains(lessonChildTagBean)) {
                        tags.add(lessonChildTagBean);
                    }
                    Collections.sort(tags, new Comparator<BlockLessonTag.LessonChildTagBean>() {
                        @Override
                        public int compare(BlockLessonTag.LessonChildTagBean o1, BlockLessonTag.LessonChildTagBean o2) {
                            return o1.getTagId() - o2.getTagId();
                        }
                    });
                    tagAdapter.notifyDataSetChanged();
                }
            }
        };
        viewModel.getChildTagLiveData().observeForever(childTagObserver);
        viewModel.getLessonLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<LessonInfo>>>() {
            @Override
            public void onChanged(Resource<List<LessonInfo>> result) {
                // A non-empty success replaces myLessons and shows the row. An empty success hides
                // the row and its toggle. Any status other than SUCCESS or FAILED changes nothing.
                if (result.status == Status.SUCCESS) {
                    if (result.data.size() > 0) {
                        toggleText.setVisibility(View.VISIBLE);
                        myLessonRecycler.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        myLessons.clear();
                        myLessons.addAll(result.data);
                        myLessonAdapter.notifyDataSetChanged();
                    } else {
                        toggleText.setVisibility(View.GONE);
                        myLessonRecycler.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    }
                } else if (result.status == Status.FAILED) {
                    toggleText.setVisibility(View.GONE);
                    myLessons.clear();
                    myLessonAdapter.notifyDataSetChanged();
                    myLessonRecycler.setVisibility(View.GONE);
                    // Code -597 signs out locally, calls SyncHelper connect with false and false,
                    // and sends the logout broadcast, whose receiver clears the row again; no
                    // error view appears. Any other failure shows errorView with its retry button.
                    if (result.getCode() == -597) {
                        errorView.setVisibility(View.GONE);
                        AccountUtil.logout(getActivity());
                        SyncHelper.get(getActivity()).connect(false, false);
                        Intent intent = new Intent(
                                "com.kk.dict.action.broadcast_logout_action");
                        LocalBroadcastManager.getInstance(getActivity())
                                .sendBroadcast(intent);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Adds the tag with id 0 and a fixed name on its first call and selects it in TagAdapter.
     * Finding an existing one relies on LessonChildTagBean.equals, because a fresh instance is
     * compared each time.
     */
    private void addRecommendTag() {
        BlockLessonTag.LessonChildTagBean recommendTag = new BlockLessonTag.LessonChildTagBean();
        recommendTag.setTagId(0);
        recommendTag.setName("推荐");
        if (!tags.contains(recommendTag)) {
            tags.add(recommendTag);
            tagAdapter.selectTag(0);
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The lesson_id extra carries the id the detail screen opens for.
     */
    private void openLessonDetailActivity(int lessonId) {
        Intent intent = new Intent(getActivity(), LearningLessonDetailActivity.class);
        intent.putExtra("lesson_id", lessonId);
        startActivity(intent);
    }

    /**
     * The block_id and block_title extras describe the block whose full list is opened.
     */
    private void openLessonListActivity(int blockId, String blockTitle) {
        Intent intent = new Intent(getActivity(), LearningLessonListActivity.class);
        intent.putExtra("block_id", blockId);
        intent.putExtra("block_title", blockTitle);
        startActivity(intent);
    }

    /**
     * putExtra with a LessonInfo compiles only because LessonInfo is Parcelable or Serializable.
     * The whole object travels in the intent under lesson_info.
     */
    private void openPartnerGuideActivity(LessonInfo lesson) {
        Intent intent = new Intent(getActivity(), LearningPartnerLessonGuideActivity.class);
        intent.putExtra("lesson_info", lesson);
        startActivity(intent);
    }

    /**
     * The whole lesson goes to VodActivity under the param_lesson extra.
     */
    private void openVodActivity(LessonInfo lesson) {
        Intent intent = new Intent(getActivity(), VodActivity.class);
        intent.putExtra("param_lesson", lesson);
        startActivity(intent);
    }

    /**
     * position comes from the banner's click listener, and the size check covers a list that has
     * since changed. Target 1 opens the lesson given by getTargetId, target 2 opens EventActivity
     * with the URL when one is set, and any other target does nothing.
     */
    private void onBannerClick(int position) {
        if (banners != null && banners.size() > position) {
            LessonBannerInfo.LessonAdsBean banner = banners.get(position);
            if (banner.getTarget() == 1) {
                openLessonDetailActivity(banner.getTargetId());
            } else if (banner.getTarget() == 2) {
                if (!TextUtils.isEmpty(banner.getUrl())) {
                    Intent intent = new Intent(getActivity(), EventActivity.class);
                    intent.putExtra("url", banner.getUrl());
                    startActivity(intent);
                }
            }
        }
    }
}
