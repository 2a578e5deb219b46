/*
 * Generic event that pairs an integer id with a message string. Both values are set in the
 * constructor and can be replaced later through the setters.
 */
package com.kk.dict.bean;

public class BusEvent {
    private int eventId;
    private String msg;

    public BusEvent(int eventId, String msg) {
        this.eventId = eventId;
        this.msg = msg;
    }

    public int getEventId() {
        return eventId;
    }

    public String getMsg() {
        return msg;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
