/*
 * Runs a card-based study session. onCreate sizes the card deck from the screen, wires either the
 * buttons or a first-run tutorial overlay, and asks DataProvider for the plan cards. onDataLoaded
 * stores that list and attaches CardAdapter to the SwipeCards deck. CardAdapter builds each card's
 * character grid and word buttons, then fills its content from the plan text or from a chain of
 * dictionary sources that ends in a web search, loaded asynchronously into a WebView.
 * CardSwipeListener counts left swipes as not remembered and right swipes as remembered, and
 * writes a finish status for each card. After the last card it submits the repeat-plan updates and
 * opens the result screen.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.CharacterRequester;
import com.kk.dict.data.CiyuQueryManager;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.sentence.SentenceDictManager;
import com.kk.dict.data.ciyu.model.CiyuDetailResult;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.guhanyu.GuhanyuManager;
import com.kk.dict.data.guhanyu.entry.GuhanyuEntry;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StudyPlanTable.StudyPlanInfo;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PhraseSearcher;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CardView;
import com.kk.dict.view.ClickerTextView;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.SwipeCards;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习背单词界面
 *
 */
public class StudyActivity extends UserAfkActivity implements OnClickListener, DataCallback {
    //不记住
    private ImageView notRememberStatus;
    //记住
    private ImageView rememberStatus;
    //答案
    private ImageView answerStatus;
    /**
     * Gets a click listener only when the tutorial is skipped or dismissed, so while the overlay
     * is up, tapping it does nothing.
     */
    private TextView closeButton;
    /**
     * Shows currentIndex, the 1-based position of the card now on top.
     */
    private TextView stepText;
    /**
     * Shows the total card count, formatted with study_card_count_text once the plan list arrives.
     */
    private TextView countText;
    /**
     * The deck has no adapter until onDataLoaded receives a non-empty list, so swipes and button
     * taps before then have no card to act on.
     */
    private SwipeCards cards;
    //不记住的提示
    private ImageView notRememberPrompt;
    // 记住的提示
    private ImageView rememberPrompt;
    // 答案显示在什么地方
    private ImageView answerPrompt;
    // 不记住的提示文字
    private TextView notRememberPromptText;
    // 记住的提示文字
    private TextView rememberPromptText;
    // 答案显示在什么地方的提示文字
    private TextView answerPromptText;

    // 触摸提示开始的线
    private View firstPromptLine;
    /**
     * Created in onCreate but handed to the deck only in onDataLoaded; it reads studyPlanInfos
     * directly rather than holding its own copy.
     */
    private CardAdapter adapter;
    /**
     * Starts as an empty list and is replaced wholesale by the loaded result; the adapter, the
     * swipe index checks, the repeat-plan submission and the result screen all read this same
     * list.
     */
    private List<StudyPlanInfo> studyPlanInfos;
    private Resources resources;
    /**
     * Card pixel size, computed once in onCreate and reused by getView for every card and by
     * buildCharacterViews to split the width into character columns.
     */
    private int cardWidth;
    private int cardHeight;
    /**
     * Set to 1 when the list loads and incremented on every swipe, so after the first of ten cards
     * is swiped the step text reads 2.
     */
    private int currentIndex;
    /**
     * Together with notRememberCount, this is sent to the result screen; their sum equals the
     * number of swipes whose index was in range.
     */
    private int rememberCount;
    private int notRememberCount;
    /**
     * Blocks a second word-button tap while a detail screen or popup is opening; cleared in
     * onResume and when the popup loader reports it has finished.
     */
    private boolean itemClick;
    boolean isMarshmallow;
    /**
     * Sizes the deck and the controls from the screen dimensions, chooses between the tutorial
     * overlay and live controls from the saved first-prompt flag, and starts the asynchronous plan
     * load whose answer arrives in onDataLoaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staudy);
        // An empty list keeps getCount at 0 and makes every swipe index check fail until real data
        // replaces it.
        studyPlanInfos = new ArrayList<StudyPlanInfo>();
        resources = getResources();
        // Scales the width by 632/720 with integer math; on a 1080-pixel-wide screen this gives
        // 1080 * 632 / 720 = 948 pixels.
        cardWidth = AppUtils.getScreenWidth(this) * 632 / 720;
        cardHeight = AppUtils.getScreenHeight(this) * 924 / 1280;
        // The band and text heights scale from a 1280-pixel reference height; on a 1920-pixel
        // screen they are 1920 * 136 / 1280 = 204 and 1920 * 24 / 1280 = 36.
        int background = AppUtils.getScreenHeight(this) * 136 / 1280;
        int textHeight = AppUtils.getScreenHeight(this) * 24 / 1280;
        // The final height is whatever is left after two bands, four text heights and the status
        // bar; with the numbers above and a 72-pixel status bar this is 1920 - 408 - 144 - 72 =
        // 1296.
        cardHeight = AppUtils.getScreenHeight(this) - (background * 2) - textHeight * 4 -  AppUtils.getStatusBarHeight(this);
        // One params object gives all three status buttons a bottom margin of one text height; it
        // is applied at the end of onCreate.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, textHeight);
        //不记住
        notRememberStatus = findViewById(R.id.study_status_not_remember_text);
        //记住
        rememberStatus = findViewById(R.id.study_status_remember_text);
        //答案
        answerStatus = findViewById(R.id.study_status_answer_text);
        // The answer button starts on the front-face image; the swipe and flip callbacks switch it
        // later.
        answerStatus.setBackgroundResource(R.drawable.study_status_answer_image_selector);

        closeButton = findViewById(R.id.study_close_button);
        stepText = findViewById(R.id.study_step_text);
        countText = findViewById(R.id.study_count_text);
        cards = findViewById(R.id.swipe_cards);

        firstPromptLine = findViewById(R.id.study_first_prompt_line);
        notRememberPrompt = findViewById(R.id.study_status_not_remember_first_prompt);
        rememberPrompt = findViewById(R.id.study_status_remember_first_prompt);
        answerPrompt = findViewById(R.id.study_status_answer_first_prompt);

        notRememberPromptText = findViewById(R.id.study_status_not_remember_first_prompt_text_image);
        rememberPromptText = findViewById(R.id.study_status_remember_first_prompt_text_image);
        answerPromptText = findViewById(R.id.study_status_answer_first_prompt_text_image);

        View bottomLine = findViewById(R.id.study_first_prompt_bottom_line);
        // The bottom line is 60/1280 of the screen height and is pinned to the parent's bottom
        // edge.
        int bottomLineHeight = AppUtils.getScreenHeight(this) * 60 / 1280;

        RelativeLayout.LayoutParams bottomLineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomLineHeight);
        bottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLine.setLayoutParams(bottomLineParams);

        // Edits the deck's existing params in place, which assumes its parent in activity_staudy
        // is a RelativeLayout; any other parent would make this cast throw.
        RelativeLayout.LayoutParams deckParams = (android.widget.RelativeLayout.LayoutParams) cards.getLayoutParams();
        deckParams.width = cardWidth;
        deckParams.height = cardHeight;
        cards.setLayoutParams(deckParams);

        TypefaceUtils.applyTypefaceStyle(this, stepText, countText);

        // While the tutorial is showing, only the prompt views and the overlay line listen for
        // taps. The status buttons and the close button stay inert until dismissFirstPrompt wires
        // them.
        if (SettingsProvider.isStudyFirstPrompt(this)) {
            firstPromptLine.setVisibility(View.VISIBLE);
            notRememberPrompt.setOnClickListener(this);
            rememberPrompt.setOnClickListener(this);
            answerPrompt.setOnClickListener(this);
            firstPromptLine.setOnClickListener(this);
        } else {
            firstPromptLine.setVisibility(View.GONE);
            answerStatus.setOnClickListener(this);
            notRememberStatus.setOnClickListener(this);
            rememberStatus.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        adapter = new CardAdapter(this);
        // Swipe results are reported to CardSwipeListener, which updates the counters, stores
        // finish statuses and ends the session.
        cards.setOnFlingListener(new CardSwipeListener());

        // 加载学习计划
        DataProvider.getInstance(this).loadStudyPlanCards( 56, this, this);
        notRememberStatus.setLayoutParams(layoutParams);
        rememberStatus.setLayoutParams(layoutParams);
        answerStatus.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        // Set on every resume, before super.onResume runs.
        super.setAfkCheckEnabled(false);
        super.onResume();
        // Clears the guard set when a single-character word opened DetailActivity, because that
        // path has no other reset; without this, word buttons would stay dead after returning.
        itemClick = false;
        Analytics.onEvent(this, "study_resume");
    }

    /**
     * Dispatches by comparing the clicked view with each stored field. The prompt branches step
     * the tutorial forward one screen per tap; the other branches drive the deck.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(notRememberStatus)) {
            // Left stands for not remembered and right for remembered, matching the counters the
            // swipe callbacks increment.
            cards.swipeCardLeft();
        } else if (v.equals(rememberStatus)) {
            cards.swipeCardRight();
        } else if (v.equals(answerStatus)) {
            cards.toggleTopCard();
        } else if (v.equals(notRememberPrompt)) {
            // Tutorial order as the code steps it: the remember prompt leads to the not-remember
            // prompt, that leads to the answer prompt, and the answer prompt ends the tutorial.
            showAnswerPrompt();
        } else if (v.equals(rememberPrompt)) {
            showNotRememberPrompt();
        } else if (v.equals(answerPrompt)) {
            dismissFirstPrompt();
        } else if (v.equals(firstPromptLine)) {// 触摸提示开始的线
            // A tap on the overlay line advances from whichever prompt is visible. The checks run
            // in the same order as the tutorial steps, so one tap moves exactly one step.
            if (notRememberPrompt.getVisibility() == View.VISIBLE) {
                showAnswerPrompt();
            } else if (rememberPrompt.getVisibility() == View.VISIBLE) {
                showNotRememberPrompt();
            } else if (answerPrompt.getVisibility() == View.VISIBLE) {
                dismissFirstPrompt();
            }
        }
    }

    /**
     * Hides the overlay, attaches the live listeners that onCreate skipped, and persists the flag
     * so later onCreate calls go straight to the live controls.
     */
    private void dismissFirstPrompt() {
        firstPromptLine.setVisibility(View.GONE);
        answerStatus.setOnClickListener(this);
        notRememberStatus.setOnClickListener(this);
        rememberStatus.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        SettingsProvider.setStudyFirstPrompt(this, false);
    }

    private void showNotRememberPrompt() {
        // INVISIBLE rather than GONE keeps the hidden prompt's space in the layout, so the other
        // prompts do not shift.
        rememberPrompt.setVisibility(View.INVISIBLE);
        rememberPromptText.setVisibility(View.INVISIBLE);
        notRememberPrompt.setVisibility(View.VISIBLE);
        notRememberPromptText.setVisibility(View.VISIBLE);
    }

    private void showAnswerPrompt() {
        notRememberPrompt.setVisibility(View.INVISIBLE);
        notRememberPromptText.setVisibility(View.INVISIBLE);
        answerPrompt.setVisibility(View.VISIBLE);
        answerPromptText.setVisibility(View.VISIBLE);
    }

    /**
     * Content source for multi-character words. The local phrase package is used when it is
     * installed and current; otherwise a web search runs if a network is up. With neither, the
     * offline message is shown and the WebView is hidden.
     */
    private void loadWordCard(final String word, final TextView empty, final WebView resultWeb) {
        if (isOnlineDictReady()) {
            loadOnlineCard(word, empty, resultWeb);
        } else if (NetworkUtils.isConnected(this)) {
            loadRemoteCard(word, resultWeb, empty);
        } else {
            showTextResource(empty, R.string.study_card_null_content_not_netword);
            resultWeb.setVisibility(View.GONE);
        }
    }

    /**
     * Content source for single-character words, chosen by the entry's dictKey. The Guhanyu key
     * goes through loadLocalDictCard, the registry key goes to loadDictCard with the prompt text
     * hidden first, and any other key loads nothing and only logs.
     */
    private void loadCardForPlan(final StudyPlanInfo info, final ClickerTextView empty, final WebView resultWeb) {
        if (info.dictKey.equals(GuhanyuManager.getInstance().getDictKey())) {
            loadLocalDictCard(info.word, empty, resultWeb);
        } else if (info.dictKey.equals(DictionaryRegistry.getInstance().getDictKey())) {
            empty.setVisibility(View.GONE);
            loadDictCard(info.word, empty, resultWeb);
        } else {
            Logger.failIfDebuggableWithMessage(info.dictKey);
        }
    }

    /**
     * Queries the phrase package under request 3019. An empty card field falls back to the web
     * search, or to the offline message when there is no network. A non-empty card field with
     * empty phrases falls to loadSentenceCard. Otherwise the phrases are trimmed to their first
     * heading and rendered; the card field decides the branch but is not what gets shown.
     */
    private void loadOnlineCard(final String word, final TextView empty,
                                final WebView resultWeb) {
        CizuRequester.getInstance().request(3019, word, 290L, new DataRequester.ResultListener() {

            @Override
            public void onResult(final int requestId, final Object result) {
                // The id check ties each result to this request, so results carrying any other id
                // are ignored.
                if (requestId == 3019) {
                    CizuResult cizu = (CizuResult) result;
                    if (TextUtils.isEmpty(cizu.card)) {// 如果卡片字段为空
                        if (NetworkUtils.isConnected(StudyActivity.this)) {
                            loadRemoteCard(word, resultWeb, empty);
                        } else {
                            showTextResource(empty, R.string.study_card_null_content_not_netword);
                        }
                    } else {
                        if (TextUtils.isEmpty(cizu.phrases)) {// 如果词组字段为空
                            loadSentenceCard(word, resultWeb, empty);
                        } else {
                            cizu.phrases = trimToHeading(cizu.phrases);
                            showHtml(resultWeb, cizu.phrases);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles three install states of the Guhanyu dictionary. If it is missing or out of date, a
     * tappable download or update prompt is shown and the card still gets fallback content from
     * loadDictCard. If it is installed and current, the prompt text is hidden and the entry is
     * fetched by word id under request 3020.
     */
    private void loadLocalDictCard(final String word, final ClickerTextView empty,
                                   final WebView resultWeb) {
        if (!GuhanyuManager.getInstance().isInstalled()) {// 如果词典不存在或者出错
            empty.setClickableText(getResources().getString(R.string.study_card_not_exist_guhanyu), getResources().getString(R.string.study_card_download));
            empty.setOnTextClickListener(new ClickerTextView.OnTextClickListener() {

                @Override
                public void onTextClick(View clickView, String text,
                                     int position, int length) {
                    // On mobile data a confirmation dialog with a data-use message comes first; on
                    // another connection titleId 0 starts the download at once; with no network
                    // only a toast appears.
                    if (NetworkUtils.isMobileConnected(StudyActivity.this)) {
                        showDownloadPrompt("guhanyu",
                                R.string.study_card_download_guhanyu_mobiledata);
                    } else if (NetworkUtils.isConnected(StudyActivity.this)) {
                        showDownloadPrompt("guhanyu", 0);
                    } else {
                        Toast.makeText(StudyActivity.this,
                                R.string.study_card_download_guhanyu_not_network,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Loads fallback content under the prompt; if that lookup finds nothing,
            // showTextResource replaces the prompt with the no-content text.
            loadDictCard(word, empty, resultWeb);
        } else if (GuhanyuManager.getInstance().needsUpdate()) {
            empty.setClickableText(getResources().getString(R.string.study_card_update_guhanyu_prompt), getResources().getString(R.string.study_card_update));
            empty.setOnTextClickListener(new ClickerTextView.OnTextClickListener() {

                @Override
                public void onTextClick(View clickView, String text,
                                     int position, int length) {
                    if (NetworkUtils.isMobileConnected(StudyActivity.this)) {
                        showDownloadPrompt("guhanyu",
                                R.string.study_card_update_guhanyu_mobiledata);
                    } else if (NetworkUtils.isConnected(StudyActivity.this)) {
                        showDownloadPrompt("guhanyu", 0);
                    } else {
                        Toast.makeText(StudyActivity.this,
                                R.string.study_card_update_guhanyu_not_network,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            loadDictCard(word, empty, resultWeb);
        } else {
            // Entries are looked up by the numeric id AppUtils derives from the character, not by
            // the string itself.
            final int wordId = AppUtils.getWordId(word);
            empty.setVisibility(View.GONE);
            CharacterRequester.getInstance().request(3020,
                    wordId, 65535L, new DataRequester.ResultListener() {

                        @Override
                        public void onResult(final int requestId, final Object result) {
                            if (requestId == 3020) {
                                GuhanyuEntry entry = (GuhanyuEntry) result;
                                // An empty entry shows the no-content text and hides the WebView,
                                // so content from an earlier card does not stay visible.
                                if (TextUtils.isEmpty(entry.content)) {
                                    showTextResource(empty, R.string.study_card_noll_count_text);
                                    resultWeb.setVisibility(View.GONE);
                                } else {
                                    showHtml(resultWeb, entry.content);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 显示下载提示框
     */
    private void showDownloadPrompt(String key, int titleId) {
        // A titleId of zero or less means download without asking. A download already running for
        // the key is left alone, and a new one starts only if checkDownloadable allows it. A
        // positive titleId shows a yes/no dialog with that message, and its yes button applies the
        // same two checks.
        if (titleId <= 0) {
            if (DictPackageManager.isDownloading(key)) {
            } else if (AppUtils.checkDownloadable(StudyActivity.this, key)) {
                DictPackageManager.startDownload(StudyActivity.this, key,
                        false);
            }
        } else if (NetworkUtils.isConnected(StudyActivity.this)) {
            CustomAlertDialog dialog = new CustomAlertDialog(
                    StudyActivity.this);
            dialog.setMessage(titleId);
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);

            // A final copy of the key so the anonymous listener can read it.
            final String dictName = key;
            dialog.setNegativeListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (DictPackageManager.isDownloading(dictName)) {
                    } else if (AppUtils.checkDownloadable(StudyActivity.this,
                            dictName)) {
                        DictPackageManager.startDownload(StudyActivity.this,
                                dictName, false);
                    }
                    // The dialog closes after yes whether or not a download was started.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(StudyActivity.this, R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the character by word id under request 3022. It shows the wys field if present,
     * else zhujie, else the no-content text with the WebView hidden.
     */
    private void loadDictCard(final String word, final TextView empty, final WebView resultWeb) {
        final int wordId = AppUtils.getWordId(word);
        RequestManager.getInstance().request(3022,
                wordId, 10241L, new DataRequester.ResultListener() {

                    @Override
                    public void onResult(int requestId, Object result) {
                        if (requestId == 3022) {
                            ZiDao.ZiRecord zi = (ZiDao.ZiRecord) result;
                            if (!TextUtils.isEmpty(zi.wys)) {
                                showHtml(resultWeb, zi.wys);
                            } else if (!TextUtils.isEmpty(zi.zhujie)) {
                                showHtml(resultWeb, zi.zhujie);
                            } else {// 如果卡片字段为空
                                showTextResource(empty, R.string.study_card_noll_count_text);
                                resultWeb.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * When the sentence dictionary is installed and current, it queries by the word string under
     * request 3021 and renders the content trimmed to its first heading; empty content shows the
     * no-content text. Otherwise it falls back to the web search.
     */
    private void loadSentenceCard(final String word, final WebView resultWeb,
                                  final TextView empty) {
        if (isSentenceDictReady()) {
            CiyuQueryManager.getInstance().request(3021,
                    word, 4L, new DataRequester.ResultListener() {

                        @Override
                        public void onResult(final int requestId, final Object result) {
                            if (requestId == 3021) {
                                CiyuDetailResult detail = (CiyuDetailResult) result;
                                if (TextUtils.isEmpty(detail.content)) {
                                    showTextResource(empty, R.string.study_card_null_content);
                                } else {
                                    detail.content = trimToHeading(detail.content);
                                    showHtml(resultWeb, detail.content);
                                }
                            }
                        }
                    });
        } else {
            loadRemoteCard(word, resultWeb, empty);
        }
    }

    /**
     * Keeps only the first "<h2>" section: splitting "intro<h2>A<h2>B" gives ["intro", "A", "B"],
     * so the result is "<h2>A" and both the intro and later sections are dropped. Null, empty or
     * heading-free input is returned unchanged.
     */
    private String trimToHeading(String html) {
        if (!TextUtils.isEmpty(html) && html.contains("<h2>")) {
            String[] cardStrings = html.split("<h2>");
            html = "<h2>" + cardStrings[1];
        }
        return html;
    }

    /**
     * The style is built from the content and prepended, then the page loads with an empty base
     * URL as UTF-8 HTML and the WebView is made visible.
     */
    private void showHtml(final WebView resultWeb, String html) {
        String css = ContentFormatter.getCardStyle(this, html);
        html = css + html;
        resultWeb.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        resultWeb.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the view visible before setting the text and re-applies the app typeface, because
     * setText alone does not restore either.
     */
    private void showTextResource(final TextView empty, int resId) {
        empty.setVisibility(View.VISIBLE);
        empty.setText(resId);
        TypefaceUtils.applyTypefaceStyle(this, empty);
    }

    private void showText(final TextView empty, String text) {
        empty.setVisibility(View.VISIBLE);
        empty.setText(text);
        TypefaceUtils.applyTypefaceStyle(this, empty);
    }

    /**
     * Carries one card's views so an asynchronous search result lands in the card that asked for
     * it, even after the deck has moved on.
     */
    private class WebLoadCallback implements PhraseSearcher.PhraseListener {

        private TextView empty;
        private WebView resultWeb;

        public WebLoadCallback(WebView web, TextView empty) {
            this.empty = empty;
            this.resultWeb = web;
        }

        @Override
        public void onPhraseResult(int requestId, PhraseSearcher.PhraseResult result) {
            // Only request id 200 with result code 200 renders HTML. Id 200 with another code
            // shows the no-content text, and any other id shows the offline message.
            if (requestId == 200) {
                if (result.code == 200) {
                    result.content = trimToHeading(result.content);
                    showWebContent(resultWeb, result);
                } else {
                    showTextResource(empty, R.string.study_card_null_content);
                }
            } else {
                showTextResource(empty, R.string.study_card_null_content_not_netword);
            }
        }

        /**
         * Unlike showHtml, this puts the search header before the content and appends the style
         * after it; the style is built from the trimmed content only.
         */
        private void showWebContent(WebView resultWeb,
                                    PhraseSearcher.PhraseResult result) {
            result.content = trimToHeading(result.content);
            String html = result.header + result.content;
            String css = ContentFormatter.getPhraseStyle(StudyActivity.this, result.content);
            html = html + css;
            resultWeb.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
            resultWeb.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call creates a new PhraseSearcher and passes through the user's web-browser setting;
     * the result comes back through a WebLoadCallback bound to this card's views.
     */
    private void loadRemoteCard(final String word, final WebView resultWeb, final TextView empty) {
        int webBrowser = SettingsProvider.getWebBrowser(this);
        PhraseSearcher search = new PhraseSearcher();
        search.search(this, word, webBrowser, new WebLoadCallback(resultWeb, empty));
    }

    /**
     * Ready means installed and not flagged for update; an outdated package is treated the same as
     * a missing one.
     */
    private boolean isOnlineDictReady() {
        return CizuRequestConfig.getInstance().isInstalled() && !CizuRequestConfig.getInstance().needsUpdate();
    }

    private boolean isSentenceDictReady() {
        return SentenceDictManager.getInstance().isInstalled() && !SentenceDictManager.getInstance().needsUpdate();
    }

    /**
     * A word may hold several entries joined by '#'. Each part is drawn as its own block, and the
     * part count is passed as the minimum column count, so "ab#cd" draws two blocks sized for two
     * columns. Only a word made solely of '#' splits into zero parts and reaches the log branch.
     */
    private void fillCharacterRows(final StudyPlanInfo info, LinearLayout characterLayout) {
        String[] parts = info.word.split("#");
        if (parts.length == 1) {
            buildCharacterViews(info.word, info.pinyin, characterLayout, 1);
        } else if (parts.length > 1) {
            for (int i = 0; i < parts.length; i++) {
                buildCharacterViews(parts[i], info.pinyin, characterLayout, parts.length);
            }
        } else {
            Logger.failIfDebuggableWithMessage(info.word);
        }
    }
    /**
     * Picks font sizes and a column width from length, raised to the word's UTF-16 length if that
     * is larger, so a surrogate pair counts as two. Lengths 1 to 5 use the matching size tier and
     * width; longer words use the 5 tier and wrap into rows of five cells. With cardWidth 948 and
     * margin m, a three-character word gets columns of (948 - 2m) / 3.
     */
    private void buildCharacterViews(final String word, final String pinyin, LinearLayout layout, int length) {
        int textSize;
        int pinyinTextSize;
        int childWidth;
        int margin = 0;
        boolean isDoubleLine = false;
        int column = word.length();
        // Pinyin syllables are split on single spaces and drawn only when their count equals
        // column; "ni hao" over a two-character word puts one syllable above each character.
        String[] pinyins = pinyin.split(" ");
        if (length <= column) {
            length = column;
        }
        if (column == 0) {
            Logger.failIfDebuggable();
        }
        if (length == 1) {
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_1);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_1);
            childWidth = cardWidth;
        } else if (length == 2) {
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_2);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_2);
            margin = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_line_margin1);
            // Two columns each take half the card width minus one margin.
            childWidth = cardWidth / 2 - margin;
        } else if (length == 3) {
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_3);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_3);
            margin = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_line_margin);
            childWidth = (cardWidth - margin * 2) / 3;
        } else if (length == 4) {
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_4);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_4);
            margin = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_line_margin);
            childWidth = (cardWidth - margin * 2) / 4;
        } else if (length == 5) {
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_5);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_5);
            margin = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_line_margin);
            childWidth = (cardWidth - margin * 2) / 5;
        } else {
            // 超过5个字时分多行显示，每行5个字
            isDoubleLine = true;
            textSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_text_size_5);
            pinyinTextSize = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_pinyin_text_size_5);
            margin = resources
                    .getDimensionPixelSize(R.dimen.study_card_name_line_margin);
            childWidth = (cardWidth - margin * 2) / 5;
        }
        int textColor = resources.getColor(R.color.text_gray_333333);
        // One params object is shared by every cell this call creates, so all cells in every row
        // have the same width.
        LinearLayout.LayoutParams childNameLayoutParams = new LinearLayout.LayoutParams(
                childWidth, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams pinyinLayoutParam;
        // Advances once per drawn cell, not per UTF-16 unit, and picks the pinyin syllable for
        // that cell.
        int index = 0;
        // In the multi-row path, the outer loop starts a row and the inner loop fills up to five
        // cells. Both loops advance the same i, so each row continues where the previous one
        // stopped.
        if (isDoubleLine) {
            for (int i = 0; i < column; ) {
                char c = word.charAt(i);
                // A low surrogate is skipped because the cell for the preceding high surrogate
                // already drew the whole code point through codePointAt.
                if (Character.isLowSurrogate(c)) {
                    i++;
                    continue;
                }
                LinearLayout nameLayout = new LinearLayout(this);
                // Each row is five cells wide and centered, with its content left-aligned, so a
                // short last row starts under the first column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        childWidth * 5,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                nameLayout.setLayoutParams(layoutParams);
                nameLayout.setGravity(Gravity.LEFT);
                nameLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 5; j++) {
                    char lineChar = word.charAt(i);
                    if (Character.isLowSurrogate(lineChar)) {
                        i++;
                        if (i >= column) {
                            break;
                        }
                        continue;
                    }
                    // 一个字的布局,包括拼音和字
                    LinearLayout childLayout = new LinearLayout(this);
                    childLayout.setLayoutParams(childNameLayoutParams);
                    childLayout.setOrientation(LinearLayout.VERTICAL);
                    if (!TextUtils.isEmpty(pinyin) && column == pinyins.length) {
                        TextView pinyinText = new TextView(this);
                        pinyinText.setLayoutParams(childNameLayoutParams);
                        pinyinText.setGravity(Gravity.CENTER);
                        pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                pinyinTextSize);
                        pinyinText.setText(pinyins[index]);
                        TypefaceUtils.applyTypeface(this, pinyinText);
                        pinyinText.setTextColor(textColor);
                        childLayout.addView(pinyinText);
                    }
                    pinyinLayoutParam = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    pinyinLayoutParam.setMargins(
                            0,
                            0,
                            0,
                            resources
                                    .getDimensionPixelSize(R.dimen.study_card_name_text_bottom));
                    TextView nameText = new TextView(this);
                    nameText.setLayoutParams(pinyinLayoutParam);
                    nameText.setGravity(Gravity.CENTER);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // When i sits on a high surrogate, codePointAt returns the full code point, so
                    // the character is drawn in one cell.
                    nameText.setText(AppUtils.codePointToString(word.codePointAt(i)));
                    TypefaceUtils.applyTypeface(this, nameText);
                    nameText.setTextColor(textColor);
                    childLayout.addView(nameText);
                    nameLayout.addView(childLayout);
                    index++;
                    i++;
                    // Reaching the end of the word ends the row early, and the outer loop
                    // condition then stops row creation.
                    if (i >= column) {
                        break;
                    }
                }
                layout.addView(nameLayout);
            }
        } else {
            // The single-row path sizes its row to exactly column cells and draws every character
            // in it.
            LinearLayout nameLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    childWidth * column,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            nameLayout.setLayoutParams(layoutParams);
            nameLayout.setGravity(Gravity.LEFT);
            nameLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < column; j++) {
                char lineChar = word.charAt(j);
                // Low surrogates are skipped here too, since codePointAt at the preceding index
                // already drew the full character.
                if (Character.isLowSurrogate(lineChar)) {
                    if (j >= column) {
                        break;
                    }
                    continue;
                }
                // 一个字的布局,包括拼音和字
                LinearLayout childLayout = new LinearLayout(this);
                childLayout.setLayoutParams(childNameLayoutParams);
                childLayout.setOrientation(LinearLayout.VERTICAL);
                if (!TextUtils.isEmpty(pinyin) && column == pinyins.length) {
                    TextView pinyinText = new TextView(this);
                    pinyinText.setLayoutParams(childNameLayoutParams);
                    pinyinText.setGravity(Gravity.CENTER);
                    pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pinyinTextSize);
                    pinyinText.setText(pinyins[index]);
                    TypefaceUtils.applyTypeface(this, pinyinText);
                    pinyinText.setTextColor(textColor);
                    childLayout.addView(pinyinText);
                }
                pinyinLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                pinyinLayoutParam.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.study_card_name_text_bottom));
                TextView nameText = new TextView(this);
                nameText.setLayoutParams(pinyinLayoutParam);
                nameText.setGravity(Gravity.CENTER);
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                nameText.setText(AppUtils.codePointToString(word.codePointAt(j)));
                TypefaceUtils.applyTypeface(this, nameText);
                nameText.setTextColor(textColor);
                childLayout.addView(nameText);
                nameLayout.addView(childLayout);
                index++;
            }
            layout.addView(nameLayout);
        }
    }
    /**
     * Each position maps straight to studyPlanInfos, and the ids are just positions.
     */
    public class CardAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ResultLoader wordPopup;

        public CardAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return studyPlanInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return getPlanInfo(i);
        }

        public StudyPlanInfo getPlanInfo(int i) {
            return studyPlanInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses convertView when given. The card layout is read by fixed child positions: info
         * child 0 is the title and child 2 the character rows; content child 0 is the empty text,
         * 2 the clickable prompt, 3 the word buttons, 4 the scroll view holding the card text, 6
         * the WebView and 7 the answer text. Reordering view_card breaks these casts.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup layout;
            if (convertView == null) {
                layout = (ViewGroup) inflater.inflate(R.layout.view_card, null);
            } else {
                layout = (ViewGroup) convertView;
            }
            final StudyPlanInfo info = getPlanInfo(position);
            CardView cardView = (CardView) layout;
            // Every card gets the size computed in onCreate, centered in its parent, overriding
            // whatever the layout file sets.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            layoutParams.gravity = Gravity.CENTER;
            cardView.setLayoutParams(layoutParams);

            LinearLayout infoLayout = (LinearLayout) cardView.getChildAt(1);
            TextView bopomofo = (TextView) infoLayout.getChildAt(0);
            bopomofo.setText(info.title);

            LinearLayout characterLayout = (LinearLayout) infoLayout.getChildAt(2);
            // A recycled view still holds the previous card's character rows, so they are cleared
            // before new ones are added.
            characterLayout.removeAllViews();

            fillCharacterRows(info, characterLayout);

            RelativeLayout contentLayout = (RelativeLayout) cardView.getChildAt(0);
            TextView empty = (TextView) contentLayout.getChildAt(0);
            ClickerTextView clickerText = (ClickerTextView) contentLayout.getChildAt(2);
            LinearLayout buttonLayout = (LinearLayout) contentLayout.getChildAt(3);
            ScrollView textRoot = (ScrollView) contentLayout.getChildAt(4);
            TextView cardPop = (TextView) textRoot.getChildAt(0);
            WebView resultWeb = (WebView) contentLayout.getChildAt(6);
            TextView answerText = (TextView) contentLayout.getChildAt(7);

            empty.setText(info.title);
            // Card text stored with the plan wins: it is shown in the scroll view and no lookup
            // runs. Otherwise a one-character word uses the dictionary path, a longer word the
            // phrase path, and a zero-length word loads nothing.
            if (!TextUtils.isEmpty(info.cardText)) {
                showText(cardPop, info.cardText);
                clickerText.setVisibility(View.GONE);
                resultWeb.setVisibility(View.GONE);
            } else {
                textRoot.setVisibility(View.GONE);
                if (AppUtils.getWordLength(info.word) == 1) {
                    loadCardForPlan(info, clickerText, resultWeb);
                } else if (AppUtils.getWordLength(info.word) > 1) {
                    loadWordCard(info.word, clickerText, resultWeb);
                }
            }
            String[] words = info.word.split("#");
            fillWordButtons(words, buttonLayout);
            // Tapping the answer text flips whichever card is on top of the deck, the same as the
            // answer status button.
            answerText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cards.toggleTopCard();
                }
            });

            TypefaceUtils.applyTypefaceStyle(StudyActivity.this, bopomofo, empty, cardPop);
            return layout;
        }

        /**
         * Wraps word buttons into rows by estimating each button's width as character count times
         * the text size plus both paddings, added to the running row width. When the next button
         * would pass the limit, the current row is closed and a new one starts with a zero running
         * width.
         */
        private void fillWordButtons(final String[] words, LinearLayout layout) {
            layout.removeAllViews();
            float paddingSize = resources.getDimension(R.dimen.text_size_13sp);
            int buttonHeight = resources.getDimensionPixelSize(R.dimen.dimens_study_card_word_button_height);
            int leftPadding = resources.getDimensionPixelSize(R.dimen.dimens_study_card_word_button_padding);
            int rightPadding = resources.getDimensionPixelSize(R.dimen.dimens_study_card_word_button_padding);
            int margin = resources.getDimensionPixelSize(R.dimen.margin);
            int textColor = resources.getColor(R.color.text_gray_666666);
            // The limit is the screen width minus two margins and four text sizes; with a
            // 1080-pixel screen, margin 48 and text size 39, this is 1080 - (96 + 156) = 828.
            float measureWidth = AppUtils.getScreenWidth(StudyActivity.this) - (margin * 2 + paddingSize * 4);
            float sumWidth = 0;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin / 2, 0, margin / 2);
            LinearLayout rowLayout = new LinearLayout(StudyActivity.this);
            for (String word : words) {
                float width = AppUtils.getWordLength(word) * paddingSize + leftPadding + rightPadding + sumWidth;
                if (width > measureWidth) {
                    // Every button is followed by a spacer, so the row's last child is a spacer
                    // and is dropped before the row is closed; with a 39-pixel text size, 30-pixel
                    // paddings and 48-pixel margins, a two-character button costs 138 and leaves
                    // the running width at 186.
                    if (rowLayout.getChildCount() > 1) {
                        rowLayout.removeViewAt(rowLayout.getChildCount() - 1);
                    }
                    layout.addView(rowLayout);
                    rowLayout = new LinearLayout(StudyActivity.this);
                    sumWidth = 0;
                    width = AppUtils.getWordLength(word) * paddingSize + leftPadding + rightPadding + sumWidth;
                }
                // The same params object is set on every row, giving all rows the same full width
                // and half-margin spacing above and below.
                rowLayout.setLayoutParams(layoutParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                Button wordButton = new Button(StudyActivity.this);
                wordButton.setText(word);
                TypefaceUtils.applyTypefaceStyle(StudyActivity.this, wordButton);
                wordButton.setTextColor(textColor);
                TypefaceUtils.applyTypeface(StudyActivity.this, wordButton);
                wordButton
                        .setBackgroundResource(R.drawable.study_card_word_button_selector);
                wordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, paddingSize);
                wordButton.setPadding(leftPadding, 0, rightPadding, 0);
                wordButton.setOnClickListener(new WordClickListener(word));
                wordButton.setHeight(buttonHeight);
                rowLayout.addView(wordButton);
                TextView margins = new TextView(StudyActivity.this);
                LinearLayout.LayoutParams margLp = new LinearLayout.LayoutParams(
                        margin, LayoutParams.MATCH_PARENT);
                margins.setLayoutParams(margLp);
                rowLayout.addView(margins);
                // The running width includes the spacer after this button, so the next estimate
                // starts past it.
                sumWidth = margin + width;
            }
            // The last row is added after the loop, since only overflow adds rows inside it.
            layout.addView(rowLayout);
        }

        /**
         * Single-character words open DetailActivity with the derived word id, and itemClick stays
         * set until onResume clears it. Longer words open a ResultLoader popup, and its onFinish
         * clears the flag. Empty words and taps while the flag is set do nothing.
         */
        private class WordClickListener implements OnClickListener {

            private String word;

            public WordClickListener(String word) {
                this.word = word;
            }

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(word) && !itemClick) {
                    itemClick = true;
                    if (AppUtils.getWordLength(word) == 1) {
                        Intent i = new Intent(StudyActivity.this, DetailActivity.class);
                        i.putExtra("id", AppUtils.getWordId(word));
                        startActivity(i);
                    } else if (AppUtils.getWordLength(word) > 1) {
                        wordPopup = new ResultLoader(StudyActivity.this, new ResultLoader.AddCallback() {

                            @Override
                            public void onFinish() {
                                itemClick = false;
                            }
                        });
                        wordPopup.load(word, 1, true);
                    }
                }
            }
        }

    }

    /**
     * Receives deck events. index is the swiped card's position in studyPlanInfos; indexes outside
     * the list are ignored and leave counters and storage untouched.
     */
    private class CardSwipeListener implements SwipeCards.OnFlingListener {

        @Override
        public void onSwipedLeft(SwipeCards swipeCards, int index) {
            // A new card shows its front, so the answer button returns to the image onCardFlipped uses
            // for the front face.
            answerStatus
                    .setBackgroundResource(R.drawable.study_status_answer_image_selector);
            if (index >= 0 && index < studyPlanInfos.size()) {
                currentIndex++;
                notRememberCount++;
                // Each card's status must be 100 or 200. A left swipe maps them to 1000 and 2000,
                // a right swipe to 10000 and 20000, and any other status stores 0 and logs the
                // value.
                int finishId = 0;
                // 只有状态 100、200 是正常的
                if (studyPlanInfos.get(index).status == 100) {
                    finishId = 1000;
                } else if (studyPlanInfos.get(index).status == 200) {
                    finishId = 2000;
                } else {
                    Logger.failIfDebuggableWithCode(studyPlanInfos.get(index).status);
                }
                // 更新学习状态
                DataProvider.getInstance(StudyActivity.this)
                        .updateFinishStatus(StudyActivity.this, studyPlanInfos.get(index).id, finishId);
                // The last card ends the session: repeat plans are submitted and the result screen
                // replaces this one. Any earlier card only advances the step text.
                if (index == studyPlanInfos.size() - 1) {
                    submitReviewRecords();
                    openResultScreen();
                } else {
                    stepText.setText("" + currentIndex);
                    TypefaceUtils.applyTypefaceStyle(StudyActivity.this, stepText);
                }
            }
        }

        @Override
        public void onSwipedRight(SwipeCards swipeCards, int index) {
            answerStatus
                    .setBackgroundResource(R.drawable.study_status_answer_image_selector);
            if (index >= 0 && index < studyPlanInfos.size()) {
                currentIndex++;
                rememberCount++;
                int finishId = 0;
                // Same status mapping as the left swipe, with the right-swipe codes that
                // submitReviewRecords later uses.
                if (studyPlanInfos.get(index).status == 100) {
                    finishId = 10000;
                } else if (studyPlanInfos.get(index).status == 200) {
                    finishId = 20000;
                } else {
                    Logger.failIfDebuggableWithCode(studyPlanInfos.get(index).status);
                }
                DataProvider.getInstance(StudyActivity.this)
                        .updateFinishStatus(StudyActivity.this, studyPlanInfos.get(index).id, finishId);

                if (index == studyPlanInfos.size() - 1) {
                    submitReviewRecords();
                    openResultScreen();
                } else {
                    stepText.setText("" + currentIndex);
                    TypefaceUtils.applyTypefaceStyle(StudyActivity.this, stepText);
                }
            }
        }

        @Override
        public void onCardFlipped(SwipeCards swipeCards, boolean showingFront) {
            // The front face selects the answer image; the back uses the hide-answer image.
            if (showingFront) {
                answerStatus
                        .setBackgroundResource(R.drawable.study_status_answer_image_selector);
            } else {
                answerStatus
                        .setBackgroundResource(R.drawable.study_status_hide_answer_image_selector);
            }
        }

        /**
         * Returns each distinct planId once, in the order first seen; contains is a linear scan,
         * so the cost grows with the square of the number of distinct plans.
         */
        private ArrayList<Integer> collectPlanIds() {
            ArrayList<Integer> planIds = new ArrayList<Integer>();
            for (StudyPlanInfo study : studyPlanInfos) {
                if (!planIds.contains(study.planId)) {
                    planIds.add(study.planId);
                }
            }
            return planIds;
        }

        /**
         * Starts the result screen only for a non-empty list and then finishes this activity, so
         * back does not return to a spent deck.
         */
        private void openResultScreen() {
            Intent i = new Intent(StudyActivity.this,
                    StudyResultActivity.class);
            if (studyPlanInfos != null && studyPlanInfos.size() > 0) {
                i.putExtra("jizhu_count", rememberCount);
                i.putExtra("not_jizhu_count", notRememberCount);
                i.putExtra("study_count", studyPlanInfos.size());
                i.putIntegerArrayListExtra("plan_id", collectPlanIds());
                startActivity(i);
                finish();
            }
        }

        /**
         * Issues one updateRepeatPlans call for each finish code the swipes can store, pairing
         * 1000 and 2000 with 20 and 10000 and 20000 with 40. The callbacks ignore their results,
         * and the caller opens the result screen right away without waiting for them.
         */
        private void submitReviewRecords() {
            DataProvider
                    .getInstance(StudyActivity.this)
                    .updateRepeatPlans(1, StudyActivity.this,
                            1000, 20,
                            new DataCallback() {

                                @Override
                                public void onDataLoaded(int id, Object result) {
                                }
                            });
            DataProvider
                    .getInstance(StudyActivity.this)
                    .updateRepeatPlans(1, StudyActivity.this,
                            2000, 20,
                            new DataCallback() {

                                @Override
                                public void onDataLoaded(int id, Object result) {
                                }
                            });
            DataProvider
                    .getInstance(StudyActivity.this)
                    .updateRepeatPlans(1, StudyActivity.this,
                            10000, 40,
                            new DataCallback() {

                                @Override
                                public void onDataLoaded(int id, Object result) {

                                }
                            });
            DataProvider
                    .getInstance(StudyActivity.this)
                    .updateRepeatPlans(1, StudyActivity.this,
                            20000, 40,
                            new DataCallback() {

                                @Override
                                public void onDataLoaded(int id, Object result) {

                                }
                            });
        }
    }

    @Override
    public void onDataLoaded(int requestId, Object result) {
        switch (requestId) {
            case 56:
                // The cast is unchecked; the list is stored as returned and becomes the shared
                // source for the adapter and the swipe handlers.
                studyPlanInfos = (List<StudyPlanInfo>) result;
                if (studyPlanInfos != null && studyPlanInfos.size() > 0) {
                    cards.setAdapter(adapter);
                    currentIndex = 1;
                    String count = String.format(getResources().getString(R.string.study_card_count_text), studyPlanInfos.size());
                    countText.setText(count);
                    stepText.setText("" + currentIndex);
                    TypefaceUtils.applyTypefaceStyle(this, countText,stepText);
                } else {
                    Logger.failIfDebuggable();
                }
                break;
            default:
                Logger.failIfDebuggableWithCode(requestId);
        }
    }

}
