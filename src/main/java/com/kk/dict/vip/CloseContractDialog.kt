/*
 * Shows a full-screen, centred dialog that lets a subscriber turn off automatic renewal. The
 * renewal switch starts on, and the rule text ends with an agreement title that opens the protocol
 * screen when tapped. Tapping the switch sends the close-contract request behind a loading dialog.
 * A status other than 200 becomes an error: the switch goes back on and a network toast appears.
 * On success the switch goes off, the dialog closes and VIP status is refreshed.
 */
package com.kk.dict.vip

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.elvishew.xlog.XLog
import com.kk.dict.R
import com.kk.dict.activity.UserProtocolActivity
import com.kk.dict.bean.RespException
import com.kk.dict.kt.AutoDisposeScopes
import com.kk.dict.kt.CommonLoadingDialog
import com.kk.dict.kt.FixedDialogFragment
import com.kk.dict.kt.SchedulerProvider
import com.kk.dict.net.DictApiService
import com.kk.dict.net.ServiceManager
import com.kk.dict.net.netbean.CommonResp

class CloseContractDialog : FixedDialogFragment() {
    companion object {
        /**
         * An empty arguments bundle is attached, and the fragment is shown under the tag
         * "CloseContractDialog".
         */
        fun show4(fm: FragmentManager): CloseContractDialog {
            return CloseContractDialog().apply {
                arguments = Bundle()

            }.also {
                it.show(fm, "CloseContractDialog")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.AppDialogFullscreen).apply {
            window?.setGravity(Gravity.CENTER)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_close_contract, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }

        view.requireViewById<SwitchCompat>(R.id.cb_auto_renewal).apply {
            // The switch always opens checked. A tap flips it before the listener fires, and the
            // request callbacks then set its final state.
            isChecked = true
            thumbTintList = ColorStateList.valueOf(Color.parseColor("#C8A050"))
            trackTintList = ColorStateList.valueOf(Color.parseColor("#eeeeee"))
            setOnClickListener { requestCloseContract() }
        }
        view.requireViewById<TextView>(R.id.txt_tule).apply {
            // Without a movement method, the ClickableSpan below would not receive taps.
            movementMethod = LinkMovementMethod()
            val sp = SpannableStringBuilder().apply {
                append("开启自动订阅后，会员到期前将自动扣除续费金额，无需手动操作。《自动续费服务协议》")
                val area = "《自动续费服务协议》"
                // The title must stay inside the appended text. The span runs from ix to ix plus
                // the title length, which here covers the last characters of the text.
                val ix = indexOf(area)
                setSpan(object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(requireActivity(), UserProtocolActivity::class.java).apply {
                            putExtra("param_url_type", 17)
                        })
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = Color.parseColor("#C8A050")
                    }
                }, ix, ix + area.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            text = sp
        }
    }

    private fun requestCloseContract() {
        CommonLoadingDialog.showLoading(this)
        // The sign is computed over "kkdict" joined with the privilege type, the same two values
        // sent as the first two arguments.
        ServiceManager.getInstance(requireActivity()).getService(DictApiService::class.java).closePrivilegeContract("kkdict", VipModule.getVipPrivilegeType(), VipApi.getSign("kkdict" + VipModule.getVipPrivilegeType())).map { it.let {
            // This check runs in map, before observeOn, so any status other than 200 is thrown
            // into the error callback instead of reaching the success branch.
            if (it.status != 200) {
                throw RespException(it.status, it.message ?: "Error")
            }

            it
        }}.observeOn(SchedulerProvider.main()).`as`(AutoDisposeScopes.autoDisposable(this, Lifecycle.Event.ON_DESTROY)).subscribe({
            // A safe call is used because the fragment's view may already be gone when the
            // response arrives.
            view?.findViewById<SwitchCompat>(R.id.cb_auto_renewal)?.isChecked = false
            CommonLoadingDialog.hideLoading(this)
            Toast.makeText(requireActivity(), "已终止自动订阅", Toast.LENGTH_LONG).show()
            dismiss()
            VipModule.refreshVipStatus()
        }) {
            // A failure puts the switch back on, undoing the flip caused by the tap.
            view?.findViewById<SwitchCompat>(R.id.cb_auto_renewal)?.isChecked = true
            XLog.tag("CloseContractDialog").e("error:", it)
            CommonLoadingDialog.hideLoading(this)
            Toast.makeText(requireActivity(), R.string.network_disabled, Toast.LENGTH_LONG).show()
        }
    }

}
