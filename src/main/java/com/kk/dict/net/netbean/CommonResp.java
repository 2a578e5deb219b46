package com.kk.dict.net.netbean;

/**
 * A reply that carries only a status (200 is success) and a message.
 */
public class CommonResp {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
