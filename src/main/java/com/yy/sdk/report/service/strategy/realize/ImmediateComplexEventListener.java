package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.common.YmsdkLog;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.StrategyEnum;

class ImmediateComplexEventListener extends ImmediateReportListener {

    final Context ctx;
    final String eventId;
    final String eveDesc;
    final String eveFlag;
    final ExtraInfo[] extra;
    final String debugContent;
    final ImmediateReportStrategy reportStrategy;

    ImmediateComplexEventListener(ImmediateReportStrategy reportStrategy, Context context, String eveId, String eveDesc, String eveFlag,
                          ExtraInfo[] extra, String debugContent) {
        this.ctx = context;
        this.eventId = eveId;
        this.eveDesc = eveDesc;
        this.eveFlag = eveFlag;
        this.reportStrategy = reportStrategy;
        this.extra = extra;
        this.debugContent = debugContent;
    }

    @Override
    public void onReportFailed() {
        InfocImpl.onEventEnd(ctx, eventId, eveDesc, eveFlag, reportStrategy.transfer(extra));
        YmsdkLog.d("persist onEventEnd(complex) data.");
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc,
                SessionManager.getSessionEntity() +
                        '\u0001'
                        + debugContent, EventPersistManager.Status.SAVE,
                String.format("result:(complext)immediate report failed, event id : %s,event desc:%s", eventId, eveDesc), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

    @Override
    public void onReportSuccess() {
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc, SessionManager.getSessionEntity()
                + '\u0001' + debugContent,
                EventPersistManager.Status.SUCCESS, String.format("result:(complext)immediate report success, event id : %s," +
                        "event desc:%s", eventId, eveDesc), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }
}
