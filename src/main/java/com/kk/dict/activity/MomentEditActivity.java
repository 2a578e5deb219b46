/*
 * Edits a single-character note card: the user enters one Chinese character, its pinyin readings
 * are looked up, and a comment with an optional signature is attached before the card is saved
 * through DataProvider. Typing passes through the input filters into WordWatcher, which issues a
 * lookup whose records come back in onDataReceived, where buildMoment and applyMoment turn the
 * first record into mMoment and show its reading. In edit mode onCreate instead loads the stored
 * card by id, and save removes that id before storing the new card; the save result finishes the
 * activity with RESULT_OK. Comment and signature are kept in one string joined by SEPARATOR and
 * split apart again by showComment.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.MomentEntries;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.view.MomentEditDialog;

import java.util.ArrayList;

public class MomentEditActivity extends BaseActivity implements OnClickListener, DataRequester.ResultListener, DataCallback,
        MomentEditDialog.SignCallback {

    public static final int MODE_NEW = 1;
    public static final int MODE_EDIT = 2;
    private static final String FONT_PATH = "font/font_ruikt.ttf";
    public static final String EXTRA_MODE = "mode";
    /**
     * Joins comment and signature in the stored comment string; showComment splits on it, so a
     * comment that itself contains it is read back only up to its first occurrence.
     */
    public static final String SEPARATOR = "----";

    private static final String TAG = "MomentEdit";

    private LayoutInflater mInflater;

    private FrameLayout mWordContainer;
    private Button mBack;
    private Button mSave;
    private TextView mTime;

    private TextView mPinyin;
    private ImageView mPinyinSwitch;
    private EditText mWordEdit;

    private TextView mWordResult;
    private TextView mWordIndicator;

    private FrameLayout mAddComment;
    private LinearLayout mAddCommentIndicator;
    private TextView mComment;
    private TextView mSignature;

    private Context mAppContext;
    private int mode;// MODE_NEW, MODE_EDIT
    private int mId;// 编辑模式，传来的moment ID
    private MomentEntries.CardItem mMoment;// 新建模式，根据mWord获取的moment，编辑模式为传进来的mMoment;

    private InputMethodManager inputMethodManager;
    /**
     * Backing array for createFilters; slot 0 is the character filter and slot 1 the one-character
     * length cap, applied in that order.
     */
    private InputFilter[] filters = new InputFilter[2];

    private String[] mPinyins; // 为m的多音字初始化
    /**
     * Index into mPinyins of the reading currently shown; reset to 0 by buildMoment and cycled by
     * switchPinyin.
     */
    private int pinyinNum;
    private WordWatcher wordWatcher;

    /**
     * Current character, null while the field is empty; mComments and mSign hold comment and
     * signature apart until save joins them with SEPARATOR.
     */
    private String mWord;
    private String mComments;
    private String mSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_edit_layout);

        mAppContext = getApplicationContext();
        // New mode is the default; only edit mode reads the card id and asks DataProvider for the
        // stored card, answered under code 66 in onDataReceived.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_NEW);
        if (mode == MODE_EDIT) {
            mId = getIntent().getIntExtra("id", 0);
            DataProvider.getInstance(this).load(66, mAppContext, mId, this);
        }
        mInflater = LayoutInflater.from(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews();
    }

    @Override
    public void onDataReceived(int what, Object result) {
        switch (what) {
            case 50:
                // A lookup answer is dropped if the field was cleared before it came back (mWord
                // null) or if it is null; of a non-empty record list only the first record is
                // used.
                if (result == null || mWord == null) {
                    return;
                }
                ArrayList<ZiDao.ZiRecord> records = (ArrayList<ZiDao.ZiRecord>) result;
                if (records.size() > 0) {
                    mMoment = buildMoment(records.get(0));
                    applyMoment(mMoment);
                }
                break;
            case 66:

                if (result != null) {
                    // A stored card replaces mMoment wholesale while mPinyins stays as it was,
                    // null unless a lookup ran, so the reading switch stays hidden for a loaded
                    // card.
                    MomentEntries.CardItem card = (MomentEntries.CardItem) result;
                    mMoment = card;
                    applyMoment(card);
                    showComment(card.comment);
                }
                break;
            case 67:
                // Save finished: the caller gets RESULT_OK and the editor closes.
                setResult(RESULT_OK);
                finish();
                break;
            case 69:

                // The removal result of an edit-mode save needs no handling; the result of the
                // save that follows closes the screen.
                break;
            default:
                Logger.logUnexpected();
                break;
        }
    }

    /**
     * Back from MomentEditDialog changes nothing here; comment and signature stay as they were
     * before the dialog opened.
     */
    @Override
    public void onBack() {

    }

    private void bindViews() {
        wordWatcher = new WordWatcher();

        mWordContainer = findViewById(R.id.moment_edit_word_container);
        // Touches on the container toggle between the editable field and the read-only result; see
        // WordTouchListener.
        mWordContainer.setOnTouchListener(new WordTouchListener());

        mBack = findViewById(R.id.moment_edit_back);
        mBack.setOnClickListener(this);

        mSave = findViewById(R.id.moment_edit_save);
        mSave.setOnClickListener(this);

        mTime = findViewById(R.id.moment_edit_time);
        mPinyin = findViewById(R.id.moment_edit_pinyin);
        // Pinyin and its switch stay hidden until a lookup or a loaded card provides a reading.
        mPinyin.setVisibility(View.INVISIBLE);
        mPinyinSwitch = findViewById(R.id.moment_edit_pinyin_switch);
        mPinyinSwitch.setVisibility(View.INVISIBLE);
        mPinyinSwitch.setOnClickListener(this);
        mWordEdit = findViewById(R.id.moment_edit_word);
        // The same asset font is loaded separately for the edit field and the result text, so both
        // show the character alike.
        mWordEdit.setTypeface(loadFont());
        mWordEdit.addTextChangedListener(wordWatcher);
        mWordEdit.setFilters(createFilters());
        // The keyboard follows focus, so requestFocus elsewhere also raises it and the clearFocus
        // in hideKeyboard lowers it.
        mWordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        mWordResult = findViewById(R.id.moment_edit_word_result);
        mWordResult.setTypeface(loadFont());
        mWordIndicator = findViewById(R.id.moment_edit_word_indicator);
        mWordIndicator.setOnClickListener(this);

        mAddComment = findViewById(R.id.moment_edit_add_comment);
        mAddComment.setOnClickListener(this);
        mAddCommentIndicator = findViewById(R.id.moment_edit_comment_add);
        mComment = findViewById(R.id.moment_edit_comment);
        mSignature = findViewById(R.id.moment_edit_signed);

        // Month-and-day pattern for the current time shown in the header; the card's own time is
        // set separately in buildMoment.
        String format = new String("M月d日");
        mTime.setText(AppUtils.formatTime(System.currentTimeMillis(), format));
    }

    private InputFilter[] createFilters() {
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence validated = "";
                // Accepts input only when its first char lies in the basic CJK range, and keeps
                // just that char, so pasting two such characters inserts the first. Any other
                // input, deletions included since their source is empty, returns an empty string
                // and hides the reading switch; an empty return rejects an insertion but still
                // lets a deletion through.
                if (source.length() > 0 && Character.toString(source.charAt(0)).matches("[\\u4e00-\\u9fa5]")) {
                    /* 确定是汉字 */
                    validated = Character.toString(source.charAt(0));
                } else {
                    mPinyinSwitch.setVisibility(View.INVISIBLE);
                }
                return validated;
            }
        };
        // Runs on the first filter's output: with one character already present a new one is
        // dropped, so the user must delete before typing another.
        filters[1] = new InputFilter.LengthFilter(1);
        return filters;
    }

    private MomentEntries.CardItem buildMoment(ZiDao.ZiRecord zi) {
        MomentEntries.CardItem moment = new MomentEntries.CardItem();
        // Readings are separated by '#', e.g. "a#b" yields two entries and makes applyMoment show
        // the switch; the first reading is shown initially.
        mPinyins = zi.pinyin.split("#");  // 获取拼音的组数
        pinyinNum = 0;
        moment.word = mWord;
        moment.pinyin = mPinyins[pinyinNum];
        // A comment written before the character was chosen is carried into the new card.
        moment.comment = mComments == null || mComments.isEmpty() ? "" : mComments;
        moment.time = System.currentTimeMillis();
        return moment;
    }

    private void applyMoment(MomentEntries.CardItem moment) {
        if (moment != null) {
            mPinyin.setText(moment.pinyin);
            mPinyin.setVisibility(View.VISIBLE);
            if (mPinyins == null || mPinyins.length == 1) {
                mPinyinSwitch.setVisibility(View.INVISIBLE);
            } else {
                mPinyinSwitch.setVisibility(View.VISIBLE);
            }
            // A card with a non-empty word leaves input mode and shows the word as text;
            // setEditMode(false) reads mWord, so it must be assigned first.
            if (!moment.word.isEmpty()) {
                mWord = moment.word;
                setEditMode(false);
            }
        } else {
            mPinyin.setVisibility(View.INVISIBLE);
        }
    }

    private void showComment(String comment) {
        // Split on SEPARATOR: e.g. "note----name" gives comment "note" and signature "name"; a
        // string without it gives only the comment and leaves mSign untouched.
        if (!"".equals(comment)) {
            String[] out = comment.split(SEPARATOR);
            mAddCommentIndicator.setVisibility(View.GONE);
            mComment.setText(out[0]);
            mComment.setVisibility(View.VISIBLE);
            mComments = out[0];
            if (out.length > 1) {
                showSignature(out[1]);
            }
        } else {
            mAddCommentIndicator.setVisibility(View.VISIBLE);
            mComment.setVisibility(View.GONE);
        }
    }

    private void showSignature(String sign) {
        // An empty signature leaves both the label and mSign unchanged.
        if (!sign.isEmpty()) {
            String name = "---- " + sign + " ----";
            mSignature.setText(name);
            mSign = sign;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(mBack)) {
            finishEdit();
        } else if (v.equals(mSave)) {
            Analytics.onEvent(this, "moments_edit_save");
            save();
        } else if(v.equals(mPinyinSwitch)) {
            switchPinyin();
        } else if (v.equals(mWordIndicator) || v.equals(mWordResult)) {
            setEditMode(true);
            mWordEdit.requestFocus();
            showKeyboard();
        } else if (v.equals(mAddComment)) {
            // The dialog is seeded with the current comment and signature so editing continues
            // from them; its results arrive in onSubmit or onBack.
            MomentEditDialog dialog = new MomentEditDialog(this, mWord);
            if (mComments != null)
                dialog.setQuote(mComments);
            if (mSign != null)
                dialog.setSign(mSign);
            dialog.setCallback(this);
            dialog.show();
        }
    }

    @Override
    public void onSubmit(String comment, String sign) {
        // A null comment leaves everything unchanged; an empty one clears the displayed comment,
        // and an empty signature blanks the label but is still stored in mSign, which save then
        // treats as no signature.
        if (comment != null) {
            if (!"".equals(comment)) {
                mAddCommentIndicator.setVisibility(View.GONE);
                mComment.setText(comment);
                mComment.setVisibility(View.VISIBLE);
            } else {
                mAddCommentIndicator.setVisibility(View.VISIBLE);
                mComment.setVisibility(View.GONE);
            }
            mComments = comment;
            mSign = sign;
            if(!"".equals(sign)) {
                showSignature(mSign);
            } else {
                mSignature.setText("");
            }
        }
    }

    private void switchPinyin() {
        // Cycles through the readings: with three of them the index goes 0, 1, 2, 0. Reached only
        // from the switch, which applyMoment makes visible only when mPinyins has more than one
        // entry.
        if ((pinyinNum + 1) < mPinyins.length) {
            mPinyin.setText(mPinyins[++pinyinNum]);
        } else {
            pinyinNum = 0;
            mPinyin.setText(mPinyins[pinyinNum]);
        }
    }

    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            mWordIndicator.setVisibility(View.GONE);
            mWordEdit.setVisibility(View.VISIBLE);
            mWordResult.setVisibility(View.GONE);
        } else {
            mWordIndicator.setVisibility(View.VISIBLE);
            mWordEdit.setVisibility(View.GONE);
            // 以是否有数据显示来控制文字提示的显示
            if (mWord != null) {
                mWordResult.setText(mWord);
                mWordResult.setVisibility(View.VISIBLE);
                mWordIndicator.setVisibility(View.GONE);
            } else {
                mWordResult.setVisibility(View.GONE);
                mWordIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputMethodManager.showSoftInput(mWordEdit, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        // Focus is cleared first, which also fires the focus listener; the window mode and the
        // hide call then close the keyboard for this field's window.
        mWordEdit.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager.hideSoftInputFromWindow(mWordEdit.getWindowToken(), 0);
    }

    private void finishEdit() {
        finish();
    }

    private void save() {
        // 保存前先检查是否填了词语，没填提示，不保存
        if (mWordEdit != null && mWordEdit.getText().toString().isEmpty() && (mWord != null && mWord.isEmpty() || mWord == null)) {
            Toast.makeText(mAppContext, R.string.moment_edit_toast_for_word, Toast.LENGTH_SHORT).show();
        } else if (mComments == null || mComments.isEmpty()) { //保存前检查是否填了心得，没写内容提示，不保存
            Toast.makeText(mAppContext, R.string.moment_edit_toast_for_comment, Toast.LENGTH_SHORT).show();
        } else {
            // If the typed character's lookup returned no records, mMoment is null in new mode and
            // save then does nothing and shows no message.
            if(mMoment != null && !"".equals(mMoment.word)) {
                if (mSign != null && !mSign.isEmpty()) {
                    // Comment and signature are joined with SEPARATOR only when a signature
                    // exists, matching how showComment splits them back.
                    mMoment.comment = "" + mComments + SEPARATOR + mSign;
                } else {
                    mMoment.comment = "" + mComments;
                }
                // The saved reading is whatever the label shows, so a reading chosen with the
                // switch is kept.
                mMoment.pinyin = mPinyin.getText().toString();
                if (mode == MODE_EDIT) {
                    // In edit mode the old card is removed by id and a new card saved, rather than
                    // updated in place; the result of the save, code 67, is what closes the
                    // activity.
                    DataProvider.getInstance(this).remove(69, this, mId, this);
                }
                DataProvider.getInstance(this).save(67, mAppContext, mMoment, this);
            }
        }

    }

    private Typeface loadFont() {
        return Typeface.createFromAsset(getAssets(), FONT_PATH);
    }

    private class WordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(TAG, "afterTextChanged: " + s.toString());
            // Emptying the field forgets the character and hides the reading; a lookup starts only
            // when the text is exactly one basic-CJK character, and its answer arrives under code
            // 50.
            if ("".equals(s.toString())) {
                mWord = null;
                applyMoment(null);
            } else {
                if (s.toString().matches("[\\u4e00-\\u9fa5]")) {
                    mWord = s.toString();
                    if (!TextUtils.isEmpty(mWord)) {
                        RequestManager.getInstance().request(50, mWord, 2080L,
                                MomentEditActivity.this);
                    }
                }
            }
        }
    }

    private class WordTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each touch toggles: with the field focused it switches to the result view and hides
            // the keyboard, otherwise it opens the field for input. Returning false leaves the
            // event unconsumed.
            if (mWordEdit.hasFocus()) {
                setEditMode(false);
                hideKeyboard();
            } else {
                setEditMode(true);
                mWordEdit.requestFocus();
                showKeyboard();
            }
            return false;
        }

    }

}
