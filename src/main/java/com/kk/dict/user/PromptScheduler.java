/*
 * Tracks one usage session and decides, with a probability that grows with the session's length,
 * whether to show a prompt. start resets all state and records the start time; markPaused and
 * markInterrupted record a pause or end time only while the session is active. shouldPrompt counts
 * seconds from the start to the pause time if paused, otherwise to the end time if interrupted,
 * and hands that to MinuteSampler. MinuteSampler never prompts under 300 seconds, always prompts
 * from 900, and in between draws a random number against a chance that rises from 10% to 90% in
 * bands.
 */
package com.kk.dict.user;

import java.util.Random;

public class PromptScheduler {
    /**
     * reset clears all flags and times; the three times are milliseconds from
     * System.currentTimeMillis.
     */
    private boolean active = false;
    private boolean paused = false;
    private boolean interrupted = false;
    private long startTime = 0;
    private long pauseTime;
    private long endTime;

    /**
     * 重置
     */
    public void reset () {
        this.active = false;
        this.paused = false;
        this.interrupted = false;
        this.startTime = 0;
        this.pauseTime = 0;
        this.endTime = 0;
    }

    /**
     * 标识是否有意义
     * @return boolean 返回是否有意义
     */
    public boolean isEligible () {
        // True only for a started session that has since been paused or interrupted.
        return this.active && (this.paused || this.interrupted);
    }

    /**
     * 获取使用时间（秒）（用于暂停时）
     * @return int 使用的总的秒数
     */
    public int getElapsedSeconds() {
        // Integer division truncates: 299999 ms gives 299 seconds, which is still under the
        // 300-second floor in MinuteSampler.
        return (int) ((this.pauseTime - this.startTime) / 1000);
    }

    /**
     * 获取开始到中断的时间（秒）
     */
    public int getTotalSeconds() {
        return (int) ((this.endTime - this.startTime) / 1000);
    }

    /**
     * 记录暂停时间
     */
    public void markPaused() {
        // Ignored before start or after reset, leaving the pause flag and pause time unchanged.
        if (this.active) {
            this.setPaused(true);
            this.setPauseTime(System.currentTimeMillis());
        }
    }

    /**
     * 词典开始使用，记录开始时间
     */
    public void start() {
        // reset runs first, so flags and times from an earlier session do not carry into the new
        // one.
        this.reset();
        this.setActive(true);
        this.setStartTime(System.currentTimeMillis());
    }

    /**
     * 记录中断时间
     */
    public void markInterrupted() {
        if (this.active) {
            this.setInterrupted(true);
            this.setEndTime(System.currentTimeMillis());
        }
    }

    public boolean shouldPrompt() {
        int time;
        // The pause takes precedence: when both flags are set, the pause time is used instead of
        // the end time.
        if (paused) {
            time = getElapsedSeconds();
        }
        else if (interrupted) {
            time = getTotalSeconds();
        }
        else {
            return false;
        }

        // Example: a pause 450 seconds after the start falls in the 420 to 479 band, so the prompt
        // shows with a 30% chance.
        MinuteSampler minuteSampler = new MinuteSampler(time);
        return minuteSampler.shouldSample();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * 设置有效性状态
     * @param active boolean
     */
    private void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 设置暂停状态
     * @param paused boolean
     */
    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 设置中断状态
     * @param interrupted boolean
     */
    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /**
     * 获取开始时间
     * @return long
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置开始时间
     * @param startTime long
     */
    private void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置暂停时间
     * @param pauseTime long
     */
    private void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * Public, so the end time can be set without the active check in markInterrupted.
     */
    public void setEndTime (long endTime) {
        this.endTime = endTime;
    }

    /**
     * Bands are half-open, from the lower bound up to but excluding the upper; every value from
     * 480 up to 599 shares the 40% band.
     */
    private static class MinuteSampler {
        private final int THRESHOLD_300 = 300;
        private final int THRESHOLD_900 = 900;
        private final int SLOT_300 = 300;
        private final int SLOT_360 = 360;
        private final int SLOT_420 = 420;
        private final int SLOT_480 = 480;
        private final int SLOT_540 = 540;
        private final int SLOT_600 = 600;
        private final int SLOT_660 = 660;
        private final int SLOT_720 = 720;
        private final int SLOT_780 = 780;
        private final int SLOT_840 = 840;
        private int elapsedSeconds = 0;

        public MinuteSampler(int elapsedSeconds) {
            super();
            this.elapsedSeconds = elapsedSeconds;
        }

        public void setElapsedSeconds (int time) {
            this.elapsedSeconds = time;
        }

        public boolean shouldSample() {
            boolean result = false;
            // Under 300 seconds returns false without a draw, and 900 seconds or more returns true
            // without a draw.
            if (elapsedSeconds < THRESHOLD_300) {
                return result;
            } else if (elapsedSeconds >= THRESHOLD_900) {
                return true;
            }
            
            Random random = new Random();
            // nextInt(100) yields 0 to 99; each pass check accepts 1 to N, so exactly N of the 100
            // values pass and 0 never does, which gives an N percent chance.
            int chance = random.nextInt(100);
            if (elapsedSeconds >= SLOT_300 && elapsedSeconds < SLOT_360) {
               result = passesTenPercent(chance);
            } else if (elapsedSeconds >= SLOT_360 && elapsedSeconds < SLOT_420) {
                result = passesTwentyPercent(chance);
            } else if (elapsedSeconds >= SLOT_420 && elapsedSeconds < SLOT_480) {
                result = passesThirtyPercent(chance);
            } else if (elapsedSeconds >= SLOT_480 && elapsedSeconds < SLOT_600) {
                result = passesFortyPercent(chance);
            } else if (elapsedSeconds >= SLOT_600 && elapsedSeconds < SLOT_660) {
                result = passesFiftyPercent(chance);
            } else if (elapsedSeconds >= SLOT_660 && elapsedSeconds < SLOT_720) {
                result = passesSixtyPercent(chance);
            } else if (elapsedSeconds >= SLOT_720 && elapsedSeconds < SLOT_780) {
                result = passesSeventyPercent(chance);
            } else if (elapsedSeconds >= SLOT_780 && elapsedSeconds < SLOT_840) {
                result = passesEightyPercent(chance);
            } else if (elapsedSeconds >= SLOT_840) {
                result = passesNinetyPercent(chance);
            }
          
            return result;
        }
        
        
        /**
         * Passes for chance 1 to 10, which is 10 of the 100 possible draws.
         */
        private boolean passesTenPercent(int chance) {
            if (chance > 0 && chance <= 10) {
                return true;
            } else {
                return false;
            }
        }

        private boolean passesTwentyPercent(int chance) {
            if (chance > 0 && chance <= 20) {
                return true;
            } else {
                return false;
            }
        }

        private boolean passesThirtyPercent(int chance) {
            if (chance > 0 && chance <= 30) {
                return true;
            } else {
                return false;
            }
        }

        private boolean passesFortyPercent(int chance) {
            if (chance > 0 && chance <= 40) {
                return true;
            } else {
                return false;

            }
        }
 
        private boolean passesFiftyPercent(int chance) {
            if (chance > 0 && chance <= 50) {
                return true;
            } else {
                return false;
            }
        }

        private boolean passesSixtyPercent(int chance) {
            if (chance > 0 && chance <= 60) {
                return true;
            } else {
                return false;
            }
        }

 
        private boolean passesSeventyPercent(int chance) {
            if (chance > 0 && chance <= 70) {
                return true;
            } else {
                return false;
            }
        }

        private boolean passesEightyPercent(int chance) {
            if (chance > 0 && chance <= 80) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Passes for chance 1 to 90, so even in the last band before 900 seconds one draw in ten
         * gives no prompt.
         */
        private boolean passesNinetyPercent(int chance) {
            if (chance > 0 && chance <= 90) {
                return true;
            } else {
                return false;

            }
        }
        
    }
}
