package com.kk.dict.hci;

import android.content.Context;

/**
 * Configuration strings of the handwriting cloud service.
 */
public class HciConst {
	/**
	 * Free writing, ten candidates, simplified and traditional characters.
	 */
	public static String getRecogConfig() {
		return "capKey=hwr.cloud.freewrite,candNum=10,recogRange=gbk";
	}

	static String getInitConfig(Context context) {
		return "appKey=" + context.getPackageName() + ",authPath=" + context.getFilesDir().getAbsolutePath();
	}
}
