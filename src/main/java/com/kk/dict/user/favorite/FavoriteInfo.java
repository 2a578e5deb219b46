package com.kk.dict.user.favorite;

/**
 * One favorite as the favorites table, the label lists and the favorites sync carry it: a whole
 * book (type 1) or a word (type 2) under a label. The m-prefixed fields are the columns of the
 * older favorites table that the data migration reads.
 */
public class FavoriteInfo {
    // row and label of the favorites table
    public int id;
    public int rowId;
    public String name = "";
    public String label = "";
    public String labelName = "";
    public String desc = "";
    public String data = "";
    public String table = "";
    public int type;
    public int category;
    public long time;
    public int order;

    // the favorites sync record: book part
    public long bookTime;
    public int bookType;
    public int bookDisplay;
    public int bookId;
    public int bookIndex;
    public String bookDbName = "";
    public String bookTableName = "";
    public String bookName = "";
    public String bookDesc = "";
    public long bookPageX;

    // the favorites sync record: word part
    public long wordTime;
    public String wordPinyin = "";
    public int wordType;
    public String wordDesc = "";
    public String word = "";

    // the older favorites table
    public String mBookName = "";
    public String mBookDbName = "";
    public String mBookTableName = "";
    public int mBookId;
    public String mBookDescription = "";
    public int mBookType;
    public int mBookDisplayType;
    public long mBookCreateTime;
    public int mBookIconNumber;
    public String mWordName = "";
    public String mWordPinyin = "";
    public String mWordDescription = "";
    public int mWordType;
    public long mWordCreateTime;

    @Override
    public String toString() {
        return "FavoriteInfo{id=" + id + ", name='" + name + "', type=" + type + ", book='" + mBookName
                + "', word='" + mWordName + "'}";
    }

    /** A collected grade word: its id, the kind of entry and when it was collected. */
    public static class BookInfo {
        public int id;
        public int type;
        public long time;

        public BookInfo(int id, int type, long time) {
            this.id = id;
            this.type = type;
            this.time = time;
        }
    }
}
