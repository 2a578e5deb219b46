package com.kk.dict.data;

import android.content.Context;

/**
 * Where the detail pages of words and idioms are: unpacked by the download of the phrase
 * dictionary into files/detail/.
 */
public class ResourceUrls {
	public static String getDetailBaseUrl(Context context) {
		return "file://" + context.getFilesDir().getAbsolutePath() + "/detail/";
	}
}
