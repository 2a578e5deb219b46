/*
 * Shows a fixed-size, non-cancelable dialog where the user writes or edits a note on the word
 * passed to setWord. Once the view exists it fetches the note list for that word; if the first
 * entry is present, its text and privacy fill the form and edit mode is switched on. Commit then
 * either adds a new note or updates the loaded one, depending on that mode. The privacy choice
 * lives in isPublic and is sent to the server as 0 for public and 1 for private. All requests are
 * bound to DESTROY_VIEW, so callbacks stop once the view is gone.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.StudyZiciNoteResp;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public class StudyZiciAddNoteDialog extends RxDialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private EditText contentEdit;
    private View loadingView;
    private String word;
    /**
     * True means public. It starts true in onCreateView and is later changed by the radio listener
     * or by a loaded note whose priv is 1.
     */
    private boolean isPublic;
    /**
     * Set only when loadNote receives a non-empty list, so note is non-null whenever this is true;
     * it decides between updateNote and addNote on commit.
     */
    private boolean isEditMode;
    private RadioGroup radioGroup;
    private RadioButton publicRadio;
    private RadioButton privateRadio;
    private TextView commitButton;
    /**
     * First entry of the server's list; updateNote reads its id, content and priv, and it stays
     * null in add mode.
     */
    private StudyZiciNoteResp.StudyZiciNote note;

    /**
     * Must be called before the view is created, because loadNote sends word in its request from
     * onViewCreated.
     */
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            dismiss();
        } else if (v.equals(commitButton)) {
            // 提交
            String content = contentEdit.getText().toString().trim();
            // Input is trimmed before this check, so text made only of spaces is rejected here and
            // no request is sent.
            if (TextUtils.isEmpty(content)) {
                UIUtil.showShortToast(getActivity(), R.string.my_study_zici_add_note_too_short);
                return;
            }
            if (isEditMode) {
                updateNote();
            } else {
                addNote();
            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancelable and touch-outside both off, the back key and outside taps do not close
        // the dialog; in this code only the close button or a successful commit dismisses it.
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_study_zici_add_note, container, false);
        closeButton = view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading_view);
        contentEdit = view.findViewById(R.id.edit_content);
        commitButton = view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        isPublic = true;
        radioGroup = view.findViewById(R.id.add_note_radiogroup_id);
        // Privacy buttons are found by position, so the layout must keep public as the group's
        // first child and private as its second.
        publicRadio = (RadioButton) radioGroup.getChildAt(0);
        privateRadio = (RadioButton) radioGroup.getChildAt(1);
        // New notes therefore default to public until the user picks private or a loaded note says
        // otherwise.
        publicRadio.setChecked(isPublic);
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Size is a share of the screen: on a 1080 by 1920 pixel screen the dialog is 972 wide
            // and 960 high, centred.
            int width = (int) (AppUtils.getScreenWidth(getActivity()) * 0.9);
            int height = (int) (AppUtils.getScreenHeight(getActivity()) * 0.5);
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays visible until loadNote's success or error callback hides it.
        showLoading();
        loadNote();
    }

    private void loadNote() {
        // io2main delivers the result on the main thread, which the callbacks need because they
        // change views.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .getMyStudyZiciNote(word, 1, 1)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<StudyZiciNoteResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<StudyZiciNoteResp> studyZiciNoteRespConvertBasicBean) throws Exception {
                        hideLoading();
                        // A non-200 status or an empty or null list leaves the dialog in add mode
                        // with the default public choice and empty text.
                        if (studyZiciNoteRespConvertBasicBean.getStatus() == 200) {
                            List<StudyZiciNoteResp.StudyZiciNote> list = studyZiciNoteRespConvertBasicBean.getData()
                                    .getNotebooks();
                            if (list != null && !list.isEmpty()) {
                                note = list.get(0);
                                // A priv of 1 means private; any other value is treated as public,
                                // matching the 0 or 1 sent on save.
                                if (note.getPriv() ==1) {
                                    // 私有
                                    isPublic = false;
                                    // Setting the radio also fires CheckedChangeListener, which
                                    // sets isPublic to the same value.
                                    privateRadio.setChecked(true);
                                } else {
                                    // 公开
                                    isPublic = true;
                                    publicRadio.setChecked(true);
                                }
                                contentEdit.setText(note.getContent());
                                commitButton.setText(R.string.update);
                                // From here on commit goes to updateNote, and the button text
                                // changes to the update label.
                                isEditMode = true;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // On a network error the dialog stays open in add mode, so a commit would
                        // create a new note.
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

    private void addNote() {
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .addMyStudyZiciNote(word, contentEdit.getText().toString(), isPublic ? 0 : 1)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        hideLoading();
                        if (resp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(), R.string.my_study_zici_add_note_ok);
                            // The dialog closes only on status 200; otherwise it stays open with
                            // the user's text, so they can retry.
                            dismiss();
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    private void updateNote() {
        String content = contentEdit.getText().toString().trim();
        // Both the text and public/private are compared here. Only when neither changed is it
        // reported as unchanged and no request is sent.
        if (note.getContent().equals(content) && (note.getPriv() != 1) == isPublic) {
            UIUtil.showShortToast(getActivity(), R.string.my_study_zici_update_note_is_not_change);
            return;
        }
        showLoading();
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .updateMyStudyNote(note.getId(), content, isPublic ? 0 : 1)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        hideLoading();
                        if (resp.getStatus() == 200) {
                            UIUtil.showLongToast(getActivity(), R.string.my_study_zici_add_note_ok);
                            dismiss();
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    // 自定义 CheckedChangeListener
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 获取被选中的值
            if ((checkedId == publicRadio.getId())) {
                // 公开
                isPublic = true;
            } else if ((checkedId == privateRadio.getId())) {
                // 私有
                isPublic = false;
            }
        }
    }
}
