/*
 * Gives the app one lazily created handle on the 宋本广韵 package, built through DictPackage with the
 * name "songben" and version 1.
 */
package com.kk.dict.data.songben;

import com.kk.dict.data.DictPackage;

/**
 * The 宋本广韵 package (songben.db).
 */
public class SongbenManager extends DictPackage {
	private static SongbenManager instance;

	public static synchronized SongbenManager getInstance() {
		if (instance == null) {
			instance = new SongbenManager();
		}
		return instance;
	}

	private SongbenManager() {
		super("songben", 1);
	}
}
