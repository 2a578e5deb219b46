/*
 * Holds one template value and its display color, both as text.
 */
package com.kk.dict.net.netbean;

/**
 * 模版消息
 */
public class WxContent {
    public String value;
    public String color;
}
