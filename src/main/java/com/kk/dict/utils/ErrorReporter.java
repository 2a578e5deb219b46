package com.kk.dict.utils;

/**
 * The recording of unexpected states of {@link Logger} (error reporting (init after the privacy terms are accepted, report, reportFailure, reportUnexpected)) under the name these callers use.
 */
public class ErrorReporter extends Logger {
}
