package com.kk.dict.data;

import android.content.Context;

import com.kk.dict.data.guhanyu.GuhanyuManager;
import com.kk.dict.data.guhanyu.entry.GuhanyuEntry;
import com.kk.dict.data.hanzi.detail.HanziDetail;
import com.kk.dict.data.hanzi.words.WordGroup;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.data.model.SummaryQuery;
import com.kk.dict.data.model.ZiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookups of the character page: the character itself (a HanziDetail), its homophones
 * grouped by reading, its words (a list of WordGroup) and its ancient-Chinese article.
 */
public class CharacterRequester extends DataRequester {
	private static final int DETAIL = 1;
	private static final int TONGYINZI = 2;
	private static final int WORDS = 3;
	private static final int GUHANYU = 4;

	private static CharacterRequester instance;

	private final Callback handler = new Callback() {
		@Override
		public void handle(Request req) {
			Object[] args = (Object[]) req.args;
			int type = (Integer) args[0];
			Object result = null;
			switch (req.what) {
			case DETAIL:
				result = toDetail(DictionaryRegistry.getInstance().findById((Integer) args[1], (Long) args[2]));
				break;
			case TONGYINZI:
				HanziDetail detail = (HanziDetail) args[1];
				ZiDao.ZiRecord record = new ZiDao.ZiRecord();
				record.id = detail.id;
				record.pinyin = detail.pinyin;
				// The character page shows each homophone as a HanziDetail, grouped by reading.
				java.util.LinkedHashMap<String, List<HanziDetail>> readings = new java.util.LinkedHashMap<>();
				for (java.util.Map.Entry<String, List<ZiDao.ZiRecord>> group : ZiDao.getInstance()
						.getZiRecordGroups(record, (Integer) args[2], (Long) args[3]).entrySet()) {
					List<HanziDetail> details = new ArrayList<>();
					for (ZiDao.ZiRecord zi : group.getValue()) {
						details.add(toDetail(zi));
					}
					readings.put(group.getKey(), details);
				}
				result = readings;
				break;
			case WORDS:
				List<WordGroup> groups = new ArrayList<>();
				for (SummaryQuery.SummaryEntry entry : ZiDao.getInstance().getSummary((String) args[1], (Long) args[2])) {
					WordGroup group = new WordGroup();
					group.words = entry.cizu != null ? entry.cizu : new ArrayList<String>();
					groups.add(group);
				}
				result = groups;
				break;
			case GUHANYU:
				GuhanyuEntry entry = new GuhanyuEntry();
				entry.id = (Integer) args[1];
				entry.content = GuhanyuManager.getInstance().readContent(entry.id);
				result = entry;
				break;
			}
			deliver(type, req.listener, result);
		}
	};

	public static synchronized CharacterRequester getInstance() {
		if (instance == null) {
			instance = new CharacterRequester();
		}
		return instance;
	}

	private CharacterRequester() {
	}

	/**
	 * flag selects the columns as ZiDao's FLAG_* bits do; a character not in the dictionary gives
	 * a detail with id 0.
	 */
	public void requestDetail(int type, int id, long flag, Context context, ResultListener listener) {
		if (listener != null) {
			request(DETAIL, handler, new Object[] { type, id, flag }, listener);
		}
	}

	/**
	 * A LinkedHashMap from each reading of the character to at most limit other characters read
	 * the same way.
	 */
	public void requestTongyinzi(int type, HanziDetail detail, int limit, long flag, ResultListener listener) {
		if (listener != null) {
			request(TONGYINZI, handler, new Object[] { type, detail, limit, flag }, listener);
		}
	}

	public void requestWords(int type, String zi, long flag, ResultListener listener) {
		if (listener != null) {
			request(WORDS, handler, new Object[] { type, zi, flag }, listener);
		}
	}

	/**
	 * The character's article in the ancient-Chinese dictionary, a GuhanyuEntry.
	 */
	public void request(int type, int id, long flag, ResultListener listener) {
		if (listener != null) {
			request(GUHANYU, handler, new Object[] { type, id }, listener);
		}
	}

	private static HanziDetail toDetail(ZiDao.ZiRecord record) {
		HanziDetail detail = new HanziDetail();
		detail.id = record.id;
		detail.word = record.zi;
		detail.pinyin = record.pinyin;
		detail.bushou = record.bushou;
		detail.bihua = record.zongbihua;
		detail.buwai = record.buwaibihua;
		detail.jiegou = record.jiegou;
		detail.level = record.zipin;
		detail.wubi = record.wubi;
		detail.cangjie = record.cangjie;
		detail.zhengma = record.zhengma;
		detail.sijiao = record.sijiao;
		detail.fanti = record.fzi;
		detail.jianti = record.jtz;
		detail.zhujie = record.zhujie;
		detail.wys = record.wys;
		return detail;
	}
}
