/*
 * Carries the purchase list under the key historys, each entry a HistoryBean with a name, type,
 * fee and creation time.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of the user's purchases. Fees are in fen, times in milliseconds.
 */
public class BuyPrivilegeHistory {
    private List<HistoryBean> historys;

    public List<HistoryBean> getHistorys() {
        return historys;
    }

    public static class HistoryBean {
        private String name;
        private int type;
        /**
         * In fen, so 1999 means 19.99 yuan.
         */
        private int fee;
        private long createTime;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getFee() {
            return fee;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
