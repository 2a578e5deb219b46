package com.kk.dict.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.kk.dict.provider.callback.DataCallback;

/**
 * Base of the requesters: a request runs on one shared worker thread and its result is handed to
 * the listener on the main thread, tagged with the type the caller sent.
 */
public abstract class DataRequester {

	public interface ResultListener {
		void onResult(int type, Object result);
	}

	private static Handler worker;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static synchronized Handler worker() {
		// A new thread when there is none yet, or when the last one ended (its looper quit).
		if (worker == null || !worker.getLooper().getThread().isAlive()) {
			HandlerThread thread = new HandlerThread("data-requester");
			thread.start();
			worker = new Handler(thread.getLooper());
		}
		return worker;
	}

	protected void request(int what, final Callback handler, Object args, ResultListener listener) {
		final Request req = new Request(what, args, listener);
		worker().post(new Runnable() {
			@Override
			public void run() {
				handler.handle(req);
			}
		});
	}

	/**
	 * A null listener drops the result; a DataCallback gets it where it takes DataProvider's.
	 */
	protected void deliver(final int type, final ResultListener listener, final Object result) {
		if (listener == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener instanceof DataCallback) {
					((DataCallback) listener).onDataResult(type, result);
				} else {
					listener.onResult(type, result);
				}
			}
		});
	}
}
