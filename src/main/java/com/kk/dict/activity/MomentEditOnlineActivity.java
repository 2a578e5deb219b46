/*
 * Lets the user write a moment for one Chinese character and save it to a server or as a local
 * draft. onCreate reads the mode and any existing model from the Intent, fills the screen through
 * bindModel, and in edit mode starts a reading lookup for the stored character. The readings
 * arrive in onDataLoaded and fill pinyinOptions, which both save paths need. onClick routes the
 * save button to login, to publishOnline or to saveDraftLocally, depending on login state, network
 * and the chosen status. All handlers share momentModel and re-render it through bindModel after
 * each change.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.request.MomentEditRequest;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.MomentEntries;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.MomentEditDialog;
import com.kk.dict.view.card.MomentEditModel;

import java.util.ArrayList;
import java.util.Map;

public class MomentEditOnlineActivity extends BaseActivity
        implements View.OnClickListener, DataRequester.ResultListener, DataLoader.DataCallback, MomentEditDialog.SignCallback {

    private static final String logTag = "MomentEdit";
    private Button backButton;
    private Button saveButton;
    private TextView timeView;
    private TextView pinyinView;
    private ImageView pinyinSwitch;
    private EditText wordEditText;
    private TextView wordResultView;
    private TextView wordIndicatorView;
    private TextView commentView;
    private LinearLayout typeSpinnerContainer;
    private FrameLayout wordContainer;
    private FrameLayout addCommentContainer;
    private LinearLayout addCommentLayout;
    private TextView signedView;
    private TextView typeView;
    private Context appContext;
    private InputFilter[] wordFilters = new InputFilter[2];
    private WordTextWatcher wordWatcher;
    private InputMethodManager inputMethodManager;
    private MomentEditDialog commentPopup;
    private ActionCallbacks actionCallbacks;
    /**
     * Either modeNew or modeEdit, read from the Intent under modeKey in onCreate; it picks the
     * server endpoint and whether the old local row is touched on save.
     */
    private int editMode;
    public static final int modeNew = 1;
    public static final int modeEdit = 2;
    public static final int requestCodeLogin = 10;
    /**
     * Also used as the result key: every successful save puts the moment's status (statusDraft,
     * statusPrivate or statusPublic) under this key, not the mode.
     */
    public static final String modeKey = "mode";
    public static final String momentKey = "moment";
    /**
     * The three status values are stored in momentModel's type; onClick's type toggle cycles them
     * draft, public, private, draft.
     */
    public static final int statusDraft = -1;
    public static final int statusPrivate = 0;
    public static final int statusPublic = 1;
    public static final String signatureDivider = "----";

    private MomentEditModel momentModel;
    private MomentEntries.CardItem savedMoment;
    private String[] pinyinOptions;
    private int pinyinIndex;

    private static final String fontPath = "font/font_ruikt.ttf";
    /**
     * Joins comment and signature in a stored description, e.g. comment "好" and sign "A" give
     * "好#&#&A".
     */
    public static final String descSeparator = "#&#&";

    //标记type指示是否第一次打开的shared key
    private static final String typePrefsName = "type_indicator";
    private static final String prefKeyFirst = "first";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //初始化布局，绑定数据
        Log.d(logTag, "onCreate");
        // In edit mode editId, wordId and the serialized model come from the extras; in new mode
        // momentModel starts empty, so the null check below supplies a fresh one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_edit_layout);
        appContext = getApplicationContext();
        editMode = getIntent().getIntExtra(modeKey, modeNew);
        initViews();
        if (editMode == modeEdit) {
            editId = getIntent().getIntExtra("id", -1);
            wordId = getIntent().getStringExtra("wid");
            momentModel = (MomentEditModel) getIntent().getExtras().getSerializable("model");
        }
        if (momentModel == null) {
            momentModel = new MomentEditModel();
        }
        // A zero time means none was set, so the moment is dated now.
        if (momentModel.getTime() == 0) {
            momentModel.setTime(System.currentTimeMillis());
        }
        if (editMode == modeNew) {
            momentModel.setType(statusPublic);
        }
        // In new mode pinyinOptions stays null until a character is typed and looked up, so an
        // early local save returns without saving.
        bindModel(momentModel);
        if (editMode == modeEdit) {
            // Request code 50 is the one onDataLoaded handles; the result fills the reading
            // choices for the existing character.
            RequestManager.getInstance().request(50, momentModel.getWord(), 2080L, this);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        wordContainer = findViewById(R.id.moment_edit_word_container);
        backButton = findViewById(R.id.moment_edit_back);
        saveButton = findViewById(R.id.moment_edit_save);
        timeView = findViewById(R.id.moment_edit_time);
        pinyinView = findViewById(R.id.moment_edit_pinyin);
        pinyinSwitch = findViewById(R.id.moment_edit_pinyin_switch);
        wordEditText = findViewById(R.id.moment_edit_word);
        wordResultView = findViewById(R.id.moment_edit_word_result);
        wordIndicatorView = findViewById(R.id.moment_edit_word_indicator);
        addCommentContainer = findViewById(R.id.moment_edit_add_comment);
        addCommentLayout = findViewById(R.id.moment_edit_comment_add);
        commentView = findViewById(R.id.moment_edit_comment);
        signedView = findViewById(R.id.moment_edit_signed);
        typeSpinnerContainer = findViewById(R.id.moment_edit_spinner);
        typeView = findViewById(R.id.moment_edit_type);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        pinyinSwitch.setOnClickListener(this);
        wordIndicatorView.setOnClickListener(this);
        addCommentContainer.setOnClickListener(this);
        wordContainer.setOnTouchListener(new FocusTouchListener());
        typeSpinnerContainer.setOnClickListener(this);
        // Both stay hidden until bindModel runs, which shows the label and shows the switch only
        // when there is more than one reading.
        pinyinView.setVisibility(View.INVISIBLE);
        pinyinSwitch.setVisibility(View.INVISIBLE);
        wordWatcher = new WordTextWatcher();
        wordEditText.setTypeface(loadFont());
        wordEditText.addTextChangedListener(wordWatcher);
        // Together with the watcher, the filters make the field hold at most one character from
        // the common CJK range.
        wordEditText.setFilters(createWordFilters());
        wordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        wordResultView.setTypeface(loadFont());
        String formatDescription = new String("M月d日");
        // This date is provisional; bindModel overwrites it with the model's own time, e.g. a
        // stored time gives "3月5日".
        timeView.setText(AppUtils.formatTime(System.currentTimeMillis(), formatDescription));
    }

    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            closeActivity();
        } else if (view.equals(saveButton)) {
            // Public or private moments need a signed-in user, so the login screen opens instead;
            // a draft can be saved without login. After login the user must press save again,
            // since onActivityResult only reports a cancel.
            if (!isLoggedIn(appContext) && (momentModel.getType() == statusPublic || momentModel.getType() == statusPrivate)) {
                //启动后处理
                Intent intent = new Intent(appContext, ThirdPartyLoginActivity.class);
                intent.putExtra(momentKey, true);
                startActivityForResult(intent, requestCodeLogin);
                return;
            }
            Analytics.onEvent(this, "moments_edit_save");
            // Any failed condition falls back to the local draft, and saveDraftLocally forces the
            // status to draft, so a public moment saved while offline is stored as a draft.
            if (NetworkUtils.isNetworkAvailable(appContext) && isLoggedIn(appContext) && momentModel.getType() != statusDraft) {
                publishOnline();
            } else {
                saveDraftLocally();
            }
        } else if (view.equals(pinyinSwitch)) {
            // The switch is only visible when bindModel saw more than one reading, so
            // pinyinOptions is set when this runs.
            if (pinyinOptions.length > 1) {
                switchPinyin();
            }
        } else if (view.equals(wordIndicatorView) || view.equals(wordResultView)) {
            setWordEditing(true);
        } else if (view.equals(addCommentContainer)) {
            MomentEditDialog dialog = new MomentEditDialog(this, momentModel);
            dialog.setCallback(this);
            dialog.show();
        } else if (view.equals(typeSpinnerContainer)) {
            if (momentModel.getType() == statusDraft) {
                momentModel.setType(statusPublic);
                Analytics.onEvent(appContext,"moment_edit_online_popup_public_click");
            } else if (momentModel.getType() == statusPublic) {
                momentModel.setType(statusPrivate);
                Analytics.onEvent(appContext,"moment_edit_online_popup_private_click");
            } else {
                momentModel.setType(statusDraft);
            }
            bindModel(momentModel);
            Analytics.onEvent(appContext,"moment_edit_online_type_click");
        }

    }

    @Override
    public void onDataLoaded(int type, Object data) {
        switch (type) {
            case 50:
                if (data != null) {
                    ArrayList<ZiDao.ZiRecord> entries = (ArrayList<ZiDao.ZiRecord>) data;
                    if (entries.size() > 0) {
                        // The first record's readings are split on "#", e.g. "hǎo#hào" gives two
                        // choices, and the first becomes current; the index is reset so it cannot
                        // point past a shorter list from a previous character.
                        pinyinOptions = entries.get(0).pinyin.split("#");
                        pinyinIndex = 0;
                        momentModel.setPinyin(pinyinOptions[pinyinIndex]);
                        bindModel(momentModel);
                    }
                }
                break;
            case 67:
                // The draft insert finished, so the activity returns RESULT_OK with the status,
                // which is always statusDraft here.
                Intent intent = new Intent();
                intent.putExtra(modeKey, momentModel.getType());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCodeLogin:
                // Only a cancel is reported; on success nothing happens until the user saves
                // again.
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(appContext, R.string.kkdict_login_cancle, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onSubmit(String comment, String sign) {
        momentModel.setComment(comment);
        momentModel.setSign(sign);
        bindModel(momentModel);
    }

    private class ActionCallbacks {
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

    /**
     * Tapping the word area toggles editing: if the field has focus it closes and shows the
     * result, otherwise it opens with the keyboard. Returning false leaves the touch unconsumed.
     */
    private class FocusTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (wordEditText.hasFocus()) {
                setWordEditing(false);
                hideKeyboard();
            } else {
                setWordEditing(true);
                wordEditText.requestFocus();
                showKeyboard();
            }
            return false;
        }
    }


    /**
     * validateInput returns true when input is missing, so true here means stop.
     */
    private void saveDraftLocally() {
        if (validateInput()) {
            return;
        }
        // Without a reading lookup there is no pinyin to store, so the save is dropped with no
        // message.
        if (pinyinOptions == null) {
            return;
        }
        MomentEntries.CardItem moment = new MomentEntries.CardItem();
        moment.word = momentModel.getWord();
        momentModel.setType(statusDraft);

        // The separator is added only when a signature exists, so a moment without one stores the
        // bare comment.
        if (momentModel.getSign() != null && !TextUtils.isEmpty(momentModel.getSign())) {
            moment.desc = momentModel.getComment() + descSeparator + momentModel.getSign();
        } else {
            moment.desc = momentModel.getComment();
        }
        moment.pinyin = pinyinOptions[pinyinIndex];
        moment.time = System.currentTimeMillis();
        moment.type = momentModel.getType();
        // In edit mode request 69 with the old row's id is sent before the new row is inserted;
        // onDataLoaded has no case for 69.
        if (editMode == modeEdit) {
            DataProvider.getInstance(this).load(69,this,editId,this);
        }
        // Request code 67 leads onDataLoaded to close the screen with RESULT_OK.
        DataProvider.getInstance(this).insert(67, appContext, moment, this);
    }

    private int editId;
    private String wordId;

    /**
     * Called only for public or private moments with a signed-in user and a network connection, as
     * chosen in onClick.
     */
    private void publishOnline() {
        if (validateInput()) {
            return;
        }
        // Copies the current reading into the model so the request carries the one the user picked
        // with the switch.
        if (pinyinOptions != null) {
            momentModel.setPinyin(pinyinOptions[pinyinIndex]);
        }
        // Edit mode sends the update call with the server word id from the Intent; new mode sends
        // the publish call without one.
        if (editMode == modeEdit) {
            Map<String, String> params = buildUpdateParams(momentModel, wordId);
            new MomentEditRequest("http://api.example/dailyword/update.do", params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((CommonResp) response);
                }

                // A status of 200 closes the screen with RESULT_OK and the status; any other
                // status shows the server message, or the network text when the message is empty.
                public void handleResponse(CommonResp response) {
                    if (response.getStatus() == 200) {
                        Intent intent = new Intent();
                        intent.putExtra(modeKey, momentModel.getType());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            Toast.makeText(MomentEditOnlineActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MomentEditOnlineActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any transport failure shows only the network text and leaves the screen open
                    // so the user can retry.
                    Toast.makeText(MomentEditOnlineActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else {
            Map<String, String> params = buildParams(momentModel);
            new MomentEditRequest("http://api.example/dailyword/pub.do", params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((CommonResp) response);
                }

                // The pub call finishes with RESULT_OK only on status 200; -304 shows a login
                // prompt, and other statuses show the server message or the network text.
                public void handleResponse(CommonResp response) {
                    if (response.getStatus() == 200) {
                        Intent intent = new Intent();
                        intent.putExtra(modeKey, momentModel.getType());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (response.getStatus() == -304) {
                        Toast.makeText(appContext, R.string.moment_login_prompt, Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        Toast.makeText(MomentEditOnlineActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MomentEditOnlineActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(MomentEditOnlineActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        }
    }

    /**
     * Builds the publish form: word is "character#pinyin", e.g. "好#hǎo", desc always joins comment
     * and sign with descSeparator, and vstatus is 1 for public and 0 for any other status.
     */
    protected static Map<String, String> buildParams(MomentEditModel model) {
        Map<String, String> params = new ArrayMap<>();
        params.put("word", model.getWord() + "#" + model.getPinyin());
        params.put("desc", model.getComment() + descSeparator + model.getSign());
        if (model.getType() == statusPublic) {
            params.put("vstatus", String.valueOf(1));
        } else {
            params.put("vstatus", String.valueOf(0));
        }
        return params;
    }

    /**
     * Same fields as buildParams plus wid, which names the server entry to update.
     */
    protected static Map<String, String> buildUpdateParams(MomentEditModel model, String wid) {
        Map<String, String> params = new ArrayMap<>();
        params.put("wid", wid);
        params.put("word", model.getWord() + "#" + model.getPinyin());
        params.put("desc", model.getComment() + descSeparator + model.getSign());
        if (model.getType() == statusPublic) {
            params.put("vstatus", String.valueOf(1));
        } else {
            params.put("vstatus", String.valueOf(0));
        }
        return params;
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Returns true when the save must stop, after showing a toast for the first problem: an empty
     * word is checked before a missing or empty comment.
     */
    private boolean validateInput() {
        if (momentModel.getWord() != null && momentModel.getWord().isEmpty()) {
            Toast.makeText(appContext, R.string.moment_edit_toast_for_word, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (momentModel.getComment() == null || momentModel.getComment().isEmpty()) {
            Toast.makeText(appContext, R.string.moment_edit_toast_for_comment, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Cycles through the readings and wraps at the end: with three readings the index goes 0, 1,
     * 2, 0. The label and the model's pinyin change here; the save paths read
     * pinyinOptions[pinyinIndex] directly.
     */
    private void switchPinyin() {
        if (pinyinIndex < pinyinOptions.length - 1) {
            pinyinView.setText(pinyinOptions[++pinyinIndex]);
        } else {
            pinyinIndex = 0;
            pinyinView.setText(pinyinOptions[pinyinIndex]);
        }
        momentModel.setPinyin(pinyinOptions[pinyinIndex]);
    }

    /**
     * Renders the whole model: the edit field is always hidden, and the character, comment,
     * signature, date, status label and reading are each shown or replaced by a placeholder. Every
     * caller passes momentModel, and several lines read the field rather than the parameter.
     */
    private void bindModel(MomentEditModel model) {
        if (model == null) {
            return;
        }
        wordEditText.setVisibility(View.GONE);
        if (momentModel.getWord() != null && !momentModel.getWord().isEmpty()) {
            wordResultView.setText(momentModel.getWord());
            wordResultView.setVisibility(View.VISIBLE);
            wordIndicatorView.setVisibility(View.GONE);
        } else {
            wordResultView.setVisibility(View.GONE);
            wordIndicatorView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(model.getComment())) {
            commentView.setText(model.getComment());
            addCommentLayout.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
        } else {
            addCommentLayout.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getSign())) {
            // The signature is framed by the divider, e.g. "A" shows as "---- A ----".
            String signedText = signatureDivider + " " + model.getSign() + " " + signatureDivider;
            signedView.setText(signedText);
        } else {
            signedView.setText("");
        }

        String formatDescription = new String("M月d日");
        if (momentModel != null && momentModel.getTime() != 0) {
            timeView.setText(AppUtils.formatTime(momentModel.getTime(), formatDescription));
        } else {
            timeView.setText(AppUtils.formatTime(model.getTime(), formatDescription));
        }
        if (model.getType() == statusPublic) {
            typeView.setText(R.string.moment_edit_type_public);
        } else if (model.getType() == statusPrivate) {
            typeView.setText(R.string.moment_edit_type_private);
        } else {
            typeView.setText(R.string.moment_type_draft);
        }
        pinyinView.setText(momentModel.getPinyin());
        pinyinView.setVisibility(View.VISIBLE);
        // With no lookup yet or only one reading there is nothing to cycle, so the switch is
        // hidden.
        if (pinyinOptions == null || pinyinOptions.length == 1) {
            pinyinSwitch.setVisibility(View.INVISIBLE);
        } else {
            pinyinSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps momentModel's word in step with the field: clearing the field clears the word, and a
     * single common CJK character becomes the word and starts a reading lookup with request code
     * 50.
     */
    private class WordTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            Log.d(logTag, "afterTextChanged: " + s.toString());
            // The empty case sets the word without a lookup, so the old readings stay in
            // pinyinOptions until the next character is looked up.
            if (("").equals(s.toString())) {
                momentModel.setWord(s.toString());
            } else {
                if (!(("").equals(s.toString())) && (s.toString().matches("[\\u4e00-\\u9fa5]")) && (!TextUtils.isEmpty(s.toString()))) {
                    momentModel.setWord(s.toString());
                    // The lookup result reaches onDataLoaded, whose bindModel hides the edit field
                    // and shows the character.
                    RequestManager.getInstance().request(50, momentModel.getWord(), 2080L, MomentEditOnlineActivity.this);
                }
            }
        }
    }

    /**
     * True opens the field and moves focus to it, which shows the keyboard through the focus
     * listener; false hides the field and shows the character or, for an empty word, the
     * placeholder.
     */
    private void setWordEditing(boolean editing) {
        if (editing) {
            wordIndicatorView.setVisibility(View.GONE);
            wordEditText.setVisibility(View.VISIBLE);
            wordResultView.setVisibility(View.GONE);
            wordEditText.requestFocus();
        } else {
            wordEditText.setVisibility(View.GONE);
            if (momentModel.getWord() != null && !momentModel.getWord().isEmpty()) {
                wordResultView.setText(momentModel.getWord());
                wordResultView.setVisibility(View.VISIBLE);
                wordIndicatorView.setVisibility(View.GONE);
            } else {
                wordResultView.setVisibility(View.GONE);
                wordIndicatorView.setVisibility(View.VISIBLE);

            }
        }
    }

    private Typeface loadFont() {
        // A new Typeface is created from the asset on each call; initViews calls this twice.
        return Typeface.createFromAsset(getAssets(), fontPath);
    }

    private void showKeyboard() {
        // The window mode keeps the keyboard up when focus returns, and SHOW_FORCED opens it now.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputMethodManager.showSoftInput(wordEditText, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        // Focus is cleared before hiding so the field no longer takes key input.
        wordEditText.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager.hideSoftInputFromWindow(wordEditText.getWindowToken(), 0);
    }

    /**
     * The first filter passes only the first character of the inserted text and only if it is in
     * the common CJK range; anything else is dropped and the reading switch is hidden. Deletions
     * have empty source text, so they take the second return and still go through. The length
     * filter caps the field at one character, e.g. pasting "好人" yields "好".
     */
    private InputFilter[] createWordFilters() {
        wordFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() > 0) {
                    String firstChar = Character.toString(source.charAt(0));
                    if (firstChar.matches("[\\u4e00-\\u9fa5]")) {
                        return Character.toString(source.charAt(0));
                    } else {
                        pinyinSwitch.setVisibility(View.INVISIBLE);
                        return "";
                    }
                }
                pinyinSwitch.setVisibility(View.INVISIBLE);
                return "";
            }
        };
        wordFilters[1] = new InputFilter.LengthFilter(1);
        return wordFilters;
    }

    /**
     * A user counts as logged in when the stored user info has a non-empty openId.
     */
    protected boolean isLoggedIn(Context context) {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo(context).openId)) {
            return false;
        }
        return true;
    }

    private boolean isFirstLaunch() {
        // Reads the flag in the "type_indicator" preferences; it is true until markFirstLaunchDone
        // writes false.
        return appContext.getSharedPreferences(typePrefsName, MODE_PRIVATE)
                .getBoolean(prefKeyFirst, true);
    }

    private void markFirstLaunchDone() {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(typePrefsName, MODE_PRIVATE).edit();
        editor.putBoolean(prefKeyFirst, false);
        // apply writes the change in the background, so a read right after still sees false from
        // the in-memory copy.
        editor.apply();
    }

    /**
     * Asks the user to pick public or private; either button sets the status, rebinds the screen,
     * closes the dialog and clears the first-launch flag so the prompt is not needed again.
     */
    private void showTypePrompt() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this, appContext.getResources().getString(R.string.moment_edit_prompt_title));
        dialog.setMessage(R.string.moment_edit_prompt_description);
        dialog.setPositiveText(R.string.moment_edit_type_public);
        dialog.setNegativeText(R.string.moment_edit_type_private);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                momentModel.setType(statusPublic);
                bindModel(momentModel);
                dialog.dismiss();
                markFirstLaunchDone();
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                momentModel.setType(statusPrivate);
                bindModel(momentModel);
                dialog.dismiss();
                markFirstLaunchDone();
            }
        });
        dialog.show();
    }
}
