/*
 * Keeps the last login phone number or nickname in a private SharedPreferences file. Values are
 * encrypted with DecryptUtil and Base64-encoded when written, then decoded and decrypted when
 * read. Clearing the value blanks it. All three methods use the same file name and key, so the
 * getter reverses exactly what the setter stored.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.kk.common.utils.DecryptUtil;

public class PhoneNumberUtil {

    private static final String LAST_LOGIN_PHONE = "last_login_phone";
    private static final String PHONE_CONFIG_NAME ="phone_config_name";

    /**
     * 设置上一次登录的昵称或者手机号码
     * @param context
     * @param num
     */
    public static void setLastLoginPhoneNumber(Context context, String num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PHONE_CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        //加密存储手机号码
        num = new String(Base64.encode(DecryptUtil.encrypt(num.getBytes()), Base64.DEFAULT));
        edit.putString(LAST_LOGIN_PHONE,num);
        edit.apply();
    }

    /**
     * 获取上一次登录的昵称或者手机号码
     * @param context
     * @return
     */
    public static String getLastLoginPhoneNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PHONE_CONFIG_NAME, Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString(LAST_LOGIN_PHONE, "" );
        // A missing key and a cleared value both read as empty, so both return "" without calling
        // DecryptUtil.
        if (!TextUtils.isEmpty(phone)) {
            byte[] decode = Base64.decode(phone, Base64.DEFAULT);
            return DecryptUtil.decrypt(decode, decode.length);
        }
        return "";
    }

    /**
     * 清除上一次的登录手机号码
     * @param context
     */
    public static void clearLastLoginPhoneNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PHONE_CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Writes an empty string rather than removing the key; the getter treats that the same as
        // a value never set.
        edit.putString(LAST_LOGIN_PHONE,"");
        edit.apply();
    }

}
