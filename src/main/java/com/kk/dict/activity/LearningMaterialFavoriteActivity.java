/*
 * Shows the paged list of learning materials favorited under one plan and lets the user select and
 * delete some of them. onCreate reads the plan id and name from the intent and requests page 1.
 * When the adapter reaches the end of the list it requests the next page, which is appended to the
 * shared materials list. The edit button toggles a selection mode in which row checkboxes add or
 * remove material ids in selectedIds. Delete asks for confirmation, sends those ids to the server,
 * and on success drops the rows and leaves selection mode.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.LoadMoreAdapter;
import com.kk.dict.view.ReadDetailTextView;
import com.kk.dict.view.TagsReadDetailTextView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.kk.dict.stats.EventTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class LearningMaterialFavoriteActivity extends UserAfkActivity implements View.OnClickListener{
    public static final String PARAM_PLAN_ID = "param_plan_id";
    public static final String PARAM_PLAN_NAME = "param_plan_name";
    private View closeButton,loadingView,failView,emptyView;
    private TextView editButton,deleteButton, titleView;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter, filled page by page by loadPage; it is also handed whole to
     * the detail screen, so row positions and detail indexes refer to the same list.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();
    private LearningMaterialDatabaseViewModel viewModel;
    private int planId;
    private String planName;
    /**
     * Last page requested; advanced before a load-more request and stepped back when that request
     * fails, so a failed page is asked for again next time.
     */
    private int pageIndex;
    private final int firstPage = 1,pageSize = 20;
    /**
     * hasMore becomes false once a page returns fewer than pageSize items and feeds the adapter's
     * load-more decision; editing controls checkbox visibility and what the edit button does.
     */
    private boolean hasMore = true,editing;

    /**
     * Ids of the checked materials, kept apart from the beans' own checked flags; the delete
     * request, the confirm count and the delete button label all read it.
     */
    private HashSet<Integer> selectedIds = new HashSet<>();

    private MaterialAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the plan id falls back to 0, which is still sent to the server as is.
        planId = getIntent().getIntExtra(PARAM_PLAN_ID, 0);
        planName = getIntent().getStringExtra(PARAM_PLAN_NAME);
        setContentView(R.layout.activity_learning_material_favorite);
        initViews();
        viewModel = new ViewModelProvider(this).get(LearningMaterialDatabaseViewModel.class);
        loadingView.setVisibility(View.VISIBLE);
        // The first load replaces the list (addToList false) and turns on the loading view, which
        // both result callbacks hide again.
        pageIndex = firstPage;
        loadPage(firstPage, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "leaning_material_favorite_resume");
    }

    private void initViews() {
        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        titleView = findViewById(R.id.favorite_title);
        if(!TextUtils.isEmpty(planName)) {
            titleView.setText(planName);
        }
        editButton = findViewById(R.id.edit_btn);
        editButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        loadingView = findViewById(R.id.material_loading_view);
        emptyView = findViewById(R.id.empty_view);
        failView = findViewById(R.id.fail_view);
        failView.setOnClickListener(this);
        recyclerView = findViewById(R.id.fav_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialAdapter();
        // Marks the adapter as loading for the first request, presumably so it does not fire its
        // own load-more before page 1 arrives.
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is advanced first and passed as the page, so with 20 per page a third
                // call asks for items 41 to 60.
                pageIndex ++;
                loadPage(pageIndex, true);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, so each listener set in initViews lands in one
        // branch here.
        if(v.equals(closeButton)) {
            finish();
        }else if(v.equals(failView)) {
            // Retrying from the fail view starts again at page 1 and replaces the list, just as
            // onCreate does.
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            pageIndex = firstPage;
            loadPage(firstPage, false);
        }else if(v.equals(editButton)){
            // Leaving edit mode clears both selectedIds and every bean's checked flag, so no
            // selection carries over into the next edit session.
            if(editing) {
                editing = false;
                editButton.setText(R.string.edit);
                selectedIds.clear();
                updateDeleteText();
                deleteButton.setVisibility(View.GONE);
                for(MaterialBean bean: materials) {
                    bean.setChecked(false);
                }
            }else {
                editing = true;
                editButton.setText(R.string.cancel);
                deleteButton.setVisibility(View.VISIBLE);
            }
            // A full refresh is needed because every row's checkbox visibility depends on editing.
            adapter.notifyDataSetChanged();
        }else if(v.equals(deleteButton)) {
            // With nothing checked the delete button does nothing, so no dialog or request is made
            // for zero ids.
            if(selectedIds.isEmpty()) return;
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(String.format(getResources().getString(R.string.delete_favorite_learning_material_confirm_count), selectedIds.size()));
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Gson writes the id set as a JSON array, for example ids 3 and 7 give "[3,7]"
                    // in whatever order the set iterates.
                    String ids = new Gson().toJson(selectedIds);
                    deleteMaterials(ids);
                }
            });
            dialog.show();
        }
    }

    private void deleteMaterials(String ids) {
        DictApiService service = ServiceManager.getInstance(this).getService(DictApiService.class);
        UUIDUtil uuidUtil = new UUIDUtil();
        service.deleteFavoriteMaterial(planId, ids,uuidUtil.getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(this.<CommonResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        // Only status 200 counts as success; any other status just shows the
                        // server message, if any, and keeps the list and selection unchanged.
                        if (commonResp.getStatus() == 200) {
                            removeSelectedItems();
                            // Rows are removed before the edit click because that click, with
                            // editing still true, clears the selection and calls
                            // notifyDataSetChanged, which is what refreshes the list after
                            // removal.
                            performEditClick();
                        } else if (!TextUtils.isEmpty(commonResp.getMessage())) {
                            UIUtil.showShortToast(LearningMaterialFavoriteActivity.this, commonResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any transport error gives the same generic toast and leaves the
                        // selection in place for another try.
                        UIUtil.showShortToast(LearningMaterialFavoriteActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Removes every loaded material whose id is in selectedIds through the iterator, which avoids
     * a ConcurrentModificationException while looping, then empties the set and resets the button
     * label.
     */
    private void removeSelectedItems() {
        Iterator<MaterialBean> it = materials.iterator();
        while(it.hasNext()){
            MaterialBean material = it.next();
            if(selectedIds.contains(material.getId())){
                it.remove();
            }
        }
        selectedIds.clear();
        updateDeleteText();
    }

    /**
     * Shows the plain delete label when nothing is selected, otherwise the counted label, for
     * example two selections give the delete_howmany text formatted with 2.
     */
    private void updateDeleteText() {
        if(selectedIds.isEmpty()){
            deleteButton.setText(R.string.delete);
        }else{
            String text = String.format(getString(R.string.delete_howmany), selectedIds.size());
            deleteButton.setText(text);
        }
    }

    /**
     * Simulates an edit button click so the same toggle code runs; after a successful delete this
     * switches edit mode off.
     */
    public void performEditClick(){
        editButton.performClick();
    }

    /**
     * Requests one page of the plan's favorites. addToList false replaces the list, true appends
     * to it. The page number is also used to decide on the empty view and, on failure, to step
     * pageIndex back.
     */
    private void loadPage(final int page, final boolean addToList) {
        DictApiService service = ServiceManager.getInstance(this).getService(DictApiService.class);
        service.getMaterialFavoriteList(planId, page, pageSize, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.<ConvertBasicBean<MaterialListResp.MaterialListBean>>observable_io2main())
                .compose(this.<ConvertBasicBean<MaterialListResp.MaterialListBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<MaterialListResp.MaterialListBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialListResp.MaterialListBean> basicBean) throws Exception {
                        // The loading view is hidden whatever the status, since it is only shown
                        // for first-page loads.
                        loadingView.setVisibility(View.GONE);
                        if(basicBean.getStatus() == 200) {
                            if(!addToList){
                                materials.clear();
                            }
                            materials.addAll(basicBean.getData().getMaterials());
                            // A short page ends paging: with 45 favorites, pages 1 and 2 bring 20
                            // each and page 3 brings 5, so 5 < 20 sets hasMore false and no page 4
                            // is asked for.
                            if(basicBean.getData().getMaterials().size()<pageSize){
                                hasMore = false;
                            }
                            adapter.notifyDataSetChanged();
                            // The empty view is shown only when page 1 comes back with nothing; a
                            // later page can never make the list empty because it only appends.
                            if(page == firstPage  && materials.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                failView.setVisibility(View.GONE);
                            }else {
                                emptyView.setVisibility(View.GONE);
                                failView.setVisibility(View.GONE);
                            }
                        }else {
                            // A rejected load-more rolls pageIndex back the same way a network
                            // failure does, so the next load-more asks for this page again.
                            if(addToList) {
                                pageIndex = page - 1;
                            }
                            if(!TextUtils.isEmpty(basicBean.getMessage())) {
                                UIUtil.showShortToast(LearningMaterialFavoriteActivity.this, basicBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingView.setVisibility(View.GONE);
                        UIUtil.showShortToast(LearningMaterialFavoriteActivity.this, R.string.network_disabled);
                        // A failed later page keeps the items already shown, toasts, and is asked
                        // for again by the next load-more. The fail view, which retries on tap, is
                        // limited to the first page.
                        if(addToList) {
                            pageIndex = page - 1;
                        }
                        if(page == firstPage) {
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void openDetail(int selected) {
        // A holder no longer bound to a row reports NO_POSITION, so clicks that arrive then open
        // nothing.
        if (selected == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(this, LearningMaterialActivity.class);
        intent.putExtra("param_material_plan_id", planId);
        intent.putExtra("param_material_index", selected);
        // The list itself is passed through ParamStore rather than the intent, and the extra index
        // points into this same list.
        ParamStore.getInstance().put("param_material_list", materials);
        startActivity(intent);
    }

    /**
     * Toggles one row's selection. It flips the bean's checked flag and its id's membership in
     * selectedIds together so both stay in step, then redraws rows and the delete label.
     */
    private class ItemCheckListener implements View.OnClickListener{
        private int position;
        public ItemCheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MaterialBean bean = materials.get(position);
            boolean checked = bean.isChecked();
            if(checked){
                selectedIds.remove(bean.getId());
            }else{
                selectedIds.add(bean.getId());
            }
            bean.setChecked(!checked);
            adapter.notifyDataSetChanged();
            updateDeleteText();
        }
    }
    private class MaterialAdapter extends LoadMoreAdapter {

        @Override
        protected boolean hasMore() {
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
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MaterialViewHolder itemHolder = (MaterialViewHolder) holder;
            MaterialBean bean = materials.get(position);

            itemHolder.nicknameText.setText(bean.getNickname());
            ImageLoader.display(LearningMaterialFavoriteActivity.this, ImageLoader.resolveUrl(bean.getAvatar()), R.drawable.home_mine_default_head_portrait, itemHolder.portraitView);

            if(bean.getAd()==1) {
                itemHolder.adText.setVisibility(View.GONE);
            }else{
                itemHolder.adText.setVisibility(View.GONE);
            }

            // A fee of 0 shows the free label; any other fee goes through PriceFormatter into the
            // priced template.
            if(bean.getFee() ==0) {
                itemHolder.priceText.setText(R.string.learn_material_price_free);
            }else {

                String price = String.format(getString(R.string.learn_material_price_of), PriceFormatter.format(bean.getFee()));
                itemHolder.priceText.setText(price);
            }

            itemHolder.titleText.setText(bean.getTitle());

            // Null or empty tag lists become an empty array, so the tags view always gets a
            // non-null array.
            String[] tags = new String[]{};
            if(bean.getTags()!=null && !bean.getTags().isEmpty()) tags = bean.getTags().toArray(new String[]{});

            itemHolder.contentText.setTagsAndSummary(tags,bean.getSummary());
            itemHolder.contentText.setReadDetailClickListener(new ReadDetailTextView.OnReadDetailClickListener() {
                @Override
                public void onReadDetailClick() {
                    // The adapter position is read when the click happens rather than captured at
                    // bind time, so rows shifted by later inserts or deletes still open the item
                    // they show.
                    openDetail(itemHolder.getAdapterPosition());
                }
            });
            itemHolder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(itemHolder.getAdapterPosition());
                }
            });
            itemHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(itemHolder.getAdapterPosition());
                }
            });

            // A praise status of 1 picks the pressed like icon; any other value gets the normal
            // icon.
            if(bean.getPraiseStatus()==1) {
                itemHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_pressed2, 0, 0, 0);
            }else{
                itemHolder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_like_normal2, 0, 0, 0);
            }
            // Counts are turned into strings first, because TextView.setText(int) would treat a
            // plain int as a string resource id.
            itemHolder.praiseCountText.setText(bean.getPraise()+"");

            itemHolder.shareCountText.setText(bean.getShare()+"");
            itemHolder.shareCountText.setVisibility(View.GONE);

            itemHolder.learnCountText.setText(bean.getView()+"");

            itemHolder.checkBox.setChecked(bean.isChecked());
            // The checkbox state always comes from the bean, so a recycled row never keeps another
            // item's tick.
            itemHolder.checkBox.setOnClickListener(new ItemCheckListener(position));

            // Checkboxes exist in every row but are shown only in edit mode, which is why toggling
            // editing refreshes the whole adapter.
            if(editing){
                itemHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                itemHolder.checkBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
            bindContentViewHolder(viewHolder, position);
        }

        @Override
        public MaterialViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_home_learning, viewGroup, false);
            return new MaterialViewHolder(view);
        }
    }
    /**
     * Looks up each child view of an item_home_learning row once, so binding only sets values on
     * stored references.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView portraitView;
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
            checkBox = itemView.findViewById(R.id.m_checkbox_id);
            portraitView = itemView.findViewById(R.id.m_upper_portrait);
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
}
