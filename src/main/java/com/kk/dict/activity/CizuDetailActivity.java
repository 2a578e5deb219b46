/*
 * Shows one multi-character entry, either a word or an idiom, taken from the launching intent. It
 * fills the pinyin, synonym and antonym rows and a web content view, and requests the content when
 * the intent carries none. Answers come back through onResult, keyed by request id: 7000 is the
 * content, 3018 and 3017 are the prefetched previous and next words in the list, and 9000 is voice
 * availability. Horizontal swipes in dispatchTouchEvent move to a neighbouring list entry by
 * starting another detail screen, chosen from the prefetched neighbour, and then finishing this
 * one after a short delay. Header callbacks handle back, brightness, sharing and font size.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.CiyuQueryManager;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.VoiceRequester;
import com.kk.dict.data.ciyu.CiyuDictManager;
import com.kk.dict.data.ciyu.model.CiyuDetailResult;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.fetch.AudioFetcher;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PinyinFormatter;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.VoicePlayer;
import com.kk.dict.view.BrightnessDialog;
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.FooterViewOfCizuDetail;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.InviteFriendsDialog;

import java.util.ArrayList;

public class CizuDetailActivity extends UserAfkActivity implements DataRequester.ResultListener,
        CizuDetailContentView.OnWebViewLoadFinishedListener, HeaderView.OnHeaderActionListener {

    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_CIZU_TYPE = "cizu_type";

    public static final String EXTRA_TONGYICI = "tongyici";
    public static final String EXTRA_FANYICI = "fanyici";
    public static final String EXTRA_PINYIN = "pinyin";
    public static final String EXTRA_CONTENT = "";
    /**
     * Read with a default of true, then passed on unchanged to every detail screen opened by
     * swiping, so a whole swipe chain either records history or doesn't.
     */
    public static final String EXTRA_IS_ADD_NEWWORD = "is_add_newword";
    
    /**
     * EXTRA_LIST is the ordered word list the user can swipe through, and EXTRA_INDEX is this
     * entry's position in it; both are forwarded to each screen opened from here.
     */
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_LIST = "list";

    private ShareHelper mShareHelper;
    private CizuHeaderView mCizuHeaderView;
    private LinearLayout mPinyinLayout;
    private LinearLayout mTongyiciLayout;
    private LinearLayout mFanyiciLayout;
    private TextView mPinyinText;
    private LinearLayout mTongyiciContainer;
    private LinearLayout mFanyiciContainer;
    private CizuDetailContentView mContentView;
    private FooterViewOfCizuDetail mFooterView;

    private CizuResult mCurrentItem;

    /**
     * Font size last used to render the content; onFontSizeChange compares against it so the
     * content is rebuilt only when the setting really changed.
     */
    private int mFontSize;
    private HeaderView mHeaderView;
    private BrightnessDialog mContentPopup;

    private Resources mResources;

    /**
     * Set by WordClickListener before a lookup starts and cleared in the ResultLoader callback, so
     * only one synonym or antonym lookup runs at a time.
     */
    private boolean mIsBusy;
    /**
     * Formatted pinyin syllables of the current entry, used both for the voice prefetch and for
     * playback on tap.
     */
    private ArrayList<String> mPinyinList;
    private ResultLoader mResultLoader;

    private ArrayList<String> mWordList;
    private int mCurrentIndex;
    /**
     * Fixed in onCreate from the list size; zero disables the back broadcast and all neighbour
     * prefetching.
     */
    private int mListSize;

    /**
     * A value of 0 means no start point is recorded; dispatchTouchEvent then takes the next move
     * position as the start.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    private int mTouchSlop;
    /**
     * Set true once a swipe has started a navigation, so the remaining moves of the same gesture
     * cannot open a second screen before this one finishes.
     */
    private boolean mIsSwitching;
    /**
     * Neighbour entries filled by prefetch results 3018 and 3017; they stay null when no prefetch
     * was made or none has arrived, and navigateTo then opens the online screen.
     */
    private CizuResult mPrevItem;
    private CizuResult mNextItem;

    private boolean mIsAddNewWord;

    /**
     * 1 selects the word title, history category and entry category; 2 and 3 both select the idiom
     * ones; other values set no title and add no history.
     */
    private int mCizuType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cizu);
        mResources = getResources();
        mCurrentItem = new CizuResult();
        mCurrentItem.word = getIntent()
                .getStringExtra(CizuDetailActivity.EXTRA_TEXT);
        // The type may arrive as an int or as a string extra; the string is parsed only when the
        // int lookup gives 0, so a string "2" yields 2.
        mCizuType = getIntent().getIntExtra(CizuDetailActivity.EXTRA_CIZU_TYPE, 0);
        if (mCizuType == 0) {
            String cizuType = getIntent().getStringExtra(CizuDetailActivity.EXTRA_CIZU_TYPE);
            if (!TextUtils.isEmpty(cizuType)) {
                mCizuType = Integer.valueOf(cizuType);
            }
        }

        mIsAddNewWord = getIntent().getBooleanExtra(EXTRA_IS_ADD_NEWWORD, true);
        
        mWordList = getIntent()
                .getStringArrayListExtra(CizuDetailActivity.EXTRA_LIST);
        mCurrentIndex = getIntent().getIntExtra(CizuDetailActivity.EXTRA_INDEX,
                0);
        // An out-of-range type is only logged; the screen still opens and simply skips the
        // type-specific title and history.
        if (mCizuType <= 0 || mCizuType > 3) {
            Logger.log(" the params is no cizu type");
        }
        // Without a word there is nothing to show, so the activity finishes and none of the views
        // or listeners below are set up.
        if (TextUtils.isEmpty(mCurrentItem.word)) {
            finish();
        } else {
            mCurrentItem.tongyici = getIntent().getStringExtra(EXTRA_TONGYICI);
            mCurrentItem.fanyici = getIntent().getStringExtra(EXTRA_FANYICI);
            mCurrentItem.pinyin = getIntent().getStringExtra(EXTRA_PINYIN);
            mCurrentItem.content = getIntent().getStringExtra(EXTRA_CONTENT);

            mHeaderView = findViewById(R.id.cizu_detail_header_id);
            mCizuHeaderView = findViewById(R.id.header_view);
            mPinyinLayout = findViewById(R.id.linear_pinyin);
            mTongyiciLayout = findViewById(R.id.linear_tongyici);
            mFanyiciLayout = findViewById(R.id.linear_fanyici);

            mPinyinText = findViewById(R.id.text_pinyin);
            mTongyiciContainer = findViewById(R.id.linearLayout_tongyici_id);
            mFanyiciContainer = findViewById(R.id.linearLayout_fanyici_id);

            mFooterView = findViewById(R.id.cizu_footerview_id);

            mContentView = findViewById(R.id.detail_content);

            TypefaceUtils.applyTypeface(this,
                    findViewById(R.id.cizu_detail_pinyin_text),
                    findViewById(R.id.cizu_detail_tongyici_text),
                    findViewById(R.id.cizu_detail_fanyici_text));
            
            mContentView.setOnWebViewLoadFinishedListener(this);
            mPinyinList = new ArrayList<String>();
            // A missing list is replaced by an empty one so later size checks and lookups work on
            // zero entries instead of null.
            if (mWordList == null) {
                mWordList = new ArrayList<String>();
            }
            mListSize = mWordList.size();

            // Doubling the system slop makes a swipe need twice the usual distance before it
            // counts, so small drags while scrolling the content don't switch entries.
            mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop() * 2;
            mHeaderView.setOnBackClickListener(this);
            mCizuHeaderView.setShowContent(mCurrentItem.word);

            mFontSize = SettingsProvider.getFontSize(this);
            mFooterView.setFooterButtonClickListener(new FooterClickListener());

            // The loader reports completion here, which releases the busy flag that
            // WordClickListener set.
            mResultLoader = new ResultLoader(this, new ResultLoader.AddCallback(){
                @Override
                public void onAdded() {
                    mIsBusy = false;
                }
            });
            // Content is loaded first, then the title and history entry, then neighbours are
            // prefetched so they are likely ready by the time the user swipes.
            loadContent();
            updateTitleAndHistory(mIsAddNewWord);
            prefetchNeighbors();
        }
    }

    /**
     * Content passed in the intent is rendered at once; otherwise request 7000 is sent and
     * refreshContent runs later from onResult. In both cases the footer buttons are updated 250 ms
     * after rendering, giving the web view time to lay out.
     */
    private void loadContent() {
        if (TextUtils.isEmpty(mCurrentItem.content)) {
            CiyuQueryManager.getInstance().request(7000, mCurrentItem.word, 4L, this);
        } else {
            refreshContent();
            mContentView.postDelayed(new Runnable(){
                @Override
                public void run() {
                    mFooterView.updateButtons(false, false);
                }}, 250);
        }
    }
    
    /**
     * Sets the header title and, when both the flag and the history setting allow it, records the
     * word under history category 1 for words or 2 for idioms.
     */
    private void updateTitleAndHistory(boolean isAddNeword) {
        if (mCizuType == 1) {
            mHeaderView.setTitleText(R.string.ciyu_detail);
            if (isAddNeword && SettingsProvider.isHistoryEnabled(this)) {
                HistoryManager.getInstance(this).add(mCurrentItem.word, "", 0, 1);
            }
        } else if ((mCizuType == 2)
                || (mCizuType == 3)) {
            mHeaderView.setTitleText(R.string.chengyu_detail);
            if (isAddNeword && SettingsProvider.isHistoryEnabled(this)) {
                HistoryManager.getInstance(this).add(mCurrentItem.word, "", 0, 2);
            }
        }
    }

    /**
     * The font size is re-read on every resume, so a change made on a settings screen re-renders
     * the content on return; the header then gets an entry built with category 1 for words or 3
     * for idioms.
     */
    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        onFontSizeChange(SettingsProvider.getFontSize(this));
        if (mCizuType == 1) {
            WordEntry cizuInfo = WordEntry.create(mCurrentItem.word, mCurrentItem.pinyin, 0, 1);
            mHeaderView.setWordInfo(cizuInfo);
        } else if ((mCizuType == 2)
                || (mCizuType == 3)) {
            WordEntry cizuInfo = WordEntry.create(mCurrentItem.word, mCurrentItem.pinyin, 0, 3);
            mHeaderView.setWordInfo(cizuInfo);
        }
        Analytics.logEvent(this, "cizu_detail_resume");
    }

    /**
     * The brightness dialog is dismissed on pause so it doesn't stay attached while the activity
     * is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mContentPopup != null) {
            mContentPopup.dismiss();
        }
    }

    /**
     * Each request id maps to one result type, and the result is cast to it without a check, so a
     * new request id must get its own case here.
     */
    @Override
    public void onResult(int requestId, Object result) {
        switch (requestId) {
            case 7000: {
                // Stores the fetched content on the current item before refreshing, because
                // refreshContent, sharing and font changes all read it from there.
                CiyuDetailResult cizuDetailResult = (CiyuDetailResult) result;
                mCurrentItem.content = cizuDetailResult.content;
                refreshContent();
                mContentView.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mFooterView.updateButtons(false, false);
                    }}, 250);
            }
                break;
            case 3017:
                // 3017 was sent for the next word and 3018 for the previous one in
                // prefetchNeighbors; mixing them up would open the wrong entry on a swipe.
                mNextItem = (CizuResult) result;
                break;
            case 3018:
                mPrevItem = (CizuResult) result;
                break;
            case 9000:
                // 有可用的语音时显示喇叭图标并响应点击
                boolean haveVoiceResult = (Boolean) result;
                if (haveVoiceResult) {
                    // The icon needs explicit bounds, since setCompoundDrawables draws nothing
                    // without them; the touch listener is attached only here, so the pinyin text
                    // is tappable only once a voice is reported available.
                    Drawable voiceIcon = getResources().getDrawable(
                            R.drawable.detail_pinyin_voice);
                    voiceIcon.setBounds(0, 0, voiceIcon.getMinimumWidth(),
                            voiceIcon.getMinimumHeight());
                    mPinyinText.setCompoundDrawables(null, null, voiceIcon,
                            null);
                    mPinyinText.setOnTouchListener(new VoiceTouchListener());
                }
                break;
            default:
                Logger.log(requestId);
        }
    }

    /**
     * Runs when the voice package is installed but needs an upgrade. Mobile data is checked before
     * general connectivity, so any other connection gets the second message, and with no network
     * only a toast is shown. An ongoing download stops the dialog from opening at all.
     */
    private void showVoiceUpgradeDialog() {
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        int messageRes;
        if (NetworkUtils.isMobileConnected(this)) {
            messageRes = R.string.mobiledata_upgrade_voice_package;
        } else if (NetworkUtils.isConnected(this)) {
            messageRes = R.string.wifi_upgrade_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleRes(messageRes);
        dialog.setCancelTextRes(R.string.no);
        dialog.setOkTextRes(R.string.yes);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when the shared condition check passes; the dialog is
                // dismissed either way.
                if (AppUtils.checkDownloadCondition(CizuDetailActivity.this,
                        "voice")) {
                    DictPackageManager.download(CizuDetailActivity.this,
                            "voice", false);
                    Toast.makeText(CizuDetailActivity.this,
                            R.string.package_download_start, Toast.LENGTH_SHORT)
                            .show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as showVoiceUpgradeDialog, but with the messages for a first download; it is used
     * when the voice package is not installed.
     */
    private void showVoiceDownloadDialog() {

        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        int messageRes;
        if (NetworkUtils.isMobileConnected(this)) {
            messageRes = R.string.mobiledata_download_voice_package;
        } else if (NetworkUtils.isConnected(this)) {
            messageRes = R.string.wifi_download_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleRes(messageRes);

        dialog.setCancelTextRes(R.string.no);
        dialog.setOkTextRes(R.string.yes);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.checkDownloadCondition(CizuDetailActivity.this,
                        "voice")) {
                    DictPackageManager.download(CizuDetailActivity.this,
                            "voice", false);
                    Toast.makeText(CizuDetailActivity.this,
                            R.string.package_download_start, Toast.LENGTH_SHORT)
                            .show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports the content as not ready only while the web view has neither finished loading nor
     * got any height; either condition alone counts as ready.
     */
    @Override
    public boolean onContentCheck(CizuDetailContentView contentView) {
        if (!contentView.isLoadFinished() && contentView.getHeight() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each section is hidden when its field is empty and shown otherwise, so a screen with only
     * content still lays out cleanly. Pinyin uses '#' between syllables: "ni#hao" shows as "[ ni
     * hao ]", is split on spaces and both full-width and ASCII commas into "ni" and "hao", and
     * each syllable is formatted and added to the voice list before request 9000 asks whether a
     * voice exists.
     */
    private void refreshContent() {
        // pinyin and voice
        if (TextUtils.isEmpty(mCurrentItem.pinyin)) {
            mPinyinLayout.setVisibility(View.GONE);
        } else {
            String pinyin = mCurrentItem.pinyin.replace("#", " ");
            mPinyinText.setText("[ " + pinyin + " ]");
            TypefaceUtils.applyTypeface(this, mPinyinText);

            String[] pinyinArray = pinyin.replace("，", " ").replace(",", " ").split(" ");
            for (String item : pinyinArray) {
                mPinyinList.add(PinyinFormatter.format(item));
            }
            VoiceRequester.getInstance().prefetch(9000,
                    mPinyinList, this);
            mPinyinLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mCurrentItem.tongyici)) {
            mTongyiciLayout.setVisibility(View.GONE);
        } else {
            // Synonyms and antonyms are '#'-separated lists; each part becomes one clickable word.
            String[] tongyici = mCurrentItem.tongyici.split("#");
            fillButtons(tongyici, mTongyiciContainer);
            mTongyiciLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mCurrentItem.fanyici)) {
            mFanyiciLayout.setVisibility(View.GONE);
        } else {
            String[] fanyici = mCurrentItem.fanyici.split("#");
            fillButtons(fanyici, mFanyiciContainer);
            mFanyiciLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mCurrentItem.content)) {
            mContentView.setVisibility(View.GONE);
        } else {
            // The style prefix is put before the stored content every time it is rendered; the
            // share item is made visible only when there is content to share.
            String innerItem = ContentFormatter.getStylePrefix(this, mCurrentItem.content)
                    + mCurrentItem.content;
            innerItem = innerItem.replace("", "");

            mContentView.setWebContent(innerItem);
            mHeaderView.setShareItemVisible(View.VISIBLE);
        }
    }

    /**
     * Lays clickable words out in rows of horizontal layouts, wrapping when the estimated width
     * would pass the limit. The width of a word is its text length times the text size plus both
     * paddings. For example, with a 40 px text size, 10 px padding, a 20 px margin and a 720 px
     * screen, the limit is 720 - (40 + 160) = 520. A two-character word takes 100 px plus a 20 px
     * separator, so four words reach 480 and the fifth would reach 580, which starts a new row.
     */
    private void fillButtons(String[] items, LinearLayout container) {
        container.removeAllViews();
        float textItemSize = mResources.getDimension(R.dimen.text_size_16sp);
        mResources
                .getDimensionPixelSize(R.dimen.dimens_cizu_detail_header_button_height);
        int itemPaddingLeft = mResources
                .getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int itemPaddingRight = mResources
                .getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int margin = mResources
                .getDimensionPixelSize(R.dimen.margin);

        // The limit leaves out the outer margins plus four characters' width, presumably the row
        // label beside the words.
        float maxViewWidth = AppUtils.getScreenWidth(this) - (margin * 2 + 4f * textItemSize);
        float currentWidth = 0f;
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.setMargins(0, margin / 2, 0, margin / 2);

        LinearLayout rowContainer = new LinearLayout(this);
        for (String item : items) {
            final String word = item;
            float itemPxLength = AppUtils.getTextLength(item)
                    * textItemSize + itemPaddingLeft + itemPaddingRight + currentWidth;
            // On wrap, the row's trailing separator is dropped before the row is added, and the
            // width is recomputed for the word alone on the fresh row.
            if (itemPxLength > maxViewWidth) {
                if (rowContainer.getChildCount() > 1) {
                    // remove last view in container
                    rowContainer.removeViewAt(rowContainer.getChildCount() - 1);
                }
                container.addView(rowContainer);
                rowContainer = new LinearLayout(this);
                currentWidth = 0f;
                itemPxLength = AppUtils.getTextLength(item)
                        * textItemSize + itemPaddingLeft
                        + itemPaddingRight + currentWidth;
            }
            // The running width now includes this word; the separator's margin is added after it,
            // below.
            currentWidth = itemPxLength;
            rowContainer.setLayoutParams(rowLayoutParams);
            rowContainer.setOrientation(LinearLayout.HORIZONTAL);

            TextView dictButton = new TextView(this);
            dictButton.setText(item);
            dictButton.setTextColor(mResources
                    .getColor(R.color.text_color_onclick));
            TypefaceUtils.applyTypeface(this, dictButton);

            // The size is given in pixels because textItemSize comes from getDimension, which is
            // already in pixels.
            dictButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textItemSize);
            dictButton.setPadding(itemPaddingRight, 0, itemPaddingLeft, 0);
            // Each word keeps its own listener, so tapping it looks up that word.
            dictButton.setOnClickListener(new WordClickListener(word));
            dictButton.setLayoutParams(buttonLayoutParams);
            dictButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
            rowContainer.addView(dictButton);
            
            // An empty view of margin width acts as the gap between words; it is the child removed
            // when a row wraps.
            TextView itemSep = new TextView(this);
            itemSep.setLayoutParams(new LinearLayout.LayoutParams(margin, ViewGroup.LayoutParams.MATCH_PARENT));
            rowContainer.addView(itemSep);
            
            currentWidth += margin;
        }
        // The last row, complete or partial, is added after the loop.
        container.addView(rowContainer);
    }

    /**
     * When the screen was opened from a list, the current index and word are broadcast before
     * leaving, so the index reached by swiping is reported back.
     */
    @Override
    public void onBackClick() {
        if (mListSize > 0) {
            Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
            intent.putExtra("param_detail_listitem_index", mCurrentIndex);
            intent.putExtra("param_detail_listitem_words",
                    mWordList.get(mCurrentIndex));
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same broadcast as onBackClick, for the system back key, before the default back
        // handling.
        if (mListSize > 0) {
            Intent intent = new Intent("com.kk.dict.action.broadcast_detail_listitem_info");
            intent.putExtra("param_detail_listitem_index", mCurrentIndex);
            intent.putExtra("param_detail_listitem_words",
                    mWordList.get(mCurrentIndex));
            sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    /**
     * A new dialog is created on each click, and the field keeps the latest one for onPause to
     * dismiss.
     */
    @Override
    public void onBrightnessClick() {
        mContentPopup = new BrightnessDialog(this);
        mContentPopup.show();
    }

    /**
     * Sharing needs a network, otherwise only a toast is shown. The helper is created on first use
     * and reused. Most platforms get the word plus its bracketed pinyin as the title, the first 60
     * characters of content as the description, and the share link separately. SINA instead gets
     * an empty title, with the link appended to the description.
     */
    @Override
    public void onShareClick() {
        Analytics.logEvent(this, "cizu_detail_share_click");
        if (NetworkUtils.isConnected(this)) {
            if (mShareHelper == null) {
                mShareHelper = new ShareHelper(this);
            }
            final String downloadText = AppUtils
                    .getShareLink(mCurrentItem.word);

            InviteFriendsDialog dialog = new InviteFriendsDialog(this,
                    R.string.share_invite_friends);
            dialog.setListener(new InviteFriendsDialog.ShareListener() {
                @Override
                public void onShareSelected(ShareHelper.SharePlatform platform) {
                    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        // 微信朋友圈
                        String pinyinTipResult = "";

                        // The title gets "[ni hao]" for pinyin "ni#hao"; without pinyin it is the
                        // bare word.
                        if (!TextUtils.isEmpty(mCurrentItem.pinyin)) {
                            pinyinTipResult = "["
                                    + mCurrentItem.pinyin.replace('#', ' ') + "]";
                        }
                        String wxcTitle = mCurrentItem.word
                                + pinyinTipResult;

                        String wxcDesc = AppUtils.truncate(
                                mCurrentItem.content, 60);

                        mShareHelper
                                .share(platform, wxcTitle,
                                        wxcDesc,
                                        R.drawable.share_image,
                                        downloadText);

                    } else if (platform == ShareHelper.SharePlatform.WEIXIN) {

                        String pinyinTipResult = "";
                        if (!TextUtils.isEmpty(mCurrentItem.pinyin)) {
                            pinyinTipResult = "["
                                    + mCurrentItem.pinyin.replace('#', ' ') + "]";
                        }
                        String wxTitle = mCurrentItem.word
                                + pinyinTipResult;
                        String wxDesc = AppUtils.truncate(
                                mCurrentItem.content, 60);
                        mShareHelper.share(platform, wxTitle,
                                wxDesc, R.drawable.share_image,
                                downloadText);
                    } else if (platform == ShareHelper.SharePlatform.SINA) {

                        String sinaContent = AppUtils.truncate(
                                mCurrentItem.content, 60)
                                + downloadText;
                        mShareHelper.share(platform, "", sinaContent,
                                R.drawable.share_image, "");
                    } else if (platform == ShareHelper.SharePlatform.QZONE) {
                        String pinyinTipResult = "";
                        if (!TextUtils.isEmpty(mCurrentItem.pinyin)) {
                            pinyinTipResult = "["
                                    + mCurrentItem.pinyin.replace('#', ' ') + "]";
                        }
                        String wxTitle = mCurrentItem.word
                                + pinyinTipResult;
                        String wxDesc = AppUtils.truncate(
                                mCurrentItem.content, 60);
                        mShareHelper.share(platform, wxTitle,
                                wxDesc, R.drawable.share_image,
                                downloadText);
                    } else if (platform == ShareHelper.SharePlatform.QQ) {
                        String pinyinTipResult = "";
                        if (!TextUtils.isEmpty(mCurrentItem.pinyin)) {
                            pinyinTipResult = "["
                                    + mCurrentItem.pinyin.replace('#', ' ') + "]";
                        }
                        String wxTitle = mCurrentItem.word
                                + pinyinTipResult;
                        String wxDesc = AppUtils.truncate(
                                mCurrentItem.content, 60);
                        mShareHelper.share(platform, wxTitle, wxDesc,
                                R.drawable.share_image, downloadText);
                    }
                }
            });
            dialog.show();
        } else {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Rebuilds the web content from the stored content, without a new request, when the size
     * differs from the one last rendered. The footer buttons are hidden while it reloads and shown
     * again after 500 ms. The stored size is updated even when there is no content, so an
     * unchanged size later does nothing.
     */
    @Override
    public void onFontSizeChange(int fontSize) {
        if (this.mFontSize != fontSize) {
            if (!TextUtils.isEmpty(mCurrentItem.content)) {
                mContentView.clearContent();
                mFooterView.hideButtons();
                String innerItem = ContentFormatter.getStylePrefix(this,
                        mCurrentItem.content)
                        + mCurrentItem.content;
                mContentView.setWebContent(innerItem);
                mContentView.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mFooterView.showButtons();
                    }}, 500);
            }
            this.mFontSize = fontSize;
        }
    }

    /**
     * An index outside the list is only logged. Neighbours are prefetched only for multi-character
     * words and only when the local word dictionary is installed and up to date. Single characters
     * open DetailActivity in navigateTo, and a missing prefetch there falls back to the online
     * screen.
     */
    private void prefetchNeighbors() {
        if ((mCurrentIndex < 0 || mCurrentIndex >= mListSize) && mListSize > 0) {
            Logger.log("mListPagerItemCurrentIndex:" + mCurrentIndex);
        }
        if (mListSize > 0) {
            // 预取左邻居
            if (mCurrentIndex > 0) {
                // The previous word's result comes back as request 3018 and is kept in mPrevItem.
                String word = mWordList.get(mCurrentIndex - 1);
                int wordLength = AppUtils.getTextLength(word);
                if (wordLength > 1) {
                    if (CizuRequestConfig.getInstance().isInstalled()
                            && !CizuRequestConfig.getInstance().needsUpgrade()) {
                        CizuRequester.getInstance().request(3018, word, 487L, this);
                    }
                }
            }
            // 预取右邻居
            if (mCurrentIndex < mListSize - 1) {
                // The next word's result comes back as request 3017 and is kept in mNextItem.
                String word = mWordList.get(mCurrentIndex + 1);
                int wordLength = AppUtils.getTextLength(word);
                if (wordLength > 1) {
                    if (CizuRequestConfig.getInstance().isInstalled()
                            && !CizuRequestConfig.getInstance().needsUpgrade()) {
                        CizuRequester.getInstance().request(3017, word, 487L, this);
                    }
                }
            }
        }
    }

    /**
     * Swipe detection runs before normal dispatch. A move counts when its horizontal distance
     * beats the vertical one and passes the doubled slop. For example, with a slop of 32, a move
     * of dx = -40 and dy = 10 opens the next entry, and dx = 40 opens the previous one. A
     * triggered swipe consumes the event without passing it to the views, and the list bounds stop
     * swiping past the first or last entry.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
            }
                break;
            case MotionEvent.ACTION_MOVE: {
                float tempX = ev.getX();
                float tempY = ev.getY();
                // A zero start, from a reset after up, cancel or a navigation, is replaced by the
                // current point, so a swipe is measured from where the move was first seen.
                if (mDownX == 0) {
                    mDownX = ev.getX();
                }
                if (mDownY == 0) {
                    mDownY = ev.getY();
                }

                float deltaX = tempX - mDownX;
                float deltaY = tempY - mDownY;
                if ((Math.abs(deltaX) > Math.abs(deltaY))
                        && Math.abs(deltaX) > mTouchSlop) {
                    // 顺序跳转到下一个
                    if (deltaX < -mTouchSlop
                            && mCurrentIndex < mWordList.size() - 1
                            && !mIsSwitching) {
                        navigateTo(mCurrentIndex + 1);
                        // The start point is reset and navigation locked so later moves in this
                        // gesture cannot trigger again.
                        mDownX = 0;
                        mDownY = 0;
                        mIsSwitching = true;
                        return result;

                    } else if (deltaX > mTouchSlop && mCurrentIndex > 0
                            && !mIsSwitching) {
                        navigateTo(mCurrentIndex - 1);
                        mDownX = 0;
                        mDownY = 0;
                        mIsSwitching = true;
                        return result;
                    }
                }
            }
                break;
            // Up, cancel and any other action clear the start point, so the next gesture measures
            // from scratch.
            default: {
                mDownX = 0;
                mDownY = 0;
            }
                break;
        }
        result = super.dispatchTouchEvent(ev);
        return result;
    }

    /**
     * Chooses the target screen from the word length and the prefetched neighbour, starts it with
     * a slide animation that matches the swipe direction, and always finishes this activity 250 ms
     * later.
     */
    private void navigateTo(int index) {
        String word = mWordList.get(index);
        int wordLength = AppUtils.getTextLength(word);
        // A single character opens the character detail screen, with the encoded word under
        // EXTRA_CONTENT and the history flag under its own key.
        if (wordLength == 1) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra(CizuDetailActivity.EXTRA_LIST, mWordList);
            intent.putExtra(CizuDetailActivity.EXTRA_INDEX, index);
            intent.putExtra("isadd_history", mIsAddNewWord);
            intent.putExtra(CizuDetailActivity.EXTRA_CONTENT,
                    AppUtils.encodeWord(word));
            startActivity(intent);
            if (index > mCurrentIndex) {
                overridePendingTransition(com.kk.dict.R.anim.push_left_in,
                        com.kk.dict.R.anim.push_left_out);
            } else if (index < mCurrentIndex) {
                overridePendingTransition(com.kk.dict.R.anim.push_right_in,
                        com.kk.dict.R.anim.push_right_out);
            }
        } else if (wordLength > 1) {
            if (index > mCurrentIndex) {
                // A prefetched neighbour with a non-zero id and content opens this screen
                // directly. Without content, it opens this screen only when the local dictionary
                // can supply the content through request 7000, and otherwise the online screen.
                // With no usable prefetch result, the online screen opens with just the word.
                if (mNextItem != null
                        && mNextItem.id != 0) {
                    if (TextUtils.isEmpty(mNextItem.content)) {
                        if (CiyuDictManager.getInstance().isInstalled()
                                && !CiyuDictManager.getInstance().needsUpgrade()) {
                            openCizuDetail(index, mNextItem);
                        } else {
                            openOnlineDetail(index, mNextItem);
                        }
                    } else {
                        openCizuDetail(index, mNextItem);
                    }
                } else {
                    openOnlineDefault(index);
                }
                overridePendingTransition(com.kk.dict.R.anim.push_left_in,
                        com.kk.dict.R.anim.push_left_out);
            } else if (index < mCurrentIndex) {
                if (mPrevItem != null
                        && mPrevItem.id != 0) {
                    if (TextUtils.isEmpty(mPrevItem.content)) {
                        if (CiyuDictManager.getInstance().isInstalled()
                                && !CiyuDictManager.getInstance().needsUpgrade()) {
                            openCizuDetail(index, mPrevItem);
                        } else {
                            openOnlineDetail(index, mPrevItem);
                        }
                    } else {
                        openCizuDetail(index, mPrevItem);
                    }
                } else {
                    openOnlineDefault(index);
                }
                overridePendingTransition(com.kk.dict.R.anim.push_right_in,
                        com.kk.dict.R.anim.push_right_out);
            }
        } else {
            // A zero-length word opens nothing and is only logged; the delayed finish below still
            // runs.
            Logger.log(word + "  length:" + wordLength);
        } 
        
        // The finish is delayed so the new activity and its transition start before this one is
        // removed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                CizuDetailActivity.this.finish();
            }}, 250);
    }

    /**
     * Opens the online screen for a prefetched neighbour, passing its word and type together with
     * the list state so swiping can continue there.
     */
    private void openOnlineDetail(int index, CizuResult cizuResult) {
        Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
        intent.putExtra(CizuDetailActivity.EXTRA_LIST, mWordList);
        intent.putExtra(CizuDetailActivity.EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, mIsAddNewWord);
        intent.putExtra(CizuDetailActivity.EXTRA_TEXT, cizuResult.word);
        intent.putExtra(CizuDetailActivity.EXTRA_CIZU_TYPE, cizuResult.type);
        startActivity(intent);
    }

    /**
     * Used when no prefetched result is available; the word comes straight from the list and the
     * type is fixed at 1.
     */
    private void openOnlineDefault(int index) {
        Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
        intent.putExtra(CizuDetailActivity.EXTRA_LIST, mWordList);
        intent.putExtra(CizuDetailActivity.EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, mIsAddNewWord);
        intent.putExtra(CizuDetailActivity.EXTRA_TEXT, mWordList.get(index));
        intent.putExtra(CizuDetailActivity.EXTRA_CIZU_TYPE, 1);
        startActivity(intent);
    }

    /**
     * Passes every prefetched field, so the new instance renders at once when content is present
     * and requests it only when it is empty.
     */
    private void openCizuDetail(int index, CizuResult cizuResult) {
        Intent intent = new Intent(this, CizuDetailActivity.class);
        intent.putExtra(CizuDetailActivity.EXTRA_LIST, mWordList);
        intent.putExtra(CizuDetailActivity.EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_ADD_NEWWORD, mIsAddNewWord);
        intent.putExtra(CizuDetailActivity.EXTRA_TEXT,
                cizuResult.word);
        intent.putExtra(EXTRA_TONGYICI, cizuResult.tongyici);
        intent.putExtra(EXTRA_FANYICI, cizuResult.fanyici);
        intent.putExtra(EXTRA_PINYIN, cizuResult.pinyin);
        intent.putExtra(EXTRA_CONTENT, cizuResult.content);
        intent.putExtra(CizuDetailActivity.EXTRA_CIZU_TYPE, cizuResult.type);
        startActivity(intent);
    }

    /**
     * Looks up a synonym or antonym through the shared loader; an empty word is ignored, and so is
     * any tap while an earlier lookup is still busy.
     */
    private class WordClickListener implements View.OnClickListener {
        private String word;

        public WordClickListener(String buttonWord) {
            this.word = buttonWord;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(word)) {
                if (mIsBusy) {
                    return;
                }
                mIsBusy = true;
                mResultLoader.load(word, 1, true);
            }
        }
    }

    /**
     * Returning true on down is what makes the view receive the later up event; down also
     * highlights the view, and up or cancel clears the highlight.
     */
    private class VoiceTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    v.setBackgroundResource(android.R.color.transparent);
                    Analytics.logEvent(CizuDetailActivity.this, "detail_voice_click");
                    // On release, voice plays only when the audio package is installed and
                    // current; otherwise the download or upgrade dialog is shown.
                    if (!AudioFetcher.getInstance().isInstalled()) {
                        showVoiceDownloadDialog();
                    } else if (AudioFetcher.getInstance().needsUpgrade()) {
                        showVoiceUpgradeDialog();
                    } else {
                        VoicePlayer.playVoices(mPinyinList);
                    }
                }
                    break;
            }
            return false;
        }
    }

    private class FooterClickListener implements
            FooterViewOfCizuDetail.FooterButtonClickListener {

        /**
         * Opens a web search for the current word, with the word appended to the query as is.
         */
        @Override
        public void onBaiduClick() {
            String BAIDU_SEARCH_URL = "http://m.baidu.com/s?word=";
            String url = BAIDU_SEARCH_URL + mCurrentItem.word;
            AppUtils.openUrl(CizuDetailActivity.this, url);
        }

        /**
         * Opens the encyclopedia screen with the current word under the "word" extra.
         */
        @Override
        public void onBaikeClick() {
            Intent intent = new Intent(CizuDetailActivity.this, HudongBaikeActivity.class);
            intent.putExtra("word", mCurrentItem.word);
            startActivity(intent);
        }
    }
}
