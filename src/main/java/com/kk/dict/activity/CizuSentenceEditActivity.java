/*
 * Lets a logged-in user submit an example sentence for the phrase in EXTRA_TEXT through
 * DictApiService.addCizuSentence, in a single step. Submitting runs the login check, then
 * validateInput, then shows the shared progress dialog and sends the request. The request
 * callbacks close that dialog. A status-200 reply posts CizuSentenceEditSuccessEvent on RxBus and
 * shows a dialog that either finishes the screen or offers phone binding. Typed text is not saved
 * across recreation.
 */
package com.kk.dict.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.CizuSentenceEditSuccessEvent;
import com.kk.dict.databinding.ActivityCizuSentenceEditBinding;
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

public class CizuSentenceEditActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Required intent extra. onCreate finishes the screen only when it is empty; its length is not
     * checked.
     */
    public static final String EXTRA_TEXT = "text";

    public View backButton;
    public CizuHeaderView headerView;
    public EditText contentInput;
    public View submitButton;
    public View clearButton;

    private ActivityCizuSentenceEditBinding binding;

    private String sourceText;
    private ProgressDialog progressDialog;
    /**
     * Created at the end of onCreate with the same arguments as CizuOnlineEditActivity's check. It
     * limits how often the phone-binding prompt appears after a success.
     */
    private IntervalDayCheck bindPhonePromptCheck;

    /**
     * Copies the binding's views into fields and sends all three buttons' clicks to onClick, which
     * tells them apart by identity.
     */
    private void initViews() {
        backButton = binding.settingCloseButtonId;
        headerView = binding.cizuOnlineEditHeaderView;
        contentInput = binding.sentenceEdit;
        submitButton = binding.btnSubmit;
        clearButton = binding.btnClear;
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text, so clearing the field also
                // hides the button.
                if(TextUtils.isEmpty(s.toString())){
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The reference is cleared only when the dialog is still showing. A dialog closed with back
     * stays referenced until it is replaced.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dismisses any earlier dialog first. Back can close this one, but closing it does not cancel
     * the running request.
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
     * The bind button opens ThirdPartyBindPhoneActivity. Both buttons only dismiss the prompt and
     * leave this screen open.
     */
    private void showBindPhonePrompt() {
        final BindPhonePromptDialog dialog = new BindPhonePromptDialog(this);
        dialog.setContentTextRes(R.string.bind_phone_number_publish);
        dialog.setDescTextRes(R.string.bind_phone_number_publish_desc);
        dialog.setCloseTextRes(R.string.close);
        dialog.setBindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CizuSentenceEditActivity.this, ThirdPartyBindPhoneActivity.class));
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
     * Reached only after a status-200 reply. Confirming either finishes the screen or leads to the
     * phone-binding prompt.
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
                // Phone-binding prompt only for accounts with no bound phone and a type other than
                // ACCOUNT_TYPE_KK, at most once per IntervalDayCheck period. Otherwise the screen
                // closes.
                if (TextUtils.isEmpty(AccountInstance.getInstance().getAccount(CizuSentenceEditActivity.this).mBindPhone)
                        && AccountUtil.getAccountType(CizuSentenceEditActivity.this) != AccountInfo.ACCOUNT_TYPE_KK
                        && !bindPhonePromptCheck.isToadyCheck()) {
                    bindPhonePromptCheck.setTodayCheck(CizuSentenceEditActivity.this);
                    showBindPhonePrompt();
                } else {
                    CizuSentenceEditActivity.this.finish();
                }
            }
        });
        dialog.show();
    }


    /**
     * Checks run in order and stop at the first failure: empty, fewer than 5 UTF-16 chars,
     * sentence does not contain sourceText, then no network. The containment check is an exact
     * String.contains, so the phrase must appear unchanged in the sentence.
     */
    private boolean validateInput() {
        String content = contentInput.getText().toString();

        if (TextUtils.isEmpty(content)) {
            UIUtil.showShortToast(this, R.string.moment_dialog_without_name_toast);
            return false;
        } else if (content.length() < 5) {
            UIUtil.showShortToast(this, R.string.ciyu_detail_edit_too_short);
            return false;
        } else if(!content.contains(sourceText)) {
            // The long toast names the missing phrase through the format string.
            UIUtil.showLongToast(this,String.format(getString(R.string.ciyu_sentence_incorrect_not_contains),sourceText));
            return false;
        } else if (!NetWorkUtil.isInternetConnected(this)) {
            UIUtil.showShortToast(this, R.string.network_disabled);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the phrase and the current sentence. bindUntilEvent(DESTROY) disposes the call with
     * the activity so the callbacks never touch a destroyed screen.
     */
    private void submitCizuSentence() {
        ServiceManager.getInstance(this)
                .getService(DictApiService.class)
                .addCizuSentence(sourceText, contentInput.getText().toString())
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        dismissProgressDialog();
                        // Anything other than 200 is a failure. Such replies show the server
                        // message, or, if that is empty, a fixed string with the code appended,
                        // such as "... code(403)".
                        if (commonResp.getStatus() == 200) {
                            // Posted before the success dialog, so subscribers are told whether or
                            // not the user confirms.
                            RxBus.getDefault().post(new CizuSentenceEditSuccessEvent());
                            showSuccessDialog();
                        } else if (!TextUtils.isEmpty(commonResp.getMessage())) {
                            UIUtil.showShortToast(CizuSentenceEditActivity.this, commonResp.getMessage());
                        } else {
                            String errorMsg = getString(R.string.logout_user_erase_fail) + " code(" + commonResp.getStatus() + ")";
                            UIUtil.showShortToast(CizuSentenceEditActivity.this, errorMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        // Every thrown error maps to the same network-disabled toast.
                        UIUtil.showShortToast(CizuSentenceEditActivity.this, R.string.network_disabled);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(submitButton)) {
            // Without login the user is sent to the login screen and the text is not checked.
            if (!AccountUtil.isLogin(this)) {
                startActivity(new Intent(this, ThirdPartyLoginActivity.class));
                return;
            }
            // There is no preview step here: valid text is sent at once.
            if (validateInput()) {
                showProgressDialog();
                submitCizuSentence();
            }
        } else if (v.equals(clearButton)){
            contentInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCizuSentenceEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sourceText = getIntent().getStringExtra(EXTRA_TEXT);
        // Without a phrase the screen closes before views are wired or the check is created.
        if (TextUtils.isEmpty(sourceText)) {
            finish();
            return;
        }
        initViews();
        headerView.setShowContent(sourceText);

        bindPhonePromptCheck = new IntervalDayCheck(this, "bind_phone_prompt_config", "phone_prompt");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before super.onDestroy so its window does not outlive the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
