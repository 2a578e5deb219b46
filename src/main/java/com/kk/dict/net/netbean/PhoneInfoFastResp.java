package com.kk.dict.net.netbean;

/**
 * The reply to a one-tap phone sign-in; no caller reads a field yet.
 */
public class PhoneInfoFastResp {
}
