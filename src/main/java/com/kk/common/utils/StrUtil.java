/*
 * String helpers for URLs, time text and MD5 hex. The URL helpers treat the host as the text
 * between "://" and the next "/", and most return null or empty input as it is. setUrlParam
 * replaces or adds one query parameter, and appendRandomParam uses it to add a value from the one
 * shared static Random.
 */
package com.kk.common.utils;

import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Random;

public class StrUtil {
	private static final String TAG = "StrUtil";
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	/**
	 * ASCII bytes of the XML CDATA opening and closing markers.
	 */
	public static final byte[] CDATA_START = new byte[] { '<', '!', '[', 'C',
			'D', 'A', 'T', 'A', '[' };
	public static final byte[] CDATA_END = new byte[] { ']', ']', '>' };

	/**
	 * The generator is seeded differently in each process, so the sequence does not repeat
	 * across runs.
	 */
	private static Random random = new Random();

	public static String appendRandomParam(String url) {
		// setUrlParam strips any existing random parameter first, so the parameter is replaced,
		// not duplicated; the value can be negative, as in "random=-123".
		return setUrlParam(url, "random", "" + getRandomNumber());
	}

	/**
	 * 
	 * @param url
	 *            url流媒体服务器相对路径地址
	 * @param host
	 *            服务器域名或IP地址
	 * @return
	 */
	public static String fixUrlHost(String url, String host) {
		if (url != null && url.length() >= 1) {
			if (host == null || host.length() < 1) {
				return url;
			}
			if (url.startsWith("/")) {
				return "http://" + host + url;
			} else {
				return url;
			}
		} else {
			return url;
		}
	}

	public static String formatTimeStr(int m, int s) {
		StringBuffer sb = new StringBuffer(10);
		// Values are padded to two digits only: (5, 7) gives "05:07", and (125, 7) gives "125:07".
		if (m < 10) {
			sb.append("0");
		}

		sb.append(Integer.toString(m));
		sb.append(":");
		if (s < 10) {
			sb.append("0");
		}

		sb.append(Integer.toString(s));
		return sb.toString();
	}

	private static int getRandomNumber() {
		return random.nextInt();
	}

	public static String getUrlHost(String url) {
		if (url == null || url.length() < 1) {
			return null;
		}

		int start = url.indexOf("://");
		if (start < 0) {
			return null;
		}
		start += 3;
		int end = url.indexOf("/", start);
		if (end < 0) {
			end = url.length();
		}
		return url.substring(start, end);
	}

	/**
	 * URL去掉host部分
	 * 
	 * @param url
	 * @param host
	 *            可为空
	 * @return
	 */

	public static String removeHost(String url, String host) {
		if (url == null || url.length() < 1) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		if (host == null || host.length() <= 0) {
			start += 3;
			int end = url.indexOf("/", start);
			if (end >= 0) {
				url = url.substring(end);
			}
		} else {
			// A given host is removed only when it sits right after "://"; a url on a different
			// host passes through unchanged.
			if ((start + 3) == url.indexOf(host, start + 3)) {
				url = url.substring(start + 3 + host.length());
			}
		}

		return url;
	}

	/**
	 * 替换url中的host部分
	 * 
	 * @param url
	 * @param host
	 * @return
	 */
	public static String replaceUrlHost(String url, String host) {
		if (url == null || url.length() < 1) {
			return url;
		}

		if (url.startsWith("/")) {
			return "http://" + host + url;
		}

		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}

		start += 3;
		StringBuffer sb = new StringBuffer();
		sb.append(url.substring(0, start));
		sb.append(host);
		int end = url.indexOf("/", start);
		// When no "/" follows the old host, the result is just the scheme plus the new host, and
		// any remainder such as "?x=1" is not kept.
		if (end < 0) {
			return sb.toString();
		}

		sb.append(url.substring(end));
		return sb.toString();
	}

	public static String setUrlParam(String url, String paramName,
			String paramValue) {
		if (url == null || url.length() < 1 || paramName == null
				|| paramName.length() < 1 || paramValue == null) {
			Log.e(TAG, "Invalid param. url: " + url + ", paramName: "
					+ paramName + ", paramValue: " + paramValue);
			return url;
		}

		// This is only the starting capacity: it allows each value character to grow into a
		// three-character %XX escape, and the buffer grows further if needed.
		StringBuffer sb = new StringBuffer(url.length() + paramName.length()
				+ (paramValue.length() * 3) + 20);

		// 去掉旧的参数
		String kvStr = "&" + paramName + "=";
		int i = url.indexOf(kvStr);
		int keep = 0;
		if (i < 0) {
			i = url.indexOf("?" + paramName + "=");
			keep = 1;
		}
		if (i >= 0) {
			sb.append(url.substring(0, i + keep));
			i = url.indexOf("&", i + paramName.length());
			if (i >= 0) {
				sb.append(url.substring(i + keep));
			}
		} else {
			sb.append(url);
		}

		kvStr = kvStr.substring(1);
		if (sb.length() > 0) {
			char tmp = sb.charAt(sb.length() - 1);
		}
		if (sb.indexOf("?") < 0) {
			sb.append('?');
		} else if (sb.charAt(sb.length() - 1) != '?') {
			sb.append('&');
		}

		sb.append(kvStr);
		// Only the value is UTF-8 URL-encoded; the name is inserted as given.
		sb.append(urlEncode(paramValue));
		return sb.toString();
	}

	public final static String toMD5(String s) {

		// These are uppercase digits, unlike getMessageDigest's lowercase ones, so the two hex
		// strings for the same bytes don't compare equal.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		try {

			// getBytes uses the default charset; a null s throws inside the try, and the method
			// then returns null.
			byte[] strTemp = s.getBytes();

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];

				str[k++] = hexDigits[byte0 >>> 4 & 0xf];

				str[k++] = hexDigits[byte0 & 0xf];

			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String urlDecode(String text) {
		if (text == null || text.length() < 1) {
			return text;
		}
		try {
			// Decoding turns "+" into a space and reads %XX escapes as UTF-8; a malformed escape
			// such as "%G1" throws, and the original text is returned.
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "Exception ", e);
			return text;
		}
	}

	public static String urlEncode(String text) {
		if (text == null || text.length() < 1) {
			return text;
		}
		try {
			// Spaces become "+", not "%20".
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "Exception ", e);
			return text;
		}
	}

}
