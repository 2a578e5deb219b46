package com.kk.dict.bean;

/**
 * A server answer whose status is not 200 (or that has no data), turned into an error.
 */
public class RespException extends RuntimeException {
    private final int errorCode;

    public RespException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
