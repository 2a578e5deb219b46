/*
 * Completes a password reset for a phone number handed over by the starting screen. A code is
 * requested with CODE_RESET, then the code and the new password go to PhoneAccount.resetPassword.
 * The number is only displayed and cannot be edited, so it is checked on each click rather than as
 * it is typed. A reset shows a toast and closes the screen; a failure keeps it open with the
 * server's message.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import com.kk.dict.R;
import com.kk.dict.user.account.PhoneAccount;

/**
 * The second step of a password reset: the phone from the first step ("param_phone_number") gets
 * a code, and the code with a new password sets it.
 */
public class ValidatePhoneActivity extends BaseActivity implements View.OnClickListener {
    private String phone;
    private EditText codeInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_phone);
        // Shown as it was given; whether it is valid is decided on click.
        phone = getIntent().getStringExtra("param_phone_number");
        ((TextView) findViewById(R.id.validate_phone_number)).setText(phone);
        codeInput = findViewById(R.id.validate_phone_code);
        passwordInput = findViewById(R.id.validate_phone_password);
        findViewById(R.id.validate_phone_close).setOnClickListener(this);
        findViewById(R.id.validate_phone_send_code).setOnClickListener(this);
        findViewById(R.id.validate_phone_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A missing or malformed number makes any button close the screen, since it cannot be
        // corrected here.
        if (id == R.id.validate_phone_close || !PhoneAccount.isPhoneNumber(phone)) {
            finish();
        } else if (id == R.id.validate_phone_send_code) {
            PhoneAccount.sendCode(this, phone, PhoneAccount.CODE_RESET, new PhoneAccount.Callback() {
                @Override
                public void onResult(int status, String message) {
                    toast(status == 200 ? getString(R.string.auth_code_sent) : message);
                }
            });
        } else if (id == R.id.validate_phone_button) {
            String code = codeInput.getText().toString().trim();
            // The password is not trimmed, so spaces are kept as typed.
            String password = passwordInput.getText().toString();
            if (code.isEmpty() || password.isEmpty()) {
                // When both fields are empty, the code prompt is shown first.
                toast(getString(code.isEmpty() ? R.string.auth_input_null_short_prompt_text : R.string.input_password));
                return;
            }
            PhoneAccount.resetPassword(this, phone, code, password, new PhoneAccount.Callback() {
                @Override
                public void onResult(int status, String message) {
                    if (status == 200) {
                        toast(getString(R.string.reset_password_success));
                        // Closes without setResult, so a caller waiting for a result gets
                        // RESULT_CANCELED.
                        finish();
                    } else {
                        // A failure with no message falls back to the generic failure text.
                        toast(message != null ? message : getString(R.string.login_failed));
                    }
                }
            });
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
