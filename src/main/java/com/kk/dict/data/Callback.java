package com.kk.dict.data;

/**
 * Runs a request on the worker thread.
 */
public interface Callback {
	void handle(Request req);
}
