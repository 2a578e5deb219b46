/*
 * Shows a payment QR code and polls the server for the order result until it is paid. onCreateView
 * loads the image from the URL given through setQrCodeUrl and schedules the first poll two seconds
 * later on OrderStatusHandler, which calls queryOrderStatus with the id from setOrderId. An order
 * data status of 1 sends a local payment-success broadcast and closes the dialog; any other data
 * status schedules the next poll; a non-200 response or a network error shows a toast and polling
 * stops. onDestroyView drops pending polls, and each request is bound to the destruction of the
 * view.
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
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public class PaytypeQRCodeAwardDialog extends RxDialogFragment {
    /**
     * The message code for a poll; handleMessage ignores any other value.
     */
    private static final int POLL_MESSAGE = 1;
    private ImageView qrCodeView;
    private String qrCodeUrl;
    private Button closeButton;
    private String orderId;
    private OrderStatusHandler pollHandler;

    private void queryOrderStatus() {
        ServiceManager.getInstance(getActivity()).getService(DictApiService.class)
                .queryAppAwardOrderResult(orderId, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> payResp) throws Exception {
                        if (payResp.getStatus() == 200) {
                            if (payResp.getData().getStatus() == 1) {
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.kk.dict.action.broadcast_wx_pay_ok"));
                                // Allows dismissal even when the response arrives after the state
                                // has been saved, where plain dismiss would throw.
                                dismissAllowingStateLoss();
                            } else {
                                // Not paid yet, so poll again in 2000 ms; this is the only place a
                                // later poll is scheduled.
                                pollHandler.sendEmptyMessageDelayed(POLL_MESSAGE, 2 * 1000);
                            }
                        } else {
                            // Polling stops here, since nothing schedules another poll after a
                            // failed query.
                            if (!TextUtils.isEmpty(payResp.getMessage())) {
                                UIUtil.showLongToast(getActivity(), payResp.getMessage());
                            } else {
                                UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A tap outside does not close the dialog, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_paytype_qrcode, container ,false);
        qrCodeView = dialogView.findViewById(R.id.img_qrcode);
        // The URL is read only here, so setQrCodeUrl must come before the view is created.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            ImageLoader.loadImage(this, qrCodeUrl, qrCodeView, 0);
        }
        closeButton = dialogView.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The handler is created on the main thread, so polls and their results run there.
        pollHandler = new OrderStatusHandler(this);
        pollHandler.sendEmptyMessageDelayed(POLL_MESSAGE, 2 * 1000);
        return  dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending poll, so none can start after the view is gone.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // 75% of the screen width, for example 1080 px gives 810 px.
            lp.width = (int)(AppUtils.getScreenWidth(getActivity()) * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Read on every poll, so it must be set before the first poll fires two seconds after view
     * creation.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    // Polls the order status while the dialog is still alive.
    private static class OrderStatusHandler extends Handler {
        /**
         * A weak reference, so pending poll messages do not keep a closed dialog in memory.
         */
        private WeakReference<PaytypeQRCodeAwardDialog> dialogRef;

        public OrderStatusHandler(PaytypeQRCodeAwardDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PaytypeQRCodeAwardDialog dialog = dialogRef.get();
            // A collected dialog or another message code skips the query, and no further poll is
            // scheduled.
            if (dialog != null && msg.what == POLL_MESSAGE) {
                dialog.queryOrderStatus();
            }
        }
    }
}
