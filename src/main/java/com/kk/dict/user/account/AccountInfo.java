/*
 * Holds one user's profile as mutable public fields and defines the codes for account type and
 * sex. It also defines the string keys that AccountUtil uses both as SharedPreferences keys and as
 * upload map keys. setSex and sexToString convert between the localized sex strings from resources
 * and the numeric codes.
 */
package com.kk.dict.user.account;

import android.content.Context;

import com.kk.dict.R;

public class AccountInfo {

    // 账户类型
    public static final int ACCOUNT_TYPE_QQ = 1;
    public static final int ACCOUNT_TYPE_WEIXIN = 2;
    public static final int ACCOUNT_TYPE_WEIBO = 3;
    public static final int ACCOUNT_TYPE_KK = 4;

    // 性别
    public static final int ACCOUNT_SEX_MALE = 1;   // 男性
    public static final int ACCOUNT_SEX_FEMALE = 2; // 女性
    public static final int ACCOUNT_SEX_UNKNOWN = 0;   // 未知

    /**
     * These strings are the keys under which saved profiles are read and written. Changing one
     * stops previously saved values from being found.
     */
    public static final String UID = "uid";
    public static final String TYPE = "type";
    public static final String NICK_NAME = "nickname";
    public static final String SEX = "sex";
    public static final String AGE = "age";
    public static final String AREA_PROVINCE = "province";
    public static final String AREA_CITY = "city";
    public static final String AREA_DISTRICT = "district";
    public static final String AREA_STREET = "street";
    public static final String STUDY_MAJOR = "major";
    public static final String STUDY_MINOR = "minor";
    public static final String PORTRAIT_URL = "protrait";
    public static final String PHONE = "phone";
    public static final String BIND_PHONE = "bind_phone";
    public static final String KKNUMBER = "kknumber";

    public String mUserId = null;           // QQ号,微信号,微博号
    public String mOpenId = null;           // QQ号,微信号,微博号
    /**
     * -1 means no account type. clean sets it back to -1.
     */
    public int mType = -1;                  // 账户类型
    public String mNickName = "";           // 呢称
    public int mSex = 0;                    // 性别
    public int mAge = 0;                    // 年龄
    public String mStudyMajor = "";         // 专业
    public String mStudyMinor = "";         // 学科:属专业的细则分类
    public String mAreaProvince = "";       // 地区:省
    public String mAreaCity = "";           // 地区:市
    public String mAreaDistrict = "";       // 地区:县区
    public String mAreaStreet = "";         // 地区:街道
    public String mPortraitUrl = "";        // 头像资源
    public String mPhone="";                // 电话号码
    public String mBindPhone = "";
    public String mKKNumber = "";
    public int level = 0;                   // 等级
    public String vipInfo = "";             // 会员信息

    /**
     * Returns each profile field to its initial value. level and vipInfo are left as they are.
     */
    public void clean() {
        mUserId = null;
        mOpenId = null;
        mType = -1;
        mNickName = "";
        mSex = 0;
        mAge = 0;
        mStudyMajor = "";
        mStudyMinor = "";
        mAreaProvince = "";       // 地区:省
        mAreaCity = "";           // 地区:市
        mAreaDistrict = "";       // 地区:县区
        mAreaStreet = "";         // 地区:街道
        mPortraitUrl = "";        // 头像资源
        mPhone = "";
        mBindPhone = "";
        mKKNumber = "";
    }

    /**
     * The input is matched against the localized resource strings. Any other text, including null,
     * is stored as ACCOUNT_SEX_UNKNOWN.
     */
    public void setSex(Context context, String sex) {
        if(context.getResources().getString(R.string.sex_male).equals(sex)) {
            mSex = ACCOUNT_SEX_MALE;
        } else if(context.getResources().getString(R.string.sex_female).equals(sex)) {
            mSex = ACCOUNT_SEX_FEMALE;
        } else {
            mSex = ACCOUNT_SEX_UNKNOWN;
        }
    }

    /**
     * Any code other than 1 or 2 yields the unknown string.
     */
    public String sexToString(Context context) {
        if(mSex == ACCOUNT_SEX_MALE) {
            return context.getResources().getString(R.string.sex_male);
        } else if(mSex == ACCOUNT_SEX_FEMALE) {
            return context.getResources().getString(R.string.sex_female);
        }
        return context.getResources().getString(R.string.sex_unknown);
    }

    public String getArea() {
        // Province and city are joined with no separator. District and street are not included.
        return mAreaProvince + mAreaCity;
    }

    public String getGrade() {
        // Major and minor are joined with no separator.
        return mStudyMajor + mStudyMinor;
    }

    @Override
    public String toString() {
        // mOpenId, mBindPhone, level and vipInfo are not included in this text.
        return "AccountInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mType=" + mType +
                ", mNickName='" + mNickName + '\'' +
                ", mSex=" + mSex +
                ", mAge=" + mAge +
                ", mStudyMajor='" + mStudyMajor + '\'' +
                ", mStudyMinor='" + mStudyMinor + '\'' +
                ", mAreaProvince='" + mAreaProvince + '\'' +
                ", mAreaCity='" + mAreaCity + '\'' +
                ", mAreaDistrict='" + mAreaDistrict + '\'' +
                ", mAreaStreet='" + mAreaStreet + '\'' +
                ", mPortraitUrl='" + mPortraitUrl + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mKKNumber='" + mKKNumber + '\'' +
                '}';
    }
}
