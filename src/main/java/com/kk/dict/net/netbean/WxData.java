/*
 * Wraps exactly one WxContent under the field content; nothing else is carried.
 */
package com.kk.dict.net.netbean;

/**
 * 模版消息
 */
public class WxData {
    public WxContent content;

}
