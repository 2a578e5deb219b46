/*
 * Shows a paged, filterable list of learning materials in a RecyclerView, and mixes native ad rows
 * into it for users who are neither members nor hold an ads privilege. One of three filters is
 * active at a time: grade range, grade name or hot tag. A filter change, a pull-to-refresh or a
 * retry resets page to 1 and calls requestMaterials, while scrolling to the end raises page and
 * appends the results. Materials and ad placeholders share the one materials list, which the
 * adapter reads directly, so each change to that list is followed by a notify call. Ads are
 * requested after a successful first page and spliced in by onAdLoaded; removeAdItems strips them
 * again when an ads-privilege event arrives or an ad is closed.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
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
import com.kk.dict.net.netbean.MaterialHotTag;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.GradePopup;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.ReadDetailTextView;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.TagsReadDetailTextView;
import com.kk.dict.view.dialog.OptionPickerDialog;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.NativeAdLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 学习资料
 */
public class LearningMaterialFragment extends BaseFragment implements View.OnClickListener, NativeAdLoader.AdLoadListener {
    /**
     * Group type that marks a row in materials as an ad placeholder carrying an ad object instead
     * of a material. The adapter's view type, openMaterialDetail and removeAdItems all test for
     * it.
     */
    private static final int AD_GROUP_TYPE = 9;
    private TextView rangNameView;
    private TextView gradeNameView;
    private TextView tagNameView;
    private View searchButton;
    private View uploadButton;
    private Disposable materialsDisposable;
    private Disposable praiseDisposable;
    private Disposable shareDisposable;
    private Disposable eventDisposable;
    private int filterType;// 1-年级范围，2-年级，3-标签
    private SwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    /**
     * Backing list for the adapter, holding both materials and ad placeholder rows. First-page
     * loads clear it, load-more appends to it, and onAdLoaded inserts into it by index.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();
    private View emptyView;
    private View failView;
    /**
     * Ads currently placed in the list, kept so that onResume can resume them and onAdLoaded or
     * onDestroyView can destroy them.
     */
    private List<NativeUnifiedADData> nativeAds = new ArrayList<>();
    private String gradeName;
    private String tagName;
    private final int firstPage = 1;
    /**
     * Last page requested. Load-more raises it before sending, and a failed load-more lowers it
     * again so the same page is asked for next time.
     */
    private int page;
    private final int pageSize = 20;
    /**
     * Grade range index sent to both endpoints. It holds a popup index under the grade-range
     * filter and -1 under the grade or tag filter.
     */
    private int gradeIndex;
    /**
     * Set from the size of each successful response; MaterialAdapter.hasMore reads it to decide
     * whether further pages may be loaded.
     */
    private boolean hasMore = true;
    /**
     * Grade names for the grade picker, filled once from a string-array resource in
     * loadGradeOptions.
     */
    private List<String> gradeOptions = new ArrayList<>();
    /**
     * Hot tags for the tag picker, replaced only by a successful loadHotTags that returns at least
     * one tag.
     */
    private List<String> tagOptions = new ArrayList<>();

    /**
     * Values stored in filterType. The three tab-update calls always style exactly the tab that
     * matches the chosen value as selected.
     */
    private final int typeRank = 1;
    private final int typeGrade = 2;
    private final int typeTag = 3;

    private ShareHelper shareHelper;

    @Override
    public int getLayoutId() {
        return R.layout.home_learning;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // initViews must run first because the tab styling and the refresh indicator below use the
        // views it looks up.
        initViews(view);
        // Starts on the grade-range filter with index 0 and no grade or tag name, so the first
        // request goes to the list endpoint.
        filterType = typeRank;
        gradeName = "";
        tagName = "";
        gradeIndex = 0;
        updateRangTab(true);
        updateGradeTab(false);
        updateTagTab(false);
        // The spinner is turned on by hand because setRefreshing does not call onRefresh; both
        // callbacks in requestMaterials turn it off again.
        refreshLayout.setRefreshing(true);
        page = firstPage;
        requestMaterials("", firstPage, gradeIndex, false);
        // The picker lists load after the first material request has been sent; the tag tab keeps
        // its layout visibility until the hot-tag result shows or hides it.
        loadGradeOptions();
        loadHotTags();
    }

    private void initViews(View view) {
        // ShareHelper is created with the host activity; onActivityResult forwards results to it
        // so the share flows it starts can finish.
        shareHelper = new ShareHelper(getActivity());
        rangNameView = view.findViewById(R.id.material_rang_name);
        rangNameView.setOnClickListener(this);
        gradeNameView = view.findViewById(R.id.material_grade_name);
        gradeNameView.setOnClickListener(this);
        tagNameView = view.findViewById(R.id.material_tag_name);
        tagNameView.setOnClickListener(this);
        searchButton = view.findViewById(R.id.btn_search_material);
        searchButton.setOnClickListener(this);// 搜索
        uploadButton = view.findViewById(R.id.btn_upload_material);
        uploadButton.setOnClickListener(this);//上传

        appBarLayout = view.findViewById(R.id.material_appbarlayout);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once the
        // bar scrolls up, the offset turns negative and a downward drag scrolls the content
        // instead of starting a refresh.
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
        refreshLayout = view.findViewById(R.id.learning_swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.red_fe5b54);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The keyword follows the active filter: it is empty for grade range and holds the
                // chosen grade name or tag otherwise. The grade-range request uses the list
                // endpoint and does not send it.
                String keyword = "";
                if (filterType == typeRank) {
                } else if (filterType == typeGrade) {
                    keyword = gradeName;
                } else if (filterType == typeTag) {
                    keyword = tagName;
                }
                // A refresh always restarts from page 1 and replaces the list.
                page = firstPage;
                requestMaterials(keyword, page, gradeIndex, false);
                // Hot tags are fetched again only if the first load left none.
                if (tagOptions.isEmpty()) {
                    loadHotTags();
                }
            }
        });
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
        recyclerView = view.findViewById(R.id.learning_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MaterialAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Chooses the keyword in the same way as a refresh, but the page is raised before
                // sending. If the request fails, requestMaterials lowers it again.
                String keyword = "";
                if (filterType == typeRank) {
                } else if (filterType == typeGrade) {
                    keyword = gradeName;
                } else if (filterType == typeTag) {
                    keyword = tagName;
                }
                page += 1;
                requestMaterials(keyword, page, gradeIndex, true);
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        failView = view.findViewById(R.id.btn_fail_view);
        // Retry hides both placeholder views, shows the spinner and reloads page 1 with the
        // current filter.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
                String keyword = "";
                if (filterType == typeRank) {
                } else if (filterType == typeGrade) {
                    keyword = gradeName;
                } else if (filterType == typeTag) {
                    keyword = tagName;
                }
                page = firstPage;
                requestMaterials(keyword, page, gradeIndex, false);
            }
        });
        // Listens for ads-privilege events for the life of the view; onDestroyView disposes this
        // subscription.
        subscribeAdsPrivilege();
    }

    private void loadGradeOptions() {
        // The grade options come from a resource array, so they are available before any network
        // call and are not reloaded later.
        String[] gradeArray = getResources().getStringArray(R.array.grade_array);
        gradeOptions.clear();
        gradeOptions.addAll(Arrays.asList(gradeArray));
    }

    private void loadHotTags() {
        // Fetches the hot tag list once the view is created. bindUntilEvent drops the result if
        // the view is destroyed first, so the callbacks do not touch tagNameView after the view is
        // gone.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getMaterialHotTags("YOUR_APP_ID")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<MaterialHotTag>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialHotTag> tagsResp) throws Exception {
                        // The tag tab is hidden on a non-200 status, on an empty tag list or on a
                        // network error. It is shown only when tags arrive. Tags replace
                        // tagOptions.
                        if (tagsResp.getStatus() == 200) {
                            if (tagsResp.getData().getTags().size() > 0) {
                                tagNameView.setVisibility(View.VISIBLE);
                                tagOptions.clear();
                                tagOptions.addAll(tagsResp.getData().getTags());
                            } else {
                                tagNameView.setVisibility(View.GONE);
                            }
                        } else {
                            tagNameView.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tagNameView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Grade-range requests go to the list endpoint with gradeIndex; grade and tag requests go to
     * the search endpoint with the keyword and gradeIndex -1. The page parameter shadows the
     * field: the callbacks use it for the page this request asked for, and
     * LearningMaterialFragment.this.page for the field's current value.
     */
    private void requestMaterials(String keyword, int page, int gradeIndex, boolean isLoadMore) {
        // A first-page request cancels the tracked request still in flight, so an older response
        // cannot land after the newer one and overwrite its list. Load-more requests do not cancel
        // anything.
        if (!isLoadMore && materialsDisposable != null) {
            materialsDisposable.dispose();
        }
        // 年级范围走列表接口，年级和标签走搜索接口
        materialsDisposable = (filterType != typeGrade && filterType != typeTag
                ? ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                        .getMaterialList(gradeIndex, page, pageSize, new UUIDUtil().getUUID(getActivity()), "YOUR_APP_ID")
                : ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                        .searchMaterial(keyword, gradeIndex, page, pageSize, new UUIDUtil().getUUID(getActivity()), "YOUR_APP_ID"))
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> materialsResp) throws Exception {
                        // The spinner stops on every response, whatever its status.
                        refreshLayout.setRefreshing(false);
                        if (materialsResp.getStatus() == 200) {
                            // A first-page load replaces the whole list, which also drops any ad
                            // rows inserted earlier; load-more appends to it.
                            if (!isLoadMore) {
                                materials.clear();
                            }
                            if (materialsResp.getData().getMaterials() != null) {
                                for (MaterialBean material : materialsResp.getData().getMaterials()) {
                                    // Only items whose resource type is 1, 2 or 3 are kept. The
                                    // others are skipped without affecting paging.
                                    if (material.getResType() == 1 || material.getResType() == 2 || material.getResType() == 3) {
                                        materials.add(material);
                                    }
                                }
                            }
                            // hasMore uses the raw count from the server, taken before the type
                            // filter. For example, 20 returned items with 2 filtered out add 18
                            // rows and still leave hasMore true, while 12 returned items end
                            // paging.
                            if (materialsResp.getData().getMaterials() == null
                                    || materialsResp.getData().getMaterials().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            adapter.notifyDataSetChanged();
                            // A new non-empty first page scrolls back to the top, so the view does
                            // not keep the scroll offset of the previous list.
                            if (page == firstPage && materials.size() > 0) {
                                recyclerView.scrollToPosition(0);
                            }
                            // The empty view appears only when the first page yields no kept
                            // items. A later page that adds nothing leaves the existing rows
                            // visible.
                            if (page == firstPage && materials.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                failView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                failView.setVisibility(View.GONE);
                            }
                            // Ads are requested only after a non-empty first page, and only for
                            // users who are neither members nor hold the ads privilege. onAdLoaded
                            // then places them only if the list holds at least a full page.
                            if (page == firstPage && !materials.isEmpty() && !MemberInfo.isMember() && !MemberInfo.getAdsPrivilege()) {
                                fetchNativeAdConfig();
                            }
                        } else {
                            // On a non-200 status the fail view is shown only for a first-page
                            // load, so a failed load-more keeps the rows already shown.
                            if (page == firstPage) {
                                failView.setVisibility(View.VISIBLE);
                            }
                            // The page is rolled back only if the field still holds this request's
                            // page. Example: a load-more for page 3 fails while page is still 3,
                            // so page becomes 2 and the next load-more asks for 3 again. If a
                            // refresh has meanwhile set page to 1, the field is left alone.
                            if (isLoadMore && LearningMaterialFragment.this.page == page) {
                                LearningMaterialFragment.this.page = page - 1;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors follow the same rules as a non-200 status: the fail view
                        // appears for a first page, and a load-more rolls back its page.
                        refreshLayout.setRefreshing(false);
                        if (page == firstPage) {
                            failView.setVisibility(View.VISIBLE);
                        }
                        if (isLoadMore && LearningMaterialFragment.this.page == page) {
                            LearningMaterialFragment.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(rangNameView)) {
            // The grade-range popup opens with the current index marked. Picking a different index
            // switches to the grade-range filter, clears both names, reloads page 1 and sends a
            // tracking event. Picking the same index does nothing.
            GradePopup gradePopup = new GradePopup(getActivity(), rangNameView);
            gradePopup.setSelectedIndex(gradeIndex);
            gradePopup.setOnGradeSelectedListener(new GradePopup.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(int index) {
                    if (index != gradeIndex) {
                        filterType = typeRank;
                        gradeName = "";
                        tagName = "";
                        gradeIndex = index;
                        updateRangTab(true);
                        updateGradeTab(false);
                        updateTagTab(false);
                        emptyView.setVisibility(View.GONE);
                        failView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(true);
                        page = firstPage;
                        requestMaterials("", page, gradeIndex, false);
                        EventTracker.trackEvent(getActivity(), "main_learning_material_grade_click", "grade", String.valueOf(index));
                    }
                }
            });
            gradePopup.show();
        } else if (view.equals(gradeNameView)) {
            OptionPickerDialog optionPickerDialog = new OptionPickerDialog(getActivity(), gradeNameView);
            // The grade picker opens with the current grade name marked. A different name switches
            // to the grade filter, clears the tag, sends gradeIndex -1 with the name and reloads
            // page 1.
            optionPickerDialog.setOptions(gradeOptions, gradeName);
            optionPickerDialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(String option) {
                    if (!option.equals(gradeName)) {
                        filterType = typeGrade;
                        gradeName = option;
                        tagName = "";
                        gradeIndex = -1;
                        updateRangTab(false);
                        updateGradeTab(true);
                        updateTagTab(false);
                        emptyView.setVisibility(View.GONE);
                        failView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(true);
                        page = firstPage;
                        requestMaterials(gradeName, page, gradeIndex, false);
                    }
                }
            });
            optionPickerDialog.show(0, 0);
        } else if (view.equals(tagNameView)) {
            OptionPickerDialog optionPickerDialog = new OptionPickerDialog(getActivity(), tagNameView);
            // Works like the grade picker but over tagOptions: a different tag switches to the tag
            // filter, clears the grade name and reloads page 1 with gradeIndex -1.
            optionPickerDialog.setOptions(tagOptions, tagName);
            optionPickerDialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(String option) {
                    if (!option.equals(tagName)) {
                        filterType = typeTag;
                        gradeName = "";
                        tagName = option;
                        gradeIndex = -1;
                        updateRangTab(false);
                        updateGradeTab(false);
                        updateTagTab(true);
                        emptyView.setVisibility(View.GONE);
                        failView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(true);
                        page = firstPage;
                        requestMaterials(tagName, page, gradeIndex, false);
                    }
                }
            });
            optionPickerDialog.show(0, 0);
        } else if (view.equals(searchButton)) {
            // Search opens a separate activity, and the current filter state is not passed to it.
            Intent intent = new Intent(getActivity(), LearningMaterialSearchActivity.class);
            startActivity(intent);
        } else if (view.equals(uploadButton)) {
            // Users who are not logged in are sent to the login screen. Logged-in users only see a
            // toast, and no upload starts here.
            if (!AccountUtil.isLogin(getActivity())) {
                startActivity(new Intent(getActivity(), ThirdPartyLoginActivity.class));
                return;
            }
            UIUtil.showShortToast(getActivity(), R.string.upload_without_permission);
        }
    }

    /**
     * Binds one material row from materials at index. The listeners capture this material, so
     * detail and tag clicks act on the item that was bound.
     */
    private void bindMaterialItem(int index, RecyclerView.ViewHolder holder) {
        final MaterialViewHolder itemHolder = (MaterialViewHolder) holder;
        final MaterialBean material = materials.get(index);
        itemHolder.nicknameView.setText(material.getNickname());
        ImageLoader.display(getActivity(), ImageLoader.toImageUrl(material.getAvatar()), R.drawable.home_mine_default_head_portrait, itemHolder.avatarView);
        if (material.getAd() == 1) {// 广告
            itemHolder.adTextView.setVisibility(View.GONE);
        } else {
            itemHolder.adTextView.setVisibility(View.GONE);
        }
        // A fee of 0 shows the free label. Any other fee is formatted by PriceFormatter and placed
        // into the price format string.
        if (material.getFee() == 0) {
            itemHolder.priceView.setText(R.string.learn_material_price_free);
        } else {
            String priceStr = String.format(getString(R.string.learn_material_price_of), PriceFormatter.format(material.getFee()));
            itemHolder.priceView.setText(priceStr);
        }
        itemHolder.titleView.setText(material.getTitle());
        // A null or empty tag list becomes an empty array, so setTagsAndSummary always receives a
        // non-null array.
        String[] tags = new String[]{};
        if (material.getTags() != null && !material.getTags().isEmpty()) {
            tags = material.getTags().toArray(new String[]{});
        }
        itemHolder.contentView.setTagsAndSummary(tags, material.getSummary());
        // The read-detail link and a tap on the row content both open the detail screen for this
        // material's id.
        itemHolder.contentView.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
            @Override
            public void onReadDetailClick() {
                openMaterialDetail(material.getId());
            }
        });
        // Tapping a tag opens the search screen with the tag prefilled under the "input_text"
        // extra, and sends a tracking event.
        itemHolder.contentView.setTagClickListener(new TagsReadDetailTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(getActivity(), LearningMaterialSearchActivity.class);
                intent.putExtra("input_text", tag);
                startActivity(intent);
                EventTracker.trackEvent(getActivity(), "main_learning_material_tag_click");
            }
        });
        itemHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMaterialDetail(material.getId());
            }
        });
        // Praise status 1 selects the pressed icon; any other value shows the normal icon.
        if (material.getPraiseStatus() == 1) {// 已点赞
            itemHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
        } else {
            itemHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
        }
        // The counts are turned into strings by concatenation, because setText with a bare int is
        // read as a string resource id.
        itemHolder.praiseView.setText("" + material.getPraise());
        itemHolder.shareView.setText("" + material.getShare());
        itemHolder.learnView.setText("" + material.getView());
        // Both listeners hold the index into materials at bind time; action 1 handles praise and
        // action 2 handles share.
        itemHolder.praiseView.setOnClickListener(new ActionClickListener(index, 1));
        itemHolder.shareView.setOnClickListener(new ActionClickListener(index, 2));
    }

    // action: 1-点赞，2-分享
    private class ActionClickListener implements View.OnClickListener {
        /**
         * Index into materials captured when the row was bound. onClick looks the item up again by
         * this index when it acts.
         */
        private int position;
        private int action;

        public ActionClickListener(int position, int action) {
            this.position = position;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (action == 1) {
                praiseMaterial(position);
            } else if (action == 2) {
                shareMaterial(position);
            }
        }
    }

    private void praiseMaterial(final int index) {
        // Praise acts only on an item not yet praised (status 0), so repeated taps do nothing. A
        // logged-out user gets a prompt and nothing changes.
        if (materials.get(index).getPraiseStatus() == 0) {
            if (!AccountUtil.isLogin(getActivity())) {
                UIUtil.showShortToast(getActivity(), R.string.moment_login_prompt);
                return;
            }
            // The request is sent, and then the count and status change locally at once. The
            // request's response and errors are not used, so the local change is never undone by
            // them.
            requestPraise(materials.get(index).getId());
            int praise = materials.get(index).getPraise() + 1;
            materials.get(index).setPraise(praise);
            materials.get(index).setPraiseStatus(1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The detail screen gets a list without ad rows, so the index is found again in that list.
     * With an ad at position 5, a material at list position 7 is at index 6 there. If the id is
     * not found, index 0 is sent.
     */
    private void openMaterialDetail(int materialId) {
        Intent intent = new Intent(getActivity(), LearningMaterialActivity.class);
        // 需要剔除掉广告位
        ArrayList<MaterialBean> validMaterials = new ArrayList<>();
        for (MaterialBean material : materials) {
            if (material.getGroupType() != AD_GROUP_TYPE) {
                validMaterials.add(material);
            }
        }
        int selectIndex = 0;
        for (int i = 0, size = validMaterials.size(); i < size; i++) {
            if (validMaterials.get(i).getId() == materialId) {
                selectIndex = i;
                break;
            }
        }
        intent.putExtra("param_material_index", selectIndex);
        // The list travels through ParamStore under "param_material_list", and only the index
        // travels as an intent extra.
        ParamStore.getInstance().put("param_material_list", validMaterials);
        startActivity(intent);
    }

    private void shareMaterial(final int index) {
        showShareDialog(materials.get(index).getId());
    }

    private void showShareDialog(final int materialId) {
        // The share link is built from the material id alone. Every platform branch uses the same
        // share text and image.
        final String shareUrl = "https://share.example/material/share/index.html#/material?id=" + materialId;
        final String appName = getString(R.string.app_internal_name);
        final String shareText = getString(R.string.share_content_learning_material);
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnPlatformSelectedListener(new ShareDialog.OnPlatformSelectedListener() {
            @Override
            public void onPlatformSelected(ShareHelper.SharePlatform platform) {
                // Four of the platforms share the link as a URL with the app name as the
                // description. The third branch instead appends the URL to a body text and passes
                // an empty URL.
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    shareHelper.share(platform, shareText, appName, R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                    shareHelper.share(platform, shareText, appName, R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    // 微博把链接拼在正文里
                    String content = getString(R.string.share_content_other) + shareUrl;
                    shareHelper.share(platform, shareText, content, R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    shareHelper.share(platform, shareText, appName, R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    shareHelper.share(platform, shareText, appName, R.drawable.share_image, shareUrl);
                }
                // The share count request runs after any platform selection, including one not
                // matched by the branches above, and its result is not used.
                requestShare(materialId);
            }
        });
        shareDialog.show();
    }

    /**
     * Holds the views of one material row, looked up once when the holder is created and reused
     * when the row is recycled.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public View itemContentLayout;
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView adTextView;
        public TextView priceView;
        public TextView titleView;
        public TagsReadDetailTextView contentView;
        public TextView praiseView;
        public TextView shareView;
        public TextView learnView;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            itemContentLayout = itemView.findViewById(R.id.item_content_layout);
            avatarView = itemView.findViewById(R.id.m_upper_portrait);
            nicknameView = itemView.findViewById(R.id.m_upper_nickname);
            adTextView = itemView.findViewById(R.id.m_ad_text);
            priceView = itemView.findViewById(R.id.m_price_text);
            titleView = itemView.findViewById(R.id.m_title_text);
            contentView = itemView.findViewById(R.id.m_content_text);
            praiseView = itemView.findViewById(R.id.m_praise_count_text);
            shareView = itemView.findViewById(R.id.m_share_count_text);
            learnView = itemView.findViewById(R.id.m_learn_count_text);
        }
    }

    /**
     * Adapter that reads materials directly and maps each row to a material or ad layout by its
     * group type.
     */
    private class MaterialAdapter extends LoadMoreAdapter {
        private static final int TYPE_MATERIAL = 0;
        private static final int TYPE_AD = 1;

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
            int viewType = TYPE_MATERIAL;
            if (materials.get(position).getGroupType() == AD_GROUP_TYPE) {
                viewType = TYPE_AD;
            }
            return viewType;
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            // The holder is bound according to the row's view type, and the bind methods cast it
            // to the matching holder class.
            int itemType = getItemViewType(index);
            switch (itemType) {
                case TYPE_MATERIAL:
                    bindMaterialItem(index, viewHolder);
                    break;
                case TYPE_AD:
                    bindAdItemView(index, viewHolder);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int index, List<Object> payloads) {
            bindContentViewHolder(holder, index);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_MATERIAL:
                    View materialItem = getLayoutInflater().inflate(R.layout.item_home_learning, parent, false);
                    viewHolder = new MaterialViewHolder(materialItem);
                    break;
                case TYPE_AD:
                    View adItem = getLayoutInflater().inflate(R.layout.item_ad_feed_poster, parent, false);
                    viewHolder = new AdViewHolder(adItem);
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override
        protected boolean hasMore() {
            return LearningMaterialFragment.this.hasMore;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (NativeUnifiedADData ad : nativeAds) {
            ad.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (NativeUnifiedADData ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
        if (materialsDisposable != null) {
            materialsDisposable.dispose();
        }
        if (praiseDisposable != null) {
            praiseDisposable.dispose();
        }
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
    }

    /**
     * A selected tab gets red text and the select background, others gray text and the normal
     * background. Callers set all three tabs together, so only the active filter looks selected.
     */
    private void updateRangTab(boolean isSelected) {
        if (isSelected) {
            rangNameView.setTextColor(getResources().getColor(R.color.red_f04128));
            rangNameView.setBackgroundResource(R.drawable.shape_lesson_tag_select);
        } else {
            rangNameView.setTextColor(getResources().getColor(R.color.text_gray_666666));
            rangNameView.setBackgroundResource(R.drawable.shape_lesson_tag_normal);
        }
    }

    /**
     * Applies the same styling rule as updateRangTab to the tag tab.
     */
    private void updateTagTab(boolean isSelected) {
        if (isSelected) {
            tagNameView.setTextColor(getResources().getColor(R.color.red_f04128));
            tagNameView.setBackgroundResource(R.drawable.shape_lesson_tag_select);
        } else {
            tagNameView.setTextColor(getResources().getColor(R.color.text_gray_666666));
            tagNameView.setBackgroundResource(R.drawable.shape_lesson_tag_normal);
        }
    }

    /**
     * Applies the same styling rule as updateRangTab to the grade tab.
     */
    private void updateGradeTab(boolean isSelected) {
        if (isSelected) {
            gradeNameView.setTextColor(getResources().getColor(R.color.red_f04128));
            gradeNameView.setBackgroundResource(R.drawable.shape_lesson_tag_select);
        } else {
            gradeNameView.setTextColor(getResources().getColor(R.color.text_gray_666666));
            gradeNameView.setBackgroundResource(R.drawable.shape_lesson_tag_normal);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hash of the ad last bound to this holder. A status callback updates the button only
         * while the holder still shows that ad, since a recycled holder can be rebound to another
         * ad.
         */
        public int adId;
        public NativeAdContainer adContainer;
        public ImageView logoView;
        public TextView adTitleView;
        public TextView adDescView;
        public ImageView posterView;
        public TextView ctaView;
        public View closeView;
        public MediaView mediaView;
        public View imageContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_ad_container);
            logoView = itemView.findViewById(R.id.ad_img_logo);
            adTitleView = itemView.findViewById(R.id.ad_text_title);
            adDescView = itemView.findViewById(R.id.ad_text_desc);
            posterView = itemView.findViewById(R.id.img_poster);
            ctaView = itemView.findViewById(R.id.ad_type_text);
            closeView = itemView.findViewById(R.id.ad_btn_close);
            mediaView = itemView.findViewById(R.id.gdt_media_view);
            imageContainer = itemView.findViewById(R.id.native_3img_ad_container);
        }
    }

    private void subscribeAdsPrivilege() {
        // Every AdsPrivilegeEvent strips the ad rows on the main thread; the event's fields are
        // not read.
        eventDisposable = RxBus.getDefault().toObservable(AdsPrivilegeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdsPrivilegeEvent>() {
                    @Override
                    public void accept(AdsPrivilegeEvent adsPrivilegeEvent) throws Exception {
                        removeAdItems();//会员去除广告
                    }
                });
    }

    private void removeAdItems() {
        // An empty list has nothing to strip, so the notify is skipped.
        if (materials == null || materials.isEmpty()) {
            return;
        }
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<MaterialBean> iterator = materials.iterator();
        while (iterator.hasNext()) {
            MaterialBean material = iterator.next();
            if (material.getGroupType() == AD_GROUP_TYPE) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void requestPraise(int materialId) {
        // The request runs without follow-up: both callbacks are empty. praiseDisposable holds
        // only the latest request, which onDestroyView disposes.
        praiseDisposable = ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .praiseMaterial(materialId, new UUIDUtil().getUUID(getActivity()), "YOUR_APP_ID")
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

    private void requestShare(int materialId) {
        // Works like requestPraise, but for the share count, tracked in shareDisposable.
        shareDisposable = ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .shareMaterial(materialId, new UUIDUtil().getUUID(getActivity()), "YOUR_APP_ID")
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

    private void bindAdItemView(int position, RecyclerView.ViewHolder holder) {
        // Binds an ad row: the ad object stored in the placeholder row is drawn into the holder
        // and registered with the ad SDK through bindAdToView.
        final AdViewHolder itemHolder = (AdViewHolder) holder;
        NativeUnifiedADData ad = (NativeUnifiedADData) materials.get(position).getAdObj();
        itemHolder.adId = ad.hashCode();
        // The logo uses the icon URL and falls back to the main image URL when the icon is empty.
        ImageLoader.display(getActivity(), TextUtils.isEmpty(ad.getIconUrl()) ? ad.getImgUrl() : ad.getIconUrl(), R.drawable.image_placeholder_round_gray, itemHolder.logoView);
        // All three media areas are hidden first, so a recycled holder does not keep the layout of
        // the ad it showed before. The pattern type then shows one of them, or none.
        itemHolder.posterView.setVisibility(View.GONE);
        itemHolder.mediaView.setVisibility(View.GONE);
        itemHolder.imageContainer.setVisibility(View.GONE);
        List<View> clickableViews = new ArrayList<>();
        List<View> customViews = new ArrayList<>();
        List<ImageView> imgs = new ArrayList<>();
        // 广告样式：1、4 为单图，3 为三图
        if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 4) {
            itemHolder.posterView.setVisibility(View.VISIBLE);
            clickableViews.add(itemHolder.posterView);
            imgs.add(itemHolder.posterView);
        } else if (ad.getAdPatternType() == 3) {
            itemHolder.imageContainer.setVisibility(View.VISIBLE);
            clickableViews.add(itemHolder.imageContainer);
            imgs.add(itemHolder.adContainer.findViewById(R.id.img_1));
            imgs.add(itemHolder.adContainer.findViewById(R.id.img_2));
            imgs.add(itemHolder.adContainer.findViewById(R.id.img_3));
        }
        // The poster is the screen width minus 35 dp wide, with a height of 9/16 of that width.
        // Example: on a 1080 px screen where 35 dp is 105 px, the poster is 975 px wide and 975 *
        // 9 / 16 = 548 px high after integer division. The guard skips sizing when either side is
        // not positive.
        int adExpectedWidth = (int) (AppUtils.getScreenWidth(getActivity()) - AppUtils.dipToPixels(getActivity(), 35.0F));
        int adExpectedHeight = adExpectedWidth * 9 / 16;
        if (adExpectedWidth > 0 && adExpectedHeight > 0) {
            // The cast requires the poster's layout params to be FrameLayout params. A missing
            // params object is replaced by a new one of the computed size.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemHolder.posterView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(adExpectedWidth, adExpectedHeight);
            } else {
                params.width = adExpectedWidth;
                params.height = adExpectedHeight;
            }
            itemHolder.posterView.setLayoutParams(params);
        }
        itemHolder.adTitleView.setText(ad.getTitle());
        itemHolder.adDescView.setText(ad.getDesc());
        // Closing any ad removes every ad row from the list, not only this one.
        itemHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAdItems();
            }
        });
        // These views join the media area chosen above as clickable views; customViews stays
        // empty.
        clickableViews.add(itemHolder.logoView);
        clickableViews.add(itemHolder.adTitleView);
        clickableViews.add(itemHolder.adDescView);
        clickableViews.add(itemHolder.ctaView);
        clickableViews.add(itemHolder.posterView);
        clickableViews.add(itemHolder.mediaView);
        ad.bindAdToView(getActivity(), itemHolder.adContainer, null, clickableViews, customViews);
        // Image views are bound only when the pattern type supplied some, starting at image index
        // 0.
        if (!imgs.isEmpty()) {
            ad.bindImageViews(imgs, 0);
        }
        bindAdEvents(itemHolder, ad);
        // A non-empty call-to-action from the ad is shown as given. Otherwise, bindAdButtonText
        // sets the label from the app status.
        String ctaText = ad.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            itemHolder.ctaView.setText(ctaText);
            itemHolder.ctaView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.ctaView.setVisibility(View.VISIBLE);
            bindAdButtonText(itemHolder.ctaView, ad);
        }
    }

    private void bindAdEvents(AdViewHolder holder, NativeUnifiedADData ad) {
        // The event listener reacts only to status changes, refreshing the button label while this
        // holder still shows the same ad. The other callbacks are empty.
        ad.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            @Override
            public void onADExposed() {
            }

            @Override
            public void onADStatusChanged() {
                if (holder.adId == ad.hashCode()) {
                    bindAdButtonText(holder.ctaView, ad);
                }
            }

            @Override
            public void onADClicked(View view) {
            }

            @Override
            public void onADError(AdError adError) {
            }
        });
        // 视频广告
        if (ad.getAdPatternType() == 2) {
            // Pattern type 2 shows the media view and binds playback with the options from
            // createVideoOption. The media listener callbacks do nothing.
            holder.mediaView.setVisibility(View.VISIBLE);
            VideoOption videoOption = createVideoOption();
            ad.bindMediaView(holder.mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int i) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError adError) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
        }
    }

    private void bindAdButtonText(TextView ctaView, NativeUnifiedADData ad) {
        // Ads that are not app ads always get the details label. For app ads the status picks the
        // label, and status 4 shows getProgress() followed by a percent sign (progress 42 reads
        // "42%"). Any unlisted status falls back to the details label.
        if (!ad.isAppAd()) {
            ctaView.setText("查看详情");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                ctaView.setText("立即下载");
                break;
            case 1:
                ctaView.setText("点击打开");
                break;
            case 2:
                ctaView.setText("点击升级");
                break;
            case 4:
                ctaView.setText(ad.getProgress() + "%");
                break;
            case 8:
                ctaView.setText("点击安装");
                break;
            case 16:
                ctaView.setText("下载失败");
                break;
            default:
                ctaView.setText("查看详情");
                break;
        }
    }

    private void fetchNativeAdConfig() {
        // Builds the ad position config: the channel from EventTracker is the ad code, the ad type
        // is fixed, and position ids are set for two ad sources. Two storage directory paths fill
        // the imageUrl and clickUrl fields.
        AdPosConfig adPosConfig = new AdPosConfig();
        adPosConfig.adCode = EventTracker.getChannel(getActivity());
        adPosConfig.adType = 5000;
        adPosConfig.kkcPosAd = new AdPosConfig.KkcPosAd();
        adPosConfig.kkcPosAd.appId = "YOUR_AD_APP_ID";
        adPosConfig.kkcPosAd.posId = "YOUR_AD_POS_ID";
        adPosConfig.kkcPosAd.imageUrl = StorageUtils.getDefaultDir();
        adPosConfig.kkcPosAd.clickUrl = StorageUtils.getDir(getActivity());
        adPosConfig.txPosAd = new AdPosConfig.TxPosAd();
        adPosConfig.txPosAd.posId = "YOUR_GDT_POS_ID";
        // 根据配置初始化原生广告加载器
        // Two ads match the two slots (positions 5 and 10) that onAdLoaded fills.
        int adCount = 2;
        // The loader reports back through this fragment's onAdLoaded, and the loader instance
        // itself is not kept.
        new NativeAdLoader(getActivity(), adPosConfig, adCount, this);
    }

    /**
     * Video settings for feed ads: the auto-play policy is set to 0 and inline playback is muted,
     * while the detail page plays with sound. A cover image is shown, and the progress bar and
     * user controls are off.
     */
    public static VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(false);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    @Override
    public void onAdLoaded(List<NativeUnifiedADData> ads) {
        // Ads are placed only when the list holds at least pageSize rows, which keeps indexes 5
        // and 10 in range. A short first page, such as 8 rows, gets no ads; an empty ad list or a
        // missing adapter also returns early.
        if (materials == null || materials.size() < pageSize || adapter == null || ads.size() <= 0) {
            return;
        }
        // 清理之前的广告
        for (NativeUnifiedADData ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
        // The new ads are stored so that a later load, onResume and onDestroyView can reach them.
        nativeAds.addAll(ads);
        // A single ad goes in at index 5. With two or more, the first goes to index 5 and the
        // second to index 10 of the list already shifted by one. With 20 materials, the ads become
        // rows 6 and 11 of 22, and any further ads are stored in nativeAds but not shown.
        if (ads.size() == 1) {
            MaterialBean adItem = new MaterialBean();
            adItem.setGroupType(AD_GROUP_TYPE);
            adItem.setAdObj(ads.get(0));
            materials.add(5, adItem);//第六条
        } else {
            for (int i = 0; i < ads.size(); i++) {
                if (i == 0) {
                    MaterialBean adItem = new MaterialBean();
                    adItem.setGroupType(AD_GROUP_TYPE);
                    adItem.setAdObj(ads.get(i));
                    materials.add(5, adItem);//第六条
                } else if (i == 1) {
                    MaterialBean adItem = new MaterialBean();
                    adItem.setGroupType(AD_GROUP_TYPE);
                    adItem.setAdObj(ads.get(i));
                    materials.add(10, adItem);//第十一条
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
