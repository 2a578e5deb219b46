/*
 * Lets a logged-in user write an explanation for the phrase passed in EXTRA_TEXT and send it with
 * DictApiService.addCizuJieshi. The flow has two steps: confirmButton validates the text and locks
 * the editor into a preview, reeditText unlocks it, and submitButton validates again and sends.
 * Draft text is seeded from the saved instance state or EXTRA_CONTENT and is saved again across
 * recreation. A successful send posts CizuEditSuccessEvent on RxBus and shows a dialog that either
 * closes the screen or offers phone binding. One progress dialog field is shared by
 * showProgressDialog, the request callbacks and onDestroy.
 */
package com.kk.dict.activity;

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

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.CizuEditSuccessEvent;
import com.kk.dict.databinding.ActivityCizuOnlineEditBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.user.IntervalDayCheck;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.dialog.BindPhonePromptDialog;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

public class CizuOnlineEditActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Required intent extra. onCreate finishes the screen when this text is empty or when
     * AppUtils.getStringLength gives 1 or less for it.
     */
    public static final String EXTRA_TEXT = "text";
    /**
     * Optional starting draft. It is read only when there is no saved instance state.
     */
    public static final String EXTRA_CONTENT = "content";

    public View backButton;
    public CizuHeaderView headerView;
    public EditText contentInput;
    public View confirmButton;
    public View clearButton;
    public View submitButton;
    public TextView reeditText;

    private ActivityCizuOnlineEditBinding binding;

    /**
     * Bundle key that carries the typed text across recreation. It is written only when the text
     * is non-empty.
     */
    private final String saveContentKey = "save_content";

    private String sourceText;
    /**
     * Draft restored into contentInput, taken from the saved state first and EXTRA_TEXT's
     * companion extra second.
     */
    private String draftContent;
    private ProgressDialog progressDialog;
    /**
     * Created at the end of onCreate. It limits how often showSuccessDialog offers the
     * phone-binding prompt.
     */
    private IntervalDayCheck bindPhonePromptCheck;

    /**
     * Copies the binding's views into the public fields and routes every click to this activity's
     * onClick, which tells the buttons apart by identity.
     */
    private void initViews() {
        backButton = binding.settingCloseButtonId;
        headerView = binding.cizuOnlineEditHeaderView;
        contentInput = binding.cizuEdit;
        confirmButton = binding.btnSubmit;
        clearButton = binding.btnClear;
        submitButton = binding.btnDoSubmit;
        reeditText = binding.btnEditAgain;
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reeditText.setOnClickListener(this);
        reeditText.getPaint().setUnderlineText(true);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text. Clearing the field fires this
                // watcher, so the clear button hides itself.
                if(TextUtils.isEmpty(s.toString())){
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Drops the reference only when the dialog is still showing. A dialog closed with back (it is
     * cancelable) stays referenced until the next showProgressDialog or dismiss call.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dismisses any earlier dialog first so that only one is ever tracked. Back can close it, but
     * an outside touch cannot, and closing it does not cancel the request.
     */
    private void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(getResources().getString(R.string.info_querying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * The bind button opens ThirdPartyBindPhoneActivity. Both buttons dismiss the prompt, and this
     * screen stays open underneath.
     */
    private void showBindPhonePrompt() {
        final BindPhonePromptDialog dialog = new BindPhonePromptDialog(this);
        dialog.setContentTextRes(R.string.bind_phone_number_publish);
        dialog.setDescTextRes(R.string.bind_phone_number_publish_desc);
        dialog.setCloseTextRes(R.string.close);
        dialog.setBindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CizuOnlineEditActivity.this, ThirdPartyBindPhoneActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown only after a status-200 reply. Confirming it either finishes the screen or hands off
     * to the phone-binding prompt.
     */
    private void showSuccessDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageRes(R.string.ciyu_detail_edit_result_success);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShowCancelButton(false);
        dialog.setConfirmTextRes(R.string.ok);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Offers phone binding only to accounts with no bound phone and an account type
                // other than ACCOUNT_TYPE_KK, and at most once per IntervalDayCheck period.
                // Marking the check before showing keeps it from repeating on the next success. On
                // the prompt path the screen stays open; otherwise it closes.
                if (TextUtils.isEmpty(AccountInstance.getInstance().getAccount(CizuOnlineEditActivity.this).mBindPhone)
                        && AccountUtil.getAccountType(CizuOnlineEditActivity.this) != AccountInfo.ACCOUNT_TYPE_KK
                        && !bindPhonePromptCheck.isToadyCheck()) {
                    bindPhonePromptCheck.setTodayCheck(CizuOnlineEditActivity.this);
                    showBindPhonePrompt();
                } else {
                    CizuOnlineEditActivity.this.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty, fewer
     * than 5 chars, then no network. String.length counts UTF-16 units, so a 4-character phrase is
     * rejected as too short. Both confirm and submit call this, so the network is checked again
     * just before sending.
     */
    private boolean validateInput() {
        String content = contentInput.getText().toString();

        if (TextUtils.isEmpty(content)) {
            UIUtil.showShortToast(this, R.string.moment_dialog_without_name_toast);
            return false;
        } else if (content.length() < 5) {
            UIUtil.showShortToast(this, R.string.ciyu_detail_edit_too_short);
            return false;
        } else if (!NetWorkUtil.isInternetConnected(this)) {
            UIUtil.showShortToast(this, R.string.network_disabled);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the phrase and the current editor text. bindUntilEvent(DESTROY) ends the subscription
     * when the activity is destroyed, so the callbacks do not run on a dead screen.
     */
    private void submitCizuOnline() {
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .addCizuJieshi(sourceText, contentInput.getText().toString())
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        // Hides the spinner first on every outcome, success or error.
                        dismissProgressDialog();
                        // Only status 200 counts as success. Otherwise the server message is
                        // shown, or, if that is empty, a fixed string plus the code: status 500
                        // with no message shows "<logout_user_erase_fail text> code(500)".
                        if (commonResp.getStatus() == 200) {
                            // The event is posted before the dialog, so other RxBus subscribers
                            // learn of the edit whether or not the user confirms.
                            RxBus.getDefault().post(new CizuEditSuccessEvent());
                            showSuccessDialog();
                        } else if (!TextUtils.isEmpty(commonResp.getMessage())) {
                            UIUtil.showShortToast(CizuOnlineEditActivity.this, commonResp.getMessage());
                        } else {
                            String errorMsg = getString(R.string.logout_user_erase_fail) + " code(" + commonResp.getStatus() + ")";
                            UIUtil.showShortToast(CizuOnlineEditActivity.this, errorMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        // Any thrown error, not just a lost connection, produces the
                        // network-disabled toast.
                        UIUtil.showShortToast(CizuOnlineEditActivity.this, R.string.network_disabled);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(confirmButton)) {
            // A user who is not logged in goes to the login screen, and nothing is validated or
            // locked.
            if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
                return;
            }

            if (validateInput()) {
                // Switches to preview mode: the editor can no longer be focused by touch, its
                // background is cleared, and the confirm and clear buttons give way to submit and
                // reedit.
                contentInput.clearFocus();
                contentInput.setFocusableInTouchMode(false);
                contentInput.setBackgroundColor(Color.TRANSPARENT);
                confirmButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                reeditText.setVisibility(View.VISIBLE);
            }
        } else if (v.equals(clearButton)) {
            contentInput.setText("");
        } else if (v.equals(submitButton)) {
            // Validates again because the network may have dropped since confirm.
            if (validateInput()) {
                showProgressDialog();
                submitCizuOnline();
            }
        } else if (v.equals(reeditText)) {
            // Reverses the preview: makes the editor editable and focused, restores its background
            // drawable and brings back the confirm and clear buttons.
            contentInput.setFocusableInTouchMode(true);
            contentInput.requestFocus();
            contentInput.setBackgroundResource(R.drawable.shape_rect_solid_white_ff3b30_r4);
            confirmButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            reeditText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCizuOnlineEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sourceText = getIntent().getStringExtra(EXTRA_TEXT);
        if (TextUtils.isEmpty(sourceText)) {
            finish();
            return;
        } else if (AppUtils.getStringLength(sourceText) <= 1) {
            DebugUtil.assertFalse(sourceText);
            finish();
            return;
        }

        // Saved state takes priority, so text typed before recreation wins over the EXTRA_CONTENT
        // draft.
        if (savedInstanceState != null) {
            draftContent = savedInstanceState.getString(saveContentKey);
        } else {
            draftContent = getIntent().getStringExtra(EXTRA_CONTENT);
        }

        initViews();
        headerView.setShowContent(sourceText);
        if (!TextUtils.isEmpty(draftContent)) {
            contentInput.setText(draftContent);
        }

        // Uses the same arguments as CizuSentenceEditActivity's check.
        bindPhonePromptCheck = new IntervalDayCheck(this, "bind_phone_prompt_config", "phone_prompt");

    }

    /**
     * Puts the saved draft back into the editor after onCreate. The null check covers an onCreate
     * that finished early without calling initViews.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        draftContent = savedInstanceState.getString(saveContentKey);
        if (!TextUtils.isEmpty(draftContent) && contentInput != null) {
            contentInput.setText(draftContent);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty editor saves nothing, so recreation falls back to no draft.
        String content = contentInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            outState.putString(saveContentKey, content);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before super.onDestroy so its window is not left attached
        // to a destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
