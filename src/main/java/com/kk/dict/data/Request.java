package com.kk.dict.data;

/**
 * One queued request: the caller's code, its packed arguments and who gets the result.
 */
public class Request {
	public final int what;
	public final Object args;
	public final DataRequester.ResultListener listener;

	Request(int what, Object args, DataRequester.ResultListener listener) {
		this.what = what;
		this.args = args;
		this.listener = listener;
	}
}
