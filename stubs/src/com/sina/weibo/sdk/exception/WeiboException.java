// Stand-in for the old Weibo SDK 3.x/4.x (com.sina.weibo.sdk; the served 11.x has another API): a failed sign-in.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
