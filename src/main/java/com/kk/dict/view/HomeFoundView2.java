/*
 * Shows a discovery feed: an image banner on top, five filter tabs, and a pull-to-refresh list of
 * mixed cards for character notes, phrase explanations, example sentences and learning materials.
 * The view is the display side of a presenter. Tab clicks, pull-to-refresh, reaching the end of
 * the list and praise taps call the presenter. The presenter answers through the on…Loaded and
 * on…Success callbacks, which rewrite the shared mDiscoverys list and tell the adapter to redraw.
 * mCurrentTab, mPageIndex and mHasMore carry paging state between those calls: the All tab loads
 * one batch, while the other four tabs page ten items at a time. Banner and card clicks open other
 * screens through intents, and release() detaches the presenter.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.kk.dict.activity.HomeFoundSearchActivity;
import com.kk.dict.activity.LearningMaterialActivity;
import com.kk.dict.activity.LearningMaterialSearchActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.ShopGoodsDetailActivity;
import com.kk.dict.activity.StudyZiciBookListActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.activity.TradeActivity;
import com.kk.dict.databinding.HomeFound2Binding;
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

import com.kk.dict.stats.EventTracker;
import com.kk.dict.mvp.contract.DiscoveryContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the presenter's view contract so load results arrive here, and acts as the single
 * click listener for the tab buttons and the search button.
 */
public class HomeFoundView2 extends LinearLayout implements DiscoveryContract.DiscoveryView, View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds every child view of the inflated layout; all view lookups below go through it.
     */
    private HomeFound2Binding mBinding;
    private ConvenientBanner mBanner;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DiscoveryAdapter mAdapter;
    /**
     * Tab identifiers stored in mCurrentTab. onRefresh, onLoadMore and onClick compare against
     * them to pick which presenter load to call.
     */
    private final int mTabAll = 0;
    private final int mTabMoment = 1;
    private final int mTabCizu = 2;
    private final int mTabSentence = 3;
    private final int mTabMaterial = 4;
    /**
     * Pages are numbered from 1. Only a failed response for this page clears the list and shows
     * the fail view.
     */
    private final int mFirstPage = 1;
    /**
     * Requested page size. Any page that returns fewer items than this ends paging for the current
     * tab.
     */
    private final int mPageSize = 10;


    /**
     * One of the mTab… values, and it decides which loader refresh and load-more use. onClick sets
     * it before starting a load.
     */
    private int mCurrentTab;
    /**
     * Last page number that loaded successfully. Load-more asks for mPageIndex + 1, and the index
     * only moves when a page callback reports success.
     */
    private int mPageIndex;
    /**
     * Read by the adapter's hasMore() to decide whether to keep offering load-more. It is false
     * for the All tab and is recalculated from each page's size on the paged tabs.
     */
    private boolean mHasMore;


    private DiscoveryPresenter mPresenter;
    /**
     * Backing list shared by the load callbacks, the adapter, the praise callbacks and
     * openLearningMaterial. Callbacks replace or extend it and then notify the adapter.
     */
    private ArrayList<FoundDiscoveryResp.DiscoverysBean> mDiscoverys=new ArrayList<>();
    /**
     * Filtered copy of the last banner data, kept so a clicked page index maps to the same entry
     * that was shown. It stays null until a non-empty banner list is bound.
     */
    private BannerInfo mBannerInfo;

    public HomeFoundView2(Context context) {
        this(context, null);
    }
    public HomeFoundView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Detaches this view from the presenter so later results are not delivered to it. The
     * presenter is created and attached in init, so this must not be called before construction
     * finishes.
     */
    public void release() {
        mPresenter.detachView();
    }

    public void onResume() {
    }


    /**
     * Runs after the server accepts an unlike. It decrements the cached count and clamps it at
     * zero, so a count of 0 becomes -1 and is stored as 0. It then clears the praised-by-me flag
     * and rebinds the list, which redraws the button through bindWordHolder.
     */
    @Override
    public void onUnlikeSuccess(ImageView view, int position) {
        int currentPraise = mDiscoverys.get(position).getDailyword().getPraise() - 1;
        if (currentPraise < 0) {
            currentPraise = 0;
        }
        mDiscoverys.get(position).getDailyword().setPraise(currentPraise);
        mDiscoverys.get(position).getDailyword().setPraiseByMe(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after the server accepts a like. It swaps the icon on the tapped button at once, then
     * increments the cached count, marks it as praised by me and rebinds the list so the count
     * text matches.
     */
    @Override
    public void onLikeSuccess(ImageView view, int position) {
        view.setImageResource(R.drawable.ic_praise_tr_pressed);
        int currentPraise = mDiscoverys.get(position).getDailyword().getPraise() + 1 ;
        mDiscoverys.get(position).getDailyword().setPraise(currentPraise);
        mDiscoverys.get(position).getDailyword().setPraiseByMe(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerLoaded(BannerInfo info) {
        if (info != null) {
            mBinding.bannerScroll.setVisibility(View.VISIBLE);
            bindBanner(info);
        } else {
            mBinding.bannerScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkError() {
        mRefreshLayout.setRefreshing(false);
        UIUtil.showShortToast(mContext, R.string.network_disabled);
    }

    @Override
    public void onDiscoverysLoaded(ConvertBasicBean<FoundDiscoveryResp> resp) {
        mRefreshLayout.setRefreshing(false);
        if (resp.getStatus() == 200) {
            mDiscoverys.clear();
            mDiscoverys.addAll(resp.getData().getDiscoverys());
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            if (mDiscoverys.isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
            }
        } else {
            mDiscoverys.clear();
            mAdapter.notifyDataSetChanged();
            mBinding.failView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onMomentPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (resp.getStatus() == 200) {
            mPageIndex = page;
            if (!isLoadMore) {
                mDiscoverys.clear();
            }
            if (resp.getData().getDiscoverys().size() < mPageSize) {
                mHasMore = false;
            } else {
                mHasMore = true;
            }
            mDiscoverys.addAll(resp.getData().getDiscoverys());
            mAdapter.notifyDataSetChanged();
            if (!isLoadMore) {
                mRecyclerView.scrollToPosition(0);
            }
            if (mDiscoverys.isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
            }
        } else {
            // A failed later page leaves the items already shown in place. Only a failed first
            // page wipes the list and shows the fail view.
            if (page == mFirstPage) {
                mDiscoverys.clear();
                mAdapter.notifyDataSetChanged();
                mBinding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCizuPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (resp.getStatus() == 200) {
            mPageIndex = page;
            if (!isLoadMore) {
                mDiscoverys.clear();
            }
            if (resp.getData().getDiscoverys().size() < mPageSize) {
                mHasMore = false;
            } else {
                mHasMore = true;
            }
            mDiscoverys.addAll(resp.getData().getDiscoverys());
            mAdapter.notifyDataSetChanged();
            if (!isLoadMore) {
                mRecyclerView.scrollToPosition(0);
            }
            if (mDiscoverys.isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == mFirstPage) {
                mDiscoverys.clear();
                mAdapter.notifyDataSetChanged();
                mBinding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSentencePageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (resp.getStatus() == 200) {
            mPageIndex = page;
            if (!isLoadMore) {
                mDiscoverys.clear();
            }
            if (resp.getData().getDiscoverys().size() < mPageSize) {
                mHasMore = false;
            } else {
                mHasMore = true;
            }
            mDiscoverys.addAll(resp.getData().getDiscoverys());
            mAdapter.notifyDataSetChanged();
            if (!isLoadMore) {
                mRecyclerView.scrollToPosition(0);
            }
            if (mDiscoverys.isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == mFirstPage) {
                mDiscoverys.clear();
                mAdapter.notifyDataSetChanged();
                mBinding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMaterialPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        mRefreshLayout.setRefreshing(false);
        if (resp.getStatus() == 200) {
            mPageIndex = page;
            if (!isLoadMore) {
                mDiscoverys.clear();
            }
            if (resp.getData().getDiscoverys().size() < mPageSize) {
                mHasMore = false;
            } else {
                mHasMore = true;
            }
            mDiscoverys.addAll(resp.getData().getDiscoverys());
            mAdapter.notifyDataSetChanged();
            if (!isLoadMore) {
                mRecyclerView.scrollToPosition(0);
            }
            if (mDiscoverys.isEmpty()) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
            }
        } else {
            if (page == mFirstPage) {
                mDiscoverys.clear();
                mAdapter.notifyDataSetChanged();
                mBinding.failView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up the whole view in a fixed order. It inflates the layout, wires the child views,
     * creates and attaches the presenter, then starts the banner request and the first All-tab
     * load. The presenter is attached only after initViews so its callbacks find mRefreshLayout,
     * mAdapter and mRecyclerView already set.
     */
    private void init(Context context){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);

        // Inflates the layout directly into this LinearLayout, so the binding's views become this
        // view's children.
        mBinding= HomeFound2Binding.inflate(mInflater,this,true);
        initViews();
        mPresenter=new DiscoveryPresenter();
        mPresenter.attachView(this);
        mPresenter.init();
        mPresenter.loadBanner(mContext);
        // The view starts on the All tab. The button is marked selected and the spinner is shown
        // by hand because no click drives this first load.
        mBinding.btnFoundDiscoveryAll.setSelected(true);
        mCurrentTab = mTabAll;
        mRefreshLayout.setRefreshing(true);
        int cursor = 0;
        mPresenter.loadDiscoverys(mContext, cursor);

    }
    /**
     * The cast requires the view to be created with an Activity context; any other context would
     * throw here.
     */
    private void initBanner(){
        Activity activity = (Activity) mContext;
        int screenWidth = AppUtils.getScreenWidth(activity);
        AppUtils.getScreenDensity(activity);
        // The banner keeps a 2:1 aspect, so a 1080 px wide screen gives a 540 px tall banner.
        int height = screenWidth/2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
        mBanner.setLayoutParams(params);
        mBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                // Updates the "current/total" indicator as pages change. For example, index 2 of 5
                // items shows "3/5". It is skipped when only the built-in fallback pages are
                // shown, because mBannerInfo has no entries then.
                if (mBannerInfo != null && mBannerInfo.mListData.size() > 0) {
                    mBinding.bannerPage.setText((index + 1) + "/" + mBannerInfo.mListData.size());
                }
            }
        });

    }

    /**
     * Builds the banner pages and decides whether they auto-scroll. Server entries are used when
     * present; otherwise two built-in entries from resources are shown.
     */
    private void bindBanner(BannerInfo info) {
        AutoScrollViewPager.BannerItem[] array;
        boolean canLoop = true;
        if (info != null && info.mListData != null && info.mListData.size() > 0) {
            // A new BannerInfo is built instead of keeping the argument, so only entries whose
            // target type is in the 1 to 6 range stay. Page positions in handleBannerAction then
            // line up with this filtered list.
            this.mBannerInfo=new BannerInfo();
            this.mBannerInfo.mMessage=info.mMessage;
            this.mBannerInfo.mStatus=info.mStatus;
            this.mBannerInfo.mListData=new ArrayList<>();
            for(BannerInfo.BannerData data:info.mListData){
                if(data.mTargetType>=1 && data.mTargetType<=6){
                    this.mBannerInfo.mListData.add(data);
                }
            }

            array=new AutoScrollViewPager.BannerItem[this.mBannerInfo.mListData.size()];
            for (int i=0;i<this.mBannerInfo.mListData.size();i++){
                String bannerId=this.mBannerInfo.mListData.get(i).mId;
                String bannerImage=this.mBannerInfo.mListData.get(i).mImageUrl;
                String bannerName=this.mBannerInfo.mListData.get(i).mName;
                // Each page carries a local placeholder drawable alongside its image URL; the
                // holder uses the resource only when the URL is empty.
                array[i]=new AutoScrollViewPager.BannerItem(bannerId,bannerImage, R.drawable.gc_app_ads,bannerName);
            }

            // Looping and auto-turning need at least two pages. One page gives a static banner,
            // and so does zero pages when every entry was filtered out.
            canLoop = this.mBannerInfo.mListData.size() >= 2;
        } else {
            // Fallback when there is no usable server data. These two entries have empty ids and
            // URLs, so they always show their local images, and clicks go to the fixed targets at
            // the end of handleBannerAction.
            array = new AutoScrollViewPager.BannerItem[2];
            String title1 = getResources().getString(R.string.home_found_header_title1);
            String title2 = getResources().getString(R.string.home_found_header_title2);
            array[0] = new AutoScrollViewPager.BannerItem("", "", R.drawable.home_found_header_image1,title1);
            array[1] = new AutoScrollViewPager.BannerItem("", "", R.drawable.home_found_header_image2,title2);
        }

        mBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.gc_viewpager_item;
                    }
                }, Arrays.asList(array))
                .setCanLoop(canLoop)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        handleBannerAction(position);
                    }
                });
        if (canLoop) {
            // 开始自动翻页
            mBanner.startTurning();
        }
        mBinding.bannerPage.setVisibility(View.VISIBLE);
        // The indicator is reset to the first page each time pages are rebound. onPageSelected
        // updates it afterwards.
        mBinding.bannerPage.setText("1/" + array.length);
    }

    /**
     * Page holder the banner creates for each page using the gc_viewpager_item layout.
     */
    public class NetworkImageHolderView extends Holder<AutoScrollViewPager.BannerItem> {
        private ImageView mImageView;
        private TextView mDetailText;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.image_game_id);
            mDetailText = itemView.findViewById(R.id.image_detail_text_id);
        }

        @Override
        public void updateUI(AutoScrollViewPager.BannerItem data) {
            mDetailText.setText(data.getTitle());

            // A remote image wins when a URL is present. Otherwise a non-zero local resource is
            // used, and with neither set the image view keeps whatever it last showed.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ImageLoader.loadImage(mContext, data.getImageUrl(), mImageView, R.drawable.news_icon_default);
            } else if (data.getImageRes() != 0) {
                mImageView.setImageResource(data.getImageRes());
            }
        }
    }




    /**
     * Wires the banner, pull-to-refresh, app bar, list and tab buttons. It reads everything from
     * mBinding, so it must run after inflation.
     */
    private void initViews() {
        mBanner=mBinding.bannerScroll;
        initBanner();
        mRefreshLayout=mBinding.foundDiscoverySwipeRefreshLayout;
        mRefreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // A pull restarts the current tab from scratch: All reloads its single batch with cursor
        // 0, and the paged tabs reset to the first page with mHasMore true. Empty and fail views
        // are hidden first so the spinner is not drawn over them.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.failView.setVisibility(View.GONE);
                if (mCurrentTab == mTabAll) {
                    mHasMore = false;
                    int cursor = 0;
                    mPresenter.loadDiscoverys(mContext, cursor);
                } else if (mCurrentTab == mTabMoment) {
                    mHasMore = true;
                    mPageIndex = mFirstPage;
                    mPresenter.loadMomentPage(mContext, "", mPageIndex, mPageSize, false);
                } else if (mCurrentTab == mTabCizu) {
                    mHasMore = true;
                    mPageIndex = mFirstPage;
                    mPresenter.loadCizuPage(mContext, "", mPageIndex, mPageSize, false);
                } else if (mCurrentTab == mTabSentence) {
                    mHasMore = true;
                    mPageIndex = mFirstPage;
                    mPresenter.loadSentencePage(mContext, "", mPageIndex, mPageSize, false);
                } else if (mCurrentTab == mTabMaterial) {
                    mHasMore = true;
                    mPageIndex = mFirstPage;
                    mPresenter.loadMaterialPage(mContext,0, mPageIndex, mPageSize, false);
                }
            }
        });
        mBinding.foundDiscoveryAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header above the list is fully expanded and negative
                // once it collapses. Pull-to-refresh is allowed only at full expansion, so
                // scrolling the header back down does not start a refresh.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        mRecyclerView=mBinding.contentRecyclerview;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new DiscoveryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreEnabled(true);
        // Called by the adapter when the user reaches the end of the list while hasMore() is true.
        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The All tab has no pages, so load-more does nothing there, and mHasMore stays
                // false for it anyway.
                if (mCurrentTab == mTabAll) {
                    return;
                }
                if (mCurrentTab == mTabMoment) {
                    // Asks for the page after the last successful one and appends it. A failed
                    // request leaves mPageIndex unchanged, so the same page is asked for again
                    // next time.
                    mPresenter.loadMomentPage(mContext, "", mPageIndex + 1, mPageSize, true);
                } else if (mCurrentTab == mTabCizu) {
                    mPresenter.loadCizuPage(mContext, "", mPageIndex + 1, mPageSize, true);
                } else if (mCurrentTab == mTabSentence) {
                    mPresenter.loadSentencePage(mContext, "", mPageIndex + 1, mPageSize, true);
                }else if (mCurrentTab == mTabMaterial) {
                    mPresenter.loadMaterialPage(mContext,0, mPageIndex + 1, mPageSize, true);
                }
            }
        });

        mBinding.btnFoundDiscoveryAll.setOnClickListener(this);
        mBinding.btnFoundDiscoveryZi.setOnClickListener(this);
        mBinding.btnFoundDiscoveryCiyu.setOnClickListener(this);
        mBinding.btnFoundDiscoverySentence.setOnClickListener(this);
        mBinding.btnFoundDiscoveryMaterial.setOnClickListener(this);
        mBinding.btnSearchCiyu.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.equals(mBinding.btnFoundDiscoveryAll)) {
            selectTab(mBinding.btnFoundDiscoveryAll);
            mCurrentTab = mTabAll;
            mHasMore = false;
            mRefreshLayout.setRefreshing(true);
            int cursor = 0;
            mPresenter.loadDiscoverys(mContext, cursor);
        } else if (v.equals(mBinding.btnFoundDiscoveryZi)) {
            selectTab(mBinding.btnFoundDiscoveryZi);
            mCurrentTab = mTabMoment;
            mHasMore = true;
            mRefreshLayout.setRefreshing(true);
            mPageIndex = mFirstPage;
            mPresenter.loadMomentPage(mContext, "", mPageIndex, mPageSize, false);
        } else if (v.equals(mBinding.btnFoundDiscoveryCiyu)) {
            selectTab(mBinding.btnFoundDiscoveryCiyu);
            mBinding.btnFoundDiscoveryCiyu.setSelected(true);
            mCurrentTab = mTabCizu;
            mHasMore = true;
            mRefreshLayout.setRefreshing(true);
            mPageIndex = mFirstPage;
            mPresenter.loadCizuPage(mContext, "", mPageIndex, mPageSize, false);
        } else if (v.equals(mBinding.btnFoundDiscoverySentence)) {
            selectTab(mBinding.btnFoundDiscoverySentence);
            mCurrentTab = mTabSentence;
            mHasMore = true;
            mRefreshLayout.setRefreshing(true);
            mPageIndex = mFirstPage;
            mPresenter.loadSentencePage(mContext, "", mPageIndex, mPageSize, false);
        }else if (v.equals(mBinding.btnFoundDiscoveryMaterial)) {
            selectTab(mBinding.btnFoundDiscoveryMaterial);
            mCurrentTab = mTabMaterial;
            mHasMore = true;
            mRefreshLayout.setRefreshing(true);
            mPageIndex = mFirstPage;
            mPresenter.loadMaterialPage(mContext,0, mPageIndex, mPageSize, false);
        }else if (v.equals(mBinding.btnSearchCiyu)) {
            Intent intent = new Intent(mContext, HomeFoundSearchActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Clears the selected state on all five tab buttons and sets it on the given one, so exactly
     * one tab looks active.
     */
    private void selectTab(TextView currentTab) {
        mBinding.btnFoundDiscoveryAll.setSelected(false);
        mBinding.btnFoundDiscoveryZi.setSelected(false);
        mBinding.btnFoundDiscoveryCiyu.setSelected(false);
        mBinding.btnFoundDiscoverySentence.setSelected(false);
        mBinding.btnFoundDiscoveryMaterial.setSelected(false);
        currentTab.setSelected(true);
    }
    /**
     * Shows the no-network toast and returns false when offline. The banner actions use it to stop
     * before opening a screen that needs the network.
     */
    private boolean checkNetwork() {
        if (!NetWorkUtil.isInternetConnected(mContext)) {
            Toast.makeText(mContext, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * List adapter for the feed. The base class adds the load-more footer, and this class supplies
     * the content rows from mDiscoverys and one layout per card kind.
     */
    private class DiscoveryAdapter extends LoadMoreAdapter {

        private final static int TYPE_WORD = 0;
        private final static int TYPE_JIESHI = 1;
        private final static int TYPE_SENTENCE = 2;
        private final static int TYPE_MATERIAL=3;

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        protected boolean hasMore() {
            return mHasMore;
        }

        @Override
        public int getContentCount() {
            return mDiscoverys.size();
        }

        @Override
        public int getContentViewType(int position) {


            if(mDiscoverys.get(position).getType()==1){
                return TYPE_WORD;
            }else if(mDiscoverys.get(position).getType()==2){
                return TYPE_JIESHI;
            }else if(mDiscoverys.get(position).getType()==3){
                return TYPE_SENTENCE;
            }
            return TYPE_MATERIAL;

        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_WORD:
                    bindWordHolder(position, holder);
                    break;
                case TYPE_JIESHI:
                    bindJieshiHolder(position, holder);
                    break;
                case TYPE_SENTENCE:
                    bindSentenceHolder(position, holder);
                    break;
                case TYPE_MATERIAL:
                    bindMaterialHolder(position, holder);
                    break;
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (payloads == null || payloads.isEmpty()) {
                bindContentViewHolder(holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_WORD: {
                    View view = mInflater.inflate(R.layout.item_discovery_word_detail, parent, false);
                    return new WordViewHolder(view);
                }
                case TYPE_JIESHI: {
                    View view = mInflater.inflate(R.layout.item_discovery_jieshi_detail, parent, false);
                    return new JieshiViewHolder(view);
                }
                case TYPE_SENTENCE: {
                    View view = mInflater.inflate(R.layout.item_discovery_sentence, parent, false);
                    return new SentenceViewHolder(view);
                }
                case TYPE_MATERIAL:{
                    View view = mInflater.inflate(R.layout.item_home_learning, parent, false);
                    return new MaterialViewHolder(view);
                }
            }
            // Any other view type trips the debug assertion and returns no holder.
            DebugUtil.assertFalse();
            return null;
        }
    }

    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public View mContentLayout;
        public ImageView mUpperPortrait;
        public TextView mNicknameText;
        public TextView mAdText;
        public TextView mPriceText;
        public TextView mTitleText;
        public TagsReadDetailTextView mContentText;

        public TextView mPraiseCountText;
        public TextView mShareCountText;
        public TextView mLearnCountText;


        public MaterialViewHolder(View itemView) {
            super(itemView);
            mContentLayout = itemView.findViewById(R.id.item_content_layout);
            mUpperPortrait = itemView.findViewById(R.id.m_upper_portrait);
            mNicknameText = itemView.findViewById(R.id.m_upper_nickname);
            mAdText = itemView.findViewById(R.id.m_ad_text);
            mPriceText = itemView.findViewById(R.id.m_price_text);
            mTitleText = itemView.findViewById(R.id.m_title_text);
            mContentText = itemView.findViewById(R.id.m_content_text);
            mPraiseCountText = itemView.findViewById(R.id.m_praise_count_text);
            mShareCountText = itemView.findViewById(R.id.m_share_count_text);
            mLearnCountText = itemView.findViewById(R.id.m_learn_count_text);
        }
    }


    /**
     * Fills a learning-material card: author, ad label, price, title, tagged summary and counters.
     * Clicks on the card body or on "read detail" open the material viewer, and a tag click opens
     * the material search prefilled with that tag.
     */
    private void bindMaterialHolder(int position, RecyclerView.ViewHolder holder) {
        MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;

        final MaterialBean bean=mDiscoverys.get(position).getMaterial();

        materialViewHolder.mNicknameText.setText(bean.getNickname());
        String imageUrl = ImageLoader.buildImageUrl(bean.getAvatar());
        ImageLoader.loadPortrait(mContext, imageUrl, R.drawable.home_mine_default_head_portrait, materialViewHolder.mUpperPortrait);
        // An ad flag of exactly 1 shows the label; any other value hides it, which also resets a
        // recycled row.
        if (bean.getAd() == 1) {
            materialViewHolder.mAdText.setVisibility(View.VISIBLE);
        } else {
            materialViewHolder.mAdText.setVisibility(View.GONE);
        }

        // A fee of 0 shows the free label. Any other fee goes through PriceFormatter and is
        // inserted into the localized price pattern.
        if (bean.getFee() == 0) {
            materialViewHolder.mPriceText.setText(R.string.learn_material_price_free);
        } else {
            String price = String.format(mContext.getString(R.string.learn_material_price_of), PriceFormatter.formatFee(bean.getFee()));
            materialViewHolder.mPriceText.setText(price);
        }

        materialViewHolder.mTitleText.setText(bean.getTitle());
        // Null or empty tags become an empty array, so the text view always receives an array.
        String[] tags = new String[0];
        if (bean.getTags() != null && !bean.getTags().isEmpty()) {
            tags = bean.getTags().toArray(new String[0]);
        }
        materialViewHolder.mContentText.setTagsAndText(tags, bean.getSummary());
        materialViewHolder.mContentText.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                openLearningMaterial(bean.getId());
            }
        });
        materialViewHolder.mContentText.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(mContext, LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tag);
                mContext.startActivity(intent);
            }
        });
        materialViewHolder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLearningMaterial(bean.getId());
            }
        });
        // A praise status of 1 shows the pressed heart; both branches set the icon so recycled
        // rows do not keep the previous card's state.
        if (bean.getPraiseStatus() == 1) {
            materialViewHolder.mPraiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        } else {
            materialViewHolder.mPraiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        // Appending "" turns the numeric counters into strings for setText; an int passed alone
        // would be read as a string resource id.
        materialViewHolder.mPraiseCountText.setText(bean.getPraise() + "");
        materialViewHolder.mShareCountText.setText(bean.getShare() + "");
        materialViewHolder.mLearnCountText.setText(bean.getView() + "");
    }


    private class WordViewHolder extends RecyclerView.ViewHolder {
        public ImageView mPortrait;
        public TextView mUserName;
        public TextView mTimeText;
        public TextView mPinyinText;
        public TextView mWordText;
        public TextView mCommentText;
        public ImageView mPraiseButton;
        public TextView mPraiseCountText;


        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            mPortrait = itemView.findViewById(R.id.user_portrait);
            mUserName = itemView.findViewById(R.id.user_name);
            mTimeText = itemView.findViewById(R.id.time_text);
            mPinyinText = itemView.findViewById(R.id.moment_word_pinyin);
            mWordText = itemView.findViewById(R.id.moment_word);
            mCommentText = itemView.findViewById(R.id.moment_word_comment);
            mPraiseButton = itemView.findViewById(R.id.btn_praise);
            mPraiseCountText = itemView.findViewById(R.id.text_praise_count);
        }
    }


    private class JieshiViewHolder extends RecyclerView.ViewHolder {
        public ImageView mPortrait;
        public TextView mUserName;
        public TextView mTimeText;
        public FlowLayout mCiyuFlow;
        public ExpandableTextView mJieshiText;

        public JieshiViewHolder(@NonNull View itemView) {
            super(itemView);
            mPortrait = itemView.findViewById(R.id.user_portrait);
            mUserName = itemView.findViewById(R.id.user_name);
            mTimeText = itemView.findViewById(R.id.time_text);
            mCiyuFlow = itemView.findViewById(R.id.ciyu_flowlayout);
            mJieshiText = itemView.findViewById(R.id.ciyu_jieshi_text);
        }
    }

    private class SentenceViewHolder extends RecyclerView.ViewHolder {
        public ImageView mPortrait;
        public TextView mUserName;
        public TextView mTimeText;
        public FlowLayout mCiyuFlow;
        public TextView mSentenceText;


        public SentenceViewHolder(@NonNull View itemView) {
            super(itemView);
            mPortrait = itemView.findViewById(R.id.user_portrait);
            mUserName = itemView.findViewById(R.id.user_name);
            mTimeText = itemView.findViewById(R.id.time_text);
            mCiyuFlow = itemView.findViewById(R.id.ciyu_flowlayout);
            mSentenceText = itemView.findViewById(R.id.ciyu_sentence_text);
        }
    }


    /**
     * Chooses like or unlike from the cached praised-by-me flag. NO_POSITION means the row is no
     * longer bound to an item, so the tap is dropped instead of indexing the list with -1.
     */
    private void togglePraise(ImageView v, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mDiscoverys.get(position).getDailyword().getPraiseByMe()==1) {
            unlikeWithAnimation(v, position, String.valueOf(mDiscoverys.get(position).getDailyword().getUid()), mDiscoverys.get(position).getDailyword().getWid());
        } else {
            likeWithAnimation(v, position, String.valueOf(mDiscoverys.get(position).getDailyword().getUid()), mDiscoverys.get(position).getDailyword().getWid());
        }
    }
    /**
     * Plays the click animation at once and sends the like request. The count and icon change in
     * onLikeSuccess once the presenter confirms.
     */
    private void likeWithAnimation(ImageView v, int position, String userId, String wordId) {
        final Animation clickAnimation = AnimationUtils.loadAnimation(mContext, R.anim.button_click);
        v.startAnimation(clickAnimation);
        mPresenter.praiseWord(v, position, userId, wordId);
    }

    /**
     * Plays the same animation and sends the unlike request. The count changes in onUnlikeSuccess.
     */
    private void unlikeWithAnimation(ImageView v, int position, String userId, String wordId) {
        final Animation clickAnimation = AnimationUtils.loadAnimation(mContext, R.anim.button_click);
        v.startAnimation(clickAnimation);
        mPresenter.cancelPraiseWord(v, position, userId, wordId);
    }

    /**
     * Fills a character-note card: author, time, pinyin, the character, the note text and the
     * praise state. Tapping the card opens that character's detail page.
     */
    private void bindWordHolder(int position, RecyclerView.ViewHolder holder) {
        final MomentWordDetailList.DailywordsBean dailywordsBean=mDiscoverys.get(position).getDailyword();
        final WordViewHolder wordViewHolder = (WordViewHolder) holder;
        wordViewHolder.mUserName.setText(dailywordsBean.getNickname());

        // A created time of 0 or less means none is known, so the field is cleared instead of
        // showing a formatted time.
        if (dailywordsBean.getCreatedTime() > 0) {
            wordViewHolder.mTimeText.setText(TimeUtil.getFriendlyFormatTimeText(dailywordsBean.getCreatedTime(), mContext));
        } else {
            wordViewHolder.mTimeText.setText("");
        }

        wordViewHolder.mPinyinText.setText(dailywordsBean.getPinyin());
        wordViewHolder.mWordText.setText(dailywordsBean.getZi());

        // The note content may hold several segments joined by "#&#&", or else by "----". Only the
        // first segment is shown, so "good----more" displays "good". Content that starts with the
        // separator gives an empty first segment and a blank comment.
        String separator = null;
        if (!dailywordsBean.getContent().contains("#&#&")) {
            separator = "----";
        } else {
            separator = "#&#&";
        }
        String[] parts = dailywordsBean.getContent().split(separator);
        if (!TextUtils.isEmpty(parts[0])) {
            wordViewHolder.mCommentText.setText(parts[0]);
        } else {
            wordViewHolder.mCommentText.setText("");
        }

        wordViewHolder.mPraiseCountText.setText(String.valueOf(dailywordsBean.getPraise()));
        if (dailywordsBean.getPraiseByMe() == 1) {
            wordViewHolder.mPraiseButton.setImageResource(R.drawable.ic_praise_tr_pressed);
        } else {
            wordViewHolder.mPraiseButton.setImageResource(R.drawable.ic_praise_tr_normal);
        }
        ImageLoader.loadPortrait(mContext, ImageLoader.buildImageUrl(dailywordsBean.getProtrait()), R.drawable.home_mine_default_head_portrait, wordViewHolder.mPortrait);

        // Praising requires login; a signed-out user gets a prompt and no request is sent.
        wordViewHolder.mPraiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtil.isLogin(mContext)) {
                    UIUtil.showShortToast(mContext, R.string.moment_login_prompt);
                    return;
                }
                // The position is read at click time instead of captured at bind time, so it stays
                // right after items above it are added or removed.
                togglePraise((ImageView) v, wordViewHolder.getAdapterPosition());
            }
        });
        // The character is turned into its Unicode id for the detail page, which is told the
        // request comes from the feed.
        wordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("id", AppUtils.getWordUnicode(dailywordsBean.getZi()));
                intent.putExtra("isfrom_moment", true);

                mContext.startActivity(intent);
            }
        });
        ViewStyleUtil.applyTextStyle(mContext, wordViewHolder.mUserName, wordViewHolder.mTimeText, wordViewHolder.mPinyinText, wordViewHolder.mWordText, wordViewHolder.mCommentText, wordViewHolder.mPraiseCountText);
    }

    /**
     * Fills a phrase-explanation card. Each character of the phrase is shown as its own tile,
     * followed by the expandable explanation text.
     */
    private void bindJieshiHolder(int position, RecyclerView.ViewHolder holder) {
        final CizuJieshiBean.UserJieshiBean jieshiBean= mDiscoverys.get(position).getJieshi();
        JieshiViewHolder jieshiViewHolder = (JieshiViewHolder) holder;
        jieshiViewHolder.mUserName.setText(jieshiBean.getNickname());

        if (jieshiBean.getCreatedTime() > 0) {
            jieshiViewHolder.mTimeText.setText(TimeUtil.getFriendlyFormatTimeText(jieshiBean.getCreatedTime(), mContext));
        } else {
            jieshiViewHolder.mTimeText.setText("");
        }

        ImageLoader.loadPortrait(mContext, ImageLoader.buildImageUrl(jieshiBean.getAvatar()), R.drawable.home_mine_default_head_portrait, jieshiViewHolder.mPortrait);

        // Holders are recycled, so the tiles of the previous phrase are removed before new ones
        // are added.
        jieshiViewHolder.mCiyuFlow.removeAllViews();
        char[] characters= jieshiBean.getCi().toCharArray();
        for (char c : characters) {
            TextView textView = createWordTextView();
            textView.setText(Character.toString(c));
            jieshiViewHolder.mCiyuFlow.addView(textView);
        }

        // Gives the explanation text the screen width minus 64 dp, that is 32 + 16 * 2, so it
        // knows where to wrap before it is laid out.
        int maxWidth = (int) (AppUtils.getScreenWidth((Activity) mContext) - AppUtils.dipToPixels(mContext, 32 + 16 * 2));
        jieshiViewHolder.mJieshiText.setTextWithWidth(jieshiBean.getContent(), maxWidth, 0);
        // A phrase of two or more characters opens the phrase detail screen on tab index 1, and a
        // single character opens the character detail page. An empty phrase makes the tap do
        // nothing.
        jieshiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jieshiBean.getCi().length() > 1) {
                    Intent intent = new Intent(mContext, CizuOnlineDetailTabActivity.class);
                    intent.putExtra("text", jieshiBean.getCi());
                    intent.putExtra("cizu_type", 1);
                    intent.putExtra("is_add_newword", true);
                    intent.putExtra("param_tab_index", 1);
                    mContext.startActivity(intent);
                } else if (jieshiBean.getCi().length() == 1) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", AppUtils.getWordUnicode(jieshiBean.getCi()));
                    intent.putExtra("isfrom_moment", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Fills an example-sentence card. It uses the same character tiles as the explanation card and
     * colors the first occurrence of the phrase inside the sentence.
     */
    private void bindSentenceHolder(int position, RecyclerView.ViewHolder holder) {
        final CizuSentenceBean.UserSentenceBean sentenceBean= mDiscoverys.get(position).getCiSentence();
        SentenceViewHolder sentenceViewHolder = (SentenceViewHolder) holder;
        sentenceViewHolder.mUserName.setText(sentenceBean.getNickname());

        if (sentenceBean.getCreatedTime() > 0) {
            sentenceViewHolder.mTimeText.setText(TimeUtil.getFriendlyFormatTimeText(sentenceBean.getCreatedTime(), mContext));
        } else {
            sentenceViewHolder.mTimeText.setText("");
        }

        ImageLoader.loadPortrait(mContext, ImageLoader.buildImageUrl(sentenceBean.getAvatar()), R.drawable.home_mine_default_head_portrait, sentenceViewHolder.mPortrait);

        sentenceViewHolder.mCiyuFlow.removeAllViews();
        char[] characters= sentenceBean.getCi().toCharArray();
        for (char c : characters) {
            TextView textView = createWordTextView();
            textView.setText(Character.toString(c));
            sentenceViewHolder.mCiyuFlow.addView(textView);
        }

        // Highlights only the first match. For example, content "ab cd ef" with phrase "cd" gives
        // start 3 and end 5. A missing phrase gives start -1 and fails the check. An empty phrase
        // gives start 0 and end 0, which fails start < end, so the plain text is shown.
        int sentenceStartIndex = sentenceBean.getContent().indexOf(sentenceBean.getCi());
        int sentenceEndIndex = sentenceStartIndex + sentenceBean.getCi().length();
        if (sentenceStartIndex >= 0 && sentenceEndIndex > 0 && sentenceStartIndex < sentenceEndIndex) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sentenceBean.getContent());
            int color = getResources().getColor(R.color.text_red_ff3b30);
            stringBuilder.setSpan(new ForegroundColorSpan(color), sentenceStartIndex, sentenceEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sentenceViewHolder.mSentenceText.setText(stringBuilder);
        } else {
            sentenceViewHolder.mSentenceText.setText(sentenceBean.getContent());
        }

        sentenceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the explanation card, but the phrase detail screen opens on tab
                // index 2.
                if (sentenceBean.getCi().length() > 1) {
                    Intent intent = new Intent(mContext, CizuOnlineDetailTabActivity.class);
                    intent.putExtra("text", sentenceBean.getCi());
                    intent.putExtra("cizu_type", 1);
                    intent.putExtra("is_add_newword", true);
                    intent.putExtra("param_tab_index", 2);
                    mContext.startActivity(intent);
                } else if (sentenceBean.getCi().length() == 1) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", AppUtils.getWordUnicode(sentenceBean.getCi()));
                    intent.putExtra("isfrom_moment", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the material viewer with every type-4 item currently loaded, in list order, plus the
     * index of the tapped one. If the id is not found the index stays 0, so the first material is
     * shown.
     */
    private void openLearningMaterial(int id) {
        Intent intent = new Intent(mContext, LearningMaterialActivity.class);
        ArrayList<MaterialBean> list=new ArrayList<>();
        for(FoundDiscoveryResp.DiscoverysBean discovery:mDiscoverys){
            if(discovery.getType()==4){
                list.add(discovery.getMaterial());
            }
        }
        int index = 0;
        for (int i = 0, j = list.size(); i < j; i++) {
            if (list.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        intent.putExtra("param_material_index", index);

        // The list is handed over through the shared ParamStore instead of intent extras; the
        // viewer is expected to read it under this key.
        ParamStore.getInstance().put("param_material_list", list);
        mContext.startActivity(intent);
    }

    /**
     * Builds one 68 dp square tile for a single character, with centered 38 sp text on the card
     * background, for the flow layouts in the phrase cards.
     */
    private TextView createWordTextView() {
        TextView textView = new TextView(getContext());
        int size = (int) AppUtils.dipToPixels(getContext(), 68);
        textView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        textView.setTextColor(getResources().getColor(R.color.text_gray_333333));
        textView.setBackgroundResource(R.drawable.moment_card_word_backgound);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setTextSize(38);
        return textView;
    }

    /**
     * Runs the action of the tapped banner page. With server data, position indexes the filtered
     * mBannerInfo list and the entry's target type picks the screen. Without data, the fixed
     * entries at the end handle positions 0 to 2.
     */
    private void handleBannerAction(int position) {
        if (mBannerInfo != null) {
            List<BannerInfo.BannerData> bannerDatas = mBannerInfo.mListData;
            if (bannerDatas != null && bannerDatas.size() > 0) {
                // Uses the filtered copy built in bindBanner, so position matches the page the
                // user saw.
                BannerInfo.BannerData bannerData = mBannerInfo.mListData.get(position);

                switch (bannerData.mTargetType) {
                    case BannerInfo.TARGET_TYPE_ARTICLE:
                        // An article needs both a category id and a target id. The category id is
                        // converted to an Integer for the extra.
                        if (!TextUtils.isEmpty(bannerData.mCategoryId) && !TextUtils.isEmpty(bannerData.mTargetId)) {
                            if (!checkNetwork()) {
                                return;
                            }
                            Intent newsIntent = new Intent(mContext, NewsDetailActivity.class);
                            newsIntent.putExtra("artic_id", String.valueOf(bannerData.mTargetId));
                            newsIntent.putExtra("category_id", Integer.valueOf(bannerData.mCategoryId));
                            newsIntent.putExtra("thumb_url", bannerData.mImageUrl);
                            newsIntent.putExtra("share_title", bannerData.mName);
                            newsIntent.putExtra("category_name", bannerData.mCategoryName);
                            mContext.startActivity(newsIntent);

                        }
                        break;
                    // A topic needs both its id and a name, which is passed as the screen title.
                    case BannerInfo.TARGET_TYPE_TOPIC:
                        if (!TextUtils.isEmpty(bannerData.mTargetId) && !TextUtils.isEmpty(bannerData.mName)) {
                            if (!checkNetwork()) {
                                return;
                            }
                            Intent subjectIntent = new Intent(mContext, SubjectActivity.class);
                            subjectIntent.putExtra("subject_id", bannerData.mTargetId);
                            subjectIntent.putExtra("category_name", bannerData.mName);
                            mContext.startActivity(subjectIntent);
                        }
                        break;
                    // An event needs a URL, which the event screen loads; an empty URL ignores the
                    // tap.
                    case BannerInfo.TARGET_TYPE_EVENT:
                        if (TextUtils.isEmpty(bannerData.mTargetUrl)) {
                            return;
                        }
                        if (!checkNetwork()) {
                            return;
                        }
                        Intent eventIntent = new Intent(mContext, EventActivity.class);
                        eventIntent.putExtra("url", bannerData.mTargetUrl);
                        mContext.startActivity(eventIntent);
                        break;
                    // Accepts either mobile data or any internet connection. The download itself
                    // is started by sending a broadcast with the URL, and a toast confirms it
                    // began.
                    case BannerInfo.TARGET_TYPE_DOWNLOAD:
                        if (!NetWorkUtil.isMobileDataConnected(mContext) && !NetWorkUtil.isInternetConnected(mContext)) {
                            Toast.makeText(mContext, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent downloadIntent = new Intent("com.kk.dict.action_broadcast_download_file");
                        downloadIntent.putExtra("param_download_url", bannerData.mTargetUrl);
                        mContext.sendBroadcast(downloadIntent);
                        Toast.makeText(mContext, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
                        break;
                    // The target is read as "ClassName?key=value&key=value". A '?' at index 0 or
                    // no '?' at all skips the action, because the class name would be empty or the
                    // query missing.
                    case BannerInfo.TARGET_TYPE_ACTIVITY:
                        // target url is an activity class name followed by query-style extras
                        String targetUrl = bannerData.mTargetUrl;
                        int indexOf = targetUrl.indexOf("?");
                        if (indexOf > 0) {
                            String clazzName = targetUrl.substring(0, indexOf);
                            String params = targetUrl.substring(indexOf + 1, targetUrl.length());
                            String paramArray[] = params.split("&");

                            Intent intent = new Intent();
                            intent.setClassName(mContext, clazzName);
                            for (String param : paramArray) {
                                String[] kvpairs = param.split("=");
                                // Only pieces that split into exactly two parts become string
                                // extras. "flag" or "a=b=c" are skipped, and "n=5" is passed as
                                // the string "5".
                                if (kvpairs.length == 2) {
                                    intent.putExtra(kvpairs[0], kvpairs[1]);
                                }
                            }
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // The named class may not exist in this app. In that case the user
                                // gets a not-supported toast and the error is reported with the
                                // location taken from the current stack frame.
                                Toast.makeText(mContext, R.string.tuisong_not_supported, Toast.LENGTH_SHORT).show();
                                StackTraceElement sElement = new Throwable().getStackTrace()[0];
                                EventTracker.reportError(sElement.getFileName() + ":" + sElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_view");
                            }
                        }
                        break;
                    // Only goods entries whose item target type is 1 open the goods page; others
                    // are ignored.
                    case BannerInfo.TARGET_TYPE_GOODS:
                        if (bannerData.mItemTargetType == 1) {
                            Intent intent = new Intent(mContext, ShopGoodsDetailActivity.class);
                            intent.putExtra("goods_id", bannerData.mTargetId);
                            intent.putExtra("title", mContext.getString(R.string.home_card_daily_goods));
                            intent.putExtra("url", bannerData.mTargetUrl);
                            intent.putExtra("thumb_url", bannerData.mImageUrl);
                            mContext.startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                // Server-backed banners stop here so the fallback actions below run only when
                // there is no banner data.
                return;
            }
        }
        // default header entries when no banner data is available
        if (position == 0) {
            // Position 0 opens the recommended study book list with fixed classify and range
            // parameters.
            Intent intent = new Intent(mContext, StudyZiciBookListActivity.class);
            intent.putExtra("param_title", mContext.getString(R.string.my_study_zici_sys_recommend));
            intent.putExtra("param_classify", 1);
            intent.putExtra("param_range", "\u5c0f\u5b66");
            mContext.startActivity(intent);
        } else if (position == 1) {

            // Position 1 opens a web game, which needs the network; offline it only shows a toast.
            boolean isConnect = NetWorkUtil.isInternetConnected(mContext);
            if (isConnect) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url", "https://static.dictapp.example/s/canvas/Homophony/index.html?client=c");
                mContext.startActivity(intent);

            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }

        } else if (position == 2) {
            // Position 2 opens the trade screen with type 3.
            Intent intent = new Intent(mContext, TradeActivity.class);
            intent.putExtra("type", 3);
            mContext.startActivity(intent);
        }
    }


}
