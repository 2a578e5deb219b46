package com.kk.dict.provider;

import android.content.Context;

/**
 * Download states of the Kangxi and Shuowen packages; kept by DictProviderHelper.
 */
public class DownloadRecordStore {

	public static void setRecordState(Context context, String resName, int state) {
		DictProviderHelper.updateDownloadState(context, resName, state);
	}

	public static void updateRecord(Context context, String resName, int state) {
		DictProviderHelper.updateDownloadState(context, resName, state);
	}
}
