package com.kk.dict.db;

import android.text.TextUtils;

import com.kk.dict.data.Callback;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.Request;
import com.kk.dict.db.voice.VoiceDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the pronunciation package can voice every syllable of a reading (the screens show the
 * voice icon then): the result is a Boolean. Empty syllables are skipped; a reading with none is
 * not voiced.
 */
public class PinyinQueryManager extends DataRequester {
	private static PinyinQueryManager instance;

	private final Callback handler = new Callback() {
		@SuppressWarnings("unchecked")
		@Override
		public void handle(Request req) {
			List<String> syllables = new ArrayList<>();
			for (String s : (List<String>) req.args) {
				if (!TextUtils.isEmpty(s)) {
					syllables.add(s);
				}
			}
			boolean voiced = !syllables.isEmpty() && VoiceDatabase.getInstance().checkExists(syllables);
			deliver(req.what, req.listener, voiced);
		}
	};

	public static synchronized PinyinQueryManager getInstance() {
		if (instance == null) {
			instance = new PinyinQueryManager();
		}
		return instance;
	}

	private PinyinQueryManager() {
	}

	public void queryVoiceExists(int type, List<String> syllables, DbCallbacks.DataLoadListener listener) {
		if (listener != null) {
			request(type, handler, new ArrayList<>(syllables), DbCallbacks.adapt(listener));
		}
	}

	public void query(int type, List<String> syllables, DbCallbacks.DataLoadListener listener) {
		queryVoiceExists(type, syllables, listener);
	}

	public void queryPinyins(int type, List<String> syllables, DbCallbacks.DataLoadListener listener) {
		queryVoiceExists(type, syllables, listener);
	}
}
