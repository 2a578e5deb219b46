package com.kk.dict.user.account;

import android.content.Context;

import com.kk.dict.R;

/**
 * The logged-in user's profile as the account screens edit it. UserSessionHelper stores it in the
 * same per-user preferences file and keys as AccountInfo.
 */
public class UserInfo {
    public String openId = "";
    public String userName = "";
    public String nickName = "";
    public int sex = AccountInfo.ACCOUNT_SEX_UNKNOWN;
    public int age = 0;
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String schoolName = "";
    public String schoolType = "";
    public String grade = "";
    public String portrait = "";
    public String phone = "";
    public String birthday = "";
    public String email = "";
    public int userType = -1;

    public void clear() {
        openId = "";
        userName = "";
        nickName = "";
        sex = AccountInfo.ACCOUNT_SEX_UNKNOWN;
        age = 0;
        province = "";
        city = "";
        district = "";
        street = "";
        schoolName = "";
        schoolType = "";
        grade = "";
        portrait = "";
        phone = "";
        birthday = "";
        email = "";
        userType = -1;
    }

    /** Province and city, one after the other. */
    public String getAreaText() {
        return province + city;
    }

    /** School type and grade, one after the other. */
    public String getGradeText() {
        return schoolType + grade;
    }

    public String getSexText(Context context) {
        if (sex == AccountInfo.ACCOUNT_SEX_MALE) {
            return context.getString(R.string.sex_male);
        } else if (sex == AccountInfo.ACCOUNT_SEX_FEMALE) {
            return context.getString(R.string.sex_female);
        }
        return context.getString(R.string.sex_unknown);
    }
}
