/*
 * Shows a three-row list: two rows download data packages named "shuowen" and "shuowen_vip", and a
 * third row passes a fixed package name to PriceFormatter.launchApp. The same screen sells the
 * "shuowen_vip" privilege through WeChat or Alipay. Each row's state is recomputed from
 * DictPackageManager whenever the row is bound, and local download and delete broadcasts update it
 * in between by going through itemHandler to the visible row. Buying runs as a chain:
 * showPayTypeDialog needs the productId fetched by loadPrivilegePackages, and
 * createPrivilegeOrder3 stores orderNo and starts the payment. The payment result arrives through
 * payHandler or PayResultReceiver and calls queryPayOrderResult, which grants the privilege
 * locally. onCreate must build items, adapter and payHandler before the receivers and network
 * calls can use them.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.PayResult;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.BuyPrivilegePackages;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.provider.DownloadRecordStore;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.PaytypeQRCodeDialog;
import com.kk.dict.view.dialog.PaytypeSelectDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.kk.dict.stats.EventTracker;
import io.reactivex.functions.Consumer;
import com.kk.dict.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadShuowenActivity extends UserAfkActivity implements  View.OnClickListener {
    /**
     * Row states. bindItemState has a case for each of them except STATE_UNKNOWN, which would fall
     * to its default assertion.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_NOT_DOWNLOADED = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_DOWNLOADED = 4;
    private static final int STATE_DELETING = 5;
    private static final int STATE_UPGRADE = 6;
    private static final int INITIAL_STATE = STATE_NOT_DOWNLOADED;

    private ImageButton backButton;
    private Button infoButton;
    private ListView listView;

    /**
     * Filled once by buildItemList. Each item's position equals its index here, and updateItemView
     * relies on that to find the row's child view.
     */
    private List<DownloadItem> items;

    private DownloadStateReceiver downloadReceiver;
    private ItemAdapter adapter;

    // 付款相关
    private PayResultReceiver payReceiver;
    /**
     * Id of the first package returned by loadPrivilegePackages. It stays 0 until that call
     * succeeds, and showPayTypeDialog creates no order while it is not positive.
     */
    private int productId;
    private int discountFee;
    /**
     * Created lazily, only when WeChat is picked in the pay-type dialog. createPrivilegeOrder3
     * uses it when the server returns "weixin" pay parameters.
     */
    private WxPayHelper wxPayHelper;
    /**
     * Number of the latest order made by createPrivilegeOrder3. queryPayOrderResult always asks
     * about this value, so a newer order replaces the one whose result gets checked.
     */
    private String orderNo;
    /**
     * Receives Alipay results sent from the payment thread so they are handled on the main thread.
     * It is created in onCreate before any payment can start.
     */
    private PayResultHandler payHandler;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * sendItemUpdate queues DownloadItem objects to it from broadcasts and download prompts.
     */
    private Handler itemHandler = new Handler() {


        // Rebinds only a row that is on screen, because ListView has child views only for visible
        // positions. Example: with positions 3 to 6 visible, position 5 maps to child index 2.
        // Position 8 returns unchanged and is refreshed by getView when it scrolls into view.
        private void updateItemView(DownloadItem item) {
            if (item == null) {
                return;
            }
            int position = item.position;
            int firstItem = listView.getFirstVisiblePosition();
            int lastItem = listView.getLastVisiblePosition();
            int childIndex = position - firstItem;
            if (position < firstItem || position > lastItem) {
                return;
            }
            View itemView = listView.getChildAt(childIndex);
            bindItemView(itemView, item);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadItem item = (DownloadItem) msg.obj;
            updateItemView(item);
        }
    };

    /**
     * Handles the paused row's continue button. On mobile data it first asks, using
     * item.mobileUpgradePromptRes, which for the items built here holds the continue-download
     * prompt. On another connection it starts at once, and with no connection it only shows a
     * toast. Unlike promptDownload, it marks the item as downloading and refreshes the row itself
     * instead of waiting for the start broadcast.
     */
    private void promptItemDownload(final DownloadItem item) {
        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(item.mobileUpgradePromptRes);
            confirmDialog.setNegativeText(R.string.no);
            confirmDialog.setPositiveText(R.string.yes);
            confirmDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                }
            });
            confirmDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                    // Both checks run only after the user confirms. If either fails, the dialog is
                    // gone, nothing starts and the row stays as it was.
                    if (!DictPackageManager.isDownloading(item.resName)) {
                        if(PriceFormatter.canDownload(DownloadShuowenActivity.this,item.resName)) {
                            DictPackageManager.startDownload(DownloadShuowenActivity.this,item.resName,false);
                            item.state = STATE_DOWNLOADING;
                            sendItemUpdate(item);
                        }
                    }
                }
            });
            confirmDialog.showDialog();
        } else if (NetWorkUtil.isInternetConnected(this)) {
            // Same two checks, without a dialog, when the connection is not mobile data.
            if (!DictPackageManager.isDownloading(item.resName)) {
                if(PriceFormatter.canDownload(DownloadShuowenActivity.this,item.resName)) {
                    DictPackageManager.startDownload(this,item.resName,false);
                    item.state = STATE_DOWNLOADING;
                    sendItemUpdate(item);
                }
            }
        } else {
            Toast.makeText(this,
                    R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires a logged-in user; otherwise it opens the third-party login screen and stops. After
     * login, PayResultReceiver reloads privileges but does not reopen this dialog. WeChat also
     * requires the app to be installed, while Alipay has no pre-check.
     */
    private void showPayTypeDialog() {
        if (!AccountUtil.isLogin(this)) {
            Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
            startActivity(intent);
            return;
        }
        PaytypeSelectDialog paytypeSelectDialog = new PaytypeSelectDialog();
        paytypeSelectDialog.setListener(new PaytypeSelectDialog.PayTypeListener() {
            @Override
            public void onPayTypeSelected(String fromPayType) {
                if ("weixin".equals(fromPayType)) {
                    if(wxPayHelper==null){
                        wxPayHelper =new WxPayHelper(DownloadShuowenActivity.this);
                    }
                    if (!wxPayHelper.isWxInstalled()) {
                        Toast.makeText(DownloadShuowenActivity.this, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if ("alipay".equals(fromPayType)) {
                    // 支付宝无需预先检查
                }
                // A productId of 0 means the package list has not loaded yet or failed to load, so
                // choosing a pay type then does nothing.
                if (productId <= 0) {
                    return;
                }
                //服务器创建订单
                createPrivilegeOrder3(productId, fromPayType);
            }
        });
        paytypeSelectDialog.show(getSupportFragmentManager(), "paytype_dialog");
    }

    /**
     * Runs when the install text of the last row is tapped.
     */
    private void launchShuowenApp() {
        PriceFormatter.launchApp(this, "com.kk.dict.dictsw");
    }


    /**
     * Turns off the full-typeface flag, moves a stored typeface state of 3 to 2, reapplies the
     * font to the title and rebinds every row.
     */
    private void refreshDownloadState() {
        DownloadPrefs.setFullTypefaceEnabled(this, false);
        int downloadState = DownloadPrefs.getFullTypefaceState(this);
        if (downloadState == 3) {
            DownloadPrefs.setFullTypefaceState(this, 2);
        }
        ViewStyleUtil.applyFont(this, findViewById(R.id.download_title));
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches only items of TYPE_PACKAGE or TYPE_INVALID; every item built by buildItemList is
     * TYPE_PACKAGE. A name not in the list trips DebugUtil.assertFalse and returns null, so
     * callers must handle null.
     */
    private DownloadItem findItem(String resName) {
        for (DownloadItem item : items) {
            if (item.type != DownloadItem.TYPE_PACKAGE
                    && item.type != DownloadItem.TYPE_INVALID) {
                continue;
            }
            if (item.resName.equals(resName)) {
                return item;
            }
        }
        DebugUtil.assertFalse(resName);
        return null;
    }

    /**
     * The order of checks matters. Downloading is checked before deleting, and both before
     * downloaded, so an action in progress wins over what is on disk. A downloaded package becomes
     * STATE_UPGRADE if it needs an upgrade or is outdated. A partial download with none of these
     * becomes STATE_PAUSED. The app-install row returns STATE_NOT_DOWNLOADED before any package
     * check.
     */
    private int resolveItemState(String resName) {
        if (resName.equals("shuowen_app_install")) {
            return STATE_NOT_DOWNLOADED;
        }
        if (DictPackageManager.isDownloading(resName)) {
            // 下载中
            return STATE_DOWNLOADING;
        }

        if (DictPackageManager.isDeleting(resName)) {
            // 删除中
            return STATE_DELETING;
        }

        if (DictPackageManager.isDownloaded(resName)) {
            if (DictPackageManager.needsUpgrade(resName)
                    || DictPackageManager.isOutdated(this, resName)) {
                // 词典需要升级
                return STATE_UPGRADE;
            }
            return STATE_DOWNLOADED;
        }

        if (DictPackageManager.hasPartialDownload(this, resName)) {
            return STATE_PAUSED;
        }

        return STATE_NOT_DOWNLOADED;
    }

    //查询用户已购的权益
    private void loadPackagePrivileges() {
        // Fetches the user's privileges. The subscription ends at DESTROY, so its callbacks do not
        // run on a destroyed activity. A reply other than 200 changes nothing, and a network error
        // shows a toast.
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .getMinePrivilegeList("kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeList> ConvertBasicBean) throws Exception {
                        if (ConvertBasicBean.getStatus() == 200) {
                            // Null data, a null list and an empty list all return here without
                            // touching the stored privilege or the adapter.
                            if (ConvertBasicBean.getData() == null || ConvertBasicBean.getData().getPrivileges() == null|| ConvertBasicBean.getData().getPrivileges().isEmpty()) {
                                return;
                            }
                            List<BuyPrivilegeList.PrivilegeBean> privilegeBeans = ConvertBasicBean.getData().getPrivileges();
                            for (BuyPrivilegeList.PrivilegeBean item : privilegeBeans) {
                                // Only entries of type 7, the same type loadPrivilegePackages
                                // requests, count, and the break stops at the first one. Status 1
                                // grants the privilege with the server's expiry; any other status
                                // clears it with expiry 0.
                                if(item.getType()!=7){
                                    continue;
                                }
                                if (item.getStatus() == 1) {
                                    MemberInfo.setSwPrivilege(true);
                                    PrivilegeUtil.setShuoWenPackageVipPrivilege(DownloadShuowenActivity.this, true, item.getExpire());
                                } else {
                                    MemberInfo.setSwPrivilege(false);
                                    PrivilegeUtil.setShuoWenPackageVipPrivilege(DownloadShuowenActivity.this, false, 0L);

                                }
                                break;
                            }
                            // Runs after the loop, so membership overrides a cleared or missing
                            // type-7 privilege.
                            if (MemberInfo.isMember()) {
                                MemberInfo.setSwPrivilege(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadShuowenActivity.this, R.string.network_disabled);
                    }
                });
    }


    /**
     * Only these six actions reach DownloadStateReceiver. Because it is registered with
     * LocalBroadcastManager, it gets only broadcasts sent through that manager inside this app.
     */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.dict.action.broadcast_download_start");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_step");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_paused");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_finished");
        intentFilter.addAction("com.kk.dict.action.broadcast_delete_start");
        intentFilter.addAction("com.kk.dict.action.broadcast_delete_finished");

        downloadReceiver = new DownloadStateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Builds three rows, at positions 0, 1 and 2, taken from items.size() at each add. The four
     * prompt ids after detailRes fill the constructor's parameters in order. So
     * mobileDownloadPromptRes gets the download prompt, deletePromptRes the upgrade prompt,
     * mobileUpgradePromptRes the continue prompt and longPressPromptRes the delete prompt. That
     * matches how ItemActionClickListener and ItemLongClickListener read them.
     */
    private void buildItemList() {
        items = new ArrayList<DownloadItem>();

        // 说文(简版)数据包
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE,
                "shuowen", items.size(), R.string.detail_shuowen, R.string.shuowen_detail_text,
                R.string.mobiledata_download_shuowen_package_continue,// 移动网络下载提示语
                R.string.mobiledata_upgrade_shuowen_package,// 移动网络升级提示语
                R.string.mobiledata_download_shuowen_package_continue,// 继续下载提示语
                R.string.delete_shuowen_prompt,// 长按删除提示语
                "download_page_shuowen"));// 下载统计

        // 说文(高级版)数据包
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE,
                "shuowen_vip", items.size(), R.string.detail_shuowen_pro, R.string.shuowen_detail_text_2,
                R.string.mobiledata_download_shuowen_vip_package_continue,// 移动网络下载提示语
                R.string.mobiledata_upgrade_shuowen_package,// 移动网络升级提示语
                R.string.mobiledata_download_shuowen_vip_package_continue,// 继续下载提示语
                R.string.delete_shuowen_vip_prompt,// 长按删除提示语
                "download_page_shuowen_vip"));// 下载统计

        // 说文app下载安装按钮
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE,
                "shuowen_app_install", items.size(), R.string.detail_shuowen_app, R.string.shuowen_detail_text_app,
                R.string.mobiledata_download_kangxi_vip_package_continue,// 移动网络下载提示语
                R.string.mobiledata_upgrade_kangxi_vip_package,// 移动网络升级提示语
                R.string.mobiledata_download_kangxi_vip_package_continue,// 继续下载提示语
                R.string.delete_kangxi_vip_prompt,// 长按删除提示语
                "download_page_kangxi_vip"));// 下载统计
    }

    /**
     * Besides the three WeChat payment outcomes, it listens for login success so privileges reload
     * after the login screen opened by showPayTypeDialog.
     */
    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
        intentFilter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
        intentFilter.addAction("com.kk.dict.action.broadcast_login_success");//注册监听登录成功的广播
        payReceiver = new PayResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, intentFilter);
    }


    /**
     * Requests the packages for privilege type 7 and keeps only the first package's id and
     * discount fee, then rebinds the rows. A reply other than 200 shows the server message when
     * there is one; a network error shows a toast.
     */
    private void loadPrivilegePackages() {
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .getPrivilegeList(7, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> buyPrivilegePackagesConvertBasicBean) throws Exception {
                        if (buyPrivilegePackagesConvertBasicBean.getStatus() == 200) {
                            List<BuyPrivilegePackages.Package> packages = buyPrivilegePackagesConvertBasicBean.getData().getPackages();
                            productId = packages.get(0).getId();
                            discountFee = packages.get(0).getDiscountFee();
                            adapter.notifyDataSetChanged();
                        } else {
                            if (TextUtils.isEmpty(buyPrivilegePackagesConvertBasicBean.getMessage()) == false) {
                                UIUtil.showLongToast(DownloadShuowenActivity.this, buyPrivilegePackagesConvertBasicBean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadShuowenActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * The pay type in the server's reply picks the flow, not the payType argument. "weixin" calls
     * wxPayHelper, "alipay" runs payV2 on a new thread, and "weixin_native" shows a QR dialog for
     * the order. On failure it shows the server message, or without one the fixed text plus the
     * status; status 500 gives "... code:500".
     */
    private void createPrivilegeOrder3(int productId, final String payType) {
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .createPrivilegeOrder(productId, payType, "", "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> buyPrivilegeOrderConvertBasicBean) throws Exception {
                        if (buyPrivilegeOrderConvertBasicBean.getStatus() == 200) {
                            // Stored before the payment starts, so every result path can query
                            // this order.
                            orderNo = buyPrivilegeOrderConvertBasicBean.getData().getOrderNo();
                            //调用支付控件
                            final BuyPrivilegeOrder.PayParamBean payParam = buyPrivilegeOrderConvertBasicBean.getData().getPayParam();
                            if ("weixin".equals(payParam.getPaytype())) {
                                wxPayHelper.pay(DownloadShuowenActivity.this, payParam.getPrepayId(), payParam.getNonceStr(), payParam.getTimeStamp(), payParam.getPaySign());
                            } else if ("alipay".equals(payParam.getPaytype())) {
                                // payV2 returns only when the payment flow ends, so it runs on its
                                // own thread. The result map goes to payHandler with what = 1, the
                                // only value that handler acts on.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 构造PayTask对象
                                        PayTask alipayTask = new PayTask(DownloadShuowenActivity.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipayTask.payV2(payParam.getBody(), true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if ("weixin_native".equals(payParam.getPaytype())) {
                                PaytypeQRCodeDialog dialog = new PaytypeQRCodeDialog();
                                dialog.setOrderId(orderNo);
                                dialog.setQrContent(payParam.getQrcode());
                                dialog.show(getSupportFragmentManager(), "show_paytype_qrcode");
                            }
                        } else {
                            if (TextUtils.isEmpty(buyPrivilegeOrderConvertBasicBean.getMessage()) == false) {
                                UIUtil.showLongToast(DownloadShuowenActivity.this, buyPrivilegeOrderConvertBasicBean.getMessage());
                            } else {
                                UIUtil.showLongToast(DownloadShuowenActivity.this, getString(R.string.pay_result_order_fail) + " code:" + buyPrivilegeOrderConvertBasicBean.getStatus());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadShuowenActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Treats the payment as done only when the reply status is 200 and the order's own status is
     * 1. It then grants the privilege in MemberInfo and in PrivilegeUtil, with expiry now plus 24
     * * 60 * 60 * 1000 = 86,400,000 ms, and rebinds the rows. If "shuowen_vip" is not downloaded,
     * it starts that download or, on mobile data, asks first. Any other reply shows the server
     * message or a generic query-failure text.
     */
    private void queryPayOrderResult() {
        ServiceManager.getInstance(this).getService(DictApiService.class)
                .queryPrivilegeOrderResult(orderNo, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> payPrivilegeOrderStatusConvertBasicBean) throws Exception {
                        if (payPrivilegeOrderStatusConvertBasicBean.getStatus() == 200 && payPrivilegeOrderStatusConvertBasicBean.getData().getStatus() == 1) {
                            UIUtil.showLongToast(DownloadShuowenActivity.this, R.string.pay_result_success);
                            MemberInfo.setSwPrivilege(true);
                            PrivilegeUtil.setShuoWenPackageVipPrivilege(DownloadShuowenActivity.this, true, System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                            adapter.notifyDataSetChanged();
                            //判断是否有高级数据包，没有提示下载
                            if(!DictPackageManager.isDownloaded("shuowen_vip")){
                                promptDownload("shuowen_vip", R.string.mobiledata_download_shuowen_vip_package_continue);
                            }
                        } else {
                            if (TextUtils.isEmpty(payPrivilegeOrderStatusConvertBasicBean.getMessage()) == false) {
                                UIUtil.showLongToast(DownloadShuowenActivity.this, payPrivilegeOrderStatusConvertBasicBean.getMessage());
                            } else {
                                UIUtil.showLongToast(DownloadShuowenActivity.this, getString(R.string.pay_result_order_query_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadShuowenActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Deletion starts only if the package is not already being deleted. Either way the download
     * record is set to 0 before the dialog closes. The row then follows the delete broadcasts.
     */
    private void showDeleteConfirm(int deletePromptRes, final String resName) {
        final ConfirmDialog deleteConfirmDialog = new ConfirmDialog(this);
        deleteConfirmDialog.setMessage(deletePromptRes);
        deleteConfirmDialog.setNegativeText(R.string.no);
        deleteConfirmDialog.setPositiveText(R.string.yes);
        deleteConfirmDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismissDialog();
            }
        });
        deleteConfirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DictPackageManager.isDeleting(resName)) {
                    DictPackageManager.deletePackage(DownloadShuowenActivity.this, resName);
                }
                DownloadRecordStore.setRecordState(DownloadShuowenActivity.this, resName, 0);
                deleteConfirmDialog.dismissDialog();
            }
        });
        deleteConfirmDialog.showDialog();
    }

    /**
     * The null checks let onDestroy run even if a receiver was never registered.
     */
    private void unregisterReceivers() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
    }

    /**
     * Back closes the activity. The info button opens a fixed article, though onCreate hides it.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            finish();
        } else if (view.equals(infoButton)) {
            startActivity(new Intent(this, NewsDetailActivity.class)
                    .putExtra("artic_id", "176789")
                    .putExtra("category_id", 69).putExtra("category_name", this.getResources().getString(R.string.setting_info_article)));
        }
    }

    /**
     * The order matters. buildItemList fills items before the adapter reads them. The adapter and
     * payHandler exist before the receivers and network callbacks that call notifyDataSetChanged
     * or send pay results. Privileges are fetched only for a logged-in user who is not a member; a
     * member gets the privilege set directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        backButton = findViewById(R.id.button_title);
        infoButton = findViewById(R.id.download_info);
        listView = findViewById(R.id.download_list_container);
        ViewStyleUtil.applyFont(this, findViewById(R.id.download_title));

        buildItemList();

        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        infoButton.setVisibility(View.GONE);

        adapter = new ItemAdapter();
        listView.setAdapter(adapter);

        payHandler = new PayResultHandler();

        registerDownloadReceiver();
        registerPayReceiver();
        loadPrivilegePackages();
        if (AccountUtil.isLogin(this)) {
            if (MemberInfo.isMember()) {
                MemberInfo.setSwPrivilege(true);
            } else {
                loadPackagePrivileges();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Receivers are removed here; network subscriptions end separately through bindUntilEvent
        // at DESTROY.
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume calls the parent's refreshAfkState and logs a page event.
        super.onResume();
        refreshAfkState();
        EventTracker.onEvent(DownloadShuowenActivity.this,"download_page_resume");
    }

    /**
     * Null items are dropped, so broadcast branches that found no item can call this without
     * checking. The message is queued on itemHandler, so the row changes after the current
     * callback returns.
     */
    public void sendItemUpdate(DownloadItem item) {
        if (item == null) {
            return;
        }
        Message msg = itemHandler.obtainMessage();
        msg.obj = item;
        msg.sendToTarget();
    }

    /**
     * Used by the upgrade button. It follows the same network rules as promptDownload but has no
     * prompt-id check, and it leaves the row's state to the download broadcasts.
     */
    private void confirmAndDownload(final String resName, int promptRes) {
        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(promptRes);
            confirmDialog.setNegativeText(R.string.no);
            confirmDialog.setPositiveText(R.string.yes);
            confirmDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                }
            });
            confirmDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                    if (!DictPackageManager.isDownloading(resName)) {
                        if(PriceFormatter.canDownload(DownloadShuowenActivity.this,resName)) {
                            DictPackageManager.startDownload(DownloadShuowenActivity.this,resName,false);
                        }
                    }
                }
            });
            confirmDialog.showDialog();
        } else if (NetWorkUtil.isInternetConnected(this)) {
            if (!DictPackageManager.isDownloading(resName)) {
                if(PriceFormatter.canDownload(DownloadShuowenActivity.this,resName)) {
                    DictPackageManager.startDownload(DownloadShuowenActivity.this,resName,false);
                }
            }
        } else {
            Toast.makeText(this,
                    R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rejects a prompt id that is not positive, with an assertion. On mobile data it asks first.
     * On another connection it starts at once if nothing is downloading and
     * PriceFormatter.canDownload allows it. With no connection it shows a toast. It does not
     * change item state itself; the start broadcast does.
     */
    public void promptDownload(final String resName, int promptRes) {
        if (promptRes <= 0) {
            DebugUtil.assertFalse(promptRes);
            return;
        }

        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(promptRes);
            confirmDialog.setNegativeText(R.string.no);
            confirmDialog.setPositiveText(R.string.yes);
            confirmDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                }
            });
            confirmDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismissDialog();
                    if (!DictPackageManager.isDownloading(resName)) {
                        if(PriceFormatter.canDownload(DownloadShuowenActivity.this,resName)) {
                            DictPackageManager.startDownload(DownloadShuowenActivity.this,resName,false);
                        }
                    }
                }
            });
            confirmDialog.showDialog();
        } else if (NetWorkUtil.isInternetConnected(this)) {
            if (!DictPackageManager.isDownloading(resName)) {
                if(PriceFormatter.canDownload(DownloadShuowenActivity.this,resName)) {
                    DictPackageManager.startDownload(this, resName,false);
                }
            }
        } else {
            Toast.makeText(this,
                    R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain data for one row. Broadcasts and binding change state and progress in place, and the
     * list, the click listeners and itemHandler messages all share the same instance.
     */
    public static class DownloadItem {
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_TRIAL = 2;
        public static final int TYPE_PAID = 3;
        public static final int TYPE_PACKAGE = 4;
        public static final int TYPE_INVALID = 5;


        public int type;

        public String resName;
        public int sortOrder;
        /**
         * Index in items, used by updateItemView to find the row's visible child view.
         */
        public int position;

        public int state;
        /**
         * Percentage from download step broadcasts: 0 at start or on failure, 100 on success.
         * While downloading it shows as, for example, "45%".
         */
        public int progress;
        public int titleRes;
        public int detailRes;
        public String statisticsTag;
        public int mobileDownloadPromptRes;
        public int mobileUpgradePromptRes;
        public int deletePromptRes;
        public int longPressPromptRes;

        public DownloadItem(int type) {
            this.type = type;
        }

        public DownloadItem(int type, int titleRes, int detailRes) {
            this.type = type;
            this.titleRes = titleRes;
            this.detailRes = detailRes;
        }

        /**
         * Asserts on TYPE_INVALID but still builds the item. buildItemList passes, in order, the
         * download, upgrade, continue and delete prompts into the four prompt parameters.
         */
        public DownloadItem(int type, String resName, int position,
                            int titleRes, int detailRes,
                            int mobileDownloadPromptRes,//移动网络下载提示
                            int deletePromptRes,//移动网络升级提示
                            int mobileUpgradePromptRes,//继续下载提示
                            int longPressPromptRes,//长按删除提示
                            String statisticsTag) {
            if (type == DownloadItem.TYPE_INVALID) {
                DebugUtil.assertFalse();
            }
            this.type = type;
            this.resName = resName;
            this.position = position;

            this.titleRes = titleRes;
            this.detailRes = detailRes;
            this.mobileDownloadPromptRes = mobileDownloadPromptRes;
            this.deletePromptRes = deletePromptRes;
            this.mobileUpgradePromptRes = mobileUpgradePromptRes;
            this.longPressPromptRes = longPressPromptRes;
            this.statisticsTag = statisticsTag;
        }

        /**
         * Same as the constructor above, plus sortOrder, and without the TYPE_INVALID assertion.
         */
        public DownloadItem(int type, String resName, int sortOrder,int position,
                            int titleRes, int detailRes,
                            int mobileDownloadPromptRes,//移动网络下载提示
                            int deletePromptRes,//移动网络升级提示
                            int mobileUpgradePromptRes,//继续下载提示
                            int longPressPromptRes,//长按删除提示
                            String statisticsTag) {
            this.type = type;
            this.resName = resName;
            this.sortOrder = sortOrder;
            this.position = position;

            this.titleRes = titleRes;
            this.detailRes = detailRes;
            this.mobileDownloadPromptRes = mobileDownloadPromptRes;
            this.deletePromptRes = deletePromptRes;
            this.mobileUpgradePromptRes = mobileUpgradePromptRes;
            this.longPressPromptRes = longPressPromptRes;
            this.statisticsTag = statisticsTag;
        }
    }

    /**
     * Rows report themselves disabled, so only the child controls and the root's long press
     * respond to touch. The TAG_ values are stored as view tags on each control and read back by
     * ItemActionClickListener to choose the action.
     */
    private class ItemAdapter extends BaseAdapter {
        public static final int TAG_DOWNLOAD = 1;
        public static final int TAG_RESUME = 2;
        public static final int TAG_CONTINUE = 3;
        public static final int TAG_CANCEL = 4;
        public static final int TAG_BUY = 5;
        public static final int TAG_INSTALL= 6;
        LayoutInflater inflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**
         * Reuses a recycled view only when its id is the package row root; otherwise it inflates
         * the row layout and keeps the children in a holder stored as the view's tag. Listeners
         * are set before bindItemState on purpose: setting a click or long-click listener makes a
         * view clickable, and bindItemState then resets clickability for the current state.
         */
        private View fillItemView(View view, DownloadItem item) {
            ItemViewHolder holder;

            if (view == null || view.getId() != R.id.download_item_package_download_root_id) {
                view = inflater.inflate(R.layout.download_item_package_pay, null);
                holder = new ItemViewHolder();
                holder.root = view;
                holder.titleText = view
                        .findViewById(R.id.download_item_package_title_id);
                holder.detailText = view
                        .findViewById(R.id.download_item_package_detail_id);
                holder.statusText = view
                        .findViewById(R.id.download_item_package_status_id);
                holder.statusFrame = view.findViewById(R.id.download_item_status_view);
                holder.downloadImage = view
                        .findViewById(R.id.download_item_package_image_download_id);
                holder.upgradeImage = view
                        .findViewById(R.id.download_item_package_image_upgrade_id);
                holder.continueImage = view
                        .findViewById(R.id.download_item_package_image_continue_id);
                holder.downloadProgress = view
                        .findViewById(R.id.download_item_package_progress_download_id);
                holder.deleteProgress = view
                        .findViewById(R.id.download_item_package_progress_delete_id);
                holder.stepText = view
                        .findViewById(R.id.download_item_package_text_download_step_id);
                holder.priceText = view.findViewById(R.id.download_item_package_price_id);

                holder.installText = view.findViewById(R.id.download_item_kangxi_app_install);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            ViewStyleUtil.applyFont(DownloadShuowenActivity.this,holder.titleText,holder.detailText,holder.stepText,holder.statusText);
            holder.titleText.setText(item.titleRes);
            holder.detailText.setText(item.detailRes);
            // New listeners on each bind capture the current item, so a recycled view never acts
            // on the row it showed before.
            holder.root.setOnLongClickListener(new ItemLongClickListener(item.resName, item.longPressPromptRes));


            holder.downloadImage.setTag(TAG_DOWNLOAD);
            holder.downloadImage.setOnClickListener(new ItemActionClickListener(item));

            holder.upgradeImage.setTag(TAG_RESUME);
            holder.upgradeImage.setOnClickListener(new ItemActionClickListener(item));

            holder.continueImage.setTag(TAG_CONTINUE);
            holder.continueImage.setOnClickListener(new ItemActionClickListener(item));

            holder.downloadProgress.setTag(TAG_CANCEL);
            holder.downloadProgress.setOnClickListener(new ItemActionClickListener(item));

            holder.stepText.setTag(TAG_CANCEL);
            holder.stepText.setOnClickListener(new ItemActionClickListener(item));

            holder.priceText.setTag(TAG_BUY);
            holder.priceText.setOnClickListener(new ItemActionClickListener(item));


            holder.installText.setTag(TAG_INSTALL);
            holder.installText.setOnClickListener(new ItemActionClickListener(item));
            // Reset on every bind because a recycled view may last have shown the app-install row.
            holder.installText.setVisibility(View.GONE);
            holder.statusFrame.setVisibility(View.VISIBLE);

            // item.state is recomputed from DictPackageManager on every bind, so a state set by a
            // broadcast lasts only until the row is next rebound. progress is not recomputed and
            // keeps the last broadcast value.
            int state = resolveItemState(item.resName);
            item.state = state;
            bindItemState(state, holder, item.progress);
            // The app-install row hides the whole status frame after bindItemState, leaving only
            // its install text visible.
            if(item.resName.equals("shuowen_app_install")){
                holder.statusFrame.setVisibility(View.GONE);
                holder.installText.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DownloadItem item = (DownloadItem) getItem(position);
            return fillItemView(view, item);
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
    }

    /**
     * Each case sets the visibility and clickability of the controls it touches, because a
     * recycled holder may carry another state's settings. Only STATE_DOWNLOADED and STATE_UPGRADE
     * allow the long press that leads to deletion.
     */
    private void bindItemState(int state, final ItemViewHolder holder, int progress) {
        String progressText = "";
        switch (state) {
            case STATE_NOT_DOWNLOADED:
                holder.root.setLongClickable(false);
                holder.statusText.setText(R.string.setting_download_no_text);

                holder.downloadImage.setVisibility(View.VISIBLE);
                holder.continueImage.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeImage.setVisibility(View.GONE);
                holder.upgradeImage.setClickable(false);

                break;
            case STATE_DOWNLOADING:
                holder.root.setLongClickable(false);
                // The status text is set only while progress is at most 2, so later steps do not
                // reset it. A row first bound at a higher step keeps whatever text the holder
                // already had.
                if (progress <= 2) {
                    holder.statusText.setText(R.string.setting_download_downloading_text);
                }
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setClickable(true);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.VISIBLE);

                holder.stepText.setClickable(true);
                // A negative progress shows an empty label; otherwise 45, for example, shows
                // "45%". Posting delays setText until the view's message queue runs.
                final String progressLabel = progress >= 0 ? progress + "%" : progressText;
                holder.stepText.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.stepText.setText(progressLabel);
                    }
                });

                holder.upgradeImage.setVisibility(View.GONE);
                holder.upgradeImage.setClickable(false);
                break;
            case STATE_PAUSED:
                holder.root.setLongClickable(false);
                holder.statusText.setText(R.string.setting_download_pause_text);
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.VISIBLE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);

                holder.upgradeImage.setVisibility(View.GONE);
                holder.upgradeImage.setClickable(false);
                break;
            case STATE_DOWNLOADED:
                holder.root.setLongClickable(true);
                holder.statusText.setText(R.string.setting_download_ok_text);
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeImage.setVisibility(View.GONE);
                holder.upgradeImage.setClickable(false);
                break;
            case STATE_DELETING:
                holder.root.setLongClickable(false);
                holder.statusText.setText(R.string.setting_download_deleteing_text);
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.VISIBLE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeImage.setVisibility(View.GONE);
                holder.upgradeImage.setClickable(false);
                break;
            case STATE_UPGRADE:
                holder.root.setLongClickable(true);
                holder.statusText.setText(R.string.setting_download_upgrade_text);
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeImage.setVisibility(View.VISIBLE);
                holder.upgradeImage.setClickable(true);
                break;
            default:
                DebugUtil.assertFalse(state);
                break;
        }
    }

    /**
     * Used by itemHandler for visible rows. Unlike fillItemView, it applies the state stored on
     * the item without recomputing it, and it does nothing if the view has no holder.
     */
    private void bindItemView(View view, DownloadItem item) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        if (holder != null) {
            bindItemState(item.state, holder, item.progress);
        }
    }

    private class ItemViewHolder {
        View root;
        TextView titleText;
        TextView detailText;
        TextView statusText;
        FrameLayout statusFrame;
        ImageView downloadImage;
        ImageView upgradeImage;
        ImageView continueImage;
        ProgressBar downloadProgress;
        ProgressBar deleteProgress;

        TextView stepText;
        TextView priceText;
        TextView installText;
    }

    /**
     * Returns true so the long press is consumed. It fires only when bindItemState left the root
     * long-clickable.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        private String resName;
        private int deleteConfirmResId;

        public ItemLongClickListener(String resName, int deleteConfirmResId) {
            this.resName = resName;
            this.deleteConfirmResId = deleteConfirmResId;
        }

        @Override
        public boolean onLongClick(View v) {
            showDeleteConfirm(deleteConfirmResId, resName);
            return true;
        }
    }

    /**
     * Keeps the item bound when the listener was made; the view's tag, set in fillItemView, picks
     * the action.
     */
    private class ItemActionClickListener implements View.OnClickListener {
        private DownloadItem item;

        public ItemActionClickListener(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The cast unboxes the Integer tag that fillItemView set on every view given this
            // listener.
            int tag = (int) view.getTag();
            if (tag == ItemAdapter.TAG_DOWNLOAD) {
                // From Android Q on, the storage-permission check is skipped. Below it, a missing
                // permission shows a toast and returns before the event is logged.
                if(AppUtils.androidQ_Or_Higher()){
                    promptDownload(item.resName, item.mobileDownloadPromptRes);
                }
                else if(!PriceFormatter.hasStoragePermission()) {
                    UIUtil.showLongToast(DownloadShuowenActivity.this, R.string.download_permissions_storage);
                    return;
                }else{
                    promptDownload(item.resName, item.mobileDownloadPromptRes);
                }
                // Logged after either prompt path, even if the user then declines the mobile-data
                // dialog.
                EventTracker.onEvent(DownloadShuowenActivity.this,item.statisticsTag);

            } else if (tag == ItemAdapter.TAG_RESUME) {
                // The upgrade button reuses the download path; here deletePromptRes holds the
                // upgrade prompt passed by buildItemList.
                confirmAndDownload(item.resName, item.deletePromptRes);
            } else if (tag == ItemAdapter.TAG_CONTINUE) {
                promptItemDownload(item);
            } else if (tag == ItemAdapter.TAG_CANCEL) {
                if (item.resName.equals("kkdict_typeface_full")) {
                    // The full typeface stops through TypefaceDownloadHelper; every other resource
                    // stops through DictPackageManager.
                    TypefaceDownloadHelper.stopDownload(item.resName);
                } else {
                    DictPackageManager.stopDownload(item.resName);
                }
            } else if (tag == ItemAdapter.TAG_BUY) {
                // Buying is offered only from the "shuowen_vip" row; a price tap on another row
                // does nothing.
                if (item.resName.equals("shuowen_vip")) {
                    showPayTypeDialog();
                }
            }else if(tag ==ItemAdapter.TAG_INSTALL){
                if(item.resName.equals("shuowen_app_install")){
                    launchShuowenApp();
                    EventTracker.onEvent(DownloadShuowenActivity.this,"download_page_shuowen_guide");
                }
            }else {
                DebugUtil.assertFalse(tag);
            }
        }
    }

    /**
     * Ignores every resource except "shuowen" and "shuowen_vip", updates the matching item's state
     * and progress, then queues a row update. Branches that return early send no update. Start
     * sets downloading at 0%, step copies the step (default 0), and paused marks the row paused.
     * Finished sets downloaded at 100% on success, or paused at 0% on failure. Delete start marks
     * deleting; delete finished marks not downloaded on success and downloaded otherwise.
     */
    private class DownloadStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DownloadItem item = null;

            if (action.equals("com.kk.dict.action.broadcast_download_start")) {
                String resName = intent.getStringExtra("param_download_resname");
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                    item = findItem(resName);
                }else{
                    return;
                }
                if (item == null) {
                    return;
                }
                item.progress = 0;
                item.state = STATE_DOWNLOADING;
            } else if (action.equals("com.kk.dict.action.broadcast_download_step")) {
                String resName = intent.getStringExtra("param_download_resname");
                // The empty branch accepts the two package names; any other name returns.
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                } else {
                    return;
                }
                int step = intent.getIntExtra("param_download_step", 0);
                item = findItem(resName);
                if (item == null) {
                    return;
                }
                item.progress = step;
                item.state = STATE_DOWNLOADING;
            } else if (action.equals("com.kk.dict.action.broadcast_download_paused")) {
                String resName = intent.getStringExtra("param_download_resname");
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                    item = findItem(resName);
                }else{
                    return;
                }
                if (item == null) {
                    return;
                }
                item.state = STATE_PAUSED;
            } else if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
                String resName = intent.getStringExtra("param_download_resname");
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                } else {
                    return;
                }
                // A missing result extra counts as failure, so the row goes back to paused at 0%.
                boolean result = intent.getBooleanExtra("param_download_result", false);
                if (result == true) {
                    item = findItem(resName);
                    if (item == null) {
                        return;
                    }
                    item.progress = 100;
                    item.state = STATE_DOWNLOADED;
                } else {
                    item = findItem(resName);
                    if (item == null) {
                        return;
                    }
                    item.progress = 0;
                    item.state = STATE_PAUSED;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_delete_start")) {
                final String resName = intent.getStringExtra("param_delete_param");
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                    item = findItem(resName);
                }else{
                    return;
                }
                item.state = STATE_DELETING;
            } else if (action.equals("com.kk.dict.action.broadcast_delete_finished")) {
                final String resName = intent.getStringExtra("param_delete_param");
                if ("shuowen".equals(resName)||"shuowen_vip".equals(resName)) {
                } else {
                    return;
                }
                // Here a missing extra defaults to true, so it counts as a successful delete.
                boolean result = intent.getBooleanExtra("param_delete_result", true);
                if (result == true) {
                    if (resName.equals("kkdict_typeface_full")) {
                        refreshDownloadState();
                    } else {
                        item = findItem(resName);
                        item.state = STATE_NOT_DOWNLOADED;
                    }
                } else {

                    item = findItem(resName);
                    item.state = STATE_DOWNLOADED;
                }
            }
            // sendItemUpdate ignores a null item.
            sendItemUpdate(item);
        }

    }

    /**
     * Acts only on what = 1, sent by the Alipay thread. Status "9000", and any status other than
     * "6001", asks the server for the order's state when orderNo is set. "6001" only shows the
     * cancel toast.
     */
    private class PayResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!TextUtils.isEmpty(orderNo)) {
                            queryPayOrderResult();
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        UIUtil.showLongToast(DownloadShuowenActivity.this, R.string.pay_result_cancel);
                    } else {
                        if (!TextUtils.isEmpty(orderNo)) {
                            queryPayOrderResult();
                        }
                    }
            }
        }
    }

    /**
     * WeChat success and WeChat error both ask the server for the order's state, and that reply
     * decides whether the privilege is granted. Cancel only shows a toast. Login success is
     * checked separately, and when its result extra is true it reloads the privileges.
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)) {
                queryPayOrderResult();
            } else if ("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)) {
                UIUtil.showLongToast(DownloadShuowenActivity.this, R.string.pay_result_cancel);
            } else if ("com.kk.dict.action.broadcast_wx_pay_error".equals(action)) {
                queryPayOrderResult();
            }
            if (action.equals("com.kk.dict.action.broadcast_login_success")) {
                boolean result = intent.getBooleanExtra("param_login_result", false);
                if (result == true) {
                    //重新查询说文 是否有权益
                    loadPackagePrivileges();
                }
            }
        }
    }
}
