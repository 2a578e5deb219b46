/*
 * Runs a membership purchase through WeChat Pay or Alipay and then confirms it with the server.
 * startPay asks the server for an order, and handlePayOrder starts the client flow for the chosen
 * channel, which yields one PayStatus. That status is checked by polling the order-result
 * endpoint, up to six queries two seconds apart, and handlePayStatus shows the outcome and
 * refreshes member state. WeChat results arrive as local broadcasts and reach the waiting
 * Observable through the shared payCallback field, which is bound when that Observable is
 * subscribed. release unregisters the receiver and releases the WeChat helper.
 */
package com.kk.dict.vip

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alipay.sdk.app.PayTask
import com.elvishew.xlog.XLog
import com.kk.common.utils.rxjava.RxBus
import com.kk.dict.R
import com.kk.dict.bean.MemberStatusBean
import com.kk.dict.bean.PayResult
import com.kk.dict.bean.RespException
import com.kk.dict.kt.CommonLoadingDialog
import com.kk.dict.kt.AutoDisposeScopes
import com.kk.dict.kt.SchedulerProvider
import com.kk.dict.kt.EventTracker
import com.kk.dict.kt.ErrorHandler
import com.kk.dict.net.DictApiService
import com.kk.dict.net.ServiceManager
import com.kk.dict.net.netbean.BuyPrivilegeOrder
import com.kk.dict.net.netbean.ConvertBasicBean
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus
import com.kk.dict.utils.PayStateUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.kk.dict.wxapi.WxPayHelper

class PayController(private val activity: AppCompatActivity) {

    /**
     * Carries the outcome for one order through the pipeline. The var flags are set in place by
     * handleOrderQuery as server replies arrive, so the same instance is carried across every
     * retry.
     */
    data class PayStatus(
        val order: String,
        val canceled: Boolean = false,
        val throwable: Throwable? = null,
        var succeed: Boolean = false,
        var contractOrder: Boolean = false,
        var contractSucceed: Boolean = false
    ) {
        override fun toString(): String {
            return "PayStatus(order=$order, canceled=$canceled, throwable=$throwable, succeed=$succeed, contractOrder=$contractOrder, contractSucceed=$contractSucceed)"
        }
    }

    companion object {
        const val TAG = "PayController"
        const val channelWechat = 0
        const val channelAlipay = 1
    }

    /**
     * Only one receiver is kept. createWxPayFlow unregisters the previous one before it registers
     * a new one.
     */
    private var wxReceiver: BroadcastReceiver? = null
    /**
     * Set by bindEmitter when a WeChat flow is subscribed. The receiver forwards broadcasts
     * through it, so a newer WeChat flow replaces the callback of an older one.
     */
    private var payCallback: Consumer<PayStatus>? = null

    private val payHelper: WxPayHelper by lazy { createPayHelper() }

    /**
     * Unregisters the WeChat receiver if one exists, then releases the helper. Accessing payHelper
     * here creates it if no payment has used it yet.
     */
    fun release() {
        wxReceiver?.let {
            LocalBroadcastManager.getInstance(activity.applicationContext).unregisterReceiver(it)
        }
        wxReceiver = null
        payHelper.release()
    }

    @SuppressLint("CheckResult")
    fun startPay(vipPackage: VipApi.VipPackage, payChannel: Int, goodNumber: String = "") {
        // Stops before any server order is created, so no order is left behind when WeChat is
        // missing.
        if (payChannel == channelWechat && !payHelper.isWxAppInstalled()) {
            Toast.makeText(activity, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Any channel other than 0 or 1 throws here, before the loading dialog appears, and the
        // exception goes straight to the caller.
        val reqPayType = when (payChannel) {
            channelWechat -> "weixin"
            channelAlipay -> "alipay"
            else -> throw RuntimeException("Unsupported Pay Channel")
        }

        // The dialog stays up until handlePayStatus, handlePayError or the error consumer below
        // dismisses it.
        CommonLoadingDialog.show(activity, "正在支付中")
        ServiceManager.getInstance(activity)
            .getService(DictApiService::class.java)
            .createPrivilegeOrder(vipPackage.packageId, reqPayType, goodNumber, "kkdict")
            .map {
                // A non-200 status or missing data becomes a RespException, which the error
                // consumer handles.
                if (it.status != 200 || it.data == null) {
                    throw RespException(it.status, it.message ?: "")
                }
                it.data!!
            }
            .compose(SchedulerProvider.io())
            .`as`(
                AutoDisposeScopes.bind(
                    activity,
                    Lifecycle.Event.ON_DESTROY
                )
            )
            .subscribe({ order ->
                handlePayOrder(vipPackage, payChannel, order)
            }, { t ->
                XLog.tag(TAG).e("startPay error: $t")
                CommonLoadingDialog.dismiss(activity)
                // Error code -900 gets a dedicated message about an existing auto-renewal
                // contract. Every other failure goes to the shared ErrorHandler.
                if (t is RespException && t.errorCode == -900) {
                    Toast.makeText(
                        activity,
                        "已经存在有效的自动续费签约，请先到支付记录页关闭",
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    ErrorHandler.handle(activity, t)
                }
            })
    }

    private fun handlePayOrder(
        vp: VipApi.VipPackage,
        payChannel: Int,
        order: BuyPrivilegeOrder
    ) {

        // Any channel other than WeChat takes the Alipay flow, although startPay only lets 0 and 1
        // through.
        val payStream = if (payChannel == channelWechat) {
            createWxPayFlow(order, vp.autoRenewal)
        } else {
            createAlipayPayFlow(order)
        }
        // Each client result is handed to the server check before it is shown. Binding to
        // ON_DESTROY disposes the chain, including pending retries, when the activity is
        // destroyed.
        payStream
            .flatMap { flatMapOrderStatus(it) }
            .compose(SchedulerProvider.io())
            .`as`(
                AutoDisposeScopes.bind(
                    activity,
                    Lifecycle.Event.ON_DESTROY
                )
            ).subscribe({ status ->
                handlePayStatus(vp, status)
            }, { t ->
                handlePayError(t)
            })
    }

    /**
     * For a contract order that was paid but whose contract is not active, the code shows the
     * plain success toast, grants the membership and then opens RenewalDisabledDialog. A status
     * that is neither succeeded nor canceled only dismisses the dialog.
     */
    private fun handlePayStatus(vp: VipApi.VipPackage, status: PayStatus) {
        XLog.tag(TAG).i("doPay status $status")
        CommonLoadingDialog.dismiss(activity)
        val renewAction: Runnable = Runnable { onPaySuccess(vp) }
        if (status.contractOrder) {
            if (status.succeed && status.contractSucceed) {
                Toast.makeText(activity, "签约支付成功", Toast.LENGTH_LONG).show()
                renewAction.run()
            } else if (status.succeed) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show()
                renewAction.run()
                val fm = activity.supportFragmentManager
                RenewalDisabledDialog.show(fm)
            } else if (status.canceled) {
                Toast.makeText(activity, "已取消支付", Toast.LENGTH_LONG).show()
            }
        } else {
            if (status.succeed) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show()
                renewAction.run()
            } else if (status.canceled) {
                Toast.makeText(activity, "已取消支付", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Refreshes VIP state, reports event 9, posts a MemberStatusBean on the bus and clears both
     * pending-payment flags.
     */
    private fun onPaySuccess(vp: VipApi.VipPackage) {
        VipModule.refreshVipStatus()
        EventTracker.report(9, vp)
        RxBus.getDefault().post(MemberStatusBean())
        PayStateUtil.setPendingPayment(activity, false)
        PayStateUtil.setPendingOrder(activity, false)
    }

    private fun handlePayError(e1: Throwable) {
        XLog.tag(TAG).e("doPay error: $e1")
        CommonLoadingDialog.dismiss(activity)
        ErrorHandler.handle(activity, e1)
    }

    /**
     * Rethrowing inside flatMap turns a WeChat error broadcast into a stream error that
     * handlePayError receives. Canceled results skip the server query, and every other result is
     * polled on the io scheduler.
     */
    private fun resolvePayStatus(status: PayStatus): ObservableSource<PayStatus> {
        status.throwable?.let { throw it }
        return if (status.canceled) {
            Observable.just(status)
        } else {
            queryOrderStatus(status).subscribeOn(Schedulers.io())
        }
    }

    private fun flatMapOrderStatus(status: PayStatus): ObservableSource<PayStatus> {
        return resolvePayStatus(status)
    }

    private fun createPayHelper(): WxPayHelper {
        return WxPayHelper(activity)
    }

    /**
     * PayTask.payV2 blocks until Alipay returns, so it runs on whichever thread subscribes. The
     * single result is emitted only if the subscriber is still attached.
     */
    private fun createAlipayPayFlow(order: BuyPrivilegeOrder): Observable<PayStatus> {
        return Observable.create<PayResult> { emitter ->
            val rawResult = PayTask(activity).payV2(order.payParam.body, true)
            val payResult = PayResult(rawResult)
            XLog.tag(TAG).i("doAlipayPay result: $rawResult")
            if (!emitter.isDisposed) {
                emitter.onNext(payResult)
                emitter.onComplete()
            }
        }
            .map { payResult ->
                toPayStatus(order, payResult)
            }
    }

    private fun createWxPayFlow(
        order: BuyPrivilegeOrder,
        hasAutoRenewal: Boolean
    ): Observable<PayStatus> {
        // Unregistering first keeps earlier WeChat attempts from delivering results into this
        // flow.
        wxReceiver?.let {
            LocalBroadcastManager.getInstance(activity.applicationContext)
                .unregisterReceiver(it)
        }
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action: String? = intent?.action
                XLog.tag(TAG).i("wxReceiver on action:$action")
                when (action) {
                    "com.kk.dict.action.broadcast_wx_pay_ok" -> {
                        // A success broadcast still has succeed=false. Only the server query in
                        // handleOrderQuery marks the payment as succeeded.
                        payCallback?.accept(
                            PayStatus(
                                order.orderNo,
                                canceled = false,
                                throwable = null,
                                succeed = false,
                                contractOrder = hasAutoRenewal,
                                contractSucceed = false
                            )
                        )
                    }
                    "com.kk.dict.action.broadcast_wx_pay_error" -> {
                        // The throwable is rethrown by resolvePayStatus, so this path goes to
                        // handlePayError rather than handlePayStatus.
                        val t = RespException(-1, "WeChat Pay Failed")
                        payCallback?.accept(
                            PayStatus(
                                order.orderNo,
                                canceled = false,
                                throwable = t,
                                succeed = false,
                                contractOrder = hasAutoRenewal,
                                contractSucceed = false
                            )
                        )
                    }
                    "com.kk.dict.action.broadcast_wx_pay_user_cancel" -> {
                        payCallback?.accept(
                            PayStatus(
                                order.orderNo,
                                canceled = true,
                                throwable = null,
                                succeed = false,
                                contractOrder = hasAutoRenewal,
                                contractSucceed = false
                            )
                        )
                    }
                }
            }
        }
        // Listens for the three WeChat outcome actions that onReceive handles.
        LocalBroadcastManager.getInstance(activity.applicationContext).registerReceiver(
            wxReceiver!!,
            IntentFilter().apply {
                addAction("com.kk.dict.action.broadcast_wx_pay_ok")
                addAction("com.kk.dict.action.broadcast_wx_pay_user_cancel")
                addAction("com.kk.dict.action.broadcast_wx_pay_error")
            }
        )
        // The WeChat client is launched with the prepay fields before the returned Observable is
        // subscribed.
        payHelper.pay(
            activity,
            order.payParam.prepayId,
            order.payParam.nonceStr,
            order.payParam.timeStamp,
            order.payParam.paySign
        )
        // Subscribing only binds the emitter. The value arrives later, when the receiver calls
        // payCallback.
        return Observable.create { emitter -> bindEmitter(emitter) }
    }

    private fun bindEmitter(emitter: ObservableEmitter<PayStatus>) {
        payCallback = Consumer { value ->
            emitPayStatus(emitter, value)
        }
    }

    /**
     * Emits exactly one status and completes, so the flatMap in handlePayOrder runs once per
     * payment.
     */
    private fun emitPayStatus(emitter: ObservableEmitter<PayStatus>, value: PayStatus) {
        if (!emitter.isDisposed) {
            emitter.onNext(value)
            emitter.onComplete()
        }
    }

    /**
     * Any resultStatus other than 6001 counts as not canceled and goes to the server check, which
     * decides success. Alipay results never carry a throwable or the contract flag.
     */
    private fun toPayStatus(order: BuyPrivilegeOrder, payResult: PayResult): PayStatus {
        // "6001" is the Alipay result status for a payment cancelled by the user
        return if (payResult.resultStatus == "6001") {
            PayStatus(order.orderNo, true, null, false, false, false)
        } else {
            PayStatus(order.orderNo, false, null, false, false, false)
        }
    }

    /**
     * Each query validates the response and then lets handleOrderQuery either finish or schedule
     * the next attempt with a higher retry count.
     */
    private fun queryOrderStatus(
        status: PayStatus,
        retry: Int = 0
    ): Observable<PayStatus> {
        return ServiceManager.getInstance(activity)
            .getService(DictApiService::class.java)
            .queryPrivilegeOrderResult(status.order, "kkdict")
            .map(::checkConvertResponse)
            .flatMap{handleOrderQuery(status, retry, it)}
    }

    /**
     * A non-200 status or null data throws a RespException, which fails the whole polling chain
     * without further retries.
     */
    private fun checkConvertResponse(it: ConvertBasicBean<PayPrivilegeOrderStatus>): ConvertBasicBean<PayPrivilegeOrderStatus> {
        if (it.status != 200 || it.data == null) {
            throw RespException(it.status, it.message ?: "")
        }
        return it
    }

    private fun handleOrderQuery(
        status: PayStatus,
        retry: Int,
        rsp: ConvertBasicBean<PayPrivilegeOrderStatus>,
    ): Observable<PayStatus> {
        // The cast is safe because checkConvertResponse has already rejected null data.
        val st = rsp.data as PayPrivilegeOrderStatus
        XLog.tag(TAG).d("queryOrderRetry payment status:${st.status}," +
                "  contract status:${st.contractStatus}, is contract order:${status.contractOrder}")
        // The flags are only ever set to true, so a success seen on an earlier retry is kept on
        // later ones.
        if (st.status == 1) {
            status.succeed = true
        }
        if (st.contractStatus == VipApi.EContractStatus.ACTIVE.value) {
            status.contractSucceed = true
        }
        // A contract order finishes early only when both payment and contract are confirmed. A
        // plain order needs only payment.
        if (status.contractOrder) {
            if (status.succeed && status.contractSucceed) {
                return Observable.just(status)
            }
        } else {
            if (status.succeed) {
                return Observable.just(status)
            }
        }
        // Retries 0 to 5 give six queries with about ten seconds of waiting. For example, a
        // contract order that is paid but whose contract never becomes active is returned after
        // the sixth query with contractSucceed false. An order that is unpaid after the sixth
        // query ends in an error.
        if (retry >= 5) {
            if (status.succeed) {
                return Observable.just(status)
            }
            return Observable.error(RuntimeException("Order status not success"))
        } else {
            XLog.tag(TAG).d("queryOrder retry=${retry + 1}, status=${rsp.status}")
            // Waits two seconds, then re-queries with the retry count increased by one.
            return Observable.timer(2, TimeUnit.SECONDS)
                .flatMap { retryQuery(status, retry + 1) }
        }
    }

    private fun retryQuery(status: PayStatus, retry: Int) = queryOrderStatus(status, retry)

}
