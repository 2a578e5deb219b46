/*
 * Shows a bottom dialog that collects a phone number entered twice, plus a receiver name and
 * address or a grade when the lesson's provide methods ask for them, and hands the result to a
 * listener. Callers set the lesson and the listener before showing it. onViewCreated fills in the
 * lesson name, the price and saved inputs, and reveals the address rows for method 2 and the grade
 * row for method 3. Tapping start checks the fields in order, saves accepted values through
 * LessonUserInfoStore, builds one extra-info string and calls onConfirm before dismissing. The
 * grade field opens StudentGradeDialog, which writes back through setGradeName.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.FragmentLessonUserInfoBinding;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.StudentGradeDialog;

import java.util.List;

import com.kk.dict.prefs.LessonUserInfoStore;

public class LessonUserInfoDialog extends DialogFragment implements View.OnClickListener {
    private FragmentLessonUserInfoBinding binding;
    /**
     * Must be set before the view is created. If it is null, onViewCreated leaves the layout
     * unfilled and onClick treats the lesson as having no provide methods, so no address or grade
     * is required.
     */
    private LessonInfo lessonInfo;
    private PartnerInfoListener listener;

    @Override
    public void onClick(View v) {
        // The grade field acts as a button: it opens a picker that receives this dialog, so the
        // picker can call setGradeName.
        if (v.equals(binding.editClass)) {
            StudentGradeDialog dialog = new StudentGradeDialog(getActivity());
            dialog.setUserInfoDialog(this);
            dialog.show();
        } else if (v.equals(binding.btnStart)) {
            // Checks run in order and stop at the first failure with a toast: empty phone, phone
            // shorter than 11 characters, empty confirmation, then mismatch. For example, a
            // 10-character entry is rejected before the confirmation is read.
            String phone = binding.editLastPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UIUtil.showShortToast(getActivity(), R.string.lesson_partner_phone_empty);
                return;
            }
            
            if (phone.length() < 11) {
                Toast.makeText(getActivity(), R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
                return;
            }

            String second = binding.editCheckPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(second)) {
                UIUtil.showShortToast(getActivity(), R.string.lesson_partner_phone_confirm_empty);
                return;
            }

            if (! phone.equals(second)) {
                UIUtil.showShortToast(getActivity(), R.string.lesson_partner_second_phone_error);
                return;
            }
            // The phone is saved before the address and grade checks, so it is kept even if a
            // later check fails.
            LessonUserInfoStore.savePhone(getActivity(), second);

            List<Integer> methods = lessonInfo == null ? null : lessonInfo.getProvideMethods();

            boolean needAddress = false;
            boolean needClass = false;
            StringBuilder providerExtra = new StringBuilder();
            if (methods != null) {
                // Repeated method entries only set the same flag again.
                for (Integer method : methods) {
                    if (method.intValue() == 2) {
                        needAddress = true;
                    }
                    if (method.intValue() == 3) {
                        needClass = true;
                    }
                }
            }
            if (needAddress) {
                //需要先填写地址
                String recvName = binding.editUserRecvName.getText().toString();
                if (TextUtils.isEmpty(recvName)) {
                    UIUtil.showShortToast(getActivity(), R.string.lesson_partner_recv_name_empty);
                    return;
                }
                // The name is saved before the address is checked, so a filled name is kept even
                // when the address is missing.
                LessonUserInfoStore.saveRecvName(getActivity(), recvName);
                String recvAddress = binding.editUserRecvAddress.getText().toString();
                if (TextUtils.isEmpty(recvAddress)) {
                    UIUtil.showShortToast(getActivity(), R.string.lesson_partner_recv_address_empty);
                    return;
                }
                LessonUserInfoStore.saveRecvAddress(getActivity(), recvAddress);
                // When both address and grade are needed, the string holds the receiver label and
                // name, a space and a newline, the address label and address, then a space, the
                // grade label and the grade.
                providerExtra.append("收货人:");
                providerExtra.append(recvName);
                providerExtra.append(" ");
                providerExtra.append("\n");
                providerExtra.append("地址:");
                providerExtra.append(recvAddress);
            }

            if (needClass) {
                //需要先填写年级
                String grade = binding.editClass.getText().toString();
                if (TextUtils.isEmpty(grade)) {
                    UIUtil.showShortToast(getActivity(), R.string.lesson_partner_user_class_empty);
                    return;
                }
                providerExtra.append(" ");
                providerExtra.append("年级:");
                providerExtra.append(grade);
            }

            // Passes the second entry, which equals the first by this point. extraInfo is empty
            // when neither need applies, and the dialog dismisses even without a listener.
            if (listener != null) {
                listener.onConfirm(second, providerExtra.toString());
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a custom style with no title bar. Back or an outside tap cancels it without calling
        // onConfirm.
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLessonUserInfoBinding.inflate(inflater, container, false);
        binding.btnStart.setOnClickListener(this);
        binding.editClass.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog window exists, to pin the dialog
        // to the bottom at full width.
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params =win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(params);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lessonInfo == null) {
            return;
        }
        binding.lessonNameText.setText(lessonInfo.getName());
        String format = getString(R.string.learn_material_price_of);
        String price = String.format(format, PriceFormatter.format(lessonInfo.getDiscountFee()));
        binding.lessonPriceText.setText(price);

        // Prefills from saved values; an empty saved value leaves the field unchanged.
        String preInput = LessonUserInfoStore.loadPhone(getActivity());
        if (!TextUtils.isEmpty(preInput)) {
            binding.editLastPhoneNumber.setText(preInput);
        }
        List<Integer> methods = lessonInfo.getProvideMethods();

        if (methods != null) {
            for (Integer method : methods) {
                if (method.intValue() == 2) {
                    binding.userContactDescLine.setVisibility(View.VISIBLE);
                    binding.userRecvNameLine.setVisibility(View.VISIBLE);
                    binding.userRecvAddressLine.setVisibility(View.VISIBLE);
                    preInput = LessonUserInfoStore.loadRecvName(getActivity());
                    if (!TextUtils.isEmpty(preInput)) {
                        binding.editUserRecvName.setText(preInput);
                    }
                    preInput = LessonUserInfoStore.loadRecvAddress(getActivity());
                    if (!TextUtils.isEmpty(preInput)) {
                        binding.editUserRecvAddress.setText(preInput);
                    }
                }
                if (method.intValue() == 3) {
                    binding.userClassLine.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Writes to the binding, so it works only while the view exists.
     */
    public void setGradeName(String name) {
        binding.editClass.setText(name);
    }

    public void setLessonInfo(LessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public void setListener(PartnerInfoListener listener) {
        this.listener = listener;
    }

    public interface PartnerInfoListener {
        void onConfirm(String phone, String extraInfo);
    }
}
