/*
 * Reads rows of the "zi" character table from the installed dictionary database and turns them
 * into ZiRecord objects, plus a few counts and lists built from them. Each static query builds its
 * column list from a bit mask with buildColumns, runs one query, fills a record for each row
 * through readRecord, and closes the cursor in finally. On an exception the static queries report
 * it through Analytics and return an empty record or list instead of throwing. The singleton's
 * instance methods ask DictionaryRegistry for the database on each call and return empty objects
 * when there is none, so callers only deal with empty results.
 */
package com.kk.dict.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.dict.data.StyleQuery;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.BlobUtils;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.HanziData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The static methods take the database as an argument, while the instance methods reached through
 * getInstance resolve it themselves and pick the flags each caller needs.
 */
public class ZiDao {

    /**
     * Every query in this class reads this one table; other tables are read through SummaryQuery,
     * PyCountQuery, RadicalDao, BushouQuery and StyleQuery.
     */
    private static final String TABLE_NAME = "zi";

    /**
     * Column names as used in SQL; readRecord decides which fields to fill by finding these exact
     * strings in the column list, so a name must match in both places.
     */
    private static final String COL_ID = "_id";
    private static final String COL_ZI = "zi";
    private static final String COL_JTZ = "jtz";
    private static final String COL_FZI = "fzi";
    private static final String COL_PY = "py";
    private static final String COL_ZIPIN = "zipin";
    private static final String COL_PINYIN = "pinyin";
    private static final String COL_WUBI = "wubi";
    private static final String COL_BUSHOU = "bushou";
    private static final String COL_JIEGOU = "jiegou";
    private static final String COL_ZONGBIHUA = "zongbihua";
    private static final String COL_BUWAIBIHUA = "buwaibihua";
    private static final String COL_ZHUJIE = "zhujie";
    private static final String COL_CHAIZIBISHUN = "chaizibishun";
    private static final String COL_WYS = "wys";
    private static final String COL_CANGJIE = "cangjie";
    private static final String COL_ZHENGMA = "zhengma";
    private static final String COL_SIJIAO = "sijiao";

    /**
     * Each flag selects one column in buildColumns and is a distinct power of two, so flags
     * combine with |; for example FLAG_ZI | FLAG_PY = 0x0A selects the zi and py columns.
     */
    public static final long FLAG_ID = 0x00000001;
    public static final long FLAG_ZI = 0x00000002;
    public static final long FLAG_FZI = 0x00000004;
    public static final long FLAG_PY = 0x00000008;
    public static final long FLAG_ZIPIN = 0x00000010;
    public static final long FLAG_PINYIN_BIT = 0x00000020;
    public static final long FLAG_WUBI_BIT = 0x00000040;
    public static final long FLAG_BUSHOU_BIT = 0x00000080;
    public static final long FLAG_JIEGOU_BIT = 0x00000100;
    public static final long FLAG_ZONGBIHUA_BIT = 0x00000200;
    public static final long FLAG_BUWAIBIHUA_BIT = 0x00000400;
    public static final long FLAG_ZHUJIE_BIT = 0x00000800;
    public static final long FLAG_CHAIZIBISHUN_BIT = 0x00001000;
    public static final long FLAG_WYS_BIT = 0x00002000;
    public static final long FLAG_JTZ = 0x00004000;

    public static final long FLAG_CANGJIE_BIT = 0x00008000;
    public static final long FLAG_ZHENGMA_BIT = 0x00010000;
    public static final long FLAG_SIJIAO_BIT = 0x00020000;

    /**
     * All 64 bits set, so every column buildColumns knows is selected.
     */
    public static final long FLAG_ALL = 0xFFFFFFFFFFFFFFFFL;

    /**
     * Fields whose column was not selected keep their defaults of 0 or null. For selected columns,
     * readRecord stores "" instead of null in every string field except cangjie, zhengma and
     * sijiao, which can stay null.
     */
    public static class ZiRecord {
        public int id;
        public String zi;
        public String jtz;
        public String fzi;
        public String py;
        public int zipin;
        public String pinyin;
        public String wubi;
        public String bushou;
        public int jiegou;
        public int zongbihua;
        public int buwaibihua;
        public String zhujie;
        public String chaizibishun;
        public String wys;
        public String cangjie;
        public String zhengma;
        public String sijiao;
    }

    /**
     * FLAG_ID is always ORed in, so the returned record carries its id. The result is never null:
     * when no row matches or the query fails it is a blank record whose id is 0.
     */
    static ZiRecord queryById(SQLiteDatabase db, int id, long flag) {
        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_ID | flag);
        // The id is an int and is written straight into the SQL, so no selection argument is
        // needed.
        String selection = COL_ID + "=" + id;

        ZiRecord res = new ZiRecord();
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, null, null, null, null);
            // Only the first row is read, even if several match.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = readRecord(cloumns, c);
            }
        } catch (Exception e) {
            // Frame 0 of a fresh Throwable is this method itself, so the report names this file
            // and the line where the Throwable was created.
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            // Closing in finally releases the cursor on both the normal path and the error path.
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Like queryById, but the row must also have zipin of at least needZipinMin. For example, with
     * needZipinMin 2 and a row whose zipin is 1, the result is a blank record with id 0, the same
     * as for a missing id.
     */
    static ZiRecord queryByIdAndMinZipin(SQLiteDatabase db, int id, long flag
            , int needZipinMin) {

        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_ID | flag);
        String selection = COL_ID + "=" + id + " AND " + COL_ZIPIN + " >= " + needZipinMin;

        ZiRecord res = new ZiRecord();
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = readRecord(cloumns, c);
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Matches the zi column against the string bound as a selection argument. FLAG_ZI is added
     * rather than FLAG_ID, so id is filled only if the caller's flag asks for it.
     */
    static ZiRecord queryByZi(SQLiteDatabase db, String zi, long flag) {
        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        String selection = COL_ZI + "=?";
        ZiRecord res = new ZiRecord();
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, new String[]{String.valueOf(zi)}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = readRecord(cloumns, c);
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Looks up every character of the text by its code point.
     */
    static List<ZiRecord> queryByTextChars(SQLiteDatabase db, String text, long flag) {
        StackTraceElement stackTraceElement;
        List<ZiRecord> res = new ArrayList<>(0);
        // Empty text, or text whose AppUtils length is 1000 or more, returns the empty list
        // without querying.
        if (TextUtils.isEmpty(text) || text.length() <= 0 || AppUtils.getTextLength(text) >= 1000) {
            return res;
        }

        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        StringBuffer sBufSelection = new StringBuffer();
        // Low surrogates are skipped so that a supplementary character adds one term, taken from
        // its high-surrogate position. For example, "中a" builds "_id=20013 OR _id=97 OR ". A
        // character that appears twice adds a repeated term, but SQL still returns its row only
        // once.
        for (int i = 0, length = text.length(); i < length; i++) {
            if (!Character.isLowSurrogate(text.charAt(i))) {
                int unicode = text.codePointAt(i);
                sBufSelection.append(COL_ID).append("=").append(unicode).append(" OR ");
            }
        }
        // Drops the trailing " OR " left by the loop.
        String selection = sBufSelection.substring(0, sBufSelection.length() - " OR ".length());
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, null, null, null, COL_ZONGBIHUA + " ASC, " + COL_ZIPIN + " DESC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // The list is sized to the exact row count, and the do-while works because
                // moveToFirst has already placed the cursor on the first row.
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Characters with exactly the given total stroke count and zipin at least minZipin, ordered by
     * radical and then by descending zipin. A negative stroke count returns an empty list without
     * querying.
     */
    static List<ZiRecord> queryByZongbihuaMinZipin(SQLiteDatabase db
            , int bihuaZongshu, int minZipin, long flag) {
        StackTraceElement stackTraceElement;
        List<ZiRecord> res = new ArrayList<>(0);
        if (bihuaZongshu < 0) {
            return res;
        }
        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        String selection = COL_ZONGBIHUA + "=" + bihuaZongshu
                + " AND " + COL_ZIPIN + " >= " + minZipin;
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection.toString(), null, null, null, COL_BUSHOU + " ASC, " + COL_ZIPIN + " DESC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Same ordering and threshold as queryByZongbihuaMinZipin, but it matches every stroke count
     * from bihuaZongshu upward; getHanziList uses it for the last, open-ended stroke bucket.
     */
    static List<ZiRecord> queryByZongbihuaFrom(SQLiteDatabase db, int bihuaZongshu
            , int minZipin, long flag) {
        StackTraceElement stackTraceElement;
        List<ZiRecord> res = new ArrayList<>(0);
        if (bihuaZongshu < 0) {
            return res;
        }
        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        String selection = COL_ZONGBIHUA + " >= " + bihuaZongshu
                + " AND " + COL_ZIPIN + " >= " + minZipin;
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection.toString(), null, null, null, COL_BUSHOU + " ASC, " + COL_ZIPIN + " DESC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Builds an OR of the entries' ids. No ORDER BY is given, so rows come in the database's own
     * order; getCharEntries restores the caller's order afterwards.
     */
    static List<ZiRecord> queryByCharEntries(SQLiteDatabase db, List<Entity.CharEntry> charEntries, long flag) {
        StackTraceElement stackTraceElement;
        List<ZiRecord> res = new ArrayList<>(0);
        if (charEntries == null || charEntries.size() == 0) {
            return res;
        }
        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        StringBuffer sBufSelection = new StringBuffer();
        // An entry list with repeated ids repeats the term, but each matching row is still
        // returned once.
        for (int i = 0, size = charEntries.size(); i < size; i++) {
            int id = charEntries.get(i).id;
            sBufSelection.append(COL_ID).append("=").append(id).append(" OR ");
        }
        String selection = sBufSelection.substring(0, sBufSelection.length() - " OR ".length());
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Each string is turned into a code point with AppUtils.getCodePoint and matched against _id.
     * Results are ordered by descending zipin and then by ascending stroke count, not by list
     * order.
     */
    static List<ZiRecord> queryByZiList(SQLiteDatabase db, List<String> ziList, long flag) {
        StackTraceElement stackTraceElement;
        List<ZiRecord> res = new ArrayList<>(0);
        if (ziList == null || ziList.size() <= 0) {
            return res;
        }
        List<String> cloumns = buildColumns(FLAG_ZI | flag);
        StringBuffer sBufSelection = new StringBuffer();
        for (int i = 0, size = ziList.size(); i < size; i++) {
            String zi = ziList.get(i);
            sBufSelection.append(COL_ID).append("=").append(AppUtils.getCodePoint(zi)).append(" OR ");
        }
        String selection = sBufSelection.substring(0, sBufSelection.length() - " OR ".length());
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, null, null, null, COL_ZIPIN + " DESC, " + COL_ZONGBIHUA + " ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * FLAG_PY is always added, so the py field is filled in every result.
     */
    static List<ZiRecord> queryByPinyinSyllable(SQLiteDatabase db, String syllable
            , int minZipin, long flag) {
        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_PY | flag);
        // Syllables in the py column are enclosed in '#', so only whole syllables match
        String selection = COL_PY + " LIKE ? AND " + COL_ZIPIN + " >= " + minZipin;

        List<ZiRecord> res = new ArrayList<>(0);
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, new String[]{"%#" + syllable + "#%"}, null, null
                    , COL_ZIPIN + " DESC, " + COL_ZONGBIHUA + " ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * FLAG_BUSHOU_BIT is always added, so each record carries the radical it was matched on.
     */
    static List<ZiRecord> queryByBushou(SQLiteDatabase db, String bushou
            , int minZipin, long flag) {
        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_BUSHOU_BIT | flag);

        List<ZiRecord> res = new ArrayList<>(0);
        String selection = COL_BUSHOU + "=? AND " + COL_ZIPIN + " >= " + minZipin;
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, new String[]{String.valueOf(bushou)}, null, null
                    , COL_BUWAIBIHUA + " ASC, " + COL_ZIPIN + " DESC, " + COL_ZONGBIHUA + " ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * FLAG_ID is always added. Rows match the given reading between '#' delimiters in the pinyin
     * column, and the row with exceptId is left out so that a character is not listed as its own
     * homophone.
     */
    static List<ZiRecord> queryRelatedByPinyin(SQLiteDatabase db, int exceptId
            , String pinyin, int limit, long flag) {
        StackTraceElement stackTraceElement;
        List<String> cloumns = buildColumns(FLAG_ID | flag);

        List<ZiRecord> res = new ArrayList<>(0);
        String selection = COL_PINYIN + " like ? and "
                + COL_ID + " <> " + exceptId;
        // SQLite reads "0, limit" as offset 0 and row count limit, so at most limit rows come
        // back; for example, limit 5 yields no more than 5 records.
        String limitRange = "0, " + limit;
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, cloumns.toArray(new String[0])
                    , selection, new String[]{"%#" + pinyin + "#%"}, null, null
                    , COL_ZIPIN + " DESC, " + COL_ZONGBIHUA + " ASC"
                    , limitRange);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                res = new ArrayList<>(c.getCount());
                do {
                    res.add(readRecord(cloumns, c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * The cursor is returned open and is the caller's to close. On an exception the caller gets
     * null after the error is reported.
     */
    static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
        StackTraceElement stackTraceElement;
        Cursor res = null;
        try {
            res = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                    , e.toString()
                    , "error_report_db1"
                    , "error_report_db1_key_dict"
            );
        }
        return res;
    }

    /**
     * Unlike the query helpers, this has no catch, so SQL errors reach the caller.
     */
    static void execSql(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    /**
     * Reads the cursor's current row without moving it, and fills only the fields whose column
     * name is in cloumns. Each column index is looked up by name, so the list's order does not
     * matter.
     */
    private static ZiRecord readRecord(List<String> cloumns, Cursor c) {
        ZiRecord res = new ZiRecord();
        if (cloumns.contains(COL_ID)) {
            res.id = c.getInt(c.getColumnIndex(COL_ID));
        }
        if (cloumns.contains(COL_ZI)) {
            res.zi = c.getString(c.getColumnIndex(COL_ZI));
            if (res.zi == null) {
                res.zi = "";
            }
        }
        if (cloumns.contains(COL_JTZ)) {
            res.jtz = c.getString(c.getColumnIndex(COL_JTZ));
            // jtz, fzi, py and pinyin are stored with one delimiter character at each end, and the
            // first and last characters are cut off. For example, "#ma#" becomes "ma" and
            // "#ma#mo#" becomes "ma#mo", keeping the inner '#' that getZiRecordGroups splits on.
            // Values of two characters or fewer, such as "##", become "".
            if (TextUtils.isEmpty(res.jtz) || res.jtz.length() <= 2) {
                res.jtz = "";
            } else {
                res.jtz = res.jtz.substring(1, res.jtz.length() - 1);
            }
        }
        if (cloumns.contains(COL_FZI)) {
            res.fzi = c.getString(c.getColumnIndex(COL_FZI));
            if (TextUtils.isEmpty(res.fzi) || res.fzi.length() <= 2) {
                res.fzi = "";
            } else {
                res.fzi = res.fzi.substring(1, res.fzi.length() - 1);
            }
        }
        if (cloumns.contains(COL_PY)) {
            res.py = c.getString(c.getColumnIndex(COL_PY));
            if (TextUtils.isEmpty(res.py) || res.py.length() <= 2) {
                res.py = "";
            } else {
                res.py = res.py.substring(1, res.py.length() - 1);
            }
        }
        if (cloumns.contains(COL_ZIPIN)) {
            res.zipin = c.getInt(c.getColumnIndex(COL_ZIPIN));
        }
        if (cloumns.contains(COL_PINYIN)) {
            res.pinyin = c.getString(c.getColumnIndex(COL_PINYIN));
            if (TextUtils.isEmpty(res.pinyin) || res.pinyin.length() <= 2) {
                res.pinyin = "";
            } else {
                res.pinyin = res.pinyin.substring(1, res.pinyin.length() - 1);
            }
        }
        if (cloumns.contains(COL_WUBI)) {
            res.wubi = c.getString(c.getColumnIndex(COL_WUBI));
            if (res.wubi == null) {
                res.wubi = "";
            }
        }
        if (cloumns.contains(COL_BUSHOU)) {
            res.bushou = c.getString(c.getColumnIndex(COL_BUSHOU));
            if (res.bushou == null) {
                res.bushou = "";
            }
        }
        if (cloumns.contains(COL_JIEGOU)) {
            res.jiegou = c.getInt(c.getColumnIndex(COL_JIEGOU));
        }
        if (cloumns.contains(COL_ZONGBIHUA)) {
            res.zongbihua = c.getInt(c.getColumnIndex(COL_ZONGBIHUA));
        }
        if (cloumns.contains(COL_BUWAIBIHUA)) {
            res.buwaibihua = c.getInt(c.getColumnIndex(COL_BUWAIBIHUA));
        }
        if (cloumns.contains(COL_ZHUJIE)) {
            // The blob is handed to BlobUtils.decodeToString with its length rounded down to a
            // multiple of 16. A 40-byte blob passes 32 bytes, and a blob shorter than 16 bytes is
            // not decoded, leaving zhujie as "".
            byte[] blob = c.getBlob(c.getColumnIndex(COL_ZHUJIE));
            if (blob != null) {
                // Only whole 16-byte blocks are decoded
                int realLength = (blob.length / 16) * 16;
                if (realLength >= 16) {
                    res.zhujie = BlobUtils.decodeToString(blob, realLength);
                }
            }
            if (res.zhujie == null) {
                res.zhujie = "";
            }
        }
        if (cloumns.contains(COL_CHAIZIBISHUN)) {
            res.chaizibishun = c.getString(c.getColumnIndex(COL_CHAIZIBISHUN));
            if (res.chaizibishun == null) {
                res.chaizibishun = "";
            }
        }
        if (cloumns.contains(COL_WYS)) {
            // Same rule as zhujie: whole 16-byte blocks only, and "" when nothing is decoded.
            byte[] blob = c.getBlob(c.getColumnIndex(COL_WYS));
            if (blob != null) {
                int realLength = (blob.length / 16) * 16;
                if (realLength >= 16) {
                    res.wys = BlobUtils.decodeToString(blob, realLength);
                }
            }
            if (res.wys == null) {
                res.wys = "";
            }
        }
        if (cloumns.contains(COL_CANGJIE)) {
            // The record is new, so cangjie is always null here and the column value is stored as
            // is. Unlike the other strings, a database NULL stays null.
            String cloumnValue = c.getString(c.getColumnIndex(COL_CANGJIE));
            if (res.cangjie == null) {
                res.cangjie = cloumnValue;
            }
        }
        if (cloumns.contains(COL_ZHENGMA)) {
            // Same as cangjie: zhengma keeps a database NULL as null.
            String cloumnValue = c.getString(c.getColumnIndex(COL_ZHENGMA));
            if (res.zhengma == null) {
                res.zhengma = cloumnValue;
            }
        }
        if (cloumns.contains(COL_SIJIAO)) {
            // Same as cangjie: sijiao keeps a database NULL as null.
            String cloumnValue = c.getString(c.getColumnIndex(COL_SIJIAO));
            if (res.sijiao == null) {
                res.sijiao = cloumnValue;
            }
        }
        return res;
    }

    /**
     * Turns a flag mask into column names in a fixed order, one check per column, 18 in all. For
     * example, FLAG_ID | FLAG_ZIPIN (0x11) gives [_id, zipin]. A mask of 0 would give an empty
     * list, but every caller ORs in at least one bit.
     */
    private static List<String> buildColumns(long flag) {
        List<String> res = new LinkedList<>();
        if ((FLAG_ID & flag) != 0) {
            res.add(COL_ID);
        }
        if ((FLAG_ZI & flag) != 0) {
            res.add(COL_ZI);
        }
        if ((FLAG_JTZ & flag) != 0) {
            res.add(COL_JTZ);
        }
        if ((FLAG_FZI & flag) != 0) {
            res.add(COL_FZI);
        }
        if ((FLAG_PY & flag) != 0) {
            res.add(COL_PY);
        }
        if ((FLAG_ZIPIN & flag) != 0) {
            res.add(COL_ZIPIN);
        }
        if ((FLAG_PINYIN_BIT & flag) != 0) {
            res.add(COL_PINYIN);
        }
        if ((FLAG_WUBI_BIT & flag) != 0) {
            res.add(COL_WUBI);
        }
        if ((FLAG_BUSHOU_BIT & flag) != 0) {
            res.add(COL_BUSHOU);
        }
        if ((FLAG_JIEGOU_BIT & flag) != 0) {
            res.add(COL_JIEGOU);
        }
        if ((FLAG_ZONGBIHUA_BIT & flag) != 0) {
            res.add(COL_ZONGBIHUA);
        }
        if ((FLAG_BUWAIBIHUA_BIT & flag) != 0) {
            res.add(COL_BUWAIBIHUA);
        }
        if ((FLAG_ZHUJIE_BIT & flag) != 0) {
            res.add(COL_ZHUJIE);
        }
        if ((FLAG_CHAIZIBISHUN_BIT & flag) != 0) {
            res.add(COL_CHAIZIBISHUN);
        }
        if ((FLAG_WYS_BIT & flag) != 0) {
            res.add(COL_WYS);
        }
        if ((FLAG_CANGJIE_BIT & flag) != 0) {
            res.add(COL_CANGJIE);
        }
        if ((FLAG_ZHENGMA_BIT & flag) != 0) {
            res.add(COL_ZHENGMA);
        }
        if ((FLAG_SIJIAO_BIT & flag) != 0) {
            res.add(COL_SIJIAO);
        }
        return res;
    }

    /**
     * Created lazily by getInstance, which holds the class lock so that only one instance is ever
     * made.
     */
    private static ZiDao instance;

    /**
     * The lookups of the requesters, run on the installed main dictionary. When it is missing the
     * results are empty, as for a failed query.
     */
    public static synchronized ZiDao getInstance() {
        if (instance == null) {
            instance = new ZiDao();
        }
        return instance;
    }

    /**
     * Looked up on every call, so whichever database the registry currently holds is used. A null
     * result, meaning no dictionary is installed, makes each public method return its empty value.
     */
    private static SQLiteDatabase db() {
        return DictionaryRegistry.getInstance().getDatabase();
    }

    /**
     * Returns "" when no dictionary is installed; otherwise the theme's CSS comes from StyleQuery.
     */
    public String getStyle(int theme) {
        SQLiteDatabase db = db();
        return db == null ? "" : StyleQuery.queryStyleCss(db, theme);
    }

    /**
     * Returns a blank record with id 0 when there is no database, matching what queryById gives
     * for a missing row.
     */
    public ZiRecord getZiRecord(int id, long flag) {
        SQLiteDatabase db = db();
        return db == null ? new ZiRecord() : queryById(db, id, flag);
    }

    /**
     * The minZipin argument becomes needZipinMin, so a row below that frequency also yields a
     * blank record.
     */
    public ZiRecord getZiRecordAt(int id, long flag, int minZipin) {
        SQLiteDatabase db = db();
        return db == null ? new ZiRecord() : queryByIdAndMinZipin(db, id, flag, minZipin);
    }

    /**
     * Characters read with the toneless syllable.
     */
    public List<ZiRecord> getZiListByPinyin(String syllable, int minZipin, long flag) {
        SQLiteDatabase db = db();
        return db == null ? new ArrayList<ZiRecord>(0) : queryByPinyinSyllable(db, syllable, minZipin, flag);
    }

    /**
     * Characters under the radical.
     */
    public List<ZiRecord> getZiListByBushou(String bushou, int minZipin, long flag) {
        SQLiteDatabase db = db();
        return db == null ? new ArrayList<ZiRecord>(0) : queryByBushou(db, bushou, minZipin, flag);
    }

    /**
     * The records come back in stroke order rather than text order, as queryByTextChars sorts
     * them.
     */
    public List<ZiRecord> getZiListByText(String text, long flag) {
        SQLiteDatabase db = db();
        return db == null ? new ArrayList<ZiRecord>(0) : queryByTextChars(db, text, flag);
    }

    /**
     * The homophones of the record, one group for each of its readings, in the record's order; a
     * reading no other character shares gets no group.
     */
    public LinkedHashMap<String, List<ZiRecord>> getZiRecordGroups(ZiRecord record, int limit, long flag) {
        LinkedHashMap<String, List<ZiRecord>> groups = new LinkedHashMap<>();
        SQLiteDatabase db = db();
        // A record without pinyin, including one whose pinyin was never selected (null), gives an
        // empty map.
        if (db == null || TextUtils.isEmpty(record.pinyin)) {
            return groups;
        }
        // The stripped pinyin is split on '#'. For example, "ma#mo" runs one query for "ma" and
        // one for "mo", and the LinkedHashMap keeps that order. Empty segments are still queried
        // but are never put in the map. Because record.id is excluded, a reading shared with no
        // other character ends up with an empty list and no group.
        for (String pinyin : record.pinyin.split("#")) {
            List<ZiRecord> list = queryRelatedByPinyin(db, record.id, pinyin, limit, flag);
            if (!pinyin.isEmpty() && list.size() > 0) {
                groups.put(pinyin, list);
            }
        }
        return groups;
    }

    /**
     * Delegates to SummaryQuery, returning an empty list when there is no database.
     */
    public List<SummaryQuery.SummaryEntry> getSummary(String zi, long flag) {
        SQLiteDatabase db = db();
        return db == null ? new ArrayList<SummaryQuery.SummaryEntry>(0) : SummaryQuery.querySummary(db, zi, flag);
    }

    /**
     * Returns a default PyCountEntry when there is no database.
     */
    public PyCountQuery.PyCountEntry getPyCount(String py) {
        SQLiteDatabase db = db();
        return db == null ? new PyCountQuery.PyCountEntry() : PyCountQuery.queryPyCount(db, py);
    }

    /**
     * Returns a default Radical when there is no database.
     */
    public RadicalDao.Radical getRadical(String radical) {
        SQLiteDatabase db = db();
        return db == null ? new RadicalDao.Radical() : RadicalDao.findByRadical(db, radical);
    }

    /**
     * Unlike the other methods, this returns null rather than an empty list when there is no
     * database, so callers must check for null.
     */
    public List<RadicalDao.Radical> getRadicalList() {
        SQLiteDatabase db = db();
        return db == null ? null : RadicalDao.listAll(db);
    }

    /**
     * How many characters have the stroke count, and how many of them are common (zipin 2).
     */
    public ListSetting.Entry getStrokeInfo(int strokes) {
        // strokes is set before the database check, so callers get back the requested stroke count
        // with zero counts when no dictionary is installed.
        ListSetting.Entry entry = new ListSetting.Entry();
        entry.strokes = strokes;
        SQLiteDatabase db = db();
        if (db == null) {
            return entry;
        }
        // In SQLite the comparison zipin >= 2 yields 1 or 0, so SUM counts the rows with zipin of
        // 2 or more. This query has no catch, so errors propagate.
        Cursor c = db.rawQuery("SELECT COUNT(*), SUM(" + COL_ZIPIN + " >= 2) FROM " + TABLE_NAME
                + " WHERE " + COL_ZONGBIHUA + " = ?", new String[]{String.valueOf(strokes)});
        try {
            // Both aggregates come back in a single row, read by position: column 0 is the total
            // and column 1 the common count.
            if (c.moveToFirst()) {
                entry.count = c.getInt(0);
                entry.commonCount = c.getInt(1);
            }
        } finally {
            c.close();
        }
        return entry;
    }

    /**
     * The characters of a stroke count (HanziData.MAX_STROKE_COUNT: that many and more) with zipin
     * of at least minZipin, in radical order, as the stroke-count list shows them.
     */
    public List<HanziData.HanziCategory> getHanziList(int strokes, int minZipin, long flag) {
        List<HanziData.HanziCategory> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        // The bushou and pinyin bits are added because the entries built below read those fields.
        // At HanziData.MAX_STROKE_COUNT and above, the query matches every stroke count from that
        // value up.
        List<ZiRecord> records = strokes >= HanziData.MAX_STROKE_COUNT
                ? queryByZongbihuaFrom(db, strokes, minZipin, flag | FLAG_BUSHOU_BIT | FLAG_PINYIN_BIT)
                : queryByZongbihuaMinZipin(db, strokes, minZipin, flag | FLAG_BUSHOU_BIT | FLAG_PINYIN_BIT);
        for (ZiRecord record : records) {
            HanziData.HanziCategory entry = new HanziData.HanziCategory();
            entry.info = new HanziData.Info();
            entry.info.radical = record.bushou;
            entry.info.hanzi = record.zi;
            entry.info.pinyin = record.pinyin;
            // hanziId is derived from the character string rather than read from _id, so _id does
            // not have to be selected.
            entry.info.hanziId = AppUtils.getCodePoint(record.zi);
            list.add(entry);
        }
        return list;
    }

    /**
     * The entries whose characters are in the dictionary, in the given order.
     */
    public List<Entity.CharEntry> getCharEntries(List<Entity.CharEntry> entries, long flag) {
        List<Entity.CharEntry> found = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return found;
        }
        // The ids found in the table are collected first. The second loop then walks the caller's
        // list, which keeps its order and any repeats. For example, entries with ids [20013, 1,
        // 20013], where only 20013 exists in the table, return both 20013 entries.
        Set<Integer> ids = new HashSet<>();
        for (ZiRecord record : queryByCharEntries(db, entries, FLAG_ID | flag)) {
            ids.add(record.id);
        }
        for (Entity.CharEntry entry : entries) {
            if (ids.contains(entry.id)) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * The rows of the radical in multi_bushou, each with its characters grouped as common,
     * uncommon and rare, in order of strokes outside the radical.
     */
    public List<BushouQuery.BushouEntry> getBushouEntries(String bushou, long flag) {
        SQLiteDatabase db = db();
        // A null or empty radical returns an empty list without querying.
        if (db == null || TextUtils.isEmpty(bushou)) {
            return new ArrayList<BushouQuery.BushouEntry>(0);
        }
        return BushouQuery.queryBushou(db, bushou, flag);
    }

    /**
     * Held in memory only, and replaced as a whole by saveCharEntries under the instance lock.
     */
    private final List<Entity.CharEntry> savedCharEntries = new ArrayList<>();

    /**
     * Keeps the entries in place of the ones saved before (the dictionary file itself is
     * read-only).
     */
    public synchronized void saveCharEntries(List<Entity.CharEntry> charEntries) {
        // Clearing first makes the new list replace the old one, and a null argument leaves the
        // saved list empty.
        savedCharEntries.clear();
        if (charEntries != null) {
            savedCharEntries.addAll(charEntries);
        }
    }
}
