/*
 * Runs an endless background loop that sends stored event records to a stats endpoint in batches
 * of up to 20 and removes them from the local table once the server answers 200. Each pass of run
 * calls reportEvent, which keeps sending while the device reports a connection and the last batch
 * succeeded with at least 10 rows still queued, pausing 10 seconds after each send. run then
 * sleeps for the heartbeat interval. doReport joins the shared session entity and each event's
 * URL-encoded fields with the \1 separator, and compressInfo turns that text into a gzip, Base64
 * and URL-encoded form body behind a fixed parameter header.
 */
package com.yy.sdk.report.sender;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.database.EventTable;
import com.yy.sdk.report.service.event.HeartBeatEvent;
import com.yy.sdk.report.utils.GlobalUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.message.BasicNameValuePair;

/**
 * 上报线程
 * 
 */
public class SenderThread extends Thread{
	/**
	 * 上下文
	 */
	private Context mContext = null;

	private final static String TAG = "YYReport_SenderThread";
	
	/**
	 * 设置分隔符
	 */
	private final static char RECODE_SPLIT = '\1';
		
	/**
	 * 参数头部
	 */
	private final static String PARAM_HEADER = "__yafm=gzip&param=";
	
	
	/**
	 * 构造函数
	 * @param context
	 */
	
	public SenderThread (Context context){
		this.mContext = context;
	}

	@Override
	public void run() {
		super.run();
		while (true) {
			reportEvent();
			// The wait is HeartBeatEvent.reportFrequency times UNIT_OF_TIME_MINUTE, read again on
			// each pass, so a changed frequency applies after the current sleep ends.
			GlobalUtils.sleepToWait(
					(HeartBeatEvent.reportFrequency * HeartBeatEvent.UNIT_OF_TIME_MINUTE));
		}
	}

	
	/**
	 * 上报数据，如果网络不可用，则后台定时轮询，以循环方式循环发送
	 */
	private void reportEvent() {
		
		while(GlobalUtils.isConnect(mContext)){
			
			// Reads up to 20 rows; a null or empty result makes doReport return false, which ends
			// the loop at the check below.
			boolean sendsuccess = doReport(EventTable.queryCount(mContext,
					20));
			// 延迟发送
			GlobalUtils.sleepToWait(10000L);

			// Queried again after the pause only to decide whether to go on; this list is not
			// sent. Example: 25 rows and a 200 answer leave 5, so the loop stops; 35 rows leave
			// 15, so it repeats.
			ArrayList<EventTable.EventInfo> eventList = EventTable.queryCount(
					mContext, 20);
			
			// 循环发送条件，发送成功且网络可用，有更多的数据发送
			if (eventList != null && eventList.size() >= 10) {
				if (sendsuccess) {
					continue;
				}
			}
			
			//无数剧可以上报，跳出循环
			break;
		}
	}

	/**
	 * 发送
	 */
	private boolean doReport(ArrayList<EventTable.EventInfo> eventList) {
		
		boolean result = false;
		
		if (eventList == null || eventList.size() == 0) {
			
			return result;
		}

		int count = eventList.size();
		
		// The body is the session entity, then each event, joined by the \1 character with none at
		// the end: for 3 events, S\1E1\1E2\1E3.
		String content = SessionManager.getSessionEntity() + RECODE_SPLIT;
		
		for (int i = 0; i < count; i++) {
			
			EventTable.EventInfo eventInfo = eventList.get(i);
			
			List<BasicNameValuePair> namedValueParamsList = new ArrayList<BasicNameValuePair>();
			
			namedValueParamsList.add(new BasicNameValuePair("act", "/event"));
			namedValueParamsList
					.add(new BasicNameValuePair("eid", eventInfo.mEventId));
			namedValueParamsList.add(new BasicNameValuePair("session_id",
					eventInfo.mSessionId));
			namedValueParamsList.add(new BasicNameValuePair("dty",
					eventInfo.mDty));
			namedValueParamsList.add(new BasicNameValuePair("ati", eventInfo.mAti));
			namedValueParamsList.add(new BasicNameValuePair("pro",
					CommonInfo.product));

			// mDty must not be null here; gam and gse are appended only for "gas" events and only
			// when set.
			if (eventInfo.mDty.equals("gas")) {

				if (CommonInfo.mGam != null) {
					namedValueParamsList.add(new BasicNameValuePair("gam",
							CommonInfo.mGam));
				}

				if (CommonInfo.mGse != null) {
					namedValueParamsList.add(new BasicNameValuePair("gse",
							CommonInfo.mGse));
				}
			}

			content += GlobalUtils.encodeUrl(namedValueParamsList);
			
			if (!TextUtils.isEmpty(eventInfo.mOther)) {
				content += ("&" + eventInfo.mOther);
			}
			
			if (i < (count - 1)) {
				content += RECODE_SPLIT;
			}
		}

		Log.i(TAG, "Report evetn content: " + content);

		content = compressInfo(content);

		if (TextUtils.isEmpty(content)) {
			
			return false;
		}

		// Rows are deleted only on status 200; any other code leaves them in the table to be sent
		// again on a later pass.
		int statusCode = GlobalUtils.httpPostRequest("http://stats.example/data.do", content, 30000);
		
		if (statusCode == 200) {
			
			result = true;
			for (EventTable.EventInfo eventInfo : eventList) {
				
				EventTable.delete(mContext, eventInfo.mId);
			}
		}else{

			result = false;
		}

		return result;
	}
	
	
	private String compressInfo(String content)
	{
		String encodeContent ="";
		
		ByteArrayOutputStream outbyte = new ByteArrayOutputStream();
		
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(outbyte);
			gzip.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return encodeContent;
		} finally {
			if (gzip != null) {
				try {
					// Closing writes the gzip trailer, so it must happen before outbyte is read
					// below; a failure here returns the empty string, which doReport treats as a
					// failed send.
					gzip.close();
				} catch (IOException e) {
					e.printStackTrace();
					return encodeContent;
				}
			}
		}

		// Flag 0 is Base64.DEFAULT, which wraps lines. The Base64 text alone is then URL-encoded,
		// so those newlines are escaped too; the header is prepended as is.
		String ymmsGzip = Base64.encodeToString(outbyte.toByteArray(), 0);

		try {
			encodeContent = PARAM_HEADER + URLEncoder.encode(ymmsGzip, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return encodeContent;
		}

		return encodeContent;
	}
}
