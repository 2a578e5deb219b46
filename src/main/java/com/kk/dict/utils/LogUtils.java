package com.kk.dict.utils;

/**
 * The recording of unexpected states of {@link Logger} (unhandledMethod) under the name these callers use.
 */
public class LogUtils extends Logger {
}
