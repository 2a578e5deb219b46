/*
 * Shows a list of Kangxi dictionary packages with their download state, and lets the user
 * download, pause, resume, upgrade, delete, buy or open each one. buildPackageList fills
 * packageList and DownloadAdapter renders it. On every bind the adapter recomputes a row's state
 * from DictPackageManager or TypefaceDownloadHelper. Between binds, DownloadStateReceiver updates
 * items from local broadcasts and passes them through notifyItemChanged and the handler, which
 * repaints only visible rows. Buying runs showPayTypeDialog, then createPrivilegeOrder2 with the
 * packageId loaded by fetchPackageList, and ends in queryOrderResult, reached from
 * PayStateReceiver's WeChat broadcasts or from PayResultHandler for Alipay. orderNo, packageId and
 * the MemberInfo privilege flag are the state shared along that path.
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

/**
 * Implements View.OnClickListener only for the title bar's back and info buttons; row controls use
 * ItemActionListener and DeleteLongClickListener instead.
 */
public class DownloadKangxiActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Row states. getDownloadState returns values from STATE_NOT_DOWNLOADED through STATE_UPGRADE,
     * and updateItemView has one case for each of those six; any other value reaches
     * DebugUtil.assertFalse.
     */
    private final static int STATE_NONE        = 0;
    private final static int STATE_NOT_DOWNLOADED  = 1;
    private final static int STATE_DOWNLOADING = 2;
    private final static int STATE_PAUSED      = 3;
    private final static int STATE_FINISHED    = 4;
    private final static int STATE_DELETING    = 5;
    private final static int STATE_UPGRADE     = 6;
    private final static int STATE_DEFAULT     = STATE_NOT_DOWNLOADED;

    /**
     * Built once in onCreate. Each item's position equals its index here, and the handler relies
     * on that to find the row on screen.
     */
    private List<DownloadItem> packageList;
    private DownloadAdapter adapter;

    private ListView listView;

    private Button infoButton;
    private ImageButton backButton;

    /**
     * Both receivers are registered with LocalBroadcastManager in onCreate and unregistered in
     * onDestroy; unregisterReceivers skips one that was never created.
     */
    private PayStateReceiver payReceiver;
    private DownloadStateReceiver downloadReceiver;

    //购买相关
    private int packageId;
    /**
     * Together with packageId, taken from the first package returned by fetchPackageList.
     * packageId stays 0 until that request succeeds, and until then showPayTypeDialog creates no
     * order.
     */
    private int discountFee;
    /**
     * Created lazily when the user picks WeChat pay; createPrivilegeOrder2 uses it when the server
     * answers with a weixin pay param.
     */
    private WxPayHelper wxPayHelper;
    /**
     * Order number of the most recent order. createPrivilegeOrder2 sets it; queryOrderResult and
     * PayResultHandler read it.
     */
    private String orderNo;
    /**
     * Created in onCreate on the main thread, so results posted from the Alipay worker thread are
     * handled on that thread.
     */
    private PayResultHandler payHandler;

    /**
     * Constructed along with the activity, so it is bound to the main looper. notifyItemChanged
     * posts items here, which means row views are touched only on that thread, whichever thread
     * produced the update.
     */
    private Handler handler = new Handler() {
        private void updateItemFromMessage(DownloadItem item) {
            if (item == null)
                return;

            // Rows outside the visible range have no child view and pick up their state on the
            // next getView. Example: with rows 1 to 2 on screen, the item at position 2 maps to
            // child index 2 - 1 = 1.
            final int pos = item.position;
            final int firstVisiblePos = listView.getFirstVisiblePosition();
            final int lastVisiblePos = listView.getLastVisiblePosition();
            final int viewIndex = pos - firstVisiblePos;

            if (pos >= firstVisiblePos && pos <= lastVisiblePos) {
                final View view = listView.getChildAt(viewIndex);
                // bindItemView paints item.state and item.progress exactly as the caller left
                // them, without asking the download managers.
                bindItemView(view, item);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            updateItemFromMessage((DownloadItem) msg.obj);
        }
    };

    /**
     * Resume path for a paused row. On mobile data the user must confirm first, using the item's
     * mobile-data hint. On any other connection the download starts at once, and with no
     * connection only a toast is shown. Unlike confirmDownload and showDownloadPrompt, this method
     * also marks the item as downloading and repaints it straight away.
     */
    private void confirmAndDownload(final DownloadItem item) {
        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog dialog = new ConfirmDialog(this);

            dialog.setMessage(item.mobileDataHintRes);
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);

            dialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    //如果没有正在下载则开始下载
                    if (!DictPackageManager.isDownloading(item.resName) && PriceFormatter.canDownload(DownloadKangxiActivity.this, item.resName)) {
                        DictPackageManager.startDownload(DownloadKangxiActivity.this, item.resName, false);
                        // Set locally so the row switches to the progress view before
                        // DownloadStateReceiver receives the start broadcast.
                        item.state = STATE_DOWNLOADING;
                        notifyItemChanged(item);
                    }
                }
            });

            dialog.show();
        } else if (NetWorkUtil.isInternetConnected(this)) {
            // Same guard as in the dialog: isDownloading prevents a second start for the same
            // name, and PriceFormatter.canDownload must also allow it.
            if (!DictPackageManager.isDownloading(item.resName) && PriceFormatter.canDownload(this, item.resName)) {
                DictPackageManager.startDownload(this, item.resName, false);
                item.state = STATE_DOWNLOADING;
                notifyItemChanged(item);
            }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the Kangxi app's package name to PriceFormatter.launchApp; the install label of the
     * kangxi_app_install row leads here.
     */
    private void launchKangxiApp() {
        PriceFormatter.launchApp(this,"com.kk.dict.dictkx");
    }

    /**
     * Entry to the purchase flow, reached from the price label of the kangxi_vip row. A user who
     * is not logged in is sent to ThirdPartyLoginActivity instead. A later successful login only
     * makes PayStateReceiver reload privileges; this dialog is not reopened.
     */
    private void showPayTypeDialog(){
        if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
            return;
        }
        // 未登录用户跳转登录界面

        PaytypeSelectDialog dialog =new PaytypeSelectDialog();
        dialog.setListener(new PaytypeSelectDialog.PayTypeListener() {
            @Override
            public void onPayTypeSelected(String paytype) {
                // WeChat needs its app installed, so that is checked before any order is created.
                // An Alipay choice falls through with no extra check.
                if ("weixin".equals(paytype)) {
                    if (wxPayHelper==null){
                        wxPayHelper = new WxPayHelper(DownloadKangxiActivity.this);
                    }
                    if (!wxPayHelper.isWxAppInstalled()) {
                        Toast.makeText(DownloadKangxiActivity.this, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if ("alipay".equals(paytype)){

                }
                // packageId is 0 until fetchPackageList succeeds, so a choice made before the
                // package list loads is dropped without a message.
                if (packageId<=0){
                    return;
                }
                createPrivilegeOrder2(packageId,paytype);
            }
        });
        dialog.show(getSupportFragmentManager(),"paytype_dialog");
    }

    /**
     * Called after the full typeface is deleted. It clears the typeface-downloaded flag, moves a
     * stored resource type index of 3 back to 2, re-applies the title text style and rebinds every
     * row.
     */
    private void resetDownloadState() {
        DownloadPrefs.setTypefaceDownloaded(this, false);

        if (DownloadPrefs.getResTypeIndex(this) == 3) {
            DownloadPrefs.setResTypeIndex(this, 2);
        }

        ViewStyleUtil.applyTextStyle(this, findViewById(R.id.download_title));
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search over packageList, limited to TYPE_FOUR and TYPE_FIVE items; all three items
     * built in buildPackageList are TYPE_FOUR. An unknown name is reported through
     * DebugUtil.assertFalse and yields null. The start, step, pause and finish branches of
     * DownloadStateReceiver return early on null.
     */
    private DownloadItem findItemByName(String resName) {
        for (DownloadItem item : packageList) {
            if ((item.type == DownloadItem.TYPE_FOUR
                    || item.type == DownloadItem.TYPE_FIVE) && item.resName.equals(resName)) {
                return item;
            }
        }

        DebugUtil.assertFalse(resName);
        return null;
    }

    /**
     * Loads the user's privileges and copies the first privilege with type 6 into MemberInfo and
     * PrivilegeUtil. Status 1 grants it with the server's expiry; any other status revokes it with
     * expiry 0. Type 6 is also the type that fetchPackageList requests packages for. Only a 200
     * response with a non-empty list changes anything, and a network error only shows a toast.
     */
    private void fetchMinePrivileges(){
        DictApiService apiService = ServiceManager.getInstance(this).getService(DictApiService.class);
        // bindUntilEvent(ActivityEvent.DESTROY) disposes the request when the activity is
        // destroyed, so the callbacks never touch the adapter afterwards; the other requests below
        // use the same guard.
        apiService.getMinePrivilegeList("kkdict").compose(RxUtil.<ConvertBasicBean<BuyPrivilegeList>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeList> convertBasicBean) throws Exception {
                        if (convertBasicBean.getStatus() == 200){
                            if (convertBasicBean.getData()!=null&& convertBasicBean.getData().getPrivileges()!=null){
                                List<BuyPrivilegeList.PrivilegeBean> privileges = convertBasicBean.getData().getPrivileges();
                                if (!privileges.isEmpty()){
                                    for (BuyPrivilegeList.PrivilegeBean p :privileges){
                                        if (p.getType()==6){
                                            if (p.getStatus()==1){
                                                MemberInfo.setKxPrivilege(true);
                                                PrivilegeUtil.setKxPackageVipPrivilege(DownloadKangxiActivity.this,true,p.getExpire());
                                            }else {
                                                MemberInfo.setKxPrivilege(false);
                                                PrivilegeUtil.setKxPackageVipPrivilege(DownloadKangxiActivity.this,false,0L);
                                            }
                                            // Only the first type-6 privilege counts; any later
                                            // ones are ignored.
                                            break;
                                        }
                                    }
                                    // 会员同时拥有康熙权限
                                    if (MemberInfo.isMember()){
                                        MemberInfo.setKxPrivilege(true);
                                    }
                                    // Rebinds the rows after the privilege change. A missing or
                                    // empty list skips both this refresh and the member override
                                    // above.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadKangxiActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Listens locally for the download start, step, pause and finish actions and the delete start
     * and finish actions, which DownloadStateReceiver turns into row states.
     */
    private void registerDownloadReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.kk.dict.action.broadcast_download_start");
        iFilter.addAction("com.kk.dict.action.broadcast_download_step");
        iFilter.addAction("com.kk.dict.action.broadcast_download_paused");
        iFilter.addAction("com.kk.dict.action.broadcast_download_finished");
        iFilter.addAction("com.kk.dict.action.broadcast_delete_start");
        iFilter.addAction("com.kk.dict.action.broadcast_delete_finished");

        downloadReceiver = new DownloadStateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                downloadReceiver, iFilter);
    }

    /**
     * The three WeChat pay outcomes plus the login result, all handled by PayStateReceiver.
     */
    private void registerPayReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.kk.dict.action.broadcast_wx_pay_ok");
        iFilter.addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel");
        iFilter.addAction("com.kk.dict.action.broadcast_wx_pay_error");
        iFilter.addAction("com.kk.dict.action.broadcast_login_success");

        payReceiver = new PayStateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                payReceiver, iFilter);
    }

    /**
     * Requests the purchasable packages for privilege type 6, keeps the id and discount fee of the
     * first one, and rebinds the list. A non-200 status shows the server message if there is one;
     * a network failure shows the network toast.
     */
    private void fetchPackageList(){
        DictApiService apiService = ServiceManager.getInstance(this).getService(DictApiService.class);
        apiService.getPrivilegeList(6,"kkdict").compose(RxUtil.<ConvertBasicBean<BuyPrivilegePackages>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> convertBasicBean) throws Exception {
                        if (convertBasicBean.getStatus()==200){
                            List<BuyPrivilegePackages.Package> packageList = convertBasicBean.getData().getPackages();
                            // Only the first package is used. Its id is what showPayTypeDialog
                            // later passes to createPrivilegeOrder2.
                            packageId = packageList.get(0).getId();
                            discountFee = packageList.get(0).getDiscountFee();
                            adapter.notifyDataSetChanged();
                        }else {
                            if (!TextUtils.isEmpty(convertBasicBean.getMessage())){
                                UIUtil.showLongToast(DownloadKangxiActivity.this,convertBasicBean.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadKangxiActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Creates an order for packageId with the chosen pay type and stores its number in orderNo. It
     * then dispatches on the pay type the server returns, not the one the user picked. weixin goes
     * to wxPayHelper, alipay runs PayTask on a new thread, and weixin_native shows a QR code
     * dialog for the order. Any other type does nothing. A non-200 status shows the server
     * message, or a failure toast with the status code.
     */
    private void createPrivilegeOrder2(int packageId,final String paytype){
        DictApiService apiService = ServiceManager.getInstance(this).getService(DictApiService.class);
        apiService.createPrivilegeOrder(packageId,paytype,"","kkdict").compose(RxUtil.<ConvertBasicBean<BuyPrivilegeOrder>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> convertBasicBean) throws Exception {
                        if (convertBasicBean.getStatus()==200){
                            // Must be stored before payment starts, because both the WeChat
                            // broadcast path and PayResultHandler query this order number
                            // afterwards.
                            orderNo = convertBasicBean.getData().getOrderNo();
                            final BuyPrivilegeOrder.PayParamBean payParam = convertBasicBean.getData().getPayParam();
                            if ("weixin".equals( payParam.getPaytype())){
                                // The outcome arrives later as one of the WeChat pay broadcasts
                                // that PayStateReceiver handles.
                                wxPayHelper.pay(DownloadKangxiActivity.this,payParam.getPrepayId(),
                                        payParam.getNonceStr(),payParam.getTimeStamp(),payParam.getPaySign());
                            }else if ("alipay".equals(payParam.getPaytype())) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(DownloadKangxiActivity.this);
                                        // payV2 blocks until the Alipay flow ends, which is why it
                                        // runs on a worker thread. Its result map is posted as
                                        // what = 1, the only case PayResultHandler handles.
                                        Map<String, String> result = alipay.payV2(payParam.getBody(), true);

                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }else if ("weixin_native".equals(payParam.getPaytype())){
                                // The dialog receives the order number together with the QR
                                // content returned for this order.
                                PaytypeQRCodeDialog dialog = new PaytypeQRCodeDialog();
                                dialog.setOrderId(orderNo);
                                dialog.setQrContent(payParam.getQrcode());
                                dialog.show(getSupportFragmentManager(),"show_paytype_qrcode");
                            }
                        }else if (!TextUtils.isEmpty(convertBasicBean.getMessage())){
                            UIUtil.showLongToast(DownloadKangxiActivity.this,convertBasicBean.getMessage());
                        }else {
                            // Without a server message, the toast appends the status, e.g. "
                            // code:500" for a status of 500.
                            UIUtil.showLongToast(DownloadKangxiActivity.this,getString(R.string.pay_result_order_fail)+" code:"+convertBasicBean.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadKangxiActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Asks the server for the state of orderNo, the order created by createPrivilegeOrder2. On a
     * 200 response whose order status is 1, it shows success, grants the Kangxi privilege locally,
     * and offers to download kangxi_vip if that package is not downloaded yet. Every other outcome
     * shows the server message or a generic query-failure toast.
     */
    private void queryOrderResult(){
        DictApiService apiService = ServiceManager.getInstance(this).getService(DictApiService.class);
        apiService.queryPrivilegeOrderResult(orderNo,"kkdict").compose(RxUtil.<ConvertBasicBean<PayPrivilegeOrderStatus>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeOrderStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeOrderStatus> convertBasicBean) throws Exception {
                        if (convertBasicBean.getStatus()==200 ){
                            if (convertBasicBean.getData().getStatus()==1){
                                UIUtil.showLongToast(DownloadKangxiActivity.this,R.string.pay_result_success);
                                MemberInfo.setKxPrivilege(true);
                                // The local expiry is now plus 1000*60*60*24 = 86,400,000 ms, one
                                // day. fetchMinePrivileges overwrites it with the server's expiry
                                // the next time it runs.
                                PrivilegeUtil.setKxPackageVipPrivilege(DownloadKangxiActivity.this,true , System.currentTimeMillis()+1000*60*60*24);
                                adapter.notifyDataSetChanged();
                                if (!DictPackageManager.isDownloaded("kangxi_vip")) {
                                    // Goes through showDownloadPrompt, so the same network checks
                                    // and mobile-data confirmation apply as for a manual download.
                                    showDownloadPrompt("kangxi_vip",R.string.mobiledata_download_kangxi_package_continue);
                                }
                            }else{
                                if (!TextUtils.isEmpty(convertBasicBean.getMessage())){
                                    UIUtil.showLongToast(DownloadKangxiActivity.this,convertBasicBean.getMessage());
                                }else{
                                    UIUtil.showLongToast(DownloadKangxiActivity.this,getString(R.string.pay_result_order_query_fail));
                                }
                            }
                        }else if (!TextUtils.isEmpty(convertBasicBean.getMessage())){
                            UIUtil.showLongToast(DownloadKangxiActivity.this,convertBasicBean.getMessage());
                        }else {
                            UIUtil.showLongToast(DownloadKangxiActivity.this,getString(R.string.pay_result_order_query_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(DownloadKangxiActivity.this, R.string.network_disabled);
                    }
                });
    }

    /**
     * Asks before deleting resName, using the row's own prompt text. Confirming starts the
     * deletion unless one is already running for that name. Progress then arrives through the
     * delete broadcasts.
     */
    private void showDeleteConfirm(int resId, final String resName) {

        final ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.setMessage(resId);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);

        dialog.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full typeface uses its own helper for deletion. Every other name goes
                // through DictPackageManager.
                if (resName.equals("kkdict_typeface_full")) {
                    if (!TypefaceDownloadHelper.isDeleting(resName)) {
                        TypefaceDownloadHelper.delete(DownloadKangxiActivity.this, resName);
                    }
                } else if (!DictPackageManager.isDeleting(resName)) {
                    DictPackageManager.delete(DownloadKangxiActivity.this, resName);
                }

                // Runs in every branch, so the record is reset to 0 even when a deletion was
                // already in progress.
                DownloadRecordStore.updateRecord(DownloadKangxiActivity.this, resName, 0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void unregisterReceivers() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }

        if (payReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
    }

    /**
     * Shows exactly one control set per state and hides the rest, because a recycled row may still
     * show controls from an earlier state. Only STATE_FINISHED and STATE_UPGRADE make the row
     * long-clickable, so the delete dialog can be reached only for downloaded packages. The
     * progress bar and percent text are clickable only while downloading, the one state in which
     * their TAG_PAUSE action applies.
     */
    private void updateItemView(int state, final ViewHolder holder, int downloadPercent) {
        switch (state) {
            case STATE_NOT_DOWNLOADED:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_no_text);
                holder.downloadIcon.setVisibility(View.VISIBLE);

                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;

            case STATE_DOWNLOADING:
                holder.itemView.setLongClickable(false);
                // The status label is set only at 2% or less, i.e. at the start of a download.
                // Later steps leave its text as it is: 0 sets it, 37 does not.
                if(downloadPercent <= 2){
                    holder.statusView.setText(R.string.setting_download_downloading_text);
                }

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setClickable(true);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.VISIBLE);
                holder.stepText.setClickable(true);

                // A negative percent shows no text; 37 shows "37%".
                final String text = downloadPercent >= 0 ? downloadPercent + "%" : "";

                // Posted to the view's queue, so the text is applied on a later pass of the main
                // loop rather than within this call.
                holder.stepText.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.stepText.setText(text);
                    }
                });

                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;

            case STATE_PAUSED:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_pause_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.VISIBLE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);

                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;

            case STATE_FINISHED:
                holder.itemView.setLongClickable(true);
                holder.statusView.setText(R.string.setting_download_ok_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                // The percent text is cleared in every state except STATE_DOWNLOADING and
                // STATE_PAUSED; paused rows keep it, hidden with GONE.
                holder.stepText.setText("");

                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;

            case STATE_DELETING:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_deleteing_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.VISIBLE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;

            case STATE_UPGRADE:
                holder.itemView.setLongClickable(true);
                holder.statusView.setText(R.string.setting_download_upgrade_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
                holder.stepText.setClickable(false);
                holder.stepText.setText("");

                holder.upgradeIcon.setVisibility(View.VISIBLE);
                holder.upgradeIcon.setClickable(true);
                break;
            default:
                DebugUtil.assertFalse(state);
                break;
        }
    }

    private void bindItemView(View view, DownloadItem item) {
        // Reads the ViewHolder that createItemView stored as the row's tag; a view without one is
        // left untouched.
        ViewHolder holder = (ViewHolder)view.getTag();
        if (holder != null) {
            updateItemView(item.state, holder, item.progress);
        }
    }

    /**
     * Upgrade path. It handles the same three network cases as showDownloadPrompt, but shows the
     * row's upgrade hint. The item's state is not changed here; the row updates once the download
     * start broadcast arrives.
     */
    private void confirmDownload(final String resName, int sizeResId) {
        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog dialog = new ConfirmDialog(this);

            dialog.setMessage(sizeResId);
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);

            dialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    //如果没有正在下载则开始下载
                    if (!DictPackageManager.isDownloading(resName) && PriceFormatter.canDownload(DownloadKangxiActivity.this, resName)) {
                        DictPackageManager.startDownload(DownloadKangxiActivity.this, resName, false);
                    }
                }
            });

            dialog.show();
        } else if (NetWorkUtil.isInternetConnected(this)) {
                if (!DictPackageManager.isDownloading(resName) && PriceFormatter.canDownload(this, resName)) {
                    DictPackageManager.startDownload(this, resName, false);
                }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a fresh download of resName. A hint resource id of 0 or less is reported through
     * DebugUtil.assertFalse and nothing else happens. On mobile data the user confirms first;
     * other connections start at once; with no connection only a toast appears. It is called both
     * from the row's download icon and from queryOrderResult after a purchase.
     */
    public void showDownloadPrompt(final String resName, int sizeResId) {
        if (sizeResId <= 0) {
            DebugUtil.assertFalse(sizeResId);
            return;
        }

        // Mobile data is checked before general connectivity, so a mobile connection always gets
        // the confirmation dialog.
        if (NetWorkUtil.isMobileDataConnected(this)) {
            final ConfirmDialog dialog = new ConfirmDialog(this);

            dialog.setMessage(sizeResId);
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);

            dialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    if (!DictPackageManager.isDownloading(resName) && PriceFormatter.canDownload(DownloadKangxiActivity.this, resName)) {
                        DictPackageManager.startDownload(DownloadKangxiActivity.this, resName, false);
                    }
                }
            });

            dialog.show();
        } else if (NetWorkUtil.isInternetConnected(this)) {
            if (!DictPackageManager.isDownloading(resName) && PriceFormatter.canDownload(this, resName)) {
                DictPackageManager.startDownload(this, resName, false);
            }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Compares against the two title bar buttons registered in onCreate; no other view is
        // given this listener.
        if (v.equals(backButton)) {
            finish();
        }else if (v.equals(infoButton)) {
            // Opens a fixed article in NewsDetailActivity, with the category name read from
            // resources.
            Intent intent = new Intent(this, NewsDetailActivity.class)
                    .putExtra("artic_id", "176789")
                    .putExtra("category_id", 69)
                    .putExtra("category_name", getResources().getString(R.string.setting_info_article));
            startActivity(intent);
        }
    }

    /**
     * Also checks login state: a logged-in member gets the Kangxi privilege locally without a
     * request, while other logged-in users have their privileges fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        backButton = findViewById(R.id.button_title);
        infoButton = findViewById(R.id.download_info);
        listView = findViewById(R.id.download_list_container);

        ViewStyleUtil.applyTextStyle(this, findViewById(R.id.download_title));

        // Must run before the adapter is created, since the adapter's getCount and getView read
        // packageList.
        buildPackageList();

        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        infoButton.setVisibility(View.GONE);
        adapter = new DownloadAdapter();
        listView.setAdapter(adapter);

        // Created before any order can be placed, because createPrivilegeOrder2's Alipay thread
        // posts to it.
        payHandler = new PayResultHandler();
        registerDownloadReceiver();
        registerPayReceiver();

        // Requested whether or not the user is logged in, so packageId can be ready before the
        // price label is tapped.
        fetchPackageList();
        if (AccountUtil.isLogin(this)){
            if (MemberInfo.isMember()){
                MemberInfo.setKxPrivilege(true);
            }else {
                fetchMinePrivileges();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Receivers are removed before super.onDestroy. Pending Rx requests end through
        // bindUntilEvent(DESTROY).
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshAfkState runs on every resume, and each resume is logged as download_page_resume.
        refreshAfkState();
        EventTracker.onEvent(this, "download_page_resume");
    }

    /**
     * Hands row updates to the main thread: the item travels in a handler message and is drawn by
     * updateItemFromMessage. A null item, which DownloadStateReceiver passes for names other than
     * kangxi and kangxi_vip, sends nothing.
     */
    public void notifyItemChanged(DownloadItem item) {
        if (item != null) {
            Message msg = handler.obtainMessage();
            msg.obj = item;
            msg.sendToTarget();
        }
    }

    /**
     * Created per row in createItemView with the row's name and delete prompt. It returns true so
     * the long press is consumed, and it fires only when updateItemView has left the row
     * long-clickable.
     */
    private class DeleteLongClickListener implements View.OnLongClickListener{

        private int promptRes;
        private String resName;

        public DeleteLongClickListener(String resName, int promptRes) {
            this.resName = resName;
            this.promptRes = promptRes;
        }

        @Override
        public boolean onLongClick(View v) {
            showDeleteConfirm(promptRes, resName);
            return true;
        }
    }

    /**
     * One instance per control per row. The action comes from the Integer tag that createItemView
     * set on the clicked view, so each tag and listener must be set together.
     */
    private class ItemActionListener implements View.OnClickListener {

        private DownloadItem item;

        public ItemActionListener(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int action = (Integer)v.getTag();

            if (action == DownloadAdapter.TAG_DOWNLOAD) {
                // Below Android Q the download needs storage permission; without it the user gets
                // a toast and nothing starts.
                if (!AppUtils.androidQ_Or_Higher()&&!PriceFormatter.hasStoragePermission()) {
                    UIUtil.showLongToast(DownloadKangxiActivity.this,R.string.download_permissions_storage);
                    return;
                }
                // Uses the row's continue hint. statsPage is logged as an event once the prompt is
                // shown or the download starts.
                showDownloadPrompt(item.resName, item.continueHintRes);
                EventTracker.onEvent(DownloadKangxiActivity.this, item.statsPage);
            } else if (action == DownloadAdapter.TAG_UPGRADE) {
                confirmDownload(item.resName, item.upgradeHintRes);
            } else if (action == DownloadAdapter.TAG_CONTINUE) {
                confirmAndDownload(item);
            } else if (action == DownloadAdapter.TAG_PAUSE) {
                // The full typeface pauses through its own helper, as in showDeleteConfirm; every
                // name in packageList goes to DictPackageManager.
                if (item.resName.equals("kkdict_typeface_full")) {
                    TypefaceDownloadHelper.pauseDownload(item.resName);
                } else {
                    DictPackageManager.pauseDownload(item.resName);
                }
            } else if(action == DownloadAdapter.TAG_PRICE){
                // Only the kangxi_vip row reacts to its price label.
                if (item.resName.equals("kangxi_vip")){
                    showPayTypeDialog();
                }
            } else if (action == DownloadAdapter.TAG_INSTALL) {
                // Only the kangxi_app_install row shows its install label, so only that row
                // reaches the launch.
                if (item.resName.equals("kangxi_app_install")) {
                    launchKangxiApp();
                    EventTracker.onEvent(DownloadKangxiActivity.this, "download_page_kangxi_guide");
                }
            } else {
                DebugUtil.assertFalse(action);
            }
        }
    }

    /**
     * Holds the views of one row and is stored as the row's tag, so recycled rows skip
     * findViewById; bindItemView reads it back from the tag.
     */
    private class ViewHolder {
        View itemView;
        TextView titleView;
        TextView detailView;
        TextView statusView;
        FrameLayout statusContainer;
        ImageView downloadIcon;
        ImageView upgradeIcon;
        ImageView continueIcon;
        ProgressBar downloadProgress;
        ProgressBar deleteProgress;
        TextView stepText;
        TextView priceText;
        TextView installText;
    }

    private class DownloadAdapter extends BaseAdapter {
        /**
         * Stored as Integer view tags in createItemView and read back by ItemActionListener to
         * choose the action.
         */
        public final static int TAG_DOWNLOAD = 0x01;
        public final static int TAG_UPGRADE  = 0x02;
        public final static int TAG_CONTINUE = 0x03;
        public final static int TAG_PAUSE    = 0x04;
        public final static int TAG_PRICE    = 0x05;
        public final static int TAG_INSTALL  = 0x06;

        LayoutInflater inflater;


        public DownloadAdapter() {
            inflater = (LayoutInflater) DownloadKangxiActivity.this.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public Object getItem(int pos) {
            return packageList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            DownloadItem item = packageList.get(pos);
            return createItemView(convertView, item);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Both enabled checks return false, so rows are never selectable as list items. All
            // input goes through the child controls and the row's long-click listener.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Reuses convertView only when its root id is that of the pay row layout; anything else is
         * inflated fresh with a new ViewHolder. Every field is set again on each bind, because a
         * recycled row may have belonged to another item.
         */
        private View createItemView(View convertView, DownloadItem item) {
            View view = convertView;
            ViewHolder holder;

            if (view == null
                    || view.getId() != R.id.download_item_package_download_root_id) {
                view = inflater.inflate(R.layout.download_item_package_pay, null);
                holder = new ViewHolder();

                holder.itemView = view;
                holder.titleView = view.findViewById(R.id.download_item_package_title_id);
                holder.detailView = view.findViewById(R.id.download_item_package_detail_id);
                holder.statusView = view.findViewById(R.id.download_item_package_status_id);
                holder.statusContainer = view.findViewById(R.id.download_item_status_view);
                holder.downloadIcon = view.findViewById(R.id.download_item_package_image_download_id);
                holder.upgradeIcon = view.findViewById(R.id.download_item_package_image_upgrade_id);
                holder.continueIcon = view.findViewById(R.id.download_item_package_image_continue_id);
                holder.downloadProgress = view.findViewById(R.id.download_item_package_progress_download_id);
                holder.deleteProgress = view.findViewById(R.id.download_item_package_progress_delete_id);
                holder.stepText = view.findViewById(R.id.download_item_package_text_download_step_id);
                holder.priceText = view.findViewById(R.id.download_item_package_price_id);
                holder.installText = view.findViewById(R.id.download_item_kangxi_app_install);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            ViewStyleUtil.applyTextStyle(DownloadKangxiActivity.this,
                holder.titleView,
                holder.detailView,
                holder.stepText,
                holder.statusView);

            holder.titleView.setText(item.titleRes);
            holder.detailView.setText(item.detailRes);

            // Setting a long-click listener also makes the view long-clickable. updateItemView
            // runs afterwards and sets the final flag for the state, so this order must be kept.
            View.OnLongClickListener longClickListener = new DeleteLongClickListener(
                    item.resName, item.deleteHintRes);
            holder.itemView.setOnLongClickListener(longClickListener);

            // Listeners are rebuilt on every bind so that a recycled row never acts on its
            // previous item.
            holder.downloadIcon.setTag(TAG_DOWNLOAD);
            holder.downloadIcon.setOnClickListener(new ItemActionListener(item));
            holder.upgradeIcon.setTag(TAG_UPGRADE);
            holder.upgradeIcon.setOnClickListener(new ItemActionListener(item));
            holder.continueIcon.setTag(TAG_CONTINUE);
            holder.continueIcon.setOnClickListener(new ItemActionListener(item));
            holder.downloadProgress.setTag(TAG_PAUSE);
            holder.downloadProgress.setOnClickListener(new ItemActionListener(item));
            holder.stepText.setTag(TAG_PAUSE);
            holder.stepText.setOnClickListener(new ItemActionListener(item));
            holder.priceText.setTag(TAG_PRICE);
            holder.priceText.setOnClickListener(new ItemActionListener(item));
            holder.installText.setTag(TAG_INSTALL);
            holder.installText.setOnClickListener(new ItemActionListener(item));
            holder.installText.setVisibility(View.GONE);
            holder.statusContainer.setVisibility(View.VISIBLE);
            // The state is recomputed from the download helpers on every bind, overwriting
            // whatever the receiver stored. item.progress is kept, so a rebind during a download
            // shows the last known percent.
            item.state = getDownloadState(item.resName);
            updateItemView(item.state, holder, item.progress);
            // The app row always reports STATE_NOT_DOWNLOADED, but its whole status area is hidden
            // and only the install label shows.
            if(item.resName.equals("kangxi_app_install")){
                holder.statusContainer.setVisibility(View.GONE);
                holder.installText.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * Mutable row model shared by the adapter, the receiver and the handler. state and progress
     * change during downloads; the other fields are fixed at construction.
     */
    public static class DownloadItem {
        public final static int TYPE_ONE   = 1;
        public final static int TYPE_TWO   = 2;
        public final static int TYPE_THREE = 3;
        public final static int TYPE_FOUR  = 4;
        public final static int TYPE_FIVE  = 5;

        public int type;
        public String resName;
        public int sortIndex;
        /**
         * Index in packageList, used by the handler to locate the row on screen.
         */
        public int position;

        public int state;
        public int progress;

        public int titleRes;
        public int detailRes;
        public int continueHintRes;
        public int upgradeHintRes;
        public int mobileDataHintRes;
        public int deleteHintRes;
        public String statsPage;

        public DownloadItem(int type) {
            this.type = type;
        }

        public DownloadItem(int type, int titleRes, int detailRes) {
            this.type = type;
            this.titleRes = titleRes;
            this.detailRes = detailRes;
        }

        /**
         * Takes no sortIndex, which stays 0. Passing TYPE_FIVE here reaches DebugUtil.assertFalse
         * before the fields are set; the constructor that takes sortIndex has no such check.
         */
        public DownloadItem(int type, String resName, int position,
                int titleRes, int detailRes, int continueHintRes,
                int upgradeHintRes, int mobileDataHintRes,  int deleteHintRes,
                String statsPage) {

            if (type == DownloadItem.TYPE_FIVE) {
                DebugUtil.assertFalse();
            }

            this.type = type;
            this.resName = resName;
            this.position = position;
            this.titleRes = titleRes;
            this.detailRes = detailRes;
            this.continueHintRes = continueHintRes;
            this.upgradeHintRes = upgradeHintRes;
            this.mobileDataHintRes = mobileDataHintRes;
            this.deleteHintRes = deleteHintRes;
            this.statsPage = statsPage;
        }

        public DownloadItem(int type, String resName, int sortIndex, int position,
                int titleRes, int detailRes, int continueHintRes,
                int upgradeHintRes, int mobileDataHintRes, int deleteHintRes,
                String statsPage) {
            this.type = type;
            this.resName = resName;
            this.sortIndex = sortIndex;
            this.position = position;
            this.titleRes = titleRes;
            this.detailRes = detailRes;
            this.continueHintRes = continueHintRes;
            this.upgradeHintRes = upgradeHintRes;
            this.mobileDataHintRes = mobileDataHintRes;
            this.deleteHintRes = deleteHintRes;
            this.statsPage = statsPage;
        }
    }

    /**
     * Turns download and delete broadcasts into item state, for the kangxi and kangxi_vip rows
     * only; other names leave item null. Download actions carry the name in
     * param_download_resname, delete actions in param_delete_param.
     */
    private class DownloadStateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            DownloadItem item = null;
            if (action.equals("com.kk.dict.action.broadcast_download_start")) {
                String name = intent.getStringExtra("param_download_resname");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    item = findItemByName(name);
                    if (item == null)
                        return;

                    item.progress = 0;
                    item.state = STATE_DOWNLOADING;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_step")) {
                String name = intent.getStringExtra("param_download_resname");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    // A missing step extra counts as 0%.
                    int percent = intent.getIntExtra("param_download_step", 0);
                    item = findItemByName(name);
                    if (item == null)
                        return;

                    item.progress = percent;
                    item.state = STATE_DOWNLOADING;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_paused")) {
                String name = intent.getStringExtra("param_download_resname");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    item = findItemByName(name);
                    if (item == null)
                        return;

                    item.state = STATE_PAUSED;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
                String name = intent.getStringExtra("param_download_resname");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    // A missing result extra counts as failure. Failure resets progress to 0 and
                    // shows the row as paused, so the user can resume it.
                    if (intent.getBooleanExtra("param_download_result", false)) {
                        item = findItemByName(name);
                        if (item == null)
                            return;

                        item.progress = 100;
                        item.state = STATE_FINISHED;
                    } else {
                        item = findItemByName(name);
                        if (item == null)
                            return;

                        item.progress = 0;
                        item.state = STATE_PAUSED;
                    }
                }
            } else if (action.equals("com.kk.dict.action.broadcast_delete_start")) {
                String name = intent.getStringExtra("param_delete_param");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    item = findItemByName(name);
                    item.state = STATE_DELETING;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_delete_finished")) {
                String name = intent.getStringExtra("param_delete_param");
                if ("kangxi".equals(name) || "kangxi_vip".equals(name)) {
                    // Here a missing result extra counts as success. A failed delete puts the row
                    // back to STATE_FINISHED.
                    if (intent.getBooleanExtra("param_delete_result", true)) {
                        if (name.equals("kkdict_typeface_full")) {
                            resetDownloadState();
                        } else {
                            item = findItemByName(name);
                            item.state = STATE_NOT_DOWNLOADED;
                        }
                    } else {
                        item = findItemByName(name);
                        item.state = STATE_FINISHED;
                    }
                }
            }
            notifyItemChanged(item);
        }
    }

    /**
     * Builds three fixed rows. Each position is packageList.size() read just before that item's
     * add, so the positions are 0, 1 and 2 and match list indices. The third row,
     * kangxi_app_install, reuses the kangxi_vip hint strings and stats page.
     */
    private void buildPackageList() {
        packageList = new ArrayList<>();
        packageList.add(new DownloadItem(
                DownloadItem.TYPE_FOUR,
                "kangxi",
                packageList.size(),
                R.string.detail_kangxi_normal,
                R.string.kangxi_detail_text,

                R.string.mobiledata_download_kangxi_package_continue,
                R.string.mobiledata_upgrade_kangxi_package,
                R.string.mobiledata_download_kangxi_package_continue,
                R.string.delete_kangxi_prompt,
                "download_page_kangxi"
        ));
        packageList.add(new DownloadItem(
                DownloadItem.TYPE_FOUR,
                "kangxi_vip",
                packageList.size(),
                R.string.detail_kangxi_pro,
                R.string.kangxi_detail_text_2,

                R.string.mobiledata_download_kangxi_vip_package_continue,
                R.string.mobiledata_upgrade_kangxi_vip_package,
                R.string.mobiledata_download_kangxi_vip_package_continue,
                R.string.delete_kangxi_vip_prompt,
                "download_page_kangxi_vip"
        ));
        packageList.add(new DownloadItem(
                DownloadItem.TYPE_FOUR,
                "kangxi_app_install",
                packageList.size(),
                R.string.detail_kangxi_app,
                R.string.kangxi_detail_text_app,

                R.string.mobiledata_download_kangxi_vip_package_continue,
                R.string.mobiledata_upgrade_kangxi_vip_package,
                R.string.mobiledata_download_kangxi_vip_package_continue,
                R.string.delete_kangxi_vip_prompt,
                "download_page_kangxi_vip"
        ));
    }

    /**
     * Checks in a fixed order: downloading, then deleting, then downloaded, then paused, otherwise
     * not downloaded. A downloaded package that needs an upgrade or has a new version reports
     * STATE_UPGRADE. For example, a name that is both downloaded and being deleted reports
     * STATE_DELETING, because deleting is checked first.
     */
    private int getDownloadState(String name) {

        // The app row has no package to track, so it is treated as not downloaded.
        if (name.equals("kangxi_app_install")) {
            return STATE_NOT_DOWNLOADED;
        }
        // The full typeface is tracked by TypefaceDownloadHelper and every other name by
        // DictPackageManager, with the same order of checks in both branches.
        if (name.equals("kkdict_typeface_full")) {
            if (TypefaceDownloadHelper.isDownloading(name)) {
                return STATE_DOWNLOADING;
            } else if (TypefaceDownloadHelper.isDeleting(name)) {
                return STATE_DELETING;
            } else if (TypefaceDownloadHelper.isDownloaded(name)) {
                if (TypefaceDownloadHelper.needsUpgrade(name)
                        || TypefaceDownloadHelper.hasNewVersion(this, name)) {
                    return STATE_UPGRADE;
                } else {
                    return STATE_FINISHED;
                }
            } else if (TypefaceDownloadHelper.isPaused(this, name)) {
                return STATE_PAUSED;
            } else {
                return STATE_NOT_DOWNLOADED;
            }
        } else {
            if (DictPackageManager.isDownloading(name)) {
                return STATE_DOWNLOADING;
            } else if (DictPackageManager.isDeleting(name)) {
                return STATE_DELETING;
            } else if (DictPackageManager.isDownloaded(name)) {
                if (DictPackageManager.needsUpgrade(name)
                        || DictPackageManager.hasNewVersion(this, name)) {
                    return STATE_UPGRADE;
                } else {
                    return STATE_FINISHED;
                }
            } else if (DictPackageManager.isPaused(this, name)) {
                return STATE_PAUSED;
            } else {
                return STATE_NOT_DOWNLOADED;
            }
        }
    }

    /**
     * WeChat success and error both call queryOrderResult, so the server decides whether the order
     * was paid; only a user cancel is reported directly. A login broadcast with a true result
     * reloads the user's privileges.
     */
    private class PayStateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action =intent.getAction();
            if ("com.kk.dict.action.broadcast_wx_pay_ok".equals(action)){
                queryOrderResult();
            }else if("com.kk.dict.action.broadcast_wx_pay_user_cancel".equals(action)){
                UIUtil.showLongToast(DownloadKangxiActivity.this,R.string.pay_result_cancel);
            }else if("com.kk.dict.action.broadcast_wx_pay_error".equals(action)){
                queryOrderResult();
            }
            // Checked apart from the pay actions, since a login can follow the redirect in
            // showPayTypeDialog.
            if (action.equals("com.kk.dict.action.broadcast_login_success")) {
                boolean isSuccess = intent.getBooleanExtra("param_login_result", false);
                if (isSuccess) {
                    fetchMinePrivileges();
                }
            }
        }
    }

    /**
     * Receives the Alipay result map from the worker thread in createPrivilegeOrder2 as a message
     * with what = 1; other what values are ignored.
     */
    private class PayResultHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The cast matches the Map<String, String> that payV2 returned on the worker
                    // thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than the success and cancel codes still calls
                    // queryOrderResult, leaving the verdict to the server. Both query calls first
                    // require a non-empty orderNo.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，请求服务器验证订单
                       if (!TextUtils.isEmpty(orderNo)){
                           queryOrderResult();
                       }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // 支付取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            UIUtil.showLongToast(DownloadKangxiActivity.this,R.string.pay_result_cancel);
                        } else {
                            if (!TextUtils.isEmpty(orderNo)){
                                queryOrderResult();
                            }
                        }
                    }
                    break;
            }
        }


    }
}
