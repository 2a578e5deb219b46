/*
 * Runs a discovery feed screen: a banner carousel on top, five tab buttons that each pick a kind
 * of feed, and a paged RecyclerView with pull-to-refresh below. Tab clicks, pull-to-refresh and
 * the adapter's load-more hook all call DiscoveryPresenter loaders chosen by tabType, and the
 * presenter answers through the on*Loaded callbacks. Those callbacks replace or append to the
 * shared discoverys list, update page and hasMore, toggle the empty and fail views, and notify the
 * adapter, which reads the same list and flag. onViewCreated uses presenter and swipeRefresh,
 * which initView creates, so initView has to have run first.
 */
package com.kk.dict.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.FlowLayout;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.TimeUtil;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.activity.CizuOnlineDetailTabActivity;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.activity.EventActivity;
import com.kk.dict.activity.GameActivity;
import com.kk.dict.activity.LearningMaterialActivity;
import com.kk.dict.activity.LearningMaterialSearchActivity;
import com.kk.dict.activity.MaterialListActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.ShopGoodsDetailActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.activity.TradeActivity;
import com.kk.dict.databinding.FragmentHomePlazaBinding;
import com.kk.dict.mvp.presenter.DiscoveryPresenter;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MomentWordDetailList;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.news.BannerInfo;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.AutoScrollViewPager;
import com.kk.dict.view.ExpandableTextView;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.ReadDetailTextView;
import com.kk.dict.view.TagsReadDetailTextView;

import com.kk.dict.mvp.contract.DiscoveryContract;
import com.kk.dict.stats.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePlazaFragment extends BaseViewBindingFragment<FragmentHomePlazaBinding> implements DiscoveryContract.DiscoveryView, View.OnClickListener {
    /**
     * Activity captured in initView; every intent, toast and presenter call below goes through it,
     * so it is null until initView runs.
     */
    private Context context;
    private ConvenientBanner banner;
    /**
     * Filtered copy of the last non-empty banner data, holding only entries whose mTargetType is 1
     * to 6; handleBannerClick indexes into it by page position, and while it is null the built-in
     * fallback pages are assumed.
     */
    private BannerInfo bannerInfo;//轮播图
    /**
     * Number of banner pages set by bindBanner; the page listener only writes the counter text
     * while this is positive.
     */
    private int bannerCount;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private DiscoveryAdapter adapter;
    /**
     * Returned by the adapter's hasMore(); set false for the daily tab, true when a paged tab
     * starts over, and recomputed by each successful page callback from the returned item count.
     */
    private boolean hasMore;
    private DiscoveryPresenter presenter;
    /**
     * Holds one of the TAB_ values; pull-to-refresh and load-more both branch on it to pick the
     * loader, so it must be set before either can fire.
     */
    private int tabType;
    /**
     * Single backing list for the adapter across all tabs; it is cleared by first-page loads and
     * first-page failures and appended to by load-more, and praise callbacks index into it by
     * adapter position.
     */
    private ArrayList<FoundDiscoveryResp.DiscoverysBean> discoverys = new ArrayList<>();
    /**
     * Local tab ids compared against tabType only; they are not passed to the presenter.
     */
    private final int TAB_DAILY = 0;
    private final int TAB_WORD = 1;
    private final int TAB_CIYU = 2;
    private final int TAB_JIESHI = 3;
    private final int TAB_MATERIAL = 4;
    /**
     * Last page number successfully loaded for the current paged tab; load-more asks for page + 1,
     * and since it changes only on a 200 status, a failed load-more retries the same number next
     * time.
     */
    private int page;
    /**
     * Paged loaders start at 1, while the daily feed loader is always called with 0.
     */
    private final int FIRST_PAGE = 1;
    /**
     * Items requested per page; a reply with fewer than this ends paging, e.g. 7 items sets
     * hasMore false while exactly 10 keeps it true.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        context = getActivity();
        initViews();
        presenter = new DiscoveryPresenter();
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * 初始化控件，相关监听器
     */
    private void initViews() {
        banner = binding.bannerScroll;
        initBanner();

        swipeRefresh = binding.swipeRefreshLayout;
        swipeRefresh.setColorSchemeResources(R.color.red_fe5b54);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both state views are hidden while reloading so only the spinner shows; the load
                // callbacks show one of them again if the result is empty or failed.
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);

                //重新load数据
                if (tabType == TAB_DAILY) {
                    // The daily feed is loaded in one call, so there is never a next page for it.
                    hasMore = false;
                    presenter.loadDailyPage(context, 0);
                } else if (tabType == TAB_WORD) {
                    hasMore = true;
                    page = FIRST_PAGE;
                    presenter.loadWordPage(context,"",page,PAGE_SIZE,false);
                } else if (tabType == TAB_CIYU) {
                    hasMore = true;
                    page = FIRST_PAGE;
                    presenter.loadCiyuPage(context,"",page,PAGE_SIZE,false);
                } else if (tabType == TAB_JIESHI) {
                    hasMore = true;
                    page = FIRST_PAGE;
                    presenter.loadSentencePage(context,"",page,PAGE_SIZE,false);
                } else if (tabType == TAB_MATERIAL) {
                    hasMore = true;
                    page = FIRST_PAGE;
                    presenter.loadMaterialPage(context,0,page,PAGE_SIZE,false);
                }
            }
        });

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing,
                // so pull-to-refresh is allowed only with the header fully open; otherwise a
                // downward drag would start a refresh instead of bringing the header back.
                if (verticalOffset >= 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });

        recyclerView = binding.contentRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoveryAdapter();
        recyclerView.setAdapter(adapter);
        // The base adapter learns whether to keep asking for more through hasMore(), which returns
        // the fragment field.
        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The daily tab has no paging, so a load-more request is ignored here as well as
                // being blocked by hasMore being false.
                if (tabType == TAB_DAILY) {
                    return;
                }else if (tabType == TAB_WORD) {
                    // Requests the page after the last successful one with isLoadMore true, so the
                    // callback appends; e.g. after page 3 loaded this asks for page 4.
                    presenter.loadWordPage(context,"",page + 1,PAGE_SIZE,true);
                } else if (tabType == TAB_CIYU) {
                    presenter.loadCiyuPage(context,"",page + 1,PAGE_SIZE,true);
                } else if (tabType == TAB_JIESHI) {
                    presenter.loadSentencePage(context,"",page + 1,PAGE_SIZE,true);
                } else if (tabType == TAB_MATERIAL) {
                    presenter.loadMaterialPage(context,0,page + 1,PAGE_SIZE,true);
                }
            }
        });

        // All five tab buttons share the fragment's onClick, which tells them apart by identity.
        binding.allButton.setOnClickListener(this);
        binding.ziButton.setOnClickListener(this);
        binding.ciyuButton.setOnClickListener(this);
        binding.sentenceButton.setOnClickListener(this);
        binding.materialButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadBanner(getActivity());
        binding.allButton.setSelected(true);
        tabType = TAB_DAILY;
        // setRefreshing(true) does not fire onRefresh, so the spinner is shown by hand here and
        // hidden again by onFirstPageLoaded or onLoadFailed.
        swipeRefresh.setRefreshing(true);
        presenter.loadDailyPage(getActivity(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (banner.isTurning()) {
            banner.stopTurning();//停止翻页
        }
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.allButton)) {
            selectTab(binding.allButton);
            tabType = TAB_DAILY;
            hasMore = false;
            swipeRefresh.setRefreshing(true);
            presenter.loadDailyPage(context,0);
        } else if (v.equals(binding.ziButton)) {
            selectTab(binding.ziButton);
            tabType = TAB_WORD;
            hasMore = true;
            swipeRefresh.setRefreshing(true);
            page = FIRST_PAGE;
            presenter.loadWordPage(context,"",page,PAGE_SIZE,false);
        } else if (v.equals(binding.ciyuButton)) {
            selectTab(binding.ciyuButton);
            binding.ciyuButton.setSelected(true);
            tabType = TAB_CIYU;
            hasMore = true;
            swipeRefresh.setRefreshing(true);
            page = FIRST_PAGE;
            presenter.loadCiyuPage(context,"",page,PAGE_SIZE,false);
        } else if (v.equals(binding.sentenceButton)) {
            selectTab(binding.sentenceButton);
            tabType = TAB_JIESHI;
            hasMore = true;
            swipeRefresh.setRefreshing(true);
            page = FIRST_PAGE;
            presenter.loadSentencePage(context,"",page,PAGE_SIZE,false);
        } else if (v.equals(binding.materialButton)) {
            selectTab(binding.materialButton);
            tabType = TAB_MATERIAL;
            hasMore = true;
            swipeRefresh.setRefreshing(true);
            page = FIRST_PAGE;
            presenter.loadMaterialPage(context,0,page,PAGE_SIZE,false);
        }
    }

    @Override
    public void onMaterialPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        swipeRefresh.setRefreshing(false);
        if (resp.getStatus()==200) {//加载成功
            this.page = page;
            // A first-page reply replaces the list, while a load-more reply is appended to what is
            // there.
            if (!isLoadMore) {//清空数据
                discoverys.clear();
            }
            // Fewer than PAGE_SIZE items marks the last page; a full page of 10 keeps hasMore
            // true, so the next load-more may come back with 0 items and only then stop.
            if (resp.getData().getDiscoverys().size()<PAGE_SIZE) {//没有更多数据了
                hasMore = false;
            } else {
                hasMore = true;
            }
            discoverys.addAll(resp.getData().getDiscoverys());
            // The whole list is rebound rather than a ranged insert, so appended rows and any
            // changed rows refresh together.
            adapter.notifyDataSetChanged();
            // Only a replaced list jumps to the top; appended pages keep the user's scroll
            // position.
            if (!isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
            // The empty view appears only when a successful load leaves no items; any items hide
            // both state views.
            if (discoverys.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);
            }
        } else {
            // A failed load-more keeps the items already shown and changes nothing here; only a
            // failed first page clears the list and shows the fail view.
            if (page == FIRST_PAGE) {//加载第一页失败
                discoverys.clear();
                adapter.notifyDataSetChanged();
                binding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBannerLoaded(BannerInfo bannerInfo) {
        binding.bannerScroll.setVisibility(View.VISIBLE);
        bindBanner(bannerInfo);
    }

    @Override
    public void onFirstPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp) {
        swipeRefresh.setRefreshing(false);
        if (resp.getStatus()==200) {//加载成功
            discoverys.clear();
            discoverys.addAll(resp.getData().getDiscoverys());
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            if (discoverys.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);
            }
        } else {
            // Any non-200 status empties the list and shows the fail view, since there is no
            // earlier page to fall back on.
            discoverys.clear();
            adapter.notifyDataSetChanged();
            binding.failView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWordPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        swipeRefresh.setRefreshing(false);
        if (resp.getStatus()==200) {//加载成功
            this.page = page;
            if (!isLoadMore) {//清空数据
                discoverys.clear();
            }
            if (resp.getData().getDiscoverys().size()<PAGE_SIZE) {//没有更多数据了
                hasMore = false;
            } else {
                hasMore = true;
            }
            discoverys.addAll(resp.getData().getDiscoverys());
            adapter.notifyDataSetChanged();
            if (!isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
            if (discoverys.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == FIRST_PAGE) {//加载第一页失败
                discoverys.clear();
                adapter.notifyDataSetChanged();
                binding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSentencePageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        swipeRefresh.setRefreshing(false);
        if (resp.getStatus()==200) {//加载成功
            this.page = page;
            if (!isLoadMore) {//清空数据
                discoverys.clear();
            }
            if (resp.getData().getDiscoverys().size()<PAGE_SIZE) {//没有更多数据了
                hasMore = false;
            } else {
                hasMore = true;
            }
            discoverys.addAll(resp.getData().getDiscoverys());
            adapter.notifyDataSetChanged();
            if (!isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
            if (discoverys.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == FIRST_PAGE) {//加载第一页失败
                discoverys.clear();
                adapter.notifyDataSetChanged();
                binding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onJieshiPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        swipeRefresh.setRefreshing(false);
        if (resp.getStatus()==200) {//加载成功
            this.page = page;
            if (!isLoadMore) {//清空数据
                discoverys.clear();
            }
            if (resp.getData().getDiscoverys().size()<PAGE_SIZE) {//没有更多数据了
                hasMore = false;
            } else {
                hasMore = true;
            }
            discoverys.addAll(resp.getData().getDiscoverys());
            adapter.notifyDataSetChanged();
            if (!isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
            if (discoverys.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == FIRST_PAGE) {//加载第一页失败
                discoverys.clear();
                adapter.notifyDataSetChanged();
                binding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPraiseSucceeded(ImageView imagePraise, int position) {
        // The icon changes at once; the rebind below would also set it from praiseByMe, which is
        // updated next.
        imagePraise.setImageResource(R.drawable.ic_praise_tr_pressed);
        int praise = discoverys.get(position).getDailyword().getPraise();
        // The cached count and praiseByMe flag are changed locally so the row shows the new state
        // without reloading the page.
        praise++;
        discoverys.get(position).getDailyword().setPraise(praise);
        discoverys.get(position).getDailyword().setPraiseByMe(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPraiseCancelled(ImageView imagePraise, int position) {
        int praise = discoverys.get(position).getDailyword().getPraise();
        praise--;
        // The count never goes below zero, e.g. a cached 0 stays 0 after a cancel.
        if (praise < 0) {
            praise = 0;
        }
        discoverys.get(position).getDailyword().setPraise(praise);
        discoverys.get(position).getDailyword().setPraiseByMe(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        swipeRefresh.setRefreshing(false);
        UIUtil.showShortToast(context, R.string.network_disabled);
    }


    /**
     * Feeds the RecyclerView from discoverys; the base LoadMoreAdapter takes content count,
     * content view types and binding from here, and reads the fragment's hasMore flag through
     * hasMore().
     */
    private class DiscoveryAdapter extends LoadMoreAdapter {
        private static final int VIEW_TYPE_WORD = 0;//字
        private static final int VIEW_TYPE_JIESHI = 1;
        private static final int VIEW_TYPE_SENTENCE = 2;
        private static final int VIEW_TYPE_MATERIAL = 3;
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
            return discoverys.size();
        }

        @Override
        public int getContentViewType(int position) {
            if (discoverys.get(position).getType()==1) {//字
                return VIEW_TYPE_WORD;
            } else if (discoverys.get(position).getType()==2) {
                return VIEW_TYPE_JIESHI;
            } else if (discoverys.get(position).getType()==3) {
                return VIEW_TYPE_SENTENCE;
            }else {
                return VIEW_TYPE_MATERIAL;
            }
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItemViewType comes from the base class and is expected to return the content view
            // type for content positions, so the cases match the values from getContentViewType.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_WORD:
                    bindWordHolder(position, holder);
                    break;
                case VIEW_TYPE_JIESHI:
                    bindJieshiHolder(position, holder);
                    break;
                case VIEW_TYPE_SENTENCE:
                    bindSentenceHolder(position, holder);
                    break;
                case VIEW_TYPE_MATERIAL:
                    bindMaterialHolder(position, holder);
                    break;
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // A non-empty payload list skips binding entirely, so a partial notify with a payload
            // leaves the row as it is; null or empty payloads fall through to a full bind.
            if (payloads != null && !payloads.isEmpty()) {
                return;
            }
            this.bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            // Each view type inflates its own row layout into the parent without attaching;
            // material rows use the home learning item layout.
            switch (viewType) {
                case VIEW_TYPE_WORD:
                    View wordItemView = getLayoutInflater().inflate(R.layout.item_discovery_word_detail, parent, false);
                    return new WordViewHolder(wordItemView);
                case VIEW_TYPE_JIESHI:
                    View jieshiItemView = getLayoutInflater().inflate(R.layout.item_discovery_jieshi_detail, parent, false);
                    return new JieshiViewHolder(jieshiItemView);
                case VIEW_TYPE_SENTENCE:
                    View sentenceItemView = getLayoutInflater().inflate(R.layout.item_discovery_sentence, parent, false);
                    return new SentenceViewHolder(sentenceItemView);
                case VIEW_TYPE_MATERIAL:
                    View materialItemView = getLayoutInflater().inflate(R.layout.item_home_learning, parent, false);
                    return new MaterialViewHolder(materialItemView);
                default:
                    // Reached only for a view type that getContentViewType never produces.
                    DebugUtil.assertFalse();
                    return null;
            }
        }
    }

    private void initBanner() {
        // Sizes the banner to the full screen width and half that height, e.g. 1080 px wide gives
        // 1080 x 540, and registers the page listener that drives the counter text.
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        AppUtils.getScreenDensity(getActivity());

        int height = screenWidth / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);

        banner.setLayoutParams(params);

        banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int page) {
                // page is zero-based, so the first page shows as 1/n; the count check keeps the
                // text unwritten until bindBanner has set bannerCount, and binding is checked for
                // null before use.
                if (bannerCount > 0 && binding!=null) {
                    binding.bannerPage.setText((page + 1) + "/" + bannerCount);
                }
            }
        });
    }

    private void bindBanner(BannerInfo bannerInfo) {
        // Builds the banner pages from loaded data or, when there is none, from three built-in
        // pages; the loaded data is copied so that the kept entries line up one to one with the
        // page positions handleBannerClick receives.
        boolean canLoop = true;
        AutoScrollViewPager.BannerItem[] bannerItems = null;
        int len = 0;
        // A null input, a null list or an empty list all take the fallback path, which leaves
        // this.bannerInfo unchanged.
        if (bannerInfo != null && bannerInfo.mListData != null && bannerInfo.mListData.size() > 0) {
            this.bannerInfo = new BannerInfo();
            this.bannerInfo.mMessage = bannerInfo.mMessage;
            this.bannerInfo.mStatus = bannerInfo.mStatus;
            this.bannerInfo.mListData = new ArrayList<>();
            for (BannerInfo.BannerData bannerData : bannerInfo.mListData) {
                // Entries whose target type is outside 1 to 6 are dropped before pages are built,
                // e.g. five entries with one of type 9 give four pages.
                if (bannerData.mTargetType >= 1 && bannerData.mTargetType <= 6) {
                    this.bannerInfo.mListData.add(bannerData);
                }
            }
            len = this.bannerInfo.mListData.size();
            bannerItems = new AutoScrollViewPager.BannerItem[len];
            for (int i = 0; i < this.bannerInfo.mListData.size(); i++) {
                String id = this.bannerInfo.mListData.get(i).mId;
                String url = this.bannerInfo.mListData.get(i).mImageUrl;
                String name = this.bannerInfo.mListData.get(i).mName;
                // Each page carries the entry's id, image url, a local placeholder drawable and
                // its name, which NetworkImageHolderView shows as the title.
                bannerItems[i] = new AutoScrollViewPager.BannerItem(id, url, R.drawable.gc_app_ads, name);
            }
            // Looping and auto turning need at least two pages; a single page stays still.
            canLoop = this.bannerInfo.mListData.size() >= 2;
        } else {
            // Fallback pages have empty ids and urls, so the holder shows their local drawables,
            // and their clicks are routed by position in the else branch of handleBannerClick.
            bannerItems = new AutoScrollViewPager.BannerItem[3];
            String title1 = getResources().getString(R.string.home_found_header_title1);
            String title2 = getResources().getString(R.string.home_found_header_title2);
            String title3 = getResources().getString(R.string.home_found_header_title3);
            bannerItems[0] = new AutoScrollViewPager.BannerItem("", "", R.drawable.home_found_header_image1, title1);
            bannerItems[1] = new AutoScrollViewPager.BannerItem("", "", R.drawable.home_found_header_image2, title2);
            bannerItems[2] = new AutoScrollViewPager.BannerItem("", "", R.drawable.home_found_header_image3, title3);
            len = bannerItems.length;
        }
        // Installs the pages with a holder that inflates the banner item layout, applies canLoop,
        // and sends taps to handleBannerClick with the page position.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.gc_viewpager_item;
            }

            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }
        }, Arrays.asList(bannerItems))
                .setCanLoop(canLoop)
                // 设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        handleBannerClick(position);
                    }
                });

        if (canLoop) {
            // 开始自动翻页
            banner.startTurning();
        }
        // The counter is reset to the first page because setPages starts from it.
        bannerCount = len;
        binding.bannerPage.setVisibility(View.VISIBLE);
        binding.bannerPage.setText("1/" + len);
    }

    /**
     * Binds one banner page: the title always, then a remote image through ImageLoader when the
     * url is non-empty, otherwise the local drawable when its resource id is non-zero; with
     * neither, the image keeps whatever it last showed.
     */
    public class NetworkImageHolderView extends Holder<AutoScrollViewPager.BannerItem> {
        private ImageView imageView;
        private TextView textView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.image_game_id);
            textView = itemView.findViewById(R.id.image_detail_text_id);
        }

        @Override
        public void updateUI(AutoScrollViewPager.BannerItem bannerItem) {
            textView.setText(bannerItem.getTitle());
            if (!TextUtils.isEmpty(bannerItem.getImageUrl())) {
                ImageLoader.displayWithFallback(context, bannerItem.getImageUrl(), this.imageView, R.drawable.news_icon_default);
            } else if(bannerItem.getImageRes() != 0) {
                this.imageView.setImageResource(bannerItem.getImageRes());
            }
        }
    }

    /**
     * Builds one square 68 dp cell for a single character, one line, centered, at text size 38 in
     * the TextView default unit of sp; jieshi and sentence rows add one cell per character of the
     * ci.
     */
    private TextView createWordTextView() {
        TextView characterView = new TextView(getContext());
        int useWidthDimension = (int) AppUtils.dipToPixels(getContext(), 68);
        characterView.setLayoutParams(new ViewGroup.LayoutParams(useWidthDimension, useWidthDimension));
        characterView.setTextColor(getResources().getColor(R.color.text_gray_333333));
        characterView.setBackgroundResource(R.drawable.moment_card_word_backgound);
        characterView.setGravity(Gravity.CENTER);
        characterView.setMaxLines(1);
        characterView.setTextSize(38);
        return characterView;
    }

    /**
     * Looks up the word row's child views once, at creation, so binding only sets their contents.
     */
    private class WordViewHolder extends RecyclerView.ViewHolder {
        public ImageView portrait;
        public TextView nameText;
        public TextView timeText;
        public TextView pinyinText;
        public TextView wordText;
        public TextView commentText;
        public ImageView praiseIcon;
        public TextView praiseCountText;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.user_portrait);
            nameText = itemView.findViewById(R.id.user_name);
            timeText = itemView.findViewById(R.id.time_text);
            pinyinText = itemView.findViewById(R.id.moment_word_pinyin);
            wordText = itemView.findViewById(R.id.moment_word);
            commentText = itemView.findViewById(R.id.moment_word_comment);
            praiseIcon = itemView.findViewById(R.id.btn_praise);
            praiseCountText = itemView.findViewById(R.id.text_praise_count);
        }
    }

    /**
     * Child views of a jieshi row; the flow layout receives one character cell per character of
     * the ci at bind time.
     */
    private class JieshiViewHolder extends RecyclerView.ViewHolder {
        public ImageView portrait;
        public TextView nameText;
        public TextView timeText;
        public FlowLayout ciyuFlowLayout;
        public ExpandableTextView jieshiText;

        public JieshiViewHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.user_portrait);
            nameText = itemView.findViewById(R.id.user_name);
            timeText = itemView.findViewById(R.id.time_text);
            ciyuFlowLayout = itemView.findViewById(R.id.ciyu_flowlayout);
            jieshiText = itemView.findViewById(R.id.ciyu_jieshi_text);
        }
    }

    /**
     * Child views of a sentence row; the sentence text gets a red span over the ci when it appears
     * in the content.
     */
    private class SentenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView portrait;
        public TextView nameText;
        public TextView timeText;
        public FlowLayout ciyuFlowLayout;
        public TextView sentenceText;

        public SentenceViewHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.user_portrait);
            nameText = itemView.findViewById(R.id.user_name);
            timeText = itemView.findViewById(R.id.time_text);
            ciyuFlowLayout = itemView.findViewById(R.id.ciyu_flowlayout);
            sentenceText = itemView.findViewById(R.id.ciyu_sentence_text);
        }
    }

    /**
     * Child views of a material row, found once when the holder is created.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;          // 正文layout
        public ImageView upperPortrait;     // 作者头像
        public TextView upperNickname;      // 作者昵称（笔名）
        public TextView adText;             // 广告
        public TextView priceText;          // 价格
        public TextView titleText;          // 标题
        public TagsReadDetailTextView contentText;       // 内容
        public TextView praiseCountText;    // 赞数量
        public TextView shareCountText;     // 分享数量
        public TextView learnCountText;     // 学习数量

        public MaterialViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.item_content_layout);
            upperPortrait = itemView.findViewById(R.id.m_upper_portrait);
            upperNickname = itemView.findViewById(R.id.m_upper_nickname);
            adText = itemView.findViewById(R.id.m_ad_text);
            priceText = itemView.findViewById(R.id.m_price_text);
            titleText = itemView.findViewById(R.id.m_title_text);
            contentText = itemView.findViewById(R.id.m_content_text);
            praiseCountText = itemView.findViewById(R.id.m_praise_count_text);
            shareCountText = itemView.findViewById(R.id.m_share_count_text);
            learnCountText = itemView.findViewById(R.id.m_learn_count_text);
        }
    }

    // 选中发现页的TAB
    private void selectTab(TextView tab) {
        // All five tabs are cleared before the chosen one is set, so exactly one shows as
        // selected.
        binding.allButton.setSelected(false);
        binding.materialButton.setSelected(false);
        binding.ciyuButton.setSelected(false);
        binding.sentenceButton.setSelected(false);
        binding.ziButton.setSelected(false);
        tab.setSelected(true);
    }

    //点赞动画
    private void startPraiseAnimation(ImageView imagePraise, int position, String uid, String wid) {
        // Plays the click animation and sends the praise request; the icon and count change only
        // when the presenter calls onPraiseSucceeded with the same view and position.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
        imagePraise.startAnimation(animation);
        presenter.praise(imagePraise,position,uid,wid);
    }

    private void startCancelPraiseAnimation(ImageView imagePraise, int position, String uid, String wid) {
        // Same as startPraiseAnimation but for cancelling; the row updates when onPraiseCancelled
        // comes back.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_click);
        imagePraise.startAnimation(animation);
        presenter.cancelPraise(imagePraise,position,uid,wid);
    }

    private void bindMaterialHolder(final int position, RecyclerView.ViewHolder viewHolder) {
        // Fills a material row from the material bean of the item at this position; the cast holds
        // because createContentViewHolder builds a MaterialViewHolder for this view type.
        final MaterialViewHolder holder = (MaterialViewHolder) viewHolder;
        final MaterialBean materialBean = discoverys.get(position).getMaterial();
        holder.upperNickname.setText(materialBean.getNickname());
        // 作者头像
        ImageLoader.display(context,ImageLoader.resolveUrl(materialBean.getAvatar()), R.drawable.home_mine_default_head_portrait, holder.upperPortrait);
        // 广告标签
        if (materialBean.getAd() == 1) {
            holder.adText.setVisibility(View.GONE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }
        // 价格
        if (materialBean.getFee() == 0) {
            holder.priceText.setText(R.string.learn_material_price_free);
        } else {
            String price = context.getString(R.string.learn_material_price_of);
            price = String.format(price, PriceFormatter.format(materialBean.getFee()));
            holder.priceText.setText(price);
        }
        holder.titleText.setText(materialBean.getTitle());

        // Tags go to the text view as an array; null or empty tags leave a zero-length array, and
        // toArray with a zero-length argument returns a new array of the list's size.
        String[] tags = {};
        if (materialBean.getTags() != null && !materialBean.getTags().isEmpty()) {
            tags = materialBean.getTags().toArray(tags);
        }
        holder.contentText.setData(tags, materialBean.getSummary());

        // 点击任意地方，查看全文
        holder.contentText.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                onMaterialItemClicked(materialBean.getId());
            }
        });

        // Tapping a tag opens the material search screen with the tag passed as input_text.
        holder.contentText.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName) {
                // 跳转到搜索界面
                Intent intent = new Intent(context, LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tagName);
                context.startActivity(intent);
            }
        });

        // 点击任意地方，查看全文
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaterialItemClicked(materialBean.getId());
            }
        });

        // 图标、赞数量
        if (materialBean.getPraiseStatus() == 1) {
            holder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        } else {
            holder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        holder.praiseCountText.setText("" + materialBean.getPraise());
        holder.shareCountText.setText("" + materialBean.getShare());
        holder.learnCountText.setText("" + materialBean.getView());
    }

    private void bindWordHolder(final int position, RecyclerView.ViewHolder holder) {
        // Fills a word row from the dailyword bean of the item; praise state comes from this
        // cached bean, which the praise callbacks update in place.
        final MomentWordDetailList.DailywordsBean dailyWordBean = discoverys.get(position).getDailyword();
        WordViewHolder viewHolder = (WordViewHolder) holder;

        viewHolder.nameText.setText(dailyWordBean.getNickname());

        // A created time of zero or less shows no time text rather than a converted value.
        if (dailyWordBean.getCreatedTime() > 0) {
            viewHolder.timeText.setText(TimeUtil.getFriendlyFormatTimeText(dailyWordBean.getCreatedTime(), context));
        } else {
            viewHolder.timeText.setText("");
        }
        viewHolder.pinyinText.setText(dailyWordBean.getPinyin());
        viewHolder.wordText.setText(dailyWordBean.getZi());

        // The content may hold several parts joined by a separator; "#&#&" is tried first, then
        // "----", and only the first part is shown, e.g. "abc#&#&def" shows "abc". Neither
        // separator contains regex metacharacters, so split matches it literally.
        String separator = "#&#&";
        if (!dailyWordBean.getContent().contains("#&#&")) {
            separator = "----";
        }
        String[] splitContents = dailyWordBean.getContent().split(separator);
        // Content that starts with the separator or is empty gives an empty first part, which
        // leaves the comment blank.
        if (!TextUtils.isEmpty(splitContents[0])) {
            viewHolder.commentText.setText(splitContents[0]);
        } else {
            viewHolder.commentText.setText("");
        }
        viewHolder.praiseCountText.setText(String.valueOf(dailyWordBean.getPraise()));
        if (dailyWordBean.getPraiseByMe() == 1) {
            viewHolder.praiseIcon.setImageResource(R.drawable.ic_praise_tr_pressed);
        } else {
            viewHolder.praiseIcon.setImageResource(R.drawable.ic_praise_tr_normal);
        }

        ImageLoader.display(context, ImageLoader.resolveUrl(dailyWordBean.getProtrait()), R.drawable.home_mine_default_head_portrait, viewHolder.portrait);
        // Praising needs a signed-in user; the position is read with getAdapterPosition at click
        // time rather than the bound position so it stays right after the list changes, and
        // togglePraise ignores NO_POSITION.
        viewHolder.praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtil.isLogin(context)) {
                    UIUtil.showShortToast(context, R.string.moment_login_prompt);
                    return;
                }
                togglePraise((ImageView) v, viewHolder.getAdapterPosition());
            }
        });
        // Tapping the row opens the detail screen for the word, identified by the character's
        // unicode id.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", AppUtils.getWordUnicode(dailyWordBean.getZi()));
                intent.putExtra("isfrom_moment", true);
                context.startActivity(intent);
            }
        });

        ViewStyleUtil.applyStyles(context, viewHolder.nameText, viewHolder.timeText, viewHolder.pinyinText, viewHolder.wordText, viewHolder.commentText, viewHolder.praiseCountText);
    }

    private void bindJieshiHolder(final int position, RecyclerView.ViewHolder holder) {
        // Fills a jieshi row: header, one character cell per char of ci in the flow layout, and
        // the content in an expandable text sized to the row width.
        final CizuJieshiBean.UserJieshiBean cizuJieshiBean =  discoverys.get(position).getJieshi();
        JieshiViewHolder jieshiViewHolder = (JieshiViewHolder) holder;

        jieshiViewHolder.nameText.setText(cizuJieshiBean.getNickname());
        if (cizuJieshiBean.getCreatedTime() > 0) {
            jieshiViewHolder.timeText.setText(TimeUtil.getFriendlyFormatTimeText(cizuJieshiBean.getCreatedTime(), context));
        } else {
            jieshiViewHolder.timeText.setText("");
        }

        ImageLoader.display(context, ImageLoader.resolveUrl(cizuJieshiBean.getAvatar()), R.drawable.home_mine_default_head_portrait, jieshiViewHolder.portrait);
        // Recycled holders still hold the previous row's cells, so they are removed before new
        // ones are added.
        jieshiViewHolder.ciyuFlowLayout.removeAllViews();
        // toCharArray splits by UTF-16 unit, so a character outside the Basic Multilingual Plane
        // would become two cells.
        char[] cis = cizuJieshiBean.getCi().toCharArray();
        TextView characterView;
        for (char c : cis) {
            characterView = createWordTextView();
            characterView.setText(Character.toString(c));
            jieshiViewHolder.ciyuFlowLayout.addView(characterView);
        }

        // The width passed to the expandable text is the screen width less two 32 dp amounts, e.g.
        // 1080 px at density 3 gives 1080 - 192 = 888 px.
        int expandTvWidth = (int) (AppUtils.getScreenWidth(getActivity()) - AppUtils.dipToPixels(context, 32 * 2));
        jieshiViewHolder.jieshiText.setContent(cizuJieshiBean.getContent(), expandTvWidth, 0);

        jieshiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ci of two or more characters opens the online ci detail tabs at tab index 1; a
                // single character opens the word detail screen; an empty ci does nothing.
                if (cizuJieshiBean.getCi().length() > 1) {
                    Intent intent = new Intent(context, CizuOnlineDetailTabActivity.class);
                    intent.putExtra("text", cizuJieshiBean.getCi());
                    intent.putExtra("cizu_type", 1);
                    intent.putExtra("is_add_newword", true);
                    intent.putExtra("param_tab_index", 1);
                    context.startActivity(intent);
                } else if (cizuJieshiBean.getCi().length() == 1) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", AppUtils.getWordUnicode(cizuJieshiBean.getCi()));
                    intent.putExtra("isfrom_moment", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void bindSentenceHolder(final int position, RecyclerView.ViewHolder holder) {
        // Fills a sentence row like bindJieshiHolder, but the content is shown as plain text with
        // the first occurrence of ci coloured red.
        final CizuSentenceBean.UserSentenceBean cizuSentenceBean =  discoverys.get(position).getCiSentence();
        SentenceViewHolder sentenceViewHolder = (SentenceViewHolder) holder;

        sentenceViewHolder.nameText.setText(cizuSentenceBean.getNickname());
        if (cizuSentenceBean.getCreatedTime() > 0) {
            sentenceViewHolder.timeText.setText(TimeUtil.getFriendlyFormatTimeText(cizuSentenceBean.getCreatedTime(), context));
        } else {
            sentenceViewHolder.timeText.setText("");
        }

        ImageLoader.display(context, ImageLoader.resolveUrl(cizuSentenceBean.getAvatar()), R.drawable.home_mine_default_head_portrait, sentenceViewHolder.portrait);

        sentenceViewHolder.ciyuFlowLayout.removeAllViews();
        char[] cis = cizuSentenceBean.getCi().toCharArray();
        TextView characterView;
        for (char character:cis) {
            characterView = createWordTextView();
            characterView.setText(Character.toString(character));
            sentenceViewHolder.ciyuFlowLayout.addView(characterView);
        }

        // indexOf gives -1 when ci is absent; e.g. ci "学习" in "我们学习" gives index 2 and end 4, so
        // characters 2 to 3 turn red.
        int index = cizuSentenceBean.getContent().indexOf(cizuSentenceBean.getCi());
        int endIndex = index+cizuSentenceBean.getCi().length();
        // An empty ci gives index 0 and end 0, which fails the endIndex check, so the content is
        // shown without a span.
        if (index >= 0 && endIndex > 0 && index < endIndex) {
            SpannableStringBuilder builder = new SpannableStringBuilder(cizuSentenceBean.getContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_red_ff3b30));
            builder.setSpan(colorSpan,index,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sentenceViewHolder.sentenceText.setText(builder);
        } else {
            sentenceViewHolder.sentenceText.setText(cizuSentenceBean.getContent());
        }

        sentenceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the jieshi row, but multi-character ci opens the detail tabs at
                // index 2 instead of 1.
                if (cizuSentenceBean.getCi().length() > 1) {
                    Intent intent = new Intent(context, CizuOnlineDetailTabActivity.class);
                    intent.putExtra("text", cizuSentenceBean.getCi());
                    intent.putExtra("cizu_type", 1);
                    intent.putExtra("is_add_newword", true);
                    intent.putExtra("param_tab_index", 2);
                    context.startActivity(intent);
                } else if (cizuSentenceBean.getCi().length() == 1) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", AppUtils.getWordUnicode(cizuSentenceBean.getCi()));
                    intent.putExtra("isfrom_moment", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void togglePraise(ImageView imageView, int position) {
        // NO_POSITION means the holder is not currently bound to an item, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The cached praiseByMe flag picks cancel or praise, and the user id is turned into a
        // String for the presenter call.
        if (discoverys.get(position).getDailyword().getPraiseByMe() == 1) {
            startCancelPraiseAnimation(imageView, position, String.valueOf(discoverys.get(position).getDailyword().getUid()), discoverys.get(position).getDailyword().getWid());
        } else {
            startPraiseAnimation(imageView, position, String.valueOf(discoverys.get(position).getDailyword().getUid()), discoverys.get(position).getDailyword().getWid());
        }
    }

    private boolean checkNetworkAvailable() {
        // Shows a toast and returns false when there is no internet connection; banner targets use
        // it before opening network screens.
        if (!NetWorkUtil.isInternetConnected(context)) {
            Toast.makeText(context, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 打开素材列表界面
    private void onMaterialItemClicked(int materialId) {
        Intent intent = new Intent(context, LearningMaterialActivity.class);
        ArrayList<MaterialBean> materialList = new ArrayList<>();
        for (FoundDiscoveryResp.DiscoverysBean bean:discoverys) {
            if (bean.getType()==4) {
                materialList.add(bean.getMaterial());
            }
        }

        int selectIndex = 0;
        int size = materialList.size();
        for (int i = 0; i < size; i++) {
            if (materialList.get(i).getId() == materialId) {
                selectIndex = i;
                break;
            }
        }
        intent.putExtra("param_material_index", selectIndex);
        // 用ParamStore来传递材料列表
        ParamStore.getInstance().put("param_material_list", materialList);
        context.startActivity(intent);
    }

    private void handleBannerClick(int position) {
        // position is the page index, which matches this.bannerInfo.mListData because bindBanner
        // built one page per kept entry; a null or empty list means the fallback pages are
        // showing.
        if (bannerInfo != null && bannerInfo.mListData != null && bannerInfo.mListData.size() > 0) {
            BannerInfo.BannerData bannerData = bannerInfo.mListData.get(position);
            switch (bannerData.mTargetType) {
                case BannerInfo.TARGET_TYPE_ARTICLE:// news detail
                    // Article targets need both a category id and a target id; the category id is
                    // parsed with Integer.valueOf, which throws NumberFormatException if it is not
                    // numeric.
                    if (!TextUtils.isEmpty(bannerData.mCategoryId) && !TextUtils.isEmpty(bannerData.mTargetId)) {
                        if (!checkNetworkAvailable()) {
                            return;
                        }
                        context.startActivity(new Intent(context, NewsDetailActivity.class)
                                .putExtra("artic_id", String.valueOf(bannerData.mTargetId))
                                .putExtra("category_id", Integer.valueOf(bannerData.mCategoryId))
                                .putExtra("thumb_url", bannerData.mImageUrl)
                                .putExtra("share_title", bannerData.mName)
                                .putExtra("category_name", bannerData.mCategoryName));
                    }
                    break;
                case BannerInfo.TARGET_TYPE_TOPIC:// subject
                    // Topic targets need a target id and a name, which becomes the screen's
                    // category name.
                    if (!TextUtils.isEmpty(bannerData.mTargetId) && !TextUtils.isEmpty(bannerData.mName)) {
                        if (!checkNetworkAvailable()) {
                            return;
                        }
                        context.startActivity(new Intent(context, SubjectActivity.class)
                                .putExtra("subject_id", bannerData.mTargetId)
                                .putExtra("category_name", bannerData.mName));
                    }
                    break;
                case BannerInfo.TARGET_TYPE_EVENT:// event page url
                    // An event target with no url does nothing; otherwise it opens only when
                    // online.
                    if (TextUtils.isEmpty(bannerData.mTargetUrl)) {
                        return;
                    }
                    if (!checkNetworkAvailable()) {
                        return;
                    }
                    context.startActivity(new Intent(context, EventActivity.class).putExtra("url", bannerData.mTargetUrl));
                    break;
                case BannerInfo.TARGET_TYPE_DOWNLOAD:// file download url
                    // The download goes ahead if either network check passes; the url is sent as
                    // an app broadcast and a start toast is shown.
                    if (!NetWorkUtil.isMobileDataConnected(context) && !NetWorkUtil.isInternetConnected(context)) {
                        Toast.makeText(context, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
                    intent.putExtra("param_download_url", bannerData.mTargetUrl);
                    context.sendBroadcast(intent);
                    Toast.makeText(context, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
                    break;
                case BannerInfo.TARGET_TYPE_ACTIVITY:// activity class name with "?key=value&..." extras
                    String urlString = bannerData.mTargetUrl;
                    // Splits at the first question mark; queryStart must be above 0, so a url with
                    // no query or with nothing before it does nothing. E.g. "Foo?id=5&tab=2"
                    // targets class Foo with String extras id "5" and tab "2".
                    int queryStart = urlString.indexOf("?");
                    if (queryStart > 0) {
                        String clzPath = urlString.substring(0, queryStart);
                        String paramsString = urlString.substring(queryStart + 1, urlString.length());
                        String[] split = paramsString.split("&");
                        Intent actionIntent = new Intent();
                        // setClassName with a Context resolves the class name within this app's
                        // package.
                        actionIntent.setClassName(context, clzPath);
                        for(String item : split){
                            String[] subitem = item.split("=");
                            // Only pairs that split into exactly two parts become extras, e.g.
                            // "a=1&b&c=2=3" keeps only a=1.
                            if(subitem.length==2){
                                actionIntent.putExtra(subitem[0], subitem[1]);
                            }
                        }
                        // When no matching activity exists, a toast is shown and the error is
                        // reported with the file and line of a freshly created Throwable's top
                        // frame, which is this method.
                        try {
                            context.startActivity(actionIntent);
                        } catch (ActivityNotFoundException ex){
                            Toast.makeText(context, R.string.tuisong_not_supported, Toast.LENGTH_SHORT).show();
                            StackTraceElement[] traceElements = new Throwable().getStackTrace();
                            StackTraceElement element = traceElements[0];
                            EventTracker.reportError(element.getFileName()+":"+element.getLineNumber(), ex.toString(), "error_report_other", "error_report_other_view");
                        }
                    }
                    break;
                case BannerInfo.TARGET_TYPE_GOODS:// 购买商品
                    // Goods targets open the goods detail screen only when mItemTargetType is 1;
                    // any other value does nothing.
                    if (bannerData.mItemTargetType == 1) {// 商品
                        Intent goodsIntent = new Intent(context, ShopGoodsDetailActivity.class);
                        goodsIntent.putExtra("goods_id", bannerData.mTargetId);
                        goodsIntent.putExtra("title", context.getString(R.string.home_card_daily_goods));
                        goodsIntent.putExtra("url", bannerData.mTargetUrl);
                        goodsIntent.putExtra("thumb_url", bannerData.mImageUrl);
                        context.startActivity(goodsIntent);
                    }
                    break;
            }
        } else {
            // Positions 0, 1 and 2 match the three built-in pages in bindBanner: the material
            // list, the game page, which needs an internet connection, and the trade screen.
            if (position == 0) {
                Intent materialIntent = new Intent(context, MaterialListActivity.class);
                materialIntent.putExtra("material_id", 2);
                context.startActivity(materialIntent);
            } else if (position == 1) {
                if (NetWorkUtil.isInternetConnected(context)) {
                    Intent gameIntent = new Intent(context, GameActivity.class);
                    gameIntent.putExtra("url", "https://game.example/s/canvas/Homophony/index.html?client=c");
                    context.startActivity(gameIntent);
                } else {
                    Toast.makeText(context, R.string.without_network, Toast.LENGTH_SHORT).show();
                }
            } else if (position == 2) {
                Intent tradeIntent = new Intent(context, TradeActivity.class);
                tradeIntent.putExtra("type", 3);
                context.startActivity(tradeIntent);
            }
        }
    }
}
