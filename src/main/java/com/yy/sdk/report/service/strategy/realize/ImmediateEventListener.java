package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.StrategyEnum;
import com.yy.sdk.report.utils.GlobalUtils;

import java.util.List;

class ImmediateEventListener extends ImmediateReportListener {

    final Context ctx;
    final String eventId;
    final String eveDesc;
    final ExtraInfo[] extra;
    final List content2Send;
    final ImmediateReportStrategy reportStrategy;

    ImmediateEventListener(ImmediateReportStrategy reportStrategy, Context context, String eveId, String eveDesc,
                          ExtraInfo[] extra, List content2Send) {
        this.ctx = context;
        this.eventId = eveId;
        this.eveDesc = eveDesc;
        this.reportStrategy = reportStrategy;
        this.extra = extra;
        this.content2Send = content2Send;
    }

    @Override
    public void onReportFailed() {
        long uaseTime = System.currentTimeMillis() - ImmediateReportStrategy.mBeginTime;
        InfocImpl.onEvent(ctx, eventId, eveDesc, uaseTime, reportStrategy.transfer(extra));
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc, SessionManager.getSessionEntity() +
                        '\u0001'
                        + GlobalUtils.encodeUrl(content2Send), EventPersistManager.Status.SAVE,
                String.format("result:immediate report failed, event id : %s,event desc:%s", eventId, eveDesc),
                StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

    @Override
    public void onReportSuccess() {
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, eventId, eveDesc,
                SessionManager.getSessionEntity()
                        + '\u0001'
                        + GlobalUtils.encodeUrl(content2Send), EventPersistManager.Status.SUCCESS,
                String.format("result:immediate report success, event id : %s,event desc:%s", eventId, eveDesc), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

}
