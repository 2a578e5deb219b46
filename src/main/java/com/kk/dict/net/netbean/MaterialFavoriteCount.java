/*
 * Holds two int counters, count and checkinCount, reachable both as public fields and through
 * getters and setters.
 */
package com.kk.dict.net.netbean;

public class MaterialFavoriteCount {
    public int count;
    public int checkinCount;

    public int getCheckinCount() {
        return checkinCount;
    }

    public int getCount() {
        return count;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
