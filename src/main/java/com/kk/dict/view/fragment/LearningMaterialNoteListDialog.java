/*
 * Shows a non-cancelable dialog listing notes on the resource given by resId, in a RecyclerView
 * that loads more pages on demand. When the view is created, loadMyNote fetches the user's own
 * note, flags it as mine and adds it first, then starts loadNotes at page 1. Later pages come from
 * the adapter's load-more callback through requestNextPage. The notes list, page counter and
 * hasMore flag are shared between the requests and NoteListAdapter, which reads them to draw rows
 * and report whether more remain. Marks set on individual notes pick which header each row shows.
 */
package com.kk.dict.view.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.StudyZiciNoteResp;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Lists the user's own note first, marked as mine, followed by paged notes from others for the
 * same resId.
 */
public class LearningMaterialNoteListDialog extends RxDialogFragment implements View.OnClickListener{
    private int resId;
    private ImageView closeButton;
    private View loadingView;
    private View emptyView;
    private RecyclerView recyclerView;
    private NoteListAdapter adapter;
    /**
     * The last page asked for. loadNotes steps it back by one on failure so the next load-more
     * retries the same page.
     */
    private int page;
    private final int firstPage = 1;
    private final int pageSize = 10;
    /**
     * Starts true and is only ever cleared, once a page returns fewer than pageSize notes. The
     * adapter reports it through hasMore().
     */
    private boolean hasMore = true;

    /**
     * Holds the user's own note at index 0 when there is one, then other users' notes in page
     * order. Adapter positions index straight into it.
     */
    private ArrayList<StudyZiciNoteResp.StudyZiciNote> notes = new ArrayList<>();

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public void onClick(View v) {
        if(v.equals(closeButton)){//关闭
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_learning_material_note_list, container, false);
        //关闭
        closeButton = root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);

        recyclerView = root.findViewById(R.id.content_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoteListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setLoading(true);
        // Each load-more callback advances the page and fetches it.
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                requestNextPage();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
            int width = (int)(AppUtils.getScreenWidth(getActivity()) * 0.9);
            // Same 90% width as the add-note dialog but 80% of screen height, e.g. 1536 on a
            // screen 1920 pixels high.
            int height = (int)(AppUtils.getScreenHeight(getActivity()) * 0.8);
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view covers only the own-note lookup; the page requests that follow never
        // show it.
        showLoading();
        loadMyNote();
    }

    /**
     * Binds rows straight from the outer notes list and answers hasMore from the outer flag, so
     * both are updated before each notifyDataSetChanged.
     */
    public class NoteListAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public int getContentCount() {
            return notes.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
            StudyZiciNoteResp.StudyZiciNote note = notes.get(position);
            // The user's own note gets the "mine" header and no avatar or nickname. Among other
            // notes, only the one flagged as item head (the first of page 1) shows the "others"
            // header. Both branches set the header, avatar and nickname visibility, because
            // holders are recycled between rows.
            if(note.isMine()){
                noteViewHolder.headerText.setVisibility(View.VISIBLE);
                noteViewHolder.headerText.setText(R.string.my_study_zici_note_relate_is_mine);
                noteViewHolder.avatarView.setVisibility(View.GONE);
                noteViewHolder.nicknameText.setVisibility(View.GONE);
            }else{
                if(note.isItemHead()){
                    noteViewHolder.headerText.setVisibility(View.VISIBLE);
                    noteViewHolder.headerText.setText(R.string.my_study_zici_note_relate_is_other);
                }else{
                    noteViewHolder.headerText.setVisibility(View.GONE);
                }
                noteViewHolder.nicknameText.setVisibility(View.VISIBLE);
                noteViewHolder.nicknameText.setText(note.getNickname());
                noteViewHolder.avatarView.setVisibility(View.VISIBLE);
                ImageLoader.display(getActivity(), ImageLoader.toFullUrl(note.getAvatar()), R.drawable.home_mine_default_head_portrait, noteViewHolder.avatarView);
            }
            noteViewHolder.timeText.setText(PriceFormatter.format(note.getTime()));
            noteViewHolder.contentText.setText(note.getContent());
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payload updates are ignored and the whole row is bound again.
            bindContentViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.item_study_zici_note, parent, false);
            return new NoteViewHolder(root);
        }
    }

    /**
     * Increments before the request, so a failed page is undone in the error handler of loadNotes.
     */
    private void requestNextPage(){
        page++;
        loadNotes(page, false);
    }

    /**
     * 加载个人笔记
     */
    private void loadMyNote(){
        // Only the first note in the reply is kept. A status of 200 always goes on to load page 1
        // of other notes, with or without an own note. Any other status shows the server message,
        // if present, and loads no list. A network failure shows a toast and loads nothing either.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getMyLearningMaterialNote(resId, 1, 1)
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciNoteResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciNoteResp> bean) throws Exception {
                        hideLoading();
                        if(bean.getStatus()==200){
                            List<StudyZiciNoteResp.StudyZiciNote> data = bean.getData().getNotebooks();
                            if(!data.isEmpty()){
                                StudyZiciNoteResp.StudyZiciNote note = data.get(0);
                                note.setMine(true);
                                notes.add(note);
                                adapter.notifyDataSetChanged();
                            }
                            // Sets paging to page 1 so that the first loadNotes reply adds the
                            // "others" header and can show the empty view.
                            page = firstPage;
                            loadNotes(page, false);
                        }else{
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(getActivity(), bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误，请检查网络设置.
                        hideLoading();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * 加载笔记列表
     * @param page 页码
     */
    private void loadNotes(final int page, boolean showLoading){
        // Appends one page of other users' notes for resId. A non-200 status changes nothing, not
        // even page, so a later load-more asks for the following page.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getLearningMaterialNotes(resId, page, pageSize)
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciNoteResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciNoteResp> bean) throws Exception {
                        if(bean.getStatus()==200){
                            List<StudyZiciNoteResp.StudyZiciNote> data = bean.getData().getNotebooks();
                            // A short page ends paging. With pageSize 10, a page of 7 clears
                            // hasMore, while exactly 10 keeps it, and the next request may come
                            // back empty.
                            if(data.size()<pageSize){
                                hasMore = false;
                            }

                            if(!data.isEmpty()){
                                // Flags only the first note of page 1 as item head, so the
                                // "others" header appears once, above the first other note.
                                if(page==firstPage){
                                    data.get(0).setItemHead(true);
                                }
                                notes.addAll(data);
                            }

                            adapter.notifyDataSetChanged();
                            // The empty view appears only after page 1, and only when notes holds
                            // nothing: neither an own note nor any other.
                            if(page==firstPage){
                                if(notes.isEmpty()){
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误，请检查网络设置.
                        if (LearningMaterialNoteListDialog.this.page == page) {
                            LearningMaterialNoteListDialog.this.page = page - 1;
                        }
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * Caches the five row views once per inflated item so binding does not look them up again.
     */
    private class NoteViewHolder extends RecyclerView.ViewHolder{

        TextView headerText;
        ImageView avatarView;
        TextView nicknameText;
        TextView timeText;
        TextView contentText;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.text_note);
            avatarView = itemView.findViewById(R.id.user_portrait);
            nicknameText = itemView.findViewById(R.id.user_nickname);
            timeText = itemView.findViewById(R.id.note_time);
            contentText = itemView.findViewById(R.id.note_content);
        }
    }

    /**
     * Only the own-note lookup shows and hides this view.
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        loadingView.setVisibility(View.GONE);
    }
}
