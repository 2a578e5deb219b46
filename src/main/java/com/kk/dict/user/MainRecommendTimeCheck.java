/*
 * Persists, in one private SharedPreferences file, the last time each of three home-page
 * recommendation kinds was handled, plus a flag for whether a dialog keeps showing after the user
 * marks a recommendation as not interesting. Each time setter writes its timestamp and sets the
 * matching open flag to false in the same edit, then commits with apply, which writes
 * asynchronously. Each time getter returns 0 when nothing is stored, and the dialog flag reads
 * true until it is set. The two duration constants are public for callers; this class never
 * compares stored times against them.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首页推荐时间管理类
 */
public class MainRecommendTimeCheck {
    private static final String CIZU_TIME_NAME = "cizu_time_name";
    private static final String LESSON_TIME_NAME = "lesson_time_name";
    private static final String MOMENT_WORD_TIME_NAME = "moment_word_time_name";
    private static final String MAIN_RECOMMEND_CONFIG = "main_reco_config";
    private static final String CIZU_OPEN_NAME = "cizu_open_name";
    private static final String LESSON_OPEN_NAME = "lesson_open_name";
    private static final String MOMENT_WORD_OPEN_NAME = "moment_word_open_name";
    private static final String RECOMMEND_NOT_INTERESTED_NAME = "recommend_not_interested_name";


    /** 10分钟 */
    public static final long RECOMMEND_TIME_D = 10 * 60 * 1000;
    /** 90天 */
    public static final long RECOMMEND_TIME_R = 30 * 24 * 3600L * 1000L * 3;


    public static void setCizuTime(Context context,long time) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // The timestamp and the cleared open flag go into one editor, so a single apply stores
        // them together.
        editor.putLong(CIZU_TIME_NAME, time);
        editor.putBoolean(CIZU_OPEN_NAME,false);
        editor.apply();
    }

    public static long getCizuTime(Context context) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        // 0 means no time has been recorded yet. The same holds for the lesson and moment-word
        // getters.
        return config.getLong(CIZU_TIME_NAME, 0);
    }

    public static void setLessonTime(Context context,long time) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putLong(LESSON_TIME_NAME, time);
        editor.putBoolean(LESSON_OPEN_NAME,false);
        editor.apply();
    }

    public static long getLessonTime(Context context) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        return config.getLong(LESSON_TIME_NAME, 0);
    }

    public static void setMomentWordTime(Context context,long time) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putLong(MOMENT_WORD_TIME_NAME, time);
        editor.putBoolean(MOMENT_WORD_OPEN_NAME,false);
        editor.apply();
    }

    public static long getMomentWordTime(Context context) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        return config.getLong(MOMENT_WORD_TIME_NAME, 0);
    }


    /**
     * 推荐不感兴趣之后是否需要继续显示弹框
     */
    public static void setRecommendNotInterestedShowDialog(Context context, boolean show) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(RECOMMEND_NOT_INTERESTED_NAME, show);
        editor.apply();
    }

    public static boolean getRecommendNotInterestedShowDialog(Context context) {
        SharedPreferences config = context
                .getSharedPreferences(MAIN_RECOMMEND_CONFIG, Context.MODE_PRIVATE);
        // Defaults to true, so the dialog shows until setRecommendNotInterestedShowDialog(context,
        // false) has been called.
        return config.getBoolean(RECOMMEND_NOT_INTERESTED_NAME, true);
    }

}
