/*
 * Shows a centered dialog that lists the user's learning-material tags so the material given
 * through setMaterialId can be added to one of them, or a new tag can be created. Tags arrive from
 * a paged network request started in onViewCreated. For each loaded tag the view model is asked
 * for that tag's materials, and the observer stores each result in materialsByTag and flags the
 * tags that already hold the material, which the adapter shows as a red dot. Tapping a tag sends a
 * favorite request; on success an event is posted on RxBus and the dialog closes. Creating a tag
 * first checks membership and duplicate names, then reloads the list from page one.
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

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.LearningMaterialAppendEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LearningMaterialTagResp;
import com.kk.dict.net.netbean.LearningMaterialTagResp.LearningMaterialTag;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.kk.dict.stats.EventTracker;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Call setMaterialId before the view is created; while materialId stays at its default 0,
 * markSelectedTag marks nothing and a tap sends 0 as the material id.
 */
public class LearningMaterialAppendDialog extends RxDialogFragment implements View.OnClickListener {
    private TextView closeButton;
    private TextView createButton;

    private RecyclerView recyclerView;
    private MaterialTagAdapter adapter;
    private View loadingView;
    private LearningMaterialDatabaseViewModel viewModel;
    private View emptyView;

    /**
     * Keyed by the arg1 value of each view-model emission, which markSelectedTag compares with tag
     * bookmark ids; a later emission with the same key replaces the stored list.
     */
    private HashMap<Integer, List<MaterialBean>> materialsByTag = new HashMap<>();
    /**
     * Backs the adapter; first-page loads clear it and later pages append to it.
     */
    private List<LearningMaterialTag> tags = new ArrayList<>();

    private final int firstPage = 1;
    /**
     * Last page requested; loadNextPage increments it before each request, so requests go 1, 2, 3
     * and so on.
     */
    private int page;
    /**
     * A page with fewer tags than this ends paging: 20 tags keeps hasMore true, 13 sets it false.
     */
    private final int pageSize = 20;
    /**
     * Read by the adapter through hasMore() and set back to true on every first-page reload.
     */
    private boolean hasMore = true;
    /**
     * Held so onDestroyView can dispose requests still in flight; each field keeps only the most
     * recent request of its kind.
     */
    private Disposable loadTagsRequest;
    private Disposable createTagRequest;
    private Disposable favoriteRequest;

    private int materialId;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Both a tap outside the window and the back key close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_learning_material_append, container ,false);
        closeButton = dialogView.findViewById(R.id.btn_cancel);
        createButton = dialogView.findViewById(R.id.btn_create);
        closeButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        recyclerView = dialogView.findViewById(R.id.content_recyclerview);
        adapter = new MaterialTagAdapter();
        adapter.setLoading(true);
        // Each call requests the page after the current one and appends its tags.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadingView = dialogView.findViewById(R.id.loading_view);
        emptyView = dialogView.findViewById(R.id.empty_view);

        // Scoped to the activity, so this dialog shares the view-model instance with the activity
        // rather than getting its own.
        viewModel = new ViewModelProvider(getActivity()).get(LearningMaterialDatabaseViewModel.class);
        // Registered before any tag request starts, so results for the first page's tags are not
        // missed.
        observeMaterials();
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops callbacks that would otherwise touch views that no longer exist.
        if (loadTagsRequest != null) {
            loadTagsRequest.dispose();
        }

        if (createTagRequest != null) {
            createTagRequest.dispose();
        }

        if (favoriteRequest != null) {
            favoriteRequest.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;

            // 80% of the screen width, for example 1080 px gives 864 px; the height follows the
            // content.
            lp.width = (int) (AppUtils.getScreenWidth(getActivity()) * 0.80);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A response or a network error from the tag request hides this view.
        loadingView.setVisibility(View.VISIBLE);

        hasMore = true;
        reloadFirstPage();
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) {
            dismiss();
        } else if (view.equals(createButton)) {
            // Creating a tag is for members only; others get a toast and no input dialog.
            if (!MemberInfo.isMember()) {
                UIUtil.showShortToast(getActivity(), R.string.member_privilege_required);
                return;
            }

            showCreateTagDialog();
        }
    }

    private void loadNextPage() {
        page += 1;
        loadTags(page, true);
    }

    private void reloadFirstPage() {
        hasMore = true;
        page = firstPage;
        // Passing false makes the response replace the tag list instead of appending to it.
        loadTags(firstPage, false);
    }

    private void loadTags(int page, final boolean inLoadingMore) {
        loadTagsRequest = ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getFavouriteTagList(page, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<LearningMaterialTagResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<LearningMaterialTagResp> bean) throws Exception {
                        loadingView.setVisibility(View.GONE);

                        // On a non-200 status only a first-page failure shows the server message;
                        // a failed later page leaves the list unchanged and shows nothing.
                        if (bean.getStatus() != 200) {
                            if (firstPage == page && !TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(getActivity(), bean.getMessage());
                            }
                            return;
                        }

                        // A first-page response replaces the list, so a reload after creating a
                        // tag does not duplicate the existing rows.
                        if (!inLoadingMore) {
                            tags.clear();
                        }

                        LearningMaterialTagResp materialTagResp = bean.getData();
                        // This local list shadows the field, which is why the field is reached
                        // through LearningMaterialAppendDialog.this below.
                        List<LearningMaterialTag> tags = materialTagResp.getMaterials();
                        if (tags.size() < pageSize) {
                            hasMore = false;
                        }

                        LearningMaterialAppendDialog.this.tags.addAll(tags);
                        adapter.notifyDataSetChanged();

                        // The empty view depends on the whole accumulated list, not just this
                        // page.
                        if (LearningMaterialAppendDialog.this.tags.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        // Only this page's tags are queried; the observer later marks the ones
                        // that contain the material.
                        for (LearningMaterialTag materialTag : tags) {
                            viewModel.loadFavoriteMaterials(materialTag.getBookmarkId());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    private class MaterialTagAdapter extends LoadMoreAdapter {
        @Override
        public int getContentCount() {
            return tags.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
            final LearningMaterialTag materialTag = tags.get(position);
            tagViewHolder.titleText.setText(materialTag.getName());

            // The red dot reflects the materialIn flag set by markTagAsIn.
            if (materialTag.isMaterialIn()) {
                tagViewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                tagViewHolder.redDot.setVisibility(View.GONE);
            }

            ViewStyleUtil.applyTextStyle(getActivity(), tagViewHolder.titleText);
            tagViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, because rows can shift after the holder
                    // was bound; NO_POSITION means the row is no longer in the adapter.
                    int index = tagViewHolder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    favoriteMaterial(tags.get(index).getBookmarkId(), materialId);
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
            // With payloads present nothing is rebound; only a plain update redraws the row.
            if(payloads.isEmpty()){
                bindContentViewHolder(viewHolder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_study_zici_dialog, parent, false);
            return new TagViewHolder(itemView);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView redDot;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.text_title);
            redDot = itemView.findViewById(R.id.img_red);
        }
    }

    /**
     * Success reloads from page one so the new tag appears; a non-200 status shows the server
     * message only when there is one.
     */
    public void createTag(String name) {
        createTagRequest = ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .createFavouriteTagByName(name, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        if (commonResp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(), R.string.my_study_plan_add_ok);
                            reloadFirstPage();
                        } else {
                            if (!TextUtils.isEmpty(commonResp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), commonResp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    private void favoriteMaterial(final int bookmarkId, int materialId) {
        // Adding to a tag is also members-only, checked at tap time.
        if (!MemberInfo.isMember()) {
            UIUtil.showShortToast(getActivity(), R.string.member_privilege_required);
            return;
        }

        favoriteRequest = ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .favoriteMaterial(bookmarkId, materialId, new UUIDUtil().getUUID(getActivity()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        if (commonResp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(), R.string.my_study_plan_content_add_ok);
                            // Other screens listening on RxBus learn that a material was added
                            // before this dialog closes.
                            RxBus.getDefault().post(new LearningMaterialAppendEvent());
                            dismiss();
                        } else {
                            if (!TextUtils.isEmpty(commonResp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), commonResp.getMessage());
                            } else {
                                // Falls back to a generic failure text when the server sends no
                                // message.
                                UIUtil.showShortToast(getActivity(), R.string.news_detail_news_collected_failed);
                            }
                        }
                        // Logged for every server response, success or not, but not for a network
                        // error.
                        EventTracker.onEvent(getActivity(), "leaning_material_append_click");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    // Marks every tag that already contains the current material.
    private void markSelectedTag() {
        if (materialId == 0) {
            return;
        }

        Set<Integer> keys = materialsByTag.keySet();
        // Each stored tag list is scanned until the material is found; the break stops at the
        // first match within that tag.
        for (Integer key : keys) {
            List<MaterialBean> materialBeans = materialsByTag.get(key);
            for (MaterialBean materialBean : materialBeans) {
                if (materialBean.getId() == materialId) {
                    markTagAsIn(key);
                    break;
                }
            }
        }
    }

    private boolean containsTagName(String name) {
        // No tags loaded means no name can clash.
        if (tags.isEmpty()) {
            return false;
        }

        for (LearningMaterialTag tag : tags) {
            // An exact, case-sensitive match; "Words" and "words" count as different names.
            if (tag.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void markTagAsIn(int bookmarkId) {
        // Bookmark ids are treated as unique, so the search stops at the first match.
        for (LearningMaterialTag materialTag : tags) {
            if (materialTag.getBookmarkId() == bookmarkId) {
                materialTag.setMaterialIn(true);
                break;
            }
        }
        // The whole list is refreshed even when no tag matched the id.
        adapter.notifyDataSetChanged();
    }

    private void showCreateTagDialog() {
        final PlanNameDialog createTagDialog = new PlanNameDialog(getActivity());
        createTagDialog.setTitleText(getString(R.string.learn_material_create));
        createTagDialog.setOnConfirmListener(new PlanNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String tagName) {
                // On a duplicate name the input dialog stays open so the user can enter another
                // one.
                if (!containsTagName(tagName)) {
                    createTag(tagName);
                    createTagDialog.dismissDialog();
                } else {
                    UIUtil.showShortToast(getActivity(), R.string.my_study_plan_name_duplicate);
                }
            }
        });
        createTagDialog.showDialog();
    }

    private void observeMaterials() {
        viewModel.getMaterialListLiveData().observe(this, new Observer<Resource<List<MaterialBean>>>() {
            @Override
            public void onChanged(Resource<List<MaterialBean>> listResource) {
                // arg1 is used as the tag's bookmark id; every emission rechecks all stored lists
                // against the current material.
                materialsByTag.put(listResource.arg1, listResource.data);
                markSelectedTag();
            }
        });
    }
}
