/*
 * Shows a centered dialog that lists the user's study plans, fetched page by page from the server,
 * so the selected words can be added to one plan, or a new plan can be created first.
 * onViewCreated calls reload to fetch page 1, the adapter's load-more callback fetches later
 * pages, and each successful page updates the shared plans list that the inner adapter reads. When
 * wordInPlanVisible is set, each loaded plan's words are requested through an activity-scoped view
 * model; the observer stores them by plan id and flags plans holding the first selected word so
 * their row shows a red dot. Tapping a row sends the words as JSON and, on success, posts a
 * StudyZiciAppendEvent on RxBus and closes. The three request disposables are disposed in
 * onDestroyView; selectedWords and wordInPlanVisible are read during loading and clicks, so they
 * take effect from the first page if set before the dialog is shown.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.stats.EventTracker;

import com.google.gson.Gson;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.StudyZiciAppendEvent;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.StudyZiciResp;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyZiciAppendDialog extends RxDialogFragment implements View.OnClickListener {

    /**
     * First page number; reload resets pageNumber to it, and a server error message is shown as a
     * toast only for this page.
     */
    private final int startPage = 1;
    /**
     * A page that returns fewer plans than this clears hasMore, e.g. 7 plans on page 2 stops
     * further loading.
     */
    private final int pageSize = 10;

    /**
     * 选中的词
     **/
    private ArrayList<String> selectedWords = new ArrayList<>();
    /**
     * 按计划 id 保存的计划内词列表
     **/
    private HashMap<Integer, List<StudyZiciWordResp.StudyZiciWord>> wordsByPlanId = new HashMap<>();

    /**
     * Replaced by each loadPlans call; reload disposes the current one before fetching page 1
     * again.
     */
    private Disposable planListRequest;
    private Disposable addDetailRequest;
    private Disposable addPlanRequest;

    private RecyclerView recyclerView;
    private StudyZiciListAdapter adapter;
    private View loadingView;
    private View emptyView;

    /**
     * Backs the adapter: cleared and refilled on reload, appended to on load-more, and its entries
     * are flagged in place by markWordInPlan.
     */
    private List<StudyZiciResp.StudyZici> plans = new ArrayList<>();
    /**
     * Last page that loaded successfully; it is set only on a 200 response, so after a failed
     * load-more the next attempt asks for the same page again.
     */
    private int pageNumber;
    /**
     * Returned by the adapter's hasMore(); set back to true on every reload.
     */
    private boolean hasMore = true;

    private TextView cancelButton;
    private TextView createButton;

    private StudyZiciDatabaseViewModel viewModel;

    /**
     * Gates both the per-plan word requests in loadPlans and the red dot in each row.
     */
    private boolean wordInPlanVisible;

    public StudyZiciAppendDialog() {
        super();
    }

    /**
     * 是否显示收藏到计划的提示(红点)
     */
    public void setWordInPlanVisible(boolean visible) {
        this.wordInPlanVisible = visible;
    }

    /**
     * Replaces any earlier selection with this single word.
     */
    public void setSelectedWord(String word) {
        selectedWords.clear();
        selectedWords.add(word);
    }

    /**
     * Every word is sent when a plan is tapped, but only the first one is used when marking plans
     * with a red dot.
     */
    public void setSelectedWords(List<String> words) {
        selectedWords.clear();
        selectedWords.addAll(words);
    }

    @Override
    public void onClick(View v) {
        // Creating a plan needs membership; non-members only get a toast.
        if (v.equals(cancelButton)) {
            dismiss();
        } else if (v.equals(createButton)) {
            if (MemberInfo.isMember()) {
                showNameInputDialog();
            } else {
                UIUtil.showShortToast(getActivity(), R.string.member_privilege_required);
            }
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and a touch outside both close this dialog, unlike the privacy dialogs below.
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_study_zici_append, container, false);

        cancelButton = view.findViewById(R.id.btn_cancel);
        createButton = view.findViewById(R.id.btn_create);
        cancelButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.content_recyclerview);
        adapter = new StudyZiciListAdapter();
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);

        // The view model is shared by the whole activity; observing its LiveData delivers its
        // latest value, if any, so wordsByPlanId can get an entry before this dialog has requested
        // anything.
        viewModel = new ViewModelProvider(getActivity()).get(StudyZiciDatabaseViewModel.class);
        observeWords();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops late responses from touching views and toasts after the view is gone.
        if (planListRequest != null) {
            planListRequest.dispose();
        }
        if (addDetailRequest != null) {
            addDetailRequest.dispose();
        }
        if (addPlanRequest != null) {
            addPlanRequest.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width is 80% of the screen, e.g. 1080 px gives 864 px; the height follows the
            // content.
            params.width = (int) (AppUtils.getScreenWidth(getActivity()) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays visible until the first response or error of loadPlans hides it.
        loadingView.setVisibility(View.VISIBLE);
        hasMore = true;
        reload();
    }

    private void loadNextPage() {
        // The page after the last one loaded is fetched; the counter advances when that page
        // arrives. reload resets the counter to 1, matching startPage.
        loadPlans(pageNumber + 1, true);
    }

    private void reload() {
        // Disposing first stops a page still in flight from an earlier load from landing on the
        // freshly reset list.
        if (planListRequest != null) {
            planListRequest.dispose();
        }
        hasMore = true;
        pageNumber = startPage;
        loadPlans(startPage, false);
    }

    /**
     * isLoadingMore false means the response replaces the list; true means it is appended.
     */
    private void loadPlans(int page, boolean isLoadingMore) {
        planListRequest = ServiceManager
                .getInstance(getActivity())
                .getService(DictApiService.class)
                .getMyStudyPlanList(page, pageSize)
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciResp> resp) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        // On a non-200 status the loading view is hidden but pageNumber, hasMore
                        // and plans stay as they were, and a failed load-more shows nothing.
                        if (resp.getStatus() != 200) {
                            if (page == startPage && !TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
                            }
                            return;
                        }

                        // Recorded only here, after success, so loadNextPage always asks for the
                        // page after the last one that arrived.
                        pageNumber = page;
                        if (!isLoadingMore) {
                            plans.clear();
                        }
                        List<StudyZiciResp.StudyZici> studyZiciList = resp.getData().getPlans();
                        // Exactly pageSize plans keeps hasMore true, so one more request is made
                        // even if that next page turns out empty.
                        if (studyZiciList.size() < pageSize) {
                            hasMore = false;
                        }
                        plans.addAll(studyZiciList);
                        adapter.notifyDataSetChanged();

                        // The empty view follows the whole list, so an empty later page does not
                        // show it.
                        if (plans.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        // Words are requested only for the plans in this page; the results come
                        // back through observeWords.
                        if (wordInPlanVisible) {
                            // 加载收藏到计划中的词
                            for (StudyZiciResp.StudyZici studyZici : studyZiciList) {
                                viewModel.loadStudyWords(studyZici.getPlanId());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Network errors show a toast for any page, unlike server errors.
                        loadingView.setVisibility(View.GONE);
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * Checks only the plans loaded so far, comparing names with exact String.equals.
     */
    private boolean containsPlanName(String name) {
        if (plans.isEmpty()) {
            return false;
        }
        for (StudyZiciResp.StudyZici studyZici : plans) {
            if (studyZici.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On success the plan list is reloaded from page 1 so the new plan appears; the dialog stays
     * open for the user to pick a plan.
     */
    public void addPlan(String name) {
        addPlanRequest = ServiceManager
                .getInstance(getActivity())
                .getService(DictApiService.class)
                .addMyStudyPlan(name, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        if (resp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(),
                                    R.string.my_study_plan_add_ok);
                            reload();
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * Checked again here because row taps reach this method without passing through onClick.
     */
    private void addDetailToPlan(int planId) {
        if (!MemberInfo.isMember()) {
            UIUtil.showShortToast(getActivity(), R.string.member_privilege_required);
            return;
        }

        addDetailRequest = ServiceManager
                .getInstance(getActivity())
                .getService(DictApiService.class)
                .addDetailMyStudyPlan(planId, new Gson().toJson(selectedWords))
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        if (resp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(),
                                    R.string.my_study_plan_content_add_ok);
                            // The event is posted and the dialog closed only on a 200 status; on
                            // any other status it stays open with the server message.
                            RxBus.getDefault().post(new StudyZiciAppendEvent());
                            dismiss();
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
                            }
                        }
                        // Logged for every server response, successful or not, but not when the
                        // request itself fails.
                        EventTracker.trackEvent(getActivity(),
                                "study_zici_append_click");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * The name dialog stays open on a duplicate name so it can be edited, and closes once addPlan
     * has been started; the server result arrives later.
     */
    private void showNameInputDialog() {
        PlanNameDialog dialog = new PlanNameDialog(getActivity());
        dialog.setOnConfirmListener(new PlanNameDialog.PlanNameListener() {
            @Override
            public void onConfirm(String name) {
                if (containsPlanName(name)) {
                    UIUtil.showShortToast(getActivity(), R.string.my_study_plan_name_duplicate);
                } else {
                    addPlan(name);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 监听计划中词的加载结果
     */
    private void observeWords() {
        viewModel.getStudyWords().observe(this, new Observer<Resource<List<StudyZiciWordResp.StudyZiciWord>>>() {

            @Override
            public void onChanged(Resource<List<StudyZiciWordResp.StudyZiciWord>> wordsResource) {
                // arg1 carries the plan id, so a later result for the same plan replaces its
                // earlier word list.
                wordsByPlanId.put(wordsResource.arg1, wordsResource.data);

                // Every arriving result rescans all stored plans, not only the one just loaded.
                if (wordInPlanVisible) {
                    markSelectedWord();
                }
            }
        });
    }

    /**
     * Compares the first selected word with the stored words of each plan; a word can flag several
     * plans, and flags are only ever set here, never cleared.
     */
    private void markSelectedWord() {
        if (selectedWords.isEmpty()) return;
        String targetWord = selectedWords.get(0);
        if (TextUtils.isEmpty(targetWord)) return;
        for (Map.Entry<Integer, List<StudyZiciWordResp.StudyZiciWord>> entry : wordsByPlanId.entrySet()) {
            int planId = entry.getKey();
            List<StudyZiciWordResp.StudyZiciWord> words = entry.getValue();
            for (StudyZiciWordResp.StudyZiciWord word : words) {
                if (word.getWord().equals(targetWord)) {
                    markWordInPlan(planId);
                    // Stops scanning this plan after its first match and moves on to the next
                    // plan.
                    break;
                }
            }
        }
    }

    /**
     * 将该计划标记为包含目标词
     */
    private void markWordInPlan(int planId) {
        // If the plan id is not in the loaded list, nothing is flagged, yet the whole list is
        // still refreshed.
        for (StudyZiciResp.StudyZici studyZici : plans) {
            if (studyZici.getPlanId() == planId) {
                studyZici.setWordInPlan(true);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders the outer plans list; its item count and hasMore come straight from the dialog's
     * fields.
     */
    private class StudyZiciListAdapter extends LoadMoreAdapter {
        @Override
        public int getContentCount() {
            return plans.size();
        }

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            StudyZiciViewHolder h = (StudyZiciViewHolder) holder;
            StudyZiciResp.StudyZici studyZici = plans.get(position);
            h.titleView.setText(studyZici.getName());

            // GONE is set explicitly in every other case so a recycled row does not keep a red dot
            // from an earlier plan.
            if (wordInPlanVisible) {
                if (studyZici.isWordInPlan()) {
                    h.redDotView.setVisibility(View.VISIBLE);
                } else {
                    h.redDotView.setVisibility(View.GONE);
                }
            } else {
                h.redDotView.setVisibility(View.GONE);
            }

            ViewStyleUtil.applyTextStyle(getActivity(), h.titleView);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, since rows can move after a refresh; a
                    // row already removed from the adapter is ignored.
                    if (h.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        addDetailToPlan(plans.get(h.getAdapterPosition()).getPlanId());
                    }
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Binds that carry payloads are ignored; only full binds update a row.
            if (payloads.isEmpty()) {
                bindContentViewHolder(holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_study_zici_dialog, parent, false);

            return new StudyZiciViewHolder(v);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    private class StudyZiciViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView redDotView;

        public StudyZiciViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text_title);
            redDotView = itemView.findViewById(R.id.img_red);
        }
    }
}
