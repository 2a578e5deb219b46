package com.kk.dict.net.netbean;

/**
 * A page of calligraphy images of a character; no caller reads a field yet.
 */
public class WordCalligraphyListResp {
}
