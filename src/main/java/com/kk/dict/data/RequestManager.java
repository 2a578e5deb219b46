/*
 * Front end for the character database. Each public method packs its arguments into an Object
 * array with a request code and passes it, with the shared RequestHandler and the listener, to the
 * inherited request method. RequestHandler.handle switches on the code, casts the array back in
 * the order the matching method built it, calls ZiDao and delivers the result keyed by the first
 * slot. Methods that take a listener drop the call when it is null; storeCharEntries sends a null
 * listener and gets nothing back. The public request overloads are aliases chosen by parameter
 * types.
 */
package com.kk.dict.data;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.kk.dict.data.model.BushouQuery.BushouEntry;
import com.kk.dict.data.model.PyCountQuery.PyCountEntry;
import com.kk.dict.data.model.RadicalDao.Radical;
import com.kk.dict.data.model.ListSetting;
import com.kk.dict.data.model.SummaryQuery.SummaryEntry;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.data.model.ZiDao.ZiRecord;
import com.kk.dict.provider.Preferences;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Entity.CharEntry;
import com.kk.dict.utils.HanziData.HanziCategory;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.RadicalTable;
import com.kk.dict.utils.RadicalTable.RadicalEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RequestManager extends DataRequester {
	/**
	 * The codes run from 1 to 16, each one higher than the last; they must stay distinct because
	 * handle picks the handler by equality.
	 */
	private static final int ZI_RECORD = 1;
	private static final int ZI_LIST_BY_PINYIN = ZI_RECORD + 1;
	private static final int ZI_LIST_BY_BUSHOU = ZI_RECORD + 2;

	private static final int PY_COUNT = ZI_RECORD + 3;
	private static final int RADICAL = ZI_RECORD + 4;

	private static final int ZI_LIST_TEXT = ZI_RECORD + 5;

	private static final int CHAR_ENTRIES = ZI_RECORD + 6;
	private static final int STORE_CHAR_ENTRIES = ZI_RECORD + 7;
	private static final int HANZI_LIST = ZI_RECORD + 8;
	private static final int STROKE_INFO = ZI_RECORD + 9;

	private static final int ZI_LIST_FOR_RECORD = ZI_RECORD + 10;
	private static final int ZI_RECORD_AT = ZI_RECORD + 11;
	private static final int SUMMARY = ZI_RECORD + 12;
	private static final int ZI_RECORD_FILTERED = ZI_RECORD + 13;
	private static final int RADICAL_TABLE = ZI_RECORD + 14;
	private static final int BUSHOU_ENTRIES = ZI_RECORD + 15;

	private RequestHandler handler = new RequestHandler();

	private static RequestManager instance;

	public static RequestManager getInstance() {
		// Only logs when called off the main thread; the instance is still created and returned.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.log("This can only call by UI Thread!");
		}
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	private RequestManager() {
	}

	public void requestZiRecord(int type, int id, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, id, flag };
			request(ZI_RECORD, handler, args, resultListener);
		}
	}

	/**
	 * Overloads the inherited four-argument request, which takes a handler and an args array; the
	 * parameter types differ, so each call resolves to exactly one form.
	 */
	public void request(int type, int id, long flag, ResultListener resultListener) {
		requestZiRecord(type, id, flag, resultListener);
	}

	public void requestZiRecordFiltered(int type, int id, long flag, Context context,
			ResultListener resultListener) {
		if (resultListener != null) {
			// The Context travels in the array so that the handler can read the plain-mode
			// preference when it runs.
			Object[] args = new Object[] { type, id, flag, context };
			request(ZI_RECORD_FILTERED, handler, args, resultListener);
		}
	}

	/** The filtered record of character id, as requestZiRecordFiltered. */
	public void request(int type, int id, long flag, Context context, ResultListener resultListener) {
		requestZiRecordFiltered(type, id, flag, context, resultListener);
	}

	/**
	 * The record of character id, found only when its zipin is at least minZipin.
	 */
	public void requestZiRecordAt(int type, int id, long flag, int minZipin, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, id, flag, minZipin };
			request(ZI_RECORD_AT, handler, args, resultListener);
		}
	}

	public void requestZiListByPinyin(int type, String syllable, int minZipin, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, syllable, minZipin, flag };
			request(ZI_LIST_BY_PINYIN, handler, args, resultListener);
		}
	}

	public void requestZiListForRecord(int type, ZiRecord record, int limit, long flag,
			ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, record, limit, flag };
			request(ZI_LIST_FOR_RECORD, handler, args, resultListener);
		}
	}

	public void requestZiListByBushou(int type, String bushou, int minZipin, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, bushou, minZipin, flag };
			request(ZI_LIST_BY_BUSHOU, handler, args, resultListener);
		}
	}

	public void requestPyCount(int type, String key, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, key };
			request(PY_COUNT, handler, args, resultListener);
		}
	}

	public void requestRadical(int type, String key, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, key };
			request(RADICAL, handler, args, resultListener);
		}
	}

	public void requestStrokeInfo(int type, int strokeCount, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, strokeCount };
			request(STROKE_INFO, handler, args, resultListener);
		}
	}

	public void requestZiListByText(int type, String text, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, text, flag };
			request(ZI_LIST_TEXT, handler, args, resultListener);
		}
	}

	/**
	 * The records of the text's characters, as requestZiListByText; flag: the columns to read.
	 */
	public void request(int type, String text, long flag, ResultListener resultListener) {
		requestZiListByText(type, text, flag, resultListener);
	}

	/**
	 * Slot 0 (type) is the delivery key. The characters of the stroke count with zipin at least
	 * minZipin.
	 */
	public void requestHanziList(int type, int strokes, int minZipin, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, strokes, minZipin, flag };
			request(HANZI_LIST, handler, args, resultListener);
		}
	}

	public void requestCharEntries(int type, List<CharEntry> charEntries, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, charEntries, flag };
			request(CHAR_ENTRIES, handler, args, resultListener);
		}
	}

	public void requestSummary(int type, String queryText, long flag, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type, queryText, flag };
			request(SUMMARY, handler, args, resultListener);
		}
	}

	/**
	 * No listener check here: a null listener is passed on purpose, the entries are saved, and
	 * nothing is delivered back.
	 */
	public void storeCharEntries(List<CharEntry> charEntries) {
		Object[] args = new Object[] { charEntries };
		request(STORE_CHAR_ENTRIES, handler, args, null);
	}

	public void requestRadicalTable(int type, ResultListener resultListener) {
		if (resultListener != null) {
			Object[] args = new Object[] { type };
			request(RADICAL_TABLE, handler, args, resultListener);
		}
	}

	public void requestBushouEntries(int type, String text, long flag, ResultListener callback) {
		if (callback != null) {
			Object[] args = new Object[] { type, text, flag };
			request(BUSHOU_ENTRIES, handler, args, callback);
		}
	}

	private class RequestHandler implements Callback {

		@Override
		public void handle(Request req) {
			// Each case relies on the array layout its public method built; an unknown code is
			// only logged.
			switch (req.what) {
			case ZI_RECORD:
				handleZiRecord(req);
				break;
			case ZI_LIST_BY_PINYIN:
				handleZiListByPinyin(req);
				break;
			case ZI_LIST_BY_BUSHOU:
				handleZiListByBushou(req);
				break;
			case PY_COUNT:
				handlePyCount(req);
				break;
			case RADICAL:
				handleRadical(req);
				break;
			case ZI_LIST_TEXT:
				handleZiListByText(req);
				break;
			case CHAR_ENTRIES:
				handleCharEntries(req);
				break;
			case STORE_CHAR_ENTRIES:
				handleStoreCharEntries(req);
				break;
			case HANZI_LIST:
				handleHanziList(req);
				break;
			case STROKE_INFO:
				handleStrokeInfo(req);
				break;
			case ZI_LIST_FOR_RECORD:
				handleZiListForRecord(req);
				break;
			case ZI_RECORD_AT:
				handleZiRecordAt(req);
				break;
			case SUMMARY:
				handleSummary(req);
				break;
			case ZI_RECORD_FILTERED:
				handleZiRecordFiltered(req);
				break;
			case RADICAL_TABLE:
				handleRadicalTable(req);
				break;
			case BUSHOU_ENTRIES:
				handleBushouEntries(req);
				break;
			default:
				Logger.log(req.what);
				break;
			}
		}

		private void handleBushouEntries(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String text = (String) args[1];
			long flag = (Long) args[2];

			List<BushouEntry> result = ZiDao.getInstance().getBushouEntries(text, flag);
			deliver(type, req.listener, result);
		}

		private void handleRadicalTable(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];

			// When the database gives no list, the built-in RadicalTable.RADICAL_ENTRIES is
			// delivered as is rather than a copy.
			List<Radical> radicalList = ZiDao.getInstance().getRadicalList();
			RadicalEntry radicalEntry = null;
			int maxStroke = 0;
			List<RadicalEntry> radicalEntries = new ArrayList<RadicalEntry>();
			if (radicalList == null) {
				radicalEntries = RadicalTable.RADICAL_ENTRIES;
			} else {
				// Groups the radicals by stroke count; counts above 12 share the last group
				for (Radical radical : radicalList) {
					// The clamp rewrites the strokes field on the Radical objects themselves.
					if (radical.strokes > 12) {
						radical.strokes = 12;
					}
					// A new group starts only when the count rises, so the list is expected in
					// ascending stroke order; a radical with a lower count than the one before
					// joins the current group. Counts 1, 1, 2, 15 give group 1 with two radicals,
					// group 2 with one, and group 12 with the last one, whose strokes becomes 12;
					// counts that never occur get no group.
					if (radical.strokes > maxStroke) {
						maxStroke = radical.strokes;
						radicalEntry = new RadicalEntry();
						radicalEntry.strokeCount = maxStroke;
						// STROKE_NAMES is indexed from zero while counts start at one, so count 1
						// reads entry 0, and the clamp keeps the index at 11 or below.
						radicalEntry.strokeName = RadicalTable.STROKE_NAMES[maxStroke - 1];
						radicalEntries.add(radicalEntry);
					}
					radicalEntry.radicals.add(radical.radical);
				}
			}
			deliver(type, req.listener, radicalEntries);
		}

		private void handleZiListByText(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String text = (String) args[1];
			long flag = (Long) args[2];

			List<ZiRecord> result = ZiDao.getInstance().getZiListByText(text, flag);
			deliver(type, req.listener, result);
		}

		private void handleSummary(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String text = (String) args[1];
			long flag = (Long) args[2];

			List<SummaryEntry> result = ZiDao.getInstance().getSummary(text, flag);
			deliver(type, req.listener, result);
		}

		private void handleZiRecord(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			int id = (Integer) args[1];
			long flag = (Long) args[2];

			ZiRecord result = ZiDao.getInstance().getZiRecord(id, flag);
			deliver(type, req.listener, result);
		}

		private void handleZiRecordFiltered(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			int id = (Integer) args[1];
			long flag = (Long) args[2];
			Context context = (Context) args[3];

			ZiRecord record = ZiDao.getInstance().getZiRecord(id, flag);
			// Drops the rejected parts; the field is kept only if at least two words remain
			if (!TextUtils.isEmpty(record.fzi) && !Preferences.isPlainMode(context)) {
				String filteredFzi = "";
				// split drops trailing empty strings, and each kept part is rejoined with a #,
				// leaving one trailing # to cut below; for example, x#y#z with y separator-only
				// becomes x#z#, stored as x#z if it counts at least two words.
				for (String f : record.fzi.split("#")) {
					if (!AppUtils.isSeparatorOnly(f)) {
						filteredFzi += f + "#";
					}
				}
				if (TextUtils.isEmpty(filteredFzi) || (AppUtils.countWords(filteredFzi) < 2)) {
					record.fzi = "";
				} else {
					// Cuts the single trailing # added after the last kept part.
					record.fzi = filteredFzi.substring(0, filteredFzi.length() - 1);
				}
			}
			// The jtz field gets the same filtering and the same two-word rule as fzi.
			if (!TextUtils.isEmpty(record.jtz) && !Preferences.isPlainMode(context)) {
				String filteredJtz = "";
				for (String f : record.jtz.split("#")) {
					if (!AppUtils.isSeparatorOnly(f)) {
						filteredJtz += f + "#";
					}
				}
				if (TextUtils.isEmpty(filteredJtz) || (AppUtils.countWords(filteredJtz) < 2)) {
					record.jtz = "";
				} else {
					record.jtz = filteredJtz.substring(0, filteredJtz.length() - 1);
				}
			}
			deliver(type, req.listener, record);
		}

		private void handleZiRecordAt(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			int id = (Integer) args[1];
			long flag = (Long) args[2];
			int minZipin = (Integer) args[3];

			ZiRecord result = ZiDao.getInstance().getZiRecordAt(id, flag, minZipin);
			deliver(type, req.listener, result);
		}

		private void handleZiListByPinyin(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String syllable = (String) args[1];
			int minZipin = (Integer) args[2];
			long flag = (Long) args[3];

			List<ZiRecord> result = ZiDao.getInstance().getZiListByPinyin(syllable, minZipin, flag);
			deliver(type, req.listener, result);
		}

		private void handleZiListByBushou(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String bushou = (String) args[1];
			int minZipin = (Integer) args[2];
			long flag = (Long) args[3];

			List<ZiRecord> result = ZiDao.getInstance().getZiListByBushou(bushou, minZipin, flag);
			deliver(type, req.listener, result);
		}

		private void handlePyCount(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String key = (String) args[1];

			PyCountEntry result = ZiDao.getInstance().getPyCount(key);
			deliver(type, req.listener, result);
		}

		private void handleRadical(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			String key = (String) args[1];

			Radical result = ZiDao.getInstance().getRadical(key);
			deliver(type, req.listener, result);
		}

		private void handleStrokeInfo(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			int strokeCount = (Integer) args[1];

			ListSetting.Entry result = ZiDao.getInstance().getStrokeInfo(strokeCount);
			deliver(type, req.listener, result);
		}

		@SuppressWarnings("unchecked")
		private void handleZiListForRecord(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			ZiRecord record = (ZiRecord) args[1];
			int limit = (Integer) args[2];
			long flag = (Long) args[3];

			// The groups come back in a LinkedHashMap, so the listener iterates them in the order
			// ZiDao inserted them.
			LinkedHashMap<String, List<ZiRecord>> result = ZiDao.getInstance().getZiRecordGroups(record,
					limit, flag);
			deliver(type, req.listener, result);
		}

		@SuppressWarnings("unchecked")
		private void handleCharEntries(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			List<CharEntry> charEntries = (List<CharEntry>) args[1];
			long flag = (Long) args[2];

			List<CharEntry> result = ZiDao.getInstance().getCharEntries(charEntries, flag);
			deliver(type, req.listener, result);
		}

		@SuppressWarnings("unchecked")
		private void handleStoreCharEntries(Request req) {
			Object[] args = (Object[]) req.args;
			// No type or listener is read here, and nothing is delivered.
			List<CharEntry> charEntries = (List<CharEntry>) args[0];

			ZiDao.getInstance().saveCharEntries(charEntries);
		}

		private void handleHanziList(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			int strokes = (Integer) args[1];
			int minZipin = (Integer) args[2];
			long flag = (Long) args[3];

			List<HanziCategory> result = ZiDao.getInstance().getHanziList(strokes, minZipin,
					flag);
			deliver(type, req.listener, result);
		}

	}
}
