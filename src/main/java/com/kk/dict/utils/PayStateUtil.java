package com.kk.dict.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 支付状态与个性化推荐开关，存于本地偏好。
 * A payment or an order left pending (the app closed while paying) is remembered until a payment
 * is confirmed.
 */
public class PayStateUtil {
    private static final String PREFS_NAME = "pay_state";
    private static final String KEY_PENDING_PAYMENT = "pending_payment";
    private static final String KEY_PENDING_ORDER = "pending_order";
    private static final String KEY_PERSONAL_AD = "personal_ad_enabled";
    private static final String KEY_PERSONAL_WEB = "personal_web_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPendingPayment(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_PENDING_PAYMENT, pending).apply();
    }

    public static void setPendingOrder(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_PENDING_ORDER, pending).apply();
    }

    /** Personalised ads are on until the user turns them off. */
    public static boolean isPersonalAdEnabled(Context context) {
        return prefs(context).getBoolean(KEY_PERSONAL_AD, true);
    }

    public static void setPersonalAdEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PERSONAL_AD, enabled).apply();
    }

    /** Personalised web content is on until the user turns it off. */
    public static boolean isPersonalWebEnabled(Context context) {
        return prefs(context).getBoolean(KEY_PERSONAL_WEB, true);
    }

    public static void setPersonalWebEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PERSONAL_WEB, enabled).apply();
    }
}
