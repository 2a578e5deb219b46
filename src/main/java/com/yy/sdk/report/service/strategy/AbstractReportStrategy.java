package com.yy.sdk.report.service.strategy;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.common.YmsdkLog;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.debug.IDebugHandler;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.EventReportManager;
import com.yy.sdk.report.service.YYReportEngine;
import com.yy.sdk.report.service.event.FlushCallback;
import com.yy.sdk.report.service.event.HeartBeatEvent;
import com.yy.sdk.report.service.event.NetworkReportEvent;
import com.yy.sdk.report.service.event.ReportEvent;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.listener.OnEngineExcutListener;
import com.yy.sdk.report.service.strategy.realize.StrategyFactory;
import com.yy.sdk.report.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public abstract class AbstractReportStrategy implements OnEngineExcutListener, IReportStrategy {

	protected static final char RECODE_SPLIT = '\u0001';
	protected HeartBeatEvent mHeartBeatEvent;
	protected Context mContext;
	public static long mBeginTime;
	protected boolean start;

	public IDebugHandler mDebugHandler;

	protected EventReportManager mEventReportManager;

	public YYReportEngine mYYReportEngine;
	public StrategyEnum mStrategy;

	public AbstractReportStrategy(Context context) {
		mContext = context;
		// 创建YYReport引擎
		mYYReportEngine = YYReportEngine.buildEngine(this);
		mBeginTime = System.currentTimeMillis();
		CommonInfo.loadConfiguration(mContext);
	}

	@Override
	public void onStartReport(final Context context) {

		resetSession(false);
		start = true;
		mYYReportEngine.report(new ReportEvent("onStartReport()") {
			@Override
			public void report() {
				saveStartUpEvent(context);
			}
		});
		flush();

	}

	@Override
	public void onEndReport(final Context context, FlushCallback callback) {
		start = false;
		mYYReportEngine.report(new ReportEvent("onEndReport()") {
			@Override
			public void report() {
				 saveEndEvent(context);
			}
		});
		flush(callback);
	}

	@Override
	public void onEventBegin(Context context, String eventID) {
		InfocImpl.onEventBegin(context, eventID);
	}

	@Override
	public void onEventBegin(Context context, String eventID, String eventFlag) {
		InfocImpl.onEventBegin(context, eventID, eventFlag);
	}

	@Override
	public void onEvent(final Context context, final String eventID,
			final String eventFlag, final ExtraInfo... extras) {
		mYYReportEngine.report(new ReportEvent("onEvent()") {
			@Override
			public void report() {
				InfocImpl.onEvent(context, eventID, eventFlag, System.currentTimeMillis()
								- mBeginTime, transfer(extras));
				EventPersistManager.persistEvent(eventID, eventFlag, EventPersistManager.Status.SAVE, mStrategy, extras);
			}
		});
	}

	@Override
	public void onEventEnd(final Context context, final String eventID,
			final String eventFlag, final ExtraInfo... extras) {
		mYYReportEngine.report(new ReportEvent("onEventEnd(simple)") {
			@Override
			public void report() {
				InfocImpl.onEventEnd(context, eventID, eventFlag, transfer(extras));
				EventPersistManager.persistEvent(eventID, eventFlag, EventPersistManager.Status.SAVE, mStrategy, extras);
			}
		});

	}

	@Override
	public void onEventEnd(final Context context, final String eventID,
			final String eventFlag, final String param1,
			final ExtraInfo... extras) {
		mYYReportEngine.report(new ReportEvent("onEventEnd(complex)") {
			@Override
			public void report() {
				InfocImpl.onEventEnd(context, eventID, eventFlag, param1, transfer(extras));
				EventPersistManager.persistEvent(eventID, eventFlag, EventPersistManager.Status.SAVE, mStrategy, extras);
			}
		});
	}

	protected void saveStartUpEvent(Context context) {
		 InfocImpl.onEvent(context, "startup", null, System.currentTimeMillis() - mBeginTime, null);
		EventPersistManager.persistEvent("startup", null, EventPersistManager.Status.SAVE, mStrategy);
	}
	
	public void saveEndEvent(Context context) {
		 long onlineTime = System.currentTimeMillis() - mBeginTime;
		 ExtraInfo info = new ExtraInfo("dur", String.valueOf(onlineTime));
		 List<ExtraInfo> params = transfer(info);
		 InfocImpl.onEvent(context, "endup", null, System.currentTimeMillis() - mBeginTime, params);
		 EventPersistManager.persistEvent("endup", null, EventPersistManager.Status.SAVE, mStrategy, info);
	}

	public List<ExtraInfo> transfer(ExtraInfo... extras) {
		List<ExtraInfo> params = new ArrayList<ExtraInfo>();
		if (extras != null) {
			params.addAll(Arrays.asList(extras));
		}
		return params;
	}

	@Override
	public void quit() {
		YmsdkLog.d("quit engine on parent.");
		if (mYYReportEngine != null) {
			mYYReportEngine.stop();
		}
		if (mHeartBeatEvent != null) {
			mHeartBeatEvent.quit();
		}
		mHeartBeatEvent = null;
		mYYReportEngine = null;
		InfocImpl.release();
		StrategyFactory.release();
	}

	@Override
	public void flush() {
		flush(null);
	}

	@Override
	public void flush(FlushCallback callback) {
		if (mYYReportEngine != null) {
			mYYReportEngine.report(new ReportEvent("flush()") {

				@Override
				public void report() {

				}
			});
		} else {
			YmsdkLog.d("sdk has been released,not to report data.");
		}

	}

	public void reportImmediately(String evenName, boolean immediate,
			ImmediateReportListener listener, List<BasicNameValuePair> events) {
		NetworkReportEvent event = new NetworkReportEvent(mContext);
		event.setEventName(evenName);
		String content = GlobalUtils.encodeUrl(SessionManager
				.getNamedValueParams());
		if (events != null) {
			content = content + RECODE_SPLIT
					+ GlobalUtils.encodeUrl(events);
			event.setContent(content);
			YmsdkLog.d("set report immediately content: %s ", content);
		} else {
			event.setContent(content);
			YmsdkLog.d("set report immediately content: %s ", content);
		}
		event.setReportListener(listener);
		if (mYYReportEngine != null) {
			mYYReportEngine.report(event);
		}
	}

	public StrategyEnum getStrategy() {
		return mStrategy;
	}

	@Override
	public void resetSession(boolean isReport) {
		SessionManager.createSession(mContext);
		if (isReport) {
			final List<BasicNameValuePair> namedValueParams = SessionManager
					.getNamedValueParams();
			reportImmediately("reportSessionData()", true,
					new ImmediateReportListener() {

						@Override
						public void onReportSuccess() {
							mDebugHandler.debug(mYYReportEngine, "/session_data",
									"session report",
									GlobalUtils.encodeUrl(namedValueParams),
									EventPersistManager.Status.SUCCESS,
									"session datas report success.",
									StrategyEnum.STRATEGY_OF_IMMEDITALY);
						}

						@Override
						public void onReportFailed() {
							mDebugHandler.debug(mYYReportEngine, "/session_data",
									"session report",
									GlobalUtils.encodeUrl(namedValueParams),
									EventPersistManager.Status.DEBUG,
									"session datas report failed.",
									StrategyEnum.STRATEGY_OF_IMMEDITALY);
						}
					}, null);
		}
	}

	@Override
	public void reportSession() {

	}

	@Override
	public void onEngineExcuteFailed(final ReportEvent event) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if(mStrategy != StrategyEnum.STRATEGY_OF_IMMEDITALY){
					EventPersistManager.persistEvent(event.getEventName(), event.getContent(),
							EventPersistManager.Status.DEBUG, mStrategy);
				}
				if (event.getReportListener() != null) {
					event.getReportListener().onReportFailed();
				}
			}
		}).start();
	}

	public static void resetTime(){
		mBeginTime = System.currentTimeMillis();
	}

}
