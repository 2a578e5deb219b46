/*
 * Holds one moment entry as plain text fields. Every field is a String, including the ids,
 * createTime, lastModify, praise and praiseByMe. MomentTopicModel keeps createTime as a long and
 * praise and praiseByMe as ints, so this class hands callers text they must convert themselves.
 * The fields are public and also have getters and setters. Both routes reach the same storage with
 * no checks or conversion.
 */
package com.kk.dict.net.netbean;

public class MomentMineModel {

    public String wid;
    public String nickname;
    public String protrait;
    public String kkuid;
    /**
     * Both times are plain strings with no format enforced here; a missing value stays null.
     */
    public String createTime;
    public String word;
    public String lastModify;
    /**
     * Any string is accepted; no set of allowed values is checked here.
     */
    public String vstatus;
    public String desc;
    /**
     * The count arrives as text, and an absent value is null rather than zero, so callers must
     * handle both before doing arithmetic.
     */
    public String praise;
    /**
     * This is a String here but an int in MomentTopicModel, so code moving values between the two
     * must convert them.
     */
    public String praiseByMe;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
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

    public String getKkuid() {
        return kkuid;
    }

    public void setKkuid(String kkuid) {
        this.kkuid = kkuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getVstatus() {
        return vstatus;
    }

    public void setVstatus(String vstatus) {
        this.vstatus = vstatus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPraiseByMe() {
        return praiseByMe;
    }

    public void setPraiseByMe(String praiseByMe) {
        this.praiseByMe = praiseByMe;
    }
}
