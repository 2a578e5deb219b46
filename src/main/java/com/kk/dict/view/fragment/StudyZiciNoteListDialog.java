/*
 * Dialog listing study notes for one word, which must be set with setZici before the view is
 * created: the user's own note first, then other users' notes ten at a time. onViewCreated shows
 * the loading view and calls fetchMyNote. Whether that call succeeds, returns a server error or
 * fails on the network, it sets currentPage to the first page and calls fetchNotes; later pages
 * come from the adapter's load-more callback through loadNextPage. Every response appends to the
 * shared notes list that NoteListAdapter reads, and hasMore, cleared by a short page, tells the
 * adapter to stop asking. Both requests are bound to DESTROY_VIEW, so their subscriptions are
 * disposed when the view goes away.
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
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class StudyZiciNoteListDialog extends RxDialogFragment implements View.OnClickListener {
    // 控件
    private ImageView closeButton;
    private View loadingView;
    private View emptyView;
    private RecyclerView contentRecyclerView;

    // 内容
    private ArrayList<StudyZiciNoteResp.StudyZiciNote> notes = new ArrayList<>();
    private String zici;
    private NoteListAdapter noteAdapter;
    private final int FIRST_PAGE = 1;
    /**
     * A page that returns fewer than PAGE_SIZE notes is taken as the last one.
     */
    private final int PAGE_SIZE = 10;
    /**
     * The page last requested. It is set to FIRST_PAGE once the own-note request ends, whatever
     * its outcome.
     */
    private int currentPage;
    /**
     * Read by the adapter through hasMore(); it is only cleared, never set back to true.
     */
    private boolean hasMore = true;

    /**
     * fetchMyNote and fetchNotes both send this value, so it has to be set before the dialog's
     * view is created.
     */
    public void setZici(String zici) {
        this.zici = zici;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel paths turned off, back presses and outside taps do nothing, and the
        // close button's dismiss() is the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_study_zici_note_list, container, false);
        // 顶部关闭按钮，点击退出对话框
        closeButton = root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);
        // 初始化 recyclerview 加载到最后一行自动加载下一页
        contentRecyclerView = root.findViewById(R.id.content_recyclerview);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noteAdapter = new NoteListAdapter();
        contentRecyclerView.setAdapter(noteAdapter);
        noteAdapter.setLoading(true);
        // When the list reaches its end, the adapter's callback requests the next page.
        noteAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // 对话框大小占屏幕比例
            int w = (int) (AppUtils.getScreenWidth(getActivity()) * 0.9);
            int h = (int) (AppUtils.getScreenHeight(getActivity()) * 0.8);
            params.width = w;
            params.height = h;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        // 先加载自己的笔记
        fetchMyNote();
    }

    private void loadNextPage() {
        // The counter moves forward before the request; fetchNotes moves it back on failure, so
        // with currentPage at 2, page 3 is requested, and after a failure the next load-more asks
        // for page 3 again.
        currentPage += 1;
        fetchNotes(currentPage, false);
    }

    /**
     * 获取本人的字词笔记，可能不存在
     */
    private void fetchMyNote() {
        // Requests page 1 with size 1, so at most one note comes back, and it is flagged as the
        // user's own.
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getMyStudyZiciNote(zici, 1, 1)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciNoteResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciNoteResp> convertBasicBean) throws Exception {
                        // Loading is hidden on both the success and error paths, before the other
                        // users' notes are requested.
                        hideLoading();
                        if (convertBasicBean.getStatus() == 200) {
                            List<StudyZiciNoteResp.StudyZiciNote> data = convertBasicBean.getData().getNotebooks();
                            // An empty list means the user has no note for this word, and nothing
                            // is added.
                            if (!data.isEmpty()) {
                                StudyZiciNoteResp.StudyZiciNote note = data.get(0);
                                note.setMine(true);
                                notes.add(note);
                                noteAdapter.notifyDataSetChanged();
                            }
                        } else if (!TextUtils.isEmpty(convertBasicBean.getMessage())) {
                            UIUtil.showShortToast(getActivity(), convertBasicBean.getMessage());
                        }
                        // Runs after any status, so the other users' notes load whether or not the
                        // own-note request succeeded.
                        currentPage = FIRST_PAGE;
                        fetchNotes(currentPage, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                        currentPage = FIRST_PAGE;
                        fetchNotes(currentPage, false);
                    }
                });
    }

    /**
     * Appends one page of other users' notes to notes and refreshes the adapter; on a non-200
     * status or a network error it rolls currentPage back to page - 1 so the same page can be
     * requested again.
     */
    private void fetchNotes(int page, boolean isNewNote) {
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getStudyZiciNotes(zici, page, PAGE_SIZE)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciNoteResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciNoteResp> convertBasicBean) throws Exception {
                        if (convertBasicBean.getStatus() == 200) {
                            List<StudyZiciNoteResp.StudyZiciNote> data = convertBasicBean.getData().getNotebooks();
                            // For example, 7 notes on any page clear hasMore, so the adapter stops
                            // requesting further pages.
                            if (data.size() < PAGE_SIZE) {
                                // 返回笔记数量不足一页说明没有更多
                                hasMore = false;
                            }
                            if (!data.isEmpty()) {
                                // 第一页的第一条标记为列表头
                                if (page == FIRST_PAGE) {
                                    // Flagging the first item of page 1 makes the adapter show the
                                    // "others' notes" label above it.
                                    data.get(0).setItemHead(true);
                                }
                                notes.addAll(data);
                            }
                            noteAdapter.notifyDataSetChanged();
                            // The empty view only appears when the first page comes back and the
                            // list holds nothing at all, not even the user's own note.
                            if (page == FIRST_PAGE && notes.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            currentPage = page - 1;
                            if (!TextUtils.isEmpty(convertBasicBean.getMessage())) {
                                UIUtil.showShortToast(getActivity(), convertBasicBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        currentPage = page - 1;
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the shared notes list through LoadMoreAdapter, with one row per note and hasMore
     * deciding whether more pages are requested.
     */
    public class NoteListAdapter extends LoadMoreAdapter {
        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return notes.size();
        }

        @Override
        public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            return new NoteViewHolder(getLayoutInflater().inflate(R.layout.item_study_zici_note,
                    parent, false));
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            NoteViewHolder holder = (NoteViewHolder) viewHolder;
            StudyZiciNoteResp.StudyZiciNote note = notes.get(position);
            // Rows are recycled, so each branch sets the visibility of the label, avatar and
            // nickname explicitly rather than relying on the previous row's state.
            if (note.isMine()) {
                // 本人笔记
                holder.noteText.setVisibility(View.VISIBLE);
                holder.noteText.setText(R.string.my_study_zici_note_relate_is_mine);
                // 不显示头像和昵称
                holder.avatarView.setVisibility(View.GONE);
                holder.nicknameView.setVisibility(View.GONE);
            } else {
                // 他人笔记
                if (note.isItemHead()) {
                    // Among other users' notes, only the head item carries the section label.
                    holder.noteText.setVisibility(View.VISIBLE);
                    holder.noteText.setText(R.string.my_study_zici_note_relate_is_other);
                } else {
                    holder.noteText.setVisibility(View.GONE);
                }
                // 显示昵称并加载头像
                holder.nicknameView.setVisibility(View.VISIBLE);
                holder.nicknameView.setText(note.getNickname());
                holder.avatarView.setVisibility(View.VISIBLE);
                String url = ImageLoader.buildAvatarUrl(note.getAvatar());
                ImageLoader.loadImage(StudyZiciNoteListDialog.this, url, R.drawable.home_mine_default_head_portrait, holder.avatarView);
            }
            holder.timeView.setText(PriceFormatter.formatTime(note.getTime()));
            holder.contentView.setText(note.getContent());
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
            bindContentViewHolder(viewHolder, position);
        }
    }

    /**
     * Holds a note row's views, looked up once when the row is inflated.
     */
    private class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView noteText;
        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        TextView contentView;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            noteText = itemView.findViewById(R.id.text_note);
            avatarView = itemView.findViewById(R.id.user_portrait);
            nicknameView = itemView.findViewById(R.id.user_nickname);
            timeView = itemView.findViewById(R.id.note_time);
            contentView = itemView.findViewById(R.id.note_content);
        }
    }
}
