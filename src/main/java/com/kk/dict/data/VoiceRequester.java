/*
 * Queues voice work through the inherited DataRequester: fetch reads an item by identifier and
 * owner, cache handles one identifier, and prefetch handles a list of identifiers. Each public
 * method drops the call when its listener is null; otherwise it packs an Object array tagged with
 * one of three action codes. VoiceHandler unpacks the array in the same order, calls VoiceStore
 * and delivers the result keyed by the first slot. fetch delivers a VoiceData.Item, while cache
 * and prefetch deliver the boolean VoiceStore returns.
 */
package com.kk.dict.data;

import android.os.Looper;

import com.kk.dict.data.voice.VoiceData;
import com.kk.dict.data.voice.VoiceStore;
import com.kk.dict.utils.Logger;

import java.util.ArrayList;

public class VoiceRequester extends DataRequester {
	/**
	 * Action codes 1, 2 and 3; handle matches on them, so they must stay distinct.
	 */
	private static final int ACTION_FETCH = 1;
	private static final int ACTION_CACHE = ACTION_FETCH + 1;
	private static final int ACTION_PREFETCH = ACTION_CACHE + 1;

	private VoiceHandler handler = new VoiceHandler();

	private static VoiceRequester instance;

	public static VoiceRequester getInstance() {
		// Only logs when called off the main thread; the instance is still created and returned.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.log("This can only call by UI Thread!");
		}
		if (instance == null) {
			instance = new VoiceRequester();
		}
		return instance;
	}

	private VoiceRequester() {
	}

	public void fetch(int type, String identifier, long ownerId, ResultListener listener) {
		if (listener != null) {
			Object[] args = new Object[] { type, identifier, ownerId };
			request(ACTION_FETCH, handler, args, listener);
		}
	}
	
	public void cache(int type, String identifier, ResultListener listener) {
		if (listener != null) {
			Object[] args = new Object[] { type, identifier };
			request(ACTION_CACHE, handler, args, listener);
		}
	}
	
	public void prefetch(int type, ArrayList<String> ids, ResultListener listener) {
		if (listener != null) {
			Object[] args = new Object[] { type, ids };
			request(ACTION_PREFETCH, handler, args, listener);
		}
	}
	
	private class VoiceHandler implements Callback {

		@Override
		public void handle(Request req) {
			switch (req.what) {
			case ACTION_FETCH:
				handleFetch(req);
				break;
			case ACTION_CACHE:
				handleCache(req);
				break;
			case ACTION_PREFETCH:
				handlePrefetch(req);
				break;
			default:
				Logger.log(req.what);
				break;
			}
		}
		
		private void handlePrefetch(Request req) {
			Object[] args = (Object[])req.args;
			int type = (Integer)args[0];
			// The array holds a reference to the caller's list, so this is the same ArrayList
			// object that was passed to prefetch.
			ArrayList<String> ids = (ArrayList<String>)args[1];
			
			boolean completed = VoiceStore.getInstance().prefetch(ids);
			
			deliver(type, req.listener, completed);
		}
		
		private void handleFetch(Request req) {
			Object[] args = (Object[])req.args;
			int type = (Integer)args[0];
			String identifier = (String)args[1];
			// ownerId was boxed as Long in fetch, so this cast relies on the slot order set there.
			long ownerId = (Long)args[2];
			
			VoiceData.Item result = VoiceStore.getInstance().getFetchResult(identifier, ownerId);
			deliver(type, req.listener, result);
		}
		
		private void handleCache(Request req) {
			Object[] args = (Object[])req.args;
			int type = (Integer)args[0];
			String identifier = (String)args[1];
			
			boolean result = VoiceStore.getInstance().cache(identifier);
			deliver(type, req.listener, result);
		}
	}
}
