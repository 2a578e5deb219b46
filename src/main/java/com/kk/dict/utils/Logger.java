package com.kk.dict.utils;

import android.content.Context;
import android.util.Log;

import com.kk.common.utils.DebugUtil;

/**
 * Records states the code does not expect (unknown cases, invalid values, missing data) with the
 * place they were met. The failIfDebuggable calls throw in debuggable builds only, so that such a
 * state is noticed while developing and merely logged in a release build.
 */
public class Logger {
    private static final String TAG = "kkdict";
    private static boolean debuggable;
    private static boolean reporting;

    /** Reads the debuggable flag of the app (false before init). */
    public static void init(Context context) {
        DebugUtil.init(context);
        debuggable = DebugUtil.isDebugPackage();
    }

    /** Turns on error reporting; it starts once the user has accepted the privacy terms. */
    public static void init() {
        reporting = true;
    }

    public static boolean isDebug() {
        return debuggable;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    // ---- failures that throw in debuggable builds ----

    public static void failIfDebuggable() {
        fail(null);
    }

    public static void failIfDebuggableWithCode(int code) {
        fail("code " + code);
    }

    public static void failIfDebuggableWithMessage(String message) {
        fail(message);
    }

    public static void assertFailed() {
        fail(null);
    }

    private static void fail(String message) {
        record("failed", message);
        if (debuggable) {
            throw new RuntimeException(message == null ? "Cannot run to here!" : "Cannot run to here! " + message);
        }
    }

    // ---- unexpected states, logged with the place they were met ----

    public static void log(Object value) {
        record("log", value);
    }

    public static void logText(String text) {
        record("text", text);
    }

    public static void logCode(int code) {
        record("code", code);
    }

    public static void logTrace() {
        record("trace", null);
    }

    public static void trace() {
        record("trace", null);
    }

    public static void error() {
        record("error", null);
    }

    public static void error(String message) {
        record("error", message);
    }

    public static void logError() {
        record("error", null);
    }

    public static void logError(Object value) {
        record("error", value);
    }

    public static void logInconsistent() {
        record("inconsistent", null);
    }

    public static void logInvalidData() {
        record("invalid data", null);
    }

    public static void logInvalidValue(Object value) {
        record("invalid value", value);
    }

    public static void logMissingPath() {
        record("missing path", null);
    }

    public static void logUnexpected() {
        record("unexpected", null);
    }

    public static void logUnexpected(Object value) {
        record("unexpected", value);
    }

    public static void logUnexpectedValue(Object value) {
        record("unexpected value", value);
    }

    public static void unexpected(Object value) {
        record("unexpected", value);
    }

    public static void warnUnexpected() {
        record("unexpected", null);
    }

    public static void reportUnexpected() {
        record("unexpected", null);
    }

    public static void reportUnexpected(Object value) {
        record("unexpected", value);
    }

    public static void report(Object value) {
        record("report", value);
    }

    public static void reportFailure() {
        record("failure", null);
    }

    public static void reportInvalidArgument() {
        record("invalid argument", null);
    }

    public static void logUnhandled() {
        record("unhandled", null);
    }

    public static void logUnhandled(Object value) {
        record("unhandled", value);
    }

    public static void logUnhandledCase(Object value) {
        record("unhandled case", value);
    }

    public static void unhandledCase(Object value) {
        record("unhandled case", value);
    }

    public static void unhandledMethod(Object value) {
        record("unhandled method", value);
    }

    public static void logUnknownCase(Object value) {
        record("unknown case", value);
    }

    public static void logUnreachable() {
        record("unreachable", null);
    }

    public static void reportUnknownBookType(Object value) {
        record("unknown book type", value);
    }

    public static void reportUnknownTable(Object value) {
        record("unknown table", value);
    }

    public static void handle(Object value) {
        record("unhandled", value);
    }

    /** Logs the kind, the value and the caller's file and line. */
    private static void record(String kind, Object value) {
        StackTraceElement where = caller();
        String text = kind + (value != null ? ": " + value : "") + (where != null ? " at " + where.getFileName() + ":" + where.getLineNumber() : "");
        if (reporting) {
            Log.e(TAG, text);
        } else {
            Log.w(TAG, text);
        }
    }

    private static StackTraceElement caller() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!isLogger(e.getClassName())) {
                return e;
            }
        }
        return null;
    }

    /** Logger itself and the classes that offer its calls under other names. */
    private static boolean isLogger(String className) {
        try {
            return Logger.class.isAssignableFrom(Class.forName(className, false, Logger.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
