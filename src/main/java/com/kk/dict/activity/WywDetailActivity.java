/*
 * Shows the online classical-Chinese detail page for one character, received as an int code point,
 * with a large character view, eight pinyin buttons and a two-page pager of explanations. onCreate
 * rebuilds the character from the code point, wires the views, subscribes to the view model's
 * search data and then starts a search for the character. A successful result (status SUCCESS,
 * code 200) for that same character fills the pinyin buttons in order, and each button is tagged
 * with its raw pinyin. Releasing a button plays that pinyin, or first offers to download or
 * upgrade the voice package.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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
import com.kk.dict.databinding.ActivityWywDetailBinding;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.mvvm.model.WywOnlineDetailViewModel;
import com.kk.dict.net.netbean.SearchWordBean;
import com.kk.dict.user.sync.FavoriteItem;
import com.kk.dict.utils.PinyinUtil;
import com.kk.dict.utils.PlaybackUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.fragment.WywOnlineShiyiFragment;
import com.kk.dict.view.fragment.WywOnlineShiyiListFragment;

import java.util.List;

/**
 * 文言文单字详情页
 */
public class WywDetailActivity extends UserAfkActivity implements View.OnClickListener, HeaderView.HeaderListener, WywOnlineShiyiFragment.RetryListener {


    /**
     * EXTRA_TEXT carries an int Unicode code point, not a string; 0, which is also the default
     * when the extra is absent, closes the activity. EXTRA_PINYIN is a String passed only into the
     * header's favorite item.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_PINYIN = "pinyin";

    private ActivityWywDetailBinding binding;
    private WywOnlineDetailViewModel viewModel;

    private HeaderView headerView;
    /**
     * Eight slots filled from the layout; slot i shows the i-th pinyin of a search result.
     */
    private TextView[] pinyinButtons;
    /**
     * One listener is shared by all eight buttons, which it tells apart by each view's tag.
     */
    private WywDetailActivity.VoiceTouchListener voiceTouchListener;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PinyinPagerAdapter pagerAdapter;
    private View editButton;

    private String word;//查询的字
    private String pinyin;
    private LoadingDialog loadingDialog;
    private String[] tabTitles = new String[]{"文言文解释", "补充解释"};

    private void initViews() {
        headerView = binding.onlineDetailHeader;
        headerView.setTitleText(R.string.lookup_with_wyw_detail_online);
        headerView.setShareItemVisible(View.GONE);
        headerView.setOnBackClickListener(this);
        FavoriteItem item = FavoriteItem.assembleItemWithoutFolderId(word, pinyin, 0, 4);
        headerView.setWordInfo(item);
        headerView.setFragmentManager(getSupportFragmentManager());

        binding.bigWordText.setText(word);

        // Each button gets the shared touch listener now, but its text and visibility stay as the
        // layout sets them until showPinyins fills it.
        pinyinButtons = new TextView[8];
        pinyinButtons[0] = findViewById(R.id.button_pinyin_0);
        pinyinButtons[1] = findViewById(R.id.button_pinyin_1);
        pinyinButtons[2] = findViewById(R.id.button_pinyin_2);
        pinyinButtons[3] = findViewById(R.id.button_pinyin_3);
        pinyinButtons[4] = findViewById(R.id.button_pinyin_4);
        pinyinButtons[5] = findViewById(R.id.button_pinyin_5);
        pinyinButtons[6] = findViewById(R.id.button_pinyin_6);
        pinyinButtons[7] = findViewById(R.id.button_pinyin_7);

        voiceTouchListener = new WywDetailActivity.VoiceTouchListener();

        for (TextView pinyinButton : pinyinButtons) {
            pinyinButton.setOnTouchListener(voiceTouchListener);
        }

        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        // The listener reads the editButton field when a page is selected, and that field is
        // assigned at the end of this method. Page 1 shows the edit button and page 0 hides it.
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
        // A limit of 2 covers both pages, so neither page is torn down when the user swipes to the
        // other.
        viewPager.setOffscreenPageLimit(2);
        // Only the visible page's fragment is resumed; the other stays at most started.
        pagerAdapter = new PinyinPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setupWithViewPager(viewPager);

        editButton = binding.addWywShiyiButton;
        editButton.setOnClickListener(this);
    }


    /**
     * 显示下载/更新发音资源对话框
     */
    private void showUpgradeVoiceDialog() {
        // A running voice download gets a toast instead of a dialog. Otherwise mobile data is
        // tested before general connectivity, so a device on both gets the mobile-data upgrade
        // text. With no connection a toast is shown and no dialog opens.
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
            // Yes starts the download only when PriceFormatter.canStartDownload allows it; the
            // dialog closes in both cases.
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(WywDetailActivity.this, "voice")) {
                        DictPackageManager.startDownload(WywDetailActivity.this, "voice", false);
                        Toast.makeText(WywDetailActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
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
        // Same flow as the upgrade dialog, using the download texts instead.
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
                    if (PriceFormatter.canStartDownload(WywDetailActivity.this, "voice")) {
                        DictPackageManager.startDownload(WywDetailActivity.this, "voice", false);
                        Toast.makeText(WywDetailActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * 展示发音
     */
    private void showPinyins(SearchWordBean.WordBean wordBean) {
        // A result whose character differs from word is ignored, so an answer for another query
        // cannot overwrite the buttons.
        if (wordBean == null || !word.equals(wordBean.getZi())) return;
        List<SearchWordBean.PinyinBean> pinyinBeans = wordBean.getPinyins();
        // Pinyins fill buttons from index 0 in order. For pinyins hǎo and hào, button 0 shows
        // "[hǎo]" and button 1 shows "[hào]", while the tags keep the unbracketed text for
        // playback. Buttons past the list size are left untouched.
        for (int i = 0; i < pinyinBeans.size(); i++) {
            String label = "[" + pinyinBeans.get(i).getPinyin() + "]";
            pinyinButtons[i].setTag(pinyinBeans.get(i).getPinyin());
            pinyinButtons[i].setText(label);
            ViewStyleUtil.applyStyle(this, pinyinButtons[i]);
            pinyinButtons[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onTabChanged(int newTab) {
        // Every tab value is forwarded to the view model, including a repeat of the current one.
        viewModel.getJieshiCount().setValue(newTab);
    }

    @Override
    public void onRetry() {
        // A retry from the explanation fragment moves to page 1, the supplementary list.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        // Opens the edit screen, passing the character as a String under the "text" key.
        if (v.equals(editButton)) {
            Intent intent = new Intent(this, WywOnlineEditActivity.class);
            intent.putExtra("text", word);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWywDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Character.toChars turns the code point into one char or a surrogate pair, so characters
        // outside the Basic Multilingual Plane survive. For example, 0x4E00 gives the one-char
        // string 一.
        int codePoint = getIntent().getIntExtra(EXTRA_TEXT, 0);
        if (codePoint != 0) {
            word = String.valueOf(Character.toChars(codePoint));
        } else {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
        initViews();
        viewModel = new ViewModelProvider(this).get(WywOnlineDetailViewModel.class);
        // The observer is registered before searchWord is called, and each successful result flows
        // into showPinyins.
        viewModel.getSearchData().observe(this, new Observer<Resource<SearchWordBean>>() {
            @Override
            public void onChanged(Resource<SearchWordBean> resource) {
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        showPinyins(resource.getData().getWordWys());
                    }
                }
            }
        });
        viewModel.searchWord(word);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses a loading dialog opened by showLoadingDialog so it does not outlive the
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
     * Two-page adapter over tabTitles. Position 0 builds the explanation fragment for the
     * character, and every other position builds the supplementary list fragment.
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
            // Masking drops the pointer-index bits, so multi-touch variants match the plain action
            // constants.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                // Returning true on ACTION_DOWN keeps the later UP or CANCEL events coming to this
                // listener; other events return false.
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                // After the background is cleared, a voice database that is not ready leads to a
                // download offer, and one needing an upgrade leads to an upgrade offer. Otherwise
                // the pinyin stored in the touched button's tag is formatted and played.
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(android.R.color.transparent);
                    if (!VoiceDatabase.getInstance().isReady()) {
                        showDownloadVoiceDialog();
                    } else if (VoiceDatabase.getInstance().needsUpgrade()) {
                        showUpgradeVoiceDialog();
                    } else {
                        PlaybackUtil.playWord(PinyinUtil.formatPinyin((String) v.getTag()));
                    }
                    break;
            }

            return false;
        }
    }
}
