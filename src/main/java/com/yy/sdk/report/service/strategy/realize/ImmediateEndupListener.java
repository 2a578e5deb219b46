package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.event.FlushCallback;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.StrategyEnum;
import com.yy.sdk.report.utils.GlobalUtils;

import java.util.List;

class ImmediateEndupListener extends ImmediateReportListener {

    final Context ctx;
    final List content2Send;
    final FlushCallback callback;
    final ImmediateReportStrategy reportStrategy;

    ImmediateEndupListener(ImmediateReportStrategy reportStrategy, Context context, List content2Send,
                          FlushCallback cb) {
        this.ctx = context;
        this.reportStrategy = reportStrategy;
        this.content2Send = content2Send;
        this.callback = cb;
    }

    @Override
    public void onReportFailed() {

        long uaseTime = System.currentTimeMillis() - ImmediateReportStrategy.mBeginTime;
        InfocImpl.onEvent(ctx, "endup", null, uaseTime, null);
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, "endup", null,
                SessionManager.getSessionEntity() +
                        '\u0001'
                        + GlobalUtils.encodeUrl(content2Send), EventPersistManager.Status.SAVE,
                String.format("result:immediate report failed, event id : %s,event desc:%s", "endup", "endup"), StrategyEnum.STRATEGY_OF_IMMEDITALY);
        if (callback != null) {
            callback.onFlushEnd();
        }

        if (!EventPersistManager.debugMode) {
            reportStrategy.quit();
        }
    }

    @Override
    public void onReportSuccess() {
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, "endup", null,
                SessionManager.getSessionEntity()
                        + '\u0001'
                        + GlobalUtils.encodeUrl(content2Send),
                EventPersistManager.Status.SUCCESS, String.format("result:immediate report success, event id : %s,event desc:%s", "endup", "endreport"), StrategyEnum.STRATEGY_OF_IMMEDITALY);
        if (callback != null) {
            callback.onFlushEnd();
        }

        if (!EventPersistManager.debugMode) {
            reportStrategy.quit();
        }
    }

}
