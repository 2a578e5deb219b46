/*
 * Remembers whether an action has been done today, stored under a preferences file name and key
 * chosen by the caller. A CheckInfo holding a flag and the time of its last reset is kept there as
 * JSON. The constructor loads it and clears the flag if the record comes from an earlier calendar
 * day. isToadyCheck reads the flag, and setTodayCheck sets it and saves it.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class IntervalDayCheck {
    /**
     * The file name and key are kept so that updateInfo and setTodayCheck write back to the same
     * entry the constructor read.
     */
    private String mConfigName = null;
    private String mKey = null;
    private CheckInfo mCheckInfo;

    public IntervalDayCheck(Context context, String configName,
                            String key) {
        mConfigName = configName;
        mKey = key;
        String info = getCheckInfo(context, configName, key);
        if (!TextUtils.isEmpty(info)) {
            // A stored record is reused, and updateInfo clears it and saves it if its reset time
            // falls on an earlier day.
            mCheckInfo = new Gson().fromJson(info, CheckInfo.class);
            updateInfo(context, mCheckInfo.getTime());
        } else {
            mCheckInfo = new CheckInfo();
            // With no stored record the flag starts at 0, and nothing is saved until
            // setTodayCheck.
            mCheckInfo.reset();
        }
    }

    private String getCheckInfo(Context context, String configName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    private void setCheckInfo(Context context, String configName, String key, String content) {
        SharedPreferences preferences = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, content);
        editor.apply();
    }

    /**
     * Clears the flag when today's date is later than lastTime's date, checking year, then month,
     * then day in the default time zone. For example, the same year and month with DAY_OF_MONTH 9
     * stored and 10 now saves a fresh record. A clock set earlier than lastTime skips all three
     * checks.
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
                mCheckInfo.reset();
                setCheckInfo(context, mConfigName, mKey, new Gson().toJson(mCheckInfo));
                return;
            }

            // 当前月是不是已经大于前一个月
            if (now.get(Calendar.MONTH) > calendar.get(Calendar.MONTH)) {
                mCheckInfo.reset();
                setCheckInfo(context, mConfigName, mKey, new Gson().toJson(mCheckInfo));
                return;
            }

            // 当前日是不是已经大于前一日
            if (now.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                mCheckInfo.reset();
                setCheckInfo(context, mConfigName, mKey, new Gson().toJson(mCheckInfo));
                return;
            }
        }
    }

    public boolean isToadyCheck() {
        // Shows the state as of construction or the last setTodayCheck. A day change while the
        // instance is alive is not seen until a new instance is built.
        return mCheckInfo.getCheck() > 0;
    }

    public void setTodayCheck(Context context) {
        // The reset time is left unchanged, so the flag lasts until the first construction on a
        // calendar day later than that time.
        mCheckInfo.setCheck(1);
        setCheckInfo(context, mConfigName, mKey, new Gson().toJson(mCheckInfo));
    }

    private static class CheckInfo {
        private long time;
        private int check;

        public int getCheck() {
            return check;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            this.time = System.currentTimeMillis();
            this.check = 0;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
