package com.kk.dict.data.ziyuan;

import com.kk.dict.data.DictPackage;

/**
 * The downloadable character-origin package (ziyuan.db): the ancient forms of each character.
 */
public class ZiyuanManager extends DictPackage {
	private static ZiyuanManager instance;

	public static synchronized ZiyuanManager getInstance() {
		if (instance == null) {
			instance = new ZiyuanManager();
		}
		return instance;
	}

	private ZiyuanManager() {
		super("ziyuan", 1);
	}
}
