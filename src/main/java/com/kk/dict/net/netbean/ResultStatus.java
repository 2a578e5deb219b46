package com.kk.dict.net.netbean;

/**
 * A yes/no answer from the server: status 1 means the thing asked about exists.
 */
public class ResultStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
