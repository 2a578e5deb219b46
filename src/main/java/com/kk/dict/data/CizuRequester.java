package com.kk.dict.data;

import com.kk.dict.data.cizu.CizuRequestConfig;

/**
 * Looks words and idioms up in the phrase dictionary; the result is a CizuResult, id 0 when the
 * word is not in it.
 */
public class CizuRequester extends DataRequester {
	private static CizuRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			deliver(req.what, req.listener, CizuRequestConfig.getInstance().find((String) req.args));
		}
	};

	public static synchronized CizuRequester getInstance() {
		if (instance == null) {
			instance = new CizuRequester();
		}
		return instance;
	}

	private CizuRequester() {
	}

	/**
	 * flag names the columns the screen shows; every column is read.
	 */
	public void request(int type, String word, long flag, ResultListener listener) {
		if (listener != null) {
			request(type, handler, word, listener);
		}
	}
}
