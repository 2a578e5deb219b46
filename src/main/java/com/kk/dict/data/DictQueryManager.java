/*
 * Builds word and idiom details from the phrase dictionary on DataRequester's worker thread. Both
 * public queries queue the same handler with the type and the word. The handler looks the word up
 * through CizuRequestConfig and checks whether its detail HTML file exists under the app's
 * files/detail folder. It then copies the pinyin, synonyms, antonyms and that page path into a
 * CizuDetailData or a ChengyuDetailData.
 */
package com.kk.dict.data;

import android.content.Context;

import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.model.chengyu.ChengyuDetailData;
import com.kk.dict.data.model.cizu.CizuDetailData;
import com.kk.dict.db.DbCallbacks;

import java.io.File;

/**
 * The detail of a word (CizuDetailData) or an idiom (ChengyuDetailData) from the phrase
 * dictionary; the detail page is cizu/ID.html or chengyu/ID.html under ResourceUrls' base, named
 * only when it is there.
 */
public class DictQueryManager extends DataRequester {
	private static final int CIZU = 1;
	private static final int CHENGYU = 2;

	private static DictQueryManager instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			CizuResult word = CizuRequestConfig.getInstance().find((String) args[1]);
			String folder = req.what == CIZU ? "cizu/" : "chengyu/";
			// An id of 0 means the word was not found, so no page is named. An idiom with id 42
			// gives "chengyu/42.html".
			String page = word.id == 0 ? "" : folder + word.id + ".html";
			File dir = new File(DataInitializer.getContext().getFilesDir(), "detail");
			// A named page whose file is missing is cleared too, so detailPath is either empty or
			// a relative path that exists under the detail folder.
			if (!page.isEmpty() && !new File(dir, page).isFile()) {
				page = "";
			}
			Object result;
			if (req.what == CIZU) {
				CizuDetailData data = new CizuDetailData();
				data.pinyin = word.pinyin;
				data.synonyms = word.tongyici;
				data.antonyms = word.fanyici;
				data.detailPath = page;
				result = data;
			} else {
				ChengyuDetailData data = new ChengyuDetailData();
				data.pinyin = word.pinyin;
				data.synonyms = word.tongyici;
				data.antonyms = word.fanyici;
				data.detailPath = page;
				result = data;
			}
			deliver((Integer) args[0], req.listener, result);
		}
	};

	public static synchronized DictQueryManager getInstance(Context context) {
		// init runs on every call and stores the context again, so the handler's
		// DataInitializer.getContext() does not throw.
		DataInitializer.init(context);
		if (instance == null) {
			instance = new DictQueryManager();
		}
		return instance;
	}

	private DictQueryManager() {
	}

	public void queryCizuDetail(int type, String word, long flag, DbCallbacks.DataLoadListener listener) {
		if (listener != null) {
			request(CIZU, handler, new Object[] { type, word }, DbCallbacks.adapt(listener));
		}
	}

	public void queryChengyuDetail(int type, String word, long flag, DbCallbacks.DataLoadListener listener) {
		if (listener != null) {
			request(CHENGYU, handler, new Object[] { type, word }, DbCallbacks.adapt(listener));
		}
	}
}
