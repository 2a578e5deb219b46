/*
 * Gives the app one lazily created handle on the 说文解字 package, built through DictPackage with the
 * name "shuowen" and version 1.
 */
package com.kk.dict.data.shuowen;

import com.kk.dict.data.DictPackage;

/**
 * The 说文解字 package (shuowen.db).
 */
public class ShuowenManager extends DictPackage {
	private static ShuowenManager instance;

	public static synchronized ShuowenManager getInstance() {
		if (instance == null) {
			instance = new ShuowenManager();
		}
		return instance;
	}

	private ShuowenManager() {
		super("shuowen", 1);
	}
}
