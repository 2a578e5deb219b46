/*
 * Shows the user's pageable list of study plans with header counts, and lets members create,
 * rename and delete plans. onCreate builds the views, gets two view models, subscribes to their
 * LiveData and then requests page 1. Results arrive only through the observers in
 * observeViewModels, which rewrite the shared items list, pageIndex and hasMore that the inner
 * PlanAdapter reads. Every successful create, rename or delete, and each StudyZiciAppendEvent on
 * RxBus, goes back through reloadFirstPage, so the list is reloaded from page 1 rather than
 * patched in place. Header counts come from a separate database view model, reloaded on each
 * resume, after a delete and on append events.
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
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.bean.StudyZiciAppendEvent;
import com.kk.dict.mvvm.model.MyStudyZiciViewModel;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.net.netbean.StudyZiciResp;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.ItemMenuDialog;
import com.kk.dict.view.dialog.PlanNameDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

/**
 * Acts as the click listener for the title, create button and fail view, and onClick tells them
 * apart by comparing the clicked view with each field.
 */
public class StudyZiciActivity extends UserAfkActivity implements View.OnClickListener {

    private View buttonTitle;
    private View createButton;
    private TextView studyCountView;
    private TextView reviewCountView;
    private TextView completedCountView;
    private TextView promptTextView;
    private TextView promptOptionView;
    private TextView emptyView;
    private TextView loadingView;
    private TextView failView;

    private MyStudyZiciViewModel planViewModel;
    private StudyZiciDatabaseViewModel databaseViewModel;

    private RecyclerView contentRecyclerView;
    private PlanAdapter adapter;

    /**
     * Plans from every page fetched so far, in arrival order. The adapter renders straight from
     * this list, and the name and default-plan checks only see plans in it, not plans on pages not
     * yet fetched.
     */
    private List<StudyZiciResp.StudyZici> items = new ArrayList<>();

    private final int startPage = 1;
    /**
     * A page shorter than this marks the end of the list. For example, pages of 20, 20 and 5 items
     * load 45 plans and then set hasMore to false.
     */
    private final int pageSize = 20;
    /**
     * The adapter reads this through hasMore(). A short page sets it to false, and only
     * reloadFirstPage sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * The last page that arrived successfully, copied from resource.page in the list observer.
     */
    private int pageIndex;

    /**
     * Requests the page after pageIndex, which advances only when that page arrives, so after
     * reloadFirstPage sets 1 the next call requests page 2, then 3, and so on.
     */
    private void loadNextPage() {
        requestPage(pageIndex + 1, true);
    }

    /**
     * Resets paging before the request so that a list that had already ended can page again. Page
     * 1 is requested with loadMore false.
     */
    private void reloadFirstPage() {
        hasMore = true;
        pageIndex = startPage;
        requestPage(pageIndex, false);
    }

    /**
     * Maps an icon index of 0–3 to one of four tile backgrounds. Any other value returns 0 and hits
     * the debug assertion.
     */
    private int resolveIconResource(int iconIndex) {
        int res;
        switch (iconIndex) {
            case 0:
                res = R.drawable.study_item_icon_4;
                break;
            case 1:
                res = R.drawable.study_item_icon_5;
                break;
            case 2:
                res = R.drawable.study_item_icon_6;
                break;
            case 3:
                res = R.drawable.study_item_icon_7;
                break;
            default:
                res = 0;
                DebugUtil.assertFalse(iconIndex);
        }
        return res;
    }

    /**
     * The plan's id and name go to the detail screen as the plan_id and plan_name extras.
     */
    private void openPlanDetail(int planId, String planName) {
        // 跳转到学习方案详情页面
        Intent intent = new Intent(this, StudyZiciDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("plan_name", planName);
        startActivity(intent);
    }

    /**
     * Wires listeners and text styles, then attaches the adapter with loading set. Each onLoadMore
     * from the adapter asks for the page after pageIndex.
     */
    private void initViews() {
        buttonTitle = findViewById(R.id.button_title);
        buttonTitle.setOnClickListener(this);
        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);
        studyCountView = findViewById(R.id.study_header_count_study_id);
        reviewCountView = findViewById(R.id.study_header_count_review_id);
        completedCountView = findViewById(R.id.study_header_count_completed_id);
        promptTextView = findViewById(R.id.study_prompt_text);
        promptOptionView = findViewById(R.id.study_prompt_option);
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.loading_view);
        failView = findViewById(R.id.fail_view);
        failView.setOnClickListener(this);

        ViewStyleUtil.applyTextStyle(this, promptTextView,
                promptOptionView, emptyView, loadingView, failView,
                findViewById(R.id.study_header_count_study_text_id),
                findViewById(R.id.study_header_count_review_text_id),
                findViewById(R.id.study_header_count_completed_text_id),
                findViewById(R.id.study_title));

        contentRecyclerView = findViewById(R.id.content_recyclerview);
        adapter = new PlanAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setAdapter(adapter);
    }

    /**
     * Only starts the request. The result comes back through getPlanListData() and is handled in
     * observeViewModels, so that observer must be registered before the first call.
     */
    private void requestPage(int currentPage, boolean loadMore) {
        planViewModel.loadStudyPlans(currentPage, pageSize, loadMore);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(buttonTitle)) {
            finish();
        } else if (v.equals(createButton)) {
            // 创建方案
            if (!MemberInfo.isMember()) {
                // Non-members get a toast and no dialog.
                UIUtil.showShortToast(StudyZiciActivity.this, R.string.member_privilege_required);
                return;
            }
            showCreateDialog();
        } else if (v.equals(failView)) {
            // 重试
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            reloadFirstPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_zici);
        initViews();
        planViewModel = new ViewModelProvider(this).get(MyStudyZiciViewModel.class);
        databaseViewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);
        // observeViewModels uses both view models, so it must run after the two lines above and
        // before reloadFirstPage.
        observeViewModels();
        loadingView.setVisibility(View.VISIBLE);
        reloadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "study_repos_study_zici_resume");
        // Header counts are reloaded on every resume, so changes made on other screens show up
        // when the user returns here.
        databaseViewModel.loadStudyPlanCount(0);
    }

    // 方案名是否已存在
    private boolean isPlanNameTaken(String name) {
        if (items.isEmpty()) {
            return false;
        }
        for (StudyZiciResp.StudyZici item : items) {
            if (item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    // 是否为默认方案
    private boolean isDefaultPlan(int planId) {
        if (items.isEmpty()) {
            return false;
        }
        for (StudyZiciResp.StudyZici item : items) {
            if (item.getPlanId() == planId) {
                return item.getTacit() == 1;
            }
        }
        return false;
    }

    /**
     * The dialog stays open on a duplicate name so the user can edit it, and closes only once the
     * add request is sent. The list refreshes when getAddPlanData reports status 200.
     */
    private void showCreateDialog() {
        final PlanNameDialog planNameDialog = new PlanNameDialog(this);
        planNameDialog.setOnConfirmListener(new PlanNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String inputText) {
                if (isPlanNameTaken(inputText)) {
                    UIUtil.showShortToast(StudyZiciActivity.this, R.string.my_study_plan_name_duplicate);
                } else {
                    planViewModel.addMyStudyPlan(inputText);
                    planNameDialog.dismiss();
                }
            }
        });
        planNameDialog.show();
    }

    /**
     * Only the positive button sends the delete. Its outcome is handled by the getDeletePlanData
     * observer.
     */
    private void showDeleteConfirm(final int planId) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.my_study_plan_delete_confirm);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planViewModel.deleteMyStudyPlan(planId);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * The adapter's onClick passes item.getPlanId(). That id reaches isDefaultPlan,
     * showDeleteConfirm and showRenameDialog.
     */
    private void showItemMenu(final int planId, View view) {
        final ItemMenuDialog itemMenu = new ItemMenuDialog(this, view);
        itemMenu.setListener(new ItemMenuDialog.Listener() {
            @Override
            public void onEdit() {
                // 编辑
                showRenameDialog(planId);
            }

            @Override
            public void onDelete() {
                // 删除
                if (isDefaultPlan(planId)) {
                    // A default plan is refused here, so the confirm dialog never opens for it.
                    UIUtil.showShortToast(StudyZiciActivity.this, R.string.my_study_plan_delete_default_deny_tips);
                } else {
                    showDeleteConfirm(planId);
                }
            }
        });
        itemMenu.show();
    }

    /**
     * Uses the same duplicate check as create, against all loaded names including this plan's own.
     * Confirming the name unchanged therefore shows the duplicate toast and keeps the dialog open.
     */
    private void showRenameDialog(final int planId) {
        final PlanNameDialog renameDialog = new PlanNameDialog(this);
        renameDialog.setTitle(getString(R.string.my_study_plan_update));
        renameDialog.setOnConfirmListener(new PlanNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String inputText) {
                if (isPlanNameTaken(inputText)) {
                    UIUtil.showShortToast(StudyZiciActivity.this, R.string.my_study_plan_name_duplicate);
                } else {
                    planViewModel.updateMyStudyPlan(planId, inputText);
                    renameDialog.dismiss();
                }
            }
        });
        renameDialog.show();
    }


    /**
     * Every LiveData observer is bound to this activity's lifecycle, and the RxBus subscription
     * ends at DESTROY through bindUntilEvent.
     */
    private void observeViewModels() {
        planViewModel.getAddPlanData().observe(this, new Observer<CommonResp>() {
            @Override
            public void onChanged(CommonResp commonResp) {
                // Only status 200 counts as success. Otherwise the server message is shown, or a
                // fallback text carrying the status code when the message is empty.
                if (commonResp.getStatus() == 200) {
                    refreshPlans();
                } else {
                    if (!TextUtils.isEmpty(commonResp.getMessage())) {
                        UIUtil.showShortToast(StudyZiciActivity.this, commonResp.getMessage());
                    } else {
                        UIUtil.showShortToast(StudyZiciActivity.this, "创建失败 code(" + commonResp.getStatus() + ")");
                    }
                }
            }
        });

        planViewModel.getUpdatePlanData().observe(this, new Observer<CommonResp>() {
            @Override
            public void onChanged(CommonResp commonResp) {
                // Same handling as create: on 200 the list restarts at page 1, otherwise the
                // message or a code-bearing fallback is shown.
                if (commonResp.getStatus() == 200) {
                    refreshPlans();
                } else {
                    if (!TextUtils.isEmpty(commonResp.getMessage())) {
                        UIUtil.showShortToast(StudyZiciActivity.this, commonResp.getMessage());
                    } else {
                        UIUtil.showShortToast(StudyZiciActivity.this, "修改失败 code(" + commonResp.getStatus() + ")");
                    }
                }
            }
        });

        planViewModel.getDeletePlanData().observe(this, new Observer<CommonResp>() {
            @Override
            public void onChanged(CommonResp commonResp) {
                if (commonResp.getStatus() == 200) {
                    UIUtil.showShortToast(StudyZiciActivity.this, R.string.package_delete_succ);
                    // The loading view is shown again because the list reloads from page 1, and
                    // the counts are reloaded because a plan is gone.
                    loadingView.setVisibility(View.VISIBLE);
                    databaseViewModel.loadStudyPlanCount(0);
                    refreshPlans();
                } else {
                    // Unlike create and rename, a failed delete with an empty message shows
                    // nothing.
                    if (!TextUtils.isEmpty(commonResp.getMessage())) {
                        UIUtil.showShortToast(StudyZiciActivity.this, commonResp.getMessage());
                    }
                }
            }
        });


        planViewModel.getPlanListData().observe(this, new Observer<Resource<List<StudyZiciResp.StudyZici>>>() {
            @Override
            public void onChanged(Resource<List<StudyZiciResp.StudyZici>> resource) {
                // Hidden for every result, success or failure, before the branches below.
                loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        // pageIndex moves only on a successful page, so after a failed load-more
                        // the next onLoadMore asks for the same page again.
                        pageIndex = resource.page;
                        // When arg3 is false the page replaces the list, as on a reload of page 1;
                        // otherwise it is appended.
                        if (!resource.arg3) {
                            items.clear();
                        }
                        List<StudyZiciResp.StudyZici> moreItems = resource.data;
                        // For example, a third page of 5 items sets hasMore to false, and the
                        // adapter stops asking for more.
                        if (moreItems.size() < pageSize) {
                            hasMore = false;
                        }
                        items.addAll(moreItems);
                        adapter.notifyDataSetChanged();
                        if (items.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-200 codes on later pages are silent; only page 1 shows the message.
                        if (resource.page == startPage) {
                            // 显示错误提示
                            if (!TextUtils.isEmpty(resource.message)) {
                                UIUtil.showShortToast(StudyZiciActivity.this, resource.message);
                            }
                        }
                    }
                } else if (resource.status == Status.FAILED) {
                    // A failed page 1 shows failView, whose click retries from page 1. Failures on
                    // later pages show nothing.
                    if (resource.page == startPage) {
                        failView.setVisibility(View.VISIBLE);
                        UIUtil.showShortToast(StudyZiciActivity.this, R.string.network_disabled);
                    }
                }
            }
        });

        databaseViewModel.getStudyPlanCount().observe(this, new Observer<Resource<MaterialFavoriteCount>>() {
            @Override
            public void onChanged(Resource<MaterialFavoriteCount> resource) {
                if (resource.status == Status.SUCCESS) {
                    MaterialFavoriteCount countResp = resource.data;
                    // The study count is count minus checkinCount. For example, count 12 and
                    // checkinCount 5 show 7 and 5.
                    studyCountView.setText(countResp.count - countResp.checkinCount + "");
                    completedCountView.setText(countResp.checkinCount + "");
                }
            }
        });

        // Each StudyZiciAppendEvent reloads both the list and the counts, delivered on the main
        // thread so the views can be touched.
        RxBus.getDefault().toObservable(StudyZiciAppendEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<StudyZiciAppendEvent>() {
                    @Override
                    public void accept(StudyZiciAppendEvent event) throws Exception {
                        refreshPlans();
                        databaseViewModel.loadStudyPlanCount(0);
                    }
                });
    }

    /**
     * Reloads after changes go through here, which restarts paging at page 1 and replaces the
     * list.
     */
    private void refreshPlans() {
        reloadFirstPage();
    }

    /**
     * Renders rows from the activity's items list and reports the activity's hasMore to
     * LoadMoreAdapter. It is also the shared click listener for every row's update button.
     */
    private class PlanAdapter extends LoadMoreAdapter implements View.OnClickListener {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return items.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlanViewHolder viewHolder = (PlanViewHolder) holder;
            final StudyZiciResp.StudyZici item = items.get(position);
            String iconText = item.getName().substring(0, 1);
            int unicode = AppUtils.getWordUnicode(iconText);
            // For example, a code of 22 gives index 2, so resolveIconResource picks
            // study_item_icon_6.
            int iconIndex = unicode % 4;
            // 按首字的 unicode 对4求余，选择四种方块背景中的一种。
            // 起作用的还是背景图片，这里是换背景图片。
            viewHolder.iconText.setBackgroundResource(resolveIconResource(iconIndex));
            viewHolder.iconText.setText(iconText);
            viewHolder.titleText.setText(item.getName());
            // 完成数字、总字数
            if (item.getWordCount() > 0) {
                // Integer percentage of checked-in words, truncated and capped at 100: 7 of 30
                // gives 700/30 = 23%, and 35 of 30 gives 116, shown as 100. The wordCount > 0 test
                // avoids dividing by zero.
                int percent = item.getCheckinCount() * 100 / item.getWordCount();
                if (percent > 100) {
                    percent = 100;
                }
                viewHolder.progressBar.setProgress(percent);
                viewHolder.stepText.setText("" + percent + '%');
            } else {
                viewHolder.progressBar.setProgress(0);
                viewHolder.stepText.setText("0%");
            }
            String totalPrompt = String.format(getResources().
                    getString(R.string.study_item_prompt_text3), item.getWordCount());
            viewHolder.totalText.setText(totalPrompt);
            ViewStyleUtil.applyItemStyle(StudyZiciActivity.this, viewHolder.iconText,
                    viewHolder.titleText, viewHolder.tacitBadge, viewHolder.stepText, viewHolder.totalText);
            // 默认方案标签
            if (item.getTacit() == 1) {
                viewHolder.tacitBadge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it
                // lay out alike.
                viewHolder.tacitBadge.setVisibility(View.INVISIBLE);
            }
            // The row's plan is stored on the button's tag so that the adapter's single onClick
            // knows which plan was tapped.
            viewHolder.updateButton.setTag(item);
            viewHolder.updateButton.setOnClickListener(this);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转方案详情
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    StudyZiciResp.StudyZici item = items.get(viewHolder.getAdapterPosition());
                    openPlanDetail(item.getPlanId(), item.getName());
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored, so every partial update rebinds the whole row.
            bindContentViewHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.study_zici_list_item_content_view, parent, false);
            return new PlanViewHolder(view);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public void onClick(View v) {
            // Reads the tag set in bindContentViewHolder. The clicked button itself is handed on
            // to ItemMenuDialog.
            StudyZiciResp.StudyZici item = (StudyZiciResp.StudyZici) v.getTag();
            if (item != null) {
                showItemMenu(item.getPlanId(), v);
            }
        }
    }

    /**
     * Looks up a row's views once when the row is inflated. tacitBadge marks the default plan.
     */
    private class PlanViewHolder extends RecyclerView.ViewHolder {

        TextView iconText;
        TextView titleText;
        TextView tacitBadge;
        ImageView updateButton;

        ProgressBar progressBar;
        TextView stepText;
        TextView totalText;


        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconText = itemView.findViewById(R.id.study_plan_item_image_id);
            this.titleText = itemView.findViewById(R.id.study_plan_item_title_id);
            this.tacitBadge = itemView.findViewById(R.id.study_plan_item_detail);
            this.updateButton = itemView.findViewById(R.id.study_plan_item_update);
            this.progressBar = itemView.findViewById(R.id.study_item_progressbar_id);
            this.stepText = itemView.findViewById(R.id.study_plan_item_prompt_step);
            this.totalText = itemView.findViewById(R.id.study_plan_item_prompt_total);
        }
    }

}
