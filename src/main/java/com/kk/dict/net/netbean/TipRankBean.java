/*
 * Holds a list of TipRankUser records, each an avatar string, a nickname string, an int fee and a
 * long createTime, behind plain getters and setters. The list is null until set and is returned by
 * reference. Records are kept as given, so the ranks come out in whatever order the list already
 * has.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class TipRankBean{
    
    
    private List<TipRankUser> ranks;
    
    public List<TipRankUser> getRanks() {
        return ranks;
    }
    
    public void setRanks(List<TipRankUser> ranks) {
        this.ranks = ranks;
    }
    
    public static class  TipRankUser{
    
        private String avatar;
        private String nickname;
        private int fee;
        private long createTime;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
