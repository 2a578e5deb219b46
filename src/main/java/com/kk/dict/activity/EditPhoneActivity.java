/*
 * Lets the user replace the phone number on the current user, prefilled from UserManager with the
 * cursor at its end. Confirm rejects input that is blank after trimming; otherwise it stores the
 * text on the shared user, saves the user, rewrites the session and closes.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.utils.TypefaceUtils;

public class EditPhoneActivity extends BaseActivity implements OnClickListener {

    int userId;
    //头部元素
    private Button backButton;
    private TextView completeText;
    private EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_phone);
        backButton = findViewById(R.id.change_phone_back);
        completeText = findViewById(R.id.edit_phone_complete);
        phoneInput = findViewById(R.id.edit_phone_input);
        userId = UserSessionHelper.getUserId(this);
        phoneInput.setText(UserManager.getInstance().getUser(this).phone);
        phoneInput.setSelection(UserManager.getInstance().getUser(this).phone.length());
        TypefaceUtils.applyTypefaceStyle(this,phoneInput,completeText,phoneInput,findViewById(R.id.edit_phone_title));
        completeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            finish();
        } else if (view.equals(completeText)) {
            // Only blankness is checked: "   " shows the invalid prompt, while any other text is
            // accepted without a format check.
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                Toast.makeText(this, R.string.phone_invalid_prompt, Toast.LENGTH_SHORT).show();
            } else {
                // The stored value is the text as typed, not trimmed, so leading and trailing
                // spaces are kept.
                final String phone = phoneInput.getText().toString();
                UserManager.getInstance().getUser(this).phone = phone;
                // Saving follows the same order as the nickname screen: update the user object,
                // save the user, then read, update and write the session.
                UserSessionHelper.saveUser(this,UserManager.getInstance().getUser(this));
            	UserSessionHelper.writeSession(this, UserSessionHelper.updateSession(this, UserSessionHelper.readSession(this)));
            	finish();
            }
        }
    }
}
