/*
 * Bottom sheet offering payment methods. A tap on a row ticks only that row's checkbox, reports a
 * fixed key to the optional listener and closes the sheet. The keys are "weixin", "alipay" and
 * "weixin_native". The extra-methods button starts hidden, and its click handler reveals the
 * other-method row.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.R;

public class PaytypeSelectDialog extends DialogFragment implements View.OnClickListener {
    private ImageView closeButton;
    private RelativeLayout weixinRow;
    private RelativeLayout alipayRow;
    private RelativeLayout otherRow;
    private CheckBox weixinCheck;
    private CheckBox alipayCheck;
    private CheckBox otherCheck;
    private TextView otherTypeButton;

    /**
     * Optional; when it is null, a tap only updates the checkboxes and closes the sheet.
     */
    private PayTypeListener listener;

    /**
     * Receives the key of the chosen method, one of the three strings passed in onClick.
     */
    public interface PayTypeListener{
        void onPayTypeSelected(String payType);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        dialog.setCancelable(true);
        // Unlike the QR dialogs, this sheet closes on a tap outside it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_paytype_select, container, false);
        closeButton = v.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        weixinRow = v.findViewById(R.id.view_paytype_weixin);
        weixinCheck = v.findViewById(R.id.item_weixin_check);

        alipayRow = v.findViewById(R.id.view_paytype_alipay);
        alipayCheck = v.findViewById(R.id.item_alipay_check);

        otherRow = v.findViewById(R.id.view_paytype_other);
        otherCheck = v.findViewById(R.id.item_other_check);

        otherTypeButton = v.findViewById(R.id.btn_paytype_other);
        // Hidden from the start, so the other-method row is reached only if this button is made
        // visible.
        otherTypeButton.setVisibility(View.GONE);

        weixinRow.setOnClickListener(this);
        alipayRow.setOnClickListener(this);
        otherRow.setOnClickListener(this);
        // All four views share this fragment's onClick, which tells them apart by identity.
        otherTypeButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window modalWindow = getDialog().getWindow();
        if(modalWindow != null) {
            WindowManager.LayoutParams params = modalWindow.getAttributes();
            // 设置窗口显示的位置
            params.gravity = Gravity.BOTTOM;
            // 设置宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            modalWindow.setAttributes(params);
        }
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Each row branch sets exactly one checkbox, notifies the listener and then dismisses, so the
     * listener runs while the fragment is still attached.
     */
    @Override
    public void onClick(View view) {
        if(view.equals(weixinRow)){
            weixinCheck.setChecked(true);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(false);
            if(listener != null){
                listener.onPayTypeSelected("weixin");
            }
            dismiss();
        }else if(view.equals(alipayRow)){
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(true);
            otherCheck.setChecked(false);
            if(listener != null){
                listener.onPayTypeSelected("alipay");
            }
            dismiss();
        }else if(view.equals(otherRow)){
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(true);
            if(listener != null){
                // The other-method row reports "weixin_native".
                listener.onPayTypeSelected("weixin_native");
            }
            dismiss();
        }else if(view.equals(otherTypeButton)){
            // 显示其他支付方式
            otherRow.setVisibility(View.VISIBLE);
            otherTypeButton.setVisibility(View.GONE);
        }
    }
}
