/*
 * A nickname form whose confirm handler rejects values by trimmed length and otherwise saves them;
 * back leaves the user untouched and just finishes.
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

/**
 * Edits the current user's nickname. On confirm, the trimmed value is assigned to the user object
 * held by UserManager, the user and the session are saved, and the screen closes.
 */
public class EditNicknameActivity extends BaseActivity implements OnClickListener {

    int userId;
    //头部元素
    private Button backButton;
    private TextView completeText;
    private EditText nicknameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_nickname);
        backButton = findViewById(R.id.change_nickname_back);
        completeText = findViewById(R.id.edit_nickname_complete);
        nicknameInput = findViewById(R.id.edit_nickname_input);
        userId = UserSessionHelper.getUserId(this);
        nicknameInput.setText(UserManager.getInstance().getUser(this).nickName);
        // Moves the cursor to the end of the prefilled nickname.
        nicknameInput.setSelection(UserManager.getInstance().getUser(this).nickName.length());
        TypefaceUtils.applyTypefaceStyle(this,nicknameInput,completeText,nicknameInput,findViewById(R.id.edit_nickname_title));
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
            // The value is trimmed before the checks, so surrounding spaces neither count toward
            // the length nor get saved.
            String nickname = nicknameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(this,R.string.nickname_invalid_prompt, Toast.LENGTH_SHORT).show();
            } else if(nickname.length()<3 ) {
                Toast.makeText(this,R.string.nickname_invalid_too_short, Toast.LENGTH_SHORT).show();
            } else if( nickname.length()>16) {
                Toast.makeText(this,R.string.nickname_invalid_too_long,Toast.LENGTH_SHORT).show();
            } else {
                // The shared user object is changed first, so saveUser below writes the new
                // nickname; the session is then read, updated and written back before the screen
                // closes.
                UserManager.getInstance().getUser(this).nickName = nickname;   
                UserSessionHelper.saveUser(this,UserManager.getInstance().getUser(this));
            	UserSessionHelper.writeSession(this, UserSessionHelper.updateSession(this, UserSessionHelper.readSession(this)));
            	finish();
            }
        }
    }

}
