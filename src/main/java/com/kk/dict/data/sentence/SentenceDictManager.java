/*
 * Keeps one lazily created handle on the example-sentence package, named "sentence" at version 1;
 * the synchronized getInstance makes concurrent first calls share it.
 */
package com.kk.dict.data.sentence;

import com.kk.dict.data.DictPackage;

/**
 * The downloadable example-sentence dictionary (sentence.db).
 */
public class SentenceDictManager extends DictPackage {
	private static SentenceDictManager instance;

	public static synchronized SentenceDictManager getInstance() {
		if (instance == null) {
			instance = new SentenceDictManager();
		}
		return instance;
	}

	private SentenceDictManager() {
		super("sentence", 1);
	}
}
