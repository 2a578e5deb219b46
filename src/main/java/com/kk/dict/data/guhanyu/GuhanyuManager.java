/*
 * Gives the app one lazily created handle on the 古汉语字典 package, named "guhanyu" at version 1;
 * GuhanyuStore reads its style sheets through it.
 */
package com.kk.dict.data.guhanyu;

import com.kk.dict.data.DictPackage;

/**
 * The 古汉语字典 package (guhanyu.db).
 */
public class GuhanyuManager extends DictPackage {
	private static GuhanyuManager instance;

	public static synchronized GuhanyuManager getInstance() {
		if (instance == null) {
			instance = new GuhanyuManager();
		}
		return instance;
	}

	private GuhanyuManager() {
		super("guhanyu", 1);
	}
}
