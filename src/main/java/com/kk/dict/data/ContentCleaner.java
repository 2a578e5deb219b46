package com.kk.dict.data;

import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.model.DictionaryRegistry;

/**
 * Closes the shipped dictionaries when the background service stops; they reopen on next use.
 */
public class ContentCleaner {
	public static void clean() {
		DictionaryRegistry.getInstance().close();
		DictManager.getInstance().close();
		CizuRequestConfig.getInstance().close();
	}
}
