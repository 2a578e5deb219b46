/*
 * Queues a lookup of one example by book and id through the inherited DataRequester and passes the
 * item to the caller's listener. requestExample packs its arguments into an array tagged
 * REQUEST_EXAMPLE. ExampleHandler unpacks it in the same order, reads ExampleStore and delivers
 * the item keyed by type.
 */
package com.kk.dict.data;

import android.os.Looper;

import com.kk.dict.data.example.ExampleData;
import com.kk.dict.data.example.ExampleStore;
import com.kk.dict.utils.Logger;

public class ExampleRequester extends DataRequester {
	private static final int REQUEST_EXAMPLE =  1;
	
	private ExampleHandler handler = new ExampleHandler();

	private static ExampleRequester instance;

	public static ExampleRequester getInstance() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.log("This can only call by UI Thread!");
		}
		if (instance == null) {
			instance = new ExampleRequester();
		}
		return instance;
	}

	private ExampleRequester() {
	}

	public void requestExample(int type, int bookId, long exampleId, ResultListener listener) {
		if (listener != null) {
			Object[] args = new Object[] { type, bookId, exampleId };
			request(REQUEST_EXAMPLE, handler, args, listener);
		}
	}
	
	private class ExampleHandler implements Callback {

		@Override
		public void handle(Request req) {
			switch (req.what) {
			case REQUEST_EXAMPLE:
				handleExample(req);
				break;
			default:
				Logger.log(req.what);
				break;
			}
		}
		
		private void handleExample(Request req) {
			Object[] args = (Object[])req.args;
			int type = (Integer)args[0];
			int bookId = (Integer)args[1];
			// exampleId was boxed as Long and the other two slots as Integer, so the slot order
			// must match requestExample.
			long exampleId = (Long)args[2];
			
			ExampleData.Item result = ExampleStore.getInstance().getExample(bookId, exampleId);
			deliver(type, req.listener, result);
		}
	}

}
