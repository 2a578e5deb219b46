/*
 * Queues entity lookups for a book and owner through the inherited DataRequester and hands the
 * resulting list to the caller's listener. requestEntities packs its arguments into an array
 * tagged REQUEST_ENTITIES. EntityHandler gets the request back, unpacks the array in the same
 * order, reads EntityStore and delivers the list keyed by flag.
 */
package com.kk.dict.data;

import android.os.Looper;

import com.kk.dict.data.entity.EntityStore;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.Logger;

import java.util.List;

public class EntityRequester extends DataRequester {
	private static final int REQUEST_ENTITIES =  1;
	
	private EntityHandler handler = new EntityHandler();

	private static EntityRequester instance;

	public static EntityRequester getInstance() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.log("This can only call by UI Thread!");
		}
		if (instance == null) {
			instance = new EntityRequester();
		}
		return instance;
	}

	private EntityRequester() {
	}

	public void requestEntities(int flag, int bookId, long ownerId, ResultListener listener) {
		if (listener != null) {
			Object[] args = new Object[] { flag, bookId, ownerId };
			request(REQUEST_ENTITIES, handler, args, listener);
		}
	}
	
	private class EntityHandler implements Callback {

		@Override
		public void handle(Request req) {
			switch (req.what) {
			case REQUEST_ENTITIES:
				handleEntities(req);
				break;
			default:
				Logger.log(req.what);
				break;
			}
		}
		
		private void handleEntities(Request req) {
			Object[] args = (Object[])req.args;
			// The casts rely on the boxing done in requestEntities: flag and bookId are Integer
			// and ownerId is Long, so the slot order must match it.
			int flag = (Integer)args[0];
			int bookId = (Integer)args[1];
			long ownerId = (Long)args[2];
			
			List<Entity.Item> result = EntityStore.getInstance().getEntities(bookId, ownerId);
			deliver(flag, req.listener, result);
		}
	}

}
