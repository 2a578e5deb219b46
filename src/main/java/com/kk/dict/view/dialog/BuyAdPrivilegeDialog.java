/*
 * Bottom dialog fragment that sells an ad privilege: it loads purchasable packages, lets the user
 * pick one and a payment channel, creates a server order, and hands payment to the WeChat helper,
 * the Alipay PayTask or a QR-code dialog depending on the order's returned pay type. Payment
 * outcomes come back through a local broadcast receiver (WeChat) or PayHandler message 3 (Alipay),
 * and both lead into queryOrderResult, which polls order status by re-posting PayHandler message 1
 * and falls back to an ask-again dialog through message 2. Shared state is payType, orderNo,
 * selectedIndex and the requesting flag. onCreateView must create payHandler and the receiver
 * before onViewCreated starts loading packages.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.bean.AdsPrivilegeEvent;
import com.kk.dict.bean.PayResult;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.BuyPrivilegePackages;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.PriceFormatter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import com.kk.dict.wxapi.WxPayHelper;

/**
 * Dialog for purchasing/recharging advertising-related vip privilege.
 */
public class BuyAdPrivilegeDialog extends RxDialogFragment implements View.OnClickListener {

    /**
     * Attempt count for a one-shot status query: queryOrderResult(1) sees remainCount - 1 == 0, so
     * it never reschedules and goes straight to the failure path.
     */
    private static final int singleAttempt = 1;
    /**
     * Cap on packages the adapter exposes, matching the three grid columns and the three positions
     * handled by the item decoration.
     */
    private static final int maxShownPackages = 3;

    /**
     * Close control; its click is refused while a network request is in flight.
     */
    private ImageView closeButton;

    /**
     * Tappable rows for the three payment channels; onClick keeps exactly one matching checkbox
     * ticked and sets payType.
     */
    private RelativeLayout weixinLayout, alipayLayout, otherLayout;

    private CheckBox weixinCheck, alipayCheck, otherCheck;

    /**
     * Button that reveals otherLayout and hides itself when tapped.
     */
    private TextView otherButton;

    /**
     * Overlay shown during package loading, order creation and status polling.
     */
    private View loadingView;

    /**
     * Disabled until packages load successfully, and disabled again while an order is being
     * created.
     */
    private TextView payButton;

    private RecyclerView packageRecycler;

    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    private PayResultReceiver payResultReceiver;//用于微信支付结果上报

    /**
     * Created in onCreateView on the main thread, so its messages (poll, ask-again, Alipay result)
     * are handled on the UI thread.
     */
    private PayHandler payHandler;//处理支付宝支付结果

    /**
     * Created lazily on the first WeChat pay tap and released in onDestroyView.
     */
    private WxPayHelper wxPayHelper;//微信支付工具类

    /**
     * Pixel margins (8dp and 16dp) used by the grid item decoration.
     */
    private int spacingSmall, spacingLarge;

    /**
     * True from the start of an order or status request until its response or error arrives; it
     * blocks the close button in the meantime.
     */
    private boolean requesting;//正在请求订单查询

    /**
     * Channel sent with the order request: "weixin", "alipay" or "weixin_native".
     */
    private String payType;//订单支付类型

    /**
     * Set from the create-order response; every status query and the QR dialog use it.
     */
    private String orderNo;//订单号

    /**
     * Filled once by loadPackages; the adapter reads it directly.
     */
    private List<BuyPrivilegePackages.Package> packages = new ArrayList<>();

    private final int spanCount = 3;

    private GridLayoutManager layoutManager;

    private PackageAdapter adapter;

    /**
     * Index into packages used for ordering; -1 until packages load, and kept in step with the
     * adapter's highlight when the user taps a tile.
     */
    private int selectedIndex = -1;

    //轮询间隔
    private final int retryDelayMs = 100;

    //普通，轮循次数
    private final int queryAttempts = 5;

    //结果错误，轮循次数
    private final int errorAttempts = singleAttempt;

    /**
     * Grid adapter that highlights one package tile and writes the tapped position back to
     * selectedIndex.
     */
    private class PackageAdapter extends RecyclerView.Adapter<PackageViewHolder> {

        /**
         * Highlighted position; starts at 0 and is overwritten by loadPackages once data arrives.
         */
        private int selectedPosition = 0;

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.item_buy_privilege_package, viewGroup, false);
            return new PackageViewHolder(view);
        }

        /**
         * Binds one package tile: red border when selected, grey otherwise, plus name, discounted
         * price and the amount saved.
         */
        @Override
        public void onBindViewHolder(final PackageViewHolder holder, final int pos) {
            if (selectedPosition == pos) {
                holder.menuLayout.setBackgroundResource(R.drawable.shape_rect_ff3b30_r4);
            } else {
                holder.menuLayout.setBackgroundResource(R.drawable.shape_rect_e1e1e1_r4);
            }
            final BuyPrivilegePackages.Package p = packages.get(pos);
            holder.nameText.setText(p.getName());
            // Fees are divided by 100 before formatting; for example a discount fee of 1990
            // becomes 19.9.
            final float discountMoney = (float) p.getDiscountFee() / (float) 100;
            holder.discountText.setText(PriceFormatter.formatPrice(String.valueOf(discountMoney)));
            // The saving line appears only when the list fee is higher than the discount fee; with
            // fee 2990 and discount 1990 it shows 10.0. INVISIBLE rather than GONE keeps every
            // tile the same height.
            if (p.getFee() > p.getDiscountFee()) {
                holder.saveText.setVisibility(View.VISIBLE);
                final float savedMoney = ((float) p.getFee() - (float) p.getDiscountFee()) / (float) 100;
                holder.saveText.setText("立省" + PriceFormatter.formatPrice(String.valueOf(savedMoney)) + "元");
            } else {
                holder.saveText.setVisibility(View.INVISIBLE);
            }


            holder.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(final View v) {
                    // Reads the holder's current position instead of the bound pos, which may be
                    // stale after rebinding.
                    selectedPosition = holder.getAdapterPosition();
                    // A full refresh is needed so the previously highlighted tile is redrawn with
                    // the grey border.
                    adapter.notifyDataSetChanged();

                    selectedIndex = selectedPosition;
                }
            });
        }

        @Override
        public int getItemCount() {

            // At most maxShownPackages (3) packages are shown. This matches the 3-column grid and the
            // item decoration, which only sets spacing for positions 0 to 2.
            if (packages.isEmpty()) {
                return 0;
            } else if (packages.size() > maxShownPackages) {
                return maxShownPackages;
            } else {
                return packages.size();
            }
        }

        /**
         * Lets loadPackages move the highlight to its default choice without a tap.
         */
        public void setSelectedPosition(final int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Holds the tile views that onBindViewHolder sets; menuLayout is both the clickable area and
     * the highlighted border.
     */
    private class PackageViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout menuLayout;

        public TextView nameText, discountText, saveText;

        public PackageViewHolder(final View itemView) {
            super(itemView);
            menuLayout = itemView.findViewById(R.id.menu_layout);
            nameText = itemView.findViewById(R.id.text_name);
            discountText = itemView.findViewById(R.id.text_discount_money);
            saveText = itemView.findViewById(R.id.text_save_money);
        }
    }

    /**
     * Listens for the three local WeChat pay outcome broadcasts handled by PayResultReceiver.
     */
    private void registerPayReceiver() {

        //设置IntentFilter，这个广播是送微信支付结果的
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");

        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");

        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_error");

        payResultReceiver = new PayResultReceiver();

        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * Fetches the package list and, on success, enables payment with WeChat preselected and the
     * last package highlighted.
     */
    private void loadPackages() {
        // bindUntilEvent drops the response if the view has been destroyed, so the callbacks below
        // do not touch released views.
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .getPrivilegeList(2, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose((bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> bean) throws Exception {
                        // The loading overlay is hidden on every outcome, success or failure.
                        hideLoadingView();
                        if (bean.getStatus() == 200) {
                            // Default channel matches the checkbox ticked on the next line, so the
                            // UI and payType agree before any tap.
                            payType = "weixin";
                            weixinCheck.setChecked(true);
                            payButton.setEnabled(true);
                            packages.addAll(bean.getData().getPackages());
                            // Defaults the choice to the last package; with three packages, index
                            // 2 is both highlighted and used for the order.
                            selectedIndex = packages.size() - 1;
                            adapter.setSelectedPosition(selectedIndex);
                            adapter.notifyDataSetChanged();

                        } else {
                            // A non-200 status leaves the pay button disabled; a toast appears
                            // only when the server sent a message.
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showLongToast(getActivity(), bean.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        hideLoadingView();
                        if (getActivity() != null) {
                            UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                        }
                    }
                });
    }

    /**
     * Creates a server order for the package using the current payType, then starts payment on the
     * channel named in the response's pay parameters.
     */
    private void createOrder(final int packageId) {

        // Set before the call so the close button refuses to dismiss while the order is pending.
        requesting = true;
        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .createPrivilegeOrder(packageId, payType, "", "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose((bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> orderResp) throws Exception {
                        requesting = false;

                        if (orderResp.getStatus() == 200) {

                            // Stored before payment starts so the later status queries from the
                            // receiver or PayHandler can name this order.
                            orderNo = orderResp.getData().getOrderNo();

                            final BuyPrivilegeOrder.PayParamBean payParam = orderResp.getData().getPayParam();

                            // The response's paytype, not the local payType, chooses the payment
                            // path; an unknown value starts no payment.
                            if ("weixin".equals(payParam.getPaytype())) {
                                wxPayHelper.pay(getActivity(), payParam.getPrepayId(), payParam.getNonceStr(), payParam.getTimeStamp(), payParam.getPaySign());
                            } else if ("alipay".equals(payParam.getPaytype())) {
                                final Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // PayTask.payV2 blocks until the Alipay flow ends, which
                                        // is why this runs on its own thread.
                                        final PayTask alipay = new PayTask(getActivity());

                                        final Map<String, String> result = alipay.payV2(payParam.getBody(), true);

                                        // The result map goes to the main-thread handler as
                                        // message 3, because UI code cannot run on this worker
                                        // thread.
                                        final Message msg = new Message();
                                        msg.what = 3;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                final Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if ("weixin_native".equals(payParam.getPaytype())) {
                                // The QR flow runs in a child dialog, so this dialog's loading
                                // overlay is hidden immediately.
                                hideLoadingView();
                                final PaytypeQRCodeDialog qrCodeDialog = new PaytypeQRCodeDialog();
                                qrCodeDialog.setOrderId(orderNo);
                                qrCodeDialog.setQrContent(payParam.getQrcode());
                                qrCodeDialog.show(getChildFragmentManager(), "show_paytype_qrcode");
                            }

                        } else {
                            // On a failed order, the overlay is hidden and the button re-enabled
                            // so the user can try again.
                            hideLoadingView();
                            payButton.setEnabled(true);
                            if (!TextUtils.isEmpty(orderResp.getMessage())) {
                                UIUtil.showLongToast(getActivity(), orderResp.getMessage());
                            } else {
                                // With no server message, the status code is appended to the
                                // generic failure text.
                                UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_fail) + " code:" + orderResp.getStatus());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Network errors clear the flag and restore the button just as a failed
                        // status does.
                        requesting = false;
                        hideLoadingView();
                        payButton.setEnabled(true);
                        if (getActivity() != null) {
                            UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                        }

                    }
                });

    }

    /**
     * Polls order status and makes at most remainCount queries. With queryAttempts (5) it queries,
     * waits 3000 ms (retryDelayMs * 30) after each miss, and after the fifth miss shows a toast
     * and, 2000 ms later, the ask-again dialog. With errorAttempts (1) it goes to that failure
     * path after a single miss.
     */
    private void queryOrderResult(final int remainCount) {

        requesting = true;

        ServiceManager.getInstance(getActivity())
                .getService(DictApiService.class)
                .queryPrivilegeOrderResult(orderNo, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> statusResp) throws Exception {
                        requesting = false;

                        // Success needs both an HTTP-level 200 and an order status of 1 in the
                        // body; anything else counts as not yet paid.
                        if (statusResp.getStatus() == 200 && statusResp.getData().getStatus() == 1) {
                            UIUtil.showLongToast(getActivity(), R.string.pay_result_ad_success);
                            hideLoadingView();
                            // The privilege is set in memory and also saved with an expiry of now
                            // plus one day (86,400,000 ms).
                            MemberInfo.setAdsPrivilege(true);
                            PrivilegeUtil.setAdPrivilege(getActivity(), true, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
                            // Notifies other RxBus subscribers that the ad privilege changed
                            // before this dialog closes.
                            RxBus.getDefault().post(new AdsPrivilegeEvent());
                            dismiss();
                        } else {
                            if (remainCount - 1 > 0) {
                                // Message 1 carries the remaining count in arg1; PayHandler passes
                                // it back into this method.
                                Message msg = payHandler.obtainMessage(1, remainCount - 1, -1);
                                payHandler.sendMessageDelayed(msg, retryDelayMs * 30);
                            } else {
                                hideLoadingView();
                                if (!TextUtils.isEmpty(statusResp.getMessage())) {
                                    UIUtil.showLongToast(getActivity(), statusResp.getMessage());
                                } else {
                                    UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                                }
                                // Message 2 opens the ask-again dialog after a 2000 ms delay,
                                // leaving time for the toast to be read.
                                payHandler.sendEmptyMessageDelayed(2, retryDelayMs * 20);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // A network error stops polling at once: no retry is scheduled and the
                        // ask-again dialog is not shown.
                        requesting = false;
                        hideLoadingView();
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });

    }

    /**
     * Confirmation dialog asking whether to query again; "yes" restarts a full polling round of
     * queryAttempts queries, "no" just closes it.
     */
    private void showQueryAgainDialogView() {

        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(R.string.pay_result_order_query_again);

        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                queryOrderResult(queryAttempts);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shared click handler for channel rows, the reveal button, the pay button and the close
     * button, matched by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(weixinLayout)) {
            payType = "weixin";
            weixinCheck.setChecked(true);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(false);
        } else if (v.equals(alipayLayout)) {
            payType = "alipay";
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(true);
            otherCheck.setChecked(false);
        } else if (v.equals(otherLayout)) {
            payType = "weixin_native";
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(false);
            otherCheck.setChecked(true);
        } else if (v.equals(otherButton)) {
            otherLayout.setVisibility(View.VISIBLE);
            otherButton.setVisibility(View.GONE);
        } else if (v.equals(payButton)) {
            // A user who is not logged in is sent to the login screen, and no order is created.
            if (!AccountUtil.isLogin(getActivity())) {
                final Intent intent = new Intent(getActivity(), ThirdPartyLoginActivity.class);
                startActivity(intent);
                return;
            }
            // For WeChat the helper is created on first use, and payment stops early if the WeChat
            // app is missing.
            if ("weixin".equals(payType)) {
                if (wxPayHelper == null) {
                    wxPayHelper = new WxPayHelper(getActivity());
                }
                if (!wxPayHelper.isWxAppInstalled()) {
                    Toast.makeText(getActivity(), R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Guards against tapping before packages load, when selectedIndex is still -1.
            if (selectedIndex < 0 || selectedIndex >= packages.size()) {
                return;
            }
            // Disabled before the request so repeated taps cannot create duplicate orders; the
            // failure and payment-result paths re-enable it.
            payButton.setEnabled(false);
            showLoadingView();
            createOrder(packages.get(selectedIndex).getId());
        } else if (v.equals(closeButton)) {
            // While requesting is true the dialog stays open and a loading toast is shown instead.
            if (requesting) {
                UIUtil.showShortToast(getActivity(), R.string.loading_text);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Builds a plain dialog with no title that ignores back presses and outside taps, so it can be
     * closed only through code.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.pay_config_dialog);
//      no title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Inflates the layout, wires views and click listeners, and sets up the three-column package
     * grid, the receiver and the handler.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_buy_ad_privilege, container, false);
        closeButton = rootView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);


        weixinLayout = rootView.findViewById(R.id.view_paytype_weixin);
        weixinCheck = rootView.findViewById(R.id.item_weixin_check);

        alipayLayout = rootView.findViewById(R.id.view_paytype_alipay);
        alipayCheck = rootView.findViewById(R.id.item_alipay_check);

        otherLayout = rootView.findViewById(R.id.view_paytype_other);
        otherCheck = rootView.findViewById(R.id.item_other_check);
        otherButton = rootView.findViewById(R.id.btn_paytype_other);
        otherButton.setVisibility(View.GONE);

        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        // Margins are converted from dp so the grid spacing scales with screen density.
        spacingSmall = (int) AppUtils.dipToPixels(getActivity(), 8f);
        spacingLarge = (int) AppUtils.dipToPixels(getActivity(), 16f);

        loadingView = rootView.findViewById(R.id.loading_view);

        payButton = rootView.findViewById(R.id.btn_pay_now);
        payButton.setEnabled(false);
        payButton.setOnClickListener(this);

        packageRecycler = rootView.findViewById(R.id.package_recyclerview);
        packageRecycler.setItemAnimator(new DefaultItemAnimator());
        packageRecycler.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        packageRecycler.setLayoutManager(layoutManager);

        // Uses 16dp on the outer edges and 8dp between tiles, so positions 0 and 2 get the wide
        // outer margins and position 1 gets narrow margins on both sides.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {

                final int pos = parent.getChildAdapterPosition(view);

                if (pos == 0) {
                    outRect.left = spacingLarge;
                    outRect.right = spacingSmall;
                } else if (pos == 1) {
                    outRect.left = spacingSmall;
                    outRect.right = spacingSmall;
                } else if (pos == 2) {
                    outRect.left = spacingSmall;
                    outRect.right = spacingLarge;
                }
            }
        };
        packageRecycler.addItemDecoration(decoration);

        adapter = new PackageAdapter();
        packageRecycler.setAdapter(adapter);

        setCancelable(false);

        // The receiver is registered before any payment can start, so a WeChat result broadcast is
        // not missed.
        registerPayReceiver();

        payHandler = new PayHandler();

        return rootView;
    }

    /**
     * Cancels pending poll and ask-again messages so no query or dialog fires after the view is
     * gone, then releases the WeChat helper and the receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        payHandler.removeMessages(1);
        payHandler.removeMessages(2);
        hideLoadingView();

        if (wxPayHelper != null) {
            wxPayHelper.release();
        }

        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * Window attributes can only be adjusted once the dialog window exists, so sizing happens
     * here: docked at the bottom, full screen width, height wrapping content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = AppUtils.getScreenWidth(getActivity());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Starts the package load only after onCreateView has wired the adapter and the pay button
     * that its callback updates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView();
        //load ad privilege packages data.
        loadPackages();
    }

    /**
     * Main-thread dispatcher: 1 continues polling with arg1 attempts left, 2 opens the ask-again
     * dialog, and 3 handles an Alipay result map.
     */
    private class PayHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1://正确轮循结果
                    int remainCount = msg.arg1;
                    queryOrderResult(remainCount);
                    break;
                case 2://错误-查询结果的询问框
                    showQueryAgainDialogView();
                    break;
                case 3://支付宝支付
                    // The button is re-enabled whatever the Alipay outcome.
                    payButton.setEnabled(true);
                    final PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();//结果仅供参考
                    final String resultStatus = payResult.getResultStatus();
                    // Status "9000" starts a full polling round with queryAttempts.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoadingView();
                            queryOrderResult(queryAttempts);
                        }
                    } else {
                        // Status "6001" is handled as a user cancel: no query, just the cancel
                        // toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            hideLoadingView();
                            UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
                        } else {
                            // Any other status runs one verification query with errorAttempts
                            // before the user is prompted.
                            if (!TextUtils.isEmpty(orderNo)) {
                                showLoadingView();
                                queryOrderResult(errorAttempts);
                            }
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Turns WeChat pay broadcasts into status polling or a cancel message, mirroring the Alipay
     * branches in PayHandler.
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            // Success starts a full polling round with queryAttempts.
            if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {//成功

                payButton.setEnabled(true);
                showLoadingView();
                queryOrderResult(queryAttempts);

            } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {//主动取消支付

                // A cancel hides the overlay without querying the server.
                payButton.setEnabled(true);
                hideLoadingView();
                UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
            } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {//报错-查询一次是否真的报错

                // A reported error is checked once against the server before the ask-again dialog
                // appears.
                payButton.setEnabled(true);
                showLoadingView();
                queryOrderResult(errorAttempts);
            }
        }
    }
}
