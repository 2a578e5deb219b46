package com.kk.dict.db;

import com.kk.dict.data.Callback;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.Request;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.db.dict.DictEntryHolder;

/**
 * Looks a character up in the main dictionary for the study screens; the result is a
 * DictEntryHolder.DictEntry, id 0 when the character is not there.
 */
public class DbManager extends DataRequester {
	private static DbManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			ZiDao.ZiRecord record = DictionaryRegistry.getInstance().findZi((String) args[0], (Long) args[1]);
			DictEntryHolder.DictEntry entry = new DictEntryHolder.DictEntry();
			entry.id = record.id;
			entry.pinyins = record.pinyin;
			entry.bushou = record.bushou;
			entry.bihua = record.zongbihua;
			entry.buwai = record.buwaibihua;
			entry.jiegou = record.jiegou;
			entry.wubi = record.wubi;
			entry.fanti = record.fzi;
			entry.primaryHtml = record.zhujie;
			entry.secondaryHtml = record.wys;
			deliver(req.what, req.listener, entry);
		}
	};

	public static synchronized DbManager getInstance() {
		if (instance == null) {
			instance = new DbManager();
		}
		return instance;
	}

	private DbManager() {
	}

	/**
	 * flag selects the columns as ZiDao's FLAG_* bits do.
	 */
	public void query(int type, String zi, long flag, DbCallbacks.DataLoadListener listener) {
		if (listener != null) {
			request(type, handler, new Object[] { zi, flag }, DbCallbacks.adapt(listener));
		}
	}
}
