package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The packages on sale for one privilege type. Fees are in fen.
 */
public class BuyPrivilegePackages {
    private List<Package> packages;

    public List<Package> getPackages() {
        return packages;
    }

    public static class Package {
        private int id;
        private String name;
        private int fee;
        private int discountFee;
        @SerializedName("forlife")
        private int permanent;
        private int autoRenewal;
        private int billingCycle;
        private String period;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFee() {
            return fee;
        }

        public int getDiscountFee() {
            return discountFee;
        }

        /**
         * True only when permanent is exactly 1.
         */
        public boolean isPermanentPackage() {
            return permanent == 1;
        }

        /** 1 when the package renews by itself (a contract order). */
        public int getAutoRenewal() {
            return autoRenewal;
        }

        /** Days one period of the package lasts. */
        public int getBillingCycle() {
            return billingCycle;
        }

        /** The period as shown, such as 12个月. */
        public String getPeriod() {
            return period;
        }
    }
}
