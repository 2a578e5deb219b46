/*
 * Collects a phone number, checks it locally, then posts it with a type and a hash token to an
 * account endpoint to start a password reset. While the request runs, the inputs are made
 * unclickable and a loading dialog is shown, and both response listeners undo this first. A status
 * of 200 with data 'true' moves on to ValidatePhoneActivity. A -404 status offers to open
 * PhoneRegisterActivity instead, and other statuses show a toast or are only logged.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.netbean.PhoneInfoResp;
import com.kk.dict.net.request.PhoneRequest;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput;
	private View clearButton;
	private Button nextButton;
	private View closeButton;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		initViews();
		initListeners();
	}

	private void initViews() {
		closeButton = findViewById(R.id.setting_close_button_id);
		phoneInput = findViewById(R.id.et_phone_number);
		clearButton = findViewById(R.id.btn_phone_cancel);
		nextButton = findViewById(R.id.btn_next);
	}

	private void initListeners() {
		closeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the field holds text.
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Toggles the clickability of the three inputs while a request is pending.
	 */
	private void setInputsEnabled(boolean enabled){
		nextButton.setClickable(enabled);
		clearButton.setClickable(enabled);
		phoneInput.setClickable(enabled);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(closeButton)){
			finish();
		}else if (v.equals(clearButton)) {
			phoneInput.setText("");
		} else if (v.equals(nextButton)) {
			submitPhone();
		}
	}

	private void showLoading(){
		// A new dialog is built on each call, and it is cancelable, so the user can dismiss it
		// while the request keeps running.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(getString(R.string.loging_in));
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	private void hideLoading(){
		// Does nothing when no dialog was created or it is already closed.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}

	private void submitPhone() {
		if (validatePhoneNumber()) {
			Map<String, String> params = new HashMap<>();
			final String phone = phoneInput.getText().toString();
			params.put("phone", phone);
			params.put("type", "1");
			// The token is AppUtils.hash of a fixed string followed by the phone number, so it
			// differs for each number and is sent with the phone and type.
			final String tokenPhone = "TOKEN_SALT_PLACEHOLDER" + phone;
			final String token = AppUtils.hash(tokenPhone.getBytes());
			params.put("token", token);

			setInputsEnabled(false);
			showLoading();

			PhoneRequest authRequest = new PhoneRequest("http://account.example/oauth/auth.do", params,
					new Response.Listener<PhoneInfoResp>(){
						@Override
						public void onResponse(PhoneInfoResp response) {
							setInputsEnabled(true);
							hideLoading();
							// Only status 200 with data exactly 'true' continues: the phone number
							// and the 'reset_password' option go to ValidatePhoneActivity, and
							// this screen closes, while any other data is only logged.
							if (response.getStatus() == 200) {
								final String phoneRegister = response.getData();
								if("true".equals(phoneRegister)){
									Intent i = new Intent(ResetPasswordActivity.this,
											ValidatePhoneActivity.class);
									i.putExtra("param_phone_number", phone);
									i.putExtra("param_phone_option", "reset_password");
									startActivity(i);
									finish();
								}else{
									Logger.log("response.isData():" + phoneRegister);
								}
							}else if (response.getStatus() == -500) {
								Toast.makeText(ResetPasswordActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT)
										.show();
							} else if (response.getStatus() == -404) {
								// A -404 status opens the dialog offering to register instead.
								showRegisteredDialog();
							} else if (response.getStatus() == -400) {
								// -400 and -403 show the server's own message, while -500 and -405
								// show the general network message.
								Toast.makeText(ResetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
							} else if (response.getStatus() == -403) {
								Toast.makeText(ResetPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
							} else if (response.getStatus() == -405) {
								Toast.makeText(ResetPasswordActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
								Logger.log("response.getStatus():" + response.getStatus());
							}else{
								Logger.log("response.getStatus():" + response.getStatus());
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							setInputsEnabled(true);
							hideLoading();
							Toast.makeText(ResetPasswordActivity.this,
									R.string.network_disabled, Toast.LENGTH_SHORT).show();
						}
					});
			// Caching is off, so every submit reaches the server instead of reusing an earlier
			// reply.
			authRequest.setShouldCache(false);
			authRequest.execute();
		}
	}

	private void showRegisteredDialog(){
		 final CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitleRes(R.string.reset_pwd_is_register_account);
		dialog.setCancelTextRes(R.string.no);
		dialog.setOkTextRes(R.string.yes);
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent i = new Intent(ResetPasswordActivity.this,
						PhoneRegisterActivity.class);
				// CLEAR_TOP removes activities above an existing PhoneRegisterActivity in the
				// task, and this screen finishes as well.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
		dialog.show();

	}

	/**
	 * An empty input and one shorter than 11 characters each show their own toast and block the
	 * submit; there is no upper length or digit check.
	 */
	private boolean validatePhoneNumber() {

		boolean canSubmit = false;

		String phoneNumber = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast.makeText(this, R.string.input_your_phone_number, Toast.LENGTH_SHORT)
					.show();
		} else if (phoneNumber.length() < 11) {
			Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast
					.LENGTH_SHORT).show();
		} else {
			canSubmit = true;
		}

		return canSubmit;
	}
}
