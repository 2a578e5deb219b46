/*
 * Pages through a list of characters passed in the launch intent, with one
 * StudentWordStrokeFragment per character. It starts at the passed index and keeps the title set
 * to the character being shown. Fragments report back through StrokeCallback: onStrokeStart and
 * onStrokeEnd switch the pager's setScanScroll off and back on, and the fragment can also change
 * the title or close the screen. A banner is shown for users who are neither members nor hold the
 * ad privilege, and it is hidden when an AdsPrivilegeEvent arrives on the RxBus.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.dict.R;
import com.kk.dict.bean.AdsPrivilegeEvent;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.view.SensitiveViewPager;
import com.kk.dict.view.fragment.StudentWordStrokeFragment;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.BannerAdView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StudentWordStrokeDetailActivity extends UserAfkActivity implements StudentWordStrokeFragment.StrokeCallback{
    public static final String WORD_LIST_EXTRA = "param_word_list";
    public static final String WORD_INDEX_EXTRA = "param_word_index";

    private SensitiveViewPager viewPager;
    private WordPagerAdapter pagerAdapter;
    private TextView titleView;
    /**
     * Characters from the intent; the page count, each page's word and the title all index into
     * this list.
     */
    private List<String> words;
    private int index;
    private ViewGroup bannerContainer;
    private BannerAdView adView;

    /**
     * Same banner setup as the list screen, with detail-screen positions and an event tag added.
     */
    private void initAds() {
        AdPosConfig config = new AdPosConfig();
        config.kkcPosAd = new AdPosConfig.KkcPosAd();
        config.txPosAd = new AdPosConfig.TxPosAd();
        config.kkcPosAd.appId = "YOUR_KKC_APP_ID";
        config.kkcPosAd.posId = "YOUR_KKC_DETAIL_POS_ID";
        config.kkcPosAd.imageUrl = StorageUtils.getDefaultPicUrl();
        config.kkcPosAd.clickUrl = StorageUtils.getDefaultLinkUrl(this);
        config.txPosAd.posId = "YOUR_TX_DETAIL_POS_ID";

        adView = new BannerAdView(this, bannerContainer, config);
        adView.setAutoRefresh(true);
        adView.setAdListener(new BannerAdView.AdListener() {
            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick(String url) {
                PriceFormatter.openUrl(StudentWordStrokeDetailActivity.this, url);
            }
        });
        adView.setEventTag("ads_bishun");
        adView.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_word_stroke_detail);
        words = getIntent().getStringArrayListExtra(WORD_LIST_EXTRA);
        // Without a word list nothing can be shown, so the case is flagged through DebugUtil and
        // the screen closes before any view is touched.
        if(words == null){
            DebugUtil.assertFalse();
            finish();
            return;
        }
        // An absent index means 0, the first page.
        index = getIntent().getIntExtra(WORD_INDEX_EXTRA, 0);
        titleView = findViewById(R.id.setting_title);
        titleView.setText(words.get(index));
        findViewById(R.id.setting_close_button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager = findViewById(R.id.word_list_viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while
        // neighbouring pages are only started.
        pagerAdapter = new WordPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Keeps the title on the character of the page just selected.
                titleView.setText(words.get(pos));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager already starts at page 0, so it only jumps for a positive index, without
        // animation; the listener is registered first, so the jump also sets the title.
        if(index > 0) viewPager.setCurrentItem(index, false);

        bannerContainer = findViewById(R.id.bannerContainer);

        // 会员无广告
        if (!MemberInfo.isMember() && !MemberInfo.getAdsPrivilege()) {
            // The container is made visible only here; a later AdsPrivilegeEvent hides it but
            // leaves adView for onDestroy to release.
            bannerContainer.setVisibility(View.VISIBLE);
            initAds();
        }

        // Bound to DESTROY and observed on the main thread, because the handler changes a view.
        RxBus.getDefault().toObservable(AdsPrivilegeEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdsPrivilegeEvent>() {
            @Override
            public void accept(AdsPrivilegeEvent adsPrivilegeEvent) throws Exception {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onWordChanged(String word) {
        // An empty or null word leaves the title as it is.
        if(!TextUtils.isEmpty(word))titleView.setText(word);
    }

    @Override
    public void onStrokeStart() {
        // While a stroke is in progress, the pager's setScanScroll is turned off, and onStrokeEnd
        // turns it back on.
        viewPager.setScanScroll(false);
    }

    @Override
    public void onStrokeEnd() {
        viewPager.setScanScroll(true);
    }

    @Override
    public void onBackRequested() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class WordPagerAdapter extends FragmentPagerAdapter{

        public WordPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
            // each new fragment is given its word here.
            StudentWordStrokeFragment fragment = new StudentWordStrokeFragment();
            fragment.setWord(words.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return words.size();
        }
    }
}
