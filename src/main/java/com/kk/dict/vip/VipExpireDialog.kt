/*
 * Shows a reminder that membership is about to run out, built from the dialog_vip_expire binding
 * with its texts set in code. The renew button opens the VIP purchase screen and then dismisses
 * the dialog; the close button only dismisses it.
 */
package com.kk.dict.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kk.dict.databinding.DialogVipExpireBinding

/**
 * 会员即将到期的提醒（dialog_vip_expire）：续费打开会员购买页，关闭只关掉提醒。
 */
class VipExpireDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun show(fm: FragmentManager) {
            // The tag "VipExpireDialog" names the fragment in the manager, and each call adds a
            // new instance.
            VipExpireDialog().show(fm, "VipExpireDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogVipExpireBinding.inflate(inflater, container, false)
        binding.activityText.text = "您的会员即将到期"
        binding.activityExtraText.text = "续费后可继续享受会员特权"
        binding.closeButton.setOnClickListener { dismiss() }
        binding.renewalButton.text = "立即续费"
        binding.renewalButton.setOnClickListener {
            // requireActivity() needs the fragment still attached, so the purchase screen is
            // started before dismiss().
            PayVipActivity.start(requireActivity())
            dismiss()
        }
        return binding.root
    }
}
