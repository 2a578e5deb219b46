/*
 * Caps how many search ads are shown per calendar day and persists the count as Gson JSON in
 * SharedPreferences. The constructor loads the saved record and calls updateInfo, which zeroes the
 * count and stamps the current time when the saved time falls on an earlier day. With no saved
 * record it starts a fresh record in memory, which is written on the first showAdsOne. Callers ask
 * isShowAds before showing an ad and call showAdsOne after showing one.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

/**
 * 1.隔天清空次数
 */
public class SearchAdsLimit {

    private final String DICT_SEARCH_AD_CONFIG = "dict_search_ad_config";

    private final String DICT_SEARCH_AD = "dict_search_ad";

    /**
     * Daily cap on shown ads.
     */
    private int MAX_COUNT = 5;

    private CountInfo mCountInfo;



    /**
     * Saved as Gson JSON under DICT_SEARCH_AD. The field names time and count are the stored JSON
     * keys, so renaming them loses saved state.
     */
    private static class CountInfo {
        /** 时间 */
        private long time;
        /** 次数 */
        private int count;

        public void countAdd(){
            count +=1;
        }

        public int getCount() {
            return count;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            // The stamp taken here is the reference day for later updateInfo checks. countAdd
            // never changes it.
            time = System.currentTimeMillis();
            count = 0;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    public SearchAdsLimit(Context context){
        String limitInfo = getLimitInfo(context);
        if(!TextUtils.isEmpty(limitInfo)){
            // Gson fills the fields from the stored JSON. A key missing from the JSON leaves its
            // field at 0.
            mCountInfo = new Gson().fromJson(limitInfo, CountInfo.class);
            updateInfo(context,mCountInfo.getTime());
        }else {
            mCountInfo = new CountInfo();
            // The new record gets the current time and a count of 0.
            mCountInfo.reset();
        }
    }

    private String getLimitInfo(Context context){
        SharedPreferences config = context
                .getSharedPreferences(DICT_SEARCH_AD_CONFIG, Context
                        .MODE_PRIVATE);
        return config.getString(DICT_SEARCH_AD,"");
    }

    private void setLimitInfo(Context context,String limit){
        SharedPreferences config = context
                .getSharedPreferences(DICT_SEARCH_AD_CONFIG, Context
                        .MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(DICT_SEARCH_AD, limit);
        editor.apply();
    }

    /**
     * Resets when now falls on a later calendar day than lastTime in the default time zone,
     * comparing year, then month, then day. For example, 23:50 on the 3rd followed by 00:10 on the
     * 4th resets; 08:00 and 22:00 on the same day do not.
     */
    private void updateInfo(Context context,long lastTime){
        Date lastDate = new Date(lastTime);
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(lastDate);

        Date nowDate = new Date(System.currentTimeMillis());
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(nowDate);

        // The reset happens only when the clock is past the saved time. If the clock has been set
        // back before the saved time, the count is kept.
        if(System.currentTimeMillis()>lastTime){
            if(nowCalendar.get(Calendar.YEAR)>lastCalendar.get(Calendar.YEAR)){
                mCountInfo.reset();
                setLimitInfo(context,new Gson().toJson(mCountInfo));
            }else {
                if(nowCalendar.get(Calendar.MONTH)>lastCalendar.get(Calendar.MONTH)){
                    mCountInfo.reset();
                    setLimitInfo(context,new Gson().toJson(mCountInfo));
                }else {
                    if(nowCalendar.get(Calendar.DAY_OF_MONTH)>lastCalendar.get(Calendar.DAY_OF_MONTH)){
                        mCountInfo.reset();
                        setLimitInfo(context,new Gson().toJson(mCountInfo));
                    }
                }
            }
        }
    }

    public boolean isShowAds(){
        return mCountInfo.getCount()<MAX_COUNT;
    }

    public void showAdsOne(Context context){
        // The count stops at MAX_COUNT, so with a cap of 5 it never rises above 5.
        if(mCountInfo.getCount()<MAX_COUNT){
            mCountInfo.countAdd();
        }
        // The record is saved even when the count did not change.
        setLimitInfo(context,new Gson().toJson(mCountInfo));
    }

}
