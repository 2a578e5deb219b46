/*
 * Shows the membership purchase screen: a horizontal list of packages, two payment options, an
 * agreement checkbox, the account header and the current membership status, and hands the chosen
 * package to PayController. onCreate wires every listener, reads the account, subscribes to status
 * updates and calls loadPackages. Loading then flows fetchPackages → applyPackages → selectPackage
 * → updatePackageUi. The adapter, startPayment and updatePackageUi share the packages list and
 * selectedPackageIndex. startPayment also reads payMethod, agreementChecked and selectedNumber,
 * which are set by the click handlers and by the event 10 subscription.
 */
package com.kk.dict.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.kk.dict.R
import com.kk.dict.activity.MemberGoodNumberActivity
import com.kk.dict.activity.ThirdPartyLoginActivity
import com.kk.dict.activity.UserProtocolActivity
import com.kk.dict.databinding.ActivityPayVipBinding
import com.kk.dict.kt.AutoDisposeScopes
import com.kk.dict.kt.AvatarLoader
import com.kk.dict.kt.BaseBindingActivity
import com.kk.dict.kt.DateFormatter
import com.kk.dict.kt.EventTracker
import com.kk.dict.kt.InsetsHelper
import com.kk.dict.kt.SchedulerProvider
import com.kk.dict.kt.UiHelper
import com.kk.dict.user.account.AccountInfo
import com.kk.dict.user.account.AccountInstance
import com.kk.dict.utils.ImageLoader
import com.kk.dict.vip.VipApi.EBillingCycle
import com.kk.dict.vip.VipApi.VipPackage
import com.kk.dict.vip.VipApi.VipStatus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PayVipActivity : BaseBindingActivity<ActivityPayVipBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pay_vip
    }

    /**
     * Backing list for the adapter. applyPackages refills it in place, so the adapter always reads
     * the same list instance.
     */
    private val packages: ArrayList<VipPackage> = ArrayList<VipPackage>()
    /**
     * -1 means no package is selected. Both updatePackageUi and startPayment read it through
     * getOrNull, so -1 yields null instead of throwing.
     */
    private var selectedPackageIndex: Int = -1
    private var payMethod: Int = 0 // 0 or 1, the payment option passed to PayController
    /**
     * Reset to false on every package load. startPayment refuses to proceed while it is false.
     */
    private var agreementChecked: Boolean = false
    /**
     * Created on the first payment attempt, reused afterwards, and released in onDestroy.
     */
    private var payController: PayController? = null
    private var accountInfo: AccountInfo? = null
    private var vipStatus: VipStatus? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Empty means no number has been chosen. startPayment forwards it only for lifetime packages.
     */
    private var selectedNumber: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and initBinding because a window feature has to be
        // requested before content is added to the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        initBinding()
        // event 10 delivers the chosen number as a String
        disposables.add(
            EventTracker.register(10) { eventType: Int, data: Any? ->
                runOnUi(Runnable { this.showLuckyNumber(data as String) })
            })

        // The top inset becomes card seven's top margin, and card six sits 55dp lower. For
        // example, a 24px inset gives card seven 24px and card six 24 + dpToPx(55).
        InsetsHelper.observe(binding.getRoot(), InsetsHelper.InsetsCallback { topInset: Int ->
            val card7Lp = binding.planCardSeven.getLayoutParams() as ConstraintLayout.LayoutParams
            card7Lp.topMargin = topInset
            binding.planCardSeven.setLayoutParams(card7Lp)
            val card6Lp = binding.planCardSix.getLayoutParams() as ConstraintLayout.LayoutParams
            card6Lp.topMargin = topInset + UiHelper.dpToPx(55)
            binding.planCardSix.setLayoutParams(card6Lp)
        })

        val labelBuilder = SpannableStringBuilder()
        labelBuilder.append("您选择了连续套餐，在下一步支付时务必记得把自动续费开关打开方可有效·如图：")
        val highlightStart: Int = labelBuilder.indexOf("自动续费开关")
        // 6 is the character count of "自动续费开关", so the red bold span covers exactly that phrase.
        val highlightEnd: Int = highlightStart + 6
        labelBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E53E3E")), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        labelBuilder.setSpan(StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.expiryText.setText(labelBuilder)

        // Card four selects option 0 and card one selects option 1. setPayMethod also refreshes
        // the two checkbox icons.
        binding.planCardFour.setOnClickListener(View.OnClickListener { v: View? -> setPayMethod(0) })
        binding.planCardOne.setOnClickListener(View.OnClickListener { v: View? -> setPayMethod(1) })
        binding.backImage.setOnClickListener(View.OnClickListener { v: View? -> this.finish() })

        // Only acts while logged out. A tap when logged in does nothing.
        binding.avatarImage.setOnClickListener(View.OnClickListener { v: View? ->
            if (!VipModule.isLoggedIn) {
                startActivity(Intent(this, ThirdPartyLoginActivity::class.java))
            }
        })

        binding.discountText.setOnClickListener(View.OnClickListener { v: View? ->
            if (!VipModule.isLoggedIn) {
                startActivity(Intent(this, ThirdPartyLoginActivity::class.java))
            }
        })

        // This entry is enabled only when a lifetime package is selected (see updatePackageUi).
        // Its label is rewritten by showLuckyNumber.
        binding.payButtonText.setOnClickListener(View.OnClickListener { v: View? ->
            startActivity(Intent(this, MemberGoodNumberActivity::class.java))
        })

        // subtitleText becomes visible only after a failed fetch, so tapping it acts as a retry.
        binding.subtitleText.setOnClickListener(View.OnClickListener { v: View? -> this.loadPackages() })

        binding.priceRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        binding.priceRecyclerView.setAdapter(object : RecyclerView.Adapter<VH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val item: View = LayoutInflater.from(this@PayVipActivity)
                    .inflate(R.layout.item_list_vip_package, parent, false)
                return VH(item)
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                val pkg: VipPackage = packages.get(position)
                // 标题部分（续费类型）
                holder.renewalText?.text = if (pkg.autoRenewal) "自动续费" else if (pkg.price < 500) "限时体验" else pkg.period
                // 价格
                holder.priceText?.text = UiHelper.formatPrice(pkg.price)
                holder.cycleText?.text = pkg.title

                // The background depends on selectedPackageIndex at bind time. notifyItemChanged
                // on the old and new index is therefore enough to move the highlight.
                holder.itemView.setBackgroundResource(
                    if (position == selectedPackageIndex) R.drawable.rect_vip_package_s else R.drawable.rect_vip_package
                )
                // Captures the bind-time position. The list is only replaced together with
                // notifyDataSetChanged, so positions stay valid between reloads.
                holder.itemView.setOnClickListener { v: View? -> selectPackage(position) }
            }

            override fun getItemCount(): Int {
                return packages.size
            }
        })
        binding.priceRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // gap between neighbouring package cards
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = UiHelper.dpToPx(10)
                }
            }
        })

        // The badge and the tip text both toggle the same agreement flag.
        binding.badgeImage.setOnClickListener(View.OnClickListener { v: View? -> setAgreementChecked(!agreementChecked) })

        run {
            val tipTv = binding.tipText
            // Without a LinkMovementMethod the ClickableSpans below would not receive taps.
            tipTv.movementMethod = LinkMovementMethod()
            val text = "我已阅读并同意《会员服务协议》、《自动续费服务协议》《服务使用条款》及《隐私政策》"
            val spanStr = SpannableStringBuilder(text)
            // 《会员服务协议》
            val startMember = text.indexOf("《会员服务协议》")
            // The span runs from the opening 《 to just past the closing 》, so the brackets are
            // part of the link.
            val endMember = startMember + "《会员服务协议》".length
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PayVipActivity, UserProtocolActivity::class.java)
                    // Each of the four links opens UserProtocolActivity and differs only in the
                    // param_url_type value (15, 17, 10, 11).
                    intent.putExtra("param_url_type", 15)
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Overrides the default link look with an underline and a grey colour. The
                    // same styling is repeated for all four links.
                    ds.isUnderlineText = true
                    ds.color = Color.parseColor("#78716C")
                }
            }, startMember, endMember, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 《自动续费服务协议》
            val startAuto = text.indexOf("《自动续费服务协议》")
            val endAuto = startAuto + "《自动续费服务协议》".length
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PayVipActivity, UserProtocolActivity::class.java)
                    intent.putExtra("param_url_type", 17)
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = Color.parseColor("#78716C")
                }
            }, startAuto, endAuto, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 《服务使用条款》
            val startTerm = text.indexOf("《服务使用条款》")
            val endTerm = startTerm + "《服务使用条款》".length
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PayVipActivity, UserProtocolActivity::class.java)
                    intent.putExtra("param_url_type", 10)
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = Color.parseColor("#78716C")
                }
            }, startTerm, endTerm, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 《隐私政策》
            val startPrivacy = text.indexOf("《隐私政策》")
            val endPrivacy = startPrivacy + "《隐私政策》".length
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PayVipActivity, UserProtocolActivity::class.java)
                    intent.putExtra("param_url_type", 11)
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = Color.parseColor("#78716C")
                }
            }, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            tipTv.text = spanStr
        }

        binding.tipText.setOnClickListener(View.OnClickListener { v: View? -> setAgreementChecked(!agreementChecked) })
        // The title text serves as the pay button. updatePackageUi puts the selected price into
        // it.
        binding.titleText.setOnClickListener(View.OnClickListener { v: View? -> this.startPayment() })

        // Load account
        val accountMgr: AccountInstance = AccountInstance.getInstance()
        val account: AccountInfo? = accountMgr.getAccount(this)
        // The account is read synchronously first, so the avatar and nickname are filled before
        // any status emission arrives.
        updateAccount(account)

        // Observe VIP status
        VipModule.getVipStatusObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeScopes.scope(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(Consumer { s: VipStatus? ->
                updateVipStatus(s)
                // The account is re-read on every status emission, so the header stays in step
                // with whatever produced the new status.
                val acc: AccountInstance = AccountInstance.getInstance()
                val a: AccountInfo? = acc.getAccount(this)
                updateAccount(a)
            })

        // Runs last, after the adapter and its listeners are installed, because applyPackages
        // notifies that adapter.
        loadPackages()
    }

    private fun showLuckyNumber(number: String) {
        // Stored for startPayment. An empty number restores the default prompt label.
        selectedNumber = number
        binding.payButtonText.setText(if (number.isEmpty()) "选择靓号（永久会员可用）" else "K号：" + number + "（永久会员可用）")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadPackages() {
        // fetchPackages shows the spinner and handles errors. This method only routes a successful
        // result into applyPackages.
        fetchPackages(Consumer { pkgs: List<VipPackage> ->
            runOnUi(Runnable { this.applyPackages(pkgs) })
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyPackages(pkgs: List<VipPackage>) {
        packages.clear()
        packages.addAll(pkgs)
        // A full refresh is needed because the whole list may have changed length and order.
        binding.priceRecyclerView.getAdapter()!!.notifyDataSetChanged()
        // Every reload clears the agreement, so the user must tick it again after a retry.
        setAgreementChecked(false)
        if (!packages.isEmpty()) {

            // Preselection order: first the package whose id equals the intent extra (default 0),
            // then the first auto-renewing yearly package, then index 0. For example, with no id
            // match and [monthly, yearly auto-renew], index 1 is chosen.
            val selectPriceId = intent.getIntExtra(EXTRA_SELECTED_PKG_KEY, 0)
            var selectIndex = -1
            for ((index, pkg) in packages.withIndex()) {
                if (pkg.packageId == selectPriceId) {
                    selectIndex = index
                    break
                }
            }

            // 自动续费的默认选中
            if (selectIndex < 0) {
                var annualIndex = -1
                for ((index, pkg) in packages.withIndex()) {
                    if (pkg.autoRenewal && pkg.billingCycle == EBillingCycle.YEARLY.value) {
                        annualIndex = index
                        break
                    }
                }
                selectIndex = annualIndex
            }
            selectPackage(if (selectIndex >= 0) selectIndex else 0)

        }
    }

    private fun setPayMethod(method: Int) {
        payMethod = method
        runOnUi(Runnable { this.updatePayMethodCheckboxes(method) })
    }

    private fun updatePayMethodCheckboxes(method: Int) {
        // 0 ticks shareIcon. Any other value ticks closeIcon.
        if (method == 0) {
            binding.shareIcon.setImageResource(R.drawable.ic_vip_pay_checkbox_s)
            binding.closeIcon.setImageResource(R.drawable.ic_vip_pay_checkbox)
        } else {
            binding.shareIcon.setImageResource(R.drawable.ic_vip_pay_checkbox)
            binding.closeIcon.setImageResource(R.drawable.ic_vip_pay_checkbox_s)
        }
    }

    private fun setAgreementChecked(checked: Boolean) {
        agreementChecked = checked
        runOnUi(Runnable { this.updateAgreementCheckbox(checked) })
    }

    private fun updateAgreementCheckbox(checked: Boolean) {
        binding.badgeImage.setImageResource(if (checked) R.drawable.ic_vip_pay_checkbox_s else R.drawable.ic_vip_checkbox)
    }

    @SuppressLint("SetTextI18n")
    private fun selectPackage(index: Int) {
        // The previous index is captured before it is overwritten, so both the old and the new
        // card get redrawn.
        val oldIdx: Int = selectedPackageIndex
        selectedPackageIndex = index
        runOnUi(Runnable { this.updatePackageUi(oldIdx, index) })
    }

    @SuppressLint("SetTextI18n")
    private fun updatePackageUi(oldIdx: Int, newIdx: Int) {
        // Update title with real price
        if (newIdx >= 0) {
            val pkg: VipPackage = packages.get(newIdx)
            binding.titleText.setText(UiHelper.formatPrice(pkg.price) + " 立即开通")
        } else {
            binding.titleText.setText("立即开通")
        }

        // Update old item
        if (oldIdx >= 0) {
            val rv: RecyclerView? = binding.priceRecyclerView
            rv?.adapter?.notifyItemChanged(oldIdx)
        }

        // Update new item
        if (newIdx >= 0) {
            val rv1: RecyclerView? = binding.priceRecyclerView
            rv1?.adapter?.notifyItemChanged(newIdx)
        }

        // Update payment options for the selected package
        val pkg: VipPackage? = packages.getOrNull(newIdx)
        if (pkg == null) return

        // Auto-renewal packages force option 0 and hide card one (visibility 8 is View.GONE, 0 is
        // View.VISIBLE), so option 1 cannot be picked. Card two is shown only for auto-renewal
        // packages.
        if (pkg.autoRenewal) {
            setPayMethod(0)
        }
        binding.planCardOne.visibility = if (pkg.autoRenewal) 8 else 0


        // Number picking is enabled only for lifetime packages. The text colour follows the
        // enabled state.
        binding.payButtonText.setEnabled(pkg.lifetime)
        binding.payButtonText.setTextColor(Color.parseColor(if (binding.payButtonText.isEnabled) "#67ade8" else "#bbbbbb"))

        binding.planCardTwo.visibility = if (!pkg.autoRenewal ) 8 else 0


    }

    /**
     * The checks run in order: logged in, not already lifetime, agreement ticked, package
     * selected. Only the first failing check shows its message.
     */
    private fun startPayment() {
        if (!VipModule.isLoggedIn) {
            startActivity(Intent(this, ThirdPartyLoginActivity::class.java))
            return
        }
        if (VipModule.isLifetime) {
            Toast.makeText(this, "您目前是永久会员，无需再支付！", Toast.LENGTH_LONG).show()
            return
        }
        if (!agreementChecked) {
            Toast.makeText(this, "请勾选会员服务协议", Toast.LENGTH_LONG).show()
            return
        }
        // no package is selected while the list is empty
        val pkg: VipPackage = packages.getOrNull(selectedPackageIndex) ?: return
        // A chosen number is discarded for non-lifetime packages even if one was picked earlier.
        val luckyNumber = if (pkg.lifetime) selectedNumber else ""
        if (payController == null) payController = PayController(this)
        payController!!.startPay(pkg, payMethod, luckyNumber)
    }

    private fun updateAccount(account: AccountInfo?) {
        accountInfo = account
        runOnUi(Runnable { this.updateAccountUi(account) })
    }

    private fun updateAccountUi(account: AccountInfo?) {
        // A null account passes an empty URL, and the nickname falls back to the login prompt.
        val portraitUrl: String = if (account != null) ImageLoader.portraitUrl(account.mPortraitUrl) else ""
        AvatarLoader.load(
            binding.avatarImage, this, portraitUrl,
            R.drawable.home_mine_default_head_portrait, R.drawable.home_mine_default_head_portrait
        )
        binding.discountText.setText(account?.mNickName ?: "点击登录")
    }

    private fun updateVipStatus(status: VipStatus?) {
        // The field is updated even for null, but a null status leaves the displayed text as it
        // was.
        vipStatus = status
        if (status == null) return
        runOnUi(Runnable { this.updateVipStatusText(status) })
    }

    private fun updateVipStatusText(status: VipStatus) {
        val statusText: String?
        if (status.isExpired) {
            statusText = "会员已过期 " + DateFormatter.format(status.expireTimestamp) + "到期"
        } else if (status.isLifetimeVip) {
            statusText = "永久会员 永久有效"
        } else if (status.isVip && status.autoRenewal == 1) {
            statusText = "自动续费会员，到期时间 " + DateFormatter.format(status.expireTimestamp)
        } else if (status.isVip) {
            statusText = "会员到期时间 " + DateFormatter.format(status.expireTimestamp)
        } else {
            statusText = "非会员"
        }
        binding.originalPriceText.setText(statusText)
    }

    // ---- Data loading ----
    private fun fetchPackages(callback: Consumer<List<VipPackage>>) {
        // Shows the spinner and hides the retry text. A failure reverses this so the retry text
        // becomes tappable.
        binding.loadingProgress.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.INVISIBLE
        // If the intent carries a package under the newbie key, the fetched list is replaced by a
        // one-item list holding just that package.
        VipModule.fetchVipPackages().map(io.reactivex.functions.Function { pkgs: List<VipPackage> ->
            val extra: VipPackage?
            if (Build.VERSION.SDK_INT >= 33) {
                extra = getIntent().getParcelableExtra(
                    EXTRA_NEWBIE_PACKAGE_KEY,
                    VipPackage::class.java
                )
            } else {
                extra = getIntent().getParcelableExtra<VipPackage>(EXTRA_NEWBIE_PACKAGE_KEY)
            }
            if (extra != null) return@Function listOf<VipPackage>(extra)
            pkgs
        }).observeOn(SchedulerProvider.mainThread())
            .`as`(AutoDisposeScopes.scope(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(
                Consumer { pkgs: List<VipPackage> ->
                    binding.loadingProgress.visibility = View.INVISIBLE
                    callback.accept(pkgs)
                },
                Consumer { e: Throwable? ->
                    XLog.tag(javaClass.getSimpleName()).e("loadPackages error: " + e)
                    binding.loadingProgress.visibility = View.INVISIBLE
                    binding.subtitleText.visibility = View.VISIBLE
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the controller if one was ever created, then disposes the event 10
        // subscription.
        if (payController != null) payController!!.release()
        disposables.dispose()
    }

    /**
     * The views are nullable because findViewById returns null when the item layout lacks the id.
     * onBindViewHolder therefore uses safe calls.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val renewalText: TextView? = view.findViewById(R.id.txt_renewal)
        val cycleText: TextView? = view.findViewById(R.id.txt_cycle)
        val priceText: TextView? = view.findViewById(R.id.txt_price)
        val originalPriceText: TextView? = view.findViewById(R.id.txt_original_price)
    }

    companion object {

        private const val EXTRA_SELECTED_PKG_KEY = "EXTRA_SELECTED_PKG"
        private const val EXTRA_NEWBIE_PACKAGE_KEY = "EXTRA_NEWBIE_PACKAGE"

        /**
         * selectedPkg, when given, replaces the whole fetched list in fetchPackages.
         * selectedPriceId drives preselection in applyPackages. The default 0 matches only a
         * package whose id is 0; otherwise selection falls back to the yearly auto-renewal rule.
         */
        fun startWithPackage(
            context: Context,
            selectedPkg: VipPackage? = null,
            selectedPriceId: Int = 0
        ) {
            val intent: Intent = Intent(context, PayVipActivity::class.java)
            selectedPkg?.let{
                intent.putExtra(EXTRA_NEWBIE_PACKAGE_KEY, it)
            }
            intent.putExtra(EXTRA_SELECTED_PKG_KEY, selectedPriceId)
            context.startActivity(intent)
        }

        /**
         * Opens the screen with no forced package and id 0, so the regular fetched list and the
         * default preselection apply.
         */
        fun start(context: Context) {
            startWithPackage(context, null, 0)
        }
    }
}
