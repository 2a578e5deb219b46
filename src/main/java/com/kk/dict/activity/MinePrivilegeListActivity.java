/*
 * Hosts a two-tab screen, one tab for the user's membership privileges and one for payment
 * records, with a close button and a feedback entry. onCreate builds the pager adapter and links
 * it to the TabLayout, so the tab labels come from getPageTitle. It then asks VipModule to refresh
 * the VIP status.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.fragment.BuyPrivilegeHistoryFragment;
import com.kk.dict.view.fragment.BuyVipPrivilegeFragment;
import com.kk.dict.vip.VipApi;
import com.kk.dict.vip.VipModule;

public class MinePrivilegeListActivity extends UserAfkActivity implements View.OnClickListener {
    private String[] titles = {"我的会员", "支付记录"};
    private View feedbackButton;
    private ImageButton closeButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PrivilegePagerAdapter pagerAdapter;

    private static void handleVipStatus(VipApi.VipStatus vipStatus) throws Exception {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(feedbackButton)) {
            // Feedback opens WebFeedbackActivity and passes the screen title through the
            // param_title extra.
            Intent intent = new Intent(this, WebFeedbackActivity.class);
            intent.putExtra("param_title", getString(R.string.mine_pay_feedback));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_privilege_list);
        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);
        feedbackButton = findViewById(R.id.setting_feedback);
        feedbackButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.privilege_tab_layout);
        // The indicator is sized to the tab's text instead of spanning the whole tab.
        tabLayout.setTabIndicatorFullWidth(false);
        viewPager = findViewById(R.id.privilege_viewpager);
        // With this behaviour only the fragment on screen reaches RESUMED; the neighbouring page
        // stays at STARTED.
        pagerAdapter = new PrivilegePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        VipModule.INSTANCE.refreshVipStatus(vipStatus -> handleVipStatus(vipStatus));
    }

    private class PrivilegePagerAdapter extends FragmentPagerAdapter {

        public PrivilegePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the history fragment. FragmentPagerAdapter calls
            // this only when no fragment for that position exists yet.
            if (position == 0) {
                return new BuyVipPrivilegeFragment();
            } else {
                return new BuyPrivilegeHistoryFragment();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so titles must have at least getCount() entries.
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed to match the two pages built in getItem.
            return 2;
        }
    }
}
