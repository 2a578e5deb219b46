/*
 * Shows a full-screen dialog where the user writes a comment of at most four lines for a shared
 * word. In original mode the user also edits a signature. In quote mode the comment is prefilled
 * from the word's first dictionary record, and a fixed signature from resources is sent. The
 * constructors only build the dialog; show() binds the views, applies the stored and preset values
 * and opens in original mode, so it must run before dismiss() or any click. submit() saves the
 * signature to SharedPreferences for the next show() and passes the comment and signature to the
 * SignCallback; goBack() calls onBack instead.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.ContentDecoder;
import com.kk.dict.view.card.MomentEditModel;

import java.util.ArrayList;

public class MomentEditDialog implements DialogInterface.OnCancelListener, View.OnClickListener, DataRequester.ResultListener {

    private Context context;
    private Dialog dialog;
    private ImageView originalButton;
    private ImageView quoteButton;
    private RelativeLayout backContainer;
    private RelativeLayout doneContainer;
    private TextView titleText;
    private EditText signEdit;
    private EditText commentEdit;
    private TextView lineIndicator;
    private LinearLayout commentContainer;
    private RelativeLayout quoteContainer;

    /**
     * Preset values from the model constructor or the setters. show() copies quote into the
     * comment box and sign into the signature field, but a non-empty stored signature replaces
     * sign first.
     */
    private String sign;
    private String quote;
    private String signText;
    private String commentText;
    private String wordId;

    private static final String PREF_NAME = "pre_signed";
    private static final String KEY_LAST_SIGNED = "last_signed";
    /**
     * Signature read from preferences in show() and rewritten in submit(); the empty string means
     * none was stored.
     */
    private String lastSigned;

    private SignCallback callback;
    private InputMethodManager inputMethodManager;

    /**
     * Shared by both edit fields: gaining focus forces the soft keyboard up, and losing it clears
     * focus and hides the keyboard for that field's window.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showKeyboard(v);
            } else {
                v.clearFocus();
                hideKeyboard(v);
            }
        }
    };

    /**
     * Builds the dialog without a quote or sign; the view fields stay unbound until show().
     */
    public MomentEditDialog(Context context, String wordId) {
        this.context = context;
        this.wordId = wordId;
        dialog = new Dialog(this.context, R.style.Dialog_Float_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moment_float_dialog);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Takes word id, quote and sign from the model, so show() prefills the comment box with the
     * quote.
     */
    public MomentEditDialog(Context context, MomentEditModel model) {
        this.context = context;
        wordId = model.getWordId();
        quote = model.getQuote();
        sign = model.getSign();
        dialog = new Dialog(this.context, R.style.Dialog_Float_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moment_float_dialog);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Routes clicks from the views registered in show(). The original and quote buttons switch
     * mode, and the mode is recorded only in signEdit's visibility, which submit() later reads.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(originalButton)) {
            Analytics.onEvent(context, "momnet_edit_original"); //分享链接编辑浮层原创按钮点击

            hideActionIcons();
            showSignInput();
        } else if (view.equals(quoteButton)) {
            Analytics.onEvent(context, "moments_edit_quote"); //分享链接编辑浮层搬运按钮点击

            hideActionIcons();
            showQuoteInput();
        } else if (view.equals(backContainer)) {
            goBack();
        } else if (view.equals(doneContainer)) {
            submit();
        } else if (view.equals(quoteContainer)) {
            openQuoteDetail();
        }
    }

    /**
     * Receives the lookup started by showQuoteInput under request code 50. Only the first record
     * is read, so the result must be a non-empty list of ZiDao.ZiRecord; its decoded zhujie text,
     * passed through AppUtils.ellipsize with 60, becomes both quote and the comment text. A quote
     * that is already set is kept, so a preset quote is never overwritten.
     */
    @Override
    public void onResult(int what, Object result) {
        switch (what) {
            case 50:
                if (quote == null || quote.isEmpty()) {
                    ArrayList<ZiDao.ZiRecord> records = (ArrayList<ZiDao.ZiRecord>) result;
                    String top = ContentDecoder.decode(records.get(0).zhujie);
                    quote = AppUtils.ellipsize(top, 60).toString();
                    commentEdit.setText(quote);
                }
                break;
        }
    }

    /**
     * Receives the dialog's outcome; each method is called before the dialog is dismissed, and
     * neither is called if no callback was set.
     */
    public interface SignCallback {
        void onSubmit(String comment, String sign);
        void onBack();
    }

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    /**
     * Binds every view and listener, hides the action icons, comment area, quote area and
     * signature field, then fills in the preset texts.
     */
    public void show() {
        originalButton = dialog.findViewById(R.id.moment_dialog_original);
        originalButton.setOnClickListener(this);

        quoteButton = dialog.findViewById(R.id.moment_dialog_quote);
        quoteButton.setOnClickListener(this);
        quoteButton.setVisibility(View.INVISIBLE);

        backContainer = dialog.findViewById(R.id.moment_dialog_back_container);
        backContainer.setOnClickListener(this);

        doneContainer = dialog.findViewById(R.id.moment_dialog_done_container);
        doneContainer.setOnClickListener(this);

        titleText = dialog.findViewById(R.id.moment_dialog_title);

        signEdit = dialog.findViewById(R.id.moment_dialog_sign);
        signEdit.setOnFocusChangeListener(focusListener);

        commentEdit = dialog.findViewById(R.id.moment_dialog_comment_edit);
        commentEdit.setOnFocusChangeListener(focusListener);
        commentEdit.addTextChangedListener(textWatcher);

        lineIndicator = dialog.findViewById(R.id.moment_dialog_comment_indicator);

        commentContainer = dialog.findViewById(R.id.moment_dialog_comment_container);
        commentContainer.setVisibility(View.INVISIBLE);

        quoteContainer = dialog.findViewById(R.id.moment_dialog_quote_container);
        quoteContainer.setOnClickListener(this);
        quoteContainer.setVisibility(View.INVISIBLE);

        signEdit.setVisibility(View.INVISIBLE);

        if (quote != null) {
            commentEdit.setText(quote);
        }

        // A non-empty stored signature wins over any sign given by the model or setSign, so the
        // field shows the last submitted name.
        lastSigned = loadLastSigned();
        if (!"".equals(lastSigned)) {
            sign = lastSigned;
        }

        if (sign != null) {
            signEdit.setText(sign);
        }

        // The dialog is shown before switching to original mode, which reveals the comment area
        // and signature field and sets the original title.
        dialog.show();

        hideActionIcons();
        showSignInput();
    }

    /**
     * Reads commentEdit's window token, so show() must have bound the views first.
     */
    public void dismiss() {
        inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        dialog.dismiss();
    }

    private void hideActionIcons() {
        originalButton.setVisibility(View.INVISIBLE);
        quoteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Original mode: signature visible and quote area hidden; this visibility makes submit() send
     * the typed signature.
     */
    private void showSignInput() {
        commentContainer.setVisibility(View.VISIBLE);
        signEdit.setVisibility(View.VISIBLE);
        quoteContainer.setVisibility(View.INVISIBLE);
        titleText.setText(context.getResources().getString(R.string.moment_dialog_original_title));
    }

    /**
     * Quote mode: starts the word lookup only when a word id exists, hides the signature and shows
     * the quote area, whose click opens the word's detail page. The lookup result arrives in
     * onResult.
     */
    private void showQuoteInput() {
        if (wordId != null) {
            RequestManager.getInstance().request(50, wordId, 2048L, this);
        }

        commentContainer.setVisibility(View.VISIBLE);
        signEdit.setVisibility(View.INVISIBLE);
        quoteContainer.setVisibility(View.VISIBLE);
        titleText.setText(context.getResources().getString(R.string.moment_dialog_quote_title));
    }

    private void submit() {
        commentText = commentEdit.getText().toString();
        lastSigned = signEdit.getText().toString();

        // The signature is stored before the comment is checked, so it persists even when submit
        // stops on an empty comment; commit() writes it synchronously.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_LAST_SIGNED, lastSigned);
        editor.commit();

        // A visible signature field means original mode, where an empty comment shows a toast and
        // keeps the dialog open. In quote mode an empty comment is still submitted, with the fixed
        // sign string from resources.
        if (signEdit.getVisibility() == View.VISIBLE) {
            signText = signEdit.getText().toString();

            if (commentText.isEmpty()) {
                Toast.makeText(context, context.getResources().getString(R.string.moment_dialog_without_name_toast),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (callback != null) {
                callback.onSubmit(commentText, signText);
            }
        } else {
            if (callback != null) {
                callback.onSubmit(commentText, context.getResources().getString(R.string.moment_dialog_sign));
            }
        }

        dialog.dismiss();
    }

    /**
     * Cancels through the callback's onBack and closes without saving anything.
     */
    private void goBack() {
        if (callback != null) {
            callback.onBack();
        }

        dialog.dismiss();
    }

    /**
     * Opens DetailActivity with the id produced by AppUtils.parseId; a null or empty word id shows
     * a toast instead.
     */
    private void openQuoteDetail() {
        if (wordId != null
                && !wordId.isEmpty()) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("id", AppUtils.parseId(wordId));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.moment_dialog_without_word_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caps the comment at four lines: previousText holds the text from before each edit, and after
     * the edit the laid-out line count drives the indicator.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private String previousText;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int lines = 0;

            if (commentEdit != null
                    && commentEdit.getLayout() != null) {
                lines = commentEdit.getLayout().getLineCount();
            }

            // A count of 0 means there is no layout yet and is shown as one line; 4 and anything
            // above it show 4/4.
            if (lines == 1 || lines == 0) {
                lineIndicator.setText("1/4行");
            } else if (lines == 2) {
                lineIndicator.setText("2/4行");
            } else if (lines == 3) {
                lineIndicator.setText("3/4行");
            } else {
                lineIndicator.setText("4/4行");
            }

            // 超过四行时恢复修改前的内容
            if (lines > 4) {
                // setText fires this watcher again, which recounts the lines of the restored text.
                // For example, an edit that wraps onto a fifth line first shows 4/4, and the text
                // is then replaced by the four-line text from before the edit.
                commentEdit.setText(previousText);
            }
        }
    };

    /**
     * Returns the empty string when no signature has been saved.
     */
    private String loadLastSigned() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(KEY_LAST_SIGNED, "");
    }

    private void showKeyboard(final View view) { //弹出键盘
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE keeps the keyboard up for the dialog window, and
        // SHOW_FORCED asks the input method to show it even without an explicit user request.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard(View view) { //隐藏键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Takes effect only if called before show(), and even then a non-empty stored signature
     * replaces it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Takes effect only if called before show(), which copies it into the comment box; onResult
     * leaves a non-empty quote in place.
     */
    public void setQuote(String quote) {
        this.quote = quote;
    }
}
