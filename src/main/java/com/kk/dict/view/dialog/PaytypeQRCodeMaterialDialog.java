/*
 * Displays a QR code for paying a material order and keeps asking the server, every two seconds,
 * whether that order has been paid. Building the view loads the image from qrContent and queues a
 * poll message. The weakly bound PollHandler then calls queryOrder, whose reply either broadcasts
 * success and closes the dialog, queues another poll while the order is unpaid, or ends polling
 * with a toast. Both setters have to run before the view is created. onDestroyView clears queued
 * messages, and the request stream ends at DESTROY_VIEW, so no poll outlives the view.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.utils.ImageLoader;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public class PaytypeQRCodeMaterialDialog extends RxDialogFragment {
    private ImageView qrImageView;
    private Button closeButton;
    private String qrContent;
    private String orderId;

    /**
     * Message code for a poll; handleMessage ignores every other code.
     */
    private static final int MSG_POLL = 1;
    private PollHandler pollHandler;

    /**
     * The weak reference lets a dismissed dialog be collected even while a delayed message is
     * still queued; such a message then does nothing.
     */
    private static class PollHandler extends Handler{
        private WeakReference<PaytypeQRCodeMaterialDialog> dialogRef;

        public PollHandler(PaytypeQRCodeMaterialDialog dialog){
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PaytypeQRCodeMaterialDialog dialog = dialogRef.get();
            if (dialog == null) {
                return ;
            }
            switch (msg.what){
                case MSG_POLL:
                    dialog.queryOrder();
                    break;
            }
        }
    };

    /**
     * Sends orderId and the fixed string "kkdict" to the material-order status endpoint. At most
     * one follow-up poll is queued per unpaid reply, which keeps a single chain of requests at
     * 2000 ms intervals.
     */
    private void queryOrder(){
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .queryMaterialOrderStatus(orderId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept
                            (ConvertBasicBean<PayPrivilegeOrderStatus> convertBasicBean) throws
                                                                                         Exception {
                        // The outer 200 check is about the request; the inner check on the data
                        // status, where 1 means paid, is about the order itself.
                        if(convertBasicBean.getStatus() == 200){
                            if(convertBasicBean.getData().getStatus() == 1){
                                // 支付成功
                                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                                Intent intent = new Intent();
                                // The action string is the link to whatever receiver reacts to a
                                // finished payment, so it must stay identical on both sides.
                                intent.setAction("com.kk.dict.action.broadcast_wx_pay_ok");
                                manager.sendBroadcast(intent);
                                // The allowing-state-loss variant is used because the reply may
                                // come after the activity saved its state, when plain dismiss
                                // would throw.
                                dismissAllowingStateLoss();
                            }else{
                                // 订单未支付成功
                                pollHandler.sendEmptyMessageDelayed(MSG_POLL, 2000);
                            }
                        }else{
                            // 查询支付结果接口返回非成功
                            if(!TextUtils.isEmpty(convertBasicBean.getMessage())){
                                // A non-empty server message is shown as it is; otherwise a
                                // generic query-failure text is used. Either way no further poll
                                // is queued.
                                UIUtil.showLongToast(getActivity(), convertBasicBean.getMessage());
                            }else{
                                UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors such as a lost connection show a short toast, and polling stops.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 网络错误无法支付
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        dialog.setCancelable(true);
        // Back closes the dialog; touches outside the window are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_paytype_qrcode, container, false);
        qrImageView = v.findViewById(R.id.img_qrcode);
        if(!TextUtils.isEmpty(qrContent)){
            ImageLoader.loadImage(this, qrContent, qrImageView, 0);
        }

        closeButton = v.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 每两秒查询一次订单支付结果
        pollHandler = new PollHandler(this);
        // The first poll fires after a 2000 ms delay.
        pollHandler.sendEmptyMessageDelayed(MSG_POLL, 2000);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending poll messages so the handler stops calling queryOrder once the view is
        // torn down.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window modalWindow = getDialog().getWindow();
        if(modalWindow != null) {
            WindowManager.LayoutParams params = modalWindow.getAttributes();
            // 设置窗口显示的位置
            params.gravity = Gravity.CENTER;
            // 设置宽度
            params.width = (int)(AppUtils.getScreenWidth(getActivity()) * 0.75);
            // 设置高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            modalWindow.setAttributes(params);
        }
    }

    /**
     * Read only in onCreateView, so later calls do not change the image already shown.
     */
    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
