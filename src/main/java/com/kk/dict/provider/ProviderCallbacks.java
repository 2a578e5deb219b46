package com.kk.dict.provider;

/**
 * Callbacks of the favorites and label screens.
 */
public interface ProviderCallbacks {

	interface ResultCallback extends com.kk.dict.provider.callback.DataCallback {
	}

	interface DataResultCallback extends com.kk.dict.provider.callback.DataCallback {
	}
}
