/*
 * Fetches word lists and word details from two HTTP JSON endpoints on background AsyncTasks and
 * delivers the parsed results on the main thread through ListCallback or DetailCallback. Each
 * public method validates its arguments, stores the listener in a field, and starts a task that
 * builds a GET query with a digest token, reads the body and parses it. One listener field exists
 * per kind, so a newer call replaces the listener that an earlier pending task will call. Detail
 * lookups also remember the last font size and style across calls, reusing the style when the size
 * repeats.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 词语搜索
 */
public class WordSearchClient
{
	
	/**
	 * Read when a list task finishes, so it holds the listener of the latest searchWords call, not
	 * necessarily that task's caller.
	 */
	private ListCallback listCallback;
	private DetailCallback detailCallback;
    private static final String LIST_URL = "http://list.example/cizu/list.do?";
    private static final String DETAIL_URL = "http://api.example/cizu/detailType.do?";

    private static final String EMPTY_STRING = "";
	private static final String EMPTY_PREFIX = "";

	private static final String WORD_PARAM = "word";
	private static final String POS_PARAM = "pos";
	private static final String PAGE_PARAM = "page";
	private static final String SIZE_PARAM = "size";
	private static final String TOKEN_PARAM = "token";
	private static final String WTYPE_PARAM = "wtype";
	private static final String STATUS_PARAM = "status";
	private static final String MESSAGE_PARAM = "message";

	private static final String TOKEN_KEY = "token";
	
	private static final String STATUS_KEY = "status";
	private static final String MESSAGE_KEY = "message";
	private static final String DATA_LIST_KEY = "data";
	
	private static final String WORD_KEY = "word";
	private static final String PINYIN_KEY = "pinyin";
	private static final String SYNONYM_KEY = "tongyici";
	private static final String ANTONYM_KEY = "fanyici";
	private static final String DESC_KEY = "desc";
	private static final String DATA_KEY = "data";
	private static final String TOTAL_KEY = "total";
	private static final String PAGE_COUNT_KEY = "pageCount";
	private static final String PAGE_SIZE_KEY = "pageSize";
	private static final String STYLE_KEY = "style";
	private static final String FONT_SIZE_KEY = "fontSize";
	
	private static final int STATUS_OK = 200;
	
	/**
	 * -1 lies outside the accepted range 0-3, so the first detail query always sends the real font
	 * size.
	 */
	private int lastFontSize = -1;
	/**
	 * Style from the last successful detail response sent with a new size; it is reused while the
	 * size repeats.
	 */
	private String lastStyle = EMPTY_PREFIX;

    //词性
	public static final int TYPE_ALL = 0;
    public static final int TYPE_NOUN = 1;
    public static final int TYPE_VERB = 2;
    public static final int TYPE_ADJ = 3;

	public static final int ORDER_DEFAULT = 0;	
	public static final int ORDER_ASC = 1;
	public static final int ORDER_DESC = 2;
	public static final int ORDER_RANDOM = 3;

	//词语等级
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;

	private static final int MAX_PAGE_SIZE = 1000;

	/**
	 * Fields stay null and status 0 when the request or parse fails; word fields are filled only
	 * when the response status is 200.
	 */
	public static class WordDetail {
		public int status;
		public String message;
		public String word;//词语
		public String pinyin;//拼音
		public String synonyms;//近义词
		public String antonyms;//反义词
		public String description;//解释
		public String style;//样式
	}
	
	/**
	 * Inner class, so instances belong to a WordSearchClient; when no body is received, items
	 * stays null and status 0.
	 */
	public class WordList {
		public int status;
        public String message;
        public List<String> items;//数据
        public int pageCount;//总页数
        public int total;//数据总条数
        public int pageSize;//当前页面显示条数
	}


	/**
	 * @param listener 不允许为空
	 * @param pos 词语词性，取值0-3
	 * @param page 页码，从1开始
	 * @param pageSize 每页条数，取值0-1000
	 * @param wtype 词语等级，取值1-3，超出范围时取3
	 */
	public void searchWords(Context context, String word, int pos, int page, int pageSize, int wtype, ListCallback listener) {
		// A missing listener is reported and no task starts, so no callback can ever fire.
		if (listener == null) {
			ErrorReporter.reportInvalidArgument();
			return;
		}
        //空参数检测
		if (TextUtils.isEmpty(word) || (pos < TYPE_ALL || pos > TYPE_ADJ)
				|| (page < 1) || (pageSize < 0 || pageSize > MAX_PAGE_SIZE) ) {
			ErrorReporter.reportInvalidArgument();
			return;
		}
		
		// An out-of-range level is clamped to 3: wtype 0 or 7 becomes 3, while 2 is kept.
		wtype = (wtype < LEVEL_1 || wtype > LEVEL_3) ? LEVEL_3 : wtype;
		listCallback = listener;
		WordListTask task = new WordListTask(context, word, pos, page, pageSize, wtype);
		// executeOnExecutor exists only from the next API level, where plain execute() runs tasks
		// one at a time; the thread pool lets lookups run side by side.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	private class WordListTask extends AsyncTask {
		private Context context;
        private String word;//查询词语
        private int pos;
        private int page;
        private int size;
        private int wtype;
		/**
		 * HTTP status from requestUrl, or 0 if no request was sent or no response code was read;
		 * it is passed on with the result.
		 */
		private int statusCode;

		private WordListTask(Context context, String word, int pos, int page,
				int size, int wtype) {
			this.context = context;
			this.word = word;
			this.pos = pos;
			this.page = page;
			this.size = size;
			this.wtype = wtype;		
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// token 由 word+page+size+pos 生成
			String token = DateUtils.digest(
					(word + page + size + pos + EMPTY_STRING).getBytes());
			
			String encodeWord = null;
			try {
				// UTF-8 is a required charset, so the catch is not expected to run; if it did,
				// encodeWord stays null and an empty WordList is returned without a request.
				encodeWord = URLEncoder.encode(word, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
			}
			WordList wordList;
			if (TextUtils.isEmpty(encodeWord)) {
				wordList = new WordList();
			} else {
				// Only the word is URL-encoded; the numeric values and the token go into the query
				// as they are.
				String request = LIST_URL + WORD_PARAM + "="+ encodeWord + "&" 
					+ POS_PARAM + "=" + pos + "&" + PAGE_PARAM + "=" + page + "&"
					+ SIZE_PARAM + "=" + size + "&" + TOKEN_PARAM + "=" + token + "&"
					+ WTYPE_PARAM + "=" + wtype;

				Holder<String> listJson = new Holder<String>(null);
				statusCode = requestUrl(context, request, listJson);
				// A non-200 reply or a network error leaves no body, giving a WordList with null
				// items while the HTTP code still reaches the callback.
				if (TextUtils.isEmpty(listJson.value)) {
					wordList = new WordList();
				} else {
                    wordList = parseListJson(listJson.value);
                }
			}
			
			return wordList;
		}

		@Override
		protected void onPostExecute(Object wordList) {
			super.onPostExecute(wordList);	
			WordList results = (WordList)wordList;	
		
			// Runs on the main thread; the list may carry status 0 and null items when no JSON was
			// parsed.
			listCallback.onListResult(statusCode, results);
		}

		/**
         * 发送请求，返回 HTTP 状态码
         */
        private int requestUrl(Context context, String url, Holder<String> listJson) {
			// Returns 0 if the connection fails before a response code is read; only a 200 reply
			// fills listJson.
			int retCode = 0;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod("GET");
				retCode = conn.getResponseCode();
				if (HttpURLConnection.HTTP_OK == retCode) {
					StringBuffer buffer = new StringBuffer();
					BufferedReader in = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "utf-8"));
					String line = null;
					// readLine drops line breaks, so a multi-line body is joined into a single
					// string.
					while ((line = in.readLine()) != null) {
						buffer.append(line);
					}
					listJson.value = buffer.toString();
					in.close();
				} 
			} catch (Exception e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
			}
			return retCode;
		}

        /**
         * 解析数据
         */
        private WordList parseListJson(String listJson) {
			WordList results = new WordList();
            // Items start as an empty list, so any parsed result has non-null items, even on a
            // non-200 status or a parse failure partway through, which keeps whatever was read
            // before it.
            results.items = new LinkedList<String>();
			try {
				JSONObject jsonObj = new JSONObject(listJson);
				results.message = jsonObj.getString(MESSAGE_KEY);
				results.status = jsonObj.getInt(STATUS_KEY);
				// Paging fields and data are read only for status 200; other statuses keep just
				// message and status.
				if (results.status == STATUS_OK) {
					results.total = jsonObj.getInt(TOTAL_KEY);
					results.pageCount = jsonObj.getInt(PAGE_COUNT_KEY);
					results.pageSize = jsonObj.getInt(PAGE_SIZE_KEY);
					JSONArray dataList = jsonObj.getJSONArray(DATA_LIST_KEY);//词语信息
					if(dataList != null) {
						for (int i = 0; i < dataList.length(); i++) {
							// Each data entry must be a JSON string; any other type throws
							// ClassCastException, which stops parsing and keeps the items added so
							// far.
							String item = (String) dataList.get(i);
							results.items.add(item);
						}
					} 
				}
			} catch (Exception e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
			}
			return results;
		}
	}

	/**
	 *
     * @param listener 不允许空
	 * @param fontSize 字体大小，取值0-3
	 */
	public void queryWordDetail(Context context, String word, int fontSize, DetailCallback listener) {
		if (listener == null) {
			ErrorReporter.reportInvalidArgument();
			return;
		}
		// fontSize must be 0-3; an empty word or another size is reported and dropped without a
		// callback.
		if (TextUtils.isEmpty(word)
				|| (fontSize < 0 || fontSize > 3)) {
			ErrorReporter.reportInvalidArgument();
			return;
		}

		// Replaces any earlier detail listener, which a pending task will then call instead.
		detailCallback = listener;
		WordDetailTask task = new WordDetailTask(context, word, fontSize);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	private class WordDetailTask extends AsyncTask {
		private Context context;
		private int fontSize;
		private String word;//查询词语
		private int statusCode;
		
		public WordDetailTask(Context context, String word, int fontSize) {
			this.context = context;
			this.word = word;
			this.fontSize = fontSize;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			//token 由 word+fontSize 生成；字号与上次相同时用 0 请求并沿用上次的样式
			int requestedFontSize = (lastFontSize == fontSize) ? 0 : fontSize;
			// The token digests the size actually sent, so it matches the fontSize parameter in
			// the URL.
			String token = DateUtils.digest((word + requestedFontSize + EMPTY_STRING).getBytes());
			
			String encodedWord = null;
			try {
				encodedWord = URLEncoder.encode(word, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
			}
			WordDetail wordDetail;
			if (TextUtils.isEmpty(encodedWord)) {
				wordDetail = new WordDetail();
			} else {
				
				// The word goes in the w parameter here, not in WORD_PARAM as in the list request.
				String request = DETAIL_URL + "w=" + encodedWord + "&" + FONT_SIZE_KEY + "=" + requestedFontSize 
					+ "&" + TOKEN_KEY + "=" + token;
			
				Holder<String> wordJson = new Holder<String>(null);
				statusCode = requestUrl(context, request, wordJson);
				if (TextUtils.isEmpty(wordJson.value)) {
					wordDetail = new WordDetail();
				} else {
					wordDetail = parseDetailJson(wordJson.value);
					// The cache changes only on status 200: a new size stores the returned style
					// and that size, and a repeated size replaces the returned style with the
					// cached one; after a failure lastFontSize is unchanged, so the next call
					// sends the real size again.
					if (wordDetail.status == STATUS_OK) {
						if (lastFontSize != fontSize) {
							lastStyle = wordDetail.style;
							lastFontSize = fontSize;
						} else {
							wordDetail.style = lastStyle;
						}
					} 
					
				}
			}
			return wordDetail;
		}

		@Override
		protected void onPostExecute(Object wordDetail) {
			super.onPostExecute(wordDetail);
			WordDetail wd = (WordDetail)wordDetail;
			// Uses the detail listener current when the task finishes, on the main thread.
			detailCallback.onDetailResult(statusCode, wd);
		}
		
		/**
		 * 发送请求，返回 HTTP 状态码
		 */
		private int requestUrl(Context context, String url, Holder<String> wordJson) {
			// Returns 0 if the connection fails before a response code is read; only a 200 reply
			// fills wordJson.
			int retCode = 0;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod("GET");
				retCode = conn.getResponseCode();
				if (HttpURLConnection.HTTP_OK == retCode) {
					StringBuffer buffer = new StringBuffer();
					BufferedReader in = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "utf-8"));
					String line = null;
					while ((line = in.readLine()) != null) {
						buffer.append(line);
					}
					wordJson.value = buffer.toString();
					in.close();
				} 
			} catch (Exception e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
				// On any exception the body is reset to EMPTY_PREFIX, which also discards a body
				// already read if closing the reader throws.
				wordJson.value = EMPTY_PREFIX;
			}
			
			return retCode;
		}

		/**
		 * 解析数据
		 */
		private WordDetail parseDetailJson(String wordJson) {
			// style comes from the top-level object, not from data; a missing key throws after
			// status is set, so a partial result can keep status 200 with style still null.
			WordDetail result = new WordDetail();
			
			try {
				JSONObject jsonObj = new JSONObject(wordJson);
				result.message = jsonObj.getString(MESSAGE_KEY);
				result.status = jsonObj.getInt(STATUS_KEY);
				if (result.status == STATUS_OK) {// word 成功
					JSONObject wordObj = jsonObj.getJSONObject(DATA_KEY);//词语信息
					result.word = wordObj.getString(WORD_KEY);//词语
					result.pinyin = wordObj.getString(PINYIN_KEY);//拼音
					result.synonyms = wordObj.getString(SYNONYM_KEY);//近义词
                    result.antonyms = wordObj.getString(ANTONYM_KEY);//反义词
                    result.description = wordObj.getString(DESC_KEY);//解释
					result.style = jsonObj.getString(STYLE_KEY);
				} 
			} catch (Exception e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
		        com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
		                + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
			}

			return result;
		}
	}
	
	
	/**
	 * Called on the main thread with the HTTP status, 0 if none, and a WordDetail that is never
	 * null.
	 */
	public interface DetailCallback {
		void onDetailResult(int statusCode, WordSearchClient.WordDetail results);
	}

	/**
	 * Called on the main thread with the HTTP status, 0 if none, and a WordList that is never
	 * null, though its items may be.
	 */
	public interface ListCallback {
		void onListResult(int statusCode, WordSearchClient.WordList results);
	}
}
