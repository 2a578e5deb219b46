/*
 * Signs a user in with a phone number and a one-time code through PhoneAccount. Sending a code,
 * resetting the password and signing in all go through phone(), which checks the number and
 * prompts on failure, so none of these requests leaves with a malformed number. Answers come back
 * through PhoneAccount.Callback, where status 200 means success and any other status shows the
 * message it carries. A sign-in reports RESULT_OK to the starting screen before closing.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;


import com.kk.dict.R;
import com.kk.dict.user.account.PhoneAccount;

/**
 * Sign-in with a phone number and the verification code the server sends to it. A wrong code is
 * refused with the server's message and the screen stays; a sign-in closes it.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;
    /**
     * Disabled while a sign-in request is pending, so repeated taps cannot send a second one.
     */
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        phoneInput = findViewById(R.id.phone_login_phone);
        codeInput = findViewById(R.id.phone_login_code);
        loginButton = findViewById(R.id.phone_login_button);
        findViewById(R.id.phone_login_close).setOnClickListener(this);
        findViewById(R.id.phone_login_send_code).setOnClickListener(this);
        findViewById(R.id.phone_login_register).setOnClickListener(this);
        findViewById(R.id.phone_login_forget).setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_login_close) {
            finish();
        } else if (id == R.id.phone_login_register) {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        } else if (id == R.id.phone_login_forget) {
            // a new password for the phone typed in
            String phone = phone();
            if (phone != null) {
                Intent intent = new Intent(this, ValidatePhoneActivity.class);
                intent.putExtra("param_phone_number", phone);
                intent.putExtra("param_phone_option", "reset_password");
                startActivity(intent);
            }
        } else if (id == R.id.phone_login_send_code) {
            String phone = phone();
            if (phone != null) {
                PhoneAccount.sendCode(this, phone, PhoneAccount.CODE_LOGIN, new PhoneAccount.Callback() {
                    @Override
                    public void onResult(int status, String message) {
                        // A failed send shows the callback's message as it is.
                        toast(status == 200 ? getString(R.string.auth_code_sent) : message);
                    }
                });
            }
        } else if (id == R.id.phone_login_button) {
            String phone = phone();
            String code = codeInput.getText().toString().trim();
            // The phone is checked before the code, so when both are wrong only the phone prompt
            // appears.
            if (phone == null) {
                return;
            }
            if (code.isEmpty()) {
                toast(getString(R.string.auth_input_null_short_prompt_text));
                return;
            }
            loginButton.setEnabled(false);
            PhoneAccount.loginByCode(this, phone, code, new PhoneAccount.Callback() {
                @Override
                public void onResult(int status, String message) {
                    // Re-enabled on any outcome, so a failed attempt can be retried.
                    loginButton.setEnabled(true);
                    if (status == 200) {
                        toast(getString(R.string.login_success));
                        // RESULT_OK tells a caller that used startActivityForResult that the user
                        // is now signed in.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // A failure with no message falls back to the generic login-failed text.
                        toast(message != null ? message : getString(R.string.login_failed));
                    }
                }
            });
        }
    }

    /** The phone typed in, or null (with a prompt) when it is not a phone number. */
    private String phone() {
        // Trimmed, so spaces around a pasted number do not fail the check.
        String phone = phoneInput.getText().toString().trim();
        if (!PhoneAccount.isPhoneNumber(phone)) {
            toast(getString(R.string.phone_number_input_error_prompt_text));
            return null;
        }
        return phone;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
