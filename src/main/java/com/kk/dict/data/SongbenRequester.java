package com.kk.dict.data;

import com.kk.dict.data.songben.SongbenManager;
import com.kk.dict.data.songben.entry.SongbenEntry;

/**
 * Reads a character's article from the 宋本广韵 package; the result is a SongbenEntry.
 */
public class SongbenRequester extends DataRequester {
	private static SongbenRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			SongbenEntry entry = new SongbenEntry();
			entry.id = (Integer) req.args;
			entry.content = SongbenManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized SongbenRequester getInstance() {
		if (instance == null) {
			instance = new SongbenRequester();
		}
		return instance;
	}

	private SongbenRequester() {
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
