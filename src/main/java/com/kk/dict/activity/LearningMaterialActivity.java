/*
 * Shows a swipeable pager of learning materials, one detail fragment per material, with close,
 * favourite and share buttons in the header. onCreate takes the material list from the shared
 * ParamStore and the start index and plan id from the intent extras, then builds the views and
 * pager. The pager's selection listener keeps currentPosition up to date, and the favourite and
 * share handlers use it to pick the material they act on. Favourite changes reported by fragments
 * are written back into the in-memory list, and activity results are passed on to the ShareHelper
 * so that shares can complete.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.dialog.LearningMaterialAppendDialog;
import com.kk.dict.view.fragment.LearningMaterialDetailFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

public class LearningMaterialActivity extends UserAfkActivity
        implements View.OnClickListener ,
                    LearningMaterialDetailFragment.FavouriteListener{
    /**
     * The plan id and index travel as intent extras, while PARAM_MATERIAL_LIST is used as a
     * ParamStore key, not as an extra.
     */
    public static final String PARAM_MATERIAL_PLAN_ID = "param_material_plan_id";
    public static final String PARAM_MATERIAL_LIST = "param_material_list";
    public static final String PARAM_MATERIAL_INDEX = "param_material_index";

    private int initialIndex;
    private int planId;
    /**
     * Holds the same bean objects as the list read in onCreate, since addAll copies references.
     * The pager adapter reads from this list, and onFavouriteChanged updates it.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();
    private ViewPager contentPager;
    private MaterialPagerAdapter pagerAdapter;
    private ImageView closeButton;
    private ImageView favButton;
    private ImageView shareButton;
    private LearningMaterialDatabaseViewModel viewModel;
    /**
     * Starts at 0 and changes only in onPageSelected, so it always indexes into materials for the
     * favourite and share buttons.
     */
    private int currentPosition;
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_material);

        // Unchecked cast of whatever the caller stored under this key. If nothing is stored, the
        // activity finishes before any view or the shareHelper is created.
        List<MaterialBean> materialBeans = (List<MaterialBean>) ParamStore.getInstance().get(PARAM_MATERIAL_LIST);
        if (materialBeans == null) {
            DebugUtil.assertFalse();
            finish();
            return;
        } else {
            materials.addAll(materialBeans);
        }
        // Both default to 0 when the extra is missing, so the pager opens on the first material.
        initialIndex = getIntent().getIntExtra(PARAM_MATERIAL_INDEX, 0);
        planId = getIntent().getIntExtra(PARAM_MATERIAL_PLAN_ID, 0);

        viewModel = new ViewModelProvider(this).get(LearningMaterialDatabaseViewModel.class);

        initViews();

        // Index 0 is already the pager's default item, so only a positive index needs moving. This
        // must run after initViews has set the adapter. For example, an index of 3 selects page 3,
        // and onPageSelected then sets currentPosition to 3.
        if (initialIndex > 0) {
            contentPager.setCurrentItem(initialIndex);
        }

        // Created only on the successful path through onCreate, and onActivityResult depends on
        // it.
        shareHelper = new ShareHelper(this);
    }

    private void initViews() {
        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);

        favButton = findViewById(R.id.header_fav_button_id);
        favButton.setOnClickListener(this);

        shareButton = findViewById(R.id.header_share_button_id);
        shareButton.setOnClickListener(this);

        contentPager = findViewById(R.id.content_pager);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the hook runs, so later button clicks use the page that is now
                // visible.
                currentPosition = position;
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With this behavior only the visible fragment is resumed, and off-screen pages stay
        // merely started.
        pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        contentPager.setAdapter(pagerAdapter);
    }

    private void onPageChanged(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        EventTracker.onEvent(this, "main_learning_material_resume");
    }

    @Override
    public void onFavouriteChanged(int id, int status) {
        for (MaterialBean materialBean : materials) {
            if (materialBean.getId() == id) {
                materialBean.setFavouriteStatus(status);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ShareHelper finish shares whose platform flow returns through an activity result.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Compares by view identity to tell the three header buttons apart.
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(favButton)) {
            handleFavClick();
        } else if (v.equals(shareButton)) {
            showShareDialog(materials.get(currentPosition).getId());
        }
    }

    private void handleFavClick() {
        // Users who are not logged in are sent to the login screen. No dialog opens and no click
        // event is logged.
        if (!AccountUtil.isLogin(this)) {
            startActivity(new Intent(this, ThirdPartyLoginActivity.class));
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        LearningMaterialAppendDialog dialog = new LearningMaterialAppendDialog();
        // The dialog receives only the id of the material on the current page.
        dialog.setMaterialId(materials.get(currentPosition).getId());
        dialog.show(manager, "learning_material_append_dialog");

        EventTracker.onEvent(this, "learning_material_favorite_click");
    }

    /**
     * Reads the outer activity's list directly, so the page count always matches materials.size().
     */
    private class MaterialPagerAdapter extends FragmentStatePagerAdapter{

        public MaterialPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return materials.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call. The adapter's saved state lets it restore
            // pages that were destroyed while off-screen.
            LearningMaterialDetailFragment fragment = new LearningMaterialDetailFragment();
            fragment.setMaterialData(planId, materials.get(position));
            return fragment;
        }
    }

    private void showShareDialog(final int materialId) {
        // The share link, passed as the target URL for most platforms.
        final String shareUrl = "https://static.example/material/share/index.html#/material?id=" + materialId;
        final String appName = getString(R.string.app_internal_name);
        final String shareContent = getString(R.string.share_content_learning_material);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform sharePlatform) {
                // WeChat Moments, WeChat, QZone and QQ all get the same arguments. A platform that
                // matches no branch shares nothing, but the record below is still posted.
                if (sharePlatform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    shareHelper.share(sharePlatform, shareContent, appName, R.drawable.share_image, shareUrl);
                } else if (sharePlatform == ShareHelper.SharePlatform.WEIXIN) {
                    shareHelper.share(sharePlatform, shareContent, appName, R.drawable.share_image, shareUrl);
                } else if (sharePlatform == ShareHelper.SharePlatform.SINA) {
                    // Weibo gets the link inside the text instead of as a target URL
                    shareHelper.share(sharePlatform, shareContent, getString(R.string.share_content_other) + shareUrl, R.drawable.share_image, "");
                } else if (sharePlatform == ShareHelper.SharePlatform.QZONE) {
                    shareHelper.share(sharePlatform, shareContent, appName, R.drawable.share_image, shareUrl);
                } else if (sharePlatform == ShareHelper.SharePlatform.QQ) {
                    shareHelper.share(sharePlatform, shareContent, appName, R.drawable.share_image, shareUrl);
                }
                // Posted as soon as the share call is made, whatever the platform or the outcome.
                postShareRecord(materialId);
            }
        });
        shareDialog.show();
    }

    // Reports the share to the server; the result and errors are ignored
    private void postShareRecord(int id) {
        DictApiService service = ServiceManager.getInstance(this).getService(DictApiService.class);
        // The request sends the material id, the device's UUID from UUIDUtil and a fixed source
        // string. Both consumers are empty, so a failure has no visible effect.
        service.shareMaterial(id, new UUIDUtil().getUUID(this), "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

}
