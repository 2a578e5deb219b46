/*
 * Gives the app one lazily created handle on the 方言字典 package, built through DictPackage with the
 * name "fangyan" and version 1.
 */
package com.kk.dict.data.fangyan;

import com.kk.dict.data.DictPackage;

/**
 * The 方言字典 package (fangyan.db).
 */
public class FangyanManager extends DictPackage {
	private static FangyanManager instance;

	public static synchronized FangyanManager getInstance() {
		if (instance == null) {
			instance = new FangyanManager();
		}
		return instance;
	}

	private FangyanManager() {
		super("fangyan", 1);
	}
}
