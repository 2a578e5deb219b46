/*
 * Lets a signed-in user write an explanation for the word passed in EXTRA_TEXT and send it to the
 * server. The user works in two steps. Confirm checks the text and locks the editor into a
 * read-only preview. Submit checks it again and calls addWywJieshi, or edit-again unlocks the
 * editor. The request runs on an IO thread, delivers its result on the main thread, and is
 * disposed on DESTROY. On status 200 it posts a WywEditSuccessEvent on RxBus and shows a dialog
 * that closes the activity. Unsent text is kept across recreation under saveStateKey.
 */
package com.kk.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.WywEditSuccessEvent;
import com.kk.dict.databinding.ActivityWywOnlineEditBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.functions.Consumer;

public class WywOnlineEditActivity extends UserAfkActivity implements View.OnClickListener {
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TEXT = "text";

    public View backButton;
    public View clearButton;
    public EditText editText;
    public View confirmButton;
    private String initialContent;
    public TextView reEditText;
    public CizuHeaderView headerView;
    private ProgressDialog progressDialog;
    public View submitButton;
    /**
     * Bundle key for the draft text: onSaveInstanceState writes it, and onCreate and
     * onRestoreInstanceState read it.
     */
    private final String saveStateKey="save_content";

    private String word;
    private ActivityWywOnlineEditBinding binding;

    /**
     * Dismisses only a dialog that is still showing, then drops the reference so
     * showProgressDialog builds a new one. onDestroy calls this so no dialog outlives the
     * activity.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    private void initViews() {
        this.backButton = this.binding.closeButton;
        this.headerView = this.binding.headerView;
        this.editText = this.binding.cizuEditText;
        this.confirmButton = this.binding.submitButton;
        this.clearButton = this.binding.clearButton;
        this.submitButton = this.binding.doSubmitButton;
        this.reEditText = this.binding.editAgainButton;
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.reEditText.setOnClickListener(this);
        this.reEditText.getPaint().setUnderlineText(true);
        // The clear button is shown only while the field holds text, and it hides again once the
        // text becomes empty.
        this.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    WywOnlineEditActivity.this.clearButton.setVisibility(View.GONE);
                } else {
                    WywOnlineEditActivity.this.clearButton.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. An empty field
     * fails first, then text under five characters ("abcd" has 4 and fails, "abcde" passes), then
     * a missing network connection. Confirm and submit both call this, so the network is checked
     * again right before sending.
     */
    private boolean validateInput() {
        String text = this.editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            UIUtil.showShortToast(this, R.string.moment_dialog_without_name_toast);
            return false;
        } else if (text.length() < 5) {
            UIUtil.showShortToast(this, R.string.ciyu_detail_edit_too_short);
            return false;
        } else if (!NetWorkUtil.isInternetConnected(this)) {
            UIUtil.showShortToast(this, R.string.network_disabled);
            return false;
        } else {
            return true;
        }
    }

    private void showProgressDialog() {
        // Dismissing first keeps repeated taps from stacking two spinners.
        dismissProgressDialog();
        this.progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        this.progressDialog.setMessage(getResources().getString(R.string.info_querying));
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminate(true);
        // Back can cancel the spinner but an outside touch cannot. Cancelling only hides it: the
        // request keeps running, and the later dismissProgressDialog call does nothing because the
        // dialog is no longer showing.
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    private void showSuccessDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.ciyu_detail_edit_result_success);
        confirmDialog.setSingleButton(true);
        // Not cancelable, so the only way out is the OK button, which also finishes the activity.
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveText(R.string.ok);
        confirmDialog.setPositiveClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDialog.dismissDialog();
                WywOnlineEditActivity.this.finish();
            }
        });
        confirmDialog.showDialog();
    }

    private void submitExplanation() {
        // Sends the word from the intent and the field's current text. Binding until DESTROY
        // disposes the subscription, so neither callback runs on a destroyed activity.
        ServiceManager.getInstance(this).getService(DictApiService.class).addWywJieshi(this.word, this.editText.getText().toString()).compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResp>() {
            @Override
            public void accept(CommonResp commonResp) throws Exception {
                WywOnlineEditActivity.this.dismissProgressDialog();
                // Only status 200 counts as success. Any other status shows the server message, or
                // if that is empty a fallback string with the code appended, for example "<fail
                // text> code(500)".
                if (commonResp.getStatus() == 200) {

                    RxBus.getDefault().post(new WywEditSuccessEvent());
                    WywOnlineEditActivity.this.showSuccessDialog();
                    return;
                }
                if (!TextUtils.isEmpty(commonResp.getMessage())) {
                    UIUtil.showShortToast(WywOnlineEditActivity.this, commonResp.getMessage());
                } else {
                    UIUtil.showShortToast(WywOnlineEditActivity.this, WywOnlineEditActivity.this.getString(R.string.logout_user_erase_fail) + " code(" + commonResp.getStatus() + ")");
                }
            }
        }, new Consumer<Throwable>() {
            // Every error, including ones that are not network failures, shows the
            // network_disabled toast.
            public void accept( Throwable th) throws Exception {
                WywOnlineEditActivity.this.dismissProgressDialog();
                UIUtil.showShortToast(WywOnlineEditActivity.this, R.string.network_disabled);
            }
        });
    }

    /**
     * The views are told apart by identity against the fields that initViews sets.
     */
    public void onClick(View view) {
        if (view.equals(this.backButton)) {
            finish();
        } else if (view.equals(this.confirmButton)) {
            // Without a login, confirm only opens the login screen and leaves the editor state
            // unchanged.
            if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
            } else if (validateInput()) {
                // Enters preview: the field loses focus and touch editing, its border is cleared,
                // and confirm and clear give way to submit and edit-again.
                this.editText.clearFocus();
                this.editText.setFocusableInTouchMode(false);
                this.editText.setBackgroundColor(Color.TRANSPARENT);
                this.confirmButton.setVisibility(View.GONE);
                this.clearButton.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.VISIBLE);
                this.reEditText.setVisibility(View.VISIBLE);
            }
        } else if (view.equals(this.clearButton)) {
            this.editText.setText("");
        } else if (view.equals(this.submitButton)) {
            // Validates again, because the network may have dropped since confirm.
            if (validateInput()) {
                showProgressDialog();
                submitExplanation();
            }
        } else if (view.equals(this.reEditText)) {
            // Leaves preview, undoing every step of the confirm branch and restoring the bordered
            // background.
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            this.editText.setBackgroundResource(R.drawable.shape_rect_solid_white_ff3b30_r4);
            this.confirmButton.setVisibility(View.VISIBLE);
            this.clearButton.setVisibility(View.VISIBLE);
            this.submitButton.setVisibility(View.GONE);
            this.reEditText.setVisibility(View.GONE);
        }
    }

    /**
     * A missing or empty word ends the activity before any view is wired. Saved state takes
     * priority over the EXTRA_CONTENT extra, so a recreated screen shows the user's draft and not
     * the text it was opened with.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding=ActivityWywOnlineEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        word = getIntent().getStringExtra(EXTRA_TEXT);
        if (TextUtils.isEmpty(word)) {
            finish();
            return;
        }
        if (bundle != null) {
            initialContent = bundle.getString(saveStateKey);
        } else {
            initialContent = getIntent().getStringExtra(EXTRA_CONTENT);
        }
        initViews();
        headerView.setShowContent(word);
        if (!TextUtils.isEmpty(initialContent)) {
            editText.setText(initialContent);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initialContent = savedInstanceState.getString(saveStateKey);
        // editText is still null when onCreate returned early for a missing word, so it must be
        // checked before use.
        if (!TextUtils.isEmpty(initialContent)&&editText!=null) {
            editText.setText(initialContent);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        String content = editText.getText().toString();
        // Empty text is not saved, so after recreation the key is absent and the field is left
        // unset.
        if (!TextUtils.isEmpty(content)) {
            outState.putString(saveStateKey, content);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
