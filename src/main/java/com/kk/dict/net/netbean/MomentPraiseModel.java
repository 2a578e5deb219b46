/*
 * Holds one praise record that pairs the target's ids with the praise time and some of the
 * target's content. The types are mixed: createTime is a long and praise is an int, while
 * praiseTime and all the other fields are Strings. The public fields and their setters write the
 * same storage with no validation.
 */
package com.kk.dict.net.netbean;

public class MomentPraiseModel {

    public String targetKKuid;

    public String targetWid;

    /**
     * This time is kept as text while createTime is a long, so the two times in this record need
     * different handling.
     */
    public String praiseTime;

    public String nickname;

    public String protrait;

    /**
     * This is a primitive that defaults to 0 when never set, so an unset time cannot be told apart
     * from zero.
     */
    public long createTime;

    public String word;

    public String desc;

    /**
     * This int defaults to 0, so a missing count reads the same as a count of zero.
     */
    public int praise;

    public String getTargetKKuid() {
        return targetKKuid;
    }

    public void setTargetKKuid(String targetKKuid) {
        this.targetKKuid = targetKKuid;
    }

    public String getTargetWid() {
        return targetWid;
    }

    public void setTargetWid(String targetWid) {
        this.targetWid = targetWid;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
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
}
