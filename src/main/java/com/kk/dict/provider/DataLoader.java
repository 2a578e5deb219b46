package com.kk.dict.provider;

/**
 * Holds the callback type under which most screens receive DataProvider answers.
 */
public interface DataLoader {

	interface DataCallback extends com.kk.dict.provider.callback.DataCallback {
	}
}
