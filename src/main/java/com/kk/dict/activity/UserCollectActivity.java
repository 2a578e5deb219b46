/*
 * Menu screen with a back button and two rows, each opening EventActivity on a different page of
 * the same web host through the url extra. The view binding is inflated in onCreate before
 * bindViews, which makes this activity the click listener for all three views.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kk.dict.databinding.ActivityUserCollectBinding;

public class UserCollectActivity extends BaseActivity implements View.OnClickListener {
    private ActivityUserCollectBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
    }

    private void bindViews() {
        binding.btnBack.setOnClickListener(this);
        binding.settingUserCollect.setOnClickListener(this);
        binding.settingServiceContent.setOnClickListener(this);
    }

    /**
     * Compares the clicked view with the binding's views. The two rows differ only in the page
     * path of the url: index for the first row, order for the second.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnBack)) {
            finish();
        } else if (v.equals(binding.settingUserCollect)) {
            Intent intent = new Intent(this, EventActivity.class);
            intent.putExtra("url", "https://static.dictservice.example/user/#/index?app=YOUR_APP_ID");
            startActivity(intent);
        } else if (v.equals(binding.settingServiceContent)) {
            Intent intent = new Intent(this, EventActivity.class);
            intent.putExtra("url", "https://static.dictservice.example/user/#/order?app=YOUR_APP_ID");
            startActivity(intent);
        }
    }
}
