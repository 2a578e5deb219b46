package com.kk.dict.provider;

import android.content.Context;

/**
 * Download states of the font packages; kept by DictProviderHelper.
 */
public class DownloadRecords {

	public static void setStatus(Context context, String fontName, int status) {
		DictProviderHelper.updateDownloadState(context, fontName, status);
	}
}
