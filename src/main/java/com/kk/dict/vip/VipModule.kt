/*
 * Tracks the signed-in user's membership status and package catalogue, and keeps small flags and
 * counters in one private preferences file. init must run first: it stores the context that every
 * preference helper uses and registers one receiver for login and logout broadcasts. On those
 * broadcasts the receiver either refreshes the status from the server or resets it.
 * refreshVipStatus turns the privilege list into a VipStatus. updateVipStatus then publishes it
 * through a BehaviorSubject, schedules the next refresh, and the caller may show an expiring
 * dialog on the home screen once a day. fetchVipPackages loads the packages once and caches them
 * in memory, and preloadVipPackages only warms that cache.
 */
package com.kk.dict.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elvishew.xlog.XLog
import com.kk.dict.activity.HomeActivity
import com.kk.dict.bean.MemberStatusBean
import com.kk.dict.bean.RespException
import com.kk.dict.kt.ActivityStack
import com.kk.dict.kt.EventTracker
import com.kk.dict.kt.SchedulerProvider
import com.kk.dict.net.DictApiService
import com.kk.dict.net.ServiceManager
import com.kk.dict.net.netbean.BuyPrivilegeList
import com.kk.dict.net.netbean.BuyPrivilegePackages
import com.kk.dict.user.MemberInfo
import com.kk.dict.user.account.AccountInstance
import com.kk.dict.user.account.AccountUtil
import com.kk.dict.user.privilege.PrivilegeUtil
import com.kk.dict.utils.StorageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 会员模块门面。使用前需先调用一次 [init]。
 */
object VipModule {
    const val TAG = "VipModule"

    /**
     * Seconds in one day (86400); multiplied by 1000 wherever milliseconds are needed.
     */
    const val SECONDS_PER_DAY = 24 * 3600L

    private const val PREFS_NAME = "vip_config"

    /**
     * Set only by init; any preference helper called before init fails because this lateinit
     * property is still uninitialized.
     */
    private lateinit var applicationContext: Context
    /**
     * Chosen by fetchVipPackages as the first package priced 100 to 500 inclusive; that package is
     * left out of vipPackages and stays chosen for later fetches.
     */
    var recommendedPackage: VipApi.VipPackage? = null
        private set
    /**
     * Replaced only by updateVipStatus; every status getter below reads it.
     */
    private var vipStatus = VipApi.VipStatus()

    /**
     * Replays the latest status to each new subscriber, starting with the initial default status.
     */
    private val vipStatusSubject = BehaviorSubject.createDefault(vipStatus)
    /**
     * In-memory cache; once non-empty, fetchVipPackages returns it without a network call.
     */
    private val vipPackageList = ArrayList<VipApi.VipPackage>()
    /**
     * Actions queued by runWhenLoggedIn while logged out, drained when a broadcast arrives and the
     * user is logged in.
     */
    private val pendingOnLogin = ArrayList<Runnable>()

    /**
     * The pending timed refresh; updateVipStatus disposes it before scheduling another.
     */
    private var expiryTimer: Disposable? = null
    private val disposables = CompositeDisposable()

    fun init(appContext: Context) {
        applicationContext = appContext

        val broadcastManager = LocalBroadcastManager.getInstance(appContext)
        // Both actions reach the same receiver, which checks the current login state instead of
        // the action name.
        broadcastManager.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (isLoggedIn) {
                    refreshVipStatus()
                    // The queued actions run on the main thread after the refresh request has been
                    // started.
                    AndroidSchedulers.mainThread().scheduleDirect { runPendingOnLogin() }
                } else {
                    // Logged out: publish a default status in place of the previous user's.
                    updateVipStatus(VipApi.VipStatus())
                }
            }
        }, IntentFilter().apply {
            addAction("com.kk.dict.action.broadcast_logout_action")
            addAction("com.kk.dict.action.broadcast_login_success")
        })

        // Each event delivered to this listener sets the renewal-tips-disabled flag; nothing in
        // this object clears it.
        disposables.add(EventTracker.subscribe(9, object : EventTracker.Listener {
            override fun onEvent(event: Int, data: Any?) {
                disableRenewalTips()
            }
        }))
    }

    /**
     * Used both to request the package list and to pick the user's own privilege out of the
     * privilege list.
     */
    fun getVipPrivilegeType() = 18

    val isLoggedIn: Boolean
        get() = AccountUtil.isLogin(StorageUtils.appContext)

    /**
     * 0 when logged out; it is part of the preference keys, so counts and notices are kept per
     * user.
     */
    val userId: Int
        get() = if (isLoggedIn) {
            AccountInstance.getInstance().getAccount(StorageUtils.appContext).mUserId.toInt()
        } else {
            0
        }

    val isVip: Boolean
        get() = vipStatus.isVip

    val isExpired
        get() = vipStatus.isExpired

    val isExpiring
        get() = vipStatus.isExpiring

    /**
     * The stored flag is an integer, and only 1 counts as enabled.
     */
    val isAutoRenewal: Boolean
        get() = vipStatus.autoRenewal == 1

    val isLifetime: Boolean
        get() = vipStatus.lifetime

    /**
     * Returns the live cache list itself, which stays empty until a fetch succeeds.
     */
    val vipPackages: List<VipApi.VipPackage>
        get() = vipPackageList

    val isRenewalTipsDisabled: Boolean
        get() = getBooleanPref("app_renewal_dialog_tips_disabled", false)

    /**
     * The key joins the user id and today's local date, for example
     * "app_daily_remember_records_count-42-<yyyyMMdd of today>", so each day starts again from 0.
     */
    fun getDailyRememberCount(): Int {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val today = sdf.format(Date())
        val key = "app_daily_remember_records_count" + "-" + userId + "-" + today
        return getIntPref(key, 0)
    }

    /**
     * Subscribers get the current status at once, then each later update.
     */
    fun getVipStatusObservable() = vipStatusSubject

    /**
     * Uses the same key format as getDailyRememberCount; apply() updates the in-memory value
     * immediately, so a read right after sees the new count.
     */
    fun incrementDailyRememberCount() {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val today = sdf.format(Date())
        val key = "app_daily_remember_records_count" + "-" + userId + "-" + today
        val count = getIntPref(key, 0)
        putIntPref(key, count + 1)
    }

    /**
     * Runs the actions in the order they were queued, then empties the queue.
     */
    private fun runPendingOnLogin() {
        for (action in pendingOnLogin) {
            action.run()
        }
        pendingOnLogin.clear()
    }

    /**
     * When logged in, runs synchronously on the caller's thread; otherwise it waits for the next
     * login broadcast.
     */
    fun runWhenLoggedIn(runnable: Runnable) {
        if (isLoggedIn) {
            runnable.run()
        } else {
            pendingOnLogin.add(runnable)
        }
    }

    /**
     * 预加载会员套餐，成功后在界面线程执行 [runnable]。
     */
    fun preloadVipPackages(runnable: Runnable? = null) {
        // Errors are ignored, so the runnable runs only when packages load; with a warm cache it
        // runs as soon as the UI scheduler delivers.
        fetchVipPackages()
            .observeOn(SchedulerProvider.ui())
            .subscribe({ runnable?.run() }, { })
    }

    @SuppressLint("CheckResult")
    fun refreshVipStatus(callback: Consumer<VipApi.VipStatus>? = null) {
        // A status other than 200 or missing data becomes a RespException, so only the error
        // branch logs and the current status is left unchanged.
        ServiceManager.getInstance(StorageUtils.appContext).getService(DictApiService::class.java)
            .getMinePrivilegeList("kkdict")
            .map { rsp ->
                // 非 200 或无数据时按错误处理
                if (rsp.status != 200 || rsp.data == null) {
                    throw RespException(rsp.status, rsp.message ?: "Unknown Error")
                }
                rsp
            }
            .observeOn(SchedulerProvider.ui())
            .subscribe({ rsp ->
                XLog.tag(TAG).d("refreshVipStatus uid:$userId rsp: $rsp")
                val privilegeList = rsp.data as BuyPrivilegeList
                // Only the privilege whose type matches getVipPrivilegeType counts; if none
                // matches, a default VipStatus is published.
                val priv = privilegeList.privileges.find { it.type == getVipPrivilegeType() }
                val status = priv?.run {
                    VipApi.VipStatus(
                        status,
                        expireTimestamp = expire,
                        autoRenewal = autoRenewal,
                        billingCycle = billingCycle,
                        lifetime = permanent == 1
                    )
                } ?: VipApi.VipStatus()
                updateVipStatus(status)
                // Runs after updateVipStatus so the expiring check sees the new status.
                notifyVipExpiringIfNeeded()
            }, { e ->
                XLog.tag(TAG).e("refreshVipStatus error:$e")
            })
    }

    /**
     * 如果VIP快要过期，提醒用户，每天一次；首页不在前台时，等首页恢复到前台时再显示
     */
    private fun notifyVipExpiringIfNeeded() {
        XLog.tag(TAG).d("notifyVipExpiringIfNeeded expiring: $isExpiring")
        if (!isExpiring) return
        // Whole days since the epoch in UTC, for example 172800000 ms / 86400000 gives day 2; with
        // the user id in the key, the dialog appears at most once per user per UTC day.
        val currentJulianDay = System.currentTimeMillis() / (SECONDS_PER_DAY * 1000)
        val key = "app_vip_expiring_uid_${userId}_notified_at_day_$currentJulianDay"
        if (getBooleanPref(key, false)) return
        val activity = ActivityStack.findActivity(HomeActivity::class.java)
        // Shows now only when the home activity is alive and on top; the flag is written before
        // the dialog is shown.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && activity == ActivityStack.currentActivity()) {
            putBooleanPref(key, true)
            VipExpireDialog.show(activity.supportFragmentManager)
        } else {
            // Otherwise it waits for the next HomeActivity resume; the listener removes itself, so
            // it fires once.
            ActivityStack.addResumeListener(object : ActivityStack.ActivityLifecycleListener {
                override fun onActivityLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
                    if (activity is HomeActivity && event == Lifecycle.Event.ON_RESUME) {
                        ActivityStack.removeListener(this)
                        putBooleanPref(key, true)
                        VipExpireDialog.show(activity.supportFragmentManager)
                    }
                }
            })
        }
    }

    fun fetchVipPackages(): Observable<List<VipApi.VipPackage>> {
        // A cached list skips the request entirely, including the recommended-package selection.
        if (vipPackageList.isNotEmpty()) {
            return Observable.just(vipPackageList)
        }

        return ServiceManager.getInstance(StorageUtils.appContext).getService(DictApiService::class.java)
            .getPrivilegeList(getVipPrivilegeType(), "kkdict")
            .map { rsp ->
                // 非 200 或无数据时按错误处理
                if (rsp.status != 200 || rsp.data == null) {
                    throw RespException(rsp.status, rsp.message ?: "Unknown Error")
                }
                rsp
            }
            .map { rsp ->
                XLog.tag(TAG).d("vipPackagesObservable rsp:$rsp")
                val rsPrivilegePackages = rsp.data as BuyPrivilegePackages
                val tempVipPackages = ArrayList<VipApi.VipPackage>()
                for (pkg in rsPrivilegePackages.packages) {
                    val vipPackage = VipApi.VipPackage(
                            pkg.id, pkg.name, pkg.discountFee, pkg.fee, pkg.autoRenewal == 1,
                            pkg.billingCycle, pkg.isPermanentPackage, pkg.period
                    )
                    XLog.tag(TAG).d("pkg: $vipPackage")
                    // Example: prices 50, 300 and 400 make 300 the recommended package, while 50
                    // and 400 go to the list.
                    if (recommendedPackage == null && vipPackage.price >= 100 && vipPackage.price <= 500) {
                        recommendedPackage = vipPackage
                    } else {
                        tempVipPackages.add(vipPackage)
                    }
                }
                // Auto-renewing packages come first (descending puts true before false), then
                // ascending price: (false,50), (true,400), (true,200) becomes (true,200),
                // (true,400), (false,50).
                val comparator = compareByDescending<VipApi.VipPackage> { it.autoRenewal }.thenBy { it.price }
                tempVipPackages.sortWith(comparator)

                // Appends to the shared cache and emits that same list object.
                vipPackageList.addAll(tempVipPackages)
                vipPackageList
            }
    }

    private fun updateVipStatus(status: VipApi.VipStatus) {
        vipStatus = status
        vipStatusSubject.onNext(status)
        // Member info is written only for a VIP status; a non-VIP status leaves it as it was.
        if (status.isVip) {
            MemberInfo.setMemberPrivilegeType(1)
            PrivilegeUtil.setVipPrivilegePro(StorageUtils.appContext, MemberStatusBean(1, status.expireTimestamp))
        }
        // setup next refresh timer
        val expireTime = if (!status.isVip) 0L else {
            // 如果当前时间加7天小于会员到期时间，设定在会员到期前7天重新刷新；否则在会员到期时刷新
            val sevenDaysBeforeExpire = vipStatus.expireTimestamp - System.currentTimeMillis() - SECONDS_PER_DAY * 1000 * 7
            if (sevenDaysBeforeExpire > 0) sevenDaysBeforeExpire
            else (vipStatus.expireTimestamp - System.currentTimeMillis()).coerceAtLeast(0)
        }
        // Disposing first means at most one timed refresh is pending at any time.
        expiryTimer?.dispose()
        if (expireTime > 0) {
            expiryTimer = AndroidSchedulers.mainThread().scheduleDirect({ refreshVipStatus() }, expireTime, TimeUnit.MILLISECONDS)
        }
    }

    fun disableRenewalTips() =
        putBooleanPref("app_renewal_dialog_tips_disabled", true)

    /**
     * All helpers share the private "vip_config" file; writes use apply(), so they reach disk
     * asynchronously.
     */
    fun putBooleanPref(key: String, value: Boolean) {
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(key, value).apply()
    }

    fun getBooleanPref(key: String, defValue: Boolean): Boolean =
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(key, defValue)

    fun putStringPref(key: String, value: String) {
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }

    /**
     * Nullable because SharedPreferences.getString is declared nullable.
     */
    fun getStringPref(key: String, defValue: String): String? =
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(key, defValue)

    fun putIntPref(key: String, value: Int) {
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putInt(key, value).apply()
    }

    fun getIntPref(key: String, defValue: Int): Int =
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(key, defValue)

}
