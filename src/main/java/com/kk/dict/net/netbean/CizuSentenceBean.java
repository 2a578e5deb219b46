/*
 * Holds user-contributed example sentences for a word, and Gson maps the JSON array sentences onto
 * userSentenceList. Each UserSentenceBean carries the author's avatar, nickname and kkid, the
 * word, the sentence text, an id, a creation time and a fromType code. The same bean is embedded
 * as ciSentence in FoundDiscoveryResp.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CizuSentenceBean {

    /**
     * The wire key sentences differs from the field name, so the annotation must stay if the field
     * is renamed.
     */
    @SerializedName("sentences")
    private List<UserSentenceBean> userSentenceList;

    public static class UserSentenceBean {
        private String avatar;
        private String ci;
        private String content;
        private long createdTime;
        /**
         * fromType is a bare int, and this class gives its values no meaning or range.
         */
        private int fromType;
        private int id;
        private int kkid;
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

        public long getCreatedTime() {
            return createdTime;
        }

        public int getFromType() {
            return fromType;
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

        public void setFromType(int fromType) {
            this.fromType = fromType;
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
     * Returns the stored reference, which is null if no list was assigned.
     */
    public List<UserSentenceBean> getUserSentenceList() {
        return userSentenceList;
    }

    public void setUserSentenceList(List<UserSentenceBean> userSentenceList) {
        this.userSentenceList = userSentenceList;
    }
}
