package com.kk.dict.user.collection;

import com.lorvalin.collection.model.WordRecord;

import org.json.JSONObject;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * A collected or looked-up word: its key (the word) in a label. Stored with the same JSON keys as
 * FavoriteItem.
 */
public class WordEntry extends WordRecord {
    public String word = "";
    public String pinyin = "";
    public String description = "";
    public int zipin = 0;
    public int type = 0;
    public long time = 0;

    public WordEntry(String key, String labelId) {
        super(key, labelId);
        word = key;
    }

    /** A word not yet in a label, collected now. */
    public static WordEntry create(String word, String pinyin, int zipin, int type) {
        WordEntry entry = new WordEntry(word, null);
        entry.pinyin = pinyin;
        entry.zipin = zipin;
        entry.type = type;
        entry.time = System.currentTimeMillis();
        return entry;
    }

    public String getKey() {
        return mId;
    }

    /** Takes the word's content; the key and label stay this entry's. */
    public void copyFrom(WordEntry other) {
        word = other.word;
        pinyin = other.pinyin;
        description = other.description;
        zipin = other.zipin;
        type = other.type;
        time = other.time;
    }

    @Override
    public String getType() {
        return "favorite";
    }

    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            data.put("name", word);
            data.put("py", pinyin);
            data.put("desc", description);
            data.put("zp", zipin);
            data.put("type", type);
            data.put("time", time);
        } catch (Exception e) {
            return null;
        }
        return data.toString();
    }

    @Override
    public void decode(String data) {
        try {
            JSONObject json = new JSONObject(data);
            word = json.optString("name", mId);
            pinyin = json.optString("py", "");
            description = json.optString("desc", "");
            zipin = json.optInt("zp", 0);
            type = json.optInt("type", 0);
            time = json.optLong("time", 0);
        } catch (Exception e) {
            // an entry stored without data keeps its key as the word
        }
    }

    /** By pinyin, in Chinese collation; a word without pinyin counts as "". */
    public static class PinyinComparator implements Comparator<WordRecord> {
        private final Collator collator = Collator.getInstance(Locale.CHINA);
        private final boolean mDescending;

        public PinyinComparator(boolean descending) {
            mDescending = descending;
        }

        @Override
        public int compare(WordRecord lhs, WordRecord rhs) {
            String a = ((WordEntry) lhs).pinyin == null ? "" : ((WordEntry) lhs).pinyin;
            String b = ((WordEntry) rhs).pinyin == null ? "" : ((WordEntry) rhs).pinyin;
            int c = Integer.signum(collator.compare(a, b));
            return mDescending ? -c : c;
        }
    }

    /** By collection time: newest first, or oldest first when ascending. */
    public static class TimeComparator implements Comparator<WordRecord> {
        private final boolean mNewestFirst;

        public TimeComparator(boolean newestFirst) {
            mNewestFirst = newestFirst;
        }

        @Override
        public int compare(WordRecord lhs, WordRecord rhs) {
            int c = Long.compare(((WordEntry) lhs).time, ((WordEntry) rhs).time);
            return mNewestFirst ? -c : c;
        }
    }
}
