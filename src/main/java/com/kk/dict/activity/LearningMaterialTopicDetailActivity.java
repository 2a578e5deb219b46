/*
 * Shows a paged list of learning materials for one topic, fetched from the dictionary API into a
 * RecyclerView with a load-more footer. onCreate reads the topic id and name from the intent,
 * builds the views, then fetches the first page; the adapter's load-more callback advances the
 * page and appends, while the fail view restarts from the first page and replaces the list. The
 * materials list is shared by all parts: the fetch fills it, the adapter reads it, praising edits
 * its items in place, and opening a detail hands the whole list to the next screen with the tapped
 * index. Praise and share requests run in the background, and onDestroy disposes the last
 * subscription of each kind.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.kk.dict.databinding.ActivityLearningMaterialTopicDetailBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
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

import com.kk.dict.stats.EventTracker;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LearningMaterialTopicDetailActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in onCreate; a missing topic id falls back to 0 and a missing or
     * empty name leaves the layout's own title.
     */
    public static final String EXTRA_TOPIC_ID = "param_topic_id";
    public static final String EXTRA_TOPIC_NAME = "param_topic_name";
    private ActivityLearningMaterialTopicDetailBinding binding;


    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    /**
     * Backing list for the adapter, holding only items whose resource type is 1, 2 or 3; the first
     * page replaces it and later pages append to it.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View failView;
    private ShareHelper shareHelper;

    /**
     * Each fetch overwrites this handle, so onDestroy disposes only the most recent load.
     */
    private Disposable loadDisposable;

    private int topicId;
    private String topicName;

    /**
     * Page last requested; load-more raises it before fetching, and a failed later page lowers it
     * again so the same page is asked for next time.
     */
    private int page;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Read by the adapter's hasMore(); it is set from the raw size of the last response, before
     * filtering, so a full page of 10 with 3 unsupported items still counts as having more.
     */
    private boolean hasMore = true;

    /**
     * Like loadDisposable, each new praise or share request replaces the previous handle.
     */
    private Disposable praiseDisposable;
    private Disposable shareDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLearningMaterialTopicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);

        // initViews must run before fetchMaterials, because the fetch callbacks use loadingView,
        // emptyView, failView, adapter and recyclerView.
        initViews();

        // The loading view stays up until the first response or error hides it.
        loadingView.setVisibility(View.VISIBLE);
        page = FIRST_PAGE;
        fetchMaterials(page, false);
    }



    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackEvent(this, "learning_material_topic_detail_resume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops pending callbacks from touching views after the activity is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (praiseDisposable != null) {
            praiseDisposable.dispose();
        }
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
    }

    /**
     * Requests one page of PAGE_SIZE items for topicId; append false replaces the list, append
     * true adds to it, and pageNumber decides whether failure shows the retry view or rolls page
     * back.
     */
    private void fetchMaterials(final int pageNumber, final boolean append) {
        loadDisposable = ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .getLearningMaterialTopicDetail(topicId, pageNumber, PAGE_SIZE, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<MaterialListResp>() {
                    @Override
                    public void accept(MaterialListResp materialListResp) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        // Only status 200 counts as success; any other status is handled the same
                        // way as a network error.
                        if (materialListResp.getStatus() == 200) {
                            // Clearing only on a non-append load lets a retry from the fail view
                            // replace stale items instead of duplicating them.
                            if (!append) {
                                materials.clear();
                            }
                            if (materialListResp.getData().getMaterials() != null) {

                                // Only resource types 1, 2 and 3 are listed
                                for (MaterialBean material : materialListResp.getData().getMaterials()) {
                                    if ((material.getResType() == 1) ||
                                            (material.getResType() == 2) ||
                                            (material.getResType() == 3)) {

                                        materials.add(material);
                                    }
                                }
                            }

                            // A short or missing page ends paging; for example 7 items with
                            // PAGE_SIZE 10 sets hasMore false and the footer stops asking for
                            // more.
                            if (materialListResp.getData().getMaterials() == null
                                    || materialListResp.getData().getMaterials().size() < PAGE_SIZE) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }

                            // A full refresh is used because the list may have been cleared as
                            // well as extended.
                            adapter.notifyDataSetChanged();
                            if (pageNumber == FIRST_PAGE && materials.size() > 0) {
                                recyclerView.scrollToPosition(0);
                            }
                            // The empty view appears only when the first page leaves nothing after
                            // filtering, e.g. 4 items that are all of type 5; an empty later page
                            // just leaves the list as it is.
                            if (pageNumber == FIRST_PAGE && materials.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                failView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                failView.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed later page undoes the load-more increment: if page was
                            // raised to 3 and the call fails, page returns to 2 so the next
                            // load-more requests 3 again.
                            if (pageNumber == FIRST_PAGE) {
                                failView.setVisibility(View.VISIBLE);
                            } else {
                                page = pageNumber - 1;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Mirrors the non-200 branch so network errors and bad statuses leave the
                        // same state.
                        loadingView.setVisibility(View.GONE);
                        if (pageNumber == FIRST_PAGE) {
                            failView.setVisibility(View.VISIBLE);
                        } else {
                            page = pageNumber - 1;
                        }
                    }
                });
    }

    /**
     * Adapter over the outer materials list; its hasMore() reads the activity's flag, which the
     * fetch updates after every response.
     */
    private class MaterialAdapter extends LoadMoreAdapter {
        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return materials.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMaterial(position, holder);
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored and the row is fully rebound.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.item_home_learning, parent, false);
            return new MaterialViewHolder(view);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Caches the row's child views once per inflated item so binding does not search the view tree
     * again.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public View itemContentLayout;
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView adTextView;
        public TextView priceView;
        public TextView titleView;
        public TagsReadDetailTextView contentView;
        public TextView praiseCountView;
        public TextView shareCountView;
        public TextView learnCountView;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            itemContentLayout = itemView.findViewById(R.id.item_content_layout);
            avatarView = itemView.findViewById(R.id.m_upper_portrait);
            nicknameView = itemView.findViewById(R.id.m_upper_nickname);
            adTextView = itemView.findViewById(R.id.m_ad_text);
            priceView = itemView.findViewById(R.id.m_price_text);
            titleView = itemView.findViewById(R.id.m_title_text);
            contentView = itemView.findViewById(R.id.m_content_text);
            praiseCountView = itemView.findViewById(R.id.m_praise_count_text);
            shareCountView = itemView.findViewById(R.id.m_share_count_text);
            learnCountView = itemView.findViewById(R.id.m_learn_count_text);
        }
    }


    /**
     * Rebinds every view and listener on each call, because recycled holders still carry the
     * previous item's state and click handlers.
     */
    private void bindMaterial(int position, RecyclerView.ViewHolder holder) {
        final MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
        final MaterialBean material = materials.get(position);

        materialViewHolder.nicknameView.setText(material.getNickname());
        ImageLoader.display(this, ImageLoader.toAvatarUrl(material.getAvatar()), R.drawable.home_mine_default_head_portrait, materialViewHolder.avatarView);

        // The ad label stays hidden whether or not the item is an ad
        if (material.getAd() == 1) {
            materialViewHolder.adTextView.setVisibility(View.GONE);
        } else {
            materialViewHolder.adTextView.setVisibility(View.GONE);
        }

        // A fee of 0 shows the free label; any other fee is passed through PriceFormatter and put
        // into the price string template.
        if (material.getFee() == 0) {
            materialViewHolder.priceView.setText(R.string.learn_material_price_free);
        } else {
            String learnPrice = String.format(getString(R.string.learn_material_price_of), PriceFormatter.format(material.getFee()));
            materialViewHolder.priceView.setText(learnPrice);
        }

        materialViewHolder.titleView.setText(material.getTitle());

        // Tags fall back to an empty array so setTagsAndSummary never receives null, even when the
        // item has no tags.
        String[] tags = new String[0];
        if (material.getTags() != null && !material.getTags().isEmpty()) {
            tags = material.getTags().toArray(new String[0]);
        }
        materialViewHolder.contentView.setTagsAndSummary(tags, material.getSummary());

        // The read-detail link and a tap on the row body both open the same detail screen for this
        // item's id.
        materialViewHolder.contentView.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                openMaterialDetail(material.getId());
            }
        });

        materialViewHolder.contentView.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName) {
                // A tag tap opens the search screen with the tag name as its input text.
                Intent intent = new Intent(LearningMaterialTopicDetailActivity.this, LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tagName);
                startActivity(intent);
            }
        });

        materialViewHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMaterialDetail(material.getId());
            }
        });

        // Praise status 1 shows the pressed like icon; any other value shows the normal one.
        if (material.getPraiseStatus() == 1) {
            materialViewHolder.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        } else {
            materialViewHolder.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        // Concatenating with an empty string passes a String, so setText does not treat the count
        // as a resource id.
        materialViewHolder.praiseCountView.setText("" + material.getPraise());
        materialViewHolder.shareCountView.setText("" + material.getShare());
        materialViewHolder.learnCountView.setText("" + material.getView());

        // Each listener keeps the position it was bound with, so praise and share act on
        // materials.get(position).
        materialViewHolder.praiseCountView.setOnClickListener(new ItemClickListener(position, 1));
        materialViewHolder.shareCountView.setOnClickListener(new ItemClickListener(position, 2));
    }

    private void initViews() {
        if (!TextUtils.isEmpty(topicName)) {
            binding.studyTitle.setText(topicName);
        }
        shareHelper = new ShareHelper(this);
        binding.buttonBack.setOnClickListener(this);

        // The layout manager must be set before the adapter so the list can lay out its rows.
        recyclerView = findViewById(R.id.learning_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MaterialAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; fetchMaterials lowers it again if the
                // request fails.
                page += 1;
                fetchMaterials(page, true);
            }
        });
        recyclerView.setAdapter(adapter);

        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        failView = findViewById(R.id.btn_fail_view);
        // Retrying hides both overlays and reloads from the first page, replacing whatever the
        // list held.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                page = FIRST_PAGE;
                fetchMaterials(page, false);
            }
        });
    }

    /**
     * Acts only on an item not yet praised and only for a logged-in user; the count and status are
     * updated locally right after the request is sent, without waiting for its result, e.g. 5
     * becomes 6 with status 1, and a second tap does nothing.
     */
    private void praiseItem(int position) {

        if (materials.get(position).getPraiseStatus() == 0) {
            if (!AccountUtil.isLogin(this)) {
                UIUtil.showShortToast(this, R.string.moment_login_prompt);
                return;
            }

            sendPraise(materials.get(position).getId());
            int newPraise = materials.get(position).getPraise() + 1;
            materials.get(position).setPraise(newPraise);
            materials.get(position).setPraiseStatus(1);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the tapped item's index by id, falling back to 0 if no id matches, and hands the
     * shared list through ParamStore so the detail screen can page through the same items.
     */
    private void openMaterialDetail(int id) {
        Intent intent = new Intent(LearningMaterialTopicDetailActivity.this, LearningMaterialActivity.class);
        int index = 0;
        for (int i = 0, size = materials.size(); i < size; i++) {
            if (materials.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        intent.putExtra("param_material_index", index);
        ParamStore.getInstance().put("param_material_list", materials);
        startActivity(intent);
    }

    /**
     * Looks up the item's id at the stored position and shows the share dialog for it.
     */
    private void shareItem(int position) {
        showShareDialog(materials.get(position).getId());
    }

    /**
     * Builds the share link from the material id; one platform branch puts the link into its text
     * and passes an empty link, the others pass the link separately, and sendShare runs for every
     * platform the dialog reports, even one outside the listed branches.
     */
    private void showShareDialog(final int id) {
        final String link = "https://share.example/material/share/index.html#/material?id=" + id;
        final String title = getString(R.string.app_internal_name);
        final String content = getString(R.string.share_content_learning_material);
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform sharePlatform) {
                if (sharePlatform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    shareHelper.share(sharePlatform, content, title, R.drawable.share_image, link);
                } else if (sharePlatform == ShareHelper.SharePlatform.WEIXIN) {
                    shareHelper.share(sharePlatform, content, title, R.drawable.share_image, link);
                } else if (sharePlatform == ShareHelper.SharePlatform.SINA) {
                    String sinaContent = getString(R.string.share_content_other) + link;
                    shareHelper.share(sharePlatform, content, sinaContent, R.drawable.share_image, "");
                } else if (sharePlatform == ShareHelper.SharePlatform.QZONE) {
                    shareHelper.share(sharePlatform, content, title, R.drawable.share_image, link);
                } else if (sharePlatform == ShareHelper.SharePlatform.QQ) {
                    shareHelper.share(sharePlatform, content, title, R.drawable.share_image, link);
                }
                sendShare(id);
            }
        });
        dialog.show();
    }

    /**
     * Sends the praise with the device UUID; the response and any error are ignored, since
     * praiseItem has already updated the local count.
     */
    private void sendPraise(int materialId) {
        praiseDisposable = ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .praiseMaterial(materialId, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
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
     * Reports the share with the device UUID once a platform is picked; its response and errors
     * are ignored and no local count changes.
     */
    private void sendShare(int materialId) {
        shareDisposable = ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .shareMaterial(materialId, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share helper can finish share flows it started from this
        // activity.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, so it is the only view checked.
        if (v.equals(binding.buttonBack)) {
            finish();
        }
    }

    // actionType 1 praises the item, 2 shares it
    private class ItemClickListener implements View.OnClickListener {

        /**
         * Fixed when bindMaterial creates the listener and used directly as an index into
         * materials.
         */
        private int position;
        private int actionType;

        public ItemClickListener(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public void onClick(View v) {
            if (actionType == 1) {
                praiseItem(position);
            } else if (actionType == 2) {
                shareItem(position);
            }
        }
    }
}
