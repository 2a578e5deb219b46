package com.kk.dict.user.news;

/**
 * Status and message every news answer carries; the parsers in NewsAgent fill them first and drop
 * the answer when the status is not 200.
 */
public class NewsCommon {
    public int mStatus;
    public String mMessage;
}
