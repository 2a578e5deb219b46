package com.kk.dict.net.netbean;

/**
 * One message about a moment (wid): its text and its time in milliseconds, as a string.
 */
public class MomentMessageModel {
    private String wid;
    private String content;
    private String time;

    public String getWid() {
        return wid;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
