package com.kk.dict.db;

import com.kk.dict.data.DataRequester;

/**
 * How the db lookups hand their result back on the main thread, tagged with the caller's type.
 */
public class DbCallbacks {
	public interface DataLoadListener {
		void onDataLoaded(int type, Object result);
	}

	public static DataRequester.ResultListener adapt(final DataLoadListener listener) {
		return new DataRequester.ResultListener() {
			@Override
			public void onResult(int type, Object result) {
				listener.onDataLoaded(type, result);
			}
		};
	}
}
