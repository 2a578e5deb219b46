package com.kk.dict.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.dict.databinding.GenderSettingPopupBinding;
import com.kk.dict.user.account.AccountInfo;

/**
 * The sex picker of the profile screen: a pop-up at the bottom with "female" and "male", the
 * current one ticked. A choice goes to the listener (the activity that opens the picker).
 */
public class GenderPickerDialog {

    public interface GenderSelectListener {
        void onSexSelected(int sex);

        void onBackPressed();
    }

    private final GenderSelectListener listener;
    private final GenderSettingPopupBinding binding;
    private final PopupWindow popup;

    /** activity: the screen that opens the picker and hears the choice. */
    public GenderPickerDialog(Activity activity) {
        this.listener = (GenderSelectListener) activity;
        binding = GenderSettingPopupBinding.inflate(activity.getLayoutInflater());
        popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        binding.femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(AccountInfo.ACCOUNT_SEX_FEMALE);
            }
        });
        binding.maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(AccountInfo.ACCOUNT_SEX_MALE);
            }
        });
        setSelectedSex(AccountInfo.ACCOUNT_SEX_UNKNOWN);
    }

    private void choose(int sex) {
        setSelectedSex(sex);
        popup.dismiss();
        listener.onSexSelected(sex);
    }

    /** Ticks the current sex; unknown ticks neither. */
    public void setSelectedSex(int sex) {
        binding.femaleImage.setVisibility(sex == AccountInfo.ACCOUNT_SEX_FEMALE ? View.VISIBLE : View.INVISIBLE);
        binding.maleImage.setVisibility(sex == AccountInfo.ACCOUNT_SEX_MALE ? View.VISIBLE : View.INVISIBLE);
    }

    public void show(Activity activity) {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
