package com.kk.dict.data;

import com.kk.dict.data.shuowen.ShuowenManager;
import com.kk.dict.data.shuowen.entry.ShuowenEntry;

/**
 * Reads a character's article from the 说文解字 package; the result is a ShuowenEntry.
 */
public class ShuowenRequester extends DataRequester {
	private static ShuowenRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			ShuowenEntry entry = new ShuowenEntry();
			entry.id = (Integer) req.args;
			entry.content = ShuowenManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized ShuowenRequester getInstance() {
		if (instance == null) {
			instance = new ShuowenRequester();
		}
		return instance;
	}

	private ShuowenRequester() {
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
