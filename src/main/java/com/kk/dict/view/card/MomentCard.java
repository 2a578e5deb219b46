package com.kk.dict.view.card;

/**
 * One moment as a card of the stack: its date, the two lines above the word (pinyin or source),
 * the word and the user's words about it, with what the server and the local store know of it
 * (ids, author, praise, status). The screens name the same fields in more than one way (praise and
 * praiseCount, uid and kkuid, wid and wordId ...), so those accessors share a field.
 */
public class MomentCard extends CardCallbacks {
    private final String date;
    private final String title;
    /** The word (or the source) shown large on the card. */
    public String word;
    private final String content;

    public int id;
    public int localId;
    public int momentId;
    /** The row of a local (unpublished) moment. */
    public int recordId;
    private String uid;
    private String wid;
    private String praise;
    private String praiseByMe;
    private int status;
    private int state;
    private long createTime;

    public MomentCard(String date, String title, String word, String content) {
        this.date = date;
        this.title = title;
        this.word = word;
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    /** When the moment was written (milliseconds), 0 when unknown. */
    public long getTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getWord() {
        return word;
    }

    public String getDetail() {
        return word;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        this.recordId = id;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
        this.recordId = localId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKkuid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    public void setKkuid(String kkuid) {
        this.uid = kkuid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWordId() {
        return wid;
    }

    /** Number of praises, as the server writes it ("0" when unknown). */
    public String getPraise() {
        return praise == null ? "0" : praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPraiseCount() {
        return getPraise();
    }

    public void setPraiseCount(String count) {
        setPraise(count);
    }

    /** "1" when the signed-in user praised this moment, else "0". */
    public String getPraiseByMe() {
        return praiseByMe == null ? "0" : praiseByMe;
    }

    public void setPraiseByMe(String praiseByMe) {
        this.praiseByMe = praiseByMe;
    }

    public String getPraised() {
        return getPraiseByMe();
    }

    public void setPraised(String praised) {
        setPraiseByMe(praised);
    }

    public void setTargetUid(String targetUid) {
        this.uid = targetUid;
    }

    public void setTargetWid(String targetWid) {
        this.wid = targetWid;
    }

    /** Publication state: 1 public, 0 private, 2 draft, -1 kept only on this device. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The same state as the editor names it (1 public, 0 private, -1 draft). */
    public int getType() {
        return status;
    }

    public void setType(int type) {
        this.status = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
