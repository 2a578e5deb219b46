package com.kk.dict.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browsing characters by total stroke count: the stroke counts offered (1 to 31, and 32 for 32
 * strokes and more) and the characters found for one, in radical order.
 */
public class HanziData {
    /** The last stroke count offered; it stands for that many strokes and more. */
    public static final int MAX_STROKE_COUNT = 32;

    /** A stroke count to browse and its label. */
    public static class StrokeCount {
        public String label;
        public int count;

        public StrokeCount(String label, int count) {
            this.label = label;
            this.count = count;
        }
    }

    public static final List<StrokeCount> strokeCountList;

    static {
        List<StrokeCount> list = new ArrayList<>();
        for (int i = 1; i <= MAX_STROKE_COUNT; i++) {
            list.add(new StrokeCount(i == MAX_STROKE_COUNT ? i + "画及以上" : i + "画", i));
        }
        strokeCountList = Collections.unmodifiableList(list);
    }

    /** A character found: its radical, text, readings ("#"-separated) and id (code point). */
    public static class Info {
        public String radical;
        public String hanzi;
        public String pinyin;
        public int hanziId;
    }

    /** One result row. */
    public static class Entry {
        public Info info;
    }

    /** A result row of the list the database gives for a stroke count. */
    public static class HanziCategory extends Entry {
    }
}
