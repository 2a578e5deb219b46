package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.StrategyEnum;

class ImmediateSimpleEventListener extends ImmediateReportListener {

    final Context ctx;
    final String eventId;
    final String eveDesc;
    final ExtraInfo[] extra;
    final String debugContent;
    final ImmediateReportStrategy reportStrategy;

    ImmediateSimpleEventListener(ImmediateReportStrategy reportStrategy, Context context, String eveId, String eveDesc,
                          ExtraInfo[] extra, String debugContent) {
        this.ctx = context;
        this.eventId = eveId;
        this.eveDesc = eveDesc;
        this.reportStrategy = reportStrategy;
        this.extra = extra;
        this.debugContent = debugContent;
    }

    @Override
    public void onReportFailed() {
        InfocImpl.onEventEnd(ctx, eventId, eveDesc, reportStrategy.transfer(extra));
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc,
                SessionManager.getSessionEntity() +
                        '\u0001'
                        + debugContent, EventPersistManager.Status.SAVE,
                String.format("result:(simple)immediate report failed, event id : %s,event desc:%s", eventId, eveDesc), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

    @Override
    public void onReportSuccess() {
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc, SessionManager.getSessionEntity()
                + '\u0001' + debugContent,
                EventPersistManager.Status.SUCCESS, String.format("result:(simple)immediate report success, event id : %s,event desc:%s",
                        eventId, eveDesc), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }
}
