/*
 * Shows a translucent popup that looks up the text passed in the launching intent and displays its
 * pinyin buttons and a short note, then hands off to fuller screens. onCreate trims the key, binds
 * views and calls startSearch, which sends text of type 1 to a local lookup and other text to an
 * online phrase search. Replies arrive through onResult and onPhraseResult, and successful ones
 * are posted to mainHandler as MSG_SEARCH_SUCCESS with a result kind. The handler copies text,
 * pinyin and note into the shared SearchState and calls showResultViews. The unexplained flag, set
 * when the online search reports no entry, picks analytics events and whether the detail button
 * opens a browser search or a detail screen.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.CiyuQueryManager;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.ciyu.model.CiyuDetailResult;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.data.fetch.AudioFetcher;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StatsRecorder;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PhraseSearcher;
import com.kk.dict.utils.PinyinFormatter;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.RevealAnimator;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.VoicePlayer;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.DetailContentMiniView;

import java.util.ArrayList;

/**
 * Acts as the listener for its own views, for local data replies and for online phrase replies, so
 * all lookup results come back into this one instance.
 */
public class FloatingSearchActivity extends BaseActivity
        implements View.OnClickListener, DataRequester.ResultListener, PhraseSearcher.PhraseListener {
    private static final String TAG = FloatingSearchActivity.class.getSimpleName();

    /**
     * Preferences file and boolean key used by isFloatingShareEnabled and disableFloatingShare;
     * the flag reads as true until it has been written.
     */
    public static final String SHARE_PREFS_NAME = "share";
    public static final String SHARE_FLOATING_KEY = "share_floating";
    /**
     * Intent extra carrying the text to look up; a missing or empty value finishes the activity
     * before any view is bound.
     */
    public static final String EXTRA_PARAMS_KEY = "params_key";

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * activity, and result fields are turned into views on that thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEARCH_SUCCESS: {
                    Log.d(TAG, "handleMessage: SEARCH_SUCCESS_SHOW");
                    // msg.obj carries the boxed RESULT_* kind, and each kind reads a different
                    // result field, so the sender must assign that field before posting the
                    // message.
                    int type = (Integer) msg.obj;
                    state.type = type;
                    if (type == RESULT_LOCAL) {
                        state.text = detailResult.zi;
                        state.pinyin = detailResult.pinyin;
                        state.note = detailResult.zhujie;
                    } else if (type == RESULT_CIZU) {
                        state.text = cizuResult.text;
                        state.pinyin = cizuResult.pinyin;
                        // The compact popup keeps only the first list item of the phrase note; see
                        // trimAfterFirstItem.
                        state.note = trimAfterFirstItem(cizuResult.zhujie);
                    } else if (type == RESULT_ONLINE) {
                        state.text = cizuDetail.text;
                        state.pinyin = cizuDetail.pinyin;
                        state.note = cizuDetail.note;
                    }
                    Analytics.onEvent(FloatingSearchActivity.this, "floating_main_resume_explained");
                    showResultViews();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Used both as the request type passed to RequestManager and as the case matched in onResult,
     * so the two must stay equal.
     */
    private static final int QUERY_DICT_DETAIL = 1;
    private static final int QUERY_WORD_LIST = 2;
    private static final int MSG_SEARCH_SUCCESS = 9;
    private static final int MSG_SEARCH_FAILED = 10;
    private static final int MSG_NO_NETWORK = 11;
    /**
     * Result kinds carried in msg.obj and stored in state.type; showResultViews and the touch
     * listener handle RESULT_LOCAL one way and the other two kinds another way.
     */
    private static final int RESULT_LOCAL = 100;
    private static final int RESULT_CIZU = 101;
    private static final int RESULT_ONLINE = 102;

    private Context context;
    private RelativeLayout emptyView;
    private RelativeLayout resultContainer;
    private TextView noResultView;

    private RelativeLayout settingView;

    private RelativeLayout closeView;

    private DetailContentMiniView resultView;

    private RelativeLayout goDetailView;

    private RelativeLayout editView;
    private TextView searchKeyView;
    /**
     * Trimmed lookup text, reused by the online fallback, the edit screen and detail navigation.
     */
    private String key;
    /**
     * Recreated by startSearch and filled by the handler just before showResultViews reads it.
     */
    private SearchState state;

    /**
     * Each field holds the latest reply from one source; the 7000 case in onResult overwrites
     * cizuResult.zhujie with the fuller note.
     */
    private ZiDao.ZiRecord detailResult;
    private CizuResult cizuResult;
    private CiyuDetailResult ciyuDetailResult;
    private PhraseSearcher.PhraseResult cizuDetail;

    private LinearLayout pinyinContainer;
    private TextView pinyinNoResultView;

    private RelativeLayout resultPanel;

    /**
     * Four slots in parallel arrays sharing one index, so at most four local readings can be
     * shown.
     */
    private Button[] pinyinButtons;
    private RelativeLayout[] pinyinContainers;
    private ImageView[] hornImages;
    private PinyinTouchListener touchListener = new PinyinTouchListener();

    /**
     * Formatted pinyin strings played by the touch listener; for local results entry i matches the
     * tag i set on button and container i.
     */
    private ArrayList<String> pinyinList;

    //判断是否未收录
    private boolean unexplained = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Applied before setContentView so the layout is inflated with the translucent theme.
        setTheme(R.style.Transparent50);
        setContentView(R.layout.floating_search_activity_layout);
        context = this;
        Intent intent = getIntent();
        key = intent.getStringExtra(EXTRA_PARAMS_KEY);
        // Finishing here leaves every view field null, so nothing below may run for an empty key.
        if (TextUtils.isEmpty(key)) {
            finish();
        } else {
            key = key.trim();
            bindViews();
            searchKeyView.setText(key);

            // The search starts before the visit is recorded; when recording is enabled, keys
            // longer than one character are recorded with 4 and the others with 2.
            startSearch(key);
            if (SettingsProvider.isRecordEnabled(context)) {
                if (key.length() > 1) {
                    StatsRecorder.record(context, key, 4);
                } else {
                    StatsRecorder.record(context, key, 2);
                }
            }
        }
    }

    private void bindViews() {
        settingView = findViewById(R.id.floating_setting);
        closeView = findViewById(R.id.floating_close);
        searchKeyView = findViewById(R.id.floating_search_key);
        editView = findViewById(R.id.floating_window_edit);
        resultView = findViewById(R.id.floating_window_result);
        goDetailView = findViewById(R.id.floating_window_go_detail);
        resultContainer = findViewById(R.id.floating_search_result_container);
        noResultView = findViewById(R.id.floating_window_no_result);
        pinyinContainer = findViewById(R.id.floating_pinyin_container);
        pinyinNoResultView = findViewById(R.id.floating_pinyin_no_result);
        emptyView = findViewById(R.id.floating_empty);

        // Looks up the same id as resultContainer, so both fields refer to one panel.
        resultPanel = findViewById(R.id.floating_search_result_container);

        pinyinButtons = new Button[4];
        pinyinButtons[0] = findViewById(R.id.button_pinyin_0);
        pinyinButtons[1] = findViewById(R.id.button_pinyin_1);
        pinyinButtons[2] = findViewById(R.id.button_pinyin_2);
        pinyinButtons[3] = findViewById(R.id.button_pinyin_3);

        hornImages = new ImageView[4];
        hornImages[0] = findViewById(R.id.button_horn_0);
        hornImages[1] = findViewById(R.id.button_horn_1);
        hornImages[2] = findViewById(R.id.button_horn_2);
        hornImages[3] = findViewById(R.id.button_horn_3);

        pinyinContainers = new RelativeLayout[4];
        pinyinContainers[0] = findViewById(R.id.button_pinyin_container_0);
        pinyinContainers[1] = findViewById(R.id.button_pinyin_container_1);
        pinyinContainers[2] = findViewById(R.id.button_pinyin_container_2);
        pinyinContainers[3] = findViewById(R.id.button_pinyin_container_3);

        pinyinList = new ArrayList<String>();

        settingView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        editView.setOnClickListener(this);
        goDetailView.setOnClickListener(this);
        resultContainer.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        searchKeyView.setOnClickListener(this);

        // Runs only above LOLLIPOP (API 21). The listener removes itself on its first layout
        // change, so the reveal plays once, after the panel has a width to measure.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            resultPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    resultPanel.removeOnLayoutChangeListener(this);
                    startRevealAnimation(resultPanel);
                }
            });
        }
    }

    private void startRevealAnimation(View anchorView) {
        // The reveal centers on the panel's horizontal midpoint; a 600 px wide panel reveals from
        // x = 300. Both callbacks are empty.
        RevealAnimator.startReveal(context, anchorView, anchorView.getWidth() / 2,
                new RevealAnimator.RevealCallback() {

                    @Override
                    public void onRevealStart() {

                    }

                    @Override
                    public void onRevealEnd() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeFloating();
    }

    /**
     * Every close action from a click, the back key or a finished navigation goes through this
     * method.
     */
    private void closeFloating() {
        finish();
    }

    /**
     * Matches the clicked view by identity. Each branch that logs analytics picks the event by
     * unexplained. The edit icon and the key text both open SearchActivity with the key prefilled
     * as "default_input".
     */
    @Override
    public void onClick(View v) {
        if (v.equals(settingView)) {
            if (unexplained) {
                Analytics.onEvent(this, "floating_main_setting_click_unexplained");
            } else {
                Analytics.onEvent(this, "floating_main_setting_click_explained");
            }
            startActivity(new Intent(FloatingSearchActivity.this, SettingFloatingActivity.class));
            closeFloating();
        } else if (v.equals(closeView)) {
            closeFloating();
        } else if (v.equals(editView) || v.equals(searchKeyView)) {
            if (unexplained) {
                Analytics.onEvent(this, "floating_main_edit_click_unexplained");
            } else {
                Analytics.onEvent(this, "floating_main_edit_click_explained");
            }
            Intent intent = new Intent(FloatingSearchActivity.this, SearchActivity.class);
            intent.putExtra("default_input", key);
            startActivity(intent);
            closeFloating();
        } else if (v.equals(goDetailView)) {
            if (unexplained) {
                Analytics.onEvent(this, "floating_main_go_browser_unexplained");
            } else {
                Analytics.onEvent(this, "floating_main_go_detail_click_explained");
            }
            // With no entry found, a web search for the key opens in the browser and the popup
            // stays open; otherwise openDetailOrOnline decides the screen.
            if (unexplained) {
                AppUtils.openUrl(FloatingSearchActivity.this, "http://m.baidu.com/s?word=" + key);
            } else {
                openDetailOrOnline();
            }
        } else if (v.equals(resultContainer)) {
            // clicks on the result area are ignored
        } else if (v.equals(emptyView)) {
            closeFloating();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }

    /**
     * Called with the request type used when the data was asked for. Each case keeps the reply in
     * a field and either posts a success message or falls back to another source.
     */
    @Override
    public void onResult(int type, Object data) {

        Message msg = new Message();
        switch (type) {
            case QUERY_DICT_DETAIL: {
                Log.d(TAG, "onDataBack: DETAIL_DICT_QUERY_FROM_ID");
                detailResult = (ZiDao.ZiRecord) data;
                msg.what = MSG_SEARCH_SUCCESS;
                msg.obj = RESULT_LOCAL;
                getHandler().sendMessage(msg);
                break;
            }
            case 3024: {
                Log.d(TAG, "onDataBack: FLOATING_QUERY_CIKU_CIZU_INFO_FROM_CIZU_LAST");
                cizuResult = (CizuResult) data;
                // Fallback order: no phrase text goes to the online search. Text without a note
                // asks CiyuQueryManager for the full note when the ciku package is installed, and
                // that reply comes back under 7000. Otherwise the search goes online. A phrase
                // that has both text and note is shown at once.
                if (cizuResult.text == null || cizuResult.text.isEmpty()) {
                    queryPhraseOnline(key);
                } else if (cizuResult.zhujie == null || cizuResult.zhujie.isEmpty()) {
                    if (AppUtils.isCikuInstalled()) {
                        CiyuQueryManager.getInstance().request(7000, cizuResult.text, 4L, this);
                    } else {
                        queryPhraseOnline(key);
                    }
                } else {
                    msg.what = MSG_SEARCH_SUCCESS;
                    msg.obj = RESULT_CIZU;
                    getHandler().sendMessage(msg);
                }
                break;
            }
            case 7000: {
                Log.d(TAG, "onDataBack: CIYUDETAIL_QUERY_CIKU_FULL_CIZU_INFO_FROM_CIYU");
                ciyuDetailResult = (CiyuDetailResult) data;
                // The fuller note is copied into cizuResult because the handler's RESULT_CIZU
                // branch reads only cizuResult.
                cizuResult.zhujie = ciyuDetailResult.zhujie;
                if (cizuResult.zhujie.isEmpty()) {
                    queryPhraseOnline(key);
                } else {
                    msg.what = MSG_SEARCH_SUCCESS;
                    msg.obj = RESULT_CIZU;
                    getHandler().sendMessage(msg);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * errCode 200 means the request itself succeeded, and result.code then tells a found phrase
     * (200) from a phrase with no entry (-200). Any other errCode is only logged.
     */
    @Override
    public void onPhraseResult(int errCode, PhraseSearcher.PhraseResult result) {
        Message msg = new Message();
        if (errCode == 200) {
            Log.d(TAG, "onSearchDetailListener: cizuDetail : " + result.toString());
            if (result.code == 200) {
                cizuDetail = result;
                msg.what = MSG_SEARCH_SUCCESS;
                msg.obj = RESULT_ONLINE;
                getHandler().sendMessage(msg);
                // The link text is set to the local-detail label here; onClick still calls
                // openDetailOrOnline because unexplained stays false.
                TextView checkText = findViewById(R.id.floating_window_check_textview);
                checkText.setText(R.string.floating_go_detail_local);
            } else if (result.code == -200) {
                //未收录的情况
                unexplained = true;
                // With no entry found, the views change directly instead of through the handler,
                // and state is left as startSearch created it.
                noResultView.setVisibility(View.VISIBLE);
                pinyinNoResultView.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.GONE);
                pinyinContainer.setVisibility(View.GONE);
                final TextView checkText = findViewById(R.id.floating_window_check_textview);
                checkText.setText(R.string.floating_go_browser);
                Analytics.onEvent(this, "floating_main_resume_unexplained");
            }
        } else {
            Logger.logError();
        }
    }

    /**
     * Creates a fresh SearchState, then routes by AppUtils.getTextType. Type 1 goes to the local
     * lookup, and any other type needs a network connection before the online search. Without one,
     * the no-network view is shown directly.
     */
    private void startSearch(String key) {
        state = new SearchState();
        int textType = AppUtils.getTextType(key);
        if (1 == textType) {
            queryWord(key);
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            queryPhraseOnline(key);
        } else {
            showNoNetwork();
        }
    }

    private void queryWord(String key) {
        Log.d(TAG, "goQueryWord: key: " + key);
        if (key == null || key.isEmpty()) {
            Logger.logError();
            return;
        }
        ZiDao.ZiRecord ziItem = new ZiDao.ZiRecord();
        // The local lookup uses the character id derived from the key. The reply comes back in
        // onResult under QUERY_DICT_DETAIL.
        ziItem.id = AppUtils.getCharId(key);
        // The reply reaches onResult as QUERY_DICT_DETAIL and is shown as RESULT_LOCAL.
        RequestManager.getInstance().request(QUERY_DICT_DETAIL, ziItem.id, 2082L, context, this);
    }

    /**
     * Checks the network again because it is also reached as a fallback from onResult, after
     * startSearch's own check. Results arrive in onPhraseResult.
     */
    private void queryPhraseOnline(String key) {
        Log.d(TAG, "goQueryPhraseOnline: key: " + key);
        Message msg = new Message();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            msg.what = MSG_NO_NETWORK;
            getHandler().sendMessage(msg);
        } else {
            PhraseSearcher searcher = new PhraseSearcher();
            searcher.searchOnline(context, key, 4, this);
        }
    }

    /**
     * Swaps the result and pinyin views for no-result text and hides the check text, so the detail
     * link shows no label.
     */
    private void showNoNetwork() {
        noResultView.setVisibility(View.VISIBLE);
        pinyinNoResultView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        pinyinContainer.setVisibility(View.GONE);
        noResultView.setText(R.string.floating_search_no_net);
        TextView checkText = findViewById(R.id.floating_window_check_textview);
        checkText.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives pinyin rows a pressed highlight and plays their audio when the finger lifts.
     */
    private class PinyinTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK removes the pointer index bits, so secondary-pointer variants of an
            // action still match these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    // Returning true from DOWN makes the view receive the rest of the gesture,
                    // including the UP that plays the sound.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!unexplained) {
                        Analytics.onEvent(FloatingSearchActivity.this, "floating_main_pinyin_click_explained");
                    }
                    v.setBackgroundResource(android.R.color.transparent);
                    Analytics.onEvent(FloatingSearchActivity.this, "detail_voice_click");
                    // Without the voice package ready, the Context-taking player methods are used;
                    // otherwise the package-based ones are. Local results play only the reading
                    // whose index is in the touched view's tag, and other kinds play the whole
                    // list.
                    if (!AudioFetcher.getInstance().isVoicePackageReady()) {
                        if (state.type == RESULT_LOCAL) {
                            //local result
                            int index = (Integer) v.getTag();
                            VoicePlayer.playPinyinVoice(context, pinyinList.get(index));
                        } else {
                            //online result
                            VoicePlayer.playPinyinVoices(context, pinyinList);
                        }
                    } else {
                        if (state.type == RESULT_LOCAL) {
                            //local result
                            int index = (Integer) v.getTag();
                            VoicePlayer.playVoice(pinyinList.get(index));
                        } else {
                            //online result
                            VoicePlayer.playVoices(pinyinList);
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Builds the pinyin row and the note from state. Local pinyin is split on "#" and capped at
     * four buttons: "a#b#c#d#e" gives five parts, loopTime = min(5, 4) = 4, and "e" is dropped.
     * Button i shows "[a]", and both button and container carry tag i so the touch listener can
     * index pinyinList.
     */
    private void showResultViews() {
        if (!TextUtils.isEmpty(state.pinyin)) {
            if (state.type == RESULT_LOCAL) {
                String[] pinyins = state.pinyin.split("#");
                int loopTime = pinyins.length > pinyinButtons.length ? pinyinButtons.length : pinyins.length;
                for (int i = 0; i < loopTime; i ++) {
                    String pinyinInShow = "[" + pinyins[i] + "]";
                    pinyinButtons[i].setTag(pinyins[i]);
                    pinyinButtons[i].setText(pinyinInShow);
                    TypefaceUtils.applyTypeface(this, pinyinButtons[i]);
                    pinyinButtons[i].setVisibility(View.VISIBLE);

                    pinyinContainers[i].setTag(i);
                    pinyinContainers[i].setOnTouchListener(touchListener);
                    // Replaces the reading text set as tag a few lines up with the Integer index
                    // that the touch listener casts.
                    pinyinButtons[i].setTag(i);
                    pinyinButtons[i].setOnTouchListener(touchListener);
                    hornImages[i].setVisibility(View.VISIBLE);
                    pinyinList.add(PinyinFormatter.format(pinyins[i]));
                    TextView checkText = findViewById(R.id.floating_window_check_textview);
                    checkText.setText(R.string.floating_go_detail_local);
                }
            } else {
                //在线结果只显示一个拼音按钮
                String pinyinInShow = "[" + state.pinyin.replace("#", " ") + "]";
                pinyinButtons[0].setTag(pinyinInShow);
                pinyinButtons[0].setText(pinyinInShow);
                TypefaceUtils.applyTypeface(this, pinyinButtons[0]);
                pinyinButtons[0].setVisibility(View.VISIBLE);
                pinyinContainers[0].setOnTouchListener(touchListener);
                pinyinContainers[0].setTag(0);
                pinyinButtons[0].setTag(0);
                pinyinButtons[0].setOnTouchListener(touchListener);
                hornImages[0].setVisibility(View.VISIBLE);

                //切分pinyin，将所有的拼音加入list
                String[] pinyins = state.pinyin.split(" ");
                for(String pinyin : pinyins) {
                    if(pinyin.contains("，")) {
                        String[] tempPinyins = pinyin.split("，");
                        for(String temp : tempPinyins) {
                            pinyinList.add(PinyinFormatter.format(temp));
                        }
                    } else {
                        pinyinList.add(PinyinFormatter.format(pinyin));
                    }
                }
            }
        } else {
            // An empty pinyin hides the whole pinyin row, but the note below is still rendered.
            pinyinNoResultView.setVisibility(View.VISIBLE);
            pinyinContainer.setVisibility(View.GONE);
        }
        // The note is shown as web content, prefixed by a header that ContentFormatter builds from
        // the same note.
        String header = ContentFormatter.buildHeader(this, state.note);
        String content = header + state.note;
        resultView.setWebContent(content);
        resultView.setShow(2);
    }

    /**
     * Keeps the text through the first "</u></li>" and closes the list. For example,
     * "<ul><li><u>x</u></li><li>y</li></ul>" becomes "<ul><li><u>x</u></li></ul>". A note
     * without it is kept whole.
     */
    private String trimAfterFirstItem(String note) {
        String PATTERN_END = "</u></li>";
        int firstItemEnd = note.indexOf(PATTERN_END);
        if (firstItemEnd < 0) {
            return note;
        }
        // The cut point is the match index plus the pattern's 9 characters; a match at index 8
        // keeps substring(0, 17) and then appends the closing tag.
        return note.substring(0, firstItemEnd + PATTERN_END.length()) + "</ul>";
    }

    /**
     * Holds the fields copied from whichever result kind was shown; type selects how pinyin is
     * split and how audio is played.
     */
    private class SearchState {
        public String text;
        public int type;
        public String pinyin;
        public String note;
    }

    /**
     * All success messages are posted through this getter, so a handler installed with setHandler
     * receives them in place of the built-in one.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    public void setHandler(Handler handler) {
        this.mainHandler = handler;
    }

    /**
     * Reads true when the flag has never been written.
     */
    private boolean isFloatingShareEnabled() {
        SharedPreferences preferences = getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SHARE_FLOATING_KEY, true);
    }

    /**
     * commit writes the flag synchronously, so the value is stored before the method returns.
     */
    private void disableFloatingShare() {
        SharedPreferences preferences = getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHARE_FLOATING_KEY, false);
        editor.commit();
    }

    /**
     * Returns with a toast if the voice package is already downloading. Otherwise the message is
     * picked by network kind, with mobile data checked before any connection, and with no
     * connection it shows a toast and stops. The download starts only if canDownloadPackage allows
     * it, and the dialog closes either way.
     */
    private void showVoiceDownloadDialog() {
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int dialogMsgId;
        if (NetworkUtils.isMobileNetwork(this)) {
            dialogMsgId = R.string.mobiledata_download_voice_package;
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            dialogMsgId = R.string.wifi_download_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(dialogMsgId);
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
                if (AppUtils.canDownloadPackage(FloatingSearchActivity.this, "voice")) {
                    DictPackageManager.startDownload(FloatingSearchActivity.this, "voice", false);
                    Toast.makeText(FloatingSearchActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as showVoiceDownloadDialog, using the upgrade message texts.
     */
    private void showVoiceUpgradeDialog() {
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int dialogMsgId;
        if (NetworkUtils.isMobileNetwork(this)) {
            dialogMsgId = R.string.mobiledata_upgrade_voice_package;
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            dialogMsgId = R.string.wifi_upgrade_voice;
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(dialogMsgId);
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
                if (AppUtils.canDownloadPackage(FloatingSearchActivity.this, "voice")) {
                    DictPackageManager.startDownload(FloatingSearchActivity.this, "voice", false);
                    Toast.makeText(FloatingSearchActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A one-character key opens DetailActivity by character id. Longer keys go to CizuRequester,
     * and its reply picks the screen. With no text and no entry found, it opens a browser search
     * if there is a network and shows a toast if not. A reply without a note opens local detail
     * when the ciku package is installed and online detail otherwise. A reply with a note always
     * opens local detail.
     */
    private void openDetailOrOnline() {
        if (key.length() == 1) {
            Intent intent = new Intent(FloatingSearchActivity.this, DetailActivity.class);
            intent.putExtra("id", AppUtils.getCharId(key));
            startActivity(intent);
        } else {
            CizuRequester.getInstance().request(3011,
                    key, 0x1e6, new DataRequester.ResultListener() {
                        @Override
                        public void onResult(int type, Object result) {
                            CizuResult cizuResult = (CizuResult) result;
                            if (TextUtils.isEmpty(cizuResult.text) && unexplained) {
                                //未收录的情况跳入浏览器搜索
                                if (NetworkUtils.isNetworkAvailable(FloatingSearchActivity.this)) {
                                    String url = "http://m.baidu.com/s?word=" + key;
                                    AppUtils.openUrl(FloatingSearchActivity.this, url);
                                    closeFloating();
                                } else {
                                    Toast.makeText(FloatingSearchActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                                }
                            } else if (TextUtils.isEmpty(cizuResult.zhujie)) {
                                //本地无bdciku
                                if (AppUtils.isCikuInstalled()) {
                                    openCizuDetail(cizuResult);
                                } else {
                                    openCizuOnlineDetail(cizuResult);
                                }

                            } else {
                                //本地有bdciku
                                openCizuDetail(cizuResult);
                            }
                        }
                    });
        }
        // Runs after either branch, whatever the requester's callback later decides.
        closeFloating();
    }

    /**
     * Passes every phrase field as an extra and sets is_add_newword to true, then closes the
     * popup.
     */
    private void openCizuDetail(CizuResult result) {
        Intent intent = new Intent(this, CizuDetailActivity.class);
        intent.putExtra("text", result.text);
        intent.putExtra("tongyici", result.tongyici);
        intent.putExtra("fanyici", result.fanyici);
        intent.putExtra("pinyin", result.pinyin);
        intent.putExtra("zhujie", result.zhujie);
        intent.putExtra("cizu_type", result.type);
        intent.putExtra("is_add_newword", true);
        startActivity(intent);
        closeFloating();
    }

    /**
     * With phrase text, the online detail screen opens from text and type alone. Without it,
     * ResultLoader loads the original key and the popup closes only when onFinish fires.
     */
    private void openCizuOnlineDetail(CizuResult result) {
        if (result != null && result.text != null && !result.text.isEmpty()){
            Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
            intent.putExtra("text", result.text);
            intent.putExtra("cizu_type", result.type);
            intent.putExtra("is_add_newword", true);
            startActivity(intent);
            closeFloating();
        } else {
            ResultLoader downloader = new ResultLoader(this, new ResultLoader.AddCallback() {
                @Override
                public void onFinish() {
                    closeFloating();
                }
            });
            downloader.load(key, 1, false);
        }
    }
}
