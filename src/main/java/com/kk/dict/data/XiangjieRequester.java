package com.kk.dict.data;

import com.kk.dict.data.xiangjie.XiangjieManager;
import com.kk.dict.data.xiangjie.entry.XiangjieEntry;

/**
 * Reads a character's article from the 详解字典 package; the result is a XiangjieEntry.
 */
public class XiangjieRequester extends DataRequester {
	private static XiangjieRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			XiangjieEntry entry = new XiangjieEntry();
			entry.id = (Integer) req.args;
			entry.content = XiangjieManager.getInstance().readContent(entry.id);
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized XiangjieRequester getInstance() {
		if (instance == null) {
			instance = new XiangjieRequester();
		}
		return instance;
	}

	private XiangjieRequester() {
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
