/*
 * Shows a fixed-size, non-cancelable dialog where the user writes one note for the resource given
 * by resId and picks whether it is public or private. Once the view exists, loadMyNote asks the
 * server for the user's own note. If one comes back, the text and privacy choice are filled in,
 * and updateMode switches the commit button from adding to updating. onClick sends the commit
 * press to addNote or updateNote, and either one closes the dialog on a 200 status. isPublic is
 * shared by the radio listener, the loaded note and both requests, and a loading view covers each
 * network call.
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

/**
 * 积累笔记对话框
 */

public class LearningMaterialAddNoteDialog extends RxDialogFragment implements View.OnClickListener{
    /**
     * Set through setResId before the dialog is shown. It is sent unchanged both to look up the
     * user's existing note and to add a new one.
     */
    private int resId;
    private ImageView closeButton;
    private View loadingView;
    private EditText contentEdit;
    private TextView commitButton;
    private RadioGroup radioGroup;
    private RadioButton publicRadio;
    private RadioButton privateRadio;
    /**
     * Sent to the server as priv: true sends 0 and false sends 1. A loaded note with priv 1 is
     * read as private, so the flag and priv are opposites.
     */
    private boolean isPublic;//笔记是否公开
    /**
     * Set only by loadMyNote when the lookup returns at least one note. updateNote reads it and is
     * reached only after updateMode was set in that same step.
     */
    private StudyZiciNoteResp.StudyZiciNote existingNote;//已有笔记
    private boolean updateMode;//已有笔记

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * The commit press is rejected with a toast when the text is empty or only whitespace, so
     * neither request sends blank content.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(closeButton)){//关闭
            dismiss();
        }else if(v.equals(commitButton)){//提交
            if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){
                UIUtil.showShortToast(getActivity(), R.string.my_study_zici_add_note_too_short);
                return;
            }
            if(updateMode){
                updateNote();
            }else{
                addNote();
            }
        }
    }

    /**
     * Keeps isPublic in step with the radio buttons. Any other checked id, such as -1 when the
     * group is cleared, leaves the flag unchanged.
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId==publicRadio.getId()){
              isPublic = true;
            }else if(checkedId==privateRadio.getId()){
              isPublic = false;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and touches outside do not close the dialog. It goes away only through the
        // close button or a successful add or update.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_learning_material_add_note, container, false);
        //关闭
        closeButton = root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        loadingView = root.findViewById(R.id.loading_view);
        contentEdit = root.findViewById(R.id.edit_content);
        //提交
        commitButton = root.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        //笔记是否公开,默认为公开
        isPublic = true;
        radioGroup = root.findViewById(R.id.add_note_radiogroup_id);
        // Relies on the layout's radio group having the public button as its first child and the
        // private button as its second, both RadioButtons. Another order would swap their meaning
        // or fail the cast.
        publicRadio = (RadioButton) radioGroup.getChildAt(0);
        privateRadio = (RadioButton) radioGroup.getChildAt(1);

        publicRadio.setChecked(isPublic);
        // The listener is attached after the default check. Later setChecked calls from loadMyNote
        // pass through it and write the same value that was already set.
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
            // The window takes 90% of screen width and 50% of screen height, cut to an int. On a
            // 1080 by 1920 screen that is 972 by 960.
            int width = (int)(AppUtils.getScreenWidth(getActivity()) * 0.9);
            int height = (int)(AppUtils.getScreenHeight(getActivity()) * 0.5);
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until the lookup for an existing note answers, whether it
        // succeeds or fails.
        showLoading();
        loadMyNote();
    }

    /**
     * 加载个人笔记
     */
    private void loadMyNote(){
        // Only the first note in the reply is used. A non-200 status, or an empty or null list,
        // leaves the dialog in add mode with no message. The subscription is dropped when the view
        // is destroyed, so no callback touches released views.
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
                            if (data!=null&&!data.isEmpty()) {
                                existingNote = data.get(0);
                                // priv 1 means private; any other value, including 0, is treated
                                // as public.
                                if(existingNote.getPriv()==1){
                                    isPublic = false;
                                    privateRadio.setChecked(true);
                                }else{
                                    isPublic = true;
                                    publicRadio.setChecked(true);
                                }

                                contentEdit.setText(existingNote.getContent());
                                commitButton.setText(R.string.update);
                                // From here on, the commit press updates existingNote rather than
                                // adding a second note.
                                updateMode = true;
                            }
                        }
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误，请检查网络设置.
                        hideLoading();
                        // A failed lookup shows a network toast and stays in add mode, so a later
                        // commit adds a new note.
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * 添加笔记
     */
    private void addNote(){
        showLoading();
        // The text is sent as typed; only the emptiness check trims it. Privacy goes as 0 for
        // public and 1 for private. Status 200 shows the success toast and closes the dialog. Any
        // other status shows the server message, if there is one, and keeps the dialog open for
        // another try.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .addLearningMaterialNote(resId, contentEdit.getText().toString(), isPublic?0:1)
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        hideLoading();
                        if(resp.getStatus()==200){
                            UIUtil.showLongToast(getActivity(), R.string.my_study_zici_add_note_ok);
                            dismiss();
                        }else{
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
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
     * 更新笔记
     */
    private void updateNote(){
        // The text is trimmed here, so trailing spaces alone do not count as a change. Example:
        // with stored priv 1 and private selected, (1 != 1) == false is true, so if the text is
        // also equal no request is made.
        String content = contentEdit.getText().toString().trim();
        // Compares the trimmed text and public/private with the stored note. Neither changed
        // shows a toast and sends no request.
        if(existingNote.getContent().equals(content) && (existingNote.getPriv()!=1)==isPublic){
            //笔记没有修改.
            UIUtil.showShortToast(getActivity(), R.string.my_study_zici_update_note_is_not_change);
            return;
        }
        showLoading();
        // The update targets the stored note's id rather than resId. It answers the same way as
        // addNote, including the same success text.
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .updateMyStudyNote(existingNote.getId(), content, isPublic?0:1)
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        hideLoading();
                        if(resp.getStatus()==200){
                            UIUtil.showLongToast(getActivity(), R.string.my_study_zici_add_note_ok);
                            dismiss();
                        }else{
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showShortToast(getActivity(), resp.getMessage());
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
     * One view marks all three requests. Each success and failure path hides it again, and the
     * early returns in onClick and updateNote happen before it is shown.
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        loadingView.setVisibility(View.GONE);
    }
}
