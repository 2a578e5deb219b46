package com.kk.dict.net.netbean;

/**
 * The state of one order: status 1 means paid, anything else unpaid.
 */
public class PayPrivilegeOrderStatus {
    private String orderNo;
    private int status;
    private int contractStatus;

    public int getStatus() {
        return status;
    }

    /** The auto-renewal contract of the order: 1 signed. */
    public int getContractStatus() {
        return contractStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
