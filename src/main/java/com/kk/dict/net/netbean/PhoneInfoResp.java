package com.kk.dict.net.netbean;

/**
 * The reply of the phone sign-in and sign-up calls: a status, a message and a text payload.
 */
public class PhoneInfoResp {
    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
