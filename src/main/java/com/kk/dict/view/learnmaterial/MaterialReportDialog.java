/*
 * Bottom-sheet dialog fragment for reporting a learning material. Tapping one of six tag views
 * records that tag's text as the report type and highlights it. Tapping submit checks the choice
 * and the optional description, then sends them with the material id to the feedback API. The
 * material id must be supplied through setMaterialId before showing and is carried across
 * recreation in the saved-state bundle. A status-200 response closes the dialog; any other status
 * or a failed request leaves it open and shows a toast.
 */
package com.kk.dict.view.learnmaterial;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.utils.StorageUtils;

import io.reactivex.functions.Consumer;

public class MaterialReportDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The six report reasons; the displayed text of the tapped one is what gets sent as the report
     * type, and the sixth also makes the description mandatory.
     */
    private TextView tagView1;
    private TextView tagView2;
    private TextView tagView3;
    private TextView tagView4;
    private TextView tagView5;
    private TextView tagView6;
    private EditText contentInput;
    private View submitButton;

    /**
     * Text of the last tapped tag; it stays null until a tag is tapped, which submitReport
     * rejects.
     */
    private String selectedType;
    /**
     * Id of the material being reported; 0 unless set by setMaterialId or restored from saved
     * state.
     */
    private int materialId;
    private String feedbackContent;

    /**
     * Checks run in order: a type must be chosen, then the description is required only for the
     * sixth tag. Example: with tag 6 selected and only spaces typed, trim yields an empty string
     * and nothing is sent; with tag 2 selected, the same input is submitted with an empty
     * description.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(selectedType)){
            Toast.makeText(getActivity(), R.string.learn_material_report_type_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        feedbackContent = contentInput.getText().toString().trim();
        // the last tag requires a description
        if (TextUtils.isEmpty(feedbackContent) && selectedType.equals(tagView6.getText().toString())){
            Toast.makeText(getActivity(), R.string.user_copyright_feedback_empty_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(feedbackContent)){
            feedbackContent = "";
        }
        // Sends the material id, the selected tag text, the description, the device UUID from
        // UUIDUtil and the fixed source string "kkdict".
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class).feedbackMaterial(materialId,selectedType,feedbackContent, new UUIDUtil().getUUID(getActivity()),"kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp resp) throws Exception {
                        // Only status 200 counts as success; on any other status the dialog stays
                        // open so the user can submit again.
                        if (resp.getStatus() == 200){
                            UIUtil.showShortToast(StorageUtils.appContext, "提交成功");
                            // Allowing state loss avoids an IllegalStateException if the response
                            // arrives after the host has saved its state.
                            dismissAllowingStateLoss();
                        }else {
                            UIUtil.showShortToast(StorageUtils.appContext, "提交失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Every request error, not only a lost connection, shows the
                        // network-disabled message.
                        UIUtil.showShortToast(StorageUtils.appContext, R.string.network_disabled);
                    }
                });
    }

    private void bindViews(View view){
        tagView1 = view.findViewById(R.id.text_tag_1);
        tagView2 = view.findViewById(R.id.text_tag_2);
        tagView3 = view.findViewById(R.id.text_tag_3);
        tagView4 = view.findViewById(R.id.text_tag_4);
        tagView5 = view.findViewById(R.id.text_tag_5);
        tagView6 = view.findViewById(R.id.text_tag_6);

        tagView1.setOnClickListener(this);
        tagView2.setOnClickListener(this);
        tagView3.setOnClickListener(this);
        tagView4.setOnClickListener(this);
        tagView5.setOnClickListener(this);
        tagView6.setOnClickListener(this);

        contentInput = view.findViewById(R.id.edit_content);
        submitButton = view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Keeps exactly one tag highlighted: all six backgrounds are reset to the normal drawable
     * before the chosen one gets the highlight drawable.
     */
    private void selectTag(TextView tagView){
        selectedType = tagView.getText().toString();
        tagView1.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        tagView2.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        tagView3.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        tagView4.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        tagView5.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        tagView6.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));

        tagView.setBackground(getResources().getDrawable(R.drawable.shape_rect_ff3b30_r4));
    }

    /**
     * Dispatches by comparing the clicked view against each stored view in turn.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(tagView1)){
            selectTag(tagView1);
        }else if(view.equals(tagView2)){
            selectTag(tagView2);
        }else if (view.equals(tagView3)){
            selectTag(tagView3);
        }else if (view.equals(tagView4)){
            selectTag(tagView4);
        }else if (view.equals(tagView5)){
            selectTag(tagView5);
        }else if (view.equals(tagView6)){
            selectTag(tagView6);
        }else if (view.equals(submitButton)){
            submitReport();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  new Dialog(getActivity(),R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_material_report, container, false);
        setCancelable(true);
        bindViews(view);
        return view;
    }
    /**
     * Runs once the dialog exists, so its window can be pinned to the bottom, stretched to the
     * screen width reported by AppUtils and sized to its content's height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = AppUtils.getScreenWidth(getActivity());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * A recreated fragment starts with materialId at 0, so the saved id is read back here; the
     * current value is the fallback if the key is absent.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            materialId = savedInstanceState.getInt("materialId", materialId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("materialId", materialId);
    }

    /**
     * Call before showing; the id is not taken from fragment arguments, so after recreation it
     * comes only from the bundle written in onSaveInstanceState.
     */
    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }
}
