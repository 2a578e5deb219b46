package com.kk.dict.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kk.dict.databinding.DialogVipExpireBinding;

/**
 * 会员即将到期的提醒（dialog_vip_expire）：续费打开会员购买页，关闭只关掉提醒。
 */
public class VipExpireDialog extends DialogFragment {

    public static void show(FragmentManager fm) {
        new VipExpireDialog().show(fm, "VipExpireDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogVipExpireBinding binding = DialogVipExpireBinding.inflate(inflater, container, false);
        binding.activityText.setText("您的会员即将到期");
        binding.activityExtraText.setText("续费后可继续享受会员特权");
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.renewalButton.setText("立即续费");
        binding.renewalButton.setOnClickListener(v -> {
            PayVipActivity.Companion.start(requireActivity());
            dismiss();
        });
        return binding.getRoot();
    }
}
