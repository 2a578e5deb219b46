package com.kk.dict.stats;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Debug builds only: writes each uncaught exception's stack trace to files/crash/crash-TIME.txt,
 * reports it, then hands it on to the handler that was installed before (which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        File dir = new File(context.getFilesDir(), "crash");
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("thread: " + thread.getName() + "\n");
                writer.write(trace.toString());
            } catch (IOException io) {
                Log.w(TAG, "crash log not written", io);
            }
        }
        StackTraceElement[] stack = e.getStackTrace();
        String where = stack.length > 0 ? stack[0].getFileName() + ":" + stack[0].getLineNumber() : thread.getName();
        Analytics.reportError(where, e.toString(), AppKeys.errorReportOther, AppKeys.errorReportOther);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
