/*
 * Manages the logged-in account's local state. The profile goes into SharedPreferences files named
 * by the user id and, if present, by the open id. The login ids are kept in one fixed file and the
 * account type in another. The profile can also be uploaded to the server as encrypted parameters.
 * isLogin requires both a stored type other than -1 and a cached account with a non-empty user id.
 * logout blanks the profile files, drops the cached account, sets the type to -1, clears cookies
 * and resets every membership and privilege flag.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.MemberStatusBean;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.privilege.PrivilegeUtil;
import com.kk.dict.utils.PriceFormatter;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class AccountUtil {
    private static final String HTTP_POST_PORTRAIT_URL = "https://user.service.example/userinfo/update.do";

    private static final String LOGIN_SHARE_PREFERENCE  = "qq_login";
    private static final String SHARE_USER_ID = "openid";
    private static final String SHARE_KKU_ID = "kkuid";

    private static final String ACCOUNT_TYPE_PRE = "account_type_pre";
    private static final String ACCOUNT_TYPE = "account_type";

    /**
     * An empty uid returns a fresh default AccountInfo. Otherwise each missing key falls back to
     * the same default that AccountInfo starts with. mOpenId is not restored.
     */
    public static AccountInfo getAccountInfoFromLocal(Context context, String uid) {
        AccountInfo account = new AccountInfo();
        if(TextUtils.isEmpty(uid)) {
            return account;
        }
        // The file name is the uid itself, matching the file that setAccountInfoToLocal writes.
        SharedPreferences preference = context.getSharedPreferences(uid, Context.MODE_PRIVATE);
        account.mUserId = uid;
        account.mType = preference.getInt(AccountInfo.TYPE, -1);
        account.mNickName = preference.getString(AccountInfo.NICK_NAME, "");
        account.mSex = preference.getInt(AccountInfo.SEX, AccountInfo.ACCOUNT_SEX_UNKNOWN);
        account.mAge = preference.getInt(AccountInfo.AGE, 0);
        account.mAreaProvince = preference.getString(AccountInfo.AREA_PROVINCE, "");
        account.mAreaCity = preference.getString(AccountInfo.AREA_CITY, "");
        account.mAreaDistrict = preference.getString(AccountInfo.AREA_DISTRICT, "");
        account.mAreaStreet = preference.getString(AccountInfo.AREA_STREET, "");
        account.mStudyMajor = preference.getString(AccountInfo.STUDY_MAJOR, "");
        account.mStudyMinor = preference.getString(AccountInfo.STUDY_MINOR, "");
        account.mPortraitUrl = preference.getString(AccountInfo.PORTRAIT_URL, "");
        account.mPhone = preference.getString(AccountInfo.PHONE, "");
        account.mBindPhone = preference.getString(AccountInfo.BIND_PHONE, "");
        account.mKKNumber = preference.getString(AccountInfo.KKNUMBER, "");
        if(TextUtils.isEmpty(account.mUserId)) {
            account.clean();
        }
       return account;
    }

    /**
     * Returns null when there is no user id. The map leaves out mBindPhone and mKKNumber.
     */
    private static Map<String, String> getMapFromAccountInfo(AccountInfo account) {
        if(TextUtils.isEmpty(account.mUserId)) {
            return null;
        }

        Map<String, String> accountMap = new ArrayMap<>();
        accountMap.put(AccountInfo.UID, account.mUserId);
        accountMap.put(AccountInfo.TYPE, String.valueOf(account.mType));
        accountMap.put(AccountInfo.NICK_NAME, account.mNickName);
        accountMap.put(AccountInfo.SEX, String.valueOf(account.mSex));
        accountMap.put(AccountInfo.AGE, String.valueOf(account.mAge));
        accountMap.put(AccountInfo.STUDY_MAJOR, account.mStudyMajor);
        accountMap.put(AccountInfo.STUDY_MINOR, account.mStudyMinor);
        accountMap.put(AccountInfo.AREA_PROVINCE, account.mAreaProvince);
        accountMap.put(AccountInfo.AREA_CITY, account.mAreaCity);
        accountMap.put(AccountInfo.AREA_DISTRICT, account.mAreaDistrict);
        accountMap.put(AccountInfo.AREA_STREET, account.mAreaStreet);
        accountMap.put(AccountInfo.PORTRAIT_URL, account.mPortraitUrl);
        accountMap.put(AccountInfo.PHONE, account.mPhone);
       return accountMap;
    }

    /**
     * 将用户信息上传至服务器
     */
    public static void putUserInfoForm(Context context, AccountInfo account) {
        // Without a user id nothing is encrypted or sent.
        if(TextUtils.isEmpty(account.mUserId)) {
            return;
        }
        // The URL, the method and the field map are folded into one encrypted string, which is the
        // only argument passed to updateUserInfoEncrypt. Both subscriber callbacks are empty, so
        // neither the response nor an error affects anything here.
        String encryValues = PriceFormatter.encryptParams(HTTP_POST_PORTRAIT_URL, "POST", getMapFromAccountInfo(account));
        ServiceManager.getInstance(context).getService(DictApiService.class).updateUserInfoEncrypt(encryValues)
                .compose(RxUtil.observable_io2main()).subscribe(new Consumer<CommonResp>() {
            @Override
            public void accept(CommonResp commonResp) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * 设置账户信息
     */
    public static void setAccountInfoToLocal(Context context, AccountInfo account) {
        // Without a user id nothing is written, not even the open-id copy.
        if(TextUtils.isEmpty(account.mUserId)) {
            return;
        }
        // The same fields are written to two files: this one, named by mUserId, and, through
        // setAccountInfoToOpenIdLocal, one named by mOpenId.
        SharedPreferences preference = context.getSharedPreferences(account.mUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // The uid is not stored as a key, because it is the file name.
        editor.putInt(AccountInfo.TYPE, account.mType);
        editor.putString(AccountInfo.NICK_NAME, account.mNickName);
        editor.putInt(AccountInfo.SEX, account.mSex);
        editor.putInt(AccountInfo.AGE, account.mAge);
        editor.putString(AccountInfo.AREA_PROVINCE, account.mAreaProvince);
        editor.putString(AccountInfo.AREA_CITY, account.mAreaCity);
        editor.putString(AccountInfo.AREA_DISTRICT, account.mAreaDistrict);
        editor.putString(AccountInfo.AREA_STREET, account.mAreaStreet);
        editor.putString(AccountInfo.PORTRAIT_URL, account.mPortraitUrl);
        editor.putString(AccountInfo.STUDY_MAJOR, account.mStudyMajor);
        editor.putString(AccountInfo.STUDY_MINOR, account.mStudyMinor);
        editor.putString(AccountInfo.PHONE, account.mPhone);
        editor.putString(AccountInfo.BIND_PHONE, account.mBindPhone);
        editor.putString(AccountInfo.KKNUMBER, account.mKKNumber);
        editor.apply();
        // Runs after the user-id file has been queued, and writes nothing when mOpenId is empty.
        setAccountInfoToOpenIdLocal(context, account);
    }

    private static void setAccountInfoToOpenIdLocal(Context context, AccountInfo account) {
        // Writes the same keys as the user-id file so that either identifier leads to the same
        // profile values.
        if(TextUtils.isEmpty(account.mOpenId)) {
            return;
        }
        SharedPreferences preference = context.getSharedPreferences(account.mOpenId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(AccountInfo.TYPE, account.mType);
        editor.putString(AccountInfo.NICK_NAME, account.mNickName);
        editor.putInt(AccountInfo.SEX, account.mSex);
        editor.putInt(AccountInfo.AGE, account.mAge);
        editor.putString(AccountInfo.AREA_PROVINCE, account.mAreaProvince);
        editor.putString(AccountInfo.AREA_CITY, account.mAreaCity);
        editor.putString(AccountInfo.AREA_DISTRICT, account.mAreaDistrict);
        editor.putString(AccountInfo.AREA_STREET, account.mAreaStreet);
        editor.putString(AccountInfo.PORTRAIT_URL, account.mPortraitUrl);
        editor.putString(AccountInfo.STUDY_MAJOR, account.mStudyMajor);
        editor.putString(AccountInfo.STUDY_MINOR, account.mStudyMinor);
        editor.putString(AccountInfo.PHONE, account.mPhone);
        editor.putString(AccountInfo.BIND_PHONE, account.mBindPhone);
        editor.putString(AccountInfo.KKNUMBER, account.mKKNumber);
        editor.apply();
    }

    /**
     * Returns an empty string when no user id has been saved. AccountInstance treats that as
     * having no account.
     */
    public static String getLocalUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN_SHARE_PREFERENCE,
                Context.MODE_PRIVATE);
        return preferences.getString(SHARE_USER_ID,
                "");
    }

    public static String getLocalKKUid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN_SHARE_PREFERENCE,
                Context.MODE_PRIVATE);
        return preferences.getString(SHARE_KKU_ID,
                "");
    }

    /**
     * The numeric id is stored as a string, so getLocalKKUid returns its decimal text, or an empty
     * string if it was never set.
     */
    public static void setLocalUserId(Context context, String openId, int kkuId) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN_SHARE_PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHARE_USER_ID, openId);
        editor.putString(SHARE_KKU_ID, String.valueOf(kkuId));
        editor.apply();
    }

    public static void setAccountType(Context context, int type) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(ACCOUNT_TYPE, type);
        editor.apply();
    }

    public static int getAccountType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE);
        // -1 is the value when the type is unset, and logout writes -1. isLogin treats -1 as
        // logged out.
        return preferences.getInt(ACCOUNT_TYPE, -1);
    }

    public static void uploadAccount(Context context, AccountInfo account) {
        // The same guard as in putUserInfoForm, so an account with no id returns before any work.
        if(TextUtils.isEmpty(account.mUserId)) {
            return;
        }
        putUserInfoForm(context, account);
    }

    public static boolean isLogin(Context context) {
        // getAccount may load the cached account from disk on this call when the cache is empty.
        if(getAccountType(context) != -1
                && !TextUtils.isEmpty(AccountInstance.getInstance().getAccount(context).mUserId)) {
            return true;
        }
        return false;
    }
    public static void logout(Context context) {
        // The account is fetched first so that both its ids are known and their profile files can
        // be blanked.
        AccountInfo account = AccountInstance.getInstance().getAccount(context);
        clearAccountInfoOfLocal(context, account.mUserId);
        clearAccountInfoOfLocal(context, account.mOpenId);
        // The account object is cleaned before the cache is dropped, so anyone still holding this
        // reference sees empty fields. The next getAccount reloads through getLocalUserId, which
        // logout does not touch, and gets the blanked profile. isLogin still returns false because
        // the type is now -1.
        account.clean();
        AccountInstance.getInstance().setAccount(null);
        setAccountType(context, -1);
        CookieManager.clearCookie(context);

        // Each privilege is reset in two places: the in-memory MemberInfo value, and a
        // PrivilegeUtil call with false, or status 0, and 0L.
        MemberInfo.setMemberPrivilegeType(0);
        PrivilegeUtil.setVipPrivilegePro(context, new MemberStatusBean(0,0L ));

        /* 用户登出后重置去广告标记 */
        MemberInfo.setAdsPrivilege(false);
        PrivilegeUtil.setAdPrivilege(context, false,0L );

        //重置 Kx 礼包去广告标记
        MemberInfo.setKxPrivilege(false);
        PrivilegeUtil.setKxPackageVipPrivilege(context,false,0L);

        //重置 ShuoWen 礼包去广告标记
        MemberInfo.setSwPrivilege(false);
        PrivilegeUtil.setShuoWenPackageVipPrivilege(context,false,0L);
    }

    /**
     * 清除本地账户信息
     */
    public static void clearAccountInfoOfLocal(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        SharedPreferences preference = context.getSharedPreferences(uid,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(AccountInfo.TYPE, -1);
        editor.putString(AccountInfo.NICK_NAME, "");
        editor.putInt(AccountInfo.SEX, AccountInfo.ACCOUNT_SEX_UNKNOWN);
        editor.putInt(AccountInfo.AGE, 0);
        editor.putString(AccountInfo.AREA_PROVINCE, "");
        editor.putString(AccountInfo.AREA_CITY, "");
        editor.putString(AccountInfo.AREA_DISTRICT, "");
        editor.putString(AccountInfo.AREA_STREET, "");
        editor.putString(AccountInfo.PORTRAIT_URL, "");
        editor.putString(AccountInfo.STUDY_MAJOR, "");
        editor.putString(AccountInfo.STUDY_MINOR, "");
        editor.putString(AccountInfo.PHONE, "");
        editor.putString(AccountInfo.BIND_PHONE, "");
        editor.putString(AccountInfo.KKNUMBER, "");
        editor.apply();
    }
}
