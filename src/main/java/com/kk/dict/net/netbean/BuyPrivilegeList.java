/*
 * Holds the list of purchased privilege packages, each recording billing fields such as fee,
 * discount fee, billing cycle, auto-renewal flag, expiry, status, type and a lifetime flag. The
 * fields are plain ints and one long with getters and setters. The only derived value is whether a
 * package is permanent.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 已购特权列表
 */
public class BuyPrivilegeList {

    /**
     * Stays null until setPrivileges assigns a list, and getPrivileges hands back that same
     * reference.
     */
    private List<PrivilegeBean> privileges;

    public static class PrivilegeBean {

        private int autoRenewal;
        private int billingCycle;
        private int discountFee;
        /**
         * Stored as a long, unlike the other numeric fields; no unit is interpreted anywhere in
         * this class.
         */
        private long expire;
        private int fee;
        private String name;
        private int packageId;
        /**
         * Gson maps the JSON key forlife onto this field, so renaming the Java field does not
         * change the wire format as long as the annotation stays.
         */
        @SerializedName("forlife")
        private int permanent;
        private int status;
        private int type;

        public int getAutoRenewal() {
            return autoRenewal;
        }

        public int getBillingCycle() {
            return billingCycle;
        }

        public int getDiscountFee() {
            return discountFee;
        }

        public long getExpire() {
            return expire;
        }

        public int getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public int getPackageId() {
            return packageId;
        }

        public int getPermanent() {
            return permanent;
        }

        /**
         * True only when permanent is exactly 1. A value of 0 or 2, or the default 0 of an unset
         * field, gives false.
         */
        public boolean isPermanentPackage(){
            return permanent == 1;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setAutoRenewal(int autoRenewal) {
            this.autoRenewal = autoRenewal;
        }

        public void setBillingCycle(int billingCycle) {
            this.billingCycle = billingCycle;
        }

        public void setDiscountFee(int discountFee) {
            this.discountFee = discountFee;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setPermanent(int permanent) {
            this.permanent = permanent;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public List<PrivilegeBean> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<PrivilegeBean> privileges) {
        this.privileges = privileges;
    }
}
