/*
 * Holds user-written explanations of a word, each with the author's avatar, nickname and id, the
 * word itself, the explanation text, its own id and a creation time. Gson maps the JSON array
 * jieshis onto the list field. The nested bean is also reused as the jieshi payload in
 * FoundDiscoveryResp.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 词组用户解释
 */
public class CizuJieshiBean {

    /**
     * The serialized key is jieshis while the Java name is userJieshiList. Keep the annotation if
     * the field is renamed, or the JSON list will no longer be matched to it.
     */
    @SerializedName("jieshis")
    private List<UserJieshiBean> userJieshiList;

    public static class UserJieshiBean {
        /**
         * 用户头像
         */
        private String avatar;
        /**
         * 词
         */
        private String ci;
        /**
         * 解释
         */
        private String content;
        /**
         * 创建时间
         */
        private long createdTime;
        /**
         * 解释id
         */
        private int id;
        /**
         * 用户id
         */
        private int kkid;
        /**
         * 用户昵称
         */
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getCi() {
            return ci;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the raw long exactly as stored; no unit conversion or formatting happens in this
         * bean.
         */
        public long getCreatedTime() {
            return createdTime;
        }

        public int getId() {
            return id;
        }

        public int getKkid() {
            return kkid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCi(String ci) {
            this.ci = ci;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKkid(int kkid) {
            this.kkid = kkid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Returns the list reference itself, which is null when nothing has assigned it.
     */
    public List<UserJieshiBean> getUserJieshiList() {
        return userJieshiList;
    }

    public void setUserJieshiList(List<UserJieshiBean> userJieshiList) {
        this.userJieshiList = userJieshiList;
    }
}
