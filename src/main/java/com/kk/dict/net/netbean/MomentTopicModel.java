/*
 * Holds one topic entry behind private fields, so other code reaches it only through the getters
 * and setters. createTime is a long and both praise values are ints. The rest are Strings. The
 * setters copy values straight in without any checks.
 */
package com.kk.dict.net.netbean;

/**
 * <p>
 * Description: 话题实体
 */
public class MomentTopicModel {

    private String nickname;
    private String protrait;
    private String desc;
    private String word;
    private String kkuid;
    private String wid;
    /**
     * Defaults to 0 when not set; no time unit is fixed by this class.
     */
    private long createTime;
    private int praise;
    /**
     * This is an int rather than a boolean, so any value is accepted and 0 is the default when it
     * is never set.
     */
    private int praiseByMe;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getKkuid() {
        return kkuid;
    }

    public void setKkuid(String kkuid) {
        this.kkuid = kkuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProtrait() {
        return protrait;
    }

    public void setProtrait(String protrait) {
        this.protrait = protrait;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraiseByMe() {
        return praiseByMe;
    }

    public void setPraiseByMe(int praiseByMe) {
        this.praiseByMe = praiseByMe;
    }
}
