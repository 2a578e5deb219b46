package com.kk.dict.data;

import com.kk.dict.data.video.VideoDataManager;

/**
 * Tells the character page whether the stroke-order package has a video of the character: the
 * result is a Boolean.
 */
public class MovieRequester extends DataRequester {
	private static MovieRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			boolean has = VideoDataManager.getInstance().query((Integer) req.args, 0L).content != null;
			deliver(req.what, req.listener, has);
		}
	};

	public static synchronized MovieRequester getInstance() {
		if (instance == null) {
			instance = new MovieRequester();
		}
		return instance;
	}

	private MovieRequester() {
	}

	public void request(int type, int id, ResultListener listener) {
		if (listener != null) {
			request(type, handler, id, listener);
		}
	}
}
