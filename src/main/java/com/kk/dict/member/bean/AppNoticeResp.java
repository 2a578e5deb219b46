package com.kk.dict.member.bean;

/**
 * The notices shown to the user; no caller reads a field yet.
 */
public class AppNoticeResp {
}
