/*
 * Shows a paged list of the user's favourite material tags loaded from the server, with header
 * counts of studied and completed items and actions to create or delete tags. reloadFirstPage and
 * loadNextPage both go through fetchTags, which fills the shared `tags` list that the adapter
 * renders and updates `page` and `hasMore`. After a create or delete succeeds, or when a bus event
 * reports appended material, the list reloads from page one and the header counts are refreshed.
 * onCreate runs initViews before observing the view models and starting the first load, because
 * those callbacks use the views and the adapter.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.LearningMaterialAppendEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.mvvm.model.MyLearningMaterialViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LearningMaterialTagResp;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.PlanNameDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import com.kk.dict.stats.EventTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Also serves as the click listener for the close button, the create button and the fail view,
 * which onClick tells apart by identity.
 */
public class LearningMaterialFavoriteListActivity extends UserAfkActivity implements View.OnClickListener {
    private MyLearningMaterialViewModel materialViewModel;
    private LearningMaterialDatabaseViewModel databaseViewModel;
    private View closeButton;
    private TextView studyCountView;
    private TextView completedCountView;
    private View loadingView;
    private View emptyView;
    private View failView;
    private View createButton;
    private RecyclerView favoriteList;
    private FavoriteListAdapter adapter;
    /**
     * The one list the adapter reads. A successful first-page load replaces its contents, and a
     * successful load-more appends to it.
     */
    private ArrayList<LearningMaterialTagResp.LearningMaterialTag> tags = new ArrayList<>();

    /**
     * The server counts pages from 1. `fetchTags` treats `pageNum == firstPage` as the first page.
     */
    private final int firstPage = 1;
    /**
     * A page that returns fewer items than this ends paging. For example, 7 items sets hasMore to
     * false.
     */
    private final int pageSize = 10;
    private int page;
    /**
     * The adapter's hasMore() reads this to decide whether more pages can be requested. Only
     * reloadFirstPage sets it back to true.
     */
    private boolean hasMore = true;
    private int lastRequestedPage;
    private void loadNextPage() {
        // `page` moves forward before the request is sent, so `page` holds the last page that was
        // requested. A failed load-more moves it back.
        page++;
        fetchTags(page, true);
    }

    /**
     * The old tags stay in the list until the first page succeeds, because only the success branch
     * of fetchTags clears them.
     */
    private void reloadFirstPage() {
        hasMore = true;
        page = firstPage;
        fetchTags(page, false);
    }

    /**
     * On status 200 the page replaces or extends `tags`. On a non-200 status or a network error, a
     * load-more undoes its page step. For example, if page 2 fails, `page` goes back to 1 and the
     * next onLoadMore asks for page 2 again. The `page == pageNum` check skips this undo when a
     * reload has already changed `page` in the meantime.
     */
    private void fetchTags(final int pageNum, final boolean loadMore) {
        ServiceManager.getInstance(this).getService(DictApiService.class).getFavouriteTagList(pageNum, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<LearningMaterialTagResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<LearningMaterialTagResp> bean) throws Exception {
						// The loading view is hidden whatever the status is.
						loadingView.setVisibility(View.GONE);
                        if (bean.getStatus() == 200) {
                            if (!loadMore) {
                                tags.clear();
                            }
                            tags.addAll(bean.getData().getMaterials());
                            if (bean.getData().getMaterials().size() < pageSize) {
                                hasMore = false;
                            }
                            // Refreshes the whole list, since a first-page load may have replaced
                            // every item.
                            adapter.notifyDataSetChanged();
                            // The empty view appears only when the first page came back with
                            // nothing. Later pages just hide both placeholder views.
                            if (pageNum == firstPage && tags.isEmpty()) {
								emptyView.setVisibility(View.VISIBLE);
								failView.setVisibility(View.GONE);
                            } else {
								emptyView.setVisibility(View.GONE);
                                failView.setVisibility(View.GONE);
                            }
                        } else {
                            if (loadMore && page == pageNum) {
                                page--;
                            }
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this, bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this, R.string.network_disabled);
                        // The same undo as in the non-200 branch. A first-page failure then shows
                        // failView, which onClick uses as a retry button. A non-200 status on the
                        // first page shows only the toast, not this view.
                        if (loadMore && page == pageNum) {
                            page--;
                        }
                        if (pageNum == firstPage) {
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Maps 0 to 3 onto four icon drawables. Any other value trips the debug assertion and returns
     * 0, so no drawable resource is chosen.
     */
    private int iconResFor(int type) {
        switch (type) {
            case 3:
                return R.drawable.study_item_icon_7;
            case 2:
                return R.drawable.study_item_icon_6;
            case 1:
                return R.drawable.study_item_icon_5;
            case 0:
                return R.drawable.study_item_icon_4;
            default:
                DebugUtil.assertFalse(type);
                return 0;
        }
    }

    private void initViews() {
        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);

        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);

        studyCountView = findViewById(R.id.study_header_count_study_id);
        completedCountView = findViewById(R.id.study_header_count_completed_id);
        loadingView = findViewById(R.id.material_loading_view);
        emptyView = findViewById(R.id.empty_view);

        failView = findViewById(R.id.fail_view);
        failView.setOnClickListener(this);

        favoriteList = findViewById(R.id.fav_list);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoriteListAdapter();
        adapter.setLoading(true);
        // Scrolling to the footer asks for the next page through loadNextPage.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        favoriteList.setAdapter(adapter);
    }

    /**
     * Compares names exactly and case-sensitively, and only against the tags loaded so far. A name
     * used on a page that has not been fetched is not found.
     */
    private boolean containsTagName(String name) {
        if (tags.isEmpty()) return false;

        for (LearningMaterialTagResp.LearningMaterialTag tag : tags) {
            if (tag.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a duplicate name the dialog stays open so the user can edit it. The create result comes
     * back through the getResponseData observer, which reloads the list.
     */
    private void showCreateTagDialog() {
        final PlanNameDialog dialog = new PlanNameDialog(this);
        dialog.setTitle(getString(R.string.learn_material_create));
        dialog.setOnConfirmListener(new PlanNameDialog.OnNameConfirmListener() {
            @Override
            public void onConfirm(String name) {
                if (containsTagName(name)) {
                    UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this,
                            R.string.my_study_plan_name_duplicate);
                } else {
                    materialViewModel.createFavouriteTag(name);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * tagId is the tag's bookmark id. The result arrives through the getResourceData observer,
     * which reloads the list and the header counts.
     */
    private void showRemoveTagDialog(final int tagId) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.learn_material_tag_remove_confirm);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialViewModel.deleteFavouriteTag(tagId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads `tags` and `hasMore` straight from the activity. It is also the click listener for
     * every row's update icon.
     */
    private class FavoriteListAdapter extends LoadMoreAdapter implements View.OnClickListener{
        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return tags.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
            LearningMaterialTagResp.LearningMaterialTag item = tags.get(position);
            // Takes the first UTF-16 unit of the name. An empty name would throw
            // StringIndexOutOfBoundsException here.
            String character = item.getName().substring(0, 1);
            // The icon is picked by this value modulo 4. For example, a value of 25105 gives 25105
            // % 4 = 1, which selects study_item_icon_5.
            int unicode = AppUtils.getWordUnicode(character);
            // one of four icon backgrounds, chosen by the first character
            favoriteHolder.iconText.setBackgroundResource(iconResFor(unicode % 4));
            favoriteHolder.iconText.setText(character);
            favoriteHolder.titleText.setText(item.getName());

            if (item.getResCount() > 0) {
                // Integer math multiplies before dividing. For example, 3 check-ins of 8 resources
                // gives 300 / 8 = 37%. The result is capped at 100 when check-ins exceed
                // resources, and a zero resource count shows 0% instead of dividing by zero.
                int progress = item.getCheckinCount() * 100 / item.getResCount();
                if (progress > 100) {
                    progress = 100;
                }
                favoriteHolder.progressBar.setProgress(progress);
                favoriteHolder.stepText.setText(progress + "%");
            } else {
                favoriteHolder.progressBar.setProgress(0);
                favoriteHolder.stepText.setText("0%");
            }
            String finishedTotal = String.format(getResources().getString(R.string.earn_material_item_prompt_text), item.getCount());
            favoriteHolder.totalText.setText(finishedTotal);

            ViewStyleUtil.applyTextStyle(LearningMaterialFavoriteListActivity.this,favoriteHolder.iconText,favoriteHolder.titleText,favoriteHolder.detailText,favoriteHolder.stepText,favoriteHolder.totalText);

            // Tags with tacit equal to 1 show detail text and hide the update icon, so no delete
            // dialog can be opened for them here. Any other value shows the icon.
            if(item.getTacit() == 1){
                favoriteHolder.updateIcon.setVisibility(View.GONE);
                favoriteHolder.detailText.setVisibility(View.VISIBLE);
            } else {
                favoriteHolder.updateIcon.setVisibility(View.VISIBLE);
                favoriteHolder.detailText.setVisibility(View.GONE);
            }

            // The item is stored on the icon so that the shared onClick knows which tag to delete
            // without looking up a position.
            favoriteHolder.updateIcon.setTag(item);
            favoriteHolder.updateIcon.setOnClickListener(this);
            favoriteHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current position rather than the bound one, because the
                    // list may have changed since binding. NO_POSITION means the row is being
                    // removed.
                    if (favoriteHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent favIntent = new Intent(LearningMaterialFavoriteListActivity.this, LearningMaterialFavoriteActivity.class);
                    favIntent.putExtra("param_plan_id", tags.get(favoriteHolder.getAdapterPosition()).getBookmarkId());
                    favIntent.putExtra("param_plan_name", tags.get(favoriteHolder.getAdapterPosition()).getName());
                    LearningMaterialFavoriteListActivity.this.startActivity(favIntent);
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored, and every partial update does a full rebind.
            bindContentViewHolder(holder, position);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public FavoriteViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.study_zici_list_item_content_view, parent, false);
            return new FavoriteViewHolder(view);
        }

        @Override
        public void onClick(View v) {
            // Reads the item that bindContentViewHolder stored on the clicked update icon.
            LearningMaterialTagResp.LearningMaterialTag tag = (LearningMaterialTagResp.LearningMaterialTag) v.getTag();
            if (tag != null) {
                showRemoveTagDialog(tag.getBookmarkId());
            }
        }
    }

    private class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView iconText;
        TextView titleText;
        TextView detailText;
        ImageView updateIcon;
        ProgressBar progressBar;
        TextView stepText;
        TextView totalText;
        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            iconText = itemView.findViewById(R.id.study_plan_item_image_id);
            titleText = itemView.findViewById(R.id.study_plan_item_title_id);
            detailText = itemView.findViewById(R.id.study_plan_item_detail);
            updateIcon = itemView.findViewById(R.id.study_plan_item_update);
            progressBar = itemView.findViewById(R.id.study_item_progressbar_id);
            stepText = itemView.findViewById(R.id.study_plan_item_prompt_step);
            totalText = itemView.findViewById(R.id.study_plan_item_prompt_total);
        }
    }

    /**
     * All observers are tied to this activity's lifecycle, and the bus subscription is disposed on
     * destroy. The view-model callbacks assume a non-null response object.
     */
    private void observeViewModels() {
        materialViewModel.getResponseData().observe(this, new Observer<CommonResp>() {
            @Override
            public void onChanged(CommonResp resp) {
                // On success this shows the "added" toast and reloads from page one. Other
                // statuses show only the server message, and only if it is non-empty.
                if (resp.getStatus() == 200) {
                    UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this,  R.string.my_study_plan_add_ok);
                    reloadFirstPage();
                } else {
                    if (!TextUtils.isEmpty(resp.getMessage())) {
                        UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this, resp.getMessage());
                    }
                }
            }
        });
        materialViewModel.getResourceData().observe(this, new Observer<com.kk.dict.bean.Resource<CommonResp>>() {
            @Override
            public void onChanged(com.kk.dict.bean.Resource<CommonResp> source) {
                int reqType = source.arg1;
                CommonResp resp = source.data;
                // On success both the list and the header counts are reloaded. The request type in
                // arg1 is read but does not change the handling.
                if (resp.getStatus() == 200) {
                    reloadFirstPage();
                    databaseViewModel.loadFavoriteCheckinCount(0);
                } else {
                    if (!TextUtils.isEmpty(resp.getMessage())) {
                        UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this, resp.getMessage());
                    }
                }
            }
        });
        databaseViewModel.getFavoriteCountLiveData().observe(this, new Observer<Resource<MaterialFavoriteCount>>() {
            @Override
            public void onChanged(Resource<MaterialFavoriteCount> source) {
                int resultCode = source.arg1;
                // Only result code 0 with non-null data updates the header. Anything else leaves
                // the previous counts showing.
                if (resultCode == 0) {
                    MaterialFavoriteCount count = source.data;
                    if (count != null) {
                        // The studying count is the total minus the completed count. For example,
                        // a count of 12 with 5 check-ins shows 7 and 5.
                        studyCountView.setText("" + (count.count - count.checkinCount));
                        completedCountView.setText("" + count.checkinCount);
                    }
                }
            }
        });
        // Material appended elsewhere in the app refreshes both the counts and the list. observeOn
        // moves the handling onto the main thread before the views are touched.
        RxBus.getDefault().toObservable(LearningMaterialAppendEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<LearningMaterialAppendEvent>() {
            @Override
            public void accept(LearningMaterialAppendEvent learningMaterialAppendEvent) throws Exception {
                databaseViewModel.loadFavoriteCheckinCount(0);
                reloadFirstPage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(createButton)) {
            // Creating tags is limited to members. Other users get a toast and no dialog.
            if (MemberInfo.isMember()) {
                showCreateTagDialog();
            } else {
                UIUtil.showShortToast(LearningMaterialFavoriteListActivity.this, R.string.member_privilege_required);
            }
        } else if (v.equals(failView)) {
            // Retrying resets the placeholder views and shows the loading view before the first
            // page is requested again.
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            reloadFirstPage();
        }
    }
    /**
     * The view models are created after initViews, so their observers can rely on the views
     * already being found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_material_favorite_list);
        initViews();
        materialViewModel = new ViewModelProvider(this).get(MyLearningMaterialViewModel.class);
        databaseViewModel = new ViewModelProvider(this).get(LearningMaterialDatabaseViewModel.class);
        observeViewModels();
        loadingView.setVisibility(View.VISIBLE);
        reloadFirstPage();

    }
    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "leaning_material_list_resume");
        // Refreshes the header counts every time the screen returns to the foreground, for example
        // after a row's detail screen closes. The list itself is not reloaded here.
        databaseViewModel.loadFavoriteCheckinCount(0);
    }
}
