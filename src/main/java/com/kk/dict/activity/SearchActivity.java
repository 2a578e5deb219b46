/*
 * Runs a dictionary search screen. Text that is typed, shared, processed or handwritten into one
 * box is sorted into pinyin, a single Chinese character or a longer word, and a background
 * SearchTask builds suggestion rows for it, which ResultAdapter draws. When the box is empty,
 * HistoryLoadTask adds details to saved history rows instead. One shared `searching` flag lets
 * only one lookup run at a time; each branch clears it, or ResultLoader's callback or onResult
 * does. updateListState switches which of the history list, the result list and the prompt text is
 * shown. Handwriting helpers may start on each onStart and are released on onStop, while
 * SearchHandler messages rotate a banner ad.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StatsRecorder;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.stats.Analytics;
import com.kk.dict.hci.HciCloudHwrHelper;
import com.kk.dict.hci.HciCloudSysHelper;
import com.kk.dict.hci.HciConst;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.CjkCharUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PinyinUtils;
import com.kk.dict.utils.ResultLoader;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.FooterViewOfListView;
import com.kk.dict.view.HwrHandwriteView;
import com.kk.dict.view.HwrSettingsPopup;
import com.sinovoice.hcicloudsdk.common.hwr.HwrConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.List;

public class SearchActivity extends UserAfkActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        TextView.OnEditorActionListener, DataRequester.ResultListener, HwrHandwriteView.OnShouxieEndListener {
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes. Each ready ad queues MSG_AD_RELOAD with this delay.
     * onPause drops the pending message, and onResume sends it again at once while an ad is on
     * screen.
     */
    private static final int AD_RELOAD_DELAY = 2 * 60 * 1000;
    /**
     * Message codes handled by SearchHandler. Show swaps the ad container in for the top image,
     * hide and closed both bring the top image back, and reload builds a new banner loader.
     */
    private static final int MSG_AD_SHOW = 1;
    private static final int MSG_AD_HIDE = 2;
    private static final int MSG_AD_CLOSED = 3;
    private static final int MSG_AD_RELOAD = 4;

    /** Text to prefill the search box with. */
    public static final String EXTRA_DEFAULT_INPUT = "default_input";

    /**
     * onCreate reads this extra first as an int and then, if that gives the keyboard default, as a
     * string. Both `1` and "1" therefore select handwriting.
     */
    public static final String EXTRA_INPUT_MODE = "input_mode";
    public static final String EXTRA_FROM_WIDGET = "from_widget";
    public static final String ACTION_WIDGET_HWR = "com.kk.dict.widget_hrw";
    /**
     * Input modes. MODE_KEYBOARD is the default and the result of a failed handwriting init.
     * MODE_HWR shows the handwriting panel. MODE_SYS means handwriting is ready but the system
     * keyboard is in use. Both fallback constants are aliases of the last two.
     */
    public static final int MODE_KEYBOARD = 0;
    public static final int MODE_HWR = 1;
    public static final int MODE_SYS = 2;
    public static final int MODE_SYS_FALLBACK = MODE_SYS;
    public static final int MODE_HWR_FALLBACK = MODE_HWR;

    public static final int TYPE_ONLINE = 2;
    public static final int TYPE_CIZU = 3;

    /**
     * MAX_RESULTS caps word suggestions per query at 20. MAX_INPUT_LENGTH is the longest input,
     * counted in hanzi, that a word search handles. At 20 or more hanzi, search() shows a toast
     * and SearchTask returns nothing, which applyResults turns into STATE_CIZU_TOO_LONG.
     */
    private static final int MAX_RESULTS = 20;
    private static final int MAX_INPUT_LENGTH = 19;

    /**
     * List states used only by updateListState. Each one sets, as a group, the clear button, the
     * input toggles, the prompt text, the history widgets and the result list, so adding a state
     * means setting every one of them.
     */
    private static final int STATE_NO_HISTORY = 1;
    private static final int STATE_HISTORY = 2;
    private static final int STATE_INPUT = 3;
    private static final int STATE_NO_RESULT = 4;
    private static final int STATE_NO_PINYIN_CONTENT = 5;
    private static final int STATE_NO_HANZI_CONTENT = 6;
    private static final int STATE_CIZU_DOWNLOAD = 7;
    private static final int STATE_CIZU_UPDATE = 8;
    private static final int STATE_NO_CIZU_CONTENT = 9;
    private static final int STATE_CIZU_TOO_LONG = 10;
    private static final int STATE_RESULTS = 11;

    private EditText searchInput;
    private View doSearchButton;
    private Button clearInputButton;
    private TextView withoutHistoryPrompt;
    private ListView historyList;
    private TextView deleteAllButton;
    private Button hwrButton;

    private TextView historyPrompt;
    private View searchContent;
    private ListView resultList;

    /**
     * Background tasks iterate this list and resultItems while the main thread may clear or
     * replace them. The tasks copy them first and treat a ConcurrentModificationException as an
     * empty result.
     */
    private List<ListItem> historyItems;
    /**
     * Each adapter keeps its own copy of the rows. Changing historyItems or resultItems has no
     * visible effect until setItems and notifyDataSetChanged are called.
     */
    private ResultAdapter historyAdapter;

    private List<ListItem> resultItems;
    private ResultAdapter resultAdapter;

    private ImageView backButton;
    private ImageView closeAdButton;

    private Button sysInputButton;
    private TextView hwrDeleteButton;
    private TextView hwrSysInputButton;
    private TextView hwrSearchButton;
    private TextView hwrCloseButton;
    private TextView hwrSettingButton;

    /**
     * inputText is the box text as of the last afterTextChanged that was not skipped while
     * `searching` was true, so it can lag the box. previousInput is the trimmed text before the
     * latest edit and is used to skip searches when only whitespace changed.
     */
    private String inputText;
    private String previousInput;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    private boolean fromWidget;
    /**
     * True from the start of a lookup until its branch, ResultLoader's callback or onResult clears
     * it. While it is set, edits are not processed and list clicks and search requests return at
     * once.
     */
    private boolean searching;
    /**
     * Set as soon as checkHwrAvailable starts the init task, before that task finishes. It gates
     * whether the handwriting panel and its buttons may be shown.
     */
    private boolean hwrReady;

    private InputMethodManager inputMethodManager;

    private DownloadReceiver downloadReceiver;
    /**
     * Caches the suggestion strings fetched for the first character of a word query. Later queries
     * that start with the same character reuse them. The initial empty prefix forces a fetch on
     * the first word search.
     */
    private PinyinGroup pinyinGroup;

    /**
     * Opens word results for clicks on record types 3 and 4 and for single-suggestion word
     * searches. Its onLoadFinished callback is the only thing that clears `searching` on those
     * paths.
     */
    private ResultLoader resultLoader;

    /**
     * Built on a pool thread inside HwrInitTask. Until that finishes it is null, as are the two
     * helpers below, which onShouxieEnd and onStop both allow for.
     */
    private HwrConfig hwrConfig;

    private int inputMode;
    private RelativeLayout hwrLayout;

    private HwrHandwriteView hwrHandwriteView;
    private TextView hwrPromptText;
    private LinearLayout hwrContentLayout;

    private HciCloudHwrHelper hwrHelper;
    private HciCloudSysHelper sysHelper;

    private HwrSettingsPopup hwrSettingsPopup;

    private FrameLayout topLayout;
    private FrameLayout adsContainer;
    private ImageView topImage;

    /**
     * Drives ad show, hide and reload on the main thread. It holds only a weak reference to the
     * activity, and onDestroy clears its queue.
     */
    private SearchHandler adHandler;
    private com.lorvalin.ads.loader.BannerAdLoader adLoader;
    private boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromWidget = getIntent().getBooleanExtra(EXTRA_FROM_WIDGET, false);
        // The transparent widget mode is forced off.
        fromWidget = false;
        super.onCreate(savedInstanceState);
        // fromWidget is already false here, so this and the later fromWidget branches always take
        // the non-widget path: the notification analytics event, the normal theme and the normal
        // layouts.
        if (fromWidget) {
            setTheme(R.style.Transparent);
        } else {
            Analytics.logEvent(this, "notification_search_click");
        }

        if (fromWidget) {
            setContentView(R.layout.search_transparent);
        } else {
            setContentView(R.layout.search);
        }
        inputText = "";
        previousInput = "";

        // A non-numeric string extra makes Integer.valueOf throw NumberFormatException. The string
        // is only read when the int lookup returned MODE_KEYBOARD.
        inputMode = getIntent().getIntExtra(EXTRA_INPUT_MODE, MODE_KEYBOARD);
        if (inputMode == MODE_KEYBOARD) {
            String inputModeStr = getIntent().getStringExtra(EXTRA_INPUT_MODE);
            if (!TextUtils.isEmpty(inputModeStr)) {
                inputMode = Integer.valueOf(inputModeStr);
            }
        }
        if (fromWidget) {
            Analytics.logEvent(this, "widget_search_click");
        }
        backButton = findViewById(R.id.button_back);
        closeAdButton = findViewById(R.id.button_close_ad);
        searchInput = findViewById(R.id.edit_search_input);
        clearInputButton = findViewById(R.id.button_clear_input);
        hwrButton = findViewById(R.id.button_hwr);
        sysInputButton = findViewById(R.id.button_sys_input);

        doSearchButton = findViewById(R.id.button_do_search);
        withoutHistoryPrompt = findViewById(R.id.text_without_history_prompt);
        historyPrompt = findViewById(R.id.text_history_prompt);
        historyList = findViewById(R.id.list_history);
        resultList = findViewById(R.id.list_result);
        searchContent = findViewById(R.id.search_content_id);

        //init hwrLayout
        hwrLayout = findViewById(R.id.hwr_layout);
        hwrContentLayout = findViewById(R.id.hwr_horizontal_scrollview_content);
        hwrCloseButton = findViewById(R.id.hwr_close);
        hwrSettingButton = findViewById(R.id.hwr_setting);
        hwrHandwriteView = findViewById(R.id.hwr_strokeview);
        hwrDeleteButton = findViewById(R.id.hwr_delete_one);
        hwrSysInputButton = findViewById(R.id.hwr_sys_input);
        hwrSearchButton = findViewById(R.id.hwr_search);
        hwrPromptText = findViewById(R.id.hwr_input_prompt_id);

        topLayout = findViewById(R.id.top_layout);
        // The top area holding the ad or image is fixed at half the screen height, for example 960
        // px on a 1920 px screen, in integer division.
        int screenHeight = AppUtils.getScreenHeight(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
        topLayout.setLayoutParams(lp);
        adsContainer = findViewById(R.id.ads_container);
        topImage = findViewById(R.id.top_image);

        sysInputButton.setOnClickListener(this);
        hwrHandwriteView.setOnShouxieEndListener(this);
        hwrCloseButton.setOnClickListener(this);
        hwrSettingButton.setOnClickListener(this);
        hwrDeleteButton.setOnClickListener(this);
        hwrSysInputButton.setOnClickListener(this);
        hwrSearchButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        closeAdButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        // In handwriting mode, a tap on the box refocuses it without the keyboard; otherwise it
        // forces the keyboard up. The touch listener below toggles focusability during the press
        // for the same reason.
        searchInput.setOnClickListener(new SearchClickListener());
        searchInput.setOnTouchListener(new HwrTouchListener());

        clearInputButton.setOnClickListener(this);
        hwrButton.setOnClickListener(this);
        doSearchButton.setOnClickListener(this);
        withoutHistoryPrompt.setOnClickListener(this);

        //handwrite view initial end

        LayoutInflater inflater = LayoutInflater.from(this);
        // The delete-all button sits in a footer, so its list position equals the number of
        // history rows. onItemClick and onItemLongClick both bound-check positions against
        // historyItems to skip it.
        View deleteAllButtonContainer = null;
        if (fromWidget) {
            deleteAllButtonContainer = inflater.inflate(R.layout.delete_all_history_button_transparent, null);
        } else {
            deleteAllButtonContainer = inflater.inflate(R.layout.delete_all_history_button, null);
        }
        deleteAllButton = deleteAllButtonContainer.findViewById(R.id.text_delete_all_hostory);
        deleteAllButton.setOnClickListener(this);
        deleteAllButton.setVisibility(View.GONE);
        // addFooterView comes before setAdapter on the next lines. The footer button stays hidden
        // until STATE_HISTORY or STATE_INPUT shows it.
        historyList.addFooterView(deleteAllButtonContainer);

        historyItems = new ArrayList<ListItem>();

        historyAdapter = new ResultAdapter();
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        historyList.setOnItemLongClickListener(this);

        resultItems = new ArrayList<ListItem>();

        resultAdapter = new ResultAdapter();
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Touch listeners
        historyList.setOnTouchListener(new HideKeyboardTouchListener());
        // Touching a list or prompt area hides the keyboard. The listeners return false, so
        // scrolling and item clicks still go through.
        resultList.setOnTouchListener(new HideKeyboardTouchListener());
        withoutHistoryPrompt.setOnTouchListener(new HideKeyboardTouchListener());
        historyPrompt.setOnTouchListener(new HideKeyboardTouchListener());
        searchContent.setOnTouchListener(new HideKeyboardTouchListener());

        // Registered for the whole activity lifetime and unregistered in onDestroy, so a
        // dictionary package download that finishes while the screen is open can refresh word
        // results.
        registerDownloadReceiver();

        // The empty prefix makes the first word search fetch suggestions instead of reusing a
        // stale group.
        pinyinGroup = new PinyinGroup("", new ArrayList<String>(0));

        // Slide-in / slide-out animations for the handwriting panel
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);

        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(500);

        // The intent action takes priority over the mode extra. The widget handwriting action
        // forces MODE_HWR, and shared or processed text forces the keyboard.
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(ACTION_WIDGET_HWR)) {
                inputMode = MODE_HWR;
            } else if(action.equals(Intent.ACTION_SEND)) {
                inputMode = MODE_KEYBOARD;
                String type = getIntent().getType();
                String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                // Shared text is used only when it is plain text that does not start with "http".
                // It is then filtered one character at a time: CJK ideographs in U+4E00–U+9FA5 and
                // U+3400–U+4DB5 are kept, as are spaces and ASCII or full-width commas. Example:
                // "Hi 你好, ok" becomes " 你好, ". Because the TextWatcher is already attached,
                // setText starts a search right away.
                if ("text/plain".equals(type) && !TextUtils.isEmpty(sharedText) && !sharedText.startsWith("http")) {
                    StringBuilder sb = new StringBuilder();
                    for (Character ch : sharedText.toCharArray()) {
                        if (Character.toString(ch).matches("[\\u4e00-\\u9fa5]") || Character.toString(ch).matches("[\\u3400-\\u4DB5]")) {
                            sb.append(Character.toString(ch));
                            continue;
                        }
                        if (Character.toString(ch).matches(" ") || Character.toString(ch).matches("，") || Character.toString(ch).matches(",") || Character.toString(ch).matches("，")) {
                            sb.append(Character.toString(ch));
                        }
                    }
                    searchInput.setText(sb.toString());
                }
            } else if(action.equals(Intent.ACTION_PROCESS_TEXT)) {
                // ACTION_PROCESS_TEXT and EXTRA_PROCESS_TEXT exist only from API 23, so older
                // devices ignore the action. Otherwise the same filtering as for shared text is
                // applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    inputMode = MODE_KEYBOARD;
                    String type = getIntent().getType();
                    CharSequence sharedText = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
                    if ("text/plain".equals(type) && !TextUtils.isEmpty(sharedText)) {
                        String text = sharedText.toString();
                        if (!TextUtils.isEmpty(text) && !text.startsWith("http")) {
                            StringBuilder sb = new StringBuilder();
                            for (Character ch : text.toCharArray()) {
                                if (Character.toString(ch).matches("[\\u4e00-\\u9fa5]") || Character.toString(ch).matches("[\\u3400-\\u4DB5]")) {
                                    sb.append(Character.toString(ch));
                                    continue;
                                }
                                if (Character.toString(ch).matches(" ") || Character.toString(ch).matches("，") || Character.toString(ch).matches(",") || Character.toString(ch).matches("，")) {
                                    sb.append(Character.toString(ch));
                                }
                            }
                            searchInput.setText(sb.toString());
                        }
                    }
                }
            }
        }

        // Applied after the action handling, so a non-empty default input replaces any shared
        // text. It also goes through afterTextChanged.
        String defaultInput = getIntent().getStringExtra(EXTRA_DEFAULT_INPUT);
        if (!TextUtils.isEmpty(defaultInput)) {
            searchInput.setText(defaultInput);
        }

        // The callback runs when a ResultLoader load completes and is what re-enables searching
        // after word lookups started from clicks or from search().
        resultLoader = new ResultLoader(this, new ResultLoader.AddCallback() {
            @Override
            public void onLoadFinished() {
                searching = false;
            }
        });

        TypefaceUtils.applyTypeface(this, searchInput);
        TypefaceUtils.applyTypefaceStyle(this, historyPrompt, deleteAllButton, hwrPromptText,
                findViewById(R.id.lingyun_slogan_text));

        adHandler = new SearchHandler(this);
        loadAds();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * Called from every onStart. Handwriting needs a supported device, the setting turned on and a
     * network. The init task then runs in the background, and hwrReady is set before it finishes.
     * Otherwise the keyboard is forced visible. The toast appears only when handwriting was
     * requested and the device and setting allow it, which leaves the missing network as the
     * reason.
     */
    private void checkHwrAvailable() {
        if(AppUtils.isDeviceSupported(this) && SettingsProvider.isHwrEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
            startHwrInit();
            hwrReady = true;
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
            if (AppUtils.isDeviceSupported(this) && SettingsProvider.isHwrEnabled(this) && inputMode == MODE_HWR) {
                Toast.makeText(this, R.string.search_hwr_unavailable_hint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // The dark status bar flag is set before super.onResume, so the base class sees it while
        // resuming.
        super.setDarkStatusBar(true);
        super.onResume();
        Analytics.logEvent(this, "search_resume");
        searchInput.requestFocus();
        // onPause removed any pending reload, so it is sent again here, but only while an ad is
        // shown and the top image is hidden. A closed ad stays closed.
        if (adShown && topImage.getVisibility() != View.VISIBLE) {
            adHandler.sendEmptyMessage(MSG_AD_RELOAD);
        }
        // With an empty box, history is rebuilt on every resume. loadHistory fills historyItems
        // from storage on the main thread, then HistoryLoadTask adds details to copies and swaps
        // them in.
        if (TextUtils.isEmpty(searchInput.getText())) {
            loadHistory();
            startHistoryLoad();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, a delayed reload could fire while the screen is hidden.
        adHandler.removeMessages(MSG_AD_RELOAD);
        if (fromWidget) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for all button clicks, matched by view identity. Each branch both changes
        // the mode and sets the visibility of the two input toggles.
        if (v.equals(backButton)) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            finish();
        } else if (v.equals(closeAdButton)) {
            adsContainer.setVisibility(View.GONE);
            topImage.setVisibility(View.VISIBLE);
            closeAdButton.setVisibility(View.GONE);
            adShown = false;
            adHandler.removeMessages(MSG_AD_RELOAD);
            Analytics.logEvent(this, "ads_search_click_close");
        } else if (v.equals(clearInputButton)) {
            // Clearing the box runs afterTextChanged, which reloads history. The rest of this
            // branch sets the toggles by panel state. With the panel closed, the handwriting
            // button appears if online and the keyboard button hides. With the panel open, the
            // keyboard button appears and the candidate strip resets.
            searchInput.setText("");
            clearInputButton.setVisibility(View.GONE);
            if (hwrReady) {
                if (hwrLayout.getVisibility() == View.GONE) {
                    if (searchInput.getText().length() == 0 && NetworkUtils.isNetworkAvailable(this)) {
                        hwrButton.setVisibility(View.VISIBLE);
                    }
                    sysInputButton.setVisibility(View.GONE);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        hwrButton.setVisibility(View.GONE);
                    }
                    if (searchInput.getText().length() == 0) {
                        sysInputButton.setVisibility(View.VISIBLE);
                    }
                    hwrContentLayout.removeAllViews();
                    hwrPromptText.setVisibility(View.VISIBLE);
                }
            }
        } else if(v.equals(doSearchButton)) {
            Analytics.logEvent(this, "quick_search_search_click");
            // The lookup uses inputText, not the box. If an edit arrived while searching was true,
            // the older text is searched.
            if (TextUtils.isEmpty(inputText.trim())) {
                Toast.makeText(this, R.string.search_hint_text, Toast.LENGTH_SHORT).show();
            } else {
                search(inputText.trim());
            }
        } else if (v.equals(withoutHistoryPrompt)) {
            downloadCiku();
        } else if (v.equals(deleteAllButton)) {
            // Clear-all asks for confirmation first. On yes, the stored history is wiped,
            // historyItems is reloaded (now empty), pushed to the adapter, and the empty-history
            // state is shown.
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(R.string.delete_search_history_all_click);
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
                    StatsRecorder.clearHistory(SearchActivity.this);
                    loadHistory();
                    historyAdapter.setItems(historyItems);
                    historyAdapter.notifyDataSetChanged();
                    updateListState(STATE_NO_HISTORY);
                    dialog.dismiss();
                }
            });
            dialog.show();

            Analytics.logEvent(this, "search_clear_history_click");
        } else if(v.equals(hwrButton)) {
            // Opens the handwriting panel and hides the system keyboard. The button for returning
            // to the keyboard is offered only while the box is empty.
            inputMode = MODE_HWR;
            if (!NetworkUtils.isNetworkAvailable(this)) {
                hwrButton.setVisibility(View.GONE);
            }
            if (searchInput.getText().length() == 0) {
                sysInputButton.setVisibility(View.VISIBLE);
            }
            hwrLayout.setVisibility(View.VISIBLE);
            hwrLayout.setAnimation(showAnimation);
            showAnimation.start();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        } else if(v.equals(hwrCloseButton)) {
            // Closing the panel sets MODE_SYS rather than MODE_KEYBOARD, since handwriting stays
            // available. Setting the same text again runs afterTextChanged, but the trimmed text
            // equals previousInput, so no new search starts. The cursor is then moved to the end.
            inputMode = MODE_SYS;
            hwrLayout.setVisibility(View.GONE);
            hwrLayout.setAnimation(hideAnimation);
            hideAnimation.start();
            if (searchInput.getText().length() == 0) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.VISIBLE);
                }
                sysInputButton.setVisibility(View.GONE);
            }
            String input = searchInput.getText().toString();
            searchInput.setText(input);
            AppUtils.refreshInputFocus(searchInput);
            searchInput.setSelection(input.length());
        } else if(v.equals(hwrSettingButton)) {
            hwrSettingsPopup = new HwrSettingsPopup(this);
            hwrSettingsPopup.show();
        } else if(v.equals(hwrDeleteButton)) {
            // Resets the candidate strip and removes the last char from the box, for example "你好"
            // becomes "你". The edit runs afterTextChanged, which starts a fresh search or, if the
            // box is now empty, reloads history.
            hwrContentLayout.removeAllViews();
            hwrPromptText.setVisibility(View.VISIBLE);
            Editable input = searchInput.getText();
            int len = input.length();
            if (len > 0) {
                input.delete(len - 1, len);
            }
        } else if (v.equals(hwrSysInputButton)) {
            // Leaves the handwriting panel for the system keyboard, much like sysInputButton
            // below. This button also rewrites the text to put the cursor at the end.
            inputMode = MODE_SYS;
            searchInput.setFocusable(true);
            hwrLayout.setVisibility(View.GONE);
            hwrLayout.setAnimation(hideAnimation);
            hideAnimation.start();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
            String input = searchInput.getText().toString();
            searchInput.setText(input);
            searchInput.setSelection(input.length());
            if (searchInput.getText().length() == 0) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.VISIBLE);
                }
                sysInputButton.setVisibility(View.GONE);
            }
        } else if(v.equals(sysInputButton)) {
            inputMode = MODE_SYS;
            searchInput.setFocusable(true);
            hwrLayout.setVisibility(View.GONE);
            hwrLayout.setAnimation(hideAnimation);
            hideAnimation.start();
            sysInputButton.setVisibility(View.GONE);
            if (searchInput.getText().length() == 0) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.VISIBLE);
                }
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        } else if(v.equals(hwrSearchButton)) {
            // Same check as the search button, without its analytics event. A blank trimmed input
            // only shows a hint toast.
            if (TextUtils.isEmpty(inputText.trim())) {
                Toast.makeText(this, R.string.search_hint_text, Toast.LENGTH_SHORT).show();
            } else {
                search(inputText.trim());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks that arrive while a lookup is running are dropped, not queued.
        if (searching) {
            return;
        }

        ListItem item = null;
        // Which list is on screen follows from whether the box has non-blank text. The position
        // check also rejects the delete-all footer of the history list, whose position equals the
        // item count.
        if (inputText.trim().length() > 0) {
            if (resultItems.size() <= position) {
                return;
            }
            item = resultItems.get(position);
        } else {
            if (historyItems.size() <= position) {
                return;
            }
            item = historyItems.get(position);
        }

        // Set before dispatch. Every branch clears it right away except record types 3 and 4,
        // which wait for ResultLoader's onLoadFinished.
        searching = true;
        // Item type 3: prompt listing the single characters of the input
        if (item.type == 3) {
            if (item.data == null) {
                searching = false;
                return;
            }
            // Type 3 rows carry the List<String> of distinct characters that SearchTask built from
            // the query.
            List<String> resultZi = (List<String>) item.data;
            if (resultZi == null || resultZi.size() == 0) {
                searching = false;
                return;
            }
            Intent intent = null;
            // A single character opens its detail page, keyed by code point, and records a visit.
            // Several characters go to a list page, which receives the list's toString form, for
            // example "[你, 好]".
            if (resultZi.size() == 1) {
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("id", AppUtils.toCodePoint(resultZi.get(0)));
                startActivity(intent);

                if (SettingsProvider.isHistoryEnabled(this)) {
                    HistoryManager.getInstance(this)
                            .recordVisit(resultZi.get(0), "", 0, 4);
                }
            } else if (resultZi.size() > 1) {
                intent = new Intent(this, HanziListActivity.class);
                intent.putExtra("words", item.data.toString());
                startActivity(intent);
            }
            searching = false;
            Analytics.logEvent(this, "search_content_click_hanzi");
        } else if (item.type == 2) {
            // Item type 2: prompt to look up words containing the character
            if (item.data == null) {
                searching = false;
                return;
            }
            Intent intent = new Intent(this, CizuResultActivity.class);
            intent.putExtra("input", item.data.toString());
            intent.putExtra("type", 3);
            startActivity(intent);
            searching = false;
            Analytics.logEvent(this, "search_content_click_cizu");
        } else if (item.type == 1) {
            if (item.record == null || TextUtils.isEmpty(item.record.text)) {
                searching = false;
                return;
            }
            if (item.record.type == 1) {
                // Pinyin typed with "v" stands for ü, so "lv" becomes "lü". The shared record
                // object is changed in place, which also changes what the row shows.
                if(item.record.text.contains("v")) {
                    item.record.text = item.record.text.replace("v", "ü");
                }
                Intent intent = new Intent(this, PinyinSearchResultActivity.class);
                intent.putExtra("search", item.record.text);
                startActivity(intent);

                if (SettingsProvider.isHistoryEnabled(this)) {
                    StatsRecorder.saveHistory(this, item.record.text, 1);
                }
                searching = false;
            } else if (item.record.type == 2) {
                openHanziOrPinyinItem(position, item);
                searching = false;
            } else if (item.record.type == 3) {
                // True when the click came from the result list (box not empty) rather than from
                // history. It is passed on to ResultLoader.
                boolean isRequest = inputText.length() > 0;
                resultLoader.loadResult(item.record.text, 2, isRequest);

                recordSearch(item.record.text, 3);
            } else if (item.record.type == 4) {
                boolean isRequest = inputText.length() > 0;
                resultLoader.loadResult(item.record.text, 1, isRequest);

                recordSearch(item.record.text, 4);
            } else if (item.record.type == 6) {
                openCizuResult(item.record.text);
                searching = false;
            } else {
                searching = false;
            }

            // inputText tells result clicks from history clicks for analytics, the same test used
            // above to pick the list.
            if (inputText.length() > 0) {
                Analytics.logEvent(this, "search_content_click");
            } else {
                Analytics.logEvent(this, "search_history_click");
            }
        }

        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * With input present, position 0 is the typed character itself (SearchTask mode 2 puts it
     * first) and opens through a fresh record lookup. Other positions are related characters and
     * open only when their ResultInfo was filled. From history, the row opens only when
     * HistoryLoadTask found a record for it.
     */
    private void openHanziOrPinyinItem(int position, ListItem item) {
        if (inputText.length() > 0) {
            if (position == 0) {
                startHanziPinyinDetailsActivity(item.record.text);
            } else {
                ResultInfo result = (ResultInfo)item.data;
                if (result != null) {
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("id", AppUtils.toCodePoint(item.record.text));
                    startActivity(intent);
                    if (SettingsProvider.isHistoryEnabled(this)) {
                        HistoryManager.getInstance(this)
                                .recordVisit(item.record.text, result.pinyin, result.zipin, 4);
                        StatsRecorder.saveHistory(this, item.record.text, 2);
                    }
                }
            }
        } else {
            int id = AppUtils.toCodePoint(item.record.text);
            ResultInfo result = (ResultInfo)item.data;
            if (result != null) {
                startHanziDetailActivity(id, item.record.text);
            }
        }
    }

    // Opens the detail page of the typed character itself.
    private void startHanziPinyinDetailsActivity(String hanziString) {
        int id = AppUtils.toCodePoint(hanziString);
        // The record is looked up on the main thread, and the page gets record.id rather than the
        // computed code point. The history entry and visit use the record's own character, pinyin
        // and frequency.
        ZiDao.ZiRecord record = DictionaryRegistry.getInstance().findById(id, 51L);

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", record.id);
        startActivity(intent);
        if (SettingsProvider.isHistoryEnabled(this)) {
            StatsRecorder.saveHistory(this, record.zi, 2);
            HistoryManager.getInstance(this)
                    .recordVisit(record.zi, record.pinyin, record.zipin, 4);
        }
    }

    /**
     * Saves only a type 2 history entry and records no visit, unlike the related-character branch
     * above.
     */
    private void startHanziDetailActivity(int id, String hanzi) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
        if (SettingsProvider.isHistoryEnabled(this)) {
            StatsRecorder.saveHistory(this, hanzi, 2);
        }
    }

    /**
     * Handles the keyboard's search key. search() returns false after starting the pinyin page,
     * which lets the editor run its default action. A blank input shows a hint and consumes the
     * key.
     */
    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(inputText.trim())) {
                Toast.makeText(this, R.string.search_hint_text, Toast.LENGTH_SHORT).show();
            } else {
                return search(inputText.trim());
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Stores the trimmed old text. afterTextChanged compares the new trimmed text against it,
        // so going from "ni" to "ni " starts no new task.
        previousInput = s.toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable input) {
        // The typeface is applied again on every edit, before the searching check, so even skipped
        // edits get it.
        TypefaceUtils.applyTypeface(this, searchInput);

        if (searching) {
            return;
        }


        // Empty text reloads history. Whitespace-only text clears results and shows either history
        // or the no-result prompt. Otherwise, changed text is sorted: pinyin goes to mode 1,
        // exactly one hanzi to mode 2, and everything else, including mixed input, to mode 4.
        inputText = input.toString();
        if (inputText.length() > 0) {
            if (TextUtils.isEmpty(inputText.trim())) {
                resultItems.clear();
                resultAdapter.setItems(resultItems);
                resultAdapter.notifyDataSetChanged();

                if (historyItems.size() > 0) {
                    updateStateIfMatch(STATE_INPUT, inputText);
                } else {
                    updateStateIfMatch(STATE_NO_RESULT, inputText);
                }
            } else if (!previousInput.equals(inputText.trim())) {
                // Search modes: 1 pinyin, 2 single character, 4 words
                if(AppUtils.isPinyin(inputText.trim())) {
                    // Pinyin rows are built on the main thread and stored in resultItems before
                    // the task starts. Mode 1 copies them in the background and adds hanzi counts.
                    resultItems = filterPinyinResults(inputText.trim().toLowerCase());
                    startSearchTask(1, inputText);
                } else if (AppUtils.getHanziCount(inputText.trim()) == 1) {
                    startSearchTask(2, inputText);
                } else {
                    startSearchTask(4, inputText);
                }
            }
        } else {
            // Only resultItems is cleared here. The result adapter keeps its rows until a later
            // setItems call, but STATE_HISTORY or STATE_NO_HISTORY detaches the result list.
            resultItems.clear();
            loadHistory();
            startHistoryLoad();
        }
    }

    @Override
    public void onResult(int requestType, Object result) {
        // Request type 4 is the character record that search() requested for a single-hanzi query.
        // A positive id opens the search result page with the record's fields and saves history.
        // Otherwise a toast reports no result. Either way the searching flag is cleared.
        switch (requestType) {
            case 4: {
                ZiDao.ZiRecord record = (ZiDao.ZiRecord) result;
                if (record.id > 0) {
                    if (SettingsProvider.isHistoryEnabled(this)) {
                        StatsRecorder.saveHistory(this, record.zi, 2);
                    }
                    Intent intent = new Intent(this, HanziSearchResultActivity.class);
                    intent.putExtra("id", record.id);
                    intent.putExtra("zi", record.zi);
                    intent.putExtra("pinyin", record.pinyin);
                    intent.putExtra("bushou", record.bushou);
                    intent.putExtra("zongbihua", record.zongbihua);
                    intent.putExtra("zipin", record.zipin);
                    intent.putExtra("chaizibishun", record.chaizibishun);
                    startActivity(intent);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                    Analytics.logEvent(this, "search_hanzi_lookup");
                } else {
                    Toast.makeText(this, R.string.search_without_result, Toast.LENGTH_SHORT).show();
                    Analytics.logEvent(this, "search_error_char_lookup");
                }
                searching = false;
            }
            break;

            default:
                Logger.logUnhandled(requestType);
                break;
        }
    }

    /**
     * Guards against stale async results. A state is applied only while the box still holds
     * exactly the text the work was based on. A task for "ni" that finishes after the user typed
     * "nih" changes nothing on screen.
     */
    private void updateStateIfMatch(int state, String text) {
        if (searchInput.getText().toString().equals(text)) {
            updateListState(state);
        }
    }

    /**
     * Sets every list-related widget for the given state. Hidden lists also lose their adapter,
     * and the visible one gets its adapter attached again, since earlier states may have set it to
     * null.
     */
    private void updateListState(int state) {
        switch (state) {
            case STATE_NO_HISTORY:
                clearInputButton.setVisibility(View.GONE);
                // The handwriting toggle comes back only while the panel is closed and handwriting
                // did not fall back to keyboard mode. The network check keeps it hidden offline.
                if (hwrLayout.getVisibility() == View.GONE && inputMode != MODE_KEYBOARD) {
                    if (searchInput.getText().length() == 0 && NetworkUtils.isNetworkAvailable(this)) {
                        hwrButton.setVisibility(View.VISIBLE);
                    }
                    sysInputButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setText(R.string.without_search_history_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;
            case STATE_HISTORY:
                clearInputButton.setVisibility(View.GONE);
                if (hwrLayout.getVisibility() == View.GONE && inputMode != MODE_KEYBOARD) {
                    if (searchInput.getText().length() == 0 && NetworkUtils.isNetworkAvailable(this)) {
                        hwrButton.setVisibility(View.VISIBLE);
                    }
                    sysInputButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setVisibility(View.GONE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.VISIBLE);
                deleteAllButton.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.VISIBLE);
                historyList.setAdapter(historyAdapter);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            // Used when the box holds only whitespace and history exists. History stays on screen
            // while the clear button shows.
            case STATE_INPUT:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setVisibility(View.GONE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.VISIBLE);
                deleteAllButton.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.VISIBLE);
                historyList.setAdapter(historyAdapter);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            // Used for whitespace-only input with no history. The prompt reuses the empty-history
            // text.
            case STATE_NO_RESULT:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_history_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                break;

            case STATE_NO_PINYIN_CONTENT:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_pinyin_not_content_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            case STATE_NO_HANZI_CONTENT:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_hanzi_not_content_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            // Download and update prompts are the only clickable ones. onClick routes a tap on
            // withoutHistoryPrompt to downloadCiku.
            case STATE_CIZU_DOWNLOAD:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_cizu_database_download_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(true);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            case STATE_CIZU_UPDATE:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_cizu_database_update_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(true);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            case STATE_NO_CIZU_CONTENT:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_cizu_not_content_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            case STATE_CIZU_TOO_LONG:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setText(R.string.without_search_input_cizu_too_long_prompt);
                TypefaceUtils.applyTypefaceStyle(this, withoutHistoryPrompt);
                withoutHistoryPrompt.setVisibility(View.VISIBLE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.GONE);
                resultList.setAdapter(null);
                break;

            // The only state that shows the result list. applyResults calls it before pushing the
            // new rows to the adapter.
            case STATE_RESULTS:
                clearInputButton.setVisibility(View.VISIBLE);
                sysInputButton.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    hwrButton.setVisibility(View.GONE);
                }
                withoutHistoryPrompt.setVisibility(View.GONE);
                withoutHistoryPrompt.setClickable(false);

                historyPrompt.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                historyList.setAdapter(null);

                resultList.setVisibility(View.VISIBLE);
                resultList.setAdapter(resultAdapter);
                break;

            default:
                Logger.logUnhandled(state);
                break;
        }
    }

    /**
     * Reads stored history on the calling thread. Package-type entries are skipped when the
     * show-details setting is off. Rows start with null data, which HistoryLoadTask fills later.
     */
    private void loadHistory() {
        historyItems.clear();

        List<StatsRecorder.HistoryEntry> entries = StatsRecorder.loadHistory(this);
        for (StatsRecorder.HistoryEntry entry : entries) {
            if (AppUtils.isCiku(entry.text) && !SettingsProvider.isShowDetails(this)) {
                continue;
            }
            ListItem item = new ListItem(1);
            item.record = entry;
            item.data = null;
            historyItems.add(item);
        }

    }

    /**
     * Builds pinyin rows in order: the typed pinyin with v turned into ü, then fuzzy variants,
     * then abbreviations. Duplicate texts are dropped, and only the first 19 candidates are looked
     * at. Invalid pinyin yields an empty list, and the mode 1 task then shows the no-pinyin
     * prompt.
     */
    private List<ListItem> filterPinyinResults(String input) {
        List<ListItem> items = new ArrayList<ListItem>();
        if (PinyinUtils.isValidPinyin(input)) {
            ListItem item = new ListItem(1);
            item.record = new StatsRecorder.HistoryEntry();
            if (input.contains("v")) {
                input = input.replace("v", "ü");
            }
            item.record.text = input;
            item.record.type = 1;
            items.add(item);
            List<String> list = PinyinUtils.getFuzzyPinyin(input);
            for (String pinyin : list) {
                item = new ListItem(1);
                item.record = new StatsRecorder.HistoryEntry();
                item.record.text = pinyin;
                item.record.type = 1;
                items.add(item);
            }
            list = PinyinUtils.getAbbrevPinyin(input);
            for (String abbPinyin : list) {
                item = new ListItem(1);
                item.record = new StatsRecorder.HistoryEntry();
                item.record.text = abbPinyin;
                item.record.type = 1;
                items.add(item);
            }

            List<ListItem> result = new ArrayList<ListItem>();
            final int size = items.size();
            for (int i = 0; i < size; i++) {
                final int MAX_PINYIN_LEN = 19;
                // The loop stops at index 19. With 25 candidates, indices 0–18 are checked, and
                // removing duplicates can leave fewer than 19 rows.
                if (i == MAX_PINYIN_LEN) {
                    break;
                }
                item = items.get(i);
                if (!containsText(result, item.record.text)) {
                    result.add(item);
                }
            }
            items = result;
        }
        return items;
    }

    /**
     * Returns false only after the pinyin page was started, and true in every other case. Paths
     * that start no async work clear `searching` before returning.
     */
    private boolean search(String text) {
        // To have a clear code path, return early in the trivial case.
        boolean result = true;
        if (searching) {
            return result;
        }

        searching = true;
        // Valid pinyin is saved to history in lower case with ü, and its result page opens.
        // Invalid pinyin only shows a toast.
        if (AppUtils.isPinyin(text)) {
            // To search pinyin
            String lowerCasedText = text.toLowerCase();
            if (PinyinUtils.isValidPinyin(lowerCasedText)) {
                if (lowerCasedText.contains("v")) {
                    lowerCasedText = lowerCasedText.replace("v", "ü");
                }
                if (SettingsProvider.isHistoryEnabled(this)) {
                    StatsRecorder.saveHistory(this, lowerCasedText, 1);
                }

                Intent intent = new Intent(this, PinyinSearchResultActivity.class);
                intent.putExtra("search", lowerCasedText);
                startActivity(intent);

                Analytics.logEvent(this, "search_pinyin_lookup");
                searching = false;

                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                result = false;
            } else {
                Toast.makeText(this, R.string.search_pinyin_not_exist, Toast.LENGTH_SHORT).show();
                Analytics.logEvent(this, "search_error_pinyin_lookup");
                searching = false;
            }
        } else {
            int hanziCount = AppUtils.getHanziCount(text);
            if (hanziCount == 1) {
                // For one hanzi, a two-item list is [typed character, word prompt], meaning no
                // related characters were found. If the character's details are already loaded,
                // its detail page opens directly; otherwise the record is requested and
                // onResult continues.
                if (resultItems.size() == 2) {
                    ListItem item = resultItems.get(0);
                    if (item != null && item.record != null && !TextUtils.isEmpty(item.record.text)) {
                        if (item.record.type == 2) {
                            ResultInfo pinyinInfo = (ResultInfo)item.data;
                            if (pinyinInfo != null) {
                                openDetailForText(item.record.text, pinyinInfo);
                                searching = false;
                                return result;
                            }
                        }
                    }
                }

                // Asynchronous path: the code point of the single character is requested. Each
                // request is answered through onResult.
                int id = AppUtils.toCodePoint(text);
                // The answer comes back through onResult with request type 4, which clears
                // searching.
                RequestManager.getInstance().requestZiRecord(4, id, 4787L, this);
            } else if (hanziCount > MAX_INPUT_LENGTH) {
                Toast.makeText(this, R.string.search_input_max_prompt_text,
                        Toast.LENGTH_SHORT).show();
                searching = false;
            } else {
                // For a word query, resultItems holds the suggestions plus a character-list row at
                // index 1. A size of 2 therefore means exactly one suggestion, or the query itself
                // when none matched, and that word is loaded directly. Size 0 shows a toast.
                // Anything else opens the full word result page for the trimmed input.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                //search for cizu and cizu_online
                if (resultItems.size() == 2) {
                    ListItem item = resultItems.get(0);
                    // Maps record type 3 to loader type 2 and any other type to 1, the same
                    // mapping onItemClick uses for types 3 and 4.
                    int cizuType = 2;
                    if (item.record.type != 3) {
                        cizuType = 1;
                    }
                    resultLoader.loadResult(item.record.text, cizuType, true);

                    recordSearch(item.record.text, item.record.type);
                } else if (resultItems.size() == 0) {
                    Toast.makeText(this, R.string.search_without_result, Toast.LENGTH_SHORT).show();
                    searching = false;
                } else {
                    openCizuResult(inputText.trim());
                    searching = false;
                }
            }
        }
        return result;
    }

    /**
     * Opens the online word detail page with the text, the word type and the is_add_newword flag
     * set to true.
     */
    private void openCizuOnlineDetail(String searchText, int type) {
        Intent intent = new Intent(this, CizuOnlineDetailActivity.class);
        intent.putExtra("text", searchText);
        intent.putExtra("cizu_type", type);
        intent.putExtra("is_add_newword", true);
        startActivity(intent);
    }

    /**
     * Opens the character's detail page by code point, then saves a type 2 history entry and a
     * visit. Both are gated by the history setting.
     */
    private void openDetailForText(String text, ResultInfo result) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", AppUtils.toCodePoint(text));
        startActivity(intent);
        recordSearch(text, 2);

        if (SettingsProvider.isHistoryEnabled(this)) {
            HistoryManager.getInstance(this)
                    .recordVisit(text, result.pinyin, result.zipin, 4);
        }
    }

    /**
     * Checks run in this order: a download already running is brought to the foreground; on mobile
     * data the user must confirm first; on any other network the download starts if the package is
     * downloadable; with no network a toast explains.
     */
    private void downloadCiku() {
        if (DictPackageManager.isDownloading("ciku")) {
            DictPackageManager.switchToForeground("ciku");

            Toast.makeText(this, R.string.package_downloading_search_page, Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isMobileNetwork(this)) {
            showDownloadDialog(R.string.mobiledata_download_ciku_package);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (!DictPackageManager.isDownloading("ciku")) {
                if (AppUtils.isPackageDownloadable(this, "ciku")) {
                    DictPackageManager.startDownload(this, "ciku", false);
                    Toast.makeText(this, R.string.package_download_start,
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The downloadable check runs again when the user confirms, so the dialog never starts a
     * package that cannot be downloaded.
     */
    private void showDownloadDialog(int titleRes) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleRes(titleRes);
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
                if (AppUtils.isPackageDownloadable(SearchActivity.this, "ciku")) {
                    DictPackageManager.startDownload(SearchActivity.this, "ciku", false);
                    Toast.makeText(SearchActivity.this, R.string.package_download_start,
                            Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Linear scan by exact text. filterPinyinResults calls it once per candidate, which stays
     * small because of the 19-candidate cap.
     */
    private boolean containsText(List<ListItem> items, String text) {
        boolean result = false;
        for (ListItem item : items) {
            if (item.record.text.equals(text)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Used for both lists. Types 1–3 each have their own layout, and other types fall through to
     * the recycled view as it is. The four TextView fields are only scratch references for the row
     * being bound.
     */
    private class ResultAdapter extends BaseAdapter {
        private TextView titleText;
        private TextView contentText;
        private TextView detailText;
        private TextView cizuText;
        private List<ListItem> items = new ArrayList<ListItem>();

        /**
         * Copies the rows, so later changes to the activity's lists are not seen until setItems
         * runs again.
         */
        public void setItems(List<ListItem> source) {
            items.clear();
            for (ListItem item : source) {
                items.add(item);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItem item = items.get(position);
            Resources res = getResources();
            if (item.type == 3) {
                View promptView = convertView;
                // A recycled view is reused only when its root id matches the needed layout.
                // Otherwise a prompt row could be bound into a history layout.
                if (promptView == null || promptView.getId() != R.id.search_list_item_prompt_line) {
                    // Inflate prompt view
                    if (fromWidget) {
                        promptView = getLayoutInflater()
                                .inflate(R.layout.search_list_item_prompt_view_transparent, null);
                    } else {
                        promptView = getLayoutInflater()
                                .inflate(R.layout.search_list_item_prompt_view, null);
                    }
                }
                TextView promptNameText = promptView
                        .findViewById(R.id.search_list_item_prompt_name_text_id);
                TextView promptContentText = promptView
                        .findViewById(R.id.search_list_item_prompt_text_id);
                promptNameText.setText(R.string.search_hanzi_prompt_name);
                List<String> hanziArr = (List<String>) item.data;
                if (hanziArr == null || hanziArr.size() == 0) {
                    Logger.logInconsistent();
                }

                // Joins the characters with "、", so ["你", "好"] shows as "你、好".
                String prompt = "";
                int size = hanziArr.size();
                for (int i = 0; i < size; i++) {
                    if (i < size - 1) {
                        prompt += hanziArr.get(i) + "、";
                    } else {
                        prompt += hanziArr.get(i);
                    }
                }
                promptContentText.setText(prompt);
                TypefaceUtils.applyTypeface(SearchActivity.this, promptNameText, promptContentText);
                return promptView;
            }

            if (item.type == 2) {
                View promptView = convertView;
                if (promptView == null || promptView.getId() != R.id.search_list_item_prompt_line) {
                    // Inflate prompt view
                    if (fromWidget) {
                        promptView = getLayoutInflater()
                                .inflate(R.layout.search_list_item_prompt_view_transparent, null);
                    } else {
                        promptView = getLayoutInflater()
                                .inflate(R.layout.search_list_item_prompt_view, null);
                    }
                }
                TextView promptNameText = promptView
                        .findViewById(R.id.search_list_item_prompt_name_text_id);
                TextView promptContentText = promptView
                        .findViewById(R.id.search_list_item_prompt_text_id);
                promptNameText.setText(R.string.search_cizu_prompt_name);

                // The word prompt fills the format resource with the character stored in
                // item.data.
                String prompt = String.format(
                        res.getString(R.string.search_cizu_prompt_content),
                        item.data);
                promptContentText.setText(prompt);
                TypefaceUtils.applyTypeface(SearchActivity.this, promptNameText, promptContentText);
                return promptView;
            }

            if (item.type == 1) {
                View historyView = convertView;
                if (historyView == null || historyView.getId() != R.id.history_item_line) {
                    if (fromWidget) {
                        historyView = getLayoutInflater()
                                .inflate(R.layout.history_item_transparent, null);
                    } else {
                        historyView = getLayoutInflater().inflate(R.layout.history_item, null);
                    }
                }
                titleText = historyView
                        .findViewById(R.id.text_search);
                contentText = historyView
                        .findViewById(R.id.text_content);
                detailText = historyView
                        .findViewById(R.id.text_detail);
                cizuText = historyView
                        .findViewById(R.id.text_cizu);
                // record.type picks how the row looks. Type 1 shows pinyin with a hanzi count when
                // data holds an Integer and PinyinUtils reports results. Type 2 shows a character
                // with pinyin, radical and stroke count. Types 3–6 show a word labelled by its
                // kind.
                titleText.setText(item.record.text);
                switch (item.record.type) {
                    case 1:
                        // pinyin
                        titleText.setText(item.record.text);
                        titleText.setVisibility(View.VISIBLE);
                        cizuText.setVisibility(View.GONE);
                        cizuText.setText("");
                        if (item.data == null
                                || !PinyinUtils.hasResults(item.record.text)) {
                            contentText.setVisibility(View.GONE);
                            contentText.setText("");
                            detailText.setVisibility(View.GONE);
                            detailText.setText("");
                        } else {
                            contentText.setText(R.string.search_pinyin_item);
                            String pinyinHanziCount = res
                                    .getString(R.string.search_hanzi_count);
                            pinyinHanziCount = String.format(pinyinHanziCount,
                                    (Integer) item.data);
                            detailText.setText(pinyinHanziCount);
                            contentText.setVisibility(View.VISIBLE);
                            detailText.setVisibility(View.VISIBLE);
                        }

                        TypefaceUtils.applyTypeface(SearchActivity.this, titleText, detailText, contentText);
                        break;

                    case 2:
                        // single character
                        titleText.setText(item.record.text);
                        titleText.setVisibility(View.VISIBLE);
                        cizuText.setVisibility(View.GONE);
                        cizuText.setText("");
                        if (item.data == null) {
                            contentText.setVisibility(View.GONE);
                            contentText.setText("");
                        } else {
                            String pinyinText = res.getString(R.string.search_hanzi_item);
                            ResultInfo result = (ResultInfo) item.data;
                            String pinyin = result.pinyin;
                            // Empty pinyin or radical fields show the shared "no content" string
                            // instead of a blank in the formatted line.
                            if (TextUtils.isEmpty(pinyin)) {
                                pinyin = getResources().getString(R.string.without_content);
                            }
                            String bushou = result.bushou;
                            if (TextUtils.isEmpty(bushou)) {
                                bushou = getResources().getString(R.string.without_content);
                            }
                            int zongbihua = result.zongbihua;
                            pinyinText = String.format(pinyinText, pinyin,
                                    bushou, zongbihua);
                            contentText.setText(pinyinText);
                            contentText.setVisibility(View.VISIBLE);
                        }
                        detailText.setVisibility(View.GONE);
                        detailText.setText("");
                        // With details shown, all three texts get the app typeface. Otherwise only
                        // the content line gets the radicals typeface.
                        if (SettingsProvider.isShowDetails(SearchActivity.this)) {
                            TypefaceUtils.applyTypeface(SearchActivity.this, titleText, detailText, contentText);
                        } else {
                            TypefaceUtils.applyRadicalsTypeface(SearchActivity.this, contentText);
                        }
                        break;

                    case 3:
                        cizuText.setVisibility(View.VISIBLE);
                        cizuText.setText(item.record.text);
                        titleText.setText("");
                        titleText.setVisibility(View.GONE);
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                        detailText.setText(R.string.detail_chengyu);
                        detailText.setVisibility(View.VISIBLE);

                        TypefaceUtils.applyTypeface(SearchActivity.this, cizuText, detailText);
                        break;

                    case 4:
                        cizuText.setVisibility(View.VISIBLE);
                        cizuText.setText(item.record.text);
                        titleText.setText("");
                        titleText.setVisibility(View.GONE);
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                        detailText.setText(R.string.detail_ciyu);
                        detailText.setVisibility(View.VISIBLE);

                        TypefaceUtils.applyTypeface(SearchActivity.this, cizuText, detailText);
                        break;

                    case 5:
                        cizuText.setVisibility(View.VISIBLE);
                        cizuText.setText(item.record.text);
                        titleText.setText("");
                        titleText.setVisibility(View.GONE);
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                        detailText.setText(R.string.detail_ciyu_online);
                        detailText.setVisibility(View.VISIBLE);

                        TypefaceUtils.applyTypeface(SearchActivity.this, cizuText, detailText);
                        break;

                    case 6:
                        cizuText.setVisibility(View.VISIBLE);
                        cizuText.setText(item.record.text);
                        titleText.setText("");
                        titleText.setVisibility(View.GONE);
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                        detailText.setText(R.string.relevance_cizu);
                        detailText.setVisibility(View.VISIBLE);

                        TypefaceUtils.applyTypeface(SearchActivity.this, cizuText, detailText);
                        break;

                    default:
                        Logger.logUnhandled(item.record.type);
                        break;
                }

                return historyView;
            }
            return convertView;
        }
    }

    /**
     * type picks the layout: 1 record row, 2 word prompt, 3 character list. data depends on the
     * row: an Integer hanzi count for pinyin, a ResultInfo for characters, the character String
     * for type 2, a List<String> for type 3. record is set only on type 1 rows.
     */
    private class ListItem {
        public int type;
        public Object data;
        public StatsRecorder.HistoryEntry record;
        public ListItem(int type) {
            this.type = type;
        }
    }

    /**
     * Display fields copied from a character record, with pinyin passed through
     * AppUtils.formatPinyin. When no record matches, findResultInfo returns one with null strings
     * and zero numbers.
     */
    private class ResultInfo {
        public String pinyin;
        public String bushou;
        public int zongbihua;
        public int zipin;
    }

    /**
     * Reacts only to successful downloads of the "ciku" package, and only while the input is more
     * than one hanzi and not pinyin. If the word config is not ready, the download prompt shows.
     * If it needs an update, the update prompt shows. Otherwise the word search runs again as mode
     * 3.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("com.kk.dict.action.broadcast_download_finished")) {
                return;
            }

            String resName = intent.getStringExtra("param_download_resname");
            if (!resName.equals("ciku")) {
                return;
            }
            boolean result = intent.getBooleanExtra("param_download_result", false);
            if (result) {
                int hanziCount = AppUtils.getHanziCount(inputText.trim());
                if (hanziCount > 1 && !AppUtils.isPinyin(inputText.trim())) {
                    CizuRequestConfig requestConfig = CizuRequestConfig.getInstance();
                    if (requestConfig.isReady()) {
                        if (requestConfig.needsUpdate()) {
                            // The results are emptied and pushed to the adapter before the prompt
                            // state, so no stale word rows stay behind.
                            resultItems.clear();
                            resultAdapter.setItems(resultItems);
                            resultAdapter.notifyDataSetChanged();

                            updateStateIfMatch(STATE_CIZU_UPDATE, inputText);
                        } else {
                            startSearchTask(3, inputText);
                        }
                    } else {
                        resultItems.clear();
                        resultAdapter.setItems(resultItems);
                        resultAdapter.notifyDataSetChanged();

                        updateStateIfMatch(STATE_CIZU_DOWNLOAD, inputText);
                    }
                }
            }
        }
    }

    private class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Analytics.logEvent(SearchActivity.this, "quick_search_text_click");
            // In handwriting mode, refocusing keeps the cursor without raising the keyboard. In
            // the other modes the keyboard is forced up.
            if (inputMode == MODE_HWR) {
                searchInput.setFocusable(true);
                AppUtils.refreshInputFocus(searchInput);
            } else {
                inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private class HwrTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // In handwriting mode, the box is non-focusable during a press so the tap does not
            // raise the keyboard. Focusability comes back on release or cancel. Returning false
            // lets the EditText still handle the touch.
            if (inputMode == MODE_HWR) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    searchInput.setFocusable(false);
                    AppUtils.refreshInputFocus(searchInput);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    searchInput.setFocusable(true);
                    AppUtils.refreshInputFocus(searchInput);
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    searchInput.setFocusable(true);
                    AppUtils.refreshInputFocus(searchInput);
                }
            }
            return false;
        }
    }

    private class HideKeyboardTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED, which is
            // how this class raises it.
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        }
    }

    /**
     * Holds a one-character prefix and the suggestion strings fetched for it. Candidates that
     * start with "@" are phrase-type entries.
     */
    private class PinyinGroup {
        public String prefix;
        public List<String> candidates;
        public PinyinGroup(String prefix, List<String> candidates) {
            this.prefix = prefix;
            this.candidates = candidates;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;
        if (position >= 0 && position < historyItems.size()) {
            final ListItem listItem = historyItems.get(position);
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(R.string.delete_search_history_item_longclick);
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
                    StatsRecorder.removeHistory(SearchActivity.this, listItem.record.text);
                    historyItems.remove(listItem);
                    historyAdapter.setItems(historyItems);
                    historyAdapter.notifyDataSetChanged();

                    if (historyItems.size() <= 0) {
                        updateListState(STATE_NO_HISTORY);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            result = true;
        }
        return result;
    }

    /**
     * Called from SearchTask on pool threads to drop work whose query no longer matches the box.
     * If reading the Editable throws IndexOutOfBoundsException, the error is logged and the result
     * counts as changed (false).
     */
    private boolean isInputUnchanged(String previousQuery) {
        Editable text = searchInput.getText();
        boolean res = false;
        try {
            res = text.toString().equals(previousQuery);
        } catch (IndexOutOfBoundsException e) {
            // Frame 0 of a new Throwable is this method, so the key names this file and line.
            StackTraceElement top = new Throwable().getStackTrace()[0];
            final String mainKey = top.getFileName() + ":" + top.getLineNumber();
            final String appendix = "Children thread query value is :" + previousQuery;
            Analytics.logError(mainKey, appendix,
                               "error_report_activity", "error_report_activity_key");
        }
        return res;
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_download_finished");
        downloadReceiver = new DownloadReceiver();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Builds rows on a pool thread and applies them on the main thread. query is the untrimmed box
     * text when the task started, and applyResults compares it to the box exactly.
     */
    private class SearchTask extends AsyncTask<Object, Void, List<ListItem>> {
        // 1: pinyin, 2: single character, 3 and 4: words
        private int mode;
        private String query;

        public SearchTask(int mode, String query) {
            this.mode = mode;
            this.query = query;
        }

        @Override
        protected List<ListItem> doInBackground(Object... params) {
            return buildResults(params);
        }

        @Override
        protected void onPostExecute(List<ListItem> result) {
            applyResults(result);
        }

        protected List<ListItem> buildResults(Object... params) {
            // The capacity hint reads resultItems from the pool thread, and mode 1 iterates it,
            // while the main thread may replace it.
            List<ListItem> newItems = new ArrayList<ListItem>(resultItems.size());
            switch (mode) {
                case 1:
                    // Copies the pinyin rows made by filterPinyinResults. If the main thread
                    // changes the list during the copy, the task returns nothing. If the input
                    // changed in the meantime, the rows are dropped. Otherwise each row gets its
                    // hanzi count.
                    try {
                        for (ListItem item : resultItems) {
                            final ListItem newItem = new ListItem(1);
                            newItem.record = item.record;
                            newItem.data = item.data;
                            newItems.add(newItem);
                        }
                    } catch (ConcurrentModificationException e) {
                        newItems.clear();
                        break;
                    }
                    if (isInputUnchanged(query)) {
                        newItems = fillHanziDetails(newItems);
                    } else {
                        newItems.clear();
                    }
                    break;

                case 2: {
                        // The character is taken from inputText, not query. The lookup needs a
                        // record with a positive id, or the result stays empty and applyResults
                        // shows the no-character prompt.
                        if (AppUtils.getHanziCount(query.trim()) > 1) {
                            break;
                        }

                        String zi = inputText.trim();
                        int id = AppUtils.toCodePoint(zi);
                        ZiDao.ZiRecord record =
                                DictionaryRegistry.getInstance().findById(id, 4097L);
                        if (record.id <= 0) {
                            break;
                        }
                        // chaizibishun holds '#'-separated parts; the configured mode picks which to look up.
                        String search;

                        try {
                            // The split field has parts around its first and last '#'. Each mode
                            // adds more parts in reverse order: "a#b#c" gives first "a", middle
                            // "ba", last "cba". With no '#' or just one, a substring call throws
                            // and only the typed character is searched.
                            int left = record.chaizibishun.indexOf("#");
                            int right = record.chaizibishun.lastIndexOf("#");
                            String firstPart = record.chaizibishun.substring(0, left);
                            String middlePart = record.chaizibishun.substring(left + 1, right) + firstPart;
                            String lastPart = record.chaizibishun.substring(right + 1) + middlePart;
                            int chaiziMode = FooterViewOfListView.getChaiziMode(record.chaizibishun, SearchActivity.this);

                            if(chaiziMode == 1) {
                                search = firstPart;
                            }else if(chaiziMode == 2) {
                                search = middlePart;
                            }else if(chaiziMode == 0) {
                                search = lastPart;
                            }else{
                                search = firstPart;
                                Logger.logInconsistent();
                            }

                            // A query longer than 20 hanzi is cut to its first 20 chars. The typed
                            // character is then put in front if missing, so it is part of the
                            // related lookup.
                            if (AppUtils.getHanziCount(search) > 20) {
                                search = search.substring(0, 20);
                            }
                            if (search.indexOf(zi) < 0) {
                                search = zi + search;
                            }
                        } catch (Exception e) {
                            search = zi;
                        }

                        List<ZiDao.ZiRecord> relativeZiList = DictionaryRegistry.getInstance().findRelated(search, 18L);

                        if (relativeZiList.size() <= 0) {
                            break;
                        }

                        // The typed character becomes row 0, followed by related characters other
                        // than itself. openHanziOrPinyinItem relies on this when it treats
                        // position 0 as the typed character.
                        ListItem item = new ListItem(1);
                        item.record = new StatsRecorder.HistoryEntry();
                        item.record.text = zi;
                        item.record.type = 2;

                        newItems.add(item);
                        try {
                            for (ZiDao.ZiRecord related : relativeZiList) {
                                if (!related.zi.equals(zi)) {
                                    item = new ListItem(1);
                                    item.record = new StatsRecorder.HistoryEntry();

                                    item.record.text = related.zi;
                                    item.record.type = 2;

                                    newItems.add(item);
                                }
                            }
                        } catch (ConcurrentModificationException e) {
                            newItems.clear();
                            break;
                        }

                        // After details are filled, the word prompt goes in at index 1: [字, 子, 宇]
                        // becomes [字, prompt, 子, 宇].
                        if (isInputUnchanged(query)) {
                            newItems = fillRelevanceDetails(newItems);
                            item = new ListItem(2);
                            item.data = zi;
                            newItems.add(1, item);
                        } else {
                            newItems.clear();
                        }
                    }
                    break;

                case 3:
                case 4:
                    // Mode 3 comes only from DownloadReceiver; both modes run the same code. One
                    // hanzi or fewer gives no rows. More than MAX_INPUT_LENGTH gives none either,
                    // and applyResults then shows the too-long prompt.
                    final int hanziCount = AppUtils.getHanziCount(query.trim());
                    if (hanziCount > 1) {
                        // The maximum length for the search feature.
                        if (hanziCount > MAX_INPUT_LENGTH) {
                            break;
                        }

                        if (isInputUnchanged(query)) {
                            // Suggestions are fetched again when there is no cached prefix or the
                            // input no longer starts with it. After "你好", the query "你好吗" reuses
                            // the candidates for "你".
                            if (TextUtils.isEmpty(pinyinGroup.prefix)
                                    || !inputText.trim().startsWith(pinyinGroup.prefix)) {
                                if (inputText.trim().length() > 0) {
                                    String prefix = inputText.trim().substring(0, 1);
                                    List<String> suggestions =
                                            DictionaryRegistry.getInstance().findSuggestions(prefix);
                                    pinyinGroup = new PinyinGroup(prefix, suggestions);
                                }
                            }

                            int count = 0;
                            // Keeps candidates that contain the trimmed input, in cache order, up
                            // to MAX_RESULTS. A leading "@" is removed and marks the row as type
                            // 3; others are type 4.
                            for (String text : pinyinGroup.candidates) {
                                if (text.contains(inputText.trim())) {
                                    ListItem item = new ListItem(1);
                                    item.record = new StatsRecorder.HistoryEntry();
                                    if (text.startsWith("@")) {
                                        item.record.text = text.substring(1);
                                        item.record.type = 3;
                                    } else {
                                        item.record.text = text;
                                        item.record.type = 4;
                                    }
                                    count++;
                                    newItems.add(item);
                                    if (count >= MAX_RESULTS) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            newItems.clear();
                        }

                        // Collections.sort is stable, so shorter words come first and words of
                        // equal hanzi count keep their candidate order. A 2-hanzi match sorts
                        // before a 4-hanzi one.
                        Collections.sort(newItems, new Comparator() {
                            @Override
                            public int compare(Object a, Object b) {
                                return compareItems((ListItem) a, (ListItem) b);
                            }

                            private int compareItems(ListItem a, ListItem b) {
                                int lengthA = AppUtils.getHanziCount(a.record.text);
                                int lengthB = AppUtils.getHanziCount(b.record.text);
                                if (lengthA > lengthB) {
                                    return 1;
                                }
                                if (lengthA < lengthB) {
                                    return -1;
                                }
                                return 0;
                            }
                        });

                        // If the input contains Hanzi, output the Hanzi list.
                        if (CjkCharUtils.containsCjk(query.trim())) {
                            // With no suggestions, the query itself is added as a word row. This
                            // keeps at least one row before the character-list row added at index
                            // 1, and makes search() see exactly two rows.
                            if (newItems.size() == 0) {
                                ListItem listItem = new ListItem(1);
                                listItem.record = new StatsRecorder.HistoryEntry();
                                listItem.record.type = 4;
                                listItem.record.text = query.trim();
                                newItems.add(0, listItem);
                            }
                            ListItem item = new ListItem(3);
                            List<String> zi = new ArrayList<String>();
                            final int length = query.trim().length();
                            // Collects each distinct CJK code point in order. Low surrogates are
                            // skipped, so a supplementary character is read once, through
                            // codePointAt at its high surrogate. "你好你" gives ["你", "好"].
                            for (int i = 0; i < length; i++) {
                                char ch = query.trim().charAt(i);
                                if (Character.isLowSurrogate(ch)) {
                                    continue;
                                }
                                int code = query.trim().codePointAt(i);
                                if (CjkCharUtils.isCjkCodePoint(code)) {
                                    String text = AppUtils.codePointToString(code);
                                    if (!zi.contains("" + text)) {
                                        zi.add("" + text);
                                    }
                                }
                            }
                            item.data = zi;
                            newItems.add(1, item);
                        }
                    }
                    break;

                default:
                    newItems = fillPinyinDetails(newItems);
                    break;
            }
            return newItems;
        }

        /**
         * Runs on the main thread. Results for a query that no longer matches the box exactly are
         * dropped, and resultItems is replaced only on a match. An empty result picks the prompt
         * by mode.
         */
        protected void applyResults(List<ListItem> result) {
            super.onPostExecute(result);
            if (searchInput.getText().toString().equals(query)) {
                resultItems = result;
                if (resultItems.size() > 0) {
                    updateStateIfMatch(STATE_RESULTS, query);

                    resultAdapter.setItems(resultItems);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    switch (mode) {
                        case 1:
                            updateStateIfMatch(STATE_NO_PINYIN_CONTENT, query);
                            break;

                        case 2:
                            updateStateIfMatch(STATE_NO_HANZI_CONTENT, query);
                            break;

                        case 3:
                        case 4:
                            if (AppUtils.getHanziCount(query) > MAX_INPUT_LENGTH) {
                                updateStateIfMatch(STATE_CIZU_TOO_LONG, query);
                            } else {
                                updateStateIfMatch(STATE_NO_CIZU_CONTENT, query);
                            }
                            break;

                        default:
                            Logger.logUnhandled(mode);
                            break;
                    }
                }
            }
        }

        /**
         * Adds details per row: a hanzi count for pinyin rows that have results, and a ResultInfo
         * for character rows.
         */
        private List<ListItem> fillPinyinDetails(List<ListItem> resultItems) {
            for (ListItem item : resultItems) {
                switch (item.record.type) {
                    case 1: {
                        if (PinyinUtils.hasResults(item.record.text)) {
                            item.data = DictionaryRegistry.getInstance()
                                    .findPinyinInfo(item.record.text).hanziCount;
                        }
                    }
                    break;

                    case 2:
                        item.data = loadResultInfo(item.record.text);
                        break;

                    default:
                        Logger.logUnhandled(item.record.type);
                        break;
                }
            }
            return resultItems;
        }

        /**
         * Every row gets the hanzi count from findPinyinInfo, with no PinyinUtils.hasResults check
         * first.
         */
        private List<ListItem> fillHanziDetails(List<ListItem> resultItems) {
            for (ListItem item : resultItems) {
                item.data = DictionaryRegistry.getInstance()
                        .findPinyinInfo(item.record.text).hanziCount;
            }

            return resultItems;
        }

        /**
         * One batch lookup for every row's text, then matching by text. A row with no record still
         * gets a non-null, empty ResultInfo, so openHanziOrPinyinItem will open it.
         */
        private List<ListItem> fillRelevanceDetails(List<ListItem> resultItems) {
            List<String> texts = new ArrayList<String>(resultItems.size());
            for (ListItem item : resultItems) {
                texts.add(item.record.text);
            }

            List<ZiDao.ZiRecord> relevanceZiList = DictionaryRegistry.getInstance().findZiList(texts, 688L);
            for (ListItem item : resultItems) {
                item.data = findResultInfo(item.record.text, relevanceZiList);
            }

            return resultItems;
        }

        private ResultInfo loadResultInfo(String zi) {
            ResultInfo result = new ResultInfo();
            ZiDao.ZiRecord record = DictionaryRegistry.getInstance().findZi(zi, 688L);
            result.pinyin = AppUtils.formatPinyin(record.pinyin);
            result.bushou = record.bushou;
            result.zongbihua = record.zongbihua;
            result.zipin = record.zipin;

            return result;
        }

        /**
         * The first record whose character equals zi wins. Without a match the returned info keeps
         * its defaults.
         */
        private ResultInfo findResultInfo(String zi, List<ZiDao.ZiRecord> relativeZiList) {
            ResultInfo result = new ResultInfo();
            for (ZiDao.ZiRecord record : relativeZiList) {
                if (record.zi.equals(zi)) {
                    result.pinyin = AppUtils.formatPinyin(record.pinyin);
                    result.bushou = record.bushou;
                    result.zongbihua = record.zongbihua;
                    result.zipin = record.zipin;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Copies history rows without their data. It then batch-loads the character entries (record
     * type 2) into ResultInfo, and gives every other entry, words included, a hanzi count from
     * findPinyinInfo. If the list changes during the copy, the result is empty.
     */
    private class HistoryLoadTask extends AsyncTask<Object, Void, List<ListItem>> {
        @Override
        protected List<ListItem> doInBackground(Object... params) {
            return buildHistoryItems(params);
        }

        @Override
        protected void onPostExecute(List<ListItem> result) {
            applyHistory(result);
        }

        protected List<ListItem> buildHistoryItems(Object... params) {
            List<ListItem> newHistoryItems = new ArrayList<ListItem>(historyItems.size());
            try {
                for (ListItem item : historyItems) {
                    final ListItem newItem = new ListItem(1);
                    newItem.record = item.record;
                    newHistoryItems.add(newItem);
                }
            } catch (ConcurrentModificationException e) {
                newHistoryItems.clear();
                return newHistoryItems;
            }

            List<String> zi = new ArrayList<String>();
            for (ListItem item : newHistoryItems) {
                if (item.record.type == 2) {
                    zi.add(item.record.text);
                }
            }
            List<ZiDao.ZiRecord> records = DictionaryRegistry.getInstance().findZiList(zi, 688L);

            for (ListItem item : newHistoryItems) {
                if (item.record.type == 2) {
                    for (ZiDao.ZiRecord record : records) {
                        if (item.record.text.equals(record.zi)) {
                            ResultInfo info = new ResultInfo();
                            info.pinyin = AppUtils.formatPinyin(record.pinyin);
                            info.bushou = record.bushou;
                            info.zongbihua = record.zongbihua;
                            info.zipin = record.zipin;

                            item.data = info;
                        }
                    }
                } else {
                    item.data = DictionaryRegistry.getInstance()
                            .findPinyinInfo(item.record.text).hanziCount;
                }
            }
            return newHistoryItems;
        }

        protected void applyHistory(List<ListItem> result) {
            super.onPostExecute(result);
            // historyItems is replaced even when the box is no longer empty. The visible state
            // changes only while the box is still empty.
            historyItems = result;
            if (historyItems.size() > 0) {
                updateStateIfMatch(STATE_HISTORY, "");

                historyAdapter.setItems(historyItems);
                historyAdapter.notifyDataSetChanged();
            } else {
                updateStateIfMatch(STATE_NO_HISTORY, "");
            }
        }
    }

    private void startHistoryLoad() {
        HistoryLoadTask task = new HistoryLoadTask();
        // THREAD_POOL_EXECUTOR runs tasks in parallel instead of on AsyncTask's serial default.
        // Overlapping searches are possible, and stale ones are dropped by the query checks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void startHwrInit() {
        HwrInitTask task = new HwrInitTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void startSearchTask(int mode, String query) {
        SearchTask task = new SearchTask(mode, query);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class HwrInitTask extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            return initHwr(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            applyInitResult(result);
        }

        /**
         * Sets up both helpers on a pool thread. Both must return 0. Success gives MODE_HWR if
         * handwriting was requested and MODE_SYS otherwise; any failure gives MODE_KEYBOARD.
         */
        protected Integer initHwr(Object... params) {
            hwrConfig = new HwrConfig();
            hwrConfig.parseStringConfig(HciConst.getRecogConfig());
            sysHelper = HciCloudSysHelper.getInstance();
            hwrHelper = HciCloudHwrHelper.getInstance();
            int sysInitResult = sysHelper.init(getApplicationContext());
            // The handwriting helper gets the search box, the candidate strip and the prompt text
            // view at init.
            int hwrInitResult = hwrHelper.init(getApplicationContext(), searchInput, hwrContentLayout, hwrPromptText);
            if (sysInitResult == 0 && hwrInitResult == 0) {
                return inputMode == MODE_HWR ? MODE_HWR : MODE_SYS;
            } else {
                return MODE_KEYBOARD;
            }
        }

        protected void applyInitResult(Integer result) {
            super.onPostExecute(result);

            // MODE_KEYBOARD forces the keyboard and hides the panel. MODE_HWR shows the panel only
            // if hwrReady and hides the keyboard. MODE_SYS shows the keyboard and offers the
            // handwriting toggle only for an empty box while online. Both success modes run a
            // recognition test with the config.
            switch (result) {
                case MODE_KEYBOARD:
                    inputMode = MODE_KEYBOARD;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                    hwrLayout.setVisibility(View.GONE);
                    if (!NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        hwrButton.setVisibility(View.GONE);
                    }
                    break;

                case MODE_HWR:
                    if (!NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        hwrButton.setVisibility(View.GONE);
                    }
                    if (hwrReady) {
                        if (searchInput.getText().length() == 0) {
                            sysInputButton.setVisibility(View.VISIBLE);
                        }
                        hwrLayout.setVisibility(View.VISIBLE);
                        hwrLayout.setAnimation(showAnimation);
                        showAnimation.start();
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    hwrHelper.testHwr(hwrConfig);
                    break;

                case MODE_SYS:
                    inputMode = MODE_SYS;
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                    if (hwrReady && searchInput.getText().length() == 0) {
                        if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                            hwrButton.setVisibility(View.VISIBLE);
                        }
                    }
                    sysInputButton.setVisibility(View.GONE);
                    hwrLayout.setVisibility(View.GONE);
                    hwrHelper.testHwr(hwrConfig);
                    break;

                default:
                    Logger.logUnhandled(result);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Handwriting availability is checked on every start because onStop releases the helpers.
        checkHwrAvailable();
        // afkState comes from the base class. A positive elapsed time in seconds is logged once,
        // then the state is reset for the next stop.
        boolean userWasAfk = afkState.isEligible();
        if (userWasAfk) {
            // Log event if AFK time is longer than 0.
            int afkDuration = afkState.getElapsedSeconds();
            if (afkDuration > 0) {
                Analytics.logEventWithParam(this,
                                            "search_user_afk_duration",
                                            "stop_restart",
                                            String.valueOf(afkDuration));
            }
        }
        afkState.reset();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The helpers stay null until HwrInitTask runs, which may never happen when handwriting is
        // unavailable.
        if (hwrHelper != null) {
            hwrHelper.release();
        }
        if (sysHelper != null) {
            sysHelper.release();
        }
    }

    @Override
    protected boolean isPosAdAllowed() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The handler queue is cleared first, so no ad message reaches the activity after the
        // loader and receiver are gone.
        adHandler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onShouxieEnd() {
        try {
            hwrHelper.startHwr(hwrConfig, hwrHandwriteView.getStroke());
            hwrHandwriteView.clearStroke();
        } catch (NullPointerException e) {

        }
    }

    private void openCizuResult(String input) {
        // The type extra 3 matches the one used by word-prompt rows in onItemClick.
        Intent intent = new Intent(this, CizuResultActivity.class);
        intent.putExtra("input", input);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * Popup anchored 20 px below the anchor view. It stays out of the way of touches and closes
     * when touched outside. The tv_copy action puts the clipboard's first text item into the
     * search box, moves the cursor to the end and closes the popup. Any exception is ignored.
     */
    private class CopyPopup {
        private View anchorView;
        private PopupWindow popupWindow;

        public CopyPopup(final Context context, View anchor) {
            anchorView = anchor;
            View view = LayoutInflater.from(context).inflate(
                    R.layout.copy_operate_view, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);

            view.findViewById(R.id.tv_copy).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ClipboardManager clipboardManager =
                                        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                if (clipboardManager != null) {
                                    ClipData clipData = clipboardManager.getPrimaryClip();
                                    if (clipData != null && clipData.getItemCount() > 0) {
                                        CharSequence text = clipData.getItemAt(0).getText();
                                        if (!TextUtils.isEmpty(text)) {
                                            searchInput.setText(text);
                                            searchInput.setSelection(text.length());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            hide();
                        }
                    });

            view.findViewById(R.id.tv_select_all).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        }

        public void show() {
            if (anchorView != null) {
                popupWindow.showAsDropDown(anchorView, 0, 20);
            }
        }

        public void hide() {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        public boolean isShowing() {
            return popupWindow.isShowing();
        }
    }

    /**
     * Logs an analytics event for screen-on and screen-off broadcasts.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Analytics.logEvent(context, "search_word_screenon");
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Analytics.logEvent(context, "search_word_screenoff");
            }
        }
    }

    /**
     * Saves a history entry of the given type only while the history setting is on.
     */
    private void recordSearch(String zi, int type) {
        if (SettingsProvider.isHistoryEnabled(this)) {
            StatsRecorder.saveHistory(this, zi, type);
        }
    }

    /**
     * Static, with a weak reference, so delayed reload messages do not keep a finished activity
     * alive. Messages that arrive after the activity was collected are ignored. Built in onCreate,
     * so it runs on the main thread.
     */
    private static class SearchHandler extends Handler {
        private WeakReference<SearchActivity> activityRef;
        public SearchHandler(SearchActivity activity) {
            this.activityRef = new WeakReference<SearchActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchActivity activity = activityRef.get();
            if (activity != null) {
                switch(msg.what) {
                    // Shows the ad in place of the top image and sets adShown, which onResume and
                    // reloadAds check before reloading.
                    case MSG_AD_SHOW:
                        activity.adsContainer.setVisibility(View.VISIBLE);
                        activity.topImage.setVisibility(View.GONE);
                        activity.closeAdButton.setVisibility(View.VISIBLE);
                        activity.adShown = true;
                        Analytics.logEvent(activity, "ads_search_show");
                        break;

                    case MSG_AD_HIDE:
                    case MSG_AD_CLOSED:
                        activity.adsContainer.setVisibility(View.GONE);
                        activity.topImage.setVisibility(View.VISIBLE);
                        activity.closeAdButton.setVisibility(View.GONE);
                        break;

                    case MSG_AD_RELOAD:
                        activity.reloadAds();
                        break;
                }
            }
        }
    }

    /**
     * Ready schedules a show now and a reload in two minutes. Failure and dismissal both hide the
     * ad. The other callbacks do nothing, except onAdEvent, which shows its message as a toast.
     */
    private com.lorvalin.ads.loader.AdListener adListener
            = new com.lorvalin.ads.loader.AdListener() {
        public void onAdSourceReady(int errorCode, String msg) {
        }
        public void onAdReady() {
            adHandler.sendEmptyMessage(MSG_AD_SHOW);
            adHandler.sendEmptyMessageDelayed(MSG_AD_RELOAD, AD_RELOAD_DELAY);
        }
        public void onAdFailed(int code) {
            adHandler.sendEmptyMessage(MSG_AD_HIDE);
        }
        public void onAdDismissed() {
            adHandler.sendEmptyMessage(MSG_AD_CLOSED);
        }
        public void onAdClicked() {}
        public void onAdTick(long duration) {}
        public void onAdEvent(String msg) {
            AppUtils.showToast(SearchActivity.this, msg);
        }
    };

    /**
     * Container and top image are both visible until MSG_AD_SHOW hides the image. The config
     * carries the analytics channel, the app name, key and version, and the network ids. Creating
     * the loader starts the load.
     */
    private void loadAds() {
        adsContainer.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);

        com.lorvalin.ads.AdConfig adModel = new com.lorvalin.ads.AdConfig();
        adModel.channel = Analytics.getChannel(this);
        adModel.app = new com.lorvalin.ads.AdConfig.AppInfo();
        adModel.app.appName = "zidian";
        adModel.app.appKey = "YOUR_AD_APP_KEY";
        adModel.app.version = AppUtils.getVersionName(this);
        adModel.gdt = new com.lorvalin.ads.AdConfig.GdtInfo();
        adModel.gdt.appId = "YOUR_TENCENT_APP_ID";
        adModel.gdt.posId = "YOUR_TENCENT_POSITION_ID";

        adLoader = new com.lorvalin.ads.loader.BannerAdLoader(this, adsContainer, true, adModel, adListener);
    }

    /**
     * Reloads only while an ad is shown and not closed. The old loader is destroyed before a new
     * one with the same config is made. The new loader's ready callback schedules the next reload,
     * so a visible ad is replaced every two minutes.
     */
    private void reloadAds() {
        boolean needLoad = adShown && topImage.getVisibility() != View.VISIBLE;
        if (needLoad) {
            if (adLoader != null) {
                adLoader.destroy();
                adLoader = null;
            }

            com.lorvalin.ads.AdConfig adModel = new com.lorvalin.ads.AdConfig();
            adModel.channel = Analytics.getChannel(this);
            adModel.app = new com.lorvalin.ads.AdConfig.AppInfo();
            adModel.app.appName = "zidian";
            adModel.app.appKey = "YOUR_AD_APP_KEY";
            adModel.app.version = AppUtils.getVersionName(this);
            adModel.gdt = new com.lorvalin.ads.AdConfig.GdtInfo();
            adModel.gdt.appId = "YOUR_TENCENT_APP_ID";
            adModel.gdt.posId = "YOUR_TENCENT_POSITION_ID";
            adLoader = new com.lorvalin.ads.loader.BannerAdLoader(this, adsContainer, true, adModel, adListener);
        }
    }
}
