package com.kk.dict.data;

import android.content.Context;

/**
 * Called once at start in the main process: the dictionary classes find their files through the
 * application context kept here. The shipped phrase dictionary is installed here on first start;
 * the splash screen installs the main dictionary and the word books.
 */
public class DataInitializer {
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		LocalDataInitializer.installIfMissing(appContext, "cizu.db");
	}

	public static Context getContext() {
		if (appContext == null) {
			throw new IllegalStateException("DataInitializer.init was not called");
		}
		return appContext;
	}
}
