/*
 * Signs a user in through QQ, Weibo or WeChat, or hands off to phone login, then exchanges the
 * SDK's openId and access token with the account server for a session. Each login button first
 * checks the network and the privacy checkbox, then starts an SDK whose results all arrive at
 * loginCallback, which calls loginByThird. A known account finishes at once with RESULT_OK; a new
 * one shows the school chooser and, for some schools, a grade wheel before finishing. openId and
 * loginType are set by a successful response and read later by saveLoginInfo. The school and grade
 * buttons write into the current user held by UserManager, and privacy consent is kept in
 * SharedPreferences.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.ThirdPartyLoginRequest;
import com.kk.dict.net.ThirdPartyLoginRet;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.thirdparty.AbstractThirdPartyLogin;
import com.kk.dict.user.thirdparty.QQLogin;
import com.kk.dict.user.thirdparty.WeiboLogin;
import com.kk.dict.user.thirdparty.WXInstance;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.UrlUtils;
import com.kk.dict.view.PrivacyDialogFragment;
import com.kk.dict.view.WheelView;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class ThirdPartyLoginActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String UDB_SESSION_COOKIE_NAME = "UDBSESSIONID";
	/**
	 * Matched as a substring by filterSsidCookie, which keeps only cookie pieces that contain this
	 * name.
	 */
	public static final String SSID_COOKIE_NAME = "kkuser-ssid";
	private WheelView gradeWheel;
	private Resources resources;
	/**
	 * Holds string resource ids, not texts; refilled by the small, middle and high school buttons
	 * and read by the adapter and by the grade OK button.
	 */
	private List<Integer> gradeList;
	private boolean loginInProgress;
	private GradeWheelAdapter gradeAdapter;
	/**
	 * Identity object attached as the tag of each login request.
	 */
	private Object requestTag = new Object();
	/**
	 * QQ login instance, kept in a field so onActivityResult can forward results to it and
	 * releaseLogins can log it out.
	 */
	private QQLogin sdkLogin;
	private final static String PRIVACY_CONFIG_FILE = "guide_privacy_config";
	private final static String PRIVACY_GUIDE_KEY = "user_privacy_guide_name";
	/**
	 * Compared with response.getStatus(); any other status goes down the failure path.
	 */
	private final static int STATUS_OK = 200;
	/**
	 * Set only after a successful server response; it picks the saved account record to check in
	 * that response.
	 */
	private String openId;
	/**
	 * Null until a successful server response, so saveLoginInfo maps it to 0 in that case.
	 */
	private String loginType;

	/**
	 * Exposes gradeList to the WheelView, resolving each resource id to its text through resources
	 * on every call.
	 */
	public class GradeWheelAdapter implements WheelView.WheelAdapter {
		@Override
		public String getItemText(int index) {
			// An out-of-range index yields null instead of an IndexOutOfBoundsException from the
			// list.
			if (index < 0 || index >= getItemCount()) {
				return null;
			}
			return resources.getString(gradeList.get(index));
		}

		@Override
		public int getItemCount() {
			return gradeList.size();
		}

		@Override
		public int getMaxItemTextLength() {
			int length = 0;
			for (int id : gradeList) {
				String text = resources.getString(id);
				if (text.length() > length) {
					length = text.length();
				}
			}
			return length;
		}
	}

	private CheckBox privacyCheckBox;

	private LinearLayout loggingInLayout;
	private TextView closeButton;
	private TextView weixinButton;
	private TextView qqButton;
	private TextView weiboButton;
	private TextView phoneButton;
	private LinearLayout loginingPromptLine;
	private LinearLayout schoolTypeLayout;
	private TextView skipButton;
	private TextView smallSchoolButton;
	private TextView meddleSchoolButton;
	private TextView highSchoolButton;
	private TextView bigSchoolButton;
	private TextView otherSchoolButton;

	private TextView gradeCancelButton;
	private TextView gradeOkButton;
	private RelativeLayout gradeListLayout;
	private TextView promptText;
	/**
	 * Shared by all three SDKs; success goes to the server exchange, while cancel and error both
	 * show the same failure toast, posted through runOnUiThread so it is shown on the UI thread
	 * whichever thread the SDK calls back on.
	 */
	AbstractThirdPartyLogin.onThirdPartyLoginStateListener loginCallback = new AbstractThirdPartyLogin.onThirdPartyLoginStateListener() {
		@Override
		public void loginSuccess(String loginType, String openId,
				String accessToken) {
			loginByThird(loginType, openId, accessToken);
		}

		@Override
		public void loginCancel(String reason) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ThirdPartyLoginActivity.this,
							R.string.login_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void loginError(String reason) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ThirdPartyLoginActivity.this,
							R.string.login_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_party_login);
		resources = getResources();
		loggingInLayout = findViewById(R.id.login_longining);
		closeButton = findViewById(R.id.login_close);
		weixinButton = findViewById(R.id.login_wein);
		qqButton = findViewById(R.id.login_qq);
		weiboButton = findViewById(R.id.login_weibo);
		phoneButton = findViewById(R.id.login_phone);
		schoolTypeLayout = findViewById(R.id.login_school_type);
		loginingPromptLine = findViewById(R.id.login_logining_prompt_line);

		skipButton = findViewById(R.id.login_skip);
		smallSchoolButton = findViewById(R.id.school_small_button);
		meddleSchoolButton = findViewById(R.id.school_meddle_button);
		highSchoolButton = findViewById(R.id.school_high_button);
		bigSchoolButton = findViewById(R.id.school_big_button);
		otherSchoolButton = findViewById(R.id.school_other_button);

		gradeCancelButton = findViewById(R.id.login_selete_grade_cantel_button);
		gradeOkButton = findViewById(R.id.login_selete_grade_ok_button);
		gradeListLayout = findViewById(R.id.login_grade_list_line);

		gradeWheel = findViewById(R.id.whell_view);
		promptText = findViewById(R.id.login_prompt);
		privacyCheckBox = findViewById(R.id.privacy_checkbox_id);
		// Only a check is persisted; unchecking the box does not write false, so a stored
		// acceptance survives an uncheck.
		privacyCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isChecked) {
						if (isChecked) { // 选中时记录已接受隐私政策
							setPrivacyAccepted(ThirdPartyLoginActivity.this,
									true);
						}
					}
				});
		TypefaceUtils.applyTypefaceStyle(this, closeButton, weixinButton,
				qqButton, skipButton, smallSchoolButton, meddleSchoolButton,
				highSchoolButton, bigSchoolButton, otherSchoolButton,
				gradeCancelButton, gradeOkButton,
				findViewById(R.id.login_prompt),
				findViewById(R.id.perfect_info_prompt),
				findViewById(R.id.perfect_info_prompt1),
				findViewById(R.id.logining_text));
		// Starts empty; a school button fills it before the wheel is given the adapter.
		gradeList = new LinkedList<Integer>();
		gradeAdapter = new GradeWheelAdapter();
		// Sets the wheel's text size field directly, in pixels from the 16sp dimension.
		gradeWheel.textSize = getResources().getDimensionPixelSize(
				R.dimen.text_size_16sp);


		skipButton.setOnClickListener(this);
		smallSchoolButton.setOnClickListener(this);
		meddleSchoolButton.setOnClickListener(this);
		highSchoolButton.setOnClickListener(this);
		bigSchoolButton.setOnClickListener(this);
		otherSchoolButton.setOnClickListener(this);

		closeButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);

		gradeCancelButton.setOnClickListener(this);
		gradeOkButton.setOnClickListener(this);


		// The "moment" extra only changes the prompt text; the login flow is the same.
		if (getIntent().getBooleanExtra("moment", false)) {
			promptText.setText(R.string.kkdict_login_desc);
		}
		
		// 创建隐私政策解读框
		if (!isPrivacyAccepted(this)) {
			// The dialog appears only while no acceptance is stored; otherwise the checkbox that
			// every login path checks starts checked.
			showPrivacyDialog();
		} else {
			privacyCheckBox.setChecked(true);
		}

		Analytics.logEvent(this, "moment_login_resume");
	}

	@Override
	protected void onResume() {
		// The status bar style is set before super.onResume runs.
		super.setDarkStatusBar(false);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public void onBackPressed() {
		Analytics.logEvent(this, "moment_login_cancle_resume");
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 11101 the QQ object is created if the field is null, and the listener
		// is set again so the forwarded result still reaches loginCallback.
		if (requestCode == 11101) {
			if (sdkLogin == null) {
				sdkLogin = new QQLogin(getApplicationContext());
			}
			sdkLogin.setOnLoginStateListener(loginCallback);
		}
		super.onActivityResult(requestCode, resultCode, data);
		// The Weibo SSO handler is a static field, so it is forwarded the result only if a Weibo
		// login has set it.
		if (WeiboLogin.mSsoHandler != null) {
			WeiboLogin.mSsoHandler.authorizeCallBack(requestCode, resultCode,
					data);
		}

		if (sdkLogin != null) {
			sdkLogin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The static handler is cleared here; otherwise it would stay set after this activity is
		// gone.
		WeiboLogin.mSsoHandler = null;

		releaseLogins();
	}

	//退出activity时，释放登录引用
	private void releaseLogins() {
		// Called on destroy and after each failed server login; QQ is logged out only if it was
		// created, while the WeChat instance is always told to quit.
		if (sdkLogin != null) {
			sdkLogin.doLogout();
		}
		WXInstance.getInstance().quit();
	}

	private static final String CUSTOM_VIEW_ABOVE = "CustomViewAbove";

	@Override
	public void onClick(View view) {
		// Dispatches by comparing the clicked view with each button field. Skip, big school, other
		// school and grade OK each save the account, send the success broadcast, set RESULT_OK and
		// finish; small, middle and high school fill the grade wheel instead.
		if (view.equals(closeButton)) {
			Analytics.logEvent(this, "moment_login_cancle_resume");
			setResult(RESULT_CANCELED);
			finish();
		} else if (view.equals(weixinButton)) {
			startWeixinLogin();
			Analytics.logEvent(this, "login_type",
					"login_type_key", "Weixin");
		} else if (view.equals(qqButton)) {
			startQqLogin();
			Analytics.logEvent(this, "login_type",
					"login_type_key", "qq");
		} else if (view.equals(weiboButton)) {
			startWeiboLogin();
			Analytics.logEvent(this, "login_type",
					"login_type_key", "Weibo");
		} else if (view.equals(phoneButton)) {
			// Phone login applies the same two checks inline as the SDK start methods.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.without_network_toast_text,
						Toast.LENGTH_SHORT).show();
			} else if (!privacyCheckBox.isChecked()) {
				Toast.makeText(this, R.string.login_auth_user_protocol,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, PhoneLoginActivity.class);
				startActivity(intent);
				// No result is set before finishing here, so a caller waiting for a result
				// receives RESULT_CANCELED, the Android default.
				finish();
				Analytics.logEvent(this, "login_type",
						"login_type_key", "kkc");
			}

		} else if (view.equals(skipButton)) {
			// Saves the current user as it stands, with no school or grade chosen.
			saveLoginInfo();
			sendLoginSuccessBroadcast();
			setResult(RESULT_OK);
			finish();
		} else if (view.equals(smallSchoolButton)) {
			// Writes the school into the current user in memory only; nothing is saved until a
			// finishing button runs saveLoginInfo.
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			userInfo.schoolName = resources.getString(R.string.small_school);
			gradeListLayout.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated school taps from stacking grades; small school offers
			// six grades, middle and high school three.
			gradeList.clear();
			gradeList.add(R.string.grade1);
			gradeList.add(R.string.grade2);
			gradeList.add(R.string.grade3);
			gradeList.add(R.string.grade4);
			gradeList.add(R.string.grade5);
			gradeList.add(R.string.grade6);
			gradeWheel.setAdapter(gradeAdapter);
			// Resets the wheel to the first grade each time a school is picked.
			gradeWheel.setCurrentItem(0);
		} else if (view.equals(meddleSchoolButton)) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			userInfo.schoolName = resources.getString(R.string.meddle_school);
			gradeListLayout.setVisibility(View.VISIBLE);
			gradeList.clear();
			gradeList.add(R.string.grade1);
			gradeList.add(R.string.grade2);
			gradeList.add(R.string.grade3);
			gradeWheel.setAdapter(gradeAdapter);
			gradeWheel.setCurrentItem(0);
		} else if (view.equals(highSchoolButton)) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			userInfo.schoolName = resources.getString(R.string.high_school);
			gradeListLayout.setVisibility(View.VISIBLE);
			gradeList.clear();
			gradeList.add(R.string.grade1);
			gradeList.add(R.string.grade2);
			gradeList.add(R.string.grade3);
			gradeWheel.setAdapter(gradeAdapter);
			gradeWheel.setCurrentItem(0);
		} else if (view.equals(bigSchoolButton)) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			userInfo.schoolName = resources.getString(R.string.big_school);

			// Big and other school finish without a grade and, like skip and grade OK, set
			// RESULT_OK.
			saveLoginInfo();
			sendLoginSuccessBroadcast();
			setResult(RESULT_OK);
			finish();
		} else if (view.equals(otherSchoolButton)) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			userInfo.schoolName = resources.getString(R.string.other_school);
			saveLoginInfo();
			sendLoginSuccessBroadcast();
			setResult(RESULT_OK);
			finish();
		} else if (view.equals(gradeCancelButton)) {
			// Cancel only hides the wheel; the school name already written to the current user
			// stays.
			gradeListLayout.setVisibility(View.GONE);
		} else if (view.equals(gradeOkButton)) {
			gradeListLayout.setVisibility(View.GONE);
			UserInfo userInfo = UserManager.getInstance().getCurrentUser(this);
			// Maps the wheel position back through gradeList; for example, middle school with the
			// wheel at 2 gives gradeList.get(2), the grade3 string.
			userInfo.grade = resources.getString(gradeList.get(gradeWheel
					.getCurrentItem()));
			saveLoginInfo();
			sendLoginSuccessBroadcast();
			setResult(RESULT_OK);
			finish();
		}
	}

	private void startWeiboLogin() {
		// Network is checked before privacy consent, so without a network only the network toast
		// shows; a new WeiboLogin is made per attempt.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.without_network_toast_text, Toast.LENGTH_SHORT)
					.show();
		} else if (!privacyCheckBox.isChecked()) {
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.login_auth_user_protocol, Toast.LENGTH_SHORT)
					.show();
		} else {
			WeiboLogin weiboLogin = new WeiboLogin();
			weiboLogin.setOnLoginStateListener(loginCallback);
			weiboLogin.doLogin(this);
		}
	}

	// 启动QQ登录流程
	private void startQqLogin() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.without_network_toast_text, Toast.LENGTH_SHORT)
					.show();
		} else if (!privacyCheckBox.isChecked()) {
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.login_auth_user_protocol, Toast.LENGTH_SHORT)
					.show();
			// 已提示不处理
		} else {
			// Each attempt replaces any earlier QQ object in the field, so onActivityResult
			// forwards to the latest one.
			sdkLogin = new QQLogin(getApplicationContext());
			sdkLogin.setOnLoginStateListener(loginCallback);
			sdkLogin.doLogin(this);
		}
	}

	// 启动微信登录流程
	private void startWeixinLogin() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// WeChat shows the login_network_null message where the other paths use
			// without_network_toast_text.
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.login_network_null, Toast.LENGTH_SHORT).show();
		} else if (!privacyCheckBox.isChecked()) {
			Toast.makeText(ThirdPartyLoginActivity.this,
					R.string.login_auth_user_protocol, Toast.LENGTH_SHORT)
					.show();
		} else {
			WXInstance wxInstance = WXInstance.getInstance();
			wxInstance.setOnLoginStateListener(loginCallback);
			// The WeChat singleton is given the application context rather than the activity.
			WXInstance.getInstance().doLogin(
					ThirdPartyLoginActivity.this.getApplicationContext());
		}
	}

	private void saveLoginInfo() {
		// Maps loginType to a stored code: "qq" 1, "weixin" 2, "sina" 3, "kk" 4, anything else
		// including null 0; for example, "weixin" stores 2.
		int loginTypeValue = 0;
		if ("qq".equals(loginType)) {
			loginTypeValue = 1;
		} else if ("weixin".equals(loginType)) {
			loginTypeValue = 2;
		} else if ("sina".equals(loginType)) {
			loginTypeValue = 3;
		} else if ("kk".equals(loginType)) {
			loginTypeValue = 4;
		}
		UserSessionHelper.saveLoginType(AppConstants.LOGIN_TYPE_KEY,
				loginTypeValue);
		// Saves the current user, which carries the school and grade set by the buttons.
		UserSessionHelper.saveAccount(this,
				UserManager.getInstance().getCurrentUser(this));
	}

	private void sendLoginSuccessBroadcast() {
		// Sent through LocalBroadcastManager, so only receivers registered in this app's process
		// get it.
		Intent intent = new Intent(
				"com.kk.dict.action.broadcast_login_success");
		intent.putExtra("param_login_result", true);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void loginByThird(final String thirdType, final String thirdUserId,
			final String accessToken) {
		// The nested addParam calls append thirdType first, then thirdUserId, then accessToken,
		// and completeUrl is applied to the finished URL.
		final String loginUrl = UrlUtils.completeUrl(UrlUtils.addParam(
				UrlUtils.addParam(UrlUtils.addParam(
						"https://user.example/account/loginByThird.do",
						"thirdType", thirdType), "thirdUserId", thirdUserId),
				"accessToken", accessToken));
		ThirdPartyLoginRequest loginRequest = new ThirdPartyLoginRequest(loginUrl,
				new Response.Listener<ThirdPartyLoginRet>() {

					@Override
					public void onResponse(ThirdPartyLoginRet response) {
						// Success needs both a non-null response and status 200; everything else
						// is reported as a failure and finishes with RESULT_CANCELED.
						if (response != null && response.getStatus() == STATUS_OK) {
							// buildUserInfo also installs the new user as UserManager's current
							// user.
							UserInfo userInfo = buildUserInfo(response, thirdType);
							String cookieValue = response.getCookie();
							// If no ssid piece is found the filter returns an empty string, and no
							// cookie is saved.
							cookieValue = filterSsidCookie(cookieValue);
							if (!TextUtils.isEmpty(cookieValue)) {
								CookieManager.saveCookie(
										getApplicationContext(), cookieValue);
							}
							openId = userInfo.openId;
							loginType = thirdType;
							UserSessionHelper.saveLoginResponse(
									ThirdPartyLoginActivity.this, response);
							// With no saved record for this openId the school chooser is shown and
							// the activity stays open; saveLoginInfo completes the account later.
							if (!UserSessionHelper.hasSavedAccount(
									ThirdPartyLoginActivity.this, openId)) {
								loggingInLayout.setVisibility(View.GONE);
								schoolTypeLayout.setVisibility(View.VISIBLE);
								UserSessionHelper.saveAccount(
										ThirdPartyLoginActivity.this, userInfo);
							} else {
								String[] accountInfo = UserSessionHelper
										.loadAccount(ThirdPartyLoginActivity.this,
												openId);
								UserInfo user = UserManager.getInstance()
										.getCurrentUser(ThirdPartyLoginActivity.this);
								// The loaded record holds the school at index 0 and the grade at
								// index 1.
								user.schoolName = accountInfo[0];
								user.grade = accountInfo[1];

								UserSessionHelper.saveAccount(
										ThirdPartyLoginActivity.this, userInfo);

								sendLoginSuccessBroadcast();
								setResult(RESULT_OK);
								finish();
							}
							Analytics.logEvent(
									ThirdPartyLoginActivity.this,
									"moment_login_success_resume");
						} else {
							if (response != null) {
								String message = response.getMessage();
								if (!TextUtils.isEmpty(message)) {
									Toast.makeText(
											ThirdPartyLoginActivity.this,
											message, Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(
											ThirdPartyLoginActivity.this,
											getString(R.string.kkdict_login_failed)
													+ " code: "
													+ response.getStatus(),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(ThirdPartyLoginActivity.this,
										R.string.kkdict_login_failed,
										Toast.LENGTH_SHORT).show();
							}
							// Failure path: SDK logins are released, the request URL is reported,
							// and the activity cancels.
							releaseLogins();
							// 上报前隐去访问令牌
							String reportedUrl = TextUtils.isEmpty(accessToken)
									? loginUrl
									: loginUrl.replace(accessToken, "***");
							// The isEmpty guard matters because replace with an empty target would
							// insert *** between every character of the URL.
							reportLoginError(reportedUrl);

							Analytics.logEvent(
									ThirdPartyLoginActivity.this,
									"moment_login_failed_resume");
							setResult(RESULT_CANCELED);
							finish();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport errors show the error text in the toast and report
						// error.toString() rather than the URL.
						Toast.makeText(
								ThirdPartyLoginActivity.this,
								getString(R.string.kkdict_login_failed) + " error code: " + error.toString(),
								Toast.LENGTH_SHORT).show();
						releaseLogins();
						reportLoginError(error.toString());
						setResult(RESULT_CANCELED);
						finish();
					}
				});
		// The tag is set before execute so it is attached when the request is sent.
		loginRequest.setTag(requestTag);
		loginRequest.execute();
	}

	/**
	 * 过滤Cookie字段，只保留kkuser-ssid
	 */
	private String filterSsidCookie(String source) {
		// Splits on ";" and keeps every piece containing the ssid name, each followed by ";"; for
		// example, "a=1; kkuser-ssid=x; b=2" gives " kkuser-ssid=x;" with its leading space. Null
		// or empty input returns "".
		if (!TextUtils.isEmpty(source)) {

			try {
				StringBuilder sb = new StringBuilder();
				String[] cookies = source.split(";");
				if (cookies.length >= 1) {
					for (String cookie : cookies) {
						if (!TextUtils.isEmpty(cookie)
								&& (cookie.contains(SSID_COOKIE_NAME))) {
							sb.append(cookie);
							sb.append(";");
						}
					}
				}

				String filteredCookies = sb.toString();
				if (!TextUtils.isEmpty(filteredCookies)) {
					return filteredCookies;
				}
				// Reached only when no piece matched; the whole source is logged and "" is
				// returned.
				Analytics.logEvent(ThirdPartyLoginActivity.this,
						"error_report_other",
						"error_report_other_login", "parse_format_error:" + source);
			} catch (PatternSyntaxException e) {
				// Frame 0 of a fresh Throwable is this method, so the reported file and line are
				// where the Throwable was created.
				StackTraceElement ste = new Throwable().getStackTrace()[0];// 获取当前文件名和行号
				Analytics.logError(
						ste.getFileName() + ":" + ste.getLineNumber(),
						e.toString(), "error_report_other",
						"error_report_other_login");
			}
		}
		return "";
	}

	/**
	 * Copies each field from ret.getData(), placing major in schoolName and minor in grade, then
	 * makes the result the current user as a side effect.
	 */
	private UserInfo buildUserInfo(ThirdPartyLoginRet ret, String loginType) {
		UserInfo userInfo = new UserInfo();
		userInfo.openId = ret.getData().getOpenid();
		userInfo.age = ret.getData().getAge();
		userInfo.city = ret.getData().getCity();
		userInfo.district = ret.getData().getDistrict();
		userInfo.province = ret.getData().getProvince();
		userInfo.street = ret.getData().getStreet();
		userInfo.nickName = ret.getData().getNickname();
		userInfo.sex = ret.getData().getSex();
		userInfo.schoolName = ret.getData().getMajor();
		userInfo.grade = ret.getData().getMinor();
		userInfo.portrait = ret.getData().getProtrait();
		userInfo.userType = ret.getData().getType();
		userInfo.phone = ret.getData().getPhone();

		UserManager.getInstance().setCurrentUser(userInfo);
		return userInfo;
	}

	private void reportLoginError(String error) {
		// Frame 0 is this method, so every report carries the same file and line; the error text
		// is what tells them apart.
		StackTraceElement ste = new Throwable().getStackTrace()[0];// 获取当前文件名和行号
		Analytics.logError(ste.getFileName() + ":" + ste.getLineNumber(), error,
				"error_report_other",
				"error_report_other_view");
	}
	
	/*
	* 显示隐私政策
	 */
	private void showPrivacyDialog() {
		// Agree stores true and checks the box; disagree stores false and unchecks it, so the
		// dialog appears again on the next visit.
		PrivacyDialogFragment dialog = new PrivacyDialogFragment();
		dialog.setOnAgreeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPrivacyAccepted(ThirdPartyLoginActivity.this, true);
				privacyCheckBox.setChecked(true);
			}
		});
		dialog.setOnDisagreeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPrivacyAccepted(ThirdPartyLoginActivity.this, false);
				privacyCheckBox.setChecked(false);
			}
		});
		dialog.show(getSupportFragmentManager(), "privacy_dialog");
	}

	/*
	 * 读取用户是否已经接受隐私政策
	 */
	public static boolean isPrivacyAccepted(Context context) {
		// Nothing is stored until the user decides, so the result is false until then.
		return context.getSharedPreferences(PRIVACY_CONFIG_FILE, MODE_PRIVATE).getBoolean(PRIVACY_GUIDE_KEY, false);

	}

	/*
	* 保存用户是否已经接受隐私政策
	 */
	public static void setPrivacyAccepted(Context context, boolean isAccepted) {
		// apply writes to disk in the background, but the new value is visible to
		// isPrivacyAccepted at once.
		SharedPreferences.Editor editor = context.getSharedPreferences(PRIVACY_CONFIG_FILE, MODE_PRIVATE).edit();
		editor.putBoolean(PRIVACY_GUIDE_KEY, isAccepted);
		editor.apply();
	}
}
