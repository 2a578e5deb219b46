/*
 * Links a phone number to the signed-in account in two network steps: the user asks for a text
 * code, then submits the phone number and the code to be checked and bound. All clicks go through
 * one onClick, which validates input, checks connectivity and calls requestPhoneAuthCode or
 * bindPhone. Those build MD5 tokens, turn their parameters into one request with
 * PriceFormatter.encryptRequest and call DictApiService. A successful code request starts a
 * 60-second countdown that swaps the send, resend and countdown views. A successful bind updates
 * the stored account and closes the screen, and bindViews must run first because every handler
 * reads the view fields it sets.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.DictException;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.PhoneInfoResp;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.LoadingDialog;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ThirdPartyBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private View closeButton;
    private EditText phoneInput;
    /**
     * Created in the constructor before any view exists. It only touches clearPhoneButton, which
     * works because bindViews assigns that button before attaching the watcher.
     */
    private TextWatcher phoneTextWatcher;
    private View skipButton;
    private View clearPhoneButton;
    private View authCodeLine;
    private EditText codeInput;
    private TextView sendCodeButton;
    private TextView resendCodeButton;
    private TextView countDownView;

    /**
     * Handle of the running countdown, kept so onDestroy can stop it, since the timer stream is
     * not bound to the activity lifecycle the way the network calls are.
     */
    private Disposable countDownDisposable;

    /**
     * Countdown length in seconds, and also the first value shown as soon as a code is requested.
     */
    private final int countDownSeconds = 60;
    private Button startButton;
    private View changeBindWayButton;

    /**
     * Created anew by each showLoadingDialog call and dismissed by both outcomes of bindPhone.
     */
    private LoadingDialog loadingDialog;

    public ThirdPartyBindPhoneActivity() {
        // Shows the clear button only while the phone field has text, so emptying the field by
        // typing or through the clear button hides it again.
        this.phoneTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
    }

    /**
     * Checks the fields in order and stops at the first failure with its own toast: phone not
     * empty, phone at least 11 characters (10 fails, 12 passes), code not empty, code exactly 5
     * characters. Returns true only when all four hold.
     */
    private boolean validateInput() {
        String phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phoneNumber.length() < 11) {
            Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (code.length() != 5) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The null check covers a result arriving when no dialog was ever created, and the isShowing
     * check skips a dialog the user already cancelled.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reveals the code row and the start button, then hides the button that triggered this step.
     */
    private void showAuthCodeStep() {
        authCodeLine.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        changeBindWayButton.setVisibility(View.GONE);
    }

    /**
     * Finds each view and attaches listeners. The clear button is assigned before the text watcher
     * is added because the watcher reads it on every change.
     */
    private void bindViews() {

        closeButton = findViewById(R.id.setting_close_button_id);
        closeButton.setOnClickListener(this);
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(this);
        phoneInput = findViewById(R.id.et_phone_number);
        clearPhoneButton = findViewById(R.id.btn_phone_cancle);
        clearPhoneButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneTextWatcher);

        authCodeLine = findViewById(R.id.line_auth_code);
        codeInput = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.btn_send);
        resendCodeButton = findViewById(R.id.btn_resend);
        countDownView = findViewById(R.id.tv_count_down);
        sendCodeButton.setOnClickListener(this);
        resendCodeButton.setOnClickListener(this);

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);

        changeBindWayButton = findViewById(R.id.btn_change_bind_way);
        changeBindWayButton.setOnClickListener(this);
    }

    /**
     * Asks the server to text a code to phoneNumber. The token is an MD5 of a fixed salt joined
     * with the number, and encryptRequest turns url, method and parameters into one request
     * string. bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so neither
     * callback runs against a destroyed screen.
     */
    private void requestPhoneAuthCode(String phoneNumber) {

        String token = AppUtils.getMD5(("YOUR_TOKEN_SALT" + phoneNumber).getBytes());

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("type", "3");
        params.put("token", token);
        String url = "https://api.dictservice.example/oauth/auth.do";

        String uri = PriceFormatter.encryptRequest(url, "POST",
                params);

        ServiceManager.getInstance(this).getService(DictApiService.class)
                .phoneRegisterAuthEncrypt(uri).compose(RxUtil.observable_io2main()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<PhoneInfoResp>() {
            @Override
            public void accept(PhoneInfoResp resp) throws Exception {
                // Only status 200 starts the timer. The caller already showed the full 60 before
                // sending, so any other status must replace that display with the resend button.
                if (resp.getStatus() == 200) {
                    startCountDownTimer();
                } else {
                    sendCodeButton.setVisibility(View.GONE);
                    resendCodeButton.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(resp.getMessage())) {
                        UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, resp.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // A request failure gets the same view reset as a non-200 status, so the user can try
            // again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                sendCodeButton.setVisibility(View.GONE);
                resendCodeButton.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.GONE);
                UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, R.string.network_disabled);
            }
        });
    }

    /**
     * Binds in two chained requests: auth_phone.do checks the phone and code, and only when it
     * answers 200 does flatMap send phoneBinding with the sign and app id. The token hashes salt,
     * phone and code, while the sign hashes app id, code, phone and key in that order, so changing
     * the order changes the hash.
     */
    private void bindPhone(final String phoneNumber, final String authCode) {
        String token = AppUtils.getMD5(("YOUR_TOKEN_SALT" + phoneNumber + authCode).getBytes());
        String sign = AppUtils.getMD5(("YOUR_APP_ID" + authCode + phoneNumber + "YOUR_SIGN_KEY").getBytes()); // 第三方sign

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("auth", authCode);
        params.put("token", token);
        String url = "https://api.dictservice.example/oauth/auth_phone.do";

        final String uri = PriceFormatter.encryptRequest(url, "POST",
                params);

        ServiceManager.getInstance(this).getService(DictApiService.class)
                .phoneRegisterValidateEncrypt(uri).doOnNext(new Consumer<PhoneInfoResp>() {
            @Override
            public void accept(PhoneInfoResp resp) throws Exception {
                // Turning a non-200 status into a DictException skips the flatMap and sends the
                // server message to the error consumer instead of to the bind step.
                if (resp.getStatus() != 200) {
                    throw new DictException(resp.getStatus(), resp.getMessage());
                }
            }
        }).flatMap(new Function<PhoneInfoResp, ObservableSource<CommonResp>>() {
            // Builds its own parameter map and url, shadowing the outer ones, so the second
            // request carries sign and app instead of token.
            @Override
            public ObservableSource<CommonResp> apply(PhoneInfoResp phoneInfoResp) throws Exception {

                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneNumber);
                params.put("auth", authCode);
                params.put("sign", sign);
                params.put("app", "YOUR_APP_ID");
                String url = "https://api.dictservice.example/api/auth/phoneBinding";

                final String uri = PriceFormatter.encryptRequest(url, "POST",
                        params);

                return ServiceManager.getInstance(ThirdPartyBindPhoneActivity.this).getService(DictApiService.class)
                        .bindPhoneEncrypt(uri);
            }
        }).compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResp>() {
            @Override
            public void accept(CommonResp resp) throws Exception {

                // The dialog goes away before any result handling, on success and on failure
                // alike.
                dismissLoadingDialog();
                if (resp.getStatus() == 200) {
                    UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, "绑定成功");
                    // Stores the number just bound into the cached account, then
                    // saves it so the binding survives a restart.
                    AccountInstance.getInstance().getAccount(ThirdPartyBindPhoneActivity.this).mBindPhone =
                            phoneNumber;
                    AccountUtil.setAccountInfoToLocal(ThirdPartyBindPhoneActivity.this,
                            AccountInstance.getInstance().getAccount(ThirdPartyBindPhoneActivity.this));
                    // The screen closes only on success; on failure the fields stay filled so the
                    // user can correct them and retry.
                    finish();
                } else {
                    if (!TextUtils.isEmpty(resp.getMessage())) {
                        UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, resp.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                dismissLoadingDialog();
                // A DictException, such as the one thrown for a non-200 validation status, shows
                // its message as is, and an empty message shows nothing. Any other error is
                // reported as no network.
                if (throwable instanceof DictException) {
                    DictException e = (DictException) throwable;
                    e.getErrorCode();
                    String message = e.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, message);
                    }
                } else {
                    UIUtil.showShortToast(ThirdPartyBindPhoneActivity.this, R.string.network_disabled);
                }
            }
        });
    }

    /**
     * Emits once a second starting at once, 61 values in all, each mapped to the seconds left:
     * index 0 gives 60, and index 60 gives 0 sixty seconds later. Each tick redraws the countdown,
     * and at 0 the countdown is hidden and the resend button shown.
     */
    private void startCountDownTimer() {
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(countDownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long index) throws Exception {
                        return countDownSeconds - index;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long secondsLeft) throws Exception {
                        showCountDown(String.valueOf(secondsLeft));
                        if (secondsLeft == 0) {
                            sendCodeButton.setVisibility(View.GONE);
                            resendCodeButton.setVisibility(View.VISIBLE);
                            countDownView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Hides both code buttons while the countdown text is visible. The count_down_info format
     * receives the seconds as a string.
     */
    private void showCountDown(String second) {
        sendCodeButton.setVisibility(View.GONE);
        resendCodeButton.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setText(String.format(getString(R.string.count_down_info), second));
    }

    /**
     * Cancelable, so the user can dismiss it with back while the bind request keeps running.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(ThirdPartyBindPhoneActivity.this);
        loadingDialog.setMessage(getString(R.string.loging_in));
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Dispatches by comparing the clicked view with the stored view fields.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(skipButton)) {
            finish();
        } else if (v.equals(clearPhoneButton)) {
            // Clearing the text fires the watcher, which then hides this button.
            phoneInput.setText("");
        } else if (v.equals(sendCodeButton)) {
            // Send and resend run the same checks in the same order: connectivity first, then a
            // non-empty phone of at least 11 characters.
            if (!NetWorkUtil.isInternetConnected(this)) {
                Toast.makeText(this, R.string.login_network_null, Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneNumber = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            if (phoneNumber.length() < 11) {
                Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
                return;
            }
            // Clears any old code and shows 60 at once, before the server replies.
            // requestPhoneAuthCode then either starts the real timer or falls back to the resend
            // button.
            codeInput.setText("");
            showCountDown(String.valueOf(countDownSeconds));
            requestPhoneAuthCode(phoneNumber);
        } else if (v.equals(resendCodeButton)) {
            if (!NetWorkUtil.isInternetConnected(this)) {
                Toast.makeText(this, R.string.login_network_null, Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneNumber = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            if (phoneNumber.length() < 11) {
                Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
                return;
            }
            codeInput.setText("");
            showCountDown(String.valueOf(countDownSeconds));
            requestPhoneAuthCode(phoneNumber);
        } else if (v.equals(startButton)) {
            // Input is checked before connectivity, so a bad field is reported even when offline.
            boolean inputValid = validateInput();
            if (!inputValid) {
                return;
            }
            if (!NetWorkUtil.isInternetConnected(this)) {
                Toast.makeText(this, R.string.login_network_null, Toast.LENGTH_SHORT).show();
                return;
            }
            showLoadingDialog();
            bindPhone(phoneInput.getText().toString(), codeInput.getText().toString());

        } else if (v.equals(changeBindWayButton)) {
            showAuthCodeStep();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdparty_bind_phone);
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer ticks and writes to the views of a destroyed activity.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
