/*
 * Shows the online classical-Chinese detail page for a multi-character word passed as a string
 * extra, with a header, a pinyin line and a two-page pager of explanations. onCreate closes the
 * screen at once when the word is empty. Otherwise it creates the view model, subscribes to its
 * search data and then wires the views. A successful search result (status SUCCESS, code 200)
 * fills the bracketed pinyin line and collects formatted pinyins, which are checked through
 * PinyinQueryManager under action 9000. A true answer in onDataLoaded adds a speaker icon, and
 * releasing a touch on it plays every collected pinyin or first offers to download or upgrade the
 * voice package.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityWywCizuDetailOnlineBinding;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.db.PinyinQueryManager;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.mvvm.model.WywOnlineDetailViewModel;
import com.kk.dict.net.netbean.SearchWordBean;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.user.sync.FavoriteItem;
import com.kk.dict.utils.PinyinUtil;
import com.kk.dict.utils.PlaybackUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.fragment.WywOnlineShiyiFragment;
import com.kk.dict.view.fragment.WywOnlineShiyiListFragment;

import java.util.ArrayList;

import com.kk.dict.stats.EventTracker;

/**
 * 词组详情页
 */
public class WywCizuDetailOnlineActivity extends UserAfkActivity implements View.OnClickListener,
        HeaderView.HeaderListener, DbCallbacks.DataLoadListener, WywOnlineShiyiFragment.RetryListener{

    /**
     * EXTRA_TEXT carries the word as a String and must be non-empty. EXTRA_PINYIN may be absent;
     * it is only passed into the header's favorite item.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_PINYIN = "pinyin";

    private ActivityWywCizuDetailOnlineBinding binding;

    public HeaderView headerView;
    public CizuHeaderView cizuHeaderView;
    public LinearLayout pinyinLayout;
    public TextView pinyinText;
    public LinearLayout voiceLayout;
    public LinearLayout contentLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private PinyinPagerAdapter pagerAdapter;
    /**
     * Tab titles in page order; the array length sets the adapter's page count, so page 0 is the
     * classical explanation and page 1 the supplementary list.
     */
    private String[] tabTitles = new String[]{"文言文解释", "补充解释"};
    public View editButton;

    private String word;
    private String pinyin;
    /**
     * Formatted pinyins gathered from search results; the same list is sent to the voice query and
     * later played in full on a voice tap.
     */
    private ArrayList<String> pinyins;

    /**
     * Last tab index seen by onTabChanged, seeded from the saved preference so that a repeat of
     * the stored tab is not pushed to the view model.
     */
    private int currentTab;//当前解释
    private LoadingDialog loadingDialog;
    private WywOnlineDetailViewModel viewModel;

    /**
     * Must run after onCreate has read word and pinyin, since the header's favorite item and the
     * word header view are built from them.
     */
    private void initViews() {
        currentTab = DownloadPrefs.getSavedTab(this);
        ViewStyleUtil.applyStyle(this, findViewById(R.id.cizu_online_detail_pinyin_text));

        headerView = binding.onlineDetailHeader;
        cizuHeaderView = binding.cizuHeaderView;
        pinyinLayout = binding.pinyinLayout;
        pinyinText = binding.textPinyin;

        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        editButton = binding.addShiyiButton;

        headerView.setTitleText(R.string.lookup_with_wyw_detail_online);
        headerView.setShareItemVisible(View.GONE);
        headerView.setOnBackClickListener(this);
        FavoriteItem item = FavoriteItem.assembleItemWithoutFolderId(word, pinyin, 0, 1);
        headerView.setWordInfo(item);
        headerView.setFragmentManager(getSupportFragmentManager());

        cizuHeaderView.setShowContent(word);

        // The edit button belongs only to the supplementary page: selecting page 1 shows it and
        // page 0 hides it. Until a page is selected, its visibility is whatever the layout sets.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    editButton.setVisibility(View.GONE);
                } else if (position == 1) {
                    editButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With this behavior only the visible page's fragment reaches the resumed state; the other
        // stays at most started.
        pagerAdapter = new PinyinPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabIndicatorFullWidth(false);
        // Runs after setAdapter so the tabs are created from the adapter's page titles and follow
        // swipes.
        tabLayout.setupWithViewPager(viewPager);
        editButton.setOnClickListener(this);
    }

    /**
     * 显示下载/更新发音资源对话框
     */
    private void showUpgradeVoiceDialog() {
        // A voice download already in progress gets a toast instead of a dialog. Otherwise mobile
        // data is tested before general connectivity, so a device on both gets the mobile-data
        // text. With no connection a toast is shown and the method returns, so textId is never
        // used while still -1.
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
        } else {
            int textId = -1;
            if (NetWorkUtil.isMobileDataConnected(this)) {
                textId = R.string.mobiledata_upgrade_voice_package;
            } else if (NetWorkUtil.isInternetConnected(this)) {
                textId = R.string.wifi_upgrade_voice;
            } else {
                // 无网络连接时，弹出Toast提示
                Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(textId);
            dialog.setNegativeButton(R.string.no);
            dialog.setPositiveButton(R.string.yes);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Yes starts the voice package download only when PriceFormatter.canStartDownload
            // allows it; the dialog is dismissed either way, so a refused start just closes it.
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(WywCizuDetailOnlineActivity.this, "voice")) {
                        DictPackageManager.startDownload(WywCizuDetailOnlineActivity.this, "voice", false);
                        Toast.makeText(WywCizuDetailOnlineActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示下载发音资源对话框
     */
    private void showDownloadVoiceDialog() {
        // Same flow as the upgrade dialog; only the mobile-data and Wi-Fi message texts differ.
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
        } else {
            int textId = -1;
            if (NetWorkUtil.isMobileDataConnected(this)) {
                textId = R.string.mobiledata_download_voice_package;
            } else if (NetWorkUtil.isInternetConnected(this)) {
                textId = R.string.wifi_download_voice;
            } else {
                // 无网络连接时，弹出Toast提示
                Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(textId);
            dialog.setNegativeButton(R.string.no);
            dialog.setPositiveButton(R.string.yes);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(WywCizuDetailOnlineActivity.this, "voice")) {
                        DictPackageManager.startDownload(WywCizuDetailOnlineActivity.this, "voice", false);
                        Toast.makeText(WywCizuDetailOnlineActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 注册搜索结果
     */
    private void observeSearchResult() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // on destroy. Results with any other status, or with a code other than 200, are ignored.
        viewModel.getSearchData().observe(this, new Observer<Resource<SearchWordBean>>() {
            @Override
            public void onChanged(Resource<SearchWordBean> resource) {
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        applyWordInfo(resource.getData());
                    }
                }
            }
        });
    }

    /**
     * 展示发音
     */
    private void applyWordInfo(SearchWordBean searchWordBean) {
        if (searchWordBean == null) return;
        SearchWordBean.WordBean wordBean = searchWordBean.getWordWys();
        // An empty pinyin list hides the whole pinyin row, and no voice query is made.
        if (wordBean.getPinyins().isEmpty()) {
            pinyinLayout.setVisibility(View.GONE);
        } else {
            // The line is an opening bracket and a space, then each pinyin followed by a space,
            // then a closing bracket. For example, pinyins xué and xiào give "[ xué xiào ]".
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(" ");
            for (SearchWordBean.PinyinBean pinyinBean : wordBean.getPinyins()) {
                sb.append(pinyinBean.getPinyin()).append(" ");
            }
            sb.append("]");
            pinyinText.setText(sb.toString());
            ViewStyleUtil.applyStyle(this, pinyinText);
            pinyinLayout.setVisibility(View.VISIBLE);
            // Each pinyin is formatted with PinyinUtil and appended to the shared list before the
            // query, so the voice check and later playback use the same entries.
            for (SearchWordBean.PinyinBean pinyinBean : wordBean.getPinyins()) {
                pinyins.add(PinyinUtil.formatPinyin(pinyinBean.getPinyin()));
            }
            // The answer comes back through onDataLoaded with action 9000, because this activity
            // is passed as the listener.
            PinyinQueryManager.getInstance().queryPinyins(9000, pinyins, this);
            pinyinLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onTabChanged(int newTab) {
        // The new tab is pushed to the view model only when it differs from the current tab, which
        // starts as the tab read from DownloadPrefs in initViews.
        if (currentTab == newTab) {
            return;
        }
        currentTab = newTab;
        viewModel.getJieshiCount().setValue(newTab);
    }

    @Override
    public void onRetry() {
        // A retry from the explanation fragment switches to page 1, the supplementary list.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onDataLoaded(int action, Object object) {
        // Only action 9000, the voice check started in applyWordInfo, is expected; any other code
        // is reported through DebugUtil.assertFalse.
        switch (action) {
            case 9000:
                Boolean result = (Boolean) object;
                if(result){
                    // setCompoundDrawables draws with the drawable's own bounds, so these are set
                    // to its minimum size first; with empty bounds the icon would not appear. The
                    // icon sits on the right, and only a true result makes the pinyin text respond
                    // to touch.
                    Drawable voiceButtonDrawable = getResources().getDrawable(R.drawable.detail_pinyin_voice);
                    voiceButtonDrawable.setBounds(0, 0, voiceButtonDrawable.getMinimumWidth(), voiceButtonDrawable.getMinimumHeight());
                    pinyinText.setCompoundDrawables(null,null,voiceButtonDrawable,null);
                    pinyinText.setOnTouchListener(new VoiceTouchListener());
                }
                break;
            default:
                DebugUtil.assertFalse(action);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the edit screen for the current word, passing it under the "text" extra key.
        if (v.equals(editButton)) {
            Intent intent = new Intent(this, WywOnlineEditActivity.class);
            intent.putExtra("text", word);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWywCizuDetailOnlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        word = getIntent().getStringExtra(EXTRA_TEXT);
        // An empty or absent word closes the activity before anything else is built, so later code
        // can rely on word being non-empty.
        if (TextUtils.isEmpty(word)) {
            finish();
            return;
        }
        pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
        // The list and the view model must exist before observeSearchResult, because a result
        // delivered to the observer writes into pinyins.
        pinyins = new ArrayList<>();
        viewModel = new ViewModelProvider(this).get(WywOnlineDetailViewModel.class);
        observeSearchResult();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAfkState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses a loading dialog left showing by showLoadingDialog so it does not outlive the
        // visible activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * Two-page adapter over tabTitles. Position 0 builds the explanation fragment for the word,
     * and every other position builds the supplementary list fragment.
     */
    private class PinyinPagerAdapter extends FragmentPagerAdapter {

        public PinyinPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return WywOnlineShiyiFragment.newInstance(word);
            } else {
                return WywOnlineShiyiListFragment.newInstance(word);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    private class VoiceTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer-index bits, so multi-touch variants compare equal to the
            // plain action constants.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                // Returning true on ACTION_DOWN keeps the later UP or CANCEL events coming to this
                // listener. Every other event returns false, so the view's default handling still
                // runs.
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                // The background is cleared and the click is tracked before the voice database is
                // consulted, so taps that end in a dialog are counted too. A database that is not
                // ready leads to a download offer, and one needing an upgrade leads to an upgrade
                // offer. Otherwise all collected pinyins are played in order.
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(android.R.color.transparent);
                    EventTracker.trackEvent(WywCizuDetailOnlineActivity.this, "detail_voice_click");
                    if (!VoiceDatabase.getInstance().isReady()) {
                        showDownloadVoiceDialog();
                    } else if (VoiceDatabase.getInstance().needsUpgrade()) {
                        showUpgradeVoiceDialog();
                    }else{
                        PlaybackUtil.playWords(pinyins);
                    }
                    break;
            }

            return false;
        }
    }
}
