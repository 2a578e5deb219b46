/*
 * Records app events into EventTable and builds name/value parameter lists for event reports.
 * Timed events use a shared concurrent map: onEventBegin stores the start time under the event id,
 * or under the id joined with a primer string. The matching onEventEnd or get*EventEndContent call
 * looks up that key and uses the current time minus the start as the duration. addParams builds
 * every parameter list, and release empties the map of pending starts.
 */
package com.yy.sdk.report.collector;

import android.content.Context;
import android.text.TextUtils;

import com.yy.sdk.common.YmsdkLog;
import com.yy.sdk.report.crash.CrashReport;
import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.database.EventTable;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.service.strategy.StrategyEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.message.BasicNameValuePair;

public class InfocImpl{
	public static boolean sIsInited = false;
	
	/**
	 * 开发者可以调用该方法，单纯统计某一事件
	 * @param context
	 * @param eventId 事件id
	 * @param eventDesc 事件描述
	 * @param dur 时间覆盖时间
	 * @param extra 额外信息
	 */
	public static void onEvent(Context context, String eventId, String eventDesc,
			long dur, List<ExtraInfo> extra) {
		YmsdkLog.d("caculate dur: %d", dur);
		// The caller supplies the duration directly; nothing here is timed.
		EventTable.insert(context, eventId, eventDesc, dur, extra);
	}
	
	public static List<BasicNameValuePair> getEventContent(String eventId,
			 String eventDesc, long dur, ExtraInfo... info){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// A null varargs array becomes a null list and an empty array becomes an empty list;
		// addParams adds no extras in either case.
		addParams(params, eventId, eventDesc, dur, info == null ? null : Arrays.asList(info));
		return params;
	}
	
	/**
	 * Pending start times, keyed by event id for simple events and by eventId + primer for complex
	 * ones; a second begin with the same key overwrites the earlier start time.
	 */
	private static ConcurrentHashMap<String, DurationInfo> mDurations = 
			new ConcurrentHashMap<String, DurationInfo>();

	public static void onEventBegin(Context context, String eventId) {
		DurationInfo info = new DurationInfo();
		info.mEventId = eventId;
		info.mTime = System.currentTimeMillis();
		Lock lock = new ReentrantLock();
		lock.lock();
		try {
			// ConcurrentHashMap rejects null keys, so a null eventId throws NullPointerException
			// here.
			mDurations.put(eventId, info);
			YmsdkLog.d("(simple)onEventBegain() put %s", eventId);
		} finally {
			lock.unlock();
		}
	}

	public static void onEventBegin(Context context, String eventId,
			String primer) {
		DurationInfo info = new DurationInfo();
		info.mEventId = eventId;
		info.mFlag = primer;
		info.mTime = System.currentTimeMillis();

		Lock lock = new ReentrantLock();
		lock.lock();
		try {
			// Keys are plain concatenations: eventId "play" with primer "1" gives "play1", and a
			// null primer adds the text "null".
			mDurations.put(eventId + primer, info);
			YmsdkLog.d("(complext)onEventBegain() put %s", eventId);
		} finally {
			lock.unlock();
		}
		
	}

	public static void onEventEnd(Context context, String eventId,
			String eventDesc, List<ExtraInfo> extra) {
		// The entry is not removed, so each later end call for the same id measures from the same
		// start time.
		DurationInfo info = mDurations.get(eventId);
		if (null != info) {
			long beginTime = info.mTime;
			long endTime = System.currentTimeMillis();
			// Duration in milliseconds: a begin at 1000 and an end at 3500 store 2500.
			EventTable.insert(context, eventId, eventDesc,
					endTime - beginTime, extra);
			YmsdkLog.d("(simple)onEventBegain() insert %s", eventId);
		} else {
			YmsdkLog.d("not find the envent: %s", eventId);
		}
	}

	public static void onEventEnd(Context context, String eventId,
			String eventDesc, String primer, List<ExtraInfo> extra) {
		DurationInfo info = mDurations.get(eventId + primer);
		if (null != info) {
			long beginTime = info.mTime;
			long endTime = System.currentTimeMillis();
			EventTable.insert(context, eventId, eventDesc,
					endTime - beginTime, extra);
		} else {
			YmsdkLog.d("not find the complex envent: %s", eventId);
		}
	}
	
	public static List<BasicNameValuePair> getSimpleEventEndContent(String eventId,
			String eventDesc, StrategyEnum strategy, ExtraInfo... extra){
		// When no begin was recorded for this id, the list is returned empty rather than null.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		DurationInfo info = mDurations.get(eventId);
		if (null != info) {
			long beginTime = info.mTime;
			long endTime = System.currentTimeMillis();
			long dur = endTime - beginTime;
			addParams(params, eventId, eventDesc, dur, extra == null ? null : Arrays.asList(extra));
			YmsdkLog.d("getSimpleEventEndContent() get %s", eventId);
		} else {
			YmsdkLog.d("not find the simple envent: %s", eventId);
		}
		return params;
	}
	
	public static List<BasicNameValuePair> getComplextEventEndContent(String eventId, String eventDesc, 
			String primer, StrategyEnum strategy, ExtraInfo... extra) {
		List<BasicNameValuePair> params = null;
		// An empty or null eventId returns null, while a missing begin entry returns an empty
		// list, so callers must handle both results.
		if(!TextUtils.isEmpty(eventId)){
			params = new ArrayList<BasicNameValuePair>();			
		}else{
			return null;
		}
		DurationInfo info = mDurations.get(eventId + primer);
		if (null != info) {
			long beginTime = info.mTime;
			long endTime = System.currentTimeMillis();
			long dur = endTime - beginTime;
			addParams(params, eventId, eventDesc, dur, extra == null ? null : Arrays.asList(extra));
			YmsdkLog.d("getComplextEventEndContent() get %s", eventId);
		} 
		return params;
	}
	
	private static void addParams(List<BasicNameValuePair> params, 
            String eventId, String eventDesc, long dur, List<ExtraInfo> extra) {
        // Fixed fields come first, in this order: act, dty, pro, eid, session_id, ati, the
        // optional eid_desc, then dur, and finally any extras.
        params.add(new BasicNameValuePair("act", "/event"));
        params.add(new BasicNameValuePair("dty", CommonInfo.mDty));
        params.add(new BasicNameValuePair("pro", CommonInfo.product));
        params.add(new BasicNameValuePair("eid", eventId));
        params.add(new BasicNameValuePair("session_id", CommonInfo.sessionId));
		// A fresh SimpleDateFormat per call avoids sharing one across threads; the timestamp is 14
		// digits from year to second, in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        params.add(new BasicNameValuePair("ati", formatter.format(new Date())));
        if (null != eventDesc) {
        	 params.add(new BasicNameValuePair("eid_desc", eventDesc));
        }
        YmsdkLog.d("caculate dur : %s  duration: %d", eventId, dur);
        params.add(new BasicNameValuePair("dur", String.valueOf(dur)));
        if (null != extra && extra.size() != 0) {
        	for (ExtraInfo e : extra) {
        		// Extras are appended, so an extra whose key matches a fixed field such as "eid"
        		// adds a second pair rather than replacing it.
        		params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        	}
        }
        YmsdkLog.d("add event params.");
    }
	
	private static CrashReport mCrashReport = null;

	/**
	 * One pending timed event; only mTime is read when a duration is computed, and mFlag is set
	 * only by the primer form of onEventBegin.
	 */
	private static class DurationInfo {
		public long mTime;
		public String mEventId;
		public String mFlag;

		public String toString() {
			return mEventId + "," + mFlag + "," + mTime;
		}
	}

	/**
	 *  an api to clear the cache data in the instance
	 */
	public static void release() {
		// After this, any end call for an event begun earlier finds no entry and only logs.
		mDurations.clear();
		mCrashReport = null;
	}
}
