/*
 * Shows the online detail screen for a multi-character word or idiom: a header, pinyin with
 * optional voice playback, rows of tappable synonym and antonym tags, and three tabbed pages.
 * onCreate seeds detailResp from intent extras and registers view model observers, then builds the
 * views, records the title and history, and asks for the neighbouring list entries. When the view
 * model delivers a successful response, it replaces detailResp and triggers bindContent and
 * bindHeader. Lookups answer through onDataLoaded: the pinyin voice check attaches the voice
 * listener, and the prev/next entry results decide which screen openWordAt starts when the user
 * swipes horizontally across the list. Ads are created only when shouldShowAds passes, and
 * MainHandler releases them when the timeout message fires.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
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
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.dict.R;
import com.kk.dict.bean.MainRecoEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.CizuOnlineDetailTabBinding;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.db.PinyinQueryManager;
import com.kk.dict.db.WordQueryManager;
import com.kk.dict.db.ciku.CikuDatabase;
import com.kk.dict.db.ciku.CikuWordResult;
import com.kk.dict.db.ciku_full.CikuFullDatabase;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.mvvm.model.CizuOnlineDetailTabViewModel;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.user.CizuDetailAdsLimit;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.user.sync.FavoriteItem;
import com.kk.dict.user.sync.HistoryHelper;
import com.kk.dict.utils.AccountUtils;
import com.kk.dict.utils.OnlineCizuUtil;
import com.kk.dict.utils.PhraseSearchHelper;
import com.kk.dict.utils.PinyinUtil;
import com.kk.dict.utils.PlaybackUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.ScrollableViewPager;
import com.kk.dict.view.ShareDialog;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.dialog.ExitBaseModeDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.fragment.CizuOnlineSentenceFragment;
import com.kk.dict.view.fragment.CizuOnlineShiyiFragment;
import com.kk.dict.view.fragment.CizuOnlineShiyiListFragment;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.view.AdHolder;
import com.lorvalin.ads.view.AdListener;

import com.kk.dict.stats.EventTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for header back clicks, data-load callbacks, the explanation
 * page's more link and ad timeout callbacks, so each of those arrives as a method of this class.
 */
public class CizuOnlineDetailTabActivity extends UserAfkActivity implements View.OnClickListener,
        HeaderView.OnBackClickListener, DbCallbacks.DataLoadListener,
        CizuOnlineShiyiFragment.OnMoreClickListener, AdListener {

    /**
     * Category codes read from EXTRA_CIZU_TYPE. TYPE_WORD selects the word title, history category
     * 1 and favourite category 1. The other two codes share the idiom title and category 2.
     */
    private static final int TYPE_WORD = 1;
    private static final int TYPE_CHENGYU = 2;
    private static final int TYPE_CHENGYU_ALT = 3;

    /**
     * PARAM_TAB_INDEX picks the initial page in initViews. PARAM_REDIRECT_PLAZA makes onBackClick
     * post a MainRecoEvent before finishing.
     */
    public static final String PARAM_TAB_INDEX="param_tab_index";
    public static final String PARAM_REDIRECT_PLAZA="param_redirect_plaza";
    /**
     * The same extra keys are written by openCizuDetail for CizuDetailActivity and by
     * openOnlineCizuAt and openOnlineCizuWithType for new instances of this screen, so the sender
     * and the receiver must agree on them.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_CIZU_TYPE = "cizu_type"; // 1为词语，2为成语
    public static final String EXTRA_IS_ADD_NEWWORD = "is_add_newword";
    public static final String EXTRA_TONGYICI = "tongyici";
    public static final String EXTRA_FANYICI = "fanyici";
    public static final String EXTRA_PINYIN = "pinyin";
    public static final String EXTRA_ZHUJIE = "zhujie";
    public static final String EXTRA_CSS = "css";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_LIST = "list";

    /**
     * Holds the activity through a WeakReference so a delayed message cannot keep a finished
     * activity reachable. onDestroy also clears the queue.
     */
    private static class MainHandler extends Handler {
        private WeakReference<CizuOnlineDetailTabActivity> activityRef;

        public MainHandler(CizuOnlineDetailTabActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CizuOnlineDetailTabActivity activity = activityRef.get();
            if (activity != null) {
                // Both codes release the ad. startTimeout posts code 3, and cancelTimeout removes
                // it.
                switch (msg.what) {
                    case 2:
                    case 3:
                        activity.releaseAdView();
                        break;

                }
            }
        }
    }

    /**
     * Titles in page order. getPageTitle indexes this array by position, so its length must match
     * the 3 returned by getCount.
     */
    private String[] tabTitles = new String[] {"词语解释","补充解释","造句"};

    /**
     * wordList and listIndex describe the list the user came from. listSize is cached once in
     * onCreate and gates the neighbour lookups and the back broadcast. With an empty list, swipes
     * never navigate.
     */
    private ArrayList<String> wordList;
    private int listIndex;
    private int listSize;
    /**
     * Defaults to true when the extra is missing. It controls history recording and is forwarded
     * to every screen opened by a swipe.
     */
    private boolean addNewWord;

    /**
     * Set asynchronously by onDataLoaded. While null, or when its id is 0, openWordAt falls back
     * to opening the online screen from the list text alone.
     */
    private CikuWordResult.CikuWordEntry nextWordInfo;
    private CikuWordResult.CikuWordEntry prevWordInfo;

    private AdHolder adHolder;
    private CizuOnlineDetailTabBinding binding;
    private CizuOnlineDetailTabViewModel viewModel;
    private ShareHelper shareHelper;
    private MainHandler handler;

    public HeaderView headerView;
    public CizuHeaderView cizuHeaderView;
    public LinearLayout pinyinLayout;
    public TextView pinyinText;
    public LinearLayout tongyiciLayout;
    public LinearLayout fanyiciLayout;
    public LinearLayout tongyiciContainer;
    public LinearLayout fanyiciContainer;
    public TabLayout tabLayout;
    public ScrollableViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    public View editButton;
    public View sentenceButton;

    private LoadingDialog loadingDialog;

    private String wordText;
    private int cizuType;
    private int fontSize;
    private boolean redirectPlaza;

    /**
     * Swipe origin. A value of 0 means unset: both are reset after a swipe fires and on any action
     * other than down or move.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Set in initViews to twice the system touch slop, so a swipe needs a longer travel than an
     * ordinary scroll start.
     */
    private int touchSlop;
    /**
     * Set once a swipe has started navigation. It blocks any further swipe navigation from this
     * instance, which finishes 250 ms later.
     */
    private boolean swiping;

    /**
     * Seeded from intent extras in onCreate and replaced by a successful view model response. Read
     * by bindContent, bindHeader, the pager adapter, sharing and the font-size check.
     */
    private OnlineCizuUtil.CizuDetailResp detailResp;


    /**
     * Pinyin syllables converted by PinyinUtil. The same list is sent to the voice availability
     * query and to PlaybackUtil.play.
     */
    private ArrayList<String> pinyinList;

    private boolean searching;
    private PhraseSearchHelper searchHelper;

    /**
     * Routes results by the tag each query was sent with: 9000 comes from the pinyin query in
     * bindContent, and 3015/3016 come from queryAdjacentWords. Any other tag is reported through
     * DebugUtil and ignored.
     */
    @Override
    public void onDataLoaded(int type, Object data) {
        switch (type) {
            case 9000:
                boolean hasVoice = (boolean) data;
                // The speaker icon and the touch listener are attached only when voice data exists
                // for the syllables; otherwise the pinyin stays inert.
                if (hasVoice) {
                    Drawable drawable = getResources().getDrawable(R.drawable.detail_pinyin_voice);
                    // setCompoundDrawables uses the drawable's current bounds instead of measuring
                    // it, so without these bounds the icon would not be drawn.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    pinyinText.setCompoundDrawables(null,null,drawable,null);
                    pinyinText.setOnTouchListener(new VoiceTouchListener());
                }
                break;
            case 3016:
                nextWordInfo = (CikuWordResult.CikuWordEntry) data;
                break;
            case 3015:
                prevWordInfo = (CikuWordResult.CikuWordEntry) data;
                break;
            default:
                DebugUtil.assertFalse(type);
                break;
        }
    }

    private class VoiceTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer index bits, so multi-touch variants still match the
            // cases below.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    // Returning true on down is what lets this view receive the later up event.
                    // Every other action returns false.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(android.R.color.transparent);
                    EventTracker.logEvent(CizuOnlineDetailTabActivity.this, "detail_voice_click");
                    // Checks run in order: a missing voice package offers a download, an outdated
                    // one offers an upgrade, and only an installed, current package plays the
                    // syllables.
                    if (!VoiceDatabase.getInstance().isInstalled()) {
                        showVoiceDownloadDialog();
                    } else if (VoiceDatabase.getInstance().needsUpgrade()) {
                        showVoiceUpgradeDialog();
                    } else {
                        PlaybackUtil.play(pinyinList);
                    }
                    break;
            }

            return false;
        }
    }

    /**
     * Built once per tag button in addTagButtons. A tap searches that tag's text.
     */
    private class WordClickListener implements View.OnClickListener {
        private String word;

        public WordClickListener(String word) {
            this.word = word;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(word)) {
                return;
            }
            // searching allows one lookup at a time. The searchHelper's onFinished callback
            // clears it.
            if (!searching) {
                searching = true;
                searchHelper.search(word, 1, true);
            }
        }
    }

    /**
     * Lays tags out as rows of underlined text buttons with greedy wrapping. Each tag's width is
     * estimated as textSize times its character count plus both paddings, and a new row starts
     * when the running width would pass canvasWidth. The parent is cleared first, so calling this
     * again replaces the rows rather than appending to them.
     */
    private void addTagButtons(String[] tags, LinearLayout parent) {
        parent.removeAllViews();

        float textSize = getResources().getDimension(R.dimen.text_size_16sp);

        getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_header_button_height);
        int buttonPaddingRight = getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int buttonPaddingLeft = getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin);
        // Usable width is the screen minus two margins and four characters' width. For example, a
        // 1080 px screen with a 32 px margin and a 48 px text size gives 1080 - (64 + 192) = 824
        // px.
        float canvasWidth = AppUtils.getScreenWidth(this) - (buttonMargin * 2 + 4 * textSize);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, buttonMargin / 2, 0, buttonMargin / 2);

        float realSum = 0;
        LinearLayout layout = new LinearLayout(this);
        for (String tag : tags) {
            // With a 48 px text size and 20 px paddings, a two-character tag costs 96 + 40 = 136
            // px. It adds 136 + 32 = 168 to realSum when the margin is 32.
            float add = textSize * AppUtils.getStringLength(tag) + buttonPaddingLeft + buttonPaddingRight;

            // The overflow test uses the tag's width without its trailing margin, while the else
            // branch accumulates width plus margin.
            if (realSum + add > canvasWidth) {
                // Drops the trailing spacer of the row being closed, since each tag adds a button
                // followed by a spacer. When the row has no children, the empty row is still
                // added.
                if (layout.getChildCount() > 1) {
                    layout.removeViewAt(layout.getChildCount() - 1);
                }

                parent.addView(layout);
                layout = new LinearLayout(this);
                // The new row's running width starts at this tag's width plus margin, which is the
                // same amount the else branch would have added.
                realSum = textSize * AppUtils.getStringLength(tag) + buttonPaddingLeft + buttonPaddingRight + buttonMargin;
            } else {
                realSum += (add + buttonMargin);
            }

            // Applied on every pass, so both newly started rows and continuing rows get the row
            // parameters.
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            TextView button = new TextView(this);
            button.setText(tag);
            ViewStyleUtil.applyStyle(this,button);
            int color =getResources().getColor(R.color.text_color_onclick);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            button.setPadding(buttonPaddingLeft, 0, buttonPaddingRight, 0);
            button.setOnClickListener(new WordClickListener(tag));

            button.setLayoutParams(buttonParams);
            button.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            layout.addView(button);

            // Spacer of width buttonMargin after each button keeps the gaps. The final row keeps
            // its trailing spacer because only wrapped rows remove it.
            TextView placeholder = new TextView(this);
            placeholder.setLayoutParams(new LinearLayout.LayoutParams(buttonMargin, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(placeholder);
        }

        // The last row is added after the loop because rows are only added to the parent when a
        // later tag overflows them.
        parent.addView(layout);
    }

    /**
     * Sets the header title from cizuType. When addNewWord is set and history is enabled in
     * preferences, it records the word with category 1 for words and 2 for either idiom code. Any
     * other type gets no title and no history entry.
     */
    private void recordTitleAndHistory() {
        if (cizuType == TYPE_WORD) {
            headerView.setTitleText(R.string.lookup_with_ciyu_detail_online);
            if (addNewWord) {
                if (DownloadPrefs.isHistoryEnabled(this)) {
                    HistoryHelper.get(this).addHistory(wordText, "", 0, 1);
                }
            }

        } else if (cizuType == TYPE_CHENGYU||cizuType==TYPE_CHENGYU_ALT) {
            headerView.setTitleText(R.string.lookup_with_chengyu_detail_online);
            if (addNewWord) {
                if (DownloadPrefs.isHistoryEnabled(this)) {
                    HistoryHelper.get(this).addHistory(wordText, "", 0, 2);
                }
            }
        }
    }

    private void queryAdjacentWords() {
        // An out-of-range index is only reported through DebugUtil when the list is non-empty;
        // execution continues into the lookups below.
        if (listIndex < 0 || listIndex >= listSize) {
            if (listSize > 0) {
                DebugUtil.assertFalse("mListPagerItemCurrentIndex:" + listIndex);
            }
        }

        if (listSize > 0) {
            if (listIndex > 0) {
                String wordPrev = wordList.get(listIndex - 1);
                // Only multi-character neighbours are looked up, and only while the local word
                // database is available and not loading. Results arrive in onDataLoaded as 3015
                // for the previous entry and 3016 for the next.
                if (AppUtils.getStringLength(wordPrev) > 1 && CikuDatabase.getInstance().isAvailable() && !CikuDatabase.getInstance().isLoading()) {
                    WordQueryManager.getInstance().query(3015, wordPrev, 487L, this);
                }
            }

            // 查询下一个词
            if (listIndex < listSize - 1) {
                String wordNext = wordList.get(listIndex + 1);
                if (AppUtils.getStringLength(wordNext) > 1 && CikuDatabase.getInstance().isAvailable() && !CikuDatabase.getInstance().isLoading()) {
                    WordQueryManager.getInstance().query(3016, wordNext, 487L, this);
                }
            }
        }
    }

    /**
     * Ads require all of the following: the user is not a member, the privilege member type is 0,
     * and neither MemberInfo nor PrivilegeUtil grants an ad privilege. CizuDetailAdsLimit has the
     * final say, and showAdsOne is called only on the path that returns true.
     */
    private boolean shouldShowAds() {
        boolean hasAdPrivilege=!MemberInfo.isMember();
        if(hasAdPrivilege){
            boolean isOnlyBaseMode=PrivilegeUtil.getVipPrivilegePro(this).getMemberType()==0;
            hasAdPrivilege=isOnlyBaseMode;
            if(hasAdPrivilege){
                hasAdPrivilege=!MemberInfo.getAdsPrivilege()&&!PrivilegeUtil.getHasAdPrivilege(this);
            }
        }

        if(hasAdPrivilege){
            CizuDetailAdsLimit cizuDetailAdsLimit= new CizuDetailAdsLimit(this);
            if(cizuDetailAdsLimit.isShowAds()){
               cizuDetailAdsLimit.showAdsOne(this);
               return true;
            }
        }
        return false;
    }

    /**
     * Null-safe and repeatable: it runs from the handler timeout and again from onDestroy, and
     * clearing adHolder makes the second call a no-op.
     */
    private void releaseAdView() {
        if(adHolder!=null){
            adHolder.release();
        }
        adHolder=null;
    }

    /**
     * Opens the local detail screen and passes every field of the looked-up entry, along with the
     * list and target index, so swiping can continue from there.
     */
    private void openCizuDetail(int index, CikuWordResult.CikuWordEntry wordEntry) {
        Intent intent = new Intent(CizuOnlineDetailTabActivity.this, CizuDetailActivity.class);
        intent.putExtra(EXTRA_LIST, wordList);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, addNewWord);
        intent.putExtra(EXTRA_TEXT, wordEntry.word);
        intent.putExtra(EXTRA_TONGYICI, wordEntry.tongyici);
        intent.putExtra(EXTRA_FANYICI, wordEntry.fanyici);
        intent.putExtra(EXTRA_PINYIN, wordEntry.pinyin);
        intent.putExtra(EXTRA_ZHUJIE, wordEntry.zhujie);
        intent.putExtra(EXTRA_CIZU_TYPE, wordEntry.cizuType);
        startActivity(intent);
    }

    /**
     * Used when no entry is known for the neighbour: only the list text is passed, and the type is
     * forced to TYPE_WORD.
     */
    private void openOnlineCizuAt(int index) {
        Intent intent = new Intent(CizuOnlineDetailTabActivity.this, CizuOnlineDetailTabActivity.class);
        intent.putExtra(EXTRA_LIST, wordList);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, addNewWord);
        intent.putExtra(EXTRA_TEXT, wordList.get(index));
        intent.putExtra(EXTRA_CIZU_TYPE, TYPE_WORD);
        startActivity(intent);
    }

    /**
     * Used when the entry exists but the full local database cannot show it. The entry's own type
     * is forwarded.
     */
    private void openOnlineCizuWithType(int index, CikuWordResult.CikuWordEntry wordEntry) {
        Intent intent = new Intent(CizuOnlineDetailTabActivity.this, CizuOnlineDetailTabActivity.class);
        intent.putExtra(EXTRA_LIST, wordList);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, addNewWord);
        intent.putExtra(EXTRA_TEXT, wordEntry.word);
        intent.putExtra(EXTRA_CIZU_TYPE, wordEntry.cizuType);
        startActivity(intent);
    }

    /**
     * Chooses the screen for the list item at index. Single characters open DetailActivity by
     * unicode. For longer words, the cached neighbour entry decides: with a non-empty zhujie, or
     * with the full database ready, it opens CizuDetailActivity; with the database unavailable or
     * loading, it opens this screen online with the entry's type; with no entry, it opens this
     * screen from the list text. For example, when swiping forward, a nextWordInfo with id 5,
     * empty zhujie and the full database loading goes to openOnlineCizuWithType.
     */
    private void openWordAt(int index) {
        String text = wordList.get(index);
        int length = AppUtils.getStringLength(text);
        if (length == 1) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra(EXTRA_LIST, wordList);
            intent.putExtra(EXTRA_INDEX, index);
            intent.putExtra("isadd_history", addNewWord);
            intent.putExtra("id", AppUtils.getWordUnicode(text));
            startActivity(intent);
            // Moving forward slides the new screen in from the right, and moving back slides it in
            // from the left. When index equals listIndex, no transition is set.
            if (index > listIndex) {
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            } else if (index < listIndex) {
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
        } else if (length > 1) {
            if (index > listIndex) {
                if (nextWordInfo != null && nextWordInfo.id != 0) {
                    if (TextUtils.isEmpty(nextWordInfo.zhujie)) {
                        if (!CikuFullDatabase.getInstance().isAvailable() || CikuFullDatabase.getInstance().isLoading()) {
                            openOnlineCizuWithType(index, nextWordInfo);
                        } else {
                            openCizuDetail(index, nextWordInfo);
                        }
                    } else {
                        openCizuDetail(index, nextWordInfo);
                    }
                } else {
                    openOnlineCizuAt(index);
                }
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            } else if (index < listIndex) {
                if (prevWordInfo != null && prevWordInfo.id != 0) {
                    if (TextUtils.isEmpty(prevWordInfo.zhujie)) {
                        if (!CikuFullDatabase.getInstance().isAvailable() || CikuFullDatabase.getInstance().isLoading()) {
                            openOnlineCizuWithType(index, prevWordInfo);
                        } else {
                            openCizuDetail(index, prevWordInfo);
                        }
                    } else {
                        openCizuDetail(index, prevWordInfo);
                    }
                } else {
                    openOnlineCizuAt(index);
                }
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
        } else {
            DebugUtil.assertFalse(text + "  length:" + length);
        }

        // This screen finishes 250 ms after the new one is started, on every path including the
        // assert branch where nothing was started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 250);

    }

    private void openEditActivity(String text) {
        Intent intent = new Intent(this, CizuOnlineEditActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        startActivity(intent);
    }

    private void openSentenceEdit(String text) {
        Intent intent = new Intent(this, CizuSentenceEditActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        startActivity(intent);
    }

    /**
     * Must run after binding is inflated and wordText is set. It reads the initial tab from the
     * intent and caches the font size that onFontSizeChanged compares against.
     */
    private void initViews() {
        fontSize = DownloadPrefs.getFontSize(this);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop() * 2;

        ViewStyleUtil.applyStyle(this,findViewById(R.id.cizu_online_detail_pinyin_text),
                findViewById(R.id.cizu_online_detail_tongyici_text), findViewById(R.id.cizu_online_detail_fanyici_text));

        headerView=binding.headerView;
        cizuHeaderView=binding.cizuHeaderView;
        pinyinLayout=binding.pinyinLayout;
        pinyinText=binding.pinyinText;
        tongyiciLayout=binding.tongyiciLayout;
        fanyiciLayout=binding.fanyiciLayout;
        tongyiciContainer=binding.tongyiciContainer;
        fanyiciContainer=binding.fanyiciContainer;
        tabLayout=binding.tabLayout;
        viewPager=binding.viewPager;
        editButton=binding.editButton;
        sentenceButton=binding.sentenceButton;

        headerView.setOnBackClickListener(this);

        cizuHeaderView.setShowContent(wordText);

        // 滑动page监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The edit button shows only on page 1 and the sentence button only on page 2.
                // Page 0 hides both.
                if (position == 0) {
                    // 隐藏编辑按钮
                    editButton.setVisibility(View.GONE);
                    sentenceButton.setVisibility(View.GONE);
                } else if (position == 1) {
                    // 显示编辑按钮
                    editButton.setVisibility(View.VISIBLE);
                    sentenceButton.setVisibility(View.GONE);
                } else if (position == 2) {
                    // 显示造句编辑按钮
                    editButton.setVisibility(View.GONE);
                    sentenceButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With a limit of 2 and three pages, every page stays alive once created.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabIndicatorFullWidth(false);
        // Tab labels come from getPageTitle, and tapping a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager);

        // ViewPager clamps the requested item into 0..2, so an out-of-range extra lands on the
        // first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra(PARAM_TAB_INDEX,0));

        editButton.setOnClickListener(this);
        sentenceButton.setOnClickListener(this);
    }

    /**
     * Both editors receive the current word. Views other than these two buttons are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(editButton)) {
            openEditActivity(wordText);
        } else if (view.equals(sentenceButton)) {
            openSentenceEdit(wordText);
        }
    }

    /**
     * Builds the favourite item from the word, the current pinyin and category 1 or 2, and hands
     * it to the header. It runs again whenever a new response or a non-empty user explanation list
     * arrives. Types outside the known codes leave the header without word info.
     */
    private void bindHeader() {
        FavoriteItem item;
        if (cizuType == TYPE_WORD) {
            item = FavoriteItem.assembleItemWithoutFolderId(this.wordText,detailResp.data.pinyin,0,1);
            headerView.setWordInfo(item);
            headerView.setFragmentManager(getSupportFragmentManager());
        } else if (cizuType == TYPE_CHENGYU || cizuType == TYPE_CHENGYU_ALT) {
            item = FavoriteItem.assembleItemWithoutFolderId(this.wordText,detailResp.data.pinyin,0,2);
            headerView.setWordInfo(item);
            headerView.setFragmentManager(getSupportFragmentManager());
        }

        // The share item is only ever made visible here, never hidden, and only when there is a
        // description to share.
        if(!TextUtils.isEmpty(detailResp.data.desc)){
            headerView.setShareItemVisible(View.VISIBLE);
        }
    }

    /**
     * Shown in base mode instead of loading ads. Agreeing exits base mode through AccountUtils and
     * keeps this screen open. Refusing dismisses the dialog and also finishes this screen.
     */
    private void showExitDialog(){
        ExitBaseModeDialog exitDialog= new ExitBaseModeDialog();
        exitDialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.exitBaseMode(CizuOnlineDetailTabActivity.this);
                exitDialog.dismiss();
            }
        });
        exitDialog.setRefuseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show(getSupportFragmentManager(),"exit_base_main");
    }

    private void showVoiceUpgradeDialog() {
        // An ongoing voice download short-circuits with a toast, so no second download can be
        // requested from here.
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int msgId = 0;
        // Mobile data is checked before general connectivity so a metered connection gets its own
        // message. With no connection at all, only a toast is shown.
        if (NetWorkUtil.isMobileDataConnected(this)) {
            msgId = R.string.mobiledata_upgrade_voice_package;
        } else if (NetWorkUtil.isInternetConnected(this)) {
            msgId = R.string.wifi_upgrade_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(msgId);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when PriceFormatter allows it for the voice package.
                // The dialog closes either way.
                if (PriceFormatter.canDownloadPackage(CizuOnlineDetailTabActivity.this, "voice")) {
                    DictPackageManager.startDownload(CizuOnlineDetailTabActivity.this, "voice", false);
                    Toast.makeText(CizuOnlineDetailTabActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Mirrors showVoiceUpgradeDialog step for step; only the two message strings differ.
     */
    private void showVoiceDownloadDialog() {
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int msgId = 0;
        if (NetWorkUtil.isMobileDataConnected(this)) {
            msgId = R.string.mobiledata_download_voice_package;
        } else if (NetWorkUtil.isInternetConnected(this)) {
            msgId = R.string.wifi_download_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(msgId);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PriceFormatter.canDownloadPackage(CizuOnlineDetailTabActivity.this, "voice")) {
                    DictPackageManager.startDownload(CizuOnlineDetailTabActivity.this, "voice", false);
                    Toast.makeText(CizuOnlineDetailTabActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Only a SUCCESS resource with code 200 replaces detailResp; any other status keeps the
     * intent-seeded data. Content is bound before the header so the header reads the new pinyin.
     */
    private void observeViewModel() {
        viewModel.createResourceForType(OnlineCizuUtil.CizuDetailResp.class, 1).observe(this, new Observer<Resource<OnlineCizuUtil.CizuDetailResp>>() {
            @Override
            public void onChanged(Resource<OnlineCizuUtil.CizuDetailResp> resp) {
                if (resp.status == Status.SUCCESS && resp.code == 200) {
                    detailResp=resp.data;
                    bindContent();//内容渲染
                    bindHeader();//头部渲染
                }
            }
        });

        viewModel.getJieshiLiveData().observe(this, new Observer<List<CizuJieshiBean.UserJieshiBean>>() {
            @Override
            public void onChanged(List<CizuJieshiBean.UserJieshiBean> userJieshiBeanList) {
                // Empty lists are ignored. A non-empty list of user explanations rebinds the
                // header from the current detailResp.
                if(userJieshiBeanList.size()>0){
                    bindHeader();
                }
            }
        });

    }

    /**
     * Renders pinyin, synonyms and antonyms from detailResp, hiding each section whose field is
     * empty. It is safe to repeat, because the syllable list and tag containers are cleared before
     * being refilled.
     */
    private void bindContent() {
        if (detailResp == null) {
            return;
        }

        // 拼音
        if (TextUtils.isEmpty(detailResp.data.pinyin)) {
            pinyinLayout.setVisibility(View.GONE);
        } else {
            // '#' separators become spaces for display, so "ni#hao" is shown as "[ ni hao ]".
            String pinyin = detailResp.data.pinyin.replace("#", " ");
            pinyinText.setText("[ " + pinyin + " ]");
            ViewStyleUtil.applyStyle(this,pinyinText);
            pinyinLayout.setVisibility(View.VISIBLE);
            // Splits on the full-width comma, the ASCII comma and spaces. Adjacent separators
            // produce empty entries, which are converted and queried like the others.
            String[] pinyinArray = pinyin.replace("，", " ").replace(",", " ").split(" ");
            // Cleared so that a second response replaces the syllables instead of appending to
            // them.
            pinyinList.clear();
            for (String p: pinyinArray) {
                pinyinList.add(PinyinUtil.convertPinyin(p));
            }
            // The voice availability answer comes back in onDataLoaded under tag 9000.
            PinyinQueryManager.getInstance().query(9000, pinyinList, CizuOnlineDetailTabActivity.this);
            pinyinLayout.setVisibility(View.VISIBLE);
        }

        // 同义词
        if (TextUtils.isEmpty(detailResp.data.tongyici)) {
            tongyiciLayout.setVisibility(View.GONE);
        } else {
            // Synonyms are '#'-separated. Each becomes a tappable tag that searches that word.
            String[] tongyici = detailResp.data.tongyici.split("#");
            addTagButtons(tongyici, tongyiciContainer);
            tongyiciLayout.setVisibility(View.VISIBLE);
        }

        // 反义词
        if (TextUtils.isEmpty(detailResp.data.fanyici)) {
            fanyiciLayout.setVisibility(View.GONE);
        } else {
            String[] fanyici = detailResp.data.fanyici.split("#");
            addTagButtons(fanyici, fanyiciContainer);
            fanyiciLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the ad position config from the channel code, the stored image and click URLs, and
     * fixed ids. The AdHolder gets this activity as its listener, which is how startTimeout and
     * cancelTimeout reach the handler.
     */
    private void loadAd() {
        AdPosConfig adPosConfig = new AdPosConfig();
        adPosConfig.adCode = EventTracker.getChannelCode(this);
        adPosConfig.kkcPosAd = new AdPosConfig.KkcPosAd();
        adPosConfig.kkcPosAd.appId = "YOUR_KKC_APP_ID";
        adPosConfig.kkcPosAd.posId = "YOUR_KKC_POS_ID";
        adPosConfig.kkcPosAd.imageUrl = StorageUtils.getAdImageUrl();
        adPosConfig.kkcPosAd.clickUrl = StorageUtils.getAdClickUrl(this);
        adPosConfig.txPosAd = new AdPosConfig.TxPosAd();
        adPosConfig.txPosAd.posId = "YOUR_TX_POS_ID";

        adHolder = new AdHolder(this, adPosConfig, this);
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * For a non-empty list, broadcasts the current index and word before finishing.
     * wordList.get(listIndex) requires listIndex to be inside the list here.
     */
    @Override
    public void onBackClick() {

        if (listSize > 0) {
            Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
            intent.putExtra("param_detail_listitem_index", listIndex);
            intent.putExtra("param_detail_listitem_words", wordList.get(listIndex));
            sendBroadcast(intent);
        }
        if(redirectPlaza){
            RxBus.getDefault().post(new MainRecoEvent(1));
        }
        finish();
    }

    /**
     * Removing message 3 stops the pending ad release that startTimeout scheduled.
     */
    @Override
    public void cancelTimeout() {
        handler.removeMessages(3);
    }

    @Override
    public void startTimeout() {
        // Releases the ad through MainHandler after 15 seconds unless cancelTimeout runs first.
        handler.sendEmptyMessageDelayed(3,15000);
    }

    @Override
    public void onAdError(int code, String message) {

    }

    @Override
    public void onAdClosed(long totalTime) {

    }

    @Override
    public void onAdEvent(int type, String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=CizuOnlineDetailTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wordText = getIntent().getStringExtra(EXTRA_TEXT);
        // Finishing before any setup is tolerated by onDestroy, because the handler and adHolder
        // are both null-checked there.
        if (TextUtils.isEmpty(wordText)) {
            finish();
            return;
        }

        // Single characters belong to DetailActivity, so a text of one character or less is
        // reported and the screen closes.
        if (AppUtils.getStringLength(wordText) <= 1) {
            DebugUtil.assertFalse(wordText);
            finish();
            return;
        }

        // The type may arrive as an int extra or as a string extra. A non-numeric string makes
        // Integer.parseInt throw.
        cizuType = getIntent().getIntExtra(EXTRA_CIZU_TYPE, 0);
        if (0 == cizuType) {
            String type = getIntent().getStringExtra(EXTRA_CIZU_TYPE);
            if (!TextUtils.isEmpty(type)) {
                cizuType = Integer.parseInt(type);
            }
        }
        addNewWord = getIntent().getBooleanExtra(EXTRA_IS_ADD_NEWWORD, true);
        wordList = getIntent().getStringArrayListExtra(EXTRA_LIST);
        listIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

        // An out-of-range type is only reported. recordTitleAndHistory and bindHeader then do
        // nothing for it.
        if (cizuType <= 0 || cizuType > TYPE_CHENGYU_ALT) {
            DebugUtil.assertFalse(" the params is no cizu type:" + cizuType);
        }

        redirectPlaza=getIntent().getBooleanExtra(PARAM_REDIRECT_PLAZA,false);

        // A missing list becomes empty, so listSize is 0 and swipes, neighbour lookups and the
        // back broadcast are all skipped.
        if(wordList==null){
            wordList=new ArrayList<>();
        }

        listSize = wordList.size();

        // Seeds detailResp from the extras so the first page, the share dialog and the font-size
        // check have the passed pinyin, description and style before any view model response.
        detailResp=new OnlineCizuUtil.CizuDetailResp();
        detailResp.data = new OnlineCizuUtil.CizuDetailBean();
        detailResp.data.tongyici = getIntent().getStringExtra(EXTRA_TONGYICI);
        detailResp.data.fanyici = getIntent().getStringExtra(EXTRA_FANYICI);
        detailResp.data.pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
        detailResp.data.desc = getIntent().getStringExtra(EXTRA_ZHUJIE);
        detailResp.style=getIntent().getStringExtra(EXTRA_CSS);

        pinyinList = new ArrayList<>();
        // The listener clears searching when a tag search finishes, which re-enables tag taps.
        searchHelper = new PhraseSearchHelper(this, new PhraseSearchHelper.Listener() {
            @Override
            public void onFinished() {
                searching = false;
            }
        });

        // Observers are registered before the views are built. Their callbacks touch views, and
        // LiveData delivers to an observer only once the lifecycle is started.
        viewModel=new ViewModelProvider(this).get(CizuOnlineDetailTabViewModel.class);
        observeViewModel();

        // initViews must come first because recordTitleAndHistory writes to headerView, which
        // initViews assigns from the binding.
        initViews();
        recordTitleAndHistory();

        queryAdjacentWords();

        // Created before loadAd so ad timeout callbacks always find a handler.
        handler=new MainHandler(this);

        // Base mode shows the exit dialog and skips the ad check entirely.
        if(StorageUtils.isBaseMode){
            showExitDialog();
            return;
        }

        if(shouldShowAds()){
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages and the ad here keeps the timeout from acting on a destroyed
        // screen.
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        releaseAdView();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Only the most recent loading dialog is referenced, so only that one is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the idle state, logs the resume event and rechecks the font size,
        // which may have changed on another screen.
        refreshAfkState();
        EventTracker.logEvent(CizuOnlineDetailTabActivity.this, "ciyu_online_detail_resume");
        onFontSizeChanged(DownloadPrefs.getFontSize(this));
    }

    /**
     * Compares against the cached size. Without a description it returns before updating the
     * cache, so later resumes keep comparing against the old size. Otherwise, when online, it
     * posts the new size to the view model and caches it; when offline, it shows a toast but still
     * caches the size. For example, with 2 cached and 3 arriving online, it posts 3, and a later
     * resume at 3 returns at once.
     */
    @Override
    public void onFontSizeChanged(int fontSize) {
        if (this.fontSize == fontSize) {
            return;
        }
        // reload word if font size changed
        if (detailResp == null || TextUtils.isEmpty(detailResp.data.desc)) {
            return;
        }
        if (NetWorkUtil.isInternetConnected(this)) {
            viewModel.getStatusLiveData().postValue(fontSize);
        } else {
            Toast.makeText(this, R.string.ciyu_online_fontsize_changed_network_disabled, Toast.LENGTH_SHORT).show();
        }
        this.fontSize = fontSize;
    }

    @Override
    public void showLoadingDialog() {
        // Each call makes a new dialog and replaces the reference held for onPause.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void showShareDialog() {
        // Sharing needs a connection, so it stops with a toast when offline. The helper is created
        // lazily and then reused.
        if (!NetWorkUtil.isInternetConnected(this)) {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }

        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }

        // The share link is built from the word in detailResp rather than wordText.
        final String url = PriceFormatter.formatWord(detailResp.data.word);

        ShareDialog shareDialog = new ShareDialog(this, R.string.share_invite_friends);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform platform) {
                // Four platforms share the word plus bracketed pinyin as the title and a
                // 60-character cut of the description. The SINA case instead appends the link to
                // the description and passes an empty title and link.
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String pinyin = detailResp.data.pinyin;
                    if (!TextUtils.isEmpty(pinyin)) {
                        pinyin = "[" + pinyin + "]";
                    }

                    String title = detailResp.data.word + pinyin;
                    String description = PriceFormatter.truncate(detailResp.data.desc, 60);

                    shareHelper.share(platform, title, description, R.drawable.share_image, url);
                } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                    String pinyin = detailResp.data.pinyin;
                    if (!TextUtils.isEmpty(pinyin)) {
                        pinyin = "[" + pinyin + "]";
                    }

                    String title = detailResp.data.word + pinyin;
                    String description = PriceFormatter.truncate(detailResp.data.desc, 60);

                    shareHelper.share(platform, title, description, R.drawable.share_image, url);
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    String description = PriceFormatter.truncate(detailResp.data.desc, 60);

                    description = description + url;
                    shareHelper.share(platform, "", description, R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    String pinyin = detailResp.data.pinyin;
                    if (!TextUtils.isEmpty(pinyin)) {
                        pinyin = "[" + pinyin + "]";
                    }

                    String title = detailResp.data.word + pinyin;
                    String description = PriceFormatter.truncate(detailResp.data.desc, 60);

                    shareHelper.share(platform, title, description, R.drawable.share_image, url);
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    String pinyin = detailResp.data.pinyin;
                    if (!TextUtils.isEmpty(pinyin)) {
                        pinyin = "[" + pinyin + "]";
                    }

                    String title = detailResp.data.word + pinyin;
                    String description = PriceFormatter.truncate(detailResp.data.desc, 60);

                    shareHelper.share(platform, title, description, R.drawable.share_image, url);
                }
            }
        });
        shareDialog.show();
    }

    @Override
    public void onShareCancelled() {

    }

    @Override
    public void onCopyText(String text) {
        // Copy requests from the share flow go straight to PriceFormatter.copyText.
        PriceFormatter.copyText(this, text);
    }

    /**
     * Watches every touch before the children see it so that a horizontal swipe can move through
     * the list. For example, with touchSlop 32, a down at x 500 and a move to x 450 at the same y
     * gives offsetX -50. Since 50 > 0 and 50 > 32, and this is not the last item, it opens
     * listIndex + 1 and consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer-down and pointer-up events of a second finger fall
        // into the default reset.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                // A zeroed origin, left by the previous swipe's reset, is replaced by the current
                // point, so the next gesture measures from here.
                if (touchDownX == 0) {
                    touchDownX = ev.getX();
                }

                if (touchDownY == 0) {
                    touchDownY = ev.getY();
                }

                float offsetX = moveX - touchDownX;
                float offsetY = moveY - touchDownY;

                // Requiring horizontal movement to dominate keeps vertical scrolling inside the
                // pages from triggering navigation.
                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > touchSlop) {
                    // 向左滑动
                    if (offsetX < -touchSlop && listIndex < wordList.size() - 1) {
                        if (!swiping) {
                            openWordAt(listIndex + 1);
                            // Returning true consumes this move so no child reacts to the gesture
                            // that started navigation.
                            touchDownX = touchDownY = 0;
                            swiping = true;
                            return true;
                        }
                    } else if (offsetX > touchSlop && listIndex > 0) {
                        if (!swiping) {
                            openWordAt(listIndex - 1);
                            touchDownX = touchDownY = 0;
                            swiping = true;
                            return true;
                        }
                    }
                }
                break;
            default:
                touchDownX = touchDownY = 0;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMoreClick() {
        // The more link on the explanation page jumps to page 1, the second tab.
        viewPager.setCurrentItem(1);
    }


    /**
     * The fragment manager keeps each created page, so getItem runs only when a page's fragment
     * does not exist yet. Page 0 therefore receives detailResp as it is at that moment, and later
     * responses do not rebuild it through this adapter.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CizuOnlineShiyiFragment.newInstance(wordText, detailResp.data.pinyin, detailResp.data.desc,detailResp.style);
            } else if (position == 1) {
                return CizuOnlineShiyiListFragment.newInstance(wordText);
            } else {
                return CizuOnlineSentenceFragment.newInstance(wordText);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // Fixed at three pages to match tabTitles and the visibility rules in onPageSelected.
            return 3;
        }
    }

}
