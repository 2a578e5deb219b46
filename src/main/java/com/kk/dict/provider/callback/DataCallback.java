package com.kk.dict.provider.callback;

/**
 * Receives the answer of a DataProvider request on the main thread, with the request code the
 * caller passed. The screens name the receiving method in several ways; DataProvider calls
 * onDataResult, and each method hands on to the next until one is overridden.
 */
public interface DataCallback {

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

	default void onResult(int requestCode, Object result) {
	}
}
