/*
 * Runs the login screen. A tap on the WeixinLoginManager or QqUtil button starts a third-party
 * login, and the result decides whether the user must pick a school type and grade. Every
 * successful path ends by sending a local login-success broadcast and finishing the activity. On
 * the QQ path, onLoginSuccess looks for a stored account by openId, then asks
 * AccountRequestManager with request code 10000, and when that returns null it falls back to the
 * QqUtil user-info fetch. qqOpenId carries the openId across these callbacks, so onLoginSuccess
 * must run before the others read it. School and grade taps fill gradeResIds, which
 * GradeListAdapter reads directly to feed the wheel, and saveSelectedAccountInfo then persists the
 * choices.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.AccountRequestCallbacks;
import com.kk.dict.user.AccountRequestManager;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountManager;
import com.kk.dict.user.account.LocalAccountStore;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.QqUtil;
import com.kk.dict.utils.ViewUtils;
import com.kk.dict.utils.WeixinLoginManager;
import com.kk.dict.view.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Registered as the click listener for every button and as the WeixinLoginManager callback, so all
 * taps and the WeixinLoginManager result reach this one instance through onClick,
 * onWeixinLoginComplete and onWeixinLoginError.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        WeixinLoginManager.WeixinLoginCallback {
    
    public static final String ACCOUNT_INFO_NAME = "accountinfo";

    private static final String LOG_TAG = "CustomViewAbove";
    /**
     * Compile-time switch; while it is true, every Log.v call guarded by it runs under LOG_TAG.
     */
    private static final boolean LOG_ENABLED = true;

    // 关闭登陆界面
    private TextView closeButton;
    // 微信登陆
    private TextView wechatLoginButton;
    private TextView qqLoginButton;

    /**
     * Made visible as soon as a login request has been handed to WeixinLoginManager or
     * qqLoginHelper, and not before the network check passes.
     */
    private LinearLayout loggingPromptLine;
    private TextView skipButton;
    private TextView smallSchoolButton;
    private TextView middleSchoolButton;
    private TextView highSchoolButton;
    private TextView bigSchoolButton;
    private TextView otherSchoolButton;
    // 下面的滚动列表里  取消按钮，确定按钮，列表，获取列表数据的source
    private TextView gradeCancelButton;
    private TextView gradeOkButton;
    private RelativeLayout gradeListLayout;
    private WheelView gradeWheel;
    /**
     * String resource IDs of the grades on the wheel, in display order, so wheel index i maps to
     * element i. The small, middle and high school branches refill it, and both GradeListAdapter
     * and the OK button read it live.
     */
    private List<Integer> gradeResIds;
    private GradeListAdapter gradeAdapter;
    /**
     * Cached in onCreate; GradeListAdapter and onClick use it, so neither should run before
     * onCreate has set it.
     */
    private Resources resources;

    // 正在登陆中....
    LinearLayout loggingInLayout;
    // 以下一行，选择年级的界面
    LinearLayout schoolTypeLayout;

    /**
     * Set when a login button starts a request, so repeated taps do not launch a second login;
     * cleared when the network check fails so the user can tap again.
     */
    private boolean loginInProgress;
    /**
     * Written by QqLoginListener.onLoginSuccess and read later by QqAccountInfoCallback, which
     * copies it into the main account because it does not take the openId from the fetched info.
     */
    private String qqOpenId;

    //简单实用QQ登陆接口，提供登陆操作
    private QqUtil qqLoginHelper;
    /**
     * Refreshed at the start of every onClick and read by saveSelectedAccountInfo, which onClick
     * alone calls, so the value it sees always comes from the same click.
     */
    private int accountType;

    /**
     * Receives MSG_SHOW_GRADE or MSG_HAS_GRADE from onWeixinLoginComplete; what each code leads to
     * is decided by LoginHandler.
     */
    private Handler handler;
    static final int MSG_SHOW_GRADE = 1;
    static final int MSG_HAS_GRADE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        resources = getResources();

        loggingInLayout = findViewById(R.id.login_longining);
        closeButton = findViewById(R.id.login_close);
        wechatLoginButton = findViewById(R.id.login_wein);
        qqLoginButton = findViewById(R.id.login_qq);
        //以下布局包含的是年级选择布局
        schoolTypeLayout = findViewById(R.id.login_school_type);
        loggingPromptLine = findViewById(R.id.login_logining_prompt_line);
        skipButton = findViewById(R.id.login_skip);
        smallSchoolButton = findViewById(R.id.school_small_button);
        middleSchoolButton = findViewById(R.id.school_meddle_button);
        highSchoolButton = findViewById(R.id.school_high_button);
        bigSchoolButton = findViewById(R.id.school_big_button);
        otherSchoolButton = findViewById(R.id.school_other_button);
        gradeCancelButton = findViewById(R.id.login_selete_grade_cantel_button);
        gradeOkButton = findViewById(R.id.login_selete_grade_ok_button);
        gradeListLayout = findViewById(R.id.login_grade_list_line);
        gradeWheel = findViewById(R.id.whell_view);

        // Applies the app font to every text view on the screen in one call, including the prompt
        // and logging texts that need no field of their own.
        ViewUtils.applyFont(this, closeButton, 
                wechatLoginButton, qqLoginButton, skipButton,
                smallSchoolButton, middleSchoolButton, highSchoolButton, bigSchoolButton,
                otherSchoolButton, gradeCancelButton, gradeOkButton, 
                findViewById(R.id.login_prompt),
                findViewById(R.id.perfect_info_prompt),
                findViewById(R.id.perfect_info_prompt1),
                findViewById(R.id.logining_text)
                );
        // Created empty here; a school button must fill it before the wheel has anything to show.
        gradeResIds = new LinkedList<Integer>();
        gradeAdapter = new GradeListAdapter();
        // Converts the 16sp dimension to whole pixels for the wheel's text size.
        gradeWheel.textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);

        skipButton.setOnClickListener(this);
        smallSchoolButton.setOnClickListener(this);
        middleSchoolButton.setOnClickListener(this);
        highSchoolButton.setOnClickListener(this);
        bigSchoolButton.setOnClickListener(this);
        otherSchoolButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        gradeCancelButton.setOnClickListener(this);
        gradeOkButton.setOnClickListener(this);

        // Init QQ utility
        qqLoginHelper = new QqUtil(getApplicationContext());
        // Created last, after every view is found, so messages posted to it can rely on the fields
        // above.
        handler = new LoginHandler(this);
    }

    @Override
    public void onWeixinLoginComplete() {
        // An empty openId on the guest account means no grade data came back, so the grade picker
        // is requested; any non-empty openId takes the MSG_HAS_GRADE branch instead.
        if(TextUtils.isEmpty(AccountManager.getInstance().getGuestAccount(LoginActivity.this).mOpenId)){
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.on_Wx_LoginSuccess.onLoginComplete()  = 没有从YY服务端获取到信息,没有保存用户年级信息，显示选择年级信息的UI");
            Message msg = new Message();
            msg.what = MSG_SHOW_GRADE;
            handler.sendMessage(msg);
        }else{
            Message msg = new Message();
            msg.what = MSG_HAS_GRADE;
            handler.sendMessage(msg);
        }
        // Logs a successful WeixinLoginManager login under the same key that onWeixinLoginError
        // marks "false".
        Analytics.recordEvent(this, "network_request", "network_request_login_weixin_key", "true");
    }

    @Override
    public void onWeixinLoginError() {
        // On failure the user sees a toast and the screen closes, without any broadcast.
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        Analytics.recordEvent(this, "network_request", "network_request_login_weixin_key", "false");
        finish();
    }

    @Override
    protected void onResume() {
        // Passes false to the base class status-bar setting before super.onResume runs.
        super.setDarkStatusBar(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Re-read on every click. ACCOUNT_TYPE_QQ writes school and grade to the main account;
        // any other value writes them to the guest account.
        accountType = LocalAccountStore.getAccountType(LoginActivity.this);
        // The branches compare the clicked view by identity against the fields set in onCreate, so
        // a view not listed here is ignored.
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(wechatLoginButton)) {
            // 添加第三方登陆微信点击登陆
            if(!loginInProgress){
                loginInProgress = true;
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The callback is registered before login starts so the completion or error
                    // reaches this activity.
                    WeixinLoginManager.getInstance().setCallback(LoginActivity.this);
                    WeixinLoginManager.getInstance().login(this);
                    loggingPromptLine.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, R.string.login_network_null, Toast.LENGTH_SHORT).show();
                    loginInProgress = false;
                }
            }
        } else if (v.equals(qqLoginButton)) {
            //第三方登陆QQ接口
            LocalAccountStore.setAccountType(this, AccountInfo.ACCOUNT_TYPE_QQ);
            // The QQ button stores ACCOUNT_TYPE_QQ before this check, so the type changes even when
            // a login is already running.
            if(!loginInProgress){
                // The flag is raised before the network check, so it is already set while
                // qqLoginHelper.login runs.
                loginInProgress = true;
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Starts the QqUtil flow; QqLoginListener receives its outcome.
                    qqLoginHelper.login(new QqLoginListener(), LoginActivity.this);
                    loggingPromptLine.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, R.string.login_network_null, Toast.LENGTH_SHORT).show();
                    loginInProgress = false;
                }
            }
        } else if (v.equals(skipButton)) {
            //如果选择年级是跳过
            saveSelectedAccountInfo();
            sendLoginSuccessBroadcast();
            finish();
        } else if (v.equals(smallSchoolButton)) {
            // Stores the school type now, before any grade is chosen, so a later Cancel leaves
            // mStudyMajor set without a grade.
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                AccountManager.getInstance().getMainAccount(this).mStudyMajor = resources.getString(R.string.small_school);
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMajor = resources.getString(R.string.small_school);
            }
            gradeListLayout.setVisibility(View.VISIBLE);
            // Refills the list with six grades. For example, if the wheel then rests on index 2,
            // the OK branch stores the string of R.string.grade3 in mStudyMinor.
            gradeResIds.clear();
            gradeResIds.add(R.string.grade1);
            gradeResIds.add(R.string.grade2);
            gradeResIds.add(R.string.grade3);
            gradeResIds.add(R.string.grade4);
            gradeResIds.add(R.string.grade5);
            gradeResIds.add(R.string.grade6);
            // The adapter reads gradeResIds live, so the list is filled before the adapter is set.
            gradeWheel.setAdapter(gradeAdapter);
            //开始选中的一项是小学一年级
            gradeWheel.setCurrentItem(0);

        } else if (v.equals(middleSchoolButton)) {
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                AccountManager.getInstance().getMainAccount(this).mStudyMajor = resources.getString(R.string.meddle_school);
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMajor = resources.getString(R.string.meddle_school);
            }
            gradeListLayout.setVisibility(View.VISIBLE);
            //清空已经选中的list
            gradeResIds.clear();
            // Middle and high school offer three grades, which gives wheel indexes 0 to 2.
            gradeResIds.add(R.string.grade1);
            gradeResIds.add(R.string.grade2);
            gradeResIds.add(R.string.grade3);
            gradeWheel.setAdapter(gradeAdapter);
            gradeWheel.setCurrentItem(0);

        } else if (v.equals(highSchoolButton)) {
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                AccountManager.getInstance().getMainAccount(this).mStudyMajor = resources.getString(R.string.high_school);
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMajor = resources.getString(R.string.high_school);
            }
            gradeListLayout.setVisibility(View.VISIBLE);
            gradeResIds.clear();
            gradeResIds.add(R.string.grade1);
            gradeResIds.add(R.string.grade2);
            gradeResIds.add(R.string.grade3);
            gradeWheel.setAdapter(gradeAdapter);
            gradeWheel.setCurrentItem(0);

        } else if (v.equals(bigSchoolButton)) {
            // Big and other school skip the wheel entirely: only mStudyMajor is written,
            // mStudyMinor keeps its earlier value, and the account is saved at once.
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                AccountManager.getInstance().getMainAccount(this).mStudyMajor = resources.getString(R.string.big_school);
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMajor = resources.getString(R.string.big_school);
            }
            saveSelectedAccountInfo();
            sendLoginSuccessBroadcast();
            finish();

        } else if (v.equals(otherSchoolButton)) {
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                AccountManager.getInstance().getMainAccount(this).mStudyMajor = resources.getString(R.string.other_school);
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMajor = resources.getString(R.string.other_school);
            }
            saveSelectedAccountInfo();
            sendLoginSuccessBroadcast();
            finish();
        } else if (v.equals(gradeCancelButton)) {
            // Cancel only hides the wheel; the school type already written by the school button
            // stays on the account.
            gradeListLayout.setVisibility(View.GONE);

        } else if (v.equals(gradeOkButton)) {
            gradeListLayout.setVisibility(View.GONE);
            if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
                // Maps the wheel position back to a resource ID through gradeResIds. This relies
                // on a small, middle or high school tap having filled the list first.
                AccountManager.getInstance().getMainAccount(this).mStudyMinor = resources.getString(gradeResIds.get(gradeWheel.getCurrentItem()).intValue());
            }else{
                AccountManager.getInstance().getGuestAccount(this).mStudyMinor = resources.getString(gradeResIds.get(gradeWheel.getCurrentItem()).intValue());
            }
            // Saving comes before the broadcast, so receivers can read the stored school and
            // grade.
            saveSelectedAccountInfo();
            sendLoginSuccessBroadcast();
            finish();
        }
    }
    
    /**
     * Callback for qqLoginHelper.login. On success it decides between a locally stored account and
     * a server request.
     */
    private class QqLoginListener implements QqUtil.QqLoginCallback {

        @Override
        public void onLoginSuccess(String openId) {
            // Stored first because the server and user-info callbacks that follow read qqOpenId
            // instead of receiving the openId.
            qqOpenId = openId;
            AccountInfo info = LocalAccountStore.loadAccountInfo(LoginActivity.this, openId);
            // An empty mOpenId in the loaded info means nothing is stored locally for this openId.
            if (TextUtils.isEmpty(info.mOpenId)) {
                if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginComplete()  = 没有获取到账户信息，本地也没有,到yy服务端获取");
                // The request code 10000 is what LoginAccountInfoCallback checks before it handles
                // the reply.
                AccountRequestManager.getInstance(LoginActivity.this)
                        .requestAccountInfo(10000, openId, new LoginAccountInfoCallback());
            } else {
                // A locally stored account becomes the current one directly, with no grade picker
                // and no network request.
                AccountManager.getInstance().setCurrentAccount(info);
                //发送登录成功广播并结束当前界面
                sendLoginSuccessBroadcast();
                finish();
                if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginComplete()  = 已经从本地获取到信息");
            }
            Analytics.recordEvent(LoginActivity.this, "network_request", "network_request_login_qq_key", "true");
        }

        @Override
        public void onFailure() {
            // Failure and cancel only show a toast; the activity stays open.
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginError()  = qq登录失败");
            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            Analytics.recordEvent(LoginActivity.this, "network_request", "network_request_login_qq_key", "false");
        }

        @Override
        public void onCancel() {
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginError()  = qq登录取消");
            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Last step of the QQ path, used when the server returned no account. It fills the main
     * account from the QQ profile and shows the school picker when no grade is saved for qqOpenId.
     */
    private class QqAccountInfoCallback implements QqUtil.QqUserInfoCallback {

        @Override
        public void onUserInfo(AccountInfo info) {
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilOnGetAccountInfoCallBackListener.onGetAccountInfoComplete()  =qq端获取用户信息成功 ");
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mOpenId = qqOpenId;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mNickName = info.mNickName;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mSex = info.mSex;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mAreaCity = info.mAreaCity;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mPortraitUrl = info.mPortraitUrl;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mAreaProvince = info.mAreaProvince;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).mAge = info.mAge;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).level = info.level;
            AccountManager.getInstance().getMainAccount(LoginActivity.this).vipInfo = info.vipInfo;
            // Without a saved grade, the logging layout is swapped for the school-type layout, and
            // the school buttons in onClick finish the flow.
            if (!LocalAccountStore.hasSavedGrade(LoginActivity.this, qqOpenId)) {
                if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginComplete()  = 没有从YY服务端获取到信息,没有保存用户年级信息，显示选择年级信息的UI");
                loggingInLayout.setVisibility(View.GONE);
                schoolTypeLayout.setVisibility(View.VISIBLE);
            } else {
                //取出本地保存的年级信息
                String grades[] = LocalAccountStore.loadGrades(LoginActivity.this, qqOpenId);
                AccountManager.getInstance().getMainAccount(LoginActivity.this).mStudyMajor = grades[0];
                AccountManager.getInstance().getMainAccount(LoginActivity.this).mStudyMinor = grades[1];
                if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginComplete()  = 没有从YY服务端获取到信息,已有年级信息");
                // The main account is saved through saveAccountInfo while the fetched profile goes
                // through saveLocalAccount, before the broadcast.
                LocalAccountStore.saveAccountInfo(LoginActivity.this, AccountManager.getInstance().getMainAccount(LoginActivity.this));
                LocalAccountStore.saveLocalAccount(LoginActivity.this, info);
                sendLoginSuccessBroadcast();
                finish();
            }
        }

        @Override
        public void onFailure() {
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilOnGetAccountInfoCallBackListener.onGetAccountInfoComplete()  =qq端获取用户信息 错误logout() ");
            // Logs the QqUtil session out so a later tap on the QQ button starts from a fresh
            // login.
            qqLoginHelper.logout();
            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilOnGetAccountInfoCallBackListener.onGetAccountInfoComplete()  =qq端获取用户信息  取消logout() ");
            qqLoginHelper.logout();
            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

    }
    //保存用户登陆信息
    private void saveSelectedAccountInfo(){
        // ACCOUNT_TYPE_QQ saves the main account through both store calls. Other types save the
        // guest account and hand it to WeixinLoginManager.
        if(accountType == AccountInfo.ACCOUNT_TYPE_QQ){
            LocalAccountStore.saveLocalAccount(this, AccountManager.getInstance().getMainAccount(this));
            LocalAccountStore.saveAccountInfo(LoginActivity.this, AccountManager.getInstance().getMainAccount(this));
        }else{
            LocalAccountStore.saveAccountInfo(LoginActivity.this, AccountManager.getInstance().getGuestAccount(this));
            // The guest account is also handed to WeixinLoginManager for saving through that
            // manager.
            WeixinLoginManager.getInstance().saveAccount(AccountManager.getInstance().getGuestAccount(this), this);

        }
    }

    /**
     * Local broadcast, so only receivers registered in this process with LocalBroadcastManager get
     * the action, with param_login_result always set to true.
     */
    final void sendLoginSuccessBroadcast() {
        Intent intent = new Intent("com.kk.dict.action.broadcast_login_success");
        intent.putExtra("param_login_result", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Handles the AccountRequestManager reply started by QqLoginListener.
     */
    public class LoginAccountInfoCallback implements AccountRequestCallbacks.AccountRequestListener {

        @Override
        public void onRequestFinished(int what, Object result) {
            // Replies with any other request code are ignored.
            if (what == 10000) {
                //获取到的用户信息
                AccountInfo info = (AccountInfo) (result);
                // A null result means the server has no account for this openId, so the profile is
                // fetched from QqUtil instead.
                if (info == null) {
                    if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.OnGetAccountInfoHttpRequestFinished.onHttpRequestBack()  = 没有从YY服务端获取到信息,");
                    qqLoginHelper.fetchUserInfo(new QqAccountInfoCallback());
                } else {
                    if(LOG_ENABLED) Log.v(LOG_TAG, "LoginActivity.QQUtilLoginCallBackListener.onLoginComplete()  = 已经从YY服务端获取到信息");
                    // The server info is saved locally first, then copied field by field into the
                    // main account.
                    LocalAccountStore.saveLocalAccount(LoginActivity.this, info);
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mOpenId = info.mOpenId;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mUserId = info.mUserId;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mAreaCity = info.mAreaCity;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mAge = info.mAge;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mAreaProvince = info.mAreaProvince;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).level = info.level;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mPortraitUrl = info.mPortraitUrl;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mSex = info.mSex;
                    // School type and grade come from the server here, so this path never shows
                    // the picker.
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mStudyMajor = info.mStudyMajor;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mStudyMinor = info.mStudyMinor;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).vipInfo = info.vipInfo;
                    AccountManager.getInstance().getMainAccount(LoginActivity.this).mNickName = info.mNickName;
                    sendLoginSuccessBroadcast();
                    finish();
                }
            }
        }
    }

    /**
     * Feeds the WheelView from gradeResIds and resolves each ID to its string through the cached
     * resources.
     */
    public class GradeListAdapter implements WheelView.WheelAdapter {

        @Override
        public String getItemText(int index) {
            // Any index outside 0 to size-1 returns null, including every index while the list is
            // empty.
            if (index >= 0 && index < getItemCount() ) {
                return resources.getString(gradeResIds.get(index));
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return gradeResIds.size();
        }

        @Override
        public int getMaxItemLength() {
            // Returns the length of the longest grade string and 0 for an empty list. For example,
            // strings of lengths 3 and 4 give 4.
            int length, max = 0;
            for (int resId : gradeResIds) {
                length = resources.getString(resId).length();
                if (length > max) {
                    max = length;
                }
            }
            return max;
        }

    }

}
