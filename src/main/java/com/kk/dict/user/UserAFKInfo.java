/*
 * Records when an activity is stopped and when it comes back, either through a restart or through
 * a restore of instance state, and decides from the time away whether to show an ad. onStop clears
 * the previous cycle and stamps the stop time. The return hooks record their time only while the
 * stop flag is set. shouldShowAd uses the restart interval if one exists, otherwise the recreate
 * interval, and passes the seconds to AdChance.
 */
package com.kk.dict.user;

import com.kk.common.utils.DebugUtil;

import java.util.Random;

/**
 * 用户暂离记录类
 */
public class UserAFKInfo {

    private boolean isOnStop;

    private boolean isOnRestart;

    private boolean isRecreate;

    private long onStopTime;
    private long onRestartTime;
    private long onRecreateTime;

    /**
     * AFK触发广告出现的概率
     * 暂离不超过 MIN_THRESHOLD_TIME - 0%
     * 暂离 MIN_THRESHOLD_TIME ~ MAX_THRESHOLD_TIME - 50%
     * 暂离超过 MAX_THRESHOLD_TIME - 100%
     */
    public static class AdChance {

        /**
         * 30 seconds in a debug package, otherwise 60.
         */
        public static final int MIN_THRESHOLD_TIME = DebugUtil.isDebugPackage() ? 30 : 60; // 最小时间阈值

        public static final int MAX_THRESHOLD_TIME = DebugUtil.isDebugPackage() ? 60 : 120; // 最大时间阈值

        /** AFK时长 单位:秒 */
        private int afkTime = 0;

        public AdChance(int afkTime) {
            this.afkTime = afkTime;
        }

        public void setAfkTime(int afkTime) {
            this.afkTime = afkTime;
        }

        public boolean shouldShowAd() {
            // Example for a non-debug package: 60 s returns false, 90 s falls to the random
            // branch, and 130 s returns true.
            if (afkTime <= MIN_THRESHOLD_TIME) { //  不超过最小阈值
                return false;
            } else if (afkTime > MAX_THRESHOLD_TIME) { //  超过最大阈值
                return true;
            } else {
                // nextInt(100) yields 0 to 99. passesFiftyPercent accepts 1 to 50, which is 50 of
                // the 100 values, so the chance is 50%.
                int rand = (new Random()).nextInt(100);
                return passesFiftyPercent(rand);
            }
        }

        private boolean passesFiftyPercent(int num) {
            return num > 0 && num <= 50;
        }

    }

    /** 离开状态时长 单位:秒 */
    public int stopToRestartTime() {
        // Truncating division: a gap of 125,900 ms gives 125 seconds.
        return (int) ((onRestartTime - onStopTime) / 1000);
    }

    /** 离开状态时长 单位:秒 */
    public int stopToRecreateTime() {
        return (int) ((onRecreateTime - onStopTime) / 1000);
    }

    public long getOnStopTime() {
        return onStopTime;
    }

    public boolean isAFK() {
        return isOnStop && (isOnRestart || isRecreate);
    }

    public boolean isOnStop() {
        return isOnStop;
    }

    public void onRestart() {
        // A call without a preceding onStop is ignored, so no interval is measured from a stop
        // time of 0.
        if (isOnStop) {
            setOnRestart(true);
            setOnRestartTime(System.currentTimeMillis());
        }
    }

    public void onRestoreInstanceState() {
        if (isOnStop) {
            setRecreate(true);
            setOnRecreateTime(System.currentTimeMillis());
        }
    }

    public void onStop() {
        // The reset comes first, so return flags and times from an earlier stop cannot pair with
        // this new stop time.
        reset();
        setOnStop(true);
        setOnStopTime(System.currentTimeMillis());
    }

    public void reset() {
        isOnStop = false;
        isOnRestart = false;
        isRecreate = false;
        onStopTime = 0;
        onRestartTime = 0;
        onRecreateTime = 0;
    }

    public void setOnRecreateTime(long onRecreateTime) {
        this.onRecreateTime = onRecreateTime;
    }

    public void setRecreate(boolean recreate) {
        isRecreate = recreate;
    }

    public boolean shouldShowAd() {
        int afkTime = 0;
        // The restart interval takes precedence if both return events were recorded. With neither
        // recorded, no ad is shown.
        if (isOnRestart) {
            afkTime = stopToRestartTime();
        } else if (isRecreate) {
            afkTime = stopToRecreateTime();
        } else {
            return false;
        }
        AdChance adChance = new AdChance(afkTime);
        return adChance.shouldShowAd();
    }

    private void setOnRestart(boolean onRestart) {
        isOnRestart = onRestart;
    }

    private void setOnRestartTime(long onRestartTime) {
        this.onRestartTime = onRestartTime;
    }

    private void setOnStop(boolean onStop) {
        isOnStop = onStop;
    }

    private void setOnStopTime(long onStopTime) {
        this.onStopTime = onStopTime;
    }

}
