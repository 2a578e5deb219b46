package com.kk.dict.data;

import com.kk.dict.data.fangyan.FangyanManager;
import com.kk.dict.data.fangyan.entry.FangyanEntry;

/**
 * Reads a character's article from the 方言字典 package; the result is a FangyanEntry.
 */
public class FangyanRequester extends DataRequester {
	private static FangyanRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			FangyanEntry entry = new FangyanEntry();
			entry.id = (Integer) req.args;
			entry.content = FangyanManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized FangyanRequester getInstance() {
		if (instance == null) {
			instance = new FangyanRequester();
		}
		return instance;
	}

	private FangyanRequester() {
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
