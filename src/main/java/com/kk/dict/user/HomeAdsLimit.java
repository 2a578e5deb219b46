/*
 * Allows an ad once per calendar day, keeping a count and the time of its last reset as JSON in
 * SharedPreferences. The constructor loads the record and resets it if it comes from an earlier
 * day. Unlike a check done only at construction, isShowAds repeats that day check on every call
 * using the stored application context. An instance kept alive across midnight therefore allows
 * the ad again the next day. showAdsOne raises the count and saves it.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class HomeAdsLimit {
    private final String DICT_HOME_AD_CONFIG = "dict_home_ad_config";
    private final String DICT_HOME_AD = "dict_home_ad";
    private CountInfo mCountInfo;
    private Context mContext;
    private int MAX_COUNT = 1;// 一天的最大次数

    /**
     * 每天弹出次数最多1次
     */
    public HomeAdsLimit(Context context) {
        // Kept so that isShowAds can rerun updateInfo and save a reset without a context from the
        // caller.
        mContext = context.getApplicationContext();
        String info = getLimitInfo(context);
        if (!TextUtils.isEmpty(info)) {
            mCountInfo = new Gson().fromJson(info, CountInfo.class);
            updateInfo(context, mCountInfo.getTime());
        } else {
            mCountInfo = new CountInfo();
            mCountInfo.reset();
        }
    }

    private String getLimitInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DICT_HOME_AD_CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(DICT_HOME_AD, "");
    }

    private void setLimitInfo(Context context, String content) {
        SharedPreferences preferences = context.getSharedPreferences(DICT_HOME_AD_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DICT_HOME_AD, content);
        editor.apply();
    }

    /**
     * Resets and saves the record when the current date is later than lastTime's date, checking
     * year, then month, then day. Months come from Calendar and count from 0, so MONTH 11 stored
     * and MONTH 0 now is caught by the year test instead. If the clock is earlier than lastTime,
     * nothing changes.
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
        // For example, with a count of 1 reset late on DAY_OF_MONTH 14 and a query on day 15 of
        // the same month, the day test resets the count to 0 and this returns true.
        updateInfo(mContext, mCountInfo.getTime());
        return mCountInfo.getCount() < MAX_COUNT;
    }

    public void showAdsOne(Context context) {
        // With MAX_COUNT at 1 the count never passes 1; the record is saved again even when it is
        // not raised.
        if (mCountInfo.getCount() < MAX_COUNT) {
            mCountInfo.countAdd();
        }
        setLimitInfo(context, new Gson().toJson(mCountInfo));
    }

    private static class CountInfo {
        private long time;
        private int count;

        public void countAdd() {
            count++;
        }

        public int getCount() {
            return count;
        }


        public long getTime() {
            return time;
        }

        public void reset() {
            this.time = System.currentTimeMillis();
            this.count = 0;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
