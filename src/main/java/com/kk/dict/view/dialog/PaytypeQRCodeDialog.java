/*
 * Shows a payment QR code in a centered dialog and polls the server every two seconds for the
 * order's payment result. onCreateView loads the image from qrContent and queues the first poll
 * message. PollHandler turns each message into a queryOrder call, which does one of three things:
 * on payment it sends a local broadcast and dismisses; when unpaid it queues the next poll; on a
 * failed reply or error it shows a toast and stops polling. setQrContent and setOrderId must be
 * called before the view is created, because the image load and every query read those fields.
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

public class PaytypeQRCodeDialog extends RxDialogFragment {
    private ImageView qrImageView;
    private Button closeButton;
    private String qrContent;
    private String orderId;

    /**
     * The only message code PollHandler acts on; messages with any other code are ignored.
     */
    private static final int MSG_POLL = 1;
    private PollHandler pollHandler;

    /**
     * Reaches the dialog only through a weak reference, so queued delayed messages do not keep a
     * closed fragment reachable; if the dialog has been collected, the message is dropped.
     */
    private static class PollHandler extends Handler{
        private WeakReference<PaytypeQRCodeDialog> dialogRef;

        public PollHandler(PaytypeQRCodeDialog dialog){
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PaytypeQRCodeDialog dialog = dialogRef.get();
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
     * Queries the privilege-order endpoint with orderId and the fixed string "kkdict". The stream
     * is bound to DESTROY_VIEW, so a reply arriving after the view is gone is not delivered. Each
     * unpaid reply queues exactly one more poll, so the polls form a chain instead of overlapping.
     */
    private void queryOrder(){
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .queryPrivilegeOrderResult(orderId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept
                            (ConvertBasicBean<PayPrivilegeOrderStatus> convertBasicBean) throws
                                                                                         Exception {
                        // A reply status of 200 means the query itself succeeded. The order's own
                        // status then decides the outcome: 1 counts as paid, and any other value
                        // keeps polling.
                        if(convertBasicBean.getStatus() == 200){
                            if(convertBasicBean.getData().getStatus() == 1){
                                // 支付成功
                                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
                                Intent intent = new Intent();
                                // Receivers registered for payment success must filter on this
                                // exact action string, or they never hear about the payment.
                                intent.setAction("com.kk.dict.action.broadcast_wx_pay_ok");
                                manager.sendBroadcast(intent);
                                // The reply can arrive after the host has saved its state. A plain
                                // dismiss would throw in that case; this call does not.
                                dismissAllowingStateLoss();
                            }else{
                                // 订单未支付成功
                                pollHandler.sendEmptyMessageDelayed(MSG_POLL, 2000);
                            }
                        }else{
                            // 查询支付结果接口返回非成功
                            if(!TextUtils.isEmpty(convertBasicBean.getMessage())){
                                // The server's own message is preferred when present. No poll is
                                // queued on this path, so polling ends after a failed query.
                                UIUtil.showLongToast(getActivity(), convertBasicBean.getMessage());
                            }else{
                                UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A network or parsing failure also ends polling, because nothing is
                    // rescheduled here.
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
        // The back key closes the dialog, but taps outside it do not, so the code is not lost by a
        // stray touch.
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
        // The first query runs 2000 ms after the view is built, not immediately.
        pollHandler.sendEmptyMessageDelayed(MSG_POLL, 2000);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued poll so that no query is started for a view that no longer exists.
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
     * Must be set before onCreateView runs, since the image is loaded only there.
     */
    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
