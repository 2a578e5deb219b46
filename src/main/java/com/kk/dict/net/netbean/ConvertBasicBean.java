package com.kk.dict.net.netbean;

/**
 * The common reply of the dictionary API: a status (200 is success), a message and the payload
 * under "data".
 */
public class ConvertBasicBean<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
