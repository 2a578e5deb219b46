package com.kk.dict.data;

import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.data.kangxi.entry.KangxiEntry;

/**
 * Reads a character's article from the 康熙字典 package; the result is a KangxiEntry.
 */
public class KangxiRequester extends DataRequester {
	private static KangxiRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			KangxiEntry entry = new KangxiEntry();
			entry.id = (Integer) req.args;
			entry.content = KangxiManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized KangxiRequester getInstance() {
		if (instance == null) {
			instance = new KangxiRequester();
		}
		return instance;
	}

	private KangxiRequester() {
	}

	/**
	 * flag names the fields the screen shows; the entry always has both.
	 */
	public void request(int type, int id, long flag, ResultListener listener) {
		if (listener != null) {
			request(type, handler, id, listener);
		}
	}
}
