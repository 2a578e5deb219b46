/*
 * Keeps one process-wide, static set of session parameters and its URL-encoded form, which the
 * senders put at the head of every batch. createSession clears and refills the list from
 * CommonInfo, the network type and the current time, then encodes it, and getSessionEntity returns
 * that cached string. Calling createSession again replaces both.
 */
package com.yy.sdk.report.sender;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.d.d;
import com.a.a.d.e;
import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.utils.Const;
import com.yy.sdk.report.utils.GlobalUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * session 管理类
 * 
 */
public class SessionManager {

	/**
	 * 名值对记录
	 */
	private static final List<BasicNameValuePair> namedValueParams = new ArrayList<BasicNameValuePair>();

	/**
	 * session编码
	 */
	private static String sessionEntity = null;

	/**
	 * 创建session
	 * 
	 * @param context
	 */
	public static void createSession(Context context) {
		
		namedValueParams.clear();
		namedValueParams.add(new BasicNameValuePair("act", "/session_data"));
		namedValueParams.add(new BasicNameValuePair("session_id",
				CommonInfo.sessionId));
		namedValueParams.add(new BasicNameValuePair("mid", CommonInfo.mid));
		namedValueParams.add(new BasicNameValuePair("ive", CommonInfo.iver));
		namedValueParams.add(new BasicNameValuePair("machine",
				CommonInfo.machine));
		namedValueParams.add(new BasicNameValuePair("sre",
				CommonInfo.resolution));
		
		// getNetType gives "mobile", "wifi" or an empty string.
		String type = getNetType(context);
		namedValueParams.add(new BasicNameValuePair("net_type", type));
		namedValueParams.add(new BasicNameValuePair("os", CommonInfo.os));

		if (CommonInfo.mPas != null) {
			namedValueParams.add(new BasicNameValuePair("pas", CommonInfo.mPas));
		}

		if (CommonInfo.mYYUid != null) {
			namedValueParams.add(new BasicNameValuePair("yyuid",
					CommonInfo.mYYUid));
		}

		namedValueParams.add(new BasicNameValuePair("pro", CommonInfo.product));

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The session creation time as 14 digits, from year to second, in the device's default
		// time zone.
		String ati = sdf.format(new Date());
		namedValueParams.add(new BasicNameValuePair("ati", ati));
		
		
		if(CommonInfo.channel != null){
			namedValueParams.add(new BasicNameValuePair("cha", CommonInfo.channel));
		}

		/**
		 * 添加rso参数
		 */
		String strRso = CommonInfo.mRso;
		// rso and rso_desc are skipped when null or empty, while pas, yyuid and cha above are
		// skipped only when null, so empty values still go out.
		if(!TextUtils.isEmpty(strRso)){
			namedValueParams.add(new BasicNameValuePair("rso",
					strRso));
		}
		
		/**
		 * 添加rso_desc参数
		 */
		strRso = CommonInfo.mRsoDesc;
		if(!TextUtils.isEmpty(strRso)){
			namedValueParams.add(new BasicNameValuePair("rso_desc",
					strRso));
		}
		
		String strDty = CommonInfo.mDty;
		if (strDty != null) {
			namedValueParams.add(new BasicNameValuePair("dty", strDty));
		}

		// A null dty is not "pas", so it takes the else branch and sends session_type.
		if ("pas".equals(strDty)) {
			namedValueParams.add(new BasicNameValuePair("sdk_ver", String.valueOf(Const.SELF_VERSION)));
		} else {
			namedValueParams
					.add(new BasicNameValuePair("session_type", CommonInfo.mSeeeionData));

			if (CommonInfo.mGam != null) {
				namedValueParams.add(new BasicNameValuePair("gam",
						CommonInfo.mGam));
			}

			if (CommonInfo.mGse != null) {
				namedValueParams.add(new BasicNameValuePair("gse",
						CommonInfo.mGse));
			}
		}

		sessionEntity = GlobalUtils.encodeUrl(namedValueParams);
	}

	public static String getSessionEntity() {
		
		// If createSession has not run, the entity is encoded from the list as it stands, which
		// may be empty; once set, it is not rebuilt here even if the list later changes.
		if (sessionEntity == null) {
			
			sessionEntity = GlobalUtils.encodeUrl(namedValueParams);
		}

		return sessionEntity;
	}

	public static List<BasicNameValuePair> getNamedValueParams() {
		// Returns the shared list itself; edits made through it do not reach the cached entity,
		// and the next createSession clears them.
		return namedValueParams;
	}
	
	// 查询网络类型
	private static String getNetType(Context context) {
		
		String type = "";

		// The first check that returns true decides, so if both hold the type is "mobile"; if
		// neither does, it stays empty.
		if (d.b(context)) {
			
			type = "mobile";
		} else if (e.b(context)) {
			
			type = "wifi";
		}

		return type;
	}
}
