/*
 * Empty event that WywOnlineEditActivity posts on RxBus after a status-200 submission.
 */
package com.kk.dict.bean;

public class WywEditSuccessEvent {
}
