/*
 * Stores and reads the user's paid privileges in one private SharedPreferences file. The ad-free,
 * Shuowen and Kangxi privileges each keep a boolean flag and an expiry timestamp in milliseconds
 * under their own pair of keys. Their public setters and getters all pass through setVipPrivilege
 * and getHasVipPrivilege, which take that key pair. The member status is kept apart as a
 * Gson-serialized MemberStatusBean, run through DecryptUtil.encrypt and Base64 on write and
 * reversed on read. Expiry is checked against the current clock only when reading, and expired
 * data is never rewritten, so stored values stay as saved until a setter runs again.
 */
package com.kk.dict.user.privilege;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.kk.common.utils.DecryptUtil;
import com.kk.dict.bean.MemberStatusBean;

public class PrivilegeUtil {
    /**
     * These key strings are the names on disk. Renaming one makes earlier saved values
     * unreachable, and the getters then fall back to their defaults of false and 0.
     */
    private static final String PRIVILEGE_CONFIG_VIP_STATUS_NAME = "vip_status_name";
    private static final String PRIVILEGE_CONFIG_VIP_TIME = "vip_time";

    private static final String PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO = "vip_status_name_pro";

    private static final String PRIVILEGE_CONFIG_AD_STATUS_NAME = "status_name";
    private static final String PRIVILEGE_CONFIG_AD_TIME = "ad_time";

    private static final String PRIVILEGE_CONFIG_SHUOWEN_STATUS_NAME = "sw_status_name";
    private static final String PRIVILEGE_CONFIG_SHUOWEN_TIME = "sw_time";

    private static final String PRIVILEGE_CONFIG_KANGXI_STATUS_NAME = "kx_status_name";
    private static final String PRIVILEGE_CONFIG_KANGXI_TIME = "kx_time";

    /**
     * Name of the preferences file that every reader and writer in this class opens, always with
     * MODE_PRIVATE.
     */
    private static final String PRIVILEGE_CONFIG = "privilege_config";

    /**
     * 获取用户是否有免广告功能特权。
     * @param context
     * @return true：有免广告功能，false：没有免广告功能
     */
    public static boolean getHasAdPrivilege(Context context) {
        return getHasVipPrivilege(context, PRIVILEGE_CONFIG_AD_STATUS_NAME, PRIVILEGE_CONFIG_AD_TIME);
    }

    /**
     * 用户是否已经开通了说文解字包。
     * @param context
     * @return true：有，false：没有
     */
    public static boolean getHasShuoWenPackageVipPrivilege(Context context) {
        return getHasVipPrivilege(context, PRIVILEGE_CONFIG_SHUOWEN_STATUS_NAME, PRIVILEGE_CONFIG_SHUOWEN_TIME);
    }

    /**
     * 用户是否已经开通了康熙字典包。
     * @param context
     * @return true：有，false：没有
     */
    public static boolean getHasKxPackageVipPrivilege(Context context) {
        return getHasVipPrivilege(context, PRIVILEGE_CONFIG_KANGXI_STATUS_NAME, PRIVILEGE_CONFIG_KANGXI_TIME);
    }

    /**
     * Missing keys default to false and 0, so a privilege that was never set reads false. A set
     * flag counts only while the clock has not passed the expiry, and the comparison is strict.
     * For example, with vipTime 1000 the result is false at 1001 but still true at exactly 1000.
     */
    private static boolean getHasVipPrivilege(Context context, String keyStatus, String keyTime) {
        final SharedPreferences sp = context.getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE);
        boolean hasAdPrivilege = sp.getBoolean(keyStatus, false);
        long vipTime = sp.getLong(keyTime, 0);
        if (hasAdPrivilege && (System.currentTimeMillis() > vipTime)) {
            hasAdPrivilege = false;
        }
        return hasAdPrivilege;
    }

    /**
     * 获取用户的会员特权信息，会对信息做一些核对，若会员到期，会把内容给清空，包括会员等级。
     * @param context
     * @return 会员信息，没有保存的信息时返回普通会员信息
     */
    public static MemberStatusBean getVipPrivilegePro(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE);
        final String content = sp.getString(PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO, "");
        if (!TextUtils.isEmpty(content)) {
            // Reverses setVipPrivilegePro: the Base64 text becomes the encrypted bytes,
            // DecryptUtil turns them back into JSON, and Gson parses that into the bean.
            byte[] beforDecrypt = Base64.decode(content, Base64.DEFAULT);
            final String jsonStr = DecryptUtil.decrypt(beforDecrypt, beforDecrypt.length);
            final Gson gson = new Gson();
            MemberStatusBean memberStatusBean = gson.fromJson(jsonStr, MemberStatusBean.class);
            // 若会员不为免费会员，那么，我们得判断会员是否已经到期，若到期就把会员清空。
            if (memberStatusBean.getMemberType() != 0) {
                // 会员已经到期，则将会员等级清空
                if (System.currentTimeMillis() > memberStatusBean.getMemberExpireTime()) {
                    memberStatusBean.setMemberType(0);
                    memberStatusBean.setMemberExpireTime(0);
                }
            }
            // An expired bean is cleared only in the returned object. The stored string is left
            // untouched, so the expiry check runs again on every read.
            return memberStatusBean;
        }
        // 默认返回一个普通的会员信息
        MemberStatusBean memberStatusBean = new MemberStatusBean();
        memberStatusBean.setMemberType(0);
        memberStatusBean.setMemberExpireTime(0);
        return memberStatusBean;
    }

    /**
     * 设置免广告特权。
     * @param context
     * @param hasAdPrivilege
     * @param vipTime 到期时间戳，单位：毫秒
     */
    public static void setAdPrivilege(Context context, boolean hasAdPrivilege, long vipTime) {
        setVipPrivilege(context, hasAdPrivilege, vipTime, PRIVILEGE_CONFIG_AD_STATUS_NAME, PRIVILEGE_CONFIG_AD_TIME);
    }

    /**
     * 设置说文解字包会员特权。
     * @param context
     * @param hasVipPrivilege
     * @param vipTime 到期时间戳，单位：毫秒
     */
    public static void setShuoWenPackageVipPrivilege(Context context, boolean hasVipPrivilege, long vipTime) {
        setVipPrivilege(context, hasVipPrivilege, vipTime, PRIVILEGE_CONFIG_SHUOWEN_STATUS_NAME, PRIVILEGE_CONFIG_SHUOWEN_TIME);
    }

    /**
     * 设置康熙字典包会员特权。
     * @param context
     * @param hasVipPrivilege
     * @param vipTime 到期时间戳，单位：毫秒
     */
    public static void setKxPackageVipPrivilege(Context context, boolean hasVipPrivilege, long vipTime) {
        setVipPrivilege(context, hasVipPrivilege, vipTime, PRIVILEGE_CONFIG_KANGXI_STATUS_NAME, PRIVILEGE_CONFIG_KANGXI_TIME);
    }

    /**
     * Flag and expiry go through one editor, so they are written together. apply() updates the
     * in-memory preferences at once and writes the file in the background, so a getter called
     * right after sees the new values.
     */
    private static void setVipPrivilege(Context context, boolean hasVipPrivilege, long vipTime, String keyStatus, String keyTime) {
        final SharedPreferences sp = context.getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(keyStatus, hasVipPrivilege);
        editor.putLong(keyTime, vipTime);
        editor.apply();
    }

    /**
     * 加密保存会员特权信息，为空时保存免费会员信息。
     * @param context
     * @param memberStatusBean 会员信息内容
     */
    public static void setVipPrivilegePro(Context context, MemberStatusBean memberStatusBean) {
        final SharedPreferences sp = context.getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (memberStatusBean == null) {
            memberStatusBean = new MemberStatusBean(0, 0);
        }
        final Gson gson = new Gson();
        String jsonStr = gson.toJson(memberStatusBean);
        final byte[] dataArray = jsonStr.getBytes();
        byte[] result = DecryptUtil.encrypt(dataArray);
        // Stored as Base64 text because SharedPreferences holds strings, not byte arrays.
        // getVipPrivilegePro decodes it with the same DEFAULT flag.
        String resultStr = Base64.encodeToString(result, Base64.DEFAULT);
        editor.putString(PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO, new String(resultStr));
        editor.apply();
    }
}
