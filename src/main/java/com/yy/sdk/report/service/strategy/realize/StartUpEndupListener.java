/*
 * Reacts to the result of the immediate "endup" report for the start-up strategy: a failure hands
 * the end event to the strategy's saveEndEvent, a success records "endup" as SUCCESS, and both
 * notify the optional flush callback and quit the strategy.
 */
package com.yy.sdk.report.service.strategy.realize;

import android.content.Context;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.service.event.FlushCallback;
import com.yy.sdk.report.service.listener.ImmediateReportListener;

class StartUpEndupListener extends ImmediateReportListener {

    final Context ctx;
    final StartUpReportStrategy reportStrategy;
    final FlushCallback callback;

    StartUpEndupListener(StartUpReportStrategy reportStrategy, Context context, FlushCallback cb) {
        this.ctx = context;
        this.reportStrategy = reportStrategy;
        this.callback = cb;
    }

    @Override
    public void onReportFailed() {
        reportStrategy.saveEndEvent(ctx);
        if (callback != null) {
            callback.onFlushEnd();
        }

        // Failure notifies the callback before quitting.
        reportStrategy.quit();
    }

    @Override
    public void onReportSuccess() {
        EventPersistManager.persistEvent("endup", null,
                EventPersistManager.Status.SUCCESS, reportStrategy.mStrategy);
        // Success quits before notifying the callback, the reverse of the failure order.
        reportStrategy.quit();

        if (callback != null) {
            callback.onFlushEnd();
        }
    }
}
