package com.kk.dict.util;

import com.kk.dict.utils.Logger;

/**
 * The recording of unexpected states of {@link Logger} (handle, reportUnexpected) under the name
 * these callers use.
 */
public class ErrorHandler extends Logger {
}
