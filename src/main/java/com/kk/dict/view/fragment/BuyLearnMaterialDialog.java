/*
 * Shows a cancel-proof purchase dialog for one learning material and drives the whole payment
 * through to a confirmed order. The user picks "weixin", "alipay" or "weixin_native". Pressing pay
 * asks the server for an order, then routes its pay parameters to the WeChat helper, to an Alipay
 * PayTask on a worker thread, or to a QR-code dialog. Results come back through a local broadcast
 * receiver or the PayHandler, and both start polling the order status until it reads paid or the
 * retries run out. setMaterialInfo must be called before the view is created, because onCreateView
 * reads the price and submitPayOrder reads the material id.
 */
package com.kk.dict.view.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.ThirdPartyBindPhoneActivity;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.bean.BuyMaterialEvent;
import com.kk.dict.bean.PayResult;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.dialog.BindPhonePromptDialog;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.PaytypeQRCodeMaterialDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.Map;

import io.reactivex.functions.Consumer;
import com.kk.dict.wxapi.WxPayHelper;

/**
 * 购买学习资料的弹框
 */
public class BuyLearnMaterialDialog extends RxDialogFragment implements View.OnClickListener{
    /**
     * The "what" codes the PayHandler switches on; the query message carries its remaining retry
     * count in arg1.
     */
    private static final int MSG_QUERY_STATUS = 1;
    private static final int MSG_SHOW_RETRY_DIALOG = 2;
    private static final int MSG_ALIPAY_RESULT = 3;

    /**
     * Passing this to queryOrderStatus allows up to five queries 3 seconds apart, so about 12
     * seconds of waiting before the retry prompt.
     */
    private static final int MAX_RETRY = 5;
    /**
     * Passing this to queryOrderStatus gives a single query that goes straight to the retry prompt
     * if the order is not yet paid.
     */
    private static final int INITIAL_RETRY = 1;

    private ImageView closeButton;
    private TextView priceText;

    private RelativeLayout weixinPayRow;
    private CheckBox weixinCheck;
    private RelativeLayout alipayRow;
    private CheckBox alipayCheck;
    private RelativeLayout otherPayRow;
    private CheckBox otherCheck;
    private TextView otherPayButton;
    private TextView payButton;

    /**
     * Set from the server's order response and reused by every status query, the Alipay result
     * handling and the QR dialog.
     */
    private String orderNo;
    private int materialId;
    private int price;
    private View loadingView;
    /**
     * One of "weixin", "alipay" or "weixin_native"; it is sent to the server as the requested
     * payment method and defaults to "weixin" in onCreateView.
     */
    private String payType;

    /**
     * True while an order or status request is in flight; the close button checks it and refuses
     * to dismiss.
     */
    private boolean paying;

    /**
     * Created lazily on the first "weixin" pay click and reused for the pay call in the order
     * callback.
     */
    private WxPayHelper wxApi;

    private PayResultReceiver wxPayReceiver;

    /**
     * Created in onCreateView, so no message may be sent before the view exists.
     */
    private PayHandler handler;

    /**
     * Must run before the dialog's view is created; a price of zero or less leaves the price text
     * as laid out.
     */
    public void setMaterialInfo(int materialId, int price) {
        this.materialId = materialId;
        this.price = price;
    }

    /**
     * Dispatches every click in the dialog; the payment rows act like a radio group by checking
     * one box and unchecking the other two.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) { // 点击了关闭按钮
            // The dialog is not cancelable, so this button is the only way out, and it is blocked
            // while a request is running.
            if (paying) {
                UIUtil.showShortToast(getActivity(), R.string.info_querying);
            } else {
                this.dismiss();
            }
        } else if (view.equals(weixinPayRow)) {
            payType = "weixin"; // 选择为微信支付方式
            weixinCheck.setChecked(true);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(false);
        } else if (view.equals(alipayRow)) {
            payType = "alipay"; // 选择为支付宝支付方式
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(true);
            otherCheck.setChecked(false);
        } else if (view.equals(otherPayRow)) {
            payType = "weixin_native"; // 选择为二维码支付方式
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(true);
        } else if (view.equals(otherPayButton)) {
            // The third payment row stays hidden until this button reveals it; the button is also
            // set to GONE in onCreateView.
            otherPayRow.setVisibility(View.VISIBLE);
            otherPayButton.setVisibility(View.GONE);
        } else if (view.equals(payButton)) {
            // Not logged in: it opens the login screen and places no order, and the user must tap
            // pay again afterwards.
            if (!AccountUtil.isLogin(getActivity())) {
                startActivity(new Intent(getActivity(), ThirdPartyLoginActivity.class));
                return;
            }

            // Only the "weixin" choice checks that the app is installed; the QR-code choice needs
            // no client app.
            if ("weixin".equals(payType)) {
                if (wxApi == null) {
                    wxApi = new WxPayHelper(getActivity());
                }
                boolean wxInstalled = wxApi.isWxInstalled();
                if (!wxInstalled) {
                    Toast.makeText(getActivity(), R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Disabling the button stops a second order while one is pending; each failure path
            // and the WeChat cancel or error broadcasts turn it back on.
            payButton.setEnabled(false);
            showLoading();
            submitPayOrder();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do nothing, which keeps the user from leaving mid-payment
        // without going through the close button's paying check.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_learn_material, container, false);

        // The fragment-level flag is set as well, because the DialogFragment applies its own
        // cancelable state to the dialog it shows.
        setCancelable(false);

        closeButton = view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        priceText = view.findViewById(R.id.price_text);

        weixinPayRow = view.findViewById(R.id.view_paytype_weixin);
        weixinCheck = view.findViewById(R.id.item_weixin_check);
        alipayRow = view.findViewById(R.id.view_paytype_alipay);
        alipayCheck = view.findViewById(R.id.item_alipay_check);
        otherPayRow = view.findViewById(R.id.view_paytype_other);
        otherCheck = view.findViewById(R.id.item_other_check);
        otherPayButton = view.findViewById(R.id.btn_paytype_other);
        otherPayButton.setVisibility(View.GONE);

        // 添加支付方式点击动作监听
        weixinPayRow.setOnClickListener(this);
        alipayRow.setOnClickListener(this);
        otherPayRow.setOnClickListener(this);
        otherPayButton.setOnClickListener(this);
        // The preselected method matches the checked box, so pressing pay straight away uses
        // "weixin".
        payType = "weixin";
        weixinCheck.setChecked(true);

        payButton = view.findViewById(R.id.btn_pay_now);
        payButton.setOnClickListener(this);

        loadingView = view.findViewById(R.id.loading_view);

        if (price > 0) {
            priceText.setText(String.format(getString(R.string.learn_material_price_of),
                    PriceFormatter.format(price)));
        }

        // The receiver is registered here and unregistered in onDestroyView, so pay broadcasts
        // reach the dialog only while its view exists.
        registerWxPayReceiver();

        handler = new PayHandler();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Pending query and retry-prompt messages are removed so that no delayed callback touches
     * views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        hideLoading();
        handler.removeMessages(MSG_QUERY_STATUS);
        handler.removeMessages(MSG_SHOW_RETRY_DIALOG);

        if (wxPayReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wxPayReceiver);
        }

        if (wxApi != null) {
            wxApi.release();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            // The dialog is 80% of the screen width, for example 864 px on a 1080 px wide screen,
            // with its height following the content.
            int width = (int) (AppUtils.getScreenWidth(getActivity()) * 0.8);
            windowParams.width = width;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);
        }
    }

    /**
     * Places the order on the server, then in the main-thread callback picks the payment route
     * from the paytype the server returns rather than from the local choice.
     */
    private void submitPayOrder() {
        // Set before the request so the close button is locked until the callback clears it.
        paying = true;
        ServiceManager
                .getInstance(getActivity())
                .getService(DictApiService.class)
                .payMaterialOrder(materialId, payType,
                        new UUIDUtil().getUUID(getActivity()), "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> bean) throws Exception {
                        paying = false;
                        // A status of 200 alone is not enough; the order number must also be
                        // non-empty before any payment starts.
                        if (bean.getStatus() == 200) {
                            orderNo = bean.getData().getOrderNo();
                            if (!TextUtils.isEmpty(orderNo)) {
                                BuyPrivilegeOrder.PayParamBean payParam = bean.getData().getPayParam();
                                // On the WeChat route the helper opens the client, and the outcome
                                // arrives later through PayResultReceiver.
                                if ("weixin".equals(payParam.getPaytype())) {
                                    wxApi.pay(getActivity(), payParam.getPrepayId(),
                                            payParam.getNonceStr(), payParam.getTimeStamp(),
                                            payParam.getPaySign());
                                } else if ("alipay".equals(payParam.getPaytype())) {
                                    // 执行支付宝支付流程
                                    final Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask payTask = new PayTask(getActivity());
                                            // payV2 blocks until the user finishes in the Alipay
                                            // UI, which is why it runs on its own thread and
                                            // passes its map back to the handler.
                                            Map<String, String> result = payTask.payV2(payParam.getBody(), true);

                                            // The result is posted to PayHandler, whose
                                            // handleMessage runs on the main thread so it can
                                            // update views.
                                            Message msg = new Message();
                                            msg.what = MSG_ALIPAY_RESULT;
                                            msg.obj = result;
                                            handler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else if ("weixin_native".equals(payParam.getPaytype())) {
                                    // On the QR route the child dialog takes over the order id and
                                    // the code content, and this dialog stops showing its loading
                                    // view.
                                    hideLoading();
                                    // 弹出二维码
                                    PaytypeQRCodeMaterialDialog qrCodeDialog = new PaytypeQRCodeMaterialDialog();
                                    qrCodeDialog.setOrderId(orderNo);
                                    qrCodeDialog.setQrContent(payParam.getQrcode());
                                    qrCodeDialog.show(getChildFragmentManager(), "show_paytype_qrcode");
                                }
                            } else {
                                // An empty order number shows the server message, or falls back to
                                // a failure text with the status code appended.
                                hideLoading();
                                payButton.setEnabled(true);
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    UIUtil.showLongToast(getActivity(), bean.getMessage());
                                } else {
                                    UIUtil.showLongToast(getActivity(),
                                            getString(R.string.pay_result_order_fail) + " code:" + bean.getStatus());
                                }
                            }
                        } else {
                            hideLoading();
                            payButton.setEnabled(true);
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showLongToast(getActivity(), bean.getMessage());
                            } else {
                                UIUtil.showLongToast(getActivity(),
                                        getString(R.string.pay_result_order_fail) + " code:" + bean.getStatus());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse error unlocks the dialog and re-enables pay; the
                        // toast is skipped if the fragment has already detached.
                        paying = false;
                        hideLoading();
                        payButton.setEnabled(true);
                        if (getActivity() != null) {
                            UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                        }
                    }
                });
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Listens for three local actions, for pay success, user cancel and pay error, which are
     * matched one to one in PayResultReceiver.
     */
    private void registerWxPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
        wxPayReceiver = new PayResultReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wxPayReceiver, filter);
    }

    /**
     * Runs on the looper of the thread that created it, which is the main thread in onCreateView,
     * so both delayed queries and the Alipay result reach the views safely.
     */
    private class PayHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_QUERY_STATUS:
                    // arg1 holds the retry count that queryOrderStatus set when it scheduled this
                    // message.
                    int retryTimes = msg.arg1;
                    queryOrderStatus(retryTimes);
                    break;
                case MSG_SHOW_RETRY_DIALOG:
                    showRetryDialog();
                    break;
                case MSG_ALIPAY_RESULT:
                    // Pay is re-enabled on every Alipay outcome, success included, because success
                    // then closes the dialog after polling.
                    payButton.setEnabled(true);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it polls with the full retry budget, since the server may
                        // confirm the order a few seconds after the client.
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderStatus(MAX_RETRY);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) { // 取消了支付
                        hideLoading();
                        UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
                    } else {
                        // Any other status still gets one status query, because the order may have
                        // been paid despite the client result.
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderStatus(INITIAL_RETRY);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server whether orderNo is paid; if not, it schedules itself again with retries
     * minus one until one left, so a start of 5 makes five queries in total.
     */
    private void queryOrderStatus(final int retries) {
        paying = true;
        ServiceManager
                .getInstance(getActivity())
                .getService(DictApiService.class)
                .queryMaterialOrderStatus(orderNo, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> bean) throws Exception {
                        paying = false;
                        // Paid means an HTTP-level 200 and a data status of 1; any other
                        // combination counts as not yet paid.
                        if (bean.getStatus() == 200 && bean.getData().getStatus() == 1) { // 已支付
                            UIUtil.showLongToast(getActivity(), R.string.pay_result_success);
                            hideLoading();
                            // The purchase event carries the material id so that subscribers on
                            // the bus can unlock that material.
                            RxBus.getDefault().post(new BuyMaterialEvent(materialId));
                            // 支付成功后，如果没有绑定手机，则提示绑定手机
                            if (TextUtils.isEmpty(AccountInstance.getInstance().getAccount(getActivity()).mBindPhone)
                                    && AccountUtil.getAccountType(getActivity()) != AccountInfo.ACCOUNT_TYPE_KK) {
                                showBindPhonePrompt();
                            }
                            // The dialog closes after posting the event and possibly showing the
                            // bind-phone prompt, which is its own dialog.
                            BuyLearnMaterialDialog.this.dismiss();
                        } else { // 未支付或查询失败
                            // With retries 2 the next message carries 1, and that last query falls
                            // to the else branch and ends polling.
                            if (retries - 1 > 0) { // 还没到查询次数限制
                                // 延时再查
                                Message msg = handler.obtainMessage(MSG_QUERY_STATUS, retries - 1, -1);
                                // The 3-second gap sets the polling pace; the message is removed
                                // in onDestroyView if the view goes away first.
                                handler.sendMessageDelayed(msg, 3000);
                            } else {  // 需要提示继续查询
                                // When retries are used up, the loading view is hidden, the reason
                                // is shown, and after 2 seconds the user is offered another round.
                                hideLoading();
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    UIUtil.showLongToast(getActivity(), bean.getMessage());
                                } else {
                                    UIUtil.showLongToast(getActivity(),
                                            getString(R.string.pay_result_order_query_fail));
                                }

                                // 还是延时提示对话框
                                handler.sendEmptyMessageDelayed(MSG_SHOW_RETRY_DIALOG, 2000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        paying = false;
                        hideLoading();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    /**
     * Choosing yes starts a fresh polling round with the full MAX_RETRY budget; choosing no only
     * closes the prompt and leaves the dialog open.
     */
    private void showRetryDialog() {
        final ConfirmDialog confirm = new ConfirmDialog(getActivity());
        confirm.setTitleRes(R.string.pay_result_order_query_again);
        confirm.setPositiveTextRes(R.string.yes);
        confirm.setNegativeTextRes(R.string.no);
        confirm.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                queryOrderStatus(MAX_RETRY);
                confirm.dismiss();
            }
        });
        confirm.show();
    }

    /**
     * Shown only after a successful purchase when the account has no bound phone and is not of the
     * ACCOUNT_TYPE_KK type.
     */
    private void showBindPhonePrompt() {
        final BindPhonePromptDialog prompt = new BindPhonePromptDialog(getActivity());
        prompt.setDescTextRes(R.string.bind_phone_number_pay);
        prompt.setContentTextRes(R.string.bind_phone_number_pay_desc);
        prompt.setCloseTextRes(R.string.close);
        prompt.setBindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bind opens the phone-binding screen; close just dismisses, and neither path
                // changes the purchase.
                startActivity(new Intent(getActivity(), ThirdPartyBindPhoneActivity.class));
                prompt.dismiss();
            }
        });
        prompt.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prompt.dismiss();
            }
        });

        prompt.show();
    }

    /**
     * Turns the WeChat helper's local broadcasts into UI steps, where success polls the order and
     * cancel or error unlock the pay button.
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Pay is not re-enabled on success, because polling either closes the dialog or ends
            // in the retry prompt.
            if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {
                showLoading();
                queryOrderStatus(MAX_RETRY);
            } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {
                payButton.setEnabled(true);
                hideLoading();
                UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
            } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {
                payButton.setEnabled(true);
                hideLoading();
                UIUtil.showLongToast(getActivity(), R.string.pay_result_fail);
            }
        }
    }
}
