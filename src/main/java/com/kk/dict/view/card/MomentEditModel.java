package com.kk.dict.view.card;

import java.io.Serializable;

/**
 * A moment being written or edited, handed to the editor screen and the edit dialog: the word and
 * its pinyin, the user's words (comment) and signature, the quoted text, the parts of a shared
 * card, when it was written and whether it is public, private or a draft.
 */
public class MomentEditModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String word;
    private String pinyin;
    private String comment;
    private String sign;
    private String quote;
    private String wordId;
    private long time;
    private int status;
    private int type;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getQuote() {
        return quote;
    }

    public String getWordId() {
        return wordId;
    }

    /** A shared card's title is the quoted text. */
    public void setTitle(String title) {
        this.quote = title;
    }

    /** A shared card's word is the word the dialog looks up. */
    public void setDetail(String detail) {
        this.wordId = detail;
    }

    /** A shared card's content is "word#pinyin": its two parts. */
    public void setContent(String content) {
        this.word = content;
    }

    public void setContentExtra(String contentExtra) {
        this.pinyin = contentExtra;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setEditTime(long time) {
        setTime(time);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
