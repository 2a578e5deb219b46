/*
 * Shows a paged list of learning materials for one range taken from the intent, loaded from the
 * dictionary API into the single list mMaterials that the adapter, the click handlers and the
 * detail page all read. onCreate reads the range, builds the views in initViews and requests the
 * first page. The load-more callback and the retry view call loadMaterialList again, which fills
 * or extends the list and switches the loading, empty and fail views. Praise and share taps update
 * the item in memory and send reports whose results are ignored. Shares go through ShareHelper,
 * which also receives onActivityResult, and onDestroy disposes the latest subscription of each
 * kind.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityLearningMaterialRangeBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.ReadDetailTextView;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.TagsReadDetailTextView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LearningMaterialRangeActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Intent extra key for the range. A missing extra gives 0; initViews maps 0 to 3 to a title,
     * and loadMaterialList sends the same value as the range filter.
     */
    public static final String RANGE_PARAM_KEY = "param_range";
    private ActivityLearningMaterialRangeBinding mBinding;

    private View mSearchButton;
    private RecyclerView mRecyclerView;
    private MaterialAdapter mAdapter;
    private View mEmptyView;
    private View mFailView;
    private View mLoadingView;

    /**
     * Backing list for every row: adapter positions are indexes into it. It is cleared only when a
     * first-page or retry load succeeds, and appended to by load-more.
     */
    private ArrayList<MaterialBean> mMaterials = new ArrayList<>();

    private int mRange;
    /**
     * Current page number, starting at mStartPage (1). It is raised before each load-more request
     * and stepped back if that request fails.
     */
    private int mPage;
    private final int mStartPage = 1;
    /**
     * Read by the adapter through hasMore(). It is set to false once a page returns fewer raw
     * items than mPageSize, or none.
     */
    private boolean mHasMore = true;
    /**
     * Sent to the server as the page size, and used as the threshold that decides mHasMore.
     */
    private final int mPageSize = 10;
    private ShareHelper mShareHelper;

    /**
     * Each field keeps only the most recent subscription of its kind; onDestroy disposes whatever
     * each one holds at that moment.
     */
    private Disposable mMaterialListDisposable;
    private Disposable mPraiseDisposable;
    private Disposable mShareDisposable;

    /**
     * Holds the child views of one item_home_learning row, so bindItem can fill a row without
     * looking the views up again.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public ImageView portrait;
        public TextView nicknameText;
        public TextView adText;
        public TextView priceText;
        public TextView titleText;
        public TagsReadDetailTextView contentText;
        public TextView praiseCountText;
        public TextView shareCountText;
        public TextView learnCountText;

        public MaterialViewHolder(View itemView) {
            super(itemView);

            contentLayout = itemView.findViewById(R.id.item_content_layout);
            portrait = itemView.findViewById(R.id.m_upper_portrait);
            nicknameText = itemView.findViewById(R.id.m_upper_nickname);
            adText = itemView.findViewById(R.id.m_ad_text);
            priceText = itemView.findViewById(R.id.m_price_text);
            titleText = itemView.findViewById(R.id.m_title_text);
            contentText = itemView.findViewById(R.id.m_content_text);
            praiseCountText = itemView.findViewById(R.id.m_praise_count_text);
            shareCountText = itemView.findViewById(R.id.m_share_count_text);
            learnCountText = itemView.findViewById(R.id.m_learn_count_text);
        }
    }

    // action 1 praises the item, action 2 shares it
    private class ItemClickListener implements View.OnClickListener {
        /**
         * Index into mMaterials captured when the row was bound; the action picks praiseItem or
         * shareItem.
         */
        private int position;
        private int action;

        public ItemClickListener(int position, int action) {
            this.position = position;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (action == 1) {
                praiseItem(position);
            } else if (action == 2) {
                shareItem(position);
            }
        }
    }

    /**
     * Acts only when praiseStatus is 0, so a second tap on an already praised item does nothing. A
     * logged-out user gets a toast and nothing changes. Otherwise the report is sent and the item
     * is updated at once without waiting for the server. For example, praise 5 with status 0
     * becomes praise 6 with status 1, and the whole list is redrawn.
     */
    private void praiseItem(int position) {
        if (mMaterials.get(position).getPraiseStatus() == 0) {
            if (!AccountUtil.isLogin(this)) {
                UIUtil.showShortToast(this, R.string.moment_login_prompt);
                return;
            }

            reportPraise(mMaterials.get(position).getId());
            int praiseCount = mMaterials.get(position).getPraise() + 1;
            mMaterials.get(position).setPraise(praiseCount);
            mMaterials.get(position).setPraiseStatus(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the praise with the device UUID and the "kkdict" tag, working on the io thread and
     * delivering on the main thread. Both consumers are empty, so neither the response nor an
     * error changes anything on screen.
     */
    private void reportPraise(int materialId) {
        mPraiseDisposable = ServiceManager.getInstance(this).getService(DictApiService.class)
                .praiseMaterial(materialId, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Finds the position of the given id in mMaterials; if no item matches, index stays 0. The
     * whole list goes through ParamStore under "param_material_list" while only the index travels
     * as an intent extra, so the detail page can page through the same items.
     */
    private void openMaterialPage(int materialId) {
        Intent intent = new Intent(this, LearningMaterialActivity.class);
        int index = 0;
        for (int i = 0, size = mMaterials.size(); i < size; i++) {
            if (mMaterials.get(i).getId() == materialId) {
                index = i;
                break;
            }
        }
        intent.putExtra("param_material_index", index);
        ParamStore.getInstance().put("param_material_list", mMaterials);
        startActivity(intent);
    }

    /**
     * Turns the row position into the material id for the share dialog.
     */
    private void shareItem(int position) {
        showShareDialog(mMaterials.get(position).getId());
    }

    /**
     * Same fire-and-forget pattern as reportPraise. The local share count is not incremented, so
     * the row keeps showing the count from the last load.
     */
    private void reportShare(int materialId) {
        mShareDisposable = ServiceManager.getInstance(this).getService(DictApiService.class)
                .shareMaterial(materialId, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareHelper needs the result of the platform's share screen; mShareHelper is created in
        // initViews, so it exists before any share can start.
        mShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the share link from the material id and takes the title and text from string
     * resources. The dialog's listener captures these values together with the id.
     */
    private void showShareDialog(int materialId) {
        String shareUrl = "https://static.example/material/share/index.html#/material?id=" + materialId;
        String shareTitle = getString(R.string.app_internal_name);
        String shareText = getString(R.string.share_content_learning_material);

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareClick(ShareHelper.SharePlatform shareTo) {
                // WEIXIN_CIRCLE, WEIXIN, QZONE and QQ all pass the same arguments; only SINA
                // builds its content differently.
                if (shareTo == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    mShareHelper.share(shareTo, shareText, shareTitle, R.drawable.share_image, shareUrl);
                } else if (shareTo == ShareHelper.SharePlatform.WEIXIN) {
                    mShareHelper.share(shareTo, shareText, shareTitle, R.drawable.share_image, shareUrl);
                } else if (shareTo == ShareHelper.SharePlatform.SINA) {
                    // the link goes into the text, no separate link
                    String content = getString(R.string.share_content_other) + shareUrl;
                    mShareHelper.share(shareTo, shareText, content, R.drawable.share_image, "");

                } else if (shareTo == ShareHelper.SharePlatform.QZONE) {
                    mShareHelper.share(shareTo, shareText, shareTitle, R.drawable.share_image, shareUrl);
                } else if (shareTo == ShareHelper.SharePlatform.QQ) {
                    mShareHelper.share(shareTo, shareText, shareTitle, R.drawable.share_image, shareUrl);
                }
                // Runs once for every platform tap, whether or not the share finishes. A platform
                // outside the five listed shares nothing but is still reported.
                reportShare(materialId);
            }
        });
        shareDialog.show();
    }

    /**
     * Adapter over mMaterials. The content count is the list size and hasMore comes from mHasMore;
     * the load-more behaviour itself comes from LoadMoreAdapter.
     */
    private class MaterialAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return mMaterials.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem(position, holder);
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored and the row is fully rebound.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_home_learning, parent, false);
            return new MaterialViewHolder(itemView);
        }

        @Override
        protected boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * Fills one row from mMaterials. Every listener is created again on each bind, so a recycled
     * holder always points at its current item. The open-detail listeners capture the material
     * itself, while the praise and share listeners capture the position.
     */
    private void bindItem(int position, RecyclerView.ViewHolder holder) {
        MaterialViewHolder itemHolder = (MaterialViewHolder) holder;
        MaterialBean material = mMaterials.get(position);

        itemHolder.nicknameText.setText(material.getNickname());

        ImageLoader.loadImage(this, ImageLoader.getFullUrl(material.getAvatar()),
                R.drawable.home_mine_default_head_portrait, itemHolder.portrait);

        if (material.getAd() == 1) {
            itemHolder.adText.setVisibility(View.GONE);
        } else {
            itemHolder.adText.setVisibility(View.GONE);
        }

        // A fee of 0 shows the free label. Any other fee is formatted by PriceFormatter and placed
        // into the price format string.
        if (material.getFee() == 0) {
            itemHolder.priceText.setText(R.string.learn_material_price_free);
        } else {
            String strPrice = String.format(getString(R.string.learn_material_price_of),
                    PriceFormatter.formatPrice(material.getFee()));
            itemHolder.priceText.setText(strPrice);
        }

        itemHolder.titleText.setText(material.getTitle());

        // Starts as an empty array, so setTagsAndContent never receives null. A null tag list and
        // an empty one both produce no tags.
        String[] tags = new String[0];
        if (material.getTags() != null && !material.getTags().isEmpty()) {
            tags = material.getTags().toArray(new String[0]);
        }

        itemHolder.contentText.setTagsAndContent(tags, material.getSummary());

        itemHolder.contentText.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                openMaterialPage(material.getId());
            }
        });

        itemHolder.contentText.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            // Tapping a tag opens the search page with the tag passed as "input_text".
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(LearningMaterialRangeActivity.this, LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tag);
                startActivity(intent);
            }
        });

        itemHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMaterialPage(material.getId());
            }
        });

        // Only status 1 shows the pressed icon; every other value shows the normal one.
        if (material.getPraiseStatus() == 1) {
            itemHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2,
                    0, 0, 0);
        } else {
            itemHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2,
                    0, 0, 0);
        }
        // Concatenating with "" turns the count into text. Passing the int straight to setText
        // would make Android treat it as a string resource id.
        itemHolder.praiseCountText.setText("" + material.getPraise());

        itemHolder.shareCountText.setText("" + material.getShare());

        itemHolder.learnCountText.setText("" + material.getView());

        itemHolder.praiseCountText.setOnClickListener(new ItemClickListener(position, 1));
        itemHolder.shareCountText.setOnClickListener(new ItemClickListener(position, 2));
    }

    /**
     * A range outside 0 to 3 leaves the layout's default title. This must run before the first
     * loadMaterialList, because the response callbacks use the views and adapter created here.
     */
    private void initViews() {
        if (mRange == 0) {
            mBinding.studyTitle.setText(R.string.big_school_and_universal);
        } else if (mRange == 1) {
            mBinding.studyTitle.setText(R.string.small_school);
        } else if (mRange == 2) {
            mBinding.studyTitle.setText(R.string.meddle_school);
        } else if (mRange == 3) {
            mBinding.studyTitle.setText(R.string.high_school);
        }

        mShareHelper = new ShareHelper(this);

        mBinding.buttonBack.setOnClickListener(this);
        mSearchButton = findViewById(R.id.btn_search_material);
        mSearchButton.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.learning_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialAdapter();
        mAdapter.setLoading(true);

        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request goes out, so each load-more asks
                // for the page after the last one loaded; a failed load-more steps it back.
                mPage++;
                loadMaterialList(mPage, mRange, true);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        mLoadingView = findViewById(R.id.loading_view);
        mEmptyView = findViewById(R.id.empty_view);
        mFailView = findViewById(R.id.btn_fail_view);
        // Retry resets to the first page and loads without load-more, so a successful response
        // replaces the list.
        mFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setVisibility(View.GONE);
                mFailView.setVisibility(View.GONE);
                mPage = mStartPage;
                loadMaterialList(mPage, mRange, false);
            }
        });
    }

    /**
     * Requests one page for the range and updates the screen from the result. A first-page or
     * retry request (isLoadMore false) replaces the list, and a load-more appends to it. A non-200
     * status and a thrown error are handled the same way: a load-more rolls mPage back, and a
     * first-page failure shows the fail view.
     */
    private void loadMaterialList(final int page, int range, final boolean isLoadMore) {
        mMaterialListDisposable = ServiceManager.getInstance(this).getService(DictApiService.class)
                .getMaterialList(range, page, mPageSize, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> response) throws Exception {
                        mLoadingView.setVisibility(View.GONE);
                        // Only status 200 counts as success; any other status falls through to the
                        // failure branch.
                        if (response.getStatus() == 200) {
                            if (!isLoadMore) {
                                mMaterials.clear();
                            }
                            if (response.getData().getMaterials() != null) {
                                // only resource types 1, 2 and 3 are listed
                                for (MaterialBean material : response.getData().getMaterials()) {
                                    if (material.getResType() == 1
                                            || material.getResType() == 2
                                            || material.getResType() == 3) {
                                        mMaterials.add(material);
                                    }
                                }
                            }
                            // mHasMore uses the raw page size from before the resType filter. For
                            // example, 10 items of which 3 have resType 4 add only 7 rows, but
                            // mHasMore stays true and another page can be requested.
                            if (response.getData().getMaterials() == null
                                    || response.getData().getMaterials().size() < mPageSize) {
                                mHasMore = false;
                            } else {
                                mHasMore = true;
                            }
                            mAdapter.notifyDataSetChanged();
                            // After a fresh first page, the view scrolls back to the top so the
                            // replaced rows start from their first item.
                            if (page == mStartPage && mMaterials.size() > 0) {
                                mRecyclerView.scrollToPosition(0);
                            }

                            // The empty view appears only when the first page leaves no items
                            // after filtering; a later empty page just stops load-more through
                            // mHasMore.
                            if (page == mStartPage && mMaterials.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mFailView.setVisibility(View.GONE);
                            } else {
                                mEmptyView.setVisibility(View.GONE);
                                mFailView.setVisibility(View.GONE);
                            }
                        } else {
                            if (isLoadMore) {
                                // Undoes the increment made in onLoadMore. For example, if page 3
                                // fails, mPage returns to 2 and the next load-more asks for page 3
                                // again.
                                mPage = page - 1;
                            }
                            if (page == mStartPage) {
                                mFailView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingView.setVisibility(View.GONE);
                        if (isLoadMore) {
                            mPage = page - 1;
                        }
                        if (page == mStartPage) {
                            mFailView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen. The search button opens the search page with no text
        // filled in.
        if (v.equals(mBinding.buttonBack)) {
            finish();
        } else if (v.equals(mSearchButton)) {
            startActivity(new Intent(this, LearningMaterialSearchActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLearningMaterialRangeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The range comes from the launching intent and defaults to 0.
        mRange = getIntent().getIntExtra(RANGE_PARAM_KEY, 0);
        initViews();

        // The loading view is shown only for this first request; both callbacks in
        // loadMaterialList hide it.
        mLoadingView.setVisibility(View.VISIBLE);
        mPage = mStartPage;
        loadMaterialList(mPage, mRange, false);
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending callbacks from touching views or the list after the activity is
        // gone; each field may still be null if its request never started.
        super.onDestroy();
        if (mMaterialListDisposable != null) {
            mMaterialListDisposable.dispose();
        }
        if (mPraiseDisposable != null) {
            mPraiseDisposable.dispose();
        }
        if (mShareDisposable != null) {
            mShareDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
