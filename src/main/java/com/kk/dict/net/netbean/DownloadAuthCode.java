package com.kk.dict.net.netbean;

/**
 * The answer to a download code check: status 200 with st 0 means the code is right.
 */
public class DownloadAuthCode {
    private int status;
    private String message;
    private AuthCodeState data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AuthCodeState getData() {
        return data;
    }

    public static class AuthCodeState {
        private int st;

        public int getSt() {
            return st;
        }
    }
}
