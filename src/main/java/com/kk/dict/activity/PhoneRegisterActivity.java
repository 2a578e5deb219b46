/*
 * Registers a phone account through PhoneAccount in two requests: first a code is sent to the
 * number, then the number, code and password go together. onClick reads the phone before deciding
 * anything, and every action except close requires it to pass isPhoneNumber. A successful
 * registration shows a toast, sets RESULT_OK and closes. A failure keeps the screen open with the
 * server's message, or the generic failure text when the message is null.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;


import com.kk.dict.R;
import com.kk.dict.user.account.PhoneAccount;

/**
 * Registration with a phone number, the code sent to it and a password; a registration signs in.
 */
public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        phoneInput = findViewById(R.id.phone_register_phone);
        codeInput = findViewById(R.id.phone_register_code);
        passwordInput = findViewById(R.id.phone_register_password);
        findViewById(R.id.phone_register_close).setOnClickListener(this);
        findViewById(R.id.phone_register_send_code).setOnClickListener(this);
        findViewById(R.id.phone_register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read up front for both actions below. Close ignores it.
        String phone = phoneInput.getText().toString().trim();
        if (id == R.id.phone_register_close) {
            finish();
            return;
        }
        // Both sending a code and registering stop here on a malformed number.
        if (!PhoneAccount.isPhoneNumber(phone)) {
            toast(getString(R.string.phone_number_input_error_prompt_text));
            return;
        }
        if (id == R.id.phone_register_send_code) {
            PhoneAccount.sendCode(this, phone, PhoneAccount.CODE_REGISTER, new PhoneAccount.Callback() {
                @Override
                public void onResult(int status, String message) {
                    toast(status == 200 ? getString(R.string.auth_code_sent) : message);
                }
            });
        } else if (id == R.id.phone_register_button) {
            String code = codeInput.getText().toString().trim();
            // Unlike the code, the password is not trimmed, so leading or trailing spaces are kept
            // as typed.
            String password = passwordInput.getText().toString();
            if (code.isEmpty() || password.isEmpty()) {
                // When both fields are empty, the code prompt is shown first.
                toast(getString(code.isEmpty() ? R.string.auth_input_null_short_prompt_text : R.string.input_password));
                return;
            }
            PhoneAccount.register(this, phone, code, password, new PhoneAccount.Callback() {
                @Override
                public void onResult(int status, String message) {
                    if (status == 200) {
                        toast(getString(R.string.phone_register_success));
                        // RESULT_OK lets a caller waiting for a result know the new account is
                        // signed in.
                        setResult(RESULT_OK);
                        finish();
                    } else {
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
