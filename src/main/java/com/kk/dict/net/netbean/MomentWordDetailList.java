/*
 * Holds a list of DailywordsBean entries behind plain getters and setters, with no validation.
 * Each entry is a flat record of String fields, two long fields and two int fields. The outer list
 * and every field stay null or zero until a setter or a reflective mapper fills them.
 * getDailywords hands back the stored list itself, so changes a caller makes to it show up in this
 * object.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class MomentWordDetailList{


    private List<DailywordsBean> dailywords;

    public List<DailywordsBean> getDailywords() {
        return dailywords;
    }

    public void setDailywords(List<DailywordsBean> dailywords) {
        this.dailywords = dailywords;
    }

    /**
     * An entry only stores what it is given. When a value is absent, its String fields stay null
     * and its long and int fields stay 0, so an unset praise count reads as 0 rather than failing.
     */
    public static class DailywordsBean {

        private String nickname;
        private String zi;
        private String pinyin;
        private String content;
        private long createdTime;
        private String protrait;
        private String wid;
        private long uid;
        /**
         * Stored as an int rather than a boolean, so code reading it must compare it against a
         * number instead of testing it directly.
         */
        private int praiseByMe;
        private int praise;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getProtrait() {
            return protrait;
        }

        public void setProtrait(String protrait) {
            this.protrait = protrait;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getPraiseByMe() {
            return praiseByMe;
        }

        public void setPraiseByMe(int praiseByMe) {
            this.praiseByMe = praiseByMe;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }
    }
}
