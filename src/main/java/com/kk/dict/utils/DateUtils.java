package com.kk.dict.utils;

/**
 * The helpers of {@link AppUtils} (download guards, digests, screen size, word sort key) under the
 * name these callers use.
 */
public class DateUtils extends AppUtils {
}
