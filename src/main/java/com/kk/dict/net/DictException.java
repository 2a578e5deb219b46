/*
 * Unchecked exception that carries a numeric error code alongside its message, which can be read
 * back through getErrorCode.
 */
package com.kk.dict.net;

public class DictException extends RuntimeException {

    private int mErrorCode;

    public DictException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
