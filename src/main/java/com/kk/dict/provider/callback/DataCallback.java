package com.kk.dict.provider.callback;

import com.kk.dict.data.DataRequester;

/**
 * Receives the answer of a DataProvider request on the main thread, with the request code the
 * caller passed. The screens name the receiving method in several ways; DataProvider calls
 * onDataResult, and each method hands on to the next until one is overridden. A screen that
 * takes the requesters' answers in one of these methods is their ResultListener too.
 */
public interface DataCallback extends DataRequester.ResultListener {

	default void onDataResult(int requestCode, Object result) {
		onDataLoaded(requestCode, result);
	}

	default void onDataLoaded(int requestCode, Object result) {
		onDataReceived(requestCode, result);
	}

	default void onDataReceived(int requestCode, Object result) {
		onQueryResult(requestCode, result);
	}

	default void onQueryResult(int requestCode, Object result) {
		onResult(requestCode, result);
	}

	@Override
	default void onResult(int requestCode, Object result) {
	}
}
