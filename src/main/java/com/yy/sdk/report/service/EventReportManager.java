/*
 * Sends one batch of up to 20 stored events per call and deletes the sent rows when the server
 * answers 200, returning whether that happened. reportEvent holds a lock shared by every instance,
 * checks the connection, queries the table, and hands a non-empty list to doReport. doReport
 * builds the same \1-separated body as SenderThread, adds duration and description fields per
 * event, compresses it through compressInfo and posts it. When EventPersistManager.debugMode is
 * on, a stop for no network or no data and each batch attempt are recorded as debug entries.
 */
package com.yy.sdk.report.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.common.YmsdkLog;
import com.yy.sdk.report.YYReportAgent;
import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.database.EventTable;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.strategy.StrategyEnum;
import com.yy.sdk.report.utils.GlobalUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.message.BasicNameValuePair;

public class EventReportManager {
	
    //锁对象
    private static final Object obj = new Object();
	
	private StrategyEnum mStrategy = null;
	
	/**
	 * 上下文
	 */
	private Context mContext = null;
	
	/**
	 * 设置分隔符
	 */
	private final static char RECODE_SPLIT = '\1';
		
	/**
	 * 参数头部
	 */
	private final static String PARAM_HEADER = "__yafm=gzip&param=";
	
	public EventReportManager(Context context, StrategyEnum strategy){
		
		this.mContext = context;
	    this.mStrategy = strategy;
	}
	
	/**
	 * 上报数据
	 */
	public boolean reportEvent() {
		
		//互斥异步线程，防止同时发送数据
		synchronized(obj) {
			
			// The lock is a static object, so calls on any instance of this class run one at a
			// time.
			boolean result = false;
			
			// With no connection the table is not touched and false is returned.
			if(!GlobalUtils.isConnect(mContext)){
				
				YmsdkLog.d("network not conncted,stop to report event data.");
				
				if(EventPersistManager.debugMode) {
					
					EventPersistManager.persistEvent("report-debug","network not conncted,stop to report event data.",
							 EventPersistManager.Status.DEBUG, YYReportAgent.getDefaultStrategy());
				}
			} else {
				
				ArrayList<EventTable.EventInfo> eventList = EventTable.queryCount(
						mContext, 20);
				
				// A null or empty table also gives false, the same value as a failed send, so the
				// caller cannot tell the two apart.
				if(eventList == null || eventList.size() == 0) {
					
					YmsdkLog.d("event data reported over,no any more datas left.");
					
					if(EventPersistManager.debugMode) {
						
						EventPersistManager.persistEvent("report-debug","no any more datas left",
								 EventPersistManager.Status.DEBUG, YYReportAgent.getDefaultStrategy());
					}
				} else {
				
					result = doReport(eventList);
				}
			}
			
			return result;
		}
	}
	
	/**
	 * 发送，返回TRUE说明数据发送成功，返回FALSE数据发送失败
	 */
	private boolean doReport(ArrayList<EventTable.EventInfo> eventList) {
		
		// result, rawcontent, compresscontent and successCount live outside the try so the finally
		// block can report them on every exit, including the early return below and any exception.
		boolean result = false;
		
		int count = eventList.size();
		
		//批量压缩上报
		String content = SessionManager.getSessionEntity() + RECODE_SPLIT;
		String rawcontent = null;
		String compresscontent = null;
		int successCount = 0;
		
		try {
			
			for (int i = 0; i < count; i++) {
				
				EventTable.EventInfo eventInfo = eventList.get(i);
				
				List<BasicNameValuePair> namedValueParamsList = new ArrayList<BasicNameValuePair>();
				
				namedValueParamsList.add(new BasicNameValuePair("act", "/event"));
				namedValueParamsList.add(new BasicNameValuePair("eid", eventInfo.mEventId));
				namedValueParamsList.add(new BasicNameValuePair("session_id", eventInfo.mSessionId));
				namedValueParamsList.add(new BasicNameValuePair("dty", eventInfo.mDty));
				namedValueParamsList.add(new BasicNameValuePair("ati", eventInfo.mAti));
				namedValueParamsList.add(new BasicNameValuePair("pro", CommonInfo.product));
				// Unlike SenderThread, each event here also carries dur and eid_desc.
				namedValueParamsList.add(new BasicNameValuePair("dur",String.valueOf(eventInfo.mDur)));
				namedValueParamsList.add(new BasicNameValuePair("eid_desc", eventInfo.mDesc));
				
				// mDty must not be null, or this call throws; the finally block still writes its
				// debug entry before the exception leaves.
				if (eventInfo.mDty.equals("gas")) {
					
					if (CommonInfo.mGam != null) {
						namedValueParamsList.add(new BasicNameValuePair("gam", CommonInfo.mGam));
					}
	
					if (CommonInfo.mGse != null) {
						namedValueParamsList.add(new BasicNameValuePair("gse", CommonInfo.mGse));
					}
				}
	
				content += GlobalUtils.encodeUrl(namedValueParamsList);
				
				if (!TextUtils.isEmpty(eventInfo.mOther)) { //附加信息
					content += ("&" + eventInfo.mOther);
				}
				
				// No separator follows the last event: with 2 events the body is S\1E1\1E2.
				if (i < (count - 1)) {
					content += RECODE_SPLIT;
				}
			}
			
			YmsdkLog.d("Report event before compress : %s", content);
			rawcontent = content;
			content = compressInfo(content);
			compresscontent = content;
	
			// compressInfo signals failure with an empty string; the post is skipped and false
			// returned, and the debug entry then shows the raw text with an empty compressed
			// value.
			if (TextUtils.isEmpty(content)) {
				return false;
			}
			
			int statusCode = GlobalUtils.httpPostRequest("http://stats.example/data.do", content, 30000);
			// Only status 200 counts as success; on any other code the rows stay in the table and
			// a later call picks them up again.
			if (statusCode == 200) {
				result = true;
				successCount = 0;
				for (EventTable.EventInfo eventInfo : eventList) {
					
					EventTable.delete(mContext, eventInfo.mId);
					// successCount ends equal to the batch size on success, for example 20 for a
					// full batch, and 0 otherwise; the debug entry reports it as Count.
					successCount++;
				}

				YmsdkLog.d("Batch event report success, compressed: %s", content);
			} else {
				result = false;
				successCount = 0;
				//批量上报的个数
				YmsdkLog.d("Batch event report  failed. size: %d", count);
			}
			
			return result;
		}finally {
			
			if(EventPersistManager.debugMode) {
				
				//批量压缩上报
				ExtraInfo extrainfo = new ExtraInfo("Count", String.valueOf(successCount));
				
				ExtraInfo extrainfo2 = new ExtraInfo("BeforeCompress", 
						(rawcontent == null ? "no content" : rawcontent));
				
				ExtraInfo extrainfo3 = new ExtraInfo("AfterCompress", 
						(compresscontent == null ? "no content" : compresscontent));
				
				// The entry is marked SUCCESS only when the post got 200, otherwise DEBUG.
				EventPersistManager.persistEvent("report-debug","batch compressed report",
						result == true? EventPersistManager.Status.SUCCESS : EventPersistManager.Status.DEBUG,
								YYReportAgent.getDefaultStrategy(),extrainfo,extrainfo2,extrainfo3);
			}
		}
	}
	
	/**
	 * 压缩信息
	 * @param content
	 * @return 压缩失败返回空字符串
	 */
	public static String compressInfo(String content) {
		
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
					// Closing finishes the gzip stream and writes its trailer, which must happen
					// before the bytes are read below; a failure returns the empty string.
					gzip.close();
				} catch (IOException e) {
					e.printStackTrace();
					return encodeContent;
				}
			}
		}

		// Flag 0 is Base64.DEFAULT, which wraps lines. The Base64 text alone is URL-encoded
		// next, so the newlines are escaped too; the header is prepended as is.
		String ymmsGzip = Base64.encodeToString(outbyte.toByteArray(), 0);

		try {
			// If the encoding throws, encodeContent stays empty, so every failure path of this
			// method returns the empty string.
			encodeContent = PARAM_HEADER + URLEncoder.encode(ymmsGzip, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			if(outbyte != null) {
				try {
					outbyte.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return encodeContent;
	}
}
