package com.kk.dict.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.kk.common.utils.NetWorkUtil;

/**
 * Network state checks on top of {@link NetWorkUtil}: whether a network is connected, whether it
 * is Wi-Fi or mobile data, and its type and subtype.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isInternetConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetWorkUtil.isWifiConnected(context);
    }

    public static boolean isWifiAvailable(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        return NetWorkUtil.isMobileDataConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return isMobileNetwork(context);
    }

    public static boolean isMobileData(Context context) {
        return isMobileNetwork(context);
    }

    public static boolean isMobileDataConnected(Context context) {
        return isMobileNetwork(context);
    }

    /** One of ConnectivityManager's TYPE_* values, or -1 when nothing is connected. */
    public static int getNetworkType(Context context) {
        return NetWorkUtil.getConnectedNetworkType(context);
    }

    /** The radio technology (TelephonyManager.NETWORK_TYPE_*) of a mobile connection, else -1. */
    public static int getMobileNetworkSubtype(Context context) {
        if (getNetworkType(context) != ConnectivityManager.TYPE_MOBILE) {
            return -1;
        }
        return NetWorkUtil.getConnectedNetworkSubType(context);
    }

    public static int getMobileNetworkType(Context context) {
        return getMobileNetworkSubtype(context);
    }
}
