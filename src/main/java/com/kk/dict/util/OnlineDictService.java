package com.kk.dict.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kk.dict.utils.WordSearchClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The online word service of {@link WordSearchClient} under the name and result forms the online
 * word pages use: query lists the words holding the input at a place (the result page's tab, sent
 * as pos: 0 anywhere, 1 at the start, 2 at the end, 3 inside), lookup fetches a word's entry.
 */
public class OnlineDictService extends WordSearchClient {
	/**
	 * The entry's page (its style and explanation) is handed to the page's web view as a data URL.
	 */
	private static final String PAGE_BASE_URL = "data:text/html;charset=utf-8,";

	public interface Callback {
		void onResult(int statusCode, Result result);
	}

	public interface OnlineCallback {
		void onLookupResult(int errorCode, OnlineResult result);
	}

	public static class Result {
		public int code;
		public String message;
		public List<String> words = new ArrayList<String>();
		public int totalCount;
	}

	public static class OnlineResult {
		public int code;
		public String message;
		public String word;
		public String pinyin;
		public String synonyms;
		public String antonyms;
		public String baseUrl = PAGE_BASE_URL;
		public String detailPath = "";
	}

	/**
	 * @param page 页码，从1开始
	 */
	public void query(Context context, String input, int category, int page, int pageSize, final Callback callback) {
		searchWords(context, input, category, page, pageSize, LEVEL_3, new ListCallback() {
			@Override
			public void onListResult(int statusCode, WordList list) {
				Result result = new Result();
				result.code = list.status;
				result.message = list.message;
				result.totalCount = list.total;
				if (list.items != null) {
					result.words.addAll(list.items);
				}
				callback.onResult(statusCode, result);
			}
		});
	}

	/**
	 * @param fontSize 字体大小，取值0-3
	 */
	public void lookup(Context context, String word, int fontSize, final OnlineCallback callback) {
		queryWordDetail(context, word, fontSize, new DetailCallback() {
			@Override
			public void onDetailResult(int statusCode, WordDetail detail) {
				OnlineResult result = new OnlineResult();
				result.code = detail.status;
				result.message = detail.message;
				result.word = detail.word;
				result.pinyin = detail.pinyin;
				result.synonyms = detail.synonyms;
				result.antonyms = detail.antonyms;
				if (!TextUtils.isEmpty(detail.description)) {
					String style = detail.style == null ? "" : detail.style;
					result.detailPath = Uri.encode(style + detail.description);
				}
				callback.onLookupResult(statusCode, result);
			}
		});
	}
}
