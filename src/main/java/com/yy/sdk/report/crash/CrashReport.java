/*
 * Acts as an uncaught-exception handler that turns a crash into a stored event. It builds a text
 * with device and version fields and the exception's stack chain, then passes it to
 * YYReportAgent's optional error callback. A hash of a normalized copy of that text names the
 * event, so repeated crashes from the same place share one name. The URL-encoded text is stored in
 * EventTable and through EventPersistManager, and the crash is then handed to the handler captured
 * by fillDefaultHandler.
 */
package com.yy.sdk.report.crash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.yy.sdk.common.EventPersistManager;
import com.yy.sdk.report.YYReportAgent;
import com.yy.sdk.report.database.CommonInfo;
import com.yy.sdk.report.database.EventTable;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.service.strategy.StrategyEnum;
import com.yy.sdk.report.utils.Md5;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Crash captor.
 */
public class CrashReport implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    private Context mContext;
    /**
     * Set at construction, so the crash event's duration is the time from creating this handler
     * until the crash.
     */
    private long mBeginTime;
    private String mErrorId = "error/crash";
    private String mEmptyStack = "empty-stack";

    public CrashReport(Context context) {
        mContext = context;
        mBeginTime = System.currentTimeMillis();
    }

    /**
     * invoked when any uncaught exception occurs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Layout: a machine line, a verName line, a verCode line ending in ";", then the stack
        // text.
        String content = "machine:" + CommonInfo.machine + "\nverName:"
                + CommonInfo.iver + "\nverCode:" + CommonInfo.verCode + ";\n"
                + getExceptionStack(ex);
        Log.e("CrashReport", "catched error chrash: \n " + content);

        if (YYReportAgent.mOnErrorCallBack != null) {
            YYReportAgent.mOnErrorCallBack.onError(ex, content);
        }

        // Produces "error/crash/" followed by Md5.encode of the normalized text from getErrorCode.
        String errorName = mErrorId + "/" + getErrorCode(content);

        // Catching here means a storage failure does not stop the crash from reaching the earlier
        // handler below.
        try {
            // URLEncoder turns spaces into '+' and newlines into %0A, so the stored value is a
            // single line.
            String encodec = URLEncoder.encode(content, "UTF-8");
            encodec = TextUtils.isEmpty(encodec) ? "error crash with no content."
                    : encodec;
            ExtraInfo extra = new ExtraInfo("content", encodec);
            EventTable.insert(mContext, errorName, "error crash",
                    System.currentTimeMillis() - mBeginTime,
                    Arrays.asList(extra));
            EventPersistManager.persistEvent(errorName, "save crash",
                    EventPersistManager.Status.DEBUG,
                    StrategyEnum.STRATEGY_OF_HEATBEAT, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null unless fillDefaultHandler ran; in that case the crash is not passed on.
        if (mDefaultExceptionHandler != null) {
            mDefaultExceptionHandler.uncaughtException(thread, ex);
        } 
    }

    private String getExceptionStack(Throwable ex) {
        if (ex != null) {
            PrintWriter printer = null;
            try {
                StringWriter writer = new StringWriter();
                printer = new PrintWriter(writer);
                ex.printStackTrace(printer);
                Throwable cause = ex.getCause();

                if (cause != null) {
                    printer.append("\n");
                }

                // Walks getCause until it reaches null, appending each cause's trace after the
                // main trace.
                while (cause != null) {
                    cause.printStackTrace(printer);
                    cause = cause.getCause();
                }

                String content = writer.toString();
                return content;
            } catch (Exception e) {
                e.printStackTrace();
                return mEmptyStack;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return mEmptyStack;
            } finally {
                // Runs on every path, including the fallback returns.
                if (printer != null) {
                    printer.close();
                }
            }
        } else {
            return "uncaughtException(Thread thread, Throwable ex)'s param ex is null value.";
        }
    }

    /**
     * Lines containing the app's package name are kept whole; every other line is cut before its
     * first "(", so "at android.os.Handler.dispatchMessage(Handler.java:99)" becomes "at
     * android.os.Handler.dispatchMessage". Header lines have no "(" and stay whole, so a different
     * version or machine gives a different code.
     */
    private String getErrorCode(String content) {
        String errorCode = "";
        String packageName = mContext.getPackageName();
        String[] contents = content.split("\n");
        for (int i = 0; i < contents.length; i++) {
            String str = contents[i];
            if (str.contains(packageName)) {
                errorCode += str;
                errorCode += "\n";
            } else {
                int index = str.indexOf("(");
                if (index < 0) {
                    errorCode += str;
                    errorCode += "\n";
                } else {
                    errorCode += str.substring(0, index);
                    errorCode += "\n";
                }

            }
        }
        errorCode = Md5.encode(errorCode);
        return errorCode;
    }

    /**
     * Fills the mDefaultExceptionHandler variable with the current default
     * uncaught exception handler.
     */
    public void fillDefaultHandler() {
        // Call this before installing this object as the default handler; calling it afterwards
        // would capture this object itself.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
}
