/*
 * Shows the signed-in user's profile and lets them change the nickname and phone in separate
 * screens, and the gender, school type, grade and province/city in pickers and slide-in panels on
 * this page. Edits are written straight onto the UserInfo object that UserManager returns.
 * onCreate keeps a snapshot copy, and onBackPressed compares the two to decide whether to save and
 * upload. Grade selection has two steps: choosing a school type fills the grade wheel, and the
 * grade OK button commits the chosen entry. Account cancellation goes through a confirmation
 * dialog and a network request; on success it clears the login, session and cookie state and
 * closes the page.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.request.CommonRequest;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.utils.AreaDataHelper;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.ToastUtils;
import com.kk.dict.utils.UrlUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.GenderPickerDialog;
import com.kk.dict.view.WheelView;

import java.util.LinkedList;
import java.util.List;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener,GenderPickerDialog.GenderSelectListener {

    public static final String ACCOUNT_INFO_KEY = "account_info";

    private LinearLayout nickNameLayout;
    private LinearLayout sexLayout;
    private LinearLayout gradeLayout;
    private LinearLayout areaLayout;
    private LinearLayout phoneLayout;
    private LinearLayout logoffLayout;

    private TextView nickNameText;
    private TextView sexText;
    private TextView gradeText;
    private TextView areaText;
    private TextView areaPhoneText;

    private RelativeLayout titleLine;
    private RelativeLayout schoolTypeLayout;
    private RelativeLayout gradeListLine;
    private RelativeLayout selectAreaLine;

    private Button backButton;
    private ImageView  portraitImage;
    private TextView skipButton;
    private TextView smallSchoolButton;
    private TextView meddleSchoolButton;
    private TextView highSchoolButton;
    private TextView bigSchoolButton;
    private TextView otherSchoolButton;
    private TextView gradeCancelButton;
    private TextView gradeOkButton;
    private TextView areaCancelButton;
    private TextView areaOkButton;


    /**
     * These lists are handed to the adapters by reference, so the code refills a list in place and
     * then calls setAdapter again to refresh the wheel.
     */
    private List<String>gradeItems;
    private List<String>provinceItems;
    private List<String>cityItems;

    private WheelListAdapter gradeAdapter;
    private WheelListAdapter provinceAdapter;
    private WheelListAdapter cityAdapter;
    private WheelView gradeWheel;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private AreaDataHelper areaDataHelper;


    private Resources resources;
    private int userType;

    /**
     * Snapshot of the profile taken in onCreate; it is only read in copyOpenId and
     * isUserInfoChanged and is never updated by the edits on this page.
     */
    private UserInfo currentUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info);
        userType = UserSessionHelper.getLoginType(this);
        resources = getResources();
        titleLine = findViewById(R.id.account_info_title_line);
        backButton = findViewById(R.id.user_info_back);
        nickNameLayout = findViewById(R.id.user_info_nick_name);
        portraitImage = findViewById(R.id.user_info_portrait);
        sexLayout = findViewById(R.id.user_info_sex);
        gradeLayout = findViewById(R.id.user_info_grade);
        areaLayout = findViewById(R.id.user_info_area);
        phoneLayout = findViewById(R.id.user_info_phone);
        logoffLayout = findViewById(R.id.user_logoff_phone);

        nickNameText = findViewById(R.id.user_info_nick_name_text);
        sexText = findViewById(R.id.user_info_sex_text);
        gradeText = findViewById(R.id.user_info_grade_text);
        areaText = findViewById(R.id.user_info_area_text);
        areaPhoneText = findViewById(R.id.user_info_area_phone_number);


        schoolTypeLayout = findViewById(R.id.user_info_school_type);
        skipButton = findViewById(R.id.user_info_skip);
        smallSchoolButton = findViewById(R.id.user_info_school_small_button);
        meddleSchoolButton = findViewById(R.id.user_info_school_meddle_button);
        highSchoolButton = findViewById(R.id.user_info_school_high_button);
        bigSchoolButton = findViewById(R.id.user_info_school_big_button);
        otherSchoolButton = findViewById(R.id.user_info_school_other_button);

        //选择年级
        gradeListLine = findViewById(R.id.user_info_grade_list_line);
        gradeCancelButton = findViewById(R.id.user_info_selete_grade_cancel_button);
        gradeOkButton = findViewById(R.id.user_info_selete_grade_ok_button);
        gradeWheel = findViewById(R.id.user_info_whell_view);


        //地区选择
        selectAreaLine = findViewById(R.id.user_info_select_area_line);
        provinceWheel = findViewById(R.id.user_info_province_whell_view);
        cityWheel = findViewById(R.id.user_info_city_whell_view);
        areaCancelButton = findViewById(R.id.user_info_selete_area_cancel_button);
        areaOkButton = findViewById(R.id.user_info_selete_area_ok_button);
        TypefaceUtils.applyTypefaceStyle(this,
                findViewById(R.id.user_info_title),
                findViewById(R.id.user_info_head_portarit_text),
                findViewById(R.id.user_info_name),
                findViewById(R.id.user_info_gender),
                findViewById(R.id.user_info_grade_name),
                findViewById(R.id.user_info_area_name),
                findViewById(R.id.user_info_perfect_prompt),
                findViewById(R.id.user_info_perfect_prompt1),
                meddleSchoolButton,
                gradeCancelButton,
                gradeOkButton,
                smallSchoolButton,
                skipButton,
                areaOkButton,
                highSchoolButton,
                bigSchoolButton,
                otherSchoolButton,
                areaCancelButton);
        gradeItems = new LinkedList<String>();
        provinceItems = new LinkedList<String>();
        cityItems = new LinkedList<String>();

        gradeAdapter = new WheelListAdapter(gradeItems);
        provinceAdapter = new WheelListAdapter(provinceItems);
        cityAdapter = new WheelListAdapter(cityItems);

        // All three wheels use the same 16sp text size, converted to pixels.
        gradeWheel.fontSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
        provinceWheel.fontSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
        cityWheel.fontSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        logoffLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        smallSchoolButton.setOnClickListener(this);
        meddleSchoolButton.setOnClickListener(this);
        highSchoolButton.setOnClickListener(this);
        bigSchoolButton.setOnClickListener(this);
        otherSchoolButton.setOnClickListener(this);
        gradeCancelButton.setOnClickListener(this);
        gradeOkButton.setOnClickListener(this);
        areaCancelButton.setOnClickListener(this);
        areaOkButton.setOnClickListener(this);
        // Changing the province wheel reloads the city wheel through ProvinceChangeListener, so
        // the city list always belongs to the selected province.
        provinceWheel.addChangedListener(new ProvinceChangeListener());
        // Hidden action: a long press on the watermark view copies the user's openId.
        findViewById(R.id.watermark_id).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyOpenId();
                return false;
            }
        });
        areaDataHelper = new AreaDataHelper();
        // The snapshot must be taken before any edit on this page, because it is the baseline that
        // isUserInfoChanged compares against.
        currentUser = copyUserInfo(UserManager.getInstance().getUserInfo(this));

    }
    /**
     * Copies the snapshot's openId to the clipboard and confirms with a toast; when the openId is
     * null or empty nothing is copied and no toast appears.
     */
    @SuppressLint("NewApi")
    private void copyOpenId() {
        String openId = currentUser.openId;
        if (!TextUtils.isEmpty(openId)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(openId);
            } else {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(openId);
            }
            Toast.makeText(this, R.string.already_copy_shear_board, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads the profile on every resume, so values changed in EditNicknameActivity or
     * EditPhoneActivity (started from onClick) appear when the user returns here.
     */
    @Override
    protected void onResume() {
        UserInfo info = UserManager.getInstance().getUserInfo(this);
        String imageUrl = info.portrait;
        ImageLoader.getInstance(this).loadImage(imageUrl,portraitImage,R.drawable.home_mine_default_head_portrait);
        nickNameText.setText(info.nickName);
        sexText.setText(info.getSexText(this));
        gradeText.setText(info.getGradeText());
        areaText.setText(info.getAreaText());
        areaPhoneText.setText(info.phone);
        TypefaceUtils.applyTypefaceStyle(this,
                nickNameText,
                sexText,
                gradeText,
                areaText
        );
        super.setDarkStatusBar(false);
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Dispatches on which view was tapped; each branch either opens another screen, toggles one of
     * the overlay panels, or writes a field of the live UserInfo and refreshes its label.
     */
    @Override
    public void onClick(View v) {
         if (v.equals(nickNameLayout)) {
            Intent intent = new Intent(this,EditNicknameActivity.class);
            startActivity(intent);
        }else if (v.equals(sexLayout)) {
            // The dialog starts on the stored gender; the chosen value comes back through
            // onSexSelected, which this activity implements.
            GenderPickerDialog genderPickerDialog = new GenderPickerDialog(this);
            int sex = UserManager.getInstance().getUserInfo(this).sex;
            genderPickerDialog.setSelectedSex(sex);
            genderPickerDialog.show(this);
        }else if (v.equals(gradeLayout)) {
            // Opening the grade flow hides the title line and shows the school-type panel; skip,
            // the grade OK button, and the university and other buttons restore it.
            titleLine.setVisibility(View.GONE);
            schoolTypeLayout.setVisibility(View.VISIBLE);
        }else if (v.equals(areaLayout)) {
            // Provinces load first because the city list is chosen by the province index; the
            // wheels are then positioned on the stored province and city.
            selectAreaLine.setVisibility(View.VISIBLE);
            //填充省的列表
            areaDataHelper.loadProvinces(resources, provinceItems);
            provinceWheel.setAdapter(provinceAdapter);
            int index = areaDataHelper.indexOf(UserManager.getInstance().getUserInfo(this).province,provinceItems);
            provinceWheel.setCurrentItem(index);
            //填充市列表
            areaDataHelper.loadCities(resources, index, cityItems);
            cityWheel.setAdapter(cityAdapter);
            int cityIndex = areaDataHelper.indexOf(UserManager.getInstance().getUserInfo(this).city,cityItems);
            cityWheel.setCurrentItem(cityIndex);
        }else if (v.equals(backButton)) {
            onBackPressed();
        } else if (v.equals(skipButton)) {
            titleLine.setVisibility(View.VISIBLE);
            schoolTypeLayout.setVisibility(View.GONE);
        }else if (v.equals(smallSchoolButton)) {
            // The school type is stored as soon as it is tapped, before a grade is confirmed, so
            // cancelling the grade panel keeps the new school type. Primary school offers six
            // grades; the middle and high school branches below offer three.
            UserManager.getInstance().getUserInfo(this).schoolType = resources.getString(R.string.small_school);
            gradeListLine.setVisibility(View.VISIBLE);
            gradeItems.clear();
            gradeItems.add(resources.getString(R.string.grade1));
            gradeItems.add(resources.getString(R.string.grade2));
            gradeItems.add(resources.getString(R.string.grade3));
            gradeItems.add(resources.getString(R.string.grade4));
            gradeItems.add(resources.getString(R.string.grade5));
            gradeItems.add(resources.getString(R.string.grade6));
            gradeWheel.setAdapter(gradeAdapter);
            // Every list refill resets the wheel to the first grade.
            gradeWheel.setCurrentItem(0);
        }else if (v.equals(meddleSchoolButton)) {
            UserManager.getInstance().getUserInfo(this).schoolType = resources.getString(R.string.meddle_school);
            gradeListLine.setVisibility(View.VISIBLE);
            gradeItems.clear();
            gradeItems.add(resources.getString(R.string.grade1));
            gradeItems.add(resources.getString(R.string.grade2));
            gradeItems.add(resources.getString(R.string.grade3));
            gradeWheel.setAdapter(gradeAdapter);
            gradeWheel.setCurrentItem(0);
        }else if (v.equals(highSchoolButton)) {
            UserManager.getInstance().getUserInfo(this).schoolType = resources.getString(R.string.high_school);
            gradeListLine.setVisibility(View.VISIBLE);
            gradeItems.clear();
            gradeItems.add(resources.getString(R.string.grade1));
            gradeItems.add(resources.getString(R.string.grade2));
            gradeItems.add(resources.getString(R.string.grade3));
            gradeWheel.setAdapter(gradeAdapter);
            gradeWheel.setCurrentItem(0);
        }else if (v.equals(bigSchoolButton)) {
            // University and other school types have no grade list: the grade is set to an empty
            // string and both panels close at once.
            UserManager.getInstance().getUserInfo(this).schoolType = getResources().getString(R.string.big_school);
            gradeText.setText(UserManager.getInstance().getUserInfo(this).getGradeText());
            UserManager.getInstance().getUserInfo(this).grade = "";
            TypefaceUtils.applyTypefaceStyle(this, gradeText);
            titleLine.setVisibility(View.VISIBLE);
            schoolTypeLayout.setVisibility(View.GONE);
        } else if (v.equals(otherSchoolButton)) {
            UserManager.getInstance().getUserInfo(this).schoolType = getResources().getString(R.string.other_school);
            gradeText.setText(UserManager.getInstance().getUserInfo(this).getGradeText());
            UserManager.getInstance().getUserInfo(this).grade = "";
            TypefaceUtils.applyTypefaceStyle(this, gradeText);
            titleLine.setVisibility(View.VISIBLE);
            schoolTypeLayout.setVisibility(View.GONE);
        } else if (v.equals(gradeCancelButton)) {
            gradeListLine.setVisibility(View.GONE);
        } else if (v.equals(gradeOkButton)) {
            // The grade is the list entry at the wheel's index, e.g. index 2 in the six-grade list
            // is the third grade string.
            UserManager.getInstance().getUserInfo(this).grade = gradeItems.get(gradeWheel.getCurrentItem());
            gradeText.setText(UserManager.getInstance().getUserInfo(this).getGradeText());
            TypefaceUtils.applyTypefaceStyle(this, gradeText);
            titleLine.setVisibility(View.VISIBLE);
            gradeListLine.setVisibility(View.GONE);
            schoolTypeLayout.setVisibility(View.GONE);
        } else if (v.equals(areaCancelButton)) {
            selectAreaLine.setVisibility(View.GONE);
        } else if (v.equals(areaOkButton)) {
            // Province and city are read by wheel index from the lists last loaded into them, so
            // the city list must match the selected province, which ProvinceChangeListener
            // ensures.
            UserManager.getInstance().getUserInfo(this).province = provinceItems.get(provinceWheel.getCurrentItem());
            UserManager.getInstance().getUserInfo(this).city = cityItems.get(cityWheel.getCurrentItem());
            areaText.setText(UserManager.getInstance().getUserInfo(this).getAreaText());
            TypefaceUtils.applyTypefaceStyle(this, areaText);
            selectAreaLine.setVisibility(View.GONE);
        } else if (v.equals(phoneLayout)) {
            Intent intent = new Intent(this,EditPhoneActivity.class);
            startActivity(intent);
        } else if (v.equals(logoffLayout)) {
            //-----注销账户----- begin
            showLogoutDialog();
            //-----注销账户----- end
        }
    }

    /**
     * Stores the chosen gender on the live profile and refreshes its label; nothing is saved until
     * the user goes back.
     */
    @Override
    public void onSexSelected(int gender) {
        //选择性别
        UserManager.getInstance().getUserInfo(this).sex = gender;
        sexText.setText(UserManager.getInstance().getUserInfo(this).getSexText(this));
        TypefaceUtils.applyTypefaceStyle(this, sexText);
    }


    /**
     * Compares six fields of the live profile with the snapshot: city, province, nickname, gender,
     * school type and grade. Changing only the gender, e.g. 1 to 2, returns true. Phone and
     * portrait are not compared. equals is called on the snapshot's strings, so those fields must
     * be non-null.
     */
    private boolean isUserInfoChanged() {

        return !currentUser.city.equals(UserManager.getInstance().getUserInfo(this).city)||!currentUser.province.equals(UserManager.getInstance().getUserInfo(this).province)||!currentUser.nickName.equals(UserManager.getInstance().getUserInfo(this).nickName)
                || currentUser.sex != UserManager.getInstance().getUserInfo(this).sex||!currentUser.schoolType.equals(UserManager.getInstance().getUserInfo(this).schoolType) ||!currentUser.grade.equals(UserManager.getInstance().getUserInfo(this).grade);
    }

    /**
     * The back button also comes here, so every normal exit saves locally and uploads the profile
     * when it has changed, then finishes whether or not anything changed.
     */
    @Override
    public void onBackPressed() {
        if (isUserInfoChanged()) {
            UserSessionHelper.saveUserInfo(this, UserManager.getInstance().getUserInfo(this));
            UserSessionHelper.uploadUserInfo(this, UserManager.getInstance().getUserInfo(this));
        }
        finish();
    }



    /**
     * Read-only wheel adapter over a list it shares with the activity, so changes the activity
     * makes to that list show on the next setAdapter.
     */
    public class WheelListAdapter implements WheelView.WheelAdapter {

        private List<String> items;

        public WheelListAdapter(List<String> items) {
            this.items = items;
        }
        @Override
        public String getItem(int index) {
            // Out-of-range indexes, including any index into an empty list, return null instead of
            // throwing.
            if (index >= 0 && index < getItemCount()) {
                return items.get(index);
            }
            return null;
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
        @Override
        public int getMaxTextLength() {
            int maxLen = 0;
            for (String item : items) {
                int len = item.length();
                maxLen = len > maxLen ? len : maxLen;
            }
            return maxLen;
        }
    }
    /**
     * Reloads the cities for the newly selected province index and moves the city wheel back to
     * its first entry, so the old city index cannot point past the new list.
     */
    private class ProvinceChangeListener implements WheelView.OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            areaDataHelper.loadCities(resources, newValue, cityItems);
            cityWheel.setAdapter(cityAdapter);
            cityWheel.setCurrentItem(0);


        }

    }
    /**
     * Copies twelve fields into a new UserInfo; the phone is not copied. The strings are shared,
     * but edits replace fields on the live object rather than changing the strings, so the
     * snapshot keeps its old values.
     */
    private UserInfo copyUserInfo(UserInfo source) {

        UserInfo copy = new UserInfo();

        copy.openId = source.openId;
        copy.userName = source.userName;
        copy.nickName = source.nickName;
        copy.sex = source.sex;
        copy.birthday = source.birthday;
        copy.schoolType = source.schoolType;
        copy.grade = source.grade;
        copy.province = source.province;
        copy.city = source.city;
        copy.schoolName = source.schoolName;
        copy.email = source.email;
        copy.portrait = source.portrait;

        return copy;
    }

    /**
     * The OK button starts the cancellation request and closes the dialog; the cancellation result
     * is reported later by the request callbacks.
     */
    private void showLogoutDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(R.string.logout_user_erase_desc);
        dialog.setMessageColor(getResources().getColor(R.color.text_red_ff3b30));
        dialog.setOkText(R.string.logout_user_erase_ok);
        dialog.setCancelText(R.string.logout_user_erase_cancel);

        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAccount();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void cancelAccount() {
        // The request URL gets an app parameter identifying this app.
        String url = UrlUtils.appendParam("https://api.service.example/api/auth/cancel", "app", "kkdict");
        CommonRequest request = new CommonRequest(url, new Response.Listener<CommonResp>() {
            @Override
            public void onResponse(CommonResp commonResp) {
                // Only a status of 200 counts as success; any other status is reported as a
                // failure.
                if (commonResp.getStatus()== 200) {
                    ToastUtils.showShortToastRes(AccountInfoActivity.this, R.string.logout_user_erase_success);

                    // The profile is fetched before it is cleared from UserManager, because its
                    // openId is still needed for clearUserData; userInfo.clear() runs only after
                    // that.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo(AccountInfoActivity.this);
                    UserManager.getInstance().setUserInfo((UserInfo) null);
                    UserSessionHelper.clearLoginInfo(AccountInfoActivity.this);
                    UserSessionHelper.clearUserData(AccountInfoActivity.this, userInfo.openId);
                    userInfo.clear();
                    CookieManager.clearCookie(AccountInfoActivity.this);
                    SessionManager.getInstance(AccountInfoActivity.this).updateLoginState(false, false);

                    // Also signs out of the AlibcLogin trading account if it is logged in; both
                    // callbacks are empty, so the result of that logout is ignored.
                    if (AlibcLogin.getInstance().isLogin()) {
                        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int loginResult, String s, String s1) {

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });

                    }
                    finish();

                } else {
                    // Shows the server's message when there is one; otherwise it shows the local
                    // failure text with the status, e.g. the fail string followed by " code:500".
                    if (!TextUtils.isEmpty(commonResp.getMessage())) {
                        ToastUtils.showShortToast(AccountInfoActivity.this, commonResp.getMessage());
                    } else {
                        String failText = getResources().getString(R.string.logout_user_erase_fail);
                        ToastUtils.showShortToast(AccountInfoActivity.this, failText + (" code:" + commonResp.getStatus()));
                    }
                }
            }

        },

        new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any transport error gets the generic no-network toast.
                ToastUtils.showShortToastRes(AccountInfoActivity.this, R.string.network_disabled);
            }
        });

        request.execute();
    }

}
