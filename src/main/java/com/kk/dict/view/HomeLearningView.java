/*
 * Implements the learning tab of the home screen: a paged list of study materials, filtered by
 * grade, that can be refreshed by swiping, with native ads mixed into the same list. Page loads go
 * through loadMaterials, which fills the shared materials list that MaterialAdapter reads by
 * position. Ad placeholders are MaterialBean entries with AD_GROUP_TYPE; onAdLoaded inserts them
 * and removeAdItems strips them. Taps on items open the detail screen, search, praise or share,
 * and praise and share also report to the server without handling the reply. The host must forward
 * onActivityResult, onResume and release, and must call loadAdIfNeeded once materials exist, since
 * nothing inside this view requests ads on its own.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kk.dict.stats.EventTracker;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.LearningMaterialActivity;
import com.kk.dict.activity.LearningMaterialSearchActivity;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.bean.AdsPrivilegeEvent;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.StorageUtils;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.NativeAdLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 学习
 */
public class HomeLearningView extends LinearLayout implements View.OnClickListener, NativeAdLoader.OnAdLoadedListener {

    /**
     * Kept from construction and cast to Activity for the share helper, the screen width and the
     * ad loader, so the view needs an Activity context.
     */
    private Context context;
    private TextView gradeText;
    private View searchButton;
    private View uploadButton;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    /**
     * Backing list shared with the adapter, holding both server materials and ad placeholders;
     * every position-based lookup (bind, praise, share, open) indexes into this mixed list.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();
    private View emptyView;
    private View failView;
    private View retryButton;
    private LayoutInflater inflater;

    /**
     * Every ad delivered to onAdLoaded is kept here, including ones never inserted into the list,
     * so onResume and release reach all of them.
     */
    private List<NativeUnifiedADData> adList = new ArrayList<>();
    /**
     * Each of these fields holds only the latest subscription of its kind; a newer call overwrites
     * it, so release cancels just that one.
     */
    private Disposable materialDisposable;
    private Disposable praiseDisposable;
    private Disposable shareDisposable;
    private Disposable privilegeDisposable;

    /**
     * First page number sent to the server; refresh, retry and grade change all reset page to it.
     */
    private final int pageStart = 1;
    /**
     * Items requested per page; also the threshold for hasMore and the minimum list size before
     * onAdLoaded inserts ads.
     */
    private final int pageSize = 20;
    /**
     * Last page requested; load-more increments it before loading and a failed append rolls it
     * back.
     */
    private int page;
    /**
     * Read by the adapter to decide whether load-more is still offered.
     */
    private boolean hasMore = true;
    /**
     * Selected grade, sent as the grade filter; updateGradeText labels the values 0 to 3.
     */
    private int gradeIndex = 0;
    /**
     * Group type that marks ad placeholder entries inside materials, checked by the adapter,
     * openMaterial and removeAdItems.
     */
    private static final int AD_GROUP_TYPE = 9;

    private ShareHelper shareHelper;

    public HomeLearningView(Context context) {
        this(context, null);
    }

    public HomeLearningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Right after the layout is built the spinner is shown and page 1 for grade 0 is
        // requested, so data loads as soon as the view is created.
        refreshLayout.setRefreshing(true);
        page = pageStart;
        loadMaterials(page, gradeIndex, false);
    }

    /**
     * Inflates the layout into this view, wires the header buttons, pull-to-refresh, load-more and
     * retry, then subscribes to the ad privilege event. It must run before any load, because the
     * load callbacks use refreshLayout, adapter and the empty and fail views.
     */
    private void initView(Context context) {
        this.context = context;
        //分享
        shareHelper = new ShareHelper((Activity) context);

        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.home_learning, this);

        gradeText = findViewById(R.id.list_grade_text);
        gradeText.setOnClickListener(this);
        updateGradeText(gradeIndex);
        searchButton = findViewById(R.id.btn_search_material);
        searchButton.setOnClickListener(this);
        uploadButton = findViewById(R.id.btn_upload_material);
        uploadButton.setOnClickListener(this);

        refreshLayout = findViewById(R.id.learning_swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from the first page in replace mode.
                page = pageStart;
                loadMaterials(page, gradeIndex, false);
            }
        });

        recyclerView = findViewById(R.id.learning_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MaterialAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadMaterials rolls it back if this
                // append fails.
                page++;
                loadMaterials(page, gradeIndex, true);
            }
        });
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);
        failView = findViewById(R.id.fail_view);
        retryButton = findViewById(R.id.btn_fail_view);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides both status views and shows the spinner before reloading page 1 in
                // replace mode.
                emptyView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
                page = pageStart;
                loadMaterials(page, gradeIndex, false);
            }
        });

        // Subscribed once for the life of the view; release disposes it.
        subscribeAdsPrivilege();

    }

    /**
     * Fetches one page for the given grade. The subscription is kept in materialDisposable so
     * release() can cancel it, and each first-page load cancels the previous one first.
     */
    private void loadMaterials(final int atPage, int grade, final boolean append) {
        // Only a replace load cancels the load in flight, so a stale response cannot overwrite the
        // new list; appends leave it running.
        if (!append && materialDisposable != null) {
            materialDisposable.dispose();
        }
        materialDisposable = ServiceManager.getInstance(context)
                .getService(DictApiService.class).getMaterialList(grade, atPage, pageSize, new UUIDUtil().getUUID(context), "kkdict")
                .compose(RxUtil.<ConvertBasicBean<MaterialListResp.MaterialListBean>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> resp) throws Exception {
                        // The spinner stops on any response, including non-200 statuses.
                        refreshLayout.setRefreshing(false);
                        if (resp.getStatus() == 200) {
                            // Replace mode clears only after a successful response, so a failed
                            // refresh keeps the old items on screen.
                            if (!append) {
                                materials.clear();
                            }
                            if (resp.getData().getMaterials() != null) {
                                for (MaterialBean materialBean : resp.getData().getMaterials()) {

                                    // Only items with resource type 1, 2 or 3 are kept; all others
                                    // are dropped without notice.
                                    if (materialBean.getResType() == 1 || materialBean.getResType() == 2 || materialBean.getResType() == 3) {
                                        materials.add(materialBean);
                                    }

                                }
                            }

                            // hasMore uses the raw server count before filtering: a page of 20
                            // items with 3 dropped adds 17 rows but still reports more pages.
                            hasMore = resp.getData().getMaterials() != null
                                    && resp.getData().getMaterials().size() >= pageSize;
                            adapter.notifyDataSetChanged();

                            // The empty view appears only when page 1 yields nothing after
                            // filtering; an empty appended page leaves the current list showing.
                            if (atPage == 1 && materials.isEmpty()) {
                                emptyView.setVisibility(VISIBLE);
                                failView.setVisibility(GONE);
                            } else {
                                emptyView.setVisibility(GONE);
                                failView.setVisibility(GONE);
                            }
                        } else {
                            // A non-200 status is treated like an error: a failed append restores
                            // page, so if page 3 fails, page returns to 2 and the next load-more
                            // asks for page 3 again.
                            if (append) {
                                page = atPage - 1;
                            }
                            // The fail view is shown only for page 1; a failed append shows no
                            // error here.
                            if (atPage == 1) {
                                failView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // Thrown errors follow the same rollback and fail-view rules as a non-200
                        // status.
                        if (append) {
                            page = atPage - 1;
                        }
                        if (atPage == 1) {
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Exposes materials as the content rows of LoadMoreAdapter and maps each row to either the
     * material layout or the ad layout.
     */
    private class MaterialAdapter extends LoadMoreAdapter {

        private static final int VIEW_TYPE_MATERIAL = 0;
        private static final int VIEW_TYPE_AD = 1;

        @Override
        protected boolean hasMore() {
            // Returns the view's field, which is updated after each successful page load.
            return hasMore;
        }

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return materials.size();
        }

        @Override
        public int getContentViewType(int position) {
            // The row type comes from the bean's group type, so an ad placeholder gets the ad
            // layout wherever it sits in the list.
            MaterialBean bean = materials.get(position);
            if (bean.getGroupType() == AD_GROUP_TYPE) {
                return VIEW_TYPE_AD;
            } else {
                return VIEW_TYPE_MATERIAL;
            }
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // A type other than the two constants binds nothing.
            switch (viewType) {
                case VIEW_TYPE_MATERIAL:
                    bindMaterialItem(position, holder);
                    break;
                case VIEW_TYPE_AD:
                    bindAdItem(position, holder);
                    break;
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payLoads) {
            // Payloads are ignored; a partial update rebinds the whole row.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            // Stays null for an unknown view type.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_MATERIAL:
                    View itemLayout = inflater
                            .inflate(R.layout.item_home_learning, parent, false);
                    holder = new MaterialViewHolder(itemLayout);
                    break;
                case VIEW_TYPE_AD:
                    View adItemLayout = inflater
                            .inflate(R.layout.item_ad_feed_poster, parent, false);
                    holder = new AdViewHolder(adItemLayout);
                    break;
            }
            return holder;
        }


    }

    /**
     * Fills an ad row from the NativeUnifiedADData stored in the placeholder bean, sizes the
     * poster, registers the clickable views with the ad SDK and sets the call-to-action label.
     */
    private void bindAdItem(int position, RecyclerView.ViewHolder holder) {
        final AdViewHolder adHolder = (AdViewHolder) holder;
        MaterialBean bean = materials.get(position);
        final NativeUnifiedADData data = (NativeUnifiedADData) bean.getAdObj();

        // The logo uses the icon URL and falls back to the main image when the icon is empty.
        ImageLoader.display(context, TextUtils.isEmpty(data.getIconUrl()) ? data.getImgUrl() : data.getIconUrl(), R.drawable.image_placeholder_round_gray, adHolder.logo);

        if (!TextUtils.isEmpty(data.getImgUrl())) {
            adHolder.poster.setVisibility(VISIBLE);
            ImageLoader.loadPoster(context, data.getImgUrl(), adHolder.poster, R.drawable.news_icon_default);
        } else {
            adHolder.poster.setVisibility(GONE);
        }

        // Poster width is the screen width minus 35 dp, and its height is 9/16 of that in integer
        // math; for example, 1045 px wide gives 1045*9/16 = 587 px high. Sizes that are not
        // positive skip the resize.
        int width = (int) (AppUtils.getScreenWidth((Activity) context) - AppUtils.dipToPixels(context, 35));
        int height = width * 9 / 16;  //高度为宽度的9/16
        if (width > 0 && height > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adHolder.poster.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(width, height);
            } else {
                lp.width = width;
                lp.height = height;
            }
            adHolder.poster.setLayoutParams(lp);
        }

        adHolder.adTitle.setText(data.getTitle());

        adHolder.adDesc.setText(data.getDesc());
        adHolder.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing one ad removes every ad placeholder from the list, not just this row.
                removeAdItems();
            }
        });
        // These views go to bindAdToView so the ad SDK handles taps on them; the custom list is
        // passed empty.
        List<View> clickViews = new ArrayList<>();
        List<View> customClickViews = new ArrayList<>();
        clickViews.add(adHolder.logo);
        clickViews.add(adHolder.adTitle);
        clickViews.add(adHolder.adDesc);
        clickViews.add(adHolder.adTypeText);
        clickViews.add(adHolder.poster);

        data.bindAdToView(context, adHolder.adContainer, null, clickViews, customClickViews);
        // A CTA text from the SDK is shown as given; otherwise updateAdButtonText derives the
        // label from the app status.
        String ctaText = data.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            adHolder.adTypeText.setText(ctaText);
            adHolder.adTypeText.setVisibility(VISIBLE);
        } else {
            adHolder.adTypeText.setVisibility(VISIBLE);
            updateAdButtonText(adHolder.adTypeText, data);
        }
    }

    /**
     * Binds a material row. The detail click handlers look the item up again through
     * getAdapterPosition, so they follow later inserts and removals, while the praise and share
     * listeners keep the position from bind time.
     */
    private void bindMaterialItem(int position, RecyclerView.ViewHolder holder) {
        final MaterialViewHolder viewHolder = (MaterialViewHolder) holder;
        MaterialBean bean = materials.get(position);
        viewHolder.nickname.setText(bean.getNickname());
        ImageLoader.display(context, ImageLoader.avatarUrl(bean.getAvatar()), R.drawable.home_mine_default_head_portrait, viewHolder.avatar);
        if (bean.getAd() == 1) {
            viewHolder.adTag.setVisibility(View.GONE);
        } else {
            viewHolder.adTag.setVisibility(View.GONE);
        }
        // A fee of 0 shows the free label; any other fee is formatted with PriceFormatter into the
        // price string.
        if (bean.getFee() == 0) {
            viewHolder.priceText.setText(R.string.learn_material_price_free);
        } else {
            String price = String.format(context.getString(R.string.learn_material_price_of), PriceFormatter.format(bean.getFee()));
            viewHolder.priceText.setText(price);
        }
        viewHolder.titleText.setText(bean.getTitle());
        // Null or empty tags become an empty array, so setData always gets a non-null array.
        String[] tagsArray = {};
        if (bean.getTags() != null && !bean.getTags().isEmpty()) {
            tagsArray = bean.getTags().toArray(new String[]{});
        }
        viewHolder.contentText.setData(tagsArray, bean.getSummary());
        viewHolder.contentText.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                openMaterial(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.contentText.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(context, LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tag);
                context.startActivity(intent);
                EventTracker.logEvent(context, "main_learning_material_tag_click");
            }
        });
        viewHolder.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMaterial(viewHolder.getAdapterPosition());
            }
        });
        if (bean.getPraiseStatus() == 1) {
            viewHolder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        } else {
            viewHolder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        // Counts are shown as plain decimal strings.
        viewHolder.praiseCount.setText(bean.getPraise() + "");
        viewHolder.shareCount.setText(bean.getShare() + "");
        viewHolder.learnCount.setText(bean.getView() + "");
        // Action type 1 is praise and 2 is share, as dispatched by ActionClickListener.
        viewHolder.praiseCount.setOnClickListener(new ActionClickListener(position, 1));
        viewHolder.shareCount.setOnClickListener(new ActionClickListener(position, 2));
    }

    /**
     * Holds the views of one material row, looked up once by id when the row is created.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {

        public View contentLayout;
        public ImageView avatar;
        public TextView nickname;
        public TextView adTag;
        public TextView priceText;
        public TextView titleText;
        public TagsReadDetailTextView contentText;
        public TextView praiseCount;
        public TextView shareCount;
        public TextView learnCount;

        public MaterialViewHolder(final View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.item_content_layout);
            avatar = itemView.findViewById(R.id.m_upper_portrait);
            nickname = itemView.findViewById(R.id.m_upper_nickname);
            adTag = itemView.findViewById(R.id.m_ad_text);
            priceText = itemView.findViewById(R.id.m_price_text);
            titleText = itemView.findViewById(R.id.m_title_text);
            contentText = itemView.findViewById(R.id.m_content_text);
            praiseCount = itemView.findViewById(R.id.m_praise_count_text);
            shareCount = itemView.findViewById(R.id.m_share_count_text);
            learnCount = itemView.findViewById(R.id.m_learn_count_text);
        }

    }

    /**
     * Holds the views of one ad row; adContainer is the NativeAdContainer that bindAdToView
     * attaches the ad to.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdContainer adContainer;
        public ImageView logo;
        public TextView adTitle;
        public TextView adDesc;
        public ImageView poster;
        public TextView adTypeText;
        public View closeButton;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_ad_container);
            logo = itemView.findViewById(R.id.ad_img_logo);
            adTitle = itemView.findViewById(R.id.ad_text_title);
            adDesc = itemView.findViewById(R.id.ad_text_desc);
            poster = itemView.findViewById(R.id.img_poster);
            adTypeText = itemView.findViewById(R.id.ad_type_text);
            closeButton = itemView.findViewById(R.id.ad_btn_close);
        }
    }

    /**
     * Praise is one-way: an item already praised (status 1) is left alone. A logged-out user gets
     * a toast and nothing changes. Otherwise the server report is sent and the count and status
     * change locally at once, without waiting for the reply; for example, 12 praises becomes 13
     * with the pressed icon.
     */
    private void praiseItem(int position) {
        if (materials.get(position).getPraiseStatus() == 0) {
            if (!AccountUtil.isLogin(context)) {
                UIUtil.showShortToast(context, R.string.moment_login_prompt);
                return;
            }
            reportPraise(materials.get(position).getId());
            int praiseCount = materials.get(position).getPraise() + 1;
            materials.get(position).setPraise(praiseCount);
            materials.get(position).setPraiseStatus(1);
            adapter.notifyDataSetChanged();
        }
    }

    private void openMaterial(int position) {
        // getAdapterPosition gives NO_POSITION when the row no longer has a position, and the tap
        // is then ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(context, LearningMaterialActivity.class);
        // The detail screen gets the list without ads, so the position is shifted down by each ad
        // before it; with an ad at 5, position 7 becomes index 6. The list travels through
        // ParamStore rather than the Intent.
        int index = position;
        ArrayList<MaterialBean> contentMaterials = new ArrayList<>();
        for (int i = 0; i < materials.size(); i++) {
            MaterialBean bean = materials.get(i);
            if (bean.getGroupType() != AD_GROUP_TYPE) {
                contentMaterials.add(bean);
            } else if (i < position) {
                index--;
            }
        }
        intent.putExtra("param_material_index", index);
        ParamStore.getInstance().put("param_material_list", contentMaterials);
        this.context.startActivity(intent);
    }

    /**
     * Looks the id up by position in the mixed list.
     */
    private void shareItem(int position) {
        showShareDialog(materials.get(position).getId());
    }

    /**
     * Runs a row action for a position captured at bind time; unknown action types do nothing.
     */
    private class ActionClickListener implements OnClickListener {

        private int position;
        private int actionType;

        public ActionClickListener(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
                case 1:
                    praiseItem(position);
                    break;
                case 2:
                    shareItem(position);
                    break;
            }
        }
    }

    /**
     * 删除广告项
     */
    private void removeAdItems() {
        // A null or empty list returns without notifying the adapter.
        if (materials == null || materials.isEmpty()) {
            return;
        }
        // Iterator.remove lets entries be dropped while walking the list without a
        // ConcurrentModificationException.
        Iterator<MaterialBean> iterator = materials.iterator();
        while (iterator.hasNext()) {
            MaterialBean bean = iterator.next();
            if (bean.getGroupType() == AD_GROUP_TYPE) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds a share link from the material id, opens the dialog and shares to the chosen
     * platform.
     */
    private void showShareDialog(final int id) {
        final String url = "https://share.example/material/share/index.html#/material?id=" + id;
        final String shareName = context.getString(R.string.app_internal_name);
        final String shareContent = context.getString(R.string.share_content_learning_material);
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform sharePlatform) {
                if (sharePlatform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    shareHelper.share(sharePlatform, shareContent, shareName, R.drawable.share_image, url);
                } else if (sharePlatform == ShareHelper.SharePlatform.WEIXIN) {
                    shareHelper.share(sharePlatform, shareContent, shareName, R.drawable.share_image, url);
                } else if (sharePlatform == ShareHelper.SharePlatform.SINA) {
                    // SINA gets the link appended to its content text and an empty link argument;
                    // the other listed platforms take the link directly.
                    String contentUrl = context.getString(R.string.share_content_other) + url;
                    shareHelper.share(sharePlatform, shareContent, contentUrl, R.drawable.share_image, "");
                } else if (sharePlatform == ShareHelper.SharePlatform.QZONE) {
                    shareHelper.share(sharePlatform, shareContent, shareName, R.drawable.share_image, url);
                } else if (sharePlatform == ShareHelper.SharePlatform.QQ) {
                    shareHelper.share(sharePlatform, shareContent, shareName, R.drawable.share_image, url);
                }
                // The share is reported after any choice, including a platform none of the
                // branches matched.
                reportShare(id);
            }
        });
        shareDialog.show();
    }

    /**
     * Reports a share to the server; the response and any error are ignored.
     */
    private void reportShare(final int id) {
        shareDisposable = ServiceManager.getInstance(context)
                .getService(DictApiService.class).shareMaterial(id, new UUIDUtil().getUUID(context), "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Reports a praise; praiseItem has already changed the list, and nothing is undone if this
     * call fails.
     */
    private void reportPraise(final int id) {
        praiseDisposable = ServiceManager.getInstance(context)
                .getService(DictApiService.class).praiseMaterial(id, new UUIDUtil().getUUID(context), "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the three header views registered in initView.
        if (v.equals(gradeText)) {
            GradePopup popup = new GradePopup(context, gradeText);
            popup.setOnGradeSelectedListener(new GradePopup.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(int index) {
                    // Choosing the current grade again does nothing; a new grade resets to page 1,
                    // replaces the list and logs the grade index.
                    if (index != gradeIndex) {
                        gradeIndex = index;
                        updateGradeText(gradeIndex);
                        emptyView.setVisibility(View.GONE);
                        failView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(true);
                        page = pageStart;
                        loadMaterials(page, gradeIndex, false);
                        EventTracker.logEventWithParam(context, "main_learning_material_grade_click", "grade", String.valueOf(index));
                    }
                }
            });
            popup.show();
        } else if (v.equals(searchButton)) {
            Intent intent = new Intent(context, LearningMaterialSearchActivity.class);
            context.startActivity(intent);
        } else if (v.equals(uploadButton)) {
            // Logged-out users are sent to login; logged-in users only get a no-permission toast.
            if (!AccountUtil.isLogin(context)) {
                Intent intent = new Intent(context, ThirdPartyLoginActivity.class);
                context.startActivity(intent);
            } else {
                UIUtil.showShortToast(context, R.string.upload_without_permission);
            }
        }
    }

    private void updateGradeText(int index) {
        // Indices outside 0 to 3 leave the text unchanged.
        if (index == 0) {
            gradeText.setText(R.string.all_school);
        } else if (index == 1) {
            gradeText.setText(R.string.small_school);
        } else if (index == 2) {
            gradeText.setText(R.string.meddle_school);
        } else if (index == 3) {
            gradeText.setText(R.string.big_school);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here so ShareHelper can complete a share.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
    }

    /**
     * Resumes every ad ever delivered, including ads already removed from the list.
     */
    public void onResume() {
        if (adList != null) {
            for (NativeUnifiedADData data : adList) {
                data.resume();
            }
        }
    }

    public void loadAdIfNeeded() {
        // Ads are requested only when there is content and the user is neither a member nor holds
        // the ad privilege.
        if (!materials.isEmpty()
                && !MemberInfo.isMember()
                && !MemberInfo.getAdsPrivilege()) {
            loadAd();
        }
    }

    private void loadAd() {
        // Configures the ad position from the channel and the storage paths; this view is the
        // listener, so results arrive later in onAdLoaded.
        AdPosConfig config = new AdPosConfig();
        config.adCode = EventTracker.getChannel(context);
        config.adType = 5000;
        config.kkcPosAd = new AdPosConfig.KkcPosAd();
        config.kkcPosAd.appId = "YOUR_KKC_APP_ID";
        config.kkcPosAd.posId = "YOUR_KKC_POS_ID";
        config.kkcPosAd.imageUrl = StorageUtils.getCacheDir();
        config.kkcPosAd.clickUrl = StorageUtils.getStorageDir(context);
        config.txPosAd = new AdPosConfig.TxPosAd();
        config.txPosAd.posId = "YOUR_TX_POS_ID";
        new NativeAdLoader((Activity) context, config, 3, this);

    }


    @Override
    public void onAdLoaded(List<NativeUnifiedADData> adList) {
        // Ads only appear once the first page came back full, with pageSize items.
        if (materials == null || materials.size() < pageSize || adapter == null || adList.size() <= 0) {
            return;
        }
        // All delivered ads are tracked for resume and destroy, even those not placed in the list.
        this.adList.addAll(adList);
        // One ad goes in at index 5. With two or more, the first goes in at 8 and the second at
        // 18, and later ones are only tracked. At least 20 entries keeps these indices valid:
        // after the insert at 8 the list has 21, so 18 is in range.
        if (adList.size() == 1) {
            MaterialBean bean = new MaterialBean();
            bean.setGroupType(AD_GROUP_TYPE);
            bean.setAdObj(adList.get(0));
            materials.add(5, bean);
        } else {
            for (int i = 0; i < adList.size(); i++) {
                if (i == 0) {
                    MaterialBean bean = new MaterialBean();
                    bean.setGroupType(AD_GROUP_TYPE);
                    bean.setAdObj(adList.get(i));
                    materials.add(8, bean); //第九个
                } else if (i == 1) {
                    MaterialBean bean = new MaterialBean();
                    bean.setGroupType(AD_GROUP_TYPE);
                    bean.setAdObj(adList.get(i));
                    materials.add(18, bean); //第十九个
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 释放引用
     */
    public void release() {
        // Destroys every tracked ad and cancels the latest subscription of each kind; the host
        // should call this when the view is discarded.
        if (adList != null) {
            for (NativeUnifiedADData data : adList) {
                data.destroy();
            }
        }
        if (materialDisposable != null) {
            materialDisposable.dispose();
        }
        if (praiseDisposable != null) {
            praiseDisposable.dispose();
        }
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        if (privilegeDisposable != null) {
            privilegeDisposable.dispose();
        }
    }

    /**
     * Non-app ads get the details label. App ads map the SDK app status to a label: status 4 shows
     * the progress as a percentage such as 45%, and unknown statuses fall back to the details
     * label.
     */
    private void updateAdButtonText(TextView button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("查看详情");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("立即下载");
                break;
            case 1:
                button.setText("点击打开");
                break;
            case 2:
                button.setText("点击升级");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("点击安装");
                break;
            case 16:
                button.setText("下载失败");
                break;
            default:
                button.setText("查看详情");
                break;
        }
    }

    // 获得免广告特权后移除广告项
    private void subscribeAdsPrivilege() {
        // Each AdsPrivilegeEvent on the bus strips the ad rows on the main thread, where the
        // adapter can be notified.
        privilegeDisposable = RxBus.getDefault().toObservable(AdsPrivilegeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdsPrivilegeEvent>() {
                    @Override
                    public void accept(AdsPrivilegeEvent adsPrivilegeEvent) throws Exception {
                        removeAdItems();
                    }
                });
    }
}
