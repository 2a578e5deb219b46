package com.kk.dict.hci;

import android.content.Context;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;

/**
 * The session with the handwriting cloud service, opened before recognition.
 */
public class HciCloudSysHelper {
	private static HciCloudSysHelper instance;

	public static synchronized HciCloudSysHelper getInstance() {
		if (instance == null) {
			instance = new HciCloudSysHelper();
		}
		return instance;
	}

	private HciCloudSysHelper() {
	}

	/**
	 * 0 when the session is open.
	 */
	public int init(Context context) {
		return HciCloudSys.hciInit(HciConst.getInitConfig(context), context);
	}

	public void release() {
		HciCloudSys.hciRelease();
	}
}
