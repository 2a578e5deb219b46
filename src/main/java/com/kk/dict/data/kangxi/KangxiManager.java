/*
 * Holds the single lazily created 康熙字典 package object, handed to DictPackage as "kangxi" with
 * version 1.
 */
package com.kk.dict.data.kangxi;

import com.kk.dict.data.DictPackage;

/**
 * The 康熙字典 package (kangxi.db).
 */
public class KangxiManager extends DictPackage {
	private static KangxiManager instance;

	public static synchronized KangxiManager getInstance() {
		if (instance == null) {
			instance = new KangxiManager();
		}
		return instance;
	}

	private KangxiManager() {
		super("kangxi", 1);
	}
}
