package com.kk.dict.bean;

/**
 * A request result posted through LiveData: status, the server's code and message, the data, and
 * the request's own values echoed back (page, arg1..arg4) so an observer can tell which request
 * answered.
 */
public class Resource<T> {
    public Status status;
    public int code;
    public String message;
    public T data;
    public int page;
    public int arg1;
    public int arg2;
    public boolean arg3;
    public String arg4;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
