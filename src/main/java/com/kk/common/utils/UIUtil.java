package com.kk.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast.makeText needs a thread with a Looper, so the toast helpers are meant for the main thread.
 */
public class UIUtil {
	/**
	 * 获取资源文件中的颜色
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static int getColor(Context context, int id) {
		final Resources resources = context.getResources();
		// An unknown id throws Resources.NotFoundException.
		return resources.getColor(id);
	}

	/**
	 * 获取资源文件中定义的字符串
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static String getString(Context context, int id) {
		final Resources resources = context.getResources();
		return resources.getString(id);
	}

	/**
	 * 从资源中读出后显示较长时间的Toast
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showLongToast(Context context, int resId) {
		String infoTxt = getString(context, resId);
		Toast.makeText(context, infoTxt, Toast.LENGTH_LONG).show();
	}

	/**
	 * 以Toast形式展示一条较长时间的消息并居中显示
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showLongToastCenter(Context context, int resId) {
		String infoTxt = getString(context, resId);
		Toast toast = Toast.makeText(context, infoTxt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 以Toast形式展示一条较长时间的消息并居中显示
	 * 
	 * @param context
	 * @param text
	 */
	public static void showLongToastCenter(Context context, CharSequence text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示一条较长时间的Toast
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 从资源中读出后显示较短时间的Toast
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showShortToast(Context context, int resId) {
		String infoTxt = getString(context, resId);
		Toast.makeText(context, infoTxt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 以Toast形式展示一条较短时间的消息并居中显示
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showShortToastCenter(Context context, int resId) {
		String infoTxt = getString(context, resId);
		Toast toast = Toast.makeText(context, infoTxt, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 以Toast形式展示一条较短时间的消息并居中显示
	 * 
	 * @param context
	 * @param text
	 */
	public static void showShortToastCenter(Context context, CharSequence text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示一条较短时间的Toast
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Activity中以Toast形式展示一条消息并居中显示
	 * 
	 * @param context
	 * @param resId
	 * @param duration
	 * @return
	 */
	public static Toast showShortToastCenter(Context context, int resId,
			int duration) {
		// Unlike the other helpers, the overloads that take a duration only build and return the
		// toast, so the caller must call show(). The duration is expected to be Toast.LENGTH_SHORT
		// or Toast.LENGTH_LONG.
		Toast toast = Toast.makeText(context, resId, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	/**
	 * 全局context以Toast形式展示一条消息并居中显示
	 * 
	 * @param context
	 * @param text
	 * @param duration
	 * @return
	 */
	public static Toast showShortToastCenter(Context context, CharSequence text,
			int duration) {
		// The toast is built on the application context here, while the int overload uses the
		// given context as is.
		Toast toast = Toast.makeText(context.getApplicationContext(), text,
				duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

}
