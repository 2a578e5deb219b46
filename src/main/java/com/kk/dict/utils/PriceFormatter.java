package com.kk.dict.utils;

/**
 * The helpers of {@link AppUtils} (prices, dates, download guards, links, sharing files) under the
 * name these callers use.
 */
public class PriceFormatter extends AppUtils {
}
