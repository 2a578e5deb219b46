/*
 * Holds a template message: the recipient, template_id, url, scene, title and a WxData payload.
 */
package com.kk.dict.net.netbean;

/**
 * 模版消息
 */
public class WxSubscribeMsg {
    public String touser;
    public String template_id;
    public String url;
    public String scene;
    public String title;
    public WxData data;
}
