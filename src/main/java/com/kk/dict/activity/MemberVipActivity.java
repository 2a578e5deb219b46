/*
 * Runs the membership purchase screen. It loads the purchasable packages and, when the user is
 * logged in, their own privileges through MemberVipViewModel, then lets them pick a package and a
 * pay type and creates an order. The order goes to WxPayHelper or to an Alipay PayTask, and the
 * server is then polled for the order's result. Results come back three ways: LiveData observers,
 * local broadcasts for login and weixin pay outcomes, and PayHandler messages for Alipay results,
 * delayed re-queries and the retry dialog. All of these read and write the shared fields, and
 * orderNo must be set by the order observer before any result query can run.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.MemberGoodNumberEvent;
import com.kk.dict.bean.MemberStatusBean;
import com.kk.dict.bean.MemberStatusEvent;
import com.kk.dict.bean.PayResult;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityMemberVipBinding;
import com.kk.dict.mvvm.model.MemberVipViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.BuyPrivilegePackages;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PayStateUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.ExitBaseModeDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.kk.dict.wxapi.WxPayHelper;
import io.reactivex.functions.Consumer;

/**
 * One click listener serves the header, user, pay-type, pay and protocol views. onClick picks the
 * branch by comparing the clicked view with each binding field in turn.
 */
public class MemberVipActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMemberVipBinding binding;
    private PackageAdapter adapter;
    private MemberVipViewModel viewModel;
    private PayResultReceiver receiver;
    /**
     * Holds the first privilege of type 18 from the latest privilege list. It stays null until
     * that list arrives with a match, and while it is null updateMemberStatus shows the not-opened
     * state. A later list without a match keeps the earlier value.
     */
    private BuyPrivilegeList.PrivilegeBean memberPrivilege;
    /**
     * Backs the adapter and the span-size lookup. The packages observer clears and refills it in
     * place, so both of them see the new data without being rebuilt.
     */
    private List<BuyPrivilegePackages.Package> packages = new ArrayList<>();
    // 默认选中项
    private int selectedPosition = -1;
    /**
     * Kept in step with selectedPosition by the packages observer (last item) and by item taps.
     * The pay button creates an order only while this is non-null.
     */
    private BuyPrivilegePackages.Package selectedPackage;
    /**
     * A chosen number from a MemberGoodNumberEvent or from the view model. Every package item
     * shows it. It is sent with the order only for a permanent package, and it is stored on the
     * local account after such a purchase succeeds.
     */
    private String goodNumber;
    private WxPayHelper wxPayHelper;
    /**
     * Either "weixin" or "alipay". It is set to "weixin" when packages load and changed by the
     * pay-type rows. createOrder receives it as-is.
     */
    private String payType;
    /**
     * Set from each successful order response. Every result query sends it, and pay callbacks skip
     * polling while it is empty.
     */
    private String orderNo;
    /**
     * Traced with the 3000 ms retry delay: queryOrderResult(5) fails and schedules 4, then 3, 2
     * and 1. The call with 1 computes 0 and stops. That makes five requests with four 3-second
     * gaps, so about 12 seconds plus network time.
     */
    private final int maxQueryCount = 5; // 最多轮询次数
    private final int singleQueryCount = 1;
    /**
     * These are the message codes PayHandler switches on. For a query message, arg1 carries the
     * remaining attempt count.
     */
    private static final int MSG_QUERY_ORDER = 1;
    private static final int MSG_SHOW_QUERY_AGAIN = 2;
    private static final int MSG_ALIPAY_RESULT = 3;
    /**
     * Created in onCreate with the no-argument Handler constructor, so it runs on the main
     * thread's looper. That is why the Alipay worker thread can post its result here and UI work
     * happens safely in handleMessage.
     */
    private PayHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        updateUserInfo();
        initReceiver();
        handler = new PayHandler();
        viewModel = new ViewModelProvider(this).get(MemberVipViewModel.class);
        initViewModel();
        // When StorageUtils.needExitDialog is set, the user must answer the dialog: agreeing logs
        // out, refusing closes this screen.
        if (StorageUtils.needExitDialog) {
            showExitBaseModeDialog();
        }
        showLoading();
        viewModel.loadPrivilegePackages();
        if (isLogin()) {
            viewModel.loadMinePrivileges();
        }
        // Listens for MemberGoodNumberEvent until the activity is destroyed and handles it on the
        // main thread. A non-empty number replaces goodNumber and rebinds every item so the number
        // label refreshes. An empty number is ignored, so the previous choice stays.
        RxBus.getDefault().toObservable(MemberGoodNumberEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberGoodNumberEvent>() {
                    @Override
                    public void accept(MemberGoodNumberEvent actualEvent) throws Exception {
                        if (!TextUtils.isEmpty(actualEvent.getNumber())) {
                            goodNumber = actualEvent.getNumber();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Wires every click target to onClick and sets up the package grid. Each item gets an 8 dp
     * margin on all four sides, so neighbouring items end up 16 dp apart.
     */
    private void initView() {
        int margin = (int) AppUtils.dipToPixels(this, 8f);
        binding.headerBackButton.setOnClickListener(this);
        binding.userHeadPortrait.setOnClickListener(this);
        binding.userName.setOnClickListener(this);
        binding.userPayHistoryText.setOnClickListener(this);
        binding.viewPaytypeWeixin.setOnClickListener(this);
        binding.viewPaytypeAlipay.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.btnMemberServiceProtocol.setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // In the two-column grid, a permanent package spans both columns and gets a row to itself,
        // while every other package takes half a row. The lookup reads packages at layout time, so
        // it follows the refilled list.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (packages.get(position).isPermanentPackage()) {
                    return 2;
                }
                return 1;
            }
        });
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = margin;
                outRect.left = margin;
                outRect.bottom = margin;
                outRect.top = margin;
            }
        };
        binding.packagePriceRecyclerview.setLayoutManager(layoutManager);
        binding.packagePriceRecyclerview.addItemDecoration(decoration);
        adapter = new PackageAdapter();
        binding.packagePriceRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.headerBackButton)) {
            finish();
        } else if (v.equals(binding.userHeadPortrait) || v.equals(binding.userName)) {
            if (!isLogin()) {
                Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
                startActivity(intent);
            }
        } else if (v.equals(binding.userPayHistoryText)) {
            if (!isLogin()) {
                Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MinePrivilegeListActivity.class);
                startActivity(intent);
            }
        } else if (v.equals(binding.viewPaytypeWeixin)) {
            // The two pay-type rows act as a radio pair: each one sets payType and checks its own
            // box while unchecking the other.
            payType = "weixin";
            binding.itemWeixinCheck.setChecked(true);
            binding.itemAlipayCheck.setChecked(false);
        } else if (v.equals(binding.viewPaytypeAlipay)) {
            payType = "alipay";
            binding.itemWeixinCheck.setChecked(false);
            binding.itemAlipayCheck.setChecked(true);
        } else if (v.equals(binding.btnPay)) {
            // Paying needs a login. Without one the login screen opens and no order is made.
            if (!isLogin()) {
                Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
                startActivity(intent);
                return;
            }
            // The helper is created lazily and kept in the field, because the order observer later
            // calls wxPayHelper.pay with it. If the weixin app is missing, the flow stops here
            // before any order is created.
            if ("weixin".equals(payType)) {
                if (wxPayHelper == null) {
                    wxPayHelper = new WxPayHelper(this);
                }
                if (!wxPayHelper.isWxAppInstalled()) {
                    Toast.makeText(this, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // kk stays empty unless the selected package is permanent and a number has been
            // chosen. For example, a permanent package with goodNumber "12345" sends "12345",
            // while a non-permanent one sends "". The loading view stays up until the order
            // observer hides it.
            if (selectedPackage != null) {
                String kk = "";
                if (selectedPackage.isPermanentPackage() && !TextUtils.isEmpty(goodNumber)) {
                    kk = goodNumber;
                }
                showLoading();
                viewModel.createOrder(selectedPackage.getId(), payType, kk);
            }
        } else if (v.equals(binding.btnMemberServiceProtocol)) {
            Intent intent = new Intent(this, UserProtocolActivity.class);
            intent.putExtra("param_url_type", 15);
            startActivity(intent);
        }
    }

    /**
     * Listens through LocalBroadcastManager for login and logout plus the three weixin pay
     * outcomes. The receiver is unregistered in onDestroy.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // 登录、登出广播
        filter.addAction("com.kk.dict.action.broadcast_login_success");
        filter.addAction("com.kk.dict.action.broadcast_logout_action");
        // 支付回调
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
        filter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
        receiver = new PayResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    private boolean isLogin() {
        return AccountUtil.isLogin(this);
    }

    /**
     * Shows the default portrait when logged out; otherwise ImageLoader loads the account's
     * portrait URL, using the default portrait as placeholder.
     */
    private void updateAvatar() {
        if (!isLogin()) {
            binding.userHeadPortrait.setImageResource(R.drawable.home_mine_default_head_portrait);
            return;
        }
        ImageLoader.display(this, AccountInstance.getInstance().getAccount(this).mPortraitUrl,
                R.drawable.home_mine_default_head_portrait, binding.userHeadPortrait);
    }

    /**
     * count is the number of attempts left, including this one. A non-paid result schedules count
     * - 1 through PayHandler after 3 s until it reaches zero. A network error ends polling at once
     * without the retry dialog.
     */
    private void queryOrderResult(int count) {
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .queryPrivilegeOrderResult(orderNo, "kkdict")
                .compose(RxUtil.<ConvertBasicBean<PayPrivilegeOrderStatus>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> bean) throws Exception {
                        // Counts as paid only when the response status is 200 and the order status
                        // is 1. Any other combination goes to the retry branch.
                        boolean vip = bean.getStatus() == 200 && bean.getData().getStatus() == 1;
                        // Every query result, paid or not, is reported to the server with the
                        // order number and status it returned.
                        reportPayResult(bean.getData().getOrderNo(), bean.getData().getStatus());
                        if (vip) {
                            UIUtil.showShortToast(MemberVipActivity.this, R.string.pay_result_success);
                            hideLoading();
                            // Reloading privileges feeds the privilege observer, which refreshes
                            // the header through updateMemberStatus. The RxBus post notifies other
                            // subscribers of the status change.
                            viewModel.loadMinePrivileges();
                            RxBus.getDefault().post(new MemberStatusEvent());
                            // A permanent package bought with a chosen number makes that number
                            // the local account's mKKNumber and saves the account.
                            if (!TextUtils.isEmpty(goodNumber) && selectedPackage != null
                                    && selectedPackage.isPermanentPackage()) {
                                AccountInfo account = AccountInstance.getInstance().getAccount(MemberVipActivity.this);
                                account.mKKNumber = goodNumber;
                                AccountUtil.setAccountInfoToLocal(MemberVipActivity.this, account);
                            }
                            // Both pending flags are cleared only on a confirmed payment.
                            PayStateUtil.setPendingPayment(MemberVipActivity.this, false);
                            PayStateUtil.setPendingOrder(MemberVipActivity.this, false);
                        } else {
                            // Worked example: with count 2 this gives 1, so one more query runs
                            // after 3 s. With count 1 it gives 0 and polling stops.
                            int count2 = count - 1;
                            if (count2 > 0) {
                                Message message = handler.obtainMessage(MSG_QUERY_ORDER, count2, -1);
                                handler.sendMessageDelayed(message, 3000L);
                            } else {
                                // On the last failed attempt, the server's message is preferred
                                // over the generic query-failed text. Two seconds later the
                                // query-again dialog is offered, and it restarts polling with
                                // maxQueryCount.
                                hideLoading();
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    UIUtil.showLongToast(MemberVipActivity.this, bean.getMessage());
                                } else {
                                    UIUtil.showLongToast(MemberVipActivity.this, getString(R.string.pay_result_order_query_fail));
                                }
                                handler.sendEmptyMessageDelayed(MSG_SHOW_QUERY_AGAIN, 2000L);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Reports the new order number to the server with report type 5, as JSON under the key
     * "appleOrderNo". Both the response and any error are ignored.
     */
    private void reportOrderNo(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appleOrderNo", orderNo);
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .reportMember(5,
                        new UUIDUtil().getUUID(this), new Gson().toJson(map), "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Reports an order's number and status (sent as a string) with report type 7. The outcome is
     * ignored.
     */
    private void reportPayResult(String orderNo, int payStatus) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("status", "" + payStatus);
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .reportMember(7,
                        new UUIDUtil().getUUID(this), new Gson().toJson(map), "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Reports the member status, expiry and origin "buypage" with report type 3. The 300 ms delay
     * sits after the request is subscribed, so it only postpones delivery to the empty consumers.
     */
    private void reportMemberStatus(int status, long expire) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "" + status);
        map.put("expire", "" + expire);
        map.put("from", "buypage");
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .reportMember(3, new UUIDUtil().getUUID(this),
                        new Gson().toJson(map), "kkdict")
                .compose(RxUtil.<CommonResp>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Agreeing logs the user out and keeps this screen open; refusing dismisses the dialog and
     * finishes the activity.
     */
    private void showExitBaseModeDialog() {
        final ExitBaseModeDialog dialog = new ExitBaseModeDialog();
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.logout(MemberVipActivity.this);
                dialog.dismiss();
            }
        });
        dialog.setRefuseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "exit_base_main");
    }

    /**
     * Binds each entry of packages and reads selectedPosition and goodNumber from the activity. A
     * tap changes the selection and rebinds everything.
     */
    private class PackageAdapter extends RecyclerView.Adapter<PackageViewHolder> {

        @Override
        public void onBindViewHolder(final PackageViewHolder holder, int position) {
            BuyPrivilegePackages.Package pack = packages.get(position);
            holder.packageName.setText(pack.getName());
            holder.packagePrice.setText(PriceFormatter.formatPrice(pack.getDiscountFee()));
            // The number-picking area is shown only for permanent packages. In every other item it
            // is hidden, although its label is still filled in.
            if (pack.isPermanentPackage()) {
                holder.longTimeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.longTimeLayout.setVisibility(View.GONE);
            }
            // Without a chosen number the label shows the system-assigned text.
            if (!TextUtils.isEmpty(goodNumber)) {
                holder.goodNumberText.setText("K号:" + goodNumber);
            } else {
                holder.goodNumberText.setText("K号:系统分配");
            }
            holder.goodNumberMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MemberVipActivity.this, MemberGoodNumberActivity.class));
                }
            });
            // Only the item at selectedPosition is drawn as selected. The initial -1 matches no
            // item.
            if (position == selectedPosition) {
                holder.priceLayout.setSelected(true);
            } else {
                holder.priceLayout.setSelected(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that arrives while the holder has no adapter position, as during a
                    // data change, is dropped so packages is never indexed with -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = holder.getAdapterPosition();
                    selectedPackage = packages.get(selectedPosition);
                    // The whole list is rebound so the previously selected item loses its selected
                    // state.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.layout_member_price, parent, false);
            return new PackageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

    }

    /**
     * Caches the item's views. The ids come from layout_member_price, which onCreateViewHolder
     * inflates.
     */
    private class PackageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout priceLayout;
        TextView packageName;
        TextView packagePrice;
        TextView goodNumberText;
        TextView goodNumberMoreButton;
        View longTimeLayout;

        public PackageViewHolder(View itemView) {
            super(itemView);
            priceLayout = itemView.findViewById(R.id.first_price_layout);
            packageName = itemView.findViewById(R.id.first_package_name);
            packagePrice = itemView.findViewById(R.id.first_package_price);
            longTimeLayout = itemView.findViewById(R.id.long_time_layout);
            goodNumberText = itemView.findViewById(R.id.package_good_number);
            goodNumberMoreButton = itemView.findViewById(R.id.btn_good_number_more);
        }

    }

    private void showLoading() {
        binding.payLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Offered two seconds after polling gives up. Yes starts a full new round of maxQueryCount
     * queries for the same orderNo with loading shown; No just closes the dialog.
     */
    private void showQueryAgainDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.pay_result_order_query_again);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                queryOrderResult(maxQueryCount);
                dialog.dismiss();
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        if (wxPayHelper != null) {
            wxPayHelper.release();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Attaches the four LiveData observers with this activity as lifecycle owner, so updates
     * arrive on the main thread only while the screen is active.
     */
    private void initViewModel() {
        viewModel.getPackagesData().observe(this, new Observer<Resource<List<BuyPrivilegePackages.Package>>>() {
            @Override
            public void onChanged(Resource<List<BuyPrivilegePackages.Package>> listResource) {
                // Hides loading for every packages result, so the spinner from onCreate disappears
                // whether the load succeeds or fails.
                hideLoading();
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.code == 200) {
                        packages.clear();
                        packages.addAll(listResource.data);
                        // Defaults after a successful load: pay type "weixin" with its box
                        // checked, and the last package selected. For example, three packages
                        // select index 2. Number loading starts only after the packages are in
                        // place.
                        payType = "weixin";
                        binding.itemWeixinCheck.setChecked(true);
                        selectedPosition = packages.size() - 1;
                        selectedPackage = packages.get(selectedPosition);
                        adapter.notifyDataSetChanged();
                        viewModel.loadGoodNumbers();
                    } else if (!TextUtils.isEmpty(listResource.message)) {
                        UIUtil.showShortToast(MemberVipActivity.this, listResource.message);
                    }
                } else if (listResource.status == Status.FAILED) {
                    UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });
        viewModel.getPrivilegeListData().observe(this, new Observer<Resource<BuyPrivilegeList>>() {
            @Override
            public void onChanged(Resource<BuyPrivilegeList> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.code == 200) {
                        // Scans for the first privilege of type 18. updateMemberStatus runs even
                        // without a match, using whatever memberPrivilege already holds.
                        List<BuyPrivilegeList.PrivilegeBean> privileges = listResource.data.getPrivileges();
                        for (BuyPrivilegeList.PrivilegeBean privilege : privileges) {
                            if (privilege.getType() == 18) {
                                memberPrivilege = privilege;
                                break;
                            }
                        }
                        updateMemberStatus();
                    } else {
                        if (!TextUtils.isEmpty(listResource.message)) {
                            UIUtil.showLongToast(MemberVipActivity.this, listResource.message);
                        } else {
                            // With no server message, the toast includes the response code, e.g.
                            // "code(500)".
                            UIUtil.showLongToast(MemberVipActivity.this, "查询会员状态失败 code(" + listResource.code + ")");
                        }
                    }
                } else if (listResource.status == Status.FAILED) {
                    UIUtil.showLongToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });
        // A non-empty number from the view model replaces goodNumber and rebinds items; an empty
        // one keeps the current number.
        viewModel.getGoodNumberData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    goodNumber = s;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.getOrderData().observe(this, new Observer<Resource<BuyPrivilegeOrder>>() {
            @Override
            public void onChanged(Resource<BuyPrivilegeOrder> orderResource) {
                // Runs after createOrder. It records orderNo, reports it, and then starts payment
                // according to the paytype the server returned, not the local payType.
                hideLoading();
                if (orderResource.status == Status.SUCCESS) {
                    if (orderResource.code == 200) {
                        orderNo = orderResource.getData().getOrderNo();
                        if (!TextUtils.isEmpty(orderNo)) {
                            reportOrderNo(orderNo);
                        }
                        final BuyPrivilegeOrder.PayParamBean payParam = orderResource.getData().getPayParam();
                        if ("weixin".equals(payParam.getPaytype())) {
                            wxPayHelper.pay(MemberVipActivity.this, payParam.getPrepayId(),
                                    payParam.getNonceStr(), payParam.getTimeStamp(), payParam.getPaySign());
                        } else if ("alipay".equals(payParam.getPaytype())) {
                            // PayTask.payV2 blocks until Alipay finishes, so it runs on a new
                            // thread. Its result map is sent to PayHandler as MSG_ALIPAY_RESULT,
                            // which handles it on the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(MemberVipActivity.this);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(payParam.getBody(), true);
                                    Message msg = new Message();
                                    msg.what = MSG_ALIPAY_RESULT;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderResource.message)) {
                            UIUtil.showLongToast(MemberVipActivity.this, orderResource.message);
                        }
                    }
                } else if (orderResource.status == Status.FAILED) {
                    UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });
    }

    /**
     * Status 1 shows the member state with a permanent label or an expiry date and records member
     * type 1. Status -1 shows expired and records type 0 with expire 0. A null privilege or any
     * other status shows not-opened and clears the time text. When status is 1 with expire 0 or
     * below and not permanent, the time text is left as it was.
     */
    private void updateMemberStatus() {
        if (memberPrivilege != null) {
            reportMemberStatus(memberPrivilege.getStatus(), memberPrivilege.getExpire());
            if (memberPrivilege.getStatus() == 1) {
                binding.memberTypeText.setText(R.string.member_vip);
                binding.memberTypeText.setTextColor(getResources().getColor(R.color.yellow_f5944e));
                if (memberPrivilege.isPermanentPackage()) {
                    binding.memberTimeText.setText(R.string.member_privilege_time_long);
                } else if (memberPrivilege.getExpire() > 0) {
                    String expire = PriceFormatter.formatExpireDate(memberPrivilege.getExpire());
                    binding.memberTimeText.setText(expire + "到期");
                }
                MemberInfo.setMemberPrivilegeType(1);
                PrivilegeUtil.setVipPrivilegePro(this, new MemberStatusBean(1, memberPrivilege));
                return;
            } else if (memberPrivilege.getStatus() == -1) {
                binding.memberTypeText.setText(R.string.member_privilege_time_expired);
                binding.memberTypeText.setTextColor(getResources().getColor(R.color.text_gray_999999));
                if (memberPrivilege.getExpire() > 0) {
                    String expire = PriceFormatter.formatExpireDate(memberPrivilege.getExpire());
                    binding.memberTimeText.setText(expire + "到期");
                }
                MemberInfo.setMemberPrivilegeType(0);
                PrivilegeUtil.setVipPrivilegePro(this, new MemberStatusBean(0, 0L));
                return;
            }
        }
        binding.memberTypeText.setText(R.string.member_not_open);
        binding.memberTypeText.setTextColor(getResources().getColor(R.color.text_gray_333333));
        binding.memberTimeText.setText("");
    }

    /**
     * When logged in, the name falls back to the numeric user id if the nickname is empty, and the
     * login-to-pay hint is hidden. When logged out, the default portrait, login prompt and hint
     * are shown.
     */
    private void updateUserInfo() {
        updateAvatar();
        if (isLogin()) {
            String name = AccountInstance.getInstance().getAccount(MemberVipActivity.this).mNickName;
            if (TextUtils.isEmpty(name)) {
                name = "" + AccountInstance.getInstance().getAccount(MemberVipActivity.this).mUserId;
            }
            binding.userName.setText(name);
            binding.userLoginToPayText.setVisibility(View.GONE);
        } else {
            binding.userHeadPortrait.setImageResource(R.drawable.home_mine_default_head_portrait);
            binding.userName.setText(R.string.login_click);
            binding.userLoginToPayText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles delayed query attempts, the retry dialog and Alipay results, all on the main thread.
     */
    private class PayHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_QUERY_ORDER:
                    int count = msg.arg1;
                    queryOrderResult(count);
                    break;
                case MSG_SHOW_QUERY_AGAIN:
                    showQueryAgainDialog();
                    break;
                case MSG_ALIPAY_RESULT:
                    // msg.obj is the map returned by payV2. Status "9000" starts a full round of
                    // maxQueryCount queries, and "6001" shows the cancel toast. Any other status
                    // makes a single query so the server decides the outcome. Both query paths
                    // need a non-empty orderNo.
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    result.getResult();
                    String status = result.getResultStatus();
                    if (TextUtils.equals(status, "9000")) {
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderResult(maxQueryCount);
                        }
                    } else if (TextUtils.equals(status, "6001")) {
                        hideLoading();
                        UIUtil.showLongToast(MemberVipActivity.this, R.string.pay_result_cancel);
                    } else {
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderResult(1);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A login refreshes the user view and reloads privileges, while a logout only refreshes the
     * user view. Weixin pay ok starts full polling, user cancel hides loading and shows a toast,
     * and a pay error makes one query. Both query paths need orderNo.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.dict.action.broadcast_login_success")) {
                updateUserInfo();
                viewModel.loadMinePrivileges();
            } else if (action.equals("com.kk.dict.action.broadcast_logout_action")) {
                updateUserInfo();
            } else if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoading();
                    queryOrderResult(maxQueryCount);
                }
            } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {
                hideLoading();
                UIUtil.showLongToast(MemberVipActivity.this, R.string.pay_result_cancel);
            } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoading();
                    queryOrderResult(1);
                }
            }
        }
    }

    private void hideLoading() {
        binding.payLoadingView.setVisibility(View.GONE);
    }
}
