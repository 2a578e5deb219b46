package com.kk.dict.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 214 Kangxi radicals grouped by stroke count, the radicals of 12 strokes and more sharing
 * the last group. Used when the dictionary database gives no radical list.
 */
public class RadicalTable {

    /** Group names by stroke count: index 0 is one stroke, index 11 is twelve strokes and more. */
    public static final String[] STROKE_NAMES = {"1画", "2画", "3画", "4画", "5画", "6画", "7画", "8画", "9画",
            "10画", "11画", "12画及以上"};

    private static final String[] RADICALS_BY_STROKES = {
            "一丨丶丿乙亅",
            "二亠人儿入八冂冖冫几凵刀力勹匕匚匸十卜卩厂厶又",
            "口囗土士夂夊夕大女子宀寸小尢尸屮山巛工己巾干幺广廴廾弋弓彐彡彳",
            "心戈戶手支攴文斗斤方无日曰月木欠止歹殳毋比毛氏气水火爪父爻爿片牙牛犬",
            "玄玉瓜瓦甘生用田疋疒癶白皮皿目矛矢石示禸禾穴立",
            "竹米糸缶网羊羽老而耒耳聿肉臣自至臼舌舛舟艮色艸虍虫血行衣襾",
            "見角言谷豆豕豸貝赤走足身車辛辰辵邑酉釆里",
            "金長門阜隶隹雨靑非",
            "面革韋韭音頁風飛食首香",
            "馬骨高髟鬥鬯鬲鬼",
            "魚鳥鹵鹿麥麻",
            "黃黍黑黹黽鼎鼓鼠鼻齊齒龍龜龠"};

    /** One stroke-count group of radicals. */
    public static class RadicalEntry {
        public int strokeCount;
        public String strokeName;
        public List<String> radicals = new ArrayList<>();
    }

    public static final List<RadicalEntry> RADICAL_ENTRIES = Collections.unmodifiableList(build());

    private static List<RadicalEntry> build() {
        List<RadicalEntry> entries = new ArrayList<>();
        for (int i = 0; i < RADICALS_BY_STROKES.length; i++) {
            RadicalEntry entry = new RadicalEntry();
            entry.strokeCount = i + 1;
            entry.strokeName = STROKE_NAMES[i];
            String row = RADICALS_BY_STROKES[i];
            for (int k = 0; k < row.length(); ) {
                int cp = row.codePointAt(k);
                entry.radicals.add(new String(Character.toChars(cp)));
                k += Character.charCount(cp);
            }
            entries.add(entry);
        }
        return entries;
    }
}
