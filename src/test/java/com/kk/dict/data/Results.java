package com.kk.dict.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects what the requesters deliver on the main thread, by type. */
class Results implements DataRequester.ResultListener {
	final Map<Integer, Object> byType = new LinkedHashMap<>();

	@Override
	public void onResult(int type, Object result) {
		byType.put(type, result);
	}

	/** Runs the main looper until the type's result has arrived from the worker thread. */
	Object await(int type) throws InterruptedException {
		for (int i = 0; i < 500 && !byType.containsKey(type); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!byType.containsKey(type)) {
			throw new AssertionError("no result of type " + type);
		}
		return byType.get(type);
	}
}
