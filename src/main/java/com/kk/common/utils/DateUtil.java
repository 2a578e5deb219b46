/*
 * Date and time helpers for converting timestamps, formatted strings and elapsed spans. Timestamps
 * are epoch milliseconds read in the default time zone. The interval methods bucket a span into
 * its largest whole unit by dividing down step by step. interval2 builds its text on
 * convertInterval. A new SimpleDateFormat is made on every call, so no formatter state is shared
 * between threads or calls. The methods hold no state and can be called in any order.
 */
package com.kk.common.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间操作类(静态类，工具类)
 */
public class DateUtil
{
    /** 一天的毫秒数 */
    public static final long ONE_DAY_IN_MILLI = 24 * 60 * 60 * 1000;

    /**
     * 计算setDateTime比getDateTime晚了多少天（按本地时区的日期计算）
     */
    public static int compareDate(long getDateTime, long setDateTime)
    {
        // The offset is taken at getDateTime only, so both instants are shifted by the same amount
        // even if a daylight-saving change lies between them.
        final long OFFSET = TimeZone.getDefault().getOffset(getDateTime);
        // Shifting by the offset before dividing turns each instant into a local day number, so
        // the result counts calendar-day boundaries, not 24-hour spans. With an offset of +8h,
        // get=54,000,000 and set=90,000,000 give day numbers 0 and 1, so the result is 1 although
        // they are 10 hours apart.
        return (int) ((setDateTime + OFFSET) / ONE_DAY_IN_MILLI - ((getDateTime + OFFSET) / ONE_DAY_IN_MILLI));
    }

    public static String convertInterval(long interval)
    {
        String str = null;
        // The sign is dropped here, so callers such as interval2 must decide the direction
        // themselves.
        interval = Math.abs(interval);
        long len = interval / 1000;
        // Each level moves to the next unit only when strictly above the limit. 90 s becomes
        // "1分钟", and exactly 3600 s stays at "60分钟".
        if (len > 60)
        {
            len = len / 60;
            if (len > 60)
            {
                len = len / 60;
                if (len > 24)
                {
                    len = len / 24;
                    if (len > 365)
                    {
                        // Years and months are approximated as 365 and 30 days.
                        int year = (int) len / 365;
                        str = year + "年";
                    }
                    else if (len > 30)
                    {
                        int month = (int) len / 30;
                        str = month + "个月";
                    }
                    else
                    {
                        str = len + "天";
                    }
                }
                else
                {
                    str = len + "小时";
                }

            }
            else
            {
                str = len + "分钟";
            }
        }
        else
        {
            // Any span of 60 seconds or less, including zero, is reported as one minute.
            str = 1 + "分钟";
        }
        return str;
    }

    /**
     * 转化string到date类型
     */
    public static final Date convertStringToDate(String strF, String strDate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(strF, Locale.CHINESE);
        Date date = null;
        try
        {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check for null.
            date = sdf.parse(strDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 将yyyyMMddHHmmss形式的日期转换为Date
     */
    public static Date convertYYYYMMDDHHMMSSToDate(String strDate)
    {
        return DateUtil.convertStringToDate("yyyyMMddHHmmss", strDate);
    }

    /**
     * 根据日期获取字符串
     */
    public static final String getDate(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        return sdf.format(date);
    }

    /**
     * 获得当前日期时间 按指定格式显示
     * 
     * @param format 输出格式，如“yyyyMMddHHmmss.SSS"
     * @return 当前日期时间
     */
    public static String getDateTime(String format)
    {
        Calendar sightCalendar = Calendar.getInstance();
        // Unlike the other formatters here, this one uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(sightCalendar.getTime());
    }

    /**
     * 获得当前日期时间
     * 
     * @return 当前时间（毫秒）
     */
    public static long getDateTimeInMillis()
    {
        Calendar sightCalendar = Calendar.getInstance();
        return sightCalendar.getTimeInMillis();
    }

    public static String interval(long interval)
    {
        String str = "";

        // Zero yields the empty string, not "0秒".
        if (interval != 0)
        {
            long len = Math.abs(interval) / 1000;

            // Below one minute the exact seconds are shown. From 60 s up, each step divides and
            // compares with the strict limits 60, 24, 31 and 12.
            if (len < 60)
            {
                str = len + "秒";
            }
            else
            {
                len = len / 60;
                if (len > 60)
                {
                    len = len / 60;
                    if (len > 24)
                    {
                        len = len / 24;
                        // Months count as 31 days and years as 12 such months. 40 days gives 40/31
                        // = 1, so the result is "1月".
                        if (len > 31)
                        {
                            len = len / 31;
                            if (len > 12)
                            {
                                int year = (int) len / 12;
                                str = year + "年";
                            }
                            else
                            {
                                str = len + "月";
                            }
                        }
                        else
                        {
                            str = len + "天";
                        }
                    }
                    else
                    {
                        str = len + "小时";
                    }

                }
                else
                {
                    str = len + "分钟";
                }
            }
        }

        return str;
    }

    public static String interval2(long interval)
    {
        String str = "";
        if (interval != 0)
        {
            // A positive span gets the "前" suffix and a negative one "后". Zero gives the empty
            // string.
            if (interval > 0)
            {
                str = DateUtil.convertInterval(interval) + "前";
            }
            else
            {
                str = DateUtil.convertInterval(interval) + "后";
            }
        }

        return str;
    }

    public static String interval3(long interval)
    {
        String str = null;
        if (interval != 0)
        {
            // The sign is ignored, so every non-zero span gets the "后" suffix.
            long len = Math.abs(interval) / 1000;
            if (len < 60)
            {
                str = "1分钟后";
            }
            else
            {
                len = len / 60;
                if (len > 60)
                {
                    len = len / 60;
                    if (len > 24)
                    {
                        len = len / 24;
                        str = len + "天后";
                    }
                    else
                    {
                        str = len + "小时后";
                    }

                }
                else
                {
                    str = len + "分钟后";
                }
            }
        }
        else
        {
            str = "";
        }
        return str;
    }

    /**
     * 返回true 如果是今年
     */
    public static final boolean isCurrentYear(long when)
    {
        // Zero is treated as an unset time and is never the current year.
        if (when == 0)
        {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        int y = c.get(Calendar.YEAR);
        // Both years come from Calendar in the default zone and locale.
        return (y == Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 是否是今天
     * 
     * @param when 时间戳（毫秒）
     * @return 是否是今天
     */
    public static final boolean isToday(long when)
    {
        if (when == 0)
        {
            return false;
        }
        Date date = new Date(when);
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Comparing the formatted yyyy-MM-dd strings checks that the calendar day matches in the
        // default zone.
        if (formatter.format(today).equals(formatter.format(date)))
        {
            return true;
        }
        return false;
    }

    public static String lastLiveinterval(Context context, int interval)
    {
        String str = "";
        if (interval > 0)
        {
            // interval is in seconds, so it is divided straight into minutes. Non-positive values
            // return the empty string.
            int len = interval / 60;
            if (len > 60)
            {
                len = len / 60;
                if (len > 24)
                {
                    len = len / 24;
                    // Anything over 30 days collapses to a fixed "one month ago" text instead of a
                    // count.
                    if (len > 30)
                    {
                        str = "一个月前";
                    }
                    else
                    {
                        str = String.format("%d天前", len);
                    }
                }
                else
                {
                    str = String.format("%d小时前", len);
                }
            }
            else
            {
                str = String.format("%d分钟前", len);
            }
        }

        return str;
    }

    /**
     * 获取时间戳转换后的时间
     * 
     * @param time 时间戳（毫秒）
     * @return 返回时间
     */
    public static String stringForTime(long time)
    {
        if (time <= 0)
        {
            return "";
        }

        // The input is milliseconds and is truncated to whole seconds.
        long totalSeconds = time / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so 90,000,000 ms gives 25:00:00. 3,725,000 ms gives 3725 s,
        // which is 1:02:05.
        long hours = totalSeconds / 3600;

        java.util.Formatter formatter = new java.util.Formatter();
        // The hours field appears only when it is non-zero; otherwise the output is mm:ss, e.g.
        // 65,000 ms gives 01:05.
        if (hours > 0)
        {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                            .toString();
        }
        else
        {
            return formatter.format("%02d:%02d", minutes, seconds)
                            .toString();
        }
    }

    /**
     * 获取秒时间数值转换后的时间
     * 
     * @param totalSeconds 多少秒
     * @return 返回时间
     */
    public static String stringForTimeBySecond(long totalSeconds)
    {

        // The split is the same as in stringForTime but starts from seconds and has no guard for
        // zero or negative input. 0 gives 00:00.
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        java.util.Formatter formatter = new java.util.Formatter();
        if (hours > 0)
        {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                            .toString();
        }
        else
        {
            return formatter.format("%02d:%02d", minutes, seconds)
                            .toString();
        }
    }

    /**
     * 转化数字为中文表示
     * 
     * @param month 月数
     * @return 中文月数，如“一个月”；不在2到12之间时为“一个月”
     */
    public static String time2ZhMonth(int month)
    {
        String str = "一个月";
        // Values outside 1 to 12 fall through the switch and keep the initial value.
        switch (month)
        {
            case 1:
                str = "一个月";
                break;
            case 2:
                str = "两个月";
                break;
            case 3:
                str = "三个月";
                break;
            case 4:
                str = "四个月";
                break;
            case 5:
                str = "五个月";
                break;
            case 6:
                str = "六个月";
                break;
            case 7:
                str = "七个月";
                break;
            case 8:
                str = "八个月";
                break;
            case 9:
                str = "九个月";
                break;
            case 10:
                str = "十个月";
                break;
            case 11:
                str = "十一个月";
                break;
            case 12:
                str = "十二个月";
                break;
        }

        return str;
    }

    /**
     * 按指定格式把时间戳转化为字符串
     */
    public static final String convertStringToDate(String strF, long date)
    {
        // Formatting uses the default time zone, with Locale.CHINESE for text fields.
        SimpleDateFormat sdf = new SimpleDateFormat(strF, Locale.CHINESE);
        return sdf.format(new Date(date));
    }

    /**
     * 把时间戳转化为“yyyy年MM月dd日 HH:mm”形式的字符串
     */
    public static final String convertStringToDate(long date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
        return sdf.format(new Date(date));
    }
}
