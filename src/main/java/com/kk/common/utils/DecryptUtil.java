/*
 * Encrypts and decrypts data with a password that is built on first use and then cached in static
 * state. initPassword turns clock and calendar readings into an int, hashes it with
 * AppUtils.getMD5 and keeps every odd-indexed character of the hash as mPassword. encrypt,
 * decryptForArray and the byte-array decrypt give that password's bytes to AESUtil, while
 * decrypt(String) XORs each char with the password read as hex. Each public method calls
 * initPassword first and returns null or an empty string while the password is empty.
 */
package com.kk.common.utils;

import android.content.Context;
import android.text.TextUtils;
import com.kk.dict.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class DecryptUtil {

	// 加密数据的块大小
	public static final int CRYPT_BLOCK_SIZE = 16;
	/**
	 * Int the password is hashed from; it keeps its default of 0 when the try block in
	 * initPassword exits before assigning it.
	 */
	private static int mNumber;
	/**
	 * Cached password; while it is null or empty, initPassword tries to build it again.
	 */
	private static String mPassword;
	private static Context mContext;

	/**
	 * 初始化密码
	 */
	private synchronized static void initPassword() {
		// Once built, the password is reused; the method is synchronized, so concurrent first
		// callers cannot build it twice.
		if (!TextUtils.isEmpty(mPassword)) {
			return;
		} else {
			try {
				// The cast keeps only the low 32 bits of the millisecond clock, so the value wraps
				// and can be negative.
				int time = (int) System.currentTimeMillis();
				Calendar cal = Calendar.getInstance();
				int number = time - 2014 * cal.get(Calendar.YEAR) - 12
						* cal.get(Calendar.MONTH) - cal.get(Calendar.DAY_OF_MONTH) * 31;
				// cal now stands for the instant that lies number milliseconds after the epoch,
				// and the hour, minute and second reads below come from it.
				cal.setTimeInMillis(number);
				long a = cal.getTimeInMillis();
				long b = System.currentTimeMillis() - 2014 * 1000;
				// An int places cal at most about 24.8 days after the epoch, so against a
				// present-day clock a is below b and control jumps to the empty catch, leaving
				// mNumber unchanged.
				if (a < b)
					throw (new Exception());
				number -= cal.get(Calendar.HOUR_OF_DAY) * 24;
				number -= cal.get(Calendar.MINUTE) * 60;
				number -= cal.get(Calendar.SECOND) * 60;
				number -= 524;
				mNumber = number;
			} catch (Exception e) {
			}
			// 密码取 MD5 串中奇数位上的字符
			Date t = new Date(mNumber);
			// Date round-trips the value, so t.getTime() equals mNumber; its bytes from
			// AppUtils.intToBytes are what getMD5 hashes.
			String a = AppUtils.getMD5(AppUtils.intToBytes((int)t.getTime()));
			String b = "";
			int c;
			// Keeps the characters at indices 1, 3, 5 and so on; for example a = "a1b2c3" gives b
			// = "123".
			for(int i=0;i<a.length();i++) {
				char d = a.charAt(i);
				c = i % 2;
				if(c != 0) {
					b += d;
				}
			}
			// Setting the field only after the loop means later calls see either no password or
			// the finished one.
			mPassword = b;
		}
	}

	/**
	 *
	 * @param originalString 需要加密的串
	 * @return 加密后的结果
	 */
	public static byte[] encrypt(byte[] originalString) {
		// Builds the password on first use; every public method starts with this call.
		initPassword();
		byte[] encryptStr = null;

		// With no password, null is returned before AESUtil is created; the stack-trace lines only
		// read values and drop them.
		if (TextUtils.isEmpty(mPassword)) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;
			return encryptStr;
		}

		AESUtil aes;
		aes = new AESUtil(mPassword.getBytes());
		try {
			// The whole array is encrypted; a null input throws inside the try, so null is
			// returned.
			encryptStr = aes.encrypt(originalString,originalString.length);
		} catch (Exception e) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;

			e.toString();
		}
		// Null when the password is empty or AESUtil threw.
		return encryptStr;
	}

	/**
	 *
	 * @param encryptString 需要解密的串
	 * @return 解密后的结果
	 */
	public static byte[] decryptForArray(byte[] encryptString,int len) {
		initPassword();
		byte[] decryptStr = null;

		if (TextUtils.isEmpty(mPassword)) {
			StackTraceElement traceElement = ((new Throwable())
			.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;
			return decryptStr;
		}
		AESUtil aes;
		aes = new AESUtil(mPassword.getBytes());
		try {
			// len is passed straight to AESUtil together with the array; on any exception the
			// result stays null.
			decryptStr = aes.decrypt(encryptString,len);
		} catch (Exception e) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;

			e.toString();
		}
		return decryptStr;
	}

	/**
	 *
	 * @param encryptString 需要解密的串
	 * @return 解密后的结果
	 */
	public static String decrypt(byte[] encryptString,int len) {
		initPassword();
		byte[] decryptStr;
		String result = "";
		if (TextUtils.isEmpty(mPassword)) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;

			return result;
		}
		AESUtil aes;
		aes = new AESUtil(mPassword.getBytes());
		try {
			decryptStr = aes.decrypt(encryptString,len);
			// Bytes become text in the platform default charset; on failure result stays "".
			result = new String(decryptStr);
		} catch (Exception e) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;

			e.toString();
		}
		return result;
	}

	public static void setApplicationContext(Context context) {
		// The context is held in a static field, so it stays reachable as long as the class does.
		mContext = context;
	}

	public static String decrypt(String oriString) {
		initPassword();
		if (TextUtils.isEmpty(mPassword)) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			traceElement.getFileName();
			traceElement.getLineNumber() ;
			return "";
		}
		// Parses the password as base-16 and the int cast keeps the low 32 bits; for example
		// "1a2b" gives key 6699 (0x1a2b).
		int key = (int) Long.parseLong(mPassword,16);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < oriString.length(); i++) {
			// XOR is its own inverse, so the same call both encodes and decodes; the char cast
			// keeps 16 bits, so 'A' (0x41) with key 0x1a2b becomes 0x1a6a.
			sb.append(String.valueOf((char) (oriString.charAt(i) ^ key)));
		}
		return sb.toString();
	}
}
