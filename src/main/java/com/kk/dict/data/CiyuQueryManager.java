package com.kk.dict.data;

import com.kk.dict.data.ciyu.CiyuDictManager;

/**
 * Looks a word's article up in the word dictionary; the result is a CiyuDetailResult.
 */
public class CiyuQueryManager extends DataRequester {
	private static CiyuQueryManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			deliver(req.what, req.listener, CiyuDictManager.getInstance().find((String) req.args));
		}
	};

	public static synchronized CiyuQueryManager getInstance() {
		if (instance == null) {
			instance = new CiyuQueryManager();
		}
		return instance;
	}

	private CiyuQueryManager() {
	}

	/**
	 * flag names the fields the screen shows; the article is always read.
	 */
	public void request(int type, String word, long flag, ResultListener listener) {
		if (listener != null) {
			request(type, handler, word, listener);
		}
	}
}
