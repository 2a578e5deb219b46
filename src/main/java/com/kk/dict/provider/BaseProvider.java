package com.kk.dict.provider;

/**
 * Holds the callback type under which the grade word screen receives favorite answers.
 */
public interface BaseProvider {

	interface ProviderCallback extends com.kk.dict.provider.callback.DataCallback {
	}
}
