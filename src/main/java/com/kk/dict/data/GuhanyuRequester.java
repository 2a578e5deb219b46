package com.kk.dict.data;

import com.kk.dict.data.guhanyu.GuhanyuManager;
import com.kk.dict.data.guhanyu.entry.GuhanyuEntry;

/**
 * Reads a character's article from the 古汉语字典 package; the result is a GuhanyuEntry.
 */
public class GuhanyuRequester extends DataRequester {
	private static GuhanyuRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			GuhanyuEntry entry = new GuhanyuEntry();
			entry.id = (Integer) req.args;
			entry.content = GuhanyuManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized GuhanyuRequester getInstance() {
		if (instance == null) {
			instance = new GuhanyuRequester();
		}
		return instance;
	}

	private GuhanyuRequester() {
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
