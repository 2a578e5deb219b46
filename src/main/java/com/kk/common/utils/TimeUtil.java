package com.kk.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown under posts: today's as "N分钟前", this year's as "M月d日", older ones with the year.
 */
public class TimeUtil {

    public static String getFriendlyFormatTimeText(long time, Context context) {
        long now = System.currentTimeMillis();
        if (DateUtil.isToday(time)) {
            if (now - time < 60 * 1000) {
                return "刚刚";
            }
            return DateUtil.interval2(now - time);
        }
        String pattern = DateUtil.isCurrentYear(time) ? "M月d日" : "yyyy年M月d日";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
