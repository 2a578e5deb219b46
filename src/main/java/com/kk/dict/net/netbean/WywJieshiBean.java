package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Users' explanations of a classical Chinese text.
 */
public class WywJieshiBean {

    @SerializedName("jieshis")
    private List<GuhanyuJieshiBean> userJieshiList;

    public List<GuhanyuJieshiBean> getUserJieshiList() {
        return userJieshiList;
    }

    /**
     * One explanation: its text, its author's nickname and its creation time in milliseconds.
     */
    public static class GuhanyuJieshiBean {
        private String content;
        private String nickname;
        private long createdTime;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreatedTime() {
            return createdTime;
        }
    }
}
