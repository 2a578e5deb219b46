package com.kk.dict.net.netbean;

/**
 * The state of one order: status 1 means paid, anything else unpaid.
 */
public class PayPrivilegeOrderStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
