package com.kk.dict.utils;

/**
 * The recording of unexpected states of {@link Logger} (log) under the name these callers use.
 */
public class ErrorLogger extends Logger {
}
