/*
 * Caps an ad at MAX_COUNT showings per calendar day, with more than 90 seconds between showings.
 * The count, the time of its last reset and the time of the last showing live in a CountInfo,
 * which is saved as JSON in SharedPreferences after every change. The constructor loads that
 * record and resets it if it dates from an earlier day, so the day change is noticed only when an
 * instance is built. Callers check isShowAds and call showAdsOne when they display an ad.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class CizuDetailAdsLimit {
    private final String CIZU_DETAIL_AD_CONFIG = "cizu_detail_ad_config";
    private final String CIZU_DETAIL_AD = "cizu_detail_ad";
    private CountInfo mCountInfo;
    private int MAX_COUNT = 10;// 一天的最大次数

    /**
     * 每天弹出次数最多10次
     * 间隔 90s
     */
    public CizuDetailAdsLimit(Context context) {
        String info = getLimitInfo(context);
        if (!TextUtils.isEmpty(info)) {
            // A stored record is reused, and updateInfo then resets and saves it if its reset time
            // falls on an earlier calendar day.
            mCountInfo = new Gson().fromJson(info, CountInfo.class);
            updateInfo(context, mCountInfo.getTime());
        } else {
            // With no stored record the count starts at zero with the current time; nothing is
            // written until showAdsOne.
            mCountInfo = new CountInfo();
            mCountInfo.reset();
        }
    }

    private String getLimitInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CIZU_DETAIL_AD_CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(CIZU_DETAIL_AD, "");
    }

    private void setLimitInfo(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences(CIZU_DETAIL_AD_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CIZU_DETAIL_AD, content);
        editor.apply();
    }

    /**
     * Compares the calendar date of lastTime with the current date in the default time zone,
     * checking year, then month, then day. Because now is later, an equal year with a higher
     * month, or an equal month with a higher day, means a new day. For example, MONTH 2 stored and
     * MONTH 3 now (Calendar months count from 0) resets the count. If the clock is earlier than
     * lastTime, nothing is reset.
     */
    private void updateInfo(Context context, long lastTime) {
        Date date = new Date(lastTime);           // 给定的时间
        Calendar calendar = Calendar.getInstance();//用Calendar进行日期比较判断
        calendar.setTime(date);

        Date nowDate = new Date(System.currentTimeMillis());  //获取系统当前时间
        Calendar now = Calendar.getInstance();
        now.setTime(nowDate);

        if (System.currentTimeMillis() > lastTime) {//判断当前时间是否已经到了新的一天
            // 当前年是不是已经大于前一年
            if (now.get(Calendar.YEAR) > calendar.get(Calendar.YEAR)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
                return;
            }

            // 当前月是不是已经大于前一个月
            if (now.get(Calendar.MONTH) > calendar.get(Calendar.MONTH)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
                return;
            }

            // 当前日是不是已经大于前一日
            if (now.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
                return;
            }
        }
    }

    public boolean isShowAds() {
        // Both conditions must hold: the count is under 10 and more than 90 000 ms have passed
        // since intervalTime. After a reset intervalTime is 0, so the gap test passes at once.
        return mCountInfo.getCount() < MAX_COUNT && (System.currentTimeMillis() - mCountInfo.getIntervalTime()) > 90 * 1000;
    }

    public void showAdsOne(Context context) {
        // The count stops at MAX_COUNT, but the showing time is still recorded and saved, which
        // restarts the 90-second gap.
        if (mCountInfo.getCount() < MAX_COUNT) {
            mCountInfo.countAdd();
        }
        mCountInfo.setIntervalTime(System.currentTimeMillis());
        setLimitInfo(context, new Gson().toJson(mCountInfo));
    }

    /**
     * Gson stores and restores this record by field name, so renaming a field makes older saved
     * records load with that field at its default.
     */
    private static class CountInfo {
        private long time;
        private long intervalTime;
        private int count;

        public void countAdd() {
            count++;
        }

        public int getCount() {
            return count;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            this.time = System.currentTimeMillis();
            this.intervalTime = 0;
            this.count = 0;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
