package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.collector.InfocImpl;
import com.yy.sdk.report.sender.SessionManager;
import com.yy.sdk.report.service.listener.ImmediateReportListener;
import com.yy.sdk.report.service.strategy.StrategyEnum;
import com.yy.sdk.report.utils.GlobalUtils;

import java.util.List;

class ImmediateStartupListener extends ImmediateReportListener {

    final List content2Send;
    final Context ctx;
    final ImmediateReportStrategy reportStrategy;

    ImmediateStartupListener(ImmediateReportStrategy reportStrategy, Context context, List content2Send) {
        this.ctx = context;
        this.reportStrategy = reportStrategy;
        this.content2Send = content2Send;
    }

    @Override
    public void onReportFailed() {
        long uaseTime = System.currentTimeMillis() - ImmediateReportStrategy.mBeginTime;
        InfocImpl.onEvent(ctx, "startup", null, uaseTime, null);
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, "startup", null,
                GlobalUtils.encodeUrl(SessionManager.getNamedValueParams())
                        + '\u0001'
                        + GlobalUtils.encodeUrl(content2Send),
                EventPersistManager.Status.SAVE, String.format("result:immediate report failed, event id : %s," +
                        "event desc:%s", "startup", "startup"), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }

    @Override
    public void onReportSuccess() {
        reportStrategy.mDebugHandler.debug(reportStrategy.mYYReportEngine, "startup", null,
                GlobalUtils.encodeUrl(SessionManager.getNamedValueParams())
                        + '\u0001'
                        + GlobalUtils.encodeUrl(content2Send),
                EventPersistManager.Status.SUCCESS, String.format("result:immediate report success, event id :" +
                        " %s,event desc:%s","startup", "startup"), StrategyEnum.STRATEGY_OF_IMMEDITALY);
    }
}
