/*
 * Gives the app one lazily created handle on the 详解字典 package, built through DictPackage with the
 * name "xiangjie" and version 1.
 */
package com.kk.dict.data.xiangjie;

import com.kk.dict.data.DictPackage;

/**
 * The 详解字典 package (xiangjie.db).
 */
public class XiangjieManager extends DictPackage {
	private static XiangjieManager instance;

	public static synchronized XiangjieManager getInstance() {
		if (instance == null) {
			instance = new XiangjieManager();
		}
		return instance;
	}

	private XiangjieManager() {
		super("xiangjie", 1);
	}
}
