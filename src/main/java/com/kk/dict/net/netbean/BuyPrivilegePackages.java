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
    }
}
