package com.kk.dict.utils;

import java.util.Locale;

/**
 * Count-downs of lessons: whole days left, and the rest below a day as "HH:mm".
 */
public class TimeFormat {
    private static final long DAY_MILLIS = 86400000L;

    public static int getDays(long millis) {
        return (int) (millis / DAY_MILLIS);
    }

    public static int toDays(long millis) {
        return getDays(millis);
    }

    /** "01:01" for 3,661,000 ms: hours and minutes, seconds dropped. */
    public static String formatTime(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
