/*
 * Answers questions about the device's current active network through ConnectivityManager, and
 * keeps no state between calls. Every method takes the same path: the application context, then
 * the connectivity service, then the active NetworkInfo, then a connected check, and only after
 * that reads the network's type or subtype. A missing service, no active network, a network not
 * yet connected, or any exception all give the same "no" answer: -1 for the int queries and false
 * for the boolean ones. Callers therefore can't tell those cases apart.
 */
package com.kk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	/**
	 * 获取当前连接网络的子类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getConnectedNetworkSubType(Context context) {
		try {
			// The service is fetched from the application context, so any Context, including an
			// Activity, can be passed in.
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return -1;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return -1;
			}
			// A network can be the active one while it is still connecting; only a connected
			// network yields a subtype, so callers never act on a half-up link.
			if (!activeNetInfo.isConnected()) {
				return -1;
			}
			// The subtype is NetworkInfo's finer classification within the type, such as the radio
			// technology of a mobile link.
			return activeNetInfo.getSubtype();
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return -1;
		}
	}

	/**
	 * 获取当前连接网络的类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getConnectedNetworkType(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return -1;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return -1;
			}
			if (!activeNetInfo.isConnected()) {
				return -1;
			}
			// The result is a ConnectivityManager.TYPE_ constant such as TYPE_WIFI or TYPE_MOBILE;
			// check for the -1 failure value before comparing it with those constants.
			int type = activeNetInfo.getType();
			return type;
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return -1;
		}
	}

	/**
	 * 判断是否有有线网络处于连接状态
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isEthernetConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return false;
			}
			if (!activeNetInfo.isConnected()) {
				return false;
			}
			int type = activeNetInfo.getType();
			// Only wired Ethernet counts; an active Wi-Fi or mobile network returns false even
			// when it is connected.
			if (type == ConnectivityManager.TYPE_ETHERNET) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return false;
		}
	}

	/**
	 * 判断当前是否连接互联网
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isInternetConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return false;
			}
			// True only means the active network reports itself connected; no server is contacted,
			// so a captive portal or a dead uplink still gives true.
			if (activeNetInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
		}
		return false;
	}

	/**
	 * 判断当前是否通过手机数据网络连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileDataConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return false;
			}
			if (!activeNetInfo.isConnected()) {
				return false;
			}
			int type = activeNetInfo.getType();
			// This is an exact match on TYPE_MOBILE; any other type constant gives false.
			if (type == ConnectivityManager.TYPE_MOBILE) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return false;
		}
	}

	/**
	 * 判断当前的wifi是否可以工作
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return false;
			}
			if (!activeNetInfo.isConnected()) {
				return false;
			}
			int type = activeNetInfo.getType();
			// Only the active network is inspected, so Wi-Fi that is connected but is not the
			// active network still gives false.
			if (type == ConnectivityManager.TYPE_WIFI) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			StackTraceElement[] stackTrace = new Throwable().getStackTrace();
			stackTrace[0].getFileName();
			stackTrace[0].getLineNumber();
			e.toString();
			return false;
		}
	}
}
