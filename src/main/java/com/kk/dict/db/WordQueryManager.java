/*
 * Runs a word lookup through DataRequester. query packs the word and flag into an Object[] and
 * gives it and the handler to request. The handler unpacks them in that same order, calls
 * CikuDatabase.queryWord, and delivers the entry to the listener tagged with the caller's type.
 */
package com.kk.dict.db;

import com.kk.dict.data.Callback;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.Request;
import com.kk.dict.db.ciku.CikuDatabase;

/**
 * Looks a word up in the word base; the result is a CikuWordResult.CikuWordEntry.
 */
public class WordQueryManager extends DataRequester {
	private static WordQueryManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			deliver(req.what, req.listener, CikuDatabase.getInstance().queryWord((String) args[0], (Long) args[1]));
		}
	};

	public static synchronized WordQueryManager getInstance() {
		if (instance == null) {
			instance = new WordQueryManager();
		}
		return instance;
	}

	private WordQueryManager() {
	}

	public void query(int type, String word, long flag, DbCallbacks.DataLoadListener listener) {
		// A null listener makes the call a no-op, so no lookup runs for nobody.
		if (listener != null) {
			request(type, handler, new Object[] { word, flag }, DbCallbacks.adapt(listener));
		}
	}
}
