package com.kk.dict.utils;

/**
 * The recording of unexpected states of {@link Logger} (reportUnexpected) under the name these callers use.
 */
public class DebugUtils extends Logger {
}
